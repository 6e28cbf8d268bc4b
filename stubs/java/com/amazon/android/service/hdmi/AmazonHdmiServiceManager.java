// Stand-in for the TV's HDMI-CEC system service (device firmware, not to be had): records each
// request in the log, under the tag "AmazonHdmiService". The system hands it out as
// Context.getSystemService("AmazonHdmiService").
package com.amazon.android.service.hdmi;

import android.util.Log;

public class AmazonHdmiServiceManager {
    public void turnTvOn() {
        Log.i("AmazonHdmiService", "turnTvOn");
    }
}
