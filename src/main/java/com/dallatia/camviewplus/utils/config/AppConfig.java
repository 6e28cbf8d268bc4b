package com.dallatia.camviewplus.utils.config;

import android.content.Context;

import com.dallatia.camviewplus.utils.MetaDataUtils;

/**
 * The brand settings in force. The manifest's meta-data "app_config" names the brand; where a
 * class of that name is in utils/config it is the config, otherwise BaseAppConfig is.
 */
public class AppConfig {
    public static final String META_DATA_KEY = "app_config";

    public static BaseAppConfig config = new BaseAppConfig();
    public static AppFeatures features = new AppFeatures();
    private static String brand = "";

    /**
     * Reads the brand from the manifest and puts its config in force.
     */
    public static void init(Context context) {
        String value = MetaDataUtils.getMetaValue(context, META_DATA_KEY);
        brand = value == null ? "" : value;
        config = create(brand);
    }

    private static BaseAppConfig create(String name) {
        try {
            return (BaseAppConfig) Class.forName(BaseAppConfig.class.getPackage().getName() + "." + name)
                    .getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException | ClassCastException e) {
            return new BaseAppConfig();
        }
    }

    public static boolean isHomeSafeViewApp() {
        return "HomeSafeView".equals(brand);
    }

    public static boolean isSatvisionApp() {
        return "Satvision".equals(brand);
    }
}
