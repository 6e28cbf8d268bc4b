package com.dallatia.camviewplus.faceintelligence.data.datagenerator;

import com.dallatia.camviewplus.faceintelligence.data.gsonbean.AIAddGroupCallback;
import com.dallatia.camviewplus.faceintelligence.data.gsonbean.AIGetGroupConfigCallback;
import com.dallatia.camviewplus.utils.GsonUtil;
import com.dallatia.network.dallatia.bean.ai.GetFacesGroupResponseBean;

/**
 * Reads the device's face-group messages into beans, keeping of each group's alarm linkage what
 * the device offers: alarm outputs only where its AI alarm outputs work, the recording channels
 * only on a recorder (a camera records only itself).
 */
public class GroupDataConverter {

    public static AIAddGroupCallback getAIAddGroupCallbackByJson(boolean isIpc, boolean aiAlarmoutNormal, String json) {
        return fit(GsonUtil.fromJson(json, AIAddGroupCallback.class), isIpc, aiAlarmoutNormal);
    }

    public static AIGetGroupConfigCallback getAIGetGroupConfigCallbackByJson(boolean isIpc, boolean aiAlarmoutNormal, String json) {
        return fit(GsonUtil.fromJson(json, AIGetGroupConfigCallback.class), isIpc, aiAlarmoutNormal);
    }

    private static <T extends AIGetGroupConfigCallback> T fit(T callback, boolean isIpc, boolean aiAlarmoutNormal) {
        if (callback == null || callback.getData() == null || callback.getData().getGroup() == null) {
            return callback;
        }
        for (AIGetGroupConfigCallback.Group group : callback.getData().getGroup()) {
            if (!aiAlarmoutNormal) {
                group.setAlarmOut(null);
            }
            if (isIpc) {
                group.setRecordChannel(null);
            }
        }
        return callback;
    }

    /**
     * The groups and watched channels of a group reply's data (HTTP API), as the search of
     * captures offers them; null where json is no such reply. The groups carry no alarm linkage
     * here, so neither flag changes anything.
     */
    public static GetFacesGroupResponseBean getGetFacesGroupResponseBeanByJson(boolean isIpc, boolean aiAlarmoutNormal, String json) {
        return GsonUtil.fromJson(json, GetFacesGroupResponseBean.class);
    }
}
