/*
 * Backs license plate detection with the AI detection page of AiSetup1ViewModel, but loads and
 * saves through the fixed license plate endpoints rather than path fields. It also drops four rule
 * rows from the parent's list.
 */
package com.dallatia.camviewplus.remotesetting.nat.sub.ai.setup;

import android.app.Application;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.dallatia.camviewplus.R;
import com.dallatia.camviewplus.remotesetting.nat.sub.base.multiadapter.model.BaseSettingItem;
import com.dallatia.network.aisetting.AiRemoteSettingApi;
import com.dallatia.network.common.model.AiChannelErrorData;
import com.dallatia.network.common.model.ApiResponse;
import com.dallatia.network.common.model.RequestWrapper;
import com.dallatia.network.dallatia.bean.remotesetting.ai.setup.LicensePlateRangeBean;
import com.dallatia.network.dallatia.bean.remotesetting.ai.setup.LicensePlateResponseBean;
import com.dallatia.network.dallatia.bean.remotesetting.ai.setup.SetupResponse1Bean;

import java.util.Arrays;
import java.util.List;

import io.reactivex.Observable;

/**
 * Backs the license plate detection page: an AI detection page on the device's LPD paths.
 */
public class LicensePlateViewModel extends AiSetup1ViewModel {

    public LicensePlateViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * The rows of a detection page, less the rule switch, number, kind and type: its fragment
     * forwards none of them, so this page saves none.
     */
    @Override
    protected List<MultiItemEntity> buildItems() {
        // The parent's rows are filtered by their label text, so this relies on the parent using
        // exactly these strings; every row must be a BaseSettingItem or the cast throws.
        List<MultiItemEntity> items = super.buildItems();
        List<String> unsaved = Arrays.asList(getString(R.string.IDS_RULE_ENABLE), getString(R.string.IDS_RULE_NUMBER),
                getString(R.string.IDS_RULE_KIND), getString(R.string.IDS_RULE_TYPE));
        items.removeIf(item -> unsaved.contains(((BaseSettingItem<?>) item).getLabelText()));
        return items;
    }

    @Override
    protected Observable<ApiResponse<LicensePlateRangeBean>> rangeRequest() {
        // These requests take only the login info, no path, so the endpoints are fixed.
        return AiRemoteSettingApi.getLicensePlateRange(context, device.getApiLoginInfo());
    }

    @Override
    protected Observable<ApiResponse<LicensePlateResponseBean>> getRequest() {
        return AiRemoteSettingApi.getLicensePlate(context, device.getApiLoginInfo());
    }

    @Override
    protected Observable<ApiResponse<AiChannelErrorData>> setRequest(SetupResponse1Bean data) {
        RequestWrapper<LicensePlateResponseBean> request = new RequestWrapper<>();
        // pageData was loaded by getRequest as a LicensePlateResponseBean, and the parent saves
        // pageData, so the cast holds for data loaded here.
        request.setData((LicensePlateResponseBean) data);
        return AiRemoteSettingApi.setLicensePlate(context, request, device.getApiLoginInfo());
    }
}
