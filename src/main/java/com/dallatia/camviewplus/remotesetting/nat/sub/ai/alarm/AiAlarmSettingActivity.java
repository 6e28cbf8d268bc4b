package com.dallatia.camviewplus.remotesetting.nat.sub.ai.alarm;

import com.dallatia.camviewplus.remotesetting.nat.sub.ai.setup.AiSetupActivity;

/**
 * Hosts the alarm linkage page of one AI or thermal function that the menu opened, with the
 * page's title and API paths as arguments.
 */
public class AiAlarmSettingActivity extends AiSetupActivity {

    @Override
    protected String fragmentName(String setApi) {
        return AiAlarmSettingFragment.class.getName();
    }
}
