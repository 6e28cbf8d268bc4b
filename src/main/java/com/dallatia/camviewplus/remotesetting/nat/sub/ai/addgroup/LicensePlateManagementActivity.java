/*
 * Keeps FaceDatabaseActivity's screen, lifecycle and list, swapping in the license-plate id and
 * group queries. Its add opens AddLicensePlateActivity directly without picking a picture, so the
 * parent's picture-copying result path is never triggered. As in the parent, an IPC skips the id
 * query.
 */
package com.dallatia.camviewplus.remotesetting.nat.sub.ai.addgroup;

import android.content.Intent;

import com.dallatia.network.aisetting.AiRemoteSettingApi;
import com.dallatia.network.common.model.ApiResponse;
import com.dallatia.network.dallatia.bean.remotesetting.ai.addgroup.AiUploadFunctionGetIdResponseBean;
import com.dallatia.network.dallatia.bean.remotesetting.ai.addgroup.AiUploadFunctionGetResponseBean;

import java.util.List;

import io.reactivex.Observable;

/**
 * The license-plate groups of a device (menu row ai_license_plate_management), and "Add", which
 * opens AddLicensePlateActivity.
 */
public class LicensePlateManagementActivity extends FaceDatabaseActivity {

    @Override
    protected Observable<ApiResponse<AiUploadFunctionGetIdResponseBean>> queryGroupIds() {
        return AiRemoteSettingApi.getLicensePlateGroupId(getApplicationContext(), mDevice.getApiLoginInfo());
    }

    @Override
    protected Observable<ApiResponse<AiUploadFunctionGetResponseBean>> queryGroups(List<Integer> ids) {
        return AiRemoteSettingApi.getLicensePlateGroup(getApplicationContext(), mDevice.getApiLoginInfo(), ids);
    }

    @Override
    protected void add() {
        // No request code is used; the screen opens with only the device key.
        startActivity(new Intent(this, AddLicensePlateActivity.class)
                .putExtra("DevicePrimaryKey", mDevice.getModel().getPrimaryKey()));
    }
}
