/*
 * Sets up utilcode and AppConfig once per process, then turns activity start and stop counts into
 * foreground and background events on RxBus. Only the count moving from zero to one or from one to
 * zero posts, and a configuration change is carried across its stop and restart so that, for
 * example, a rotation posts neither event.
 */
package com.dallatia.camviewplus;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.blankj.utilcode.util.Utils;
import com.dallatia.camviewplus.model.data.ActionEvent;
import com.dallatia.camviewplus.model.data.RSDefine;
import com.dallatia.camviewplus.rxbus.RxBus;
import com.dallatia.camviewplus.utils.config.AppConfig;

/**
 * The application: sets up utilcode, puts the brand's config in force and tells the app's parts on
 * RxBus when the app goes to the background and comes back.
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
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            private int started;
            private boolean changingConfig;

            @Override
            public void onActivityStarted(Activity activity) {
                // Post-increment compares the old count, so 0 means no other activity was started.
                // After a rotation, the flag set at the last stop suppresses this event.
                if (started++ == 0 && !changingConfig) {
                    RxBus.getInstance().post(new ActionEvent(RSDefine.ActionEventType.ObserveForeground));
                }
                // Reset on every start, so the flag covers only the one stop and restart of the
                // recreated activity.
                changingConfig = false;
            }

            @Override
            public void onActivityStopped(Activity activity) {
                // Pre-decrement is true only when the last started activity stops: with two
                // started and one stopped the count is 1 and nothing posts.
                if (--started == 0) {
                    changingConfig = activity.isChangingConfigurations();
                    if (!changingConfig) {
                        RxBus.getInstance().post(new ActionEvent(RSDefine.ActionEventType.ObserveBackground));
                    }
                }
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }
}
