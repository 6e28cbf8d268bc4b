/*
 * Configuration variant that sets its own skin, links and feature flags and adds custom main and
 * sub P2P server entries to the parameters that BaseAppConfig builds.
 */
package com.dallatia.camviewplus.utils.config;

import org.json.JSONException;
import org.json.JSONObject;

public class CustomP2PServerConfig extends BaseAppConfig {

    @Override
    public String getSkin() {
        return "qseeqrview";
    }

    @Override
    public void getP2PServerParam(JSONObject itemObject) {
        // The base class fills its entries first; the four main/sub address and port keys below
        // are then added to the same object, replacing any keys of the same name.
        super.getP2PServerParam(itemObject);
        try {
            itemObject.put("vv main server addr", "p2p-main.oem05.example");
            itemObject.put("vv main server port", 8000);
            itemObject.put("vv sub server addr", "p2p-sub.oem12.example");
            itemObject.put("vv sub server port", 8000);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public String getPrivacyPolicyUrl() {
        return "https://oem05.example/pages/qr-view-privacy-policy";
    }

    @Override
    public boolean isEnableCast() {
        return true;
    }

    @Override
    public boolean isEnableSmartHome() {
        return true;
    }

    @Override
    public String getOldDbPath() {
        // Same value as getSkin.
        return "qseeqrview";
    }

    @Override
    public String[] getFeedbackEmail() {
        return new String[]{"user3@mail.example"};
    }
}
