/*
 * Saves a device that points at a DeviceStandIn, opens the app through its launch intent and
 * checks the single list row, then renders the window to a PNG with drawScreen under the native
 * graphics mode set on the class.
 */
package com.dallatia.camviewplus;

import static com.dallatia.camviewplus.TestDevices.drawScreen;
import static com.dallatia.camviewplus.TestDevices.saveDevice;
import static com.dallatia.camviewplus.TestDevices.waitFor;
import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.dallatia.camviewplus.databinding.DeviceListItemBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

import stubs.device.DeviceStandIn;

/**
 * The launcher lists the saved devices. Also the README's start command: it draws the
 * first screen, with a device that points at the device stand-in, to target/screens/main.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainActivityTest {

    @Test
    public void launcherListsSavedDevices() throws Exception {
        // Started with 0 and read back with getPort, so the saved device points at whatever port
        // the device listens on.
        DeviceStandIn standIn = DeviceStandIn.start(0);
        try {
            saveDevice(standIn.getPort(), "admin", "admin123");
            Application app = RuntimeEnvironment.getApplication();
            Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            // The launch intent must resolve to MainActivity, so the manifest's launcher entry is
            // checked as well.
            assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
            // try-with-resources closes the controller before the device is stopped in finally.
            try (ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, launch).setup()) {
                RecyclerView list = controller.get().findViewById(R.id.rv_device_list);
                waitFor(() -> list.getChildCount() == 1);
                DeviceListItemBinding row = DataBindingUtil.getBinding(list.getChildAt(0));
                assertEquals("127.0.0.1:" + standIn.getPort(), row.textOne.getText().toString());
                assertEquals("admin", row.textTwo.getText().toString());
                // textOne holds address and port, textTwo the user and textThree the not-connected
                // text.
                assertEquals(app.getString(R.string.SERVERLIST_NOT_CONNECTED), row.textThree.getText().toString());
                File png = drawScreen(controller.get().getWindow().getDecorView(), "main");
                System.out.println("First screen drawn to " + png.getAbsolutePath());
            }
        } finally {
            standIn.stop();
        }
    }
}
