package com.dallatia.camviewplus;

import android.app.Application;

import com.blankj.utilcode.util.Utils;
import com.dallatia.camviewplus.utils.b2.AppConfig;

/**
 * The application: sets up utilcode and puts the brand's config in force.
 */
public class DallaTiaApplication extends Application {
    private static DallaTiaApplication instance;

    public static DallaTiaApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        Utils.init(this);
        AppConfig.init(this);
    }
}
