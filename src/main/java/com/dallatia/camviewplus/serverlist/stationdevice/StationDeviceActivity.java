package com.dallatia.camviewplus.serverlist.stationdevice;

import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.dallatia.camviewplus.R;

/**
 * Resetting the Wi-Fi of a station device, opened from the device form with the device's
 * "deviceId". Station devices are set up through the device SDK, which this build does not
 * hold, so the screen only names the device.
 */
public class StationDeviceActivity extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setText(getString(R.string.SERVERLIST_RESET_WIFI) + ": " + getIntent().getStringExtra("deviceId"));
        setContentView(text);
    }
}
