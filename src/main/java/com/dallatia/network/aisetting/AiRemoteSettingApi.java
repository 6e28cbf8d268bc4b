/*
 * Builds and sends JSON requests to a device's remote-settings HTTP API for AI detection setup,
 * intelligent alarms, schedules, face and licence-plate groups, and thermal measurement. Each
 * static method turns a RequestWrapper into a JSON string with the shared Gson from GsonUtils. It
 * builds the full URL from the login and one of the relative /API paths through UrlUtils.getUrl,
 * then passes URL, cookie, token, body and the expected ApiResponse generic Type to
 * ApiClient.loadData, returning that Observable. Read methods build their own small body, while
 * write methods serialize a wrapper the caller supplies. For most settings that wrapper holds the
 * same bean type the matching read returns, so a caller reads, edits and sends the bean back. The
 * class keeps no state between calls.
 */
package com.dallatia.network.aisetting;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.dallatia.network.common.model.ApiError;
import com.dallatia.network.common.model.ApiResponse;
import com.dallatia.network.common.model.AiChannelErrorData;
import com.dallatia.network.common.model.RequestWrapper;
import com.dallatia.network.common.util.GsonUtils;
import com.dallatia.network.common.util.UrlUtils;
import com.dallatia.network.dallatia.api.ApiClient;
import com.dallatia.network.dallatia.api.ApiLoginInfo;
import com.dallatia.network.dallatia.bean.RemoteSettingAiRequestBean;
import com.dallatia.network.dallatia.bean.ai.AddFacesGroupRequestBean;
import com.dallatia.network.dallatia.bean.ai.AddFacesGroupResponseBean;
import com.dallatia.network.dallatia.bean.ai.AddFacesResponseBean;
import com.dallatia.network.dallatia.bean.ai.GetFacesGroupRequestBean;
import com.dallatia.network.dallatia.bean.ai.RemoveFacesGroupRequestBean;
import com.dallatia.network.dallatia.bean.ai.RemoveFacesGroupResponseBean;
import com.dallatia.network.dallatia.bean.remotesetting.ai.addgroup.AddFaceGroupRequestBean;
import com.dallatia.network.dallatia.bean.remotesetting.ai.addgroup.AddLicensePlateGroupRequestBean;
import com.dallatia.network.dallatia.bean.remotesetting.ai.addgroup.AddLicensePlateRequestBean;
import com.dallatia.network.dallatia.bean.remotesetting.ai.addgroup.AiUploadFunctionGetIdResponseBean;
import com.dallatia.network.dallatia.bean.remotesetting.ai.addgroup.AiUploadFunctionGetResponseBean;
import com.dallatia.network.dallatia.bean.remotesetting.ai.addgroup.RemoteSettingAddFacesRequestBean;
import com.dallatia.network.dallatia.bean.remotesetting.ai.alarm.AiAlarmSettingRangeBean;
import com.dallatia.network.dallatia.bean.remotesetting.ai.alarm.AiAlarmSettingResponseBean;
import com.dallatia.network.dallatia.bean.remotesetting.ai.setup.AiScheduleRangeBean;
import com.dallatia.network.dallatia.bean.remotesetting.ai.setup.AiScheduleResponseBean;
import com.dallatia.network.dallatia.bean.remotesetting.ai.setup.LicensePlateRangeBean;
import com.dallatia.network.dallatia.bean.remotesetting.ai.setup.LicensePlateResponseBean;
import com.dallatia.network.dallatia.bean.remotesetting.ai.setup.MeasurementRangeBean;
import com.dallatia.network.dallatia.bean.remotesetting.ai.setup.MeasurementResponseBean;
import com.dallatia.network.dallatia.bean.remotesetting.ai.setup.SetupRange1Bean;
import com.dallatia.network.dallatia.bean.remotesetting.ai.setup.SetupRange2Bean;
import com.dallatia.network.dallatia.bean.remotesetting.ai.setup.SetupResponse1Bean;
import com.dallatia.network.dallatia.bean.remotesetting.ai.setup.SetupResponse2Bean;
import com.dallatia.network.dallatia.bean.remotesetting.ai.setup.SoundDetectionRangeBean;
import com.dallatia.network.dallatia.bean.remotesetting.ai.setup.SoundDetectionResponseBean;
import com.dallatia.network.dallatia.bean.remotesetting.ai.setup.TempertureRulesResponse;
import com.dallatia.network.dallatia.bean.remotesetting.channel.intelligent.IntelligentScheduleRangeBean;
import com.dallatia.network.dallatia.bean.remotesetting.channel.intelligent.IntelligentScheduleResponseBean;

import io.reactivex.Observable;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class AiRemoteSettingApi {

    /**
     * Values sent as the pageType field of read bodies. Most reads hard-code CHANNEL_CONFIG_PAGE,
     * while getAiAlarmRange and getAiAlarm send ALARM_CONFIG_PAGE. The two sound-detection reads
     * send whatever string the caller passes, so these constants are the values to give them.
     */
    public interface PageType {
        String CHANNEL_CONFIG_PAGE = "ChannelConfig";
        String ALARM_CONFIG_PAGE = "AlarmConfig";
    }

    /**
     * Relative endpoint paths, mostly grouped as Range, Get and Set triples per feature. The
     * methods below always pass them through UrlUtils.getUrl together with the login, never as
     * full URLs. The generic setup methods take the path as an argument instead of naming one, so
     * a caller must pair the Range, Get and Set paths of one feature itself. The group endpoints
     * (FDGroup, PlateGroup, Faces, Plates) do not follow the triple pattern and have their own
     * fixed methods.
     */
    public static final String
            AI_SETUP_CD_RANGE_URL = "/API/AI/Setup/CD/Range",
            ALARM_INTELLIGENT_PID_RANGE_URL = "/API/AlarmConfig/Intelligent/PID/Range",
            AI_SETUP_CD_GET_URL = "/API/AI/Setup/CD/Get",
            ALARM_INTELLIGENT_PID_GET_URL = "/API/AlarmConfig/Intelligent/PID/Get",
            AI_SETUP_CD_SET_URL = "/API/AI/Setup/CD/Set",
            ALARM_INTELLIGENT_PID_SET_URL = "/API/AlarmConfig/Intelligent/PID/Set",
            AI_SETUP_QD_RANGE_URL = "/API/AI/Setup/QD/Range",
            ALARM_INTELLIGENT_LCD_RANGE_URL = "/API/AlarmConfig/Intelligent/LCD/Range",
            AI_SETUP_QD_GET_URL = "/API/AI/Setup/QD/Get",
            ALARM_INTELLIGENT_LCD_GET_URL = "/API/AlarmConfig/Intelligent/LCD/Get",
            AI_SETUP_QD_SET_URL = "/API/AI/Setup/QD/Set",
            ALARM_INTELLIGENT_LCD_SET_URL = "/API/AlarmConfig/Intelligent/LCD/Set",
            AI_SETUP_LPD_RANGE_URL = "/API/AI/Setup/LPD/Range",
            ALARM_INTELLIGENT_PD_RANGE_URL = "/API/AlarmConfig/Intelligent/PD/Range",
            AI_SETUP_LPD_GET_URL = "/API/AI/Setup/LPD/Get",
            ALARM_INTELLIGENT_PD_GET_URL = "/API/AlarmConfig/Intelligent/PD/Get",
            AI_SETUP_LPD_SET_URL = "/API/AI/Setup/LPD/Set",
            ALARM_INTELLIGENT_PD_SET_URL = "/API/AlarmConfig/Intelligent/PD/Set",
            AI_SETUP_RSD_RANGE_URL = "/API/AI/Setup/RSD/Range",
            ALARM_INTELLIGENT_FD_RANGE_URL = "/API/AlarmConfig/Intelligent/FD/Range",
            AI_SETUP_RSD_GET_URL = "/API/AI/Setup/RSD/Get",
            ALARM_INTELLIGENT_FD_GET_URL = "/API/AlarmConfig/Intelligent/FD/Get",
            AI_SETUP_RSD_SET_URL = "/API/AI/Setup/RSD/Set",
            ALARM_INTELLIGENT_FD_SET_URL = "/API/AlarmConfig/Intelligent/FD/Set",
            ALARM_INTELLIGENT_SOD_RANGE_URL = "/API/AlarmConfig/Intelligent/SOD/Range",
            ALARM_INTELLIGENT_CC_RANGE_URL = "/API/AlarmConfig/Intelligent/CC/Range",
            ALARM_INTELLIGENT_SOD_GET_URL = "/API/AlarmConfig/Intelligent/SOD/Get",
            ALARM_INTELLIGENT_CC_GET_URL = "/API/AlarmConfig/Intelligent/CC/Get",
            ALARM_INTELLIGENT_SOD_SET_URL = "/API/AlarmConfig/Intelligent/SOD/Set",
            ALARM_INTELLIGENT_CC_SET_URL = "/API/AlarmConfig/Intelligent/CC/Set",
            ALARM_INTELLIGENT_SOUND_DETECTION_RANGE_URL = "/API/AlarmConfig/Intelligent/SoundDetection/Range",
            SCHEDULES_INTELLIGENT_RANGE_URL = "/API/Schedules/Intelligent/Range",
            ALARM_INTELLIGENT_SOUND_DETECTION_GET_URL = "/API/AlarmConfig/Intelligent/SoundDetection/Get",
            SCHEDULES_INTELLIGENT_GET_URL = "/API/Schedules/Intelligent/Get",
            ALARM_INTELLIGENT_SOUND_DETECTION_SET_URL = "/API/AlarmConfig/Intelligent/SoundDetection/Set",
            SCHEDULES_INTELLIGENT_SET_URL = "/API/Schedules/Intelligent/Set",
            ALARM_INTELLIGENT_OCCLUSION_DETECTION_RANGE_URL = "/API/AlarmConfig/Intelligent/OcclusionDetection/Range",
            THERMAL_FIRE_DETECTION_RANGE_URL = "/API/Thermal/Setup/FireDetection/Range",
            ALARM_INTELLIGENT_OCCLUSION_DETECTION_GET_URL = "/API/AlarmConfig/Intelligent/OcclusionDetection/Get",
            THERMAL_FIRE_DETECTION_GET_URL = "/API/Thermal/Setup/FireDetection/Get",
            ALARM_INTELLIGENT_OCCLUSION_DETECTION_SET_URL = "/API/AlarmConfig/Intelligent/OcclusionDetection/Set",
            THERMAL_FIRE_DETECTION_SET_URL = "/API/Thermal/Setup/FireDetection/Set",
            AI_SETUP_INTRUSION_RANGE_URL = "/API/AI/Setup/Intrusion/Range",
            AI_SETUP_INTRUSION_GET_URL = "/API/AI/Setup/Intrusion/Get",
            AI_SETUP_INTRUSION_SET_URL = "/API/AI/Setup/Intrusion/Set",
            AI_SETUP_REGION_ENTRANCE_RANGE_URL = "/API/AI/Setup/RegionEntrance/Range",
            AI_SETUP_REGION_ENTRANCE_GET_URL = "/API/AI/Setup/RegionEntrance/Get",
            AI_SETUP_REGION_ENTRANCE_SET_URL = "/API/AI/Setup/RegionEntrance/Set",
            AI_SETUP_REGION_EXITING_RANGE_URL = "/API/AI/Setup/RegionExiting/Range",
            AI_SETUP_REGION_EXITING_GET_URL = "/API/AI/Setup/RegionExiting/Get",
            AI_SETUP_REGION_EXITING_SET_URL = "/API/AI/Setup/RegionExiting/Set",
            AI_SETUP_AI_SCHEDULE_RANGE_URL = "/API/AI/Setup/AISchedule/Range",
            AI_SETUP_FD_GET_URL = "/API/AI/Setup/FD/Get",
            AI_SETUP_AI_SCHEDULE_GET_URL = "/API/AI/Setup/AISchedule/Get",
            AI_SETUP_FD_SET_URL = "/API/AI/Setup/FD/Set",
            AI_SETUP_AI_SCHEDULE_SET_URL = "/API/AI/Setup/AISchedule/Set",
            AI_SETUP_FD_RANGE_URL = "/API/AI/Setup/FD/Range",
            THERMAL_MEASUREMENT_RANGE_URL = "/API/Thermal/Setup/Measurement/Range",
            AI_SETUP_PVD_RANGE_URL = "/API/AI/Setup/PVD/Range",
            THERMAL_MEASUREMENT_GET_URL = "/API/Thermal/Setup/Measurement/Get",
            AI_SETUP_PVD_GET_URL = "/API/AI/Setup/PVD/Get",
            THERMAL_MEASUREMENT_SET_URL = "/API/Thermal/Setup/Measurement/Set",
            AI_SETUP_PVD_SET_URL = "/API/AI/Setup/PVD/Set",
            AI_ALARM_ATTRIBUTE_DETECT_RANGE_URL = "/API/AI/Alarm/AttributeDetect/Range",
            AI_SETUP_PID_GET_URL = "/API/AI/Setup/PID/Get",
            AI_ALARM_ATTRIBUTE_DETECT_GET_URL = "/API/AI/Alarm/AttributeDetect/Get",
            AI_SETUP_PID_SET_URL = "/API/AI/Setup/PID/Set",
            AI_ALARM_ATTRIBUTE_DETECT_SET_URL = "/API/AI/Alarm/AttributeDetect/Set",
            AI_SETUP_PID_RANGE_URL = "/API/AI/Setup/PID/Range",
            THERMAL_SCHEDULE_RANGE_URL = "/API/Thermal/Setup/Schedule/Range",
            AI_SETUP_LCD_GET_URL = "/API/AI/Setup/LCD/Get",
            THERMAL_SCHEDULE_GET_URL = "/API/Thermal/Setup/Schedule/Get",
            AI_SETUP_LCD_SET_URL = "/API/AI/Setup/LCD/Set",
            THERMAL_SCHEDULE_SET_URL = "/API/Thermal/Setup/Schedule/Set",
            AI_SETUP_LCD_RANGE_URL = "/API/AI/Setup/LCD/Range",
            AI_FD_GROUP_GET_URL = "/API/AI/FDGroup/Get",
            AI_SETUP_SOD_GET_URL = "/API/AI/Setup/SOD/Get",
            AI_FD_GROUP_GET_ID_URL = "/API/AI/FDGroup/GetId",
            AI_SETUP_SOD_SET_URL = "/API/AI/Setup/SOD/Set",
            AI_FD_GROUP_MODIFY_URL = "/API/AI/FDGroup/Modify",
            AI_SETUP_SOD_RANGE_URL = "/API/AI/Setup/SOD/Range",
            AI_FD_GROUP_REMOVE_URL = "/API/AI/FDGroup/Remove",
            AI_SETUP_CROSS_COUNT_RANGE_URL = "/API/AI/Setup/CrossCount/Range",
            AI_FD_GROUP_ADD_URL = "/API/AI/FDGroup/Add",
            AI_SETUP_CROSS_COUNT_GET_URL = "/API/AI/Setup/CrossCount/Get",
            AI_FACES_ADD_URL = "/API/AI/Faces/Add",
            AI_SETUP_CROSS_COUNT_SET_URL = "/API/AI/Setup/CrossCount/Set",
            AI_PLATE_GROUP_GET_URL = "/API/AI/PlateGroup/Get",
            AI_SETUP_HEAT_MAP_RANGE_URL = "/API/AI/Setup/HeatMap/Range",
            AI_PLATE_GROUP_GET_ID_URL = "/API/AI/PlateGroup/GetId",
            AI_SETUP_HEAT_MAP_GET_URL = "/API/AI/Setup/HeatMap/Get",
            AI_PLATE_GROUP_ADD_URL = "/API/AI/PlateGroup/Add",
            AI_SETUP_HEAT_MAP_SET_URL = "/API/AI/Setup/HeatMap/Set",
            AI_PLATES_ADD_URL = "/API/AI/Plates/Add",
            THERMAL_MEASUREMENT_RULES_RANGE_URL = "/API/Thermal/Setup/MeasurementRules/Range",
            THERMAL_MEASUREMENT_RULES_GET_URL = "/API/Thermal/Setup/MeasurementRules/Get",
            THERMAL_MEASUREMENT_RULES_SET_URL = "/API/Thermal/Setup/MeasurementRules/Set";

    public static final String
            DEVICE_PRIMARY_KEY = "DevicePrimaryKey",
            AI_REMOTE_SETTING_TITLE = "AIRemoteSettingTitle",
            AI_REMOTE_SETTING_RANGE_API = "AIRemoteSettingRangeApi",
            AI_REMOTE_SETTING_GET_API = "AIRemoteSettingGetApi",
            AI_REMOTE_SETTING_SET_API = "AIRemoteSettingSetApi";

    // AISetup

    /**
     * Gets the setup range from the given API path.
     */
    public static Observable<ApiResponse<SetupRange1Bean>> getSetupRange1(Context context, ApiLoginInfo loginInfo, String url) {
        // The body carries only a page type. Which setting is read depends entirely on the url
        // argument, so this one method serves every range path whose reply parses as
        // SetupRange1Bean.
        RemoteSettingAiRequestBean remoteSettingRequestBean = new RemoteSettingAiRequestBean();
        // Fixed to the channel page here; only the alarm reads switch to ALARM_CONFIG_PAGE.
        remoteSettingRequestBean.setPageType(PageType.CHANNEL_CONFIG_PAGE);
        RequestWrapper<RemoteSettingAiRequestBean> wrapper = new RequestWrapper<>();
        wrapper.setData(remoteSettingRequestBean);
        // The resulting JSON string, not the bean, is what loadData receives as the request body.
        String body = GsonUtils.getGson().toJson(wrapper, new TypeToken<RequestWrapper<ApiError>>() {
        }.getType());
        // The anonymous TypeToken subclass keeps the full generic type, ApiResponse of
        // SetupRange1Bean, at runtime despite erasure. Gson can then build the nested bean; a
        // plain class literal would lose the inner type.
        Type type = new TypeToken<ApiResponse<SetupRange1Bean>>() {
        }.getType();

        // Cookie and token are read from loginInfo on every call, so a call made after the login
        // object is refreshed sends the current credentials.
        return ApiClient.getInstance(context).loadData(UrlUtils.getUrl(loginInfo, url), loginInfo.getCookie(),
                loginInfo.getToken(), body, type);
    }

    /**
     * Gets the setup range from the given API path.
     */
    public static Observable<ApiResponse<SetupRange2Bean>> getSetupRange2(Context context, ApiLoginInfo loginInfo, String url) {
        // Same request as getSetupRange1; only the reply type differs. A caller picks 1 or 2 by
        // which bean shape the given range path returns.
        RemoteSettingAiRequestBean remoteSettingRequestBean = new RemoteSettingAiRequestBean();
        remoteSettingRequestBean.setPageType(PageType.CHANNEL_CONFIG_PAGE);
        RequestWrapper<RemoteSettingAiRequestBean> wrapper = new RequestWrapper<>();
        wrapper.setData(remoteSettingRequestBean);
        String body = GsonUtils.getGson().toJson(wrapper, new TypeToken<RequestWrapper<ApiError>>() {
        }.getType());
        Type type = new TypeToken<ApiResponse<SetupRange2Bean>>() {
        }.getType();

        // The url argument is resolved the same way as in the other generic methods, so a wrong
        // path here surfaces only as a parse or server error, not at compile time.
        return ApiClient.getInstance(context).loadData(UrlUtils.getUrl(loginInfo, url), loginInfo.getCookie(),
                loginInfo.getToken(), body, type);
    }

    /**
     * Gets the setup parameters from the given API path.
     */
    public static Observable<ApiResponse<SetupResponse1Bean>> getSetup1(Context context, ApiLoginInfo loginInfo, String url) {
        // Get counterpart of getSetupRange1. The body is the same page-type-only wrapper, and the
        // SetupResponse1Bean it returns is the very type setAiSetup1 sends back.
        RemoteSettingAiRequestBean remoteSettingRequestBean = new RemoteSettingAiRequestBean();
        remoteSettingRequestBean.setPageType(PageType.CHANNEL_CONFIG_PAGE);
        RequestWrapper<RemoteSettingAiRequestBean> wrapper = new RequestWrapper<>();
        wrapper.setData(remoteSettingRequestBean);
        String body = GsonUtils.getGson().toJson(wrapper, new TypeToken<RequestWrapper<RemoteSettingAiRequestBean>>() {
        }.getType());
        // Reply type for the current values; an edited copy of this data is what a caller wraps
        // for setAiSetup1.
        Type type = new TypeToken<ApiResponse<SetupResponse1Bean>>() {
        }.getType();

        return ApiClient.getInstance(context).loadData(UrlUtils.getUrl(loginInfo, url), loginInfo.getCookie(),
                loginInfo.getToken(), body, type);
    }

    /**
     * Gets the setup parameters from the given API path.
     */
    public static Observable<ApiResponse<SetupResponse2Bean>> getSetup2(Context context, ApiLoginInfo loginInfo, String url) {
        // Reads current values in the SetupResponse2Bean shape; pairs with setAiSetup2 in the same
        // way getSetup1 pairs with setAiSetup1.
        RemoteSettingAiRequestBean remoteSettingRequestBean = new RemoteSettingAiRequestBean();
        remoteSettingRequestBean.setPageType(PageType.CHANNEL_CONFIG_PAGE);
        RequestWrapper<RemoteSettingAiRequestBean> wrapper = new RequestWrapper<>();
        wrapper.setData(remoteSettingRequestBean);
        String body = GsonUtils.getGson().toJson(wrapper, new TypeToken<RequestWrapper<RemoteSettingAiRequestBean>>() {
        }.getType());
        Type type = new TypeToken<ApiResponse<SetupResponse2Bean>>() {
        }.getType();

        return ApiClient.getInstance(context).loadData(UrlUtils.getUrl(loginInfo, url), loginInfo.getCookie(),
                loginInfo.getToken(), body, type);
    }

    /**
     * Saves the setup parameters to the given API path.
     */
    public static Observable<ApiResponse<AiChannelErrorData>> setAiSetup1(Context context, RequestWrapper<SetupResponse1Bean> wrapperRequestBean
            , ApiLoginInfo loginInfo, String url) {
        // No body is built here: the caller's wrapper is serialized as given. Any field it leaves
        // unset is simply absent or default in the JSON, so callers usually start from the bean
        // getSetup1 returned.
        String body = GsonUtils.getGson().toJson(wrapperRequestBean, new
                TypeToken<RequestWrapper<SetupResponse1Bean>>() {
                }.getType());

        // Setup writes parse their reply as AiChannelErrorData, unlike the schedule and alarm
        // writes, which expect ApiError.
        Type type = new TypeToken<ApiResponse<AiChannelErrorData>>() {
        }.getType();

        // The url must be the Set path of the same feature whose Get path was used to read the
        // bean; nothing here checks that the two match.
        return ApiClient.getInstance(context).loadData(UrlUtils.getUrl(loginInfo, url), loginInfo.getCookie(),
                loginInfo.getToken(), body, type);
    }


    /**
     * Write partner of getSetup2, taking a SetupResponse2Bean wrapper and returning
     * AiChannelErrorData. It works the same way as setAiSetup1 apart from the bean type.
     */
    public static Observable<ApiResponse<AiChannelErrorData>> setAiSetup2(Context context, RequestWrapper<SetupResponse2Bean> wrapperRequestBean
            , ApiLoginInfo loginInfo, String url) {
        // Serialized with the SetupResponse2Bean token, matching the declared parameter type.
        String body = GsonUtils.getGson().toJson(wrapperRequestBean, new
                TypeToken<RequestWrapper<SetupResponse2Bean>>() {
                }.getType());

        Type type = new TypeToken<ApiResponse<AiChannelErrorData>>() {
        }.getType();

        // Like every method here, the Observable from loadData is returned unchanged, with no
        // retry, mapping or error handling added.
        return ApiClient.getInstance(context).loadData(UrlUtils.getUrl(loginInfo, url), loginInfo.getCookie(),
                loginInfo.getToken(), body, type);
    }

    /**
     * Gets the AI schedule range.
     */
    public static Observable<ApiResponse<AiScheduleRangeBean>> getAiScheduleRange(Context context, ApiLoginInfo loginInfo, String url) {
        // Allowed values for the AI schedule, read with the same page-type body as the setup
        // ranges; the path again comes from the caller.
        RemoteSettingAiRequestBean remoteSettingRequestBean = new RemoteSettingAiRequestBean();
        remoteSettingRequestBean.setPageType(PageType.CHANNEL_CONFIG_PAGE);
        RequestWrapper<RemoteSettingAiRequestBean> wrapper = new RequestWrapper<>();
        wrapper.setData(remoteSettingRequestBean);
        String body = GsonUtils.getGson().toJson(wrapper, new TypeToken<RequestWrapper<ApiError>>() {
        }.getType());
        // AiScheduleRangeBean describes the limits a caller can use when editing the bean returned
        // by getAiSchedule.
        Type type = new TypeToken<ApiResponse<AiScheduleRangeBean>>() {
        }.getType();

        return ApiClient.getInstance(context).loadData(UrlUtils.getUrl(loginInfo, url), loginInfo.getCookie(),
                loginInfo.getToken(), body, type);
    }

    /**
     * Gets the AI alarm range.
     */
    public static Observable<ApiResponse<AiAlarmSettingRangeBean>> getAiAlarmRange(Context context, ApiLoginInfo loginInfo, String url) {
        RemoteSettingAiRequestBean remoteSettingRequestBean = new RemoteSettingAiRequestBean();
        // One of only two methods that hard-code the alarm page type. The device receives
        // ALARM_CONFIG_PAGE even though the body shape matches the channel-page reads.
        remoteSettingRequestBean.setPageType(PageType.ALARM_CONFIG_PAGE);
        RequestWrapper<RemoteSettingAiRequestBean> wrapper = new RequestWrapper<>();
        wrapper.setData(remoteSettingRequestBean);
        String body = GsonUtils.getGson().toJson(wrapper, new TypeToken<RequestWrapper<ApiError>>() {
        }.getType());
        // The alarm range reply has its own bean, separate from the setup ranges.
        Type type = new TypeToken<ApiResponse<AiAlarmSettingRangeBean>>() {
        }.getType();

        return ApiClient.getInstance(context).loadData(UrlUtils.getUrl(loginInfo, url), loginInfo.getCookie(),
                loginInfo.getToken(), body, type);
    }

    /**
     * Gets the AI schedule.
     */
    public static Observable<ApiResponse<AiScheduleResponseBean>> getAiSchedule(Context context, ApiLoginInfo loginInfo, String url) {
        // Reads the current AI schedule; the returned AiScheduleResponseBean is the type
        // setAiSchedule expects inside its wrapper.
        RemoteSettingAiRequestBean remoteSettingRequestBean = new RemoteSettingAiRequestBean();
        remoteSettingRequestBean.setPageType(PageType.CHANNEL_CONFIG_PAGE);
        RequestWrapper<RemoteSettingAiRequestBean> wrapper = new RequestWrapper<>();
        wrapper.setData(remoteSettingRequestBean);
        String body = GsonUtils.getGson().toJson(wrapper, new TypeToken<RequestWrapper<RemoteSettingAiRequestBean>>() {
        }.getType());
        Type type = new TypeToken<ApiResponse<AiScheduleResponseBean>>() {
        }.getType();

        return ApiClient.getInstance(context).loadData(UrlUtils.getUrl(loginInfo, url), loginInfo.getCookie(),
                loginInfo.getToken(), body, type);
    }

    /**
     * Sets the AI schedule.
     */
    public static Observable<ApiResponse<ApiError>> setAiSchedule(Context context, RequestWrapper<AiScheduleResponseBean> wrapperRequestBean
            , ApiLoginInfo loginInfo, String url) {
        // Serializes the caller's edited schedule wrapper as is.
        String body = GsonUtils.getGson().toJson(wrapperRequestBean, new
                TypeToken<RequestWrapper<AiScheduleResponseBean>>() {
                }.getType());

        // Schedule writes expect ApiError in the reply data, not AiChannelErrorData as the setup
        // writes do. Callers inspecting the result must use the matching type.
        Type type = new TypeToken<ApiResponse<ApiError>>() {
        }.getType();

        return ApiClient.getInstance(context).loadData(UrlUtils.getUrl(loginInfo, url), loginInfo.getCookie(),
                loginInfo.getToken(), body, type);
    }

    /**
     * Gets the AI alarm settings.
     */
    public static Observable<ApiResponse<AiAlarmSettingResponseBean>> getAiAlarm(Context context, ApiLoginInfo loginInfo, String url) {
        RemoteSettingAiRequestBean remoteSettingRequestBean = new RemoteSettingAiRequestBean();
        // Reads alarm settings with ALARM_CONFIG_PAGE, matching getAiAlarmRange.
        remoteSettingRequestBean.setPageType(PageType.ALARM_CONFIG_PAGE);
        RequestWrapper<RemoteSettingAiRequestBean> wrapper = new RequestWrapper<>();
        wrapper.setData(remoteSettingRequestBean);
        String body = GsonUtils.getGson().toJson(wrapper, new TypeToken<RequestWrapper<RemoteSettingAiRequestBean>>() {
        }.getType());
        // AiAlarmSettingResponseBean is both this read's reply and the payload type of setAiAlarm,
        // allowing a read, edit and write cycle.
        Type type = new TypeToken<ApiResponse<AiAlarmSettingResponseBean>>() {
        }.getType();

        return ApiClient.getInstance(context).loadData(UrlUtils.getUrl(loginInfo, url), loginInfo.getCookie(),
                loginInfo.getToken(), body, type);
    }

    /**
     * Sets the AI alarm settings.
     */
    public static Observable<ApiResponse<ApiError>> setAiAlarm(Context context, RequestWrapper<AiAlarmSettingResponseBean> wrapperRequestBean
            , ApiLoginInfo loginInfo, String url) {
        // Sends back the caller's alarm wrapper; the page type is whatever the bean inside already
        // carries.
        String body = GsonUtils.getGson().toJson(wrapperRequestBean, new
                TypeToken<RequestWrapper<AiAlarmSettingResponseBean>>() {
                }.getType());

        // Like setAiSchedule, the reply is parsed as ApiError.
        Type type = new TypeToken<ApiResponse<ApiError>>() {
        }.getType();

        return ApiClient.getInstance(context).loadData(UrlUtils.getUrl(loginInfo, url), loginInfo.getCookie(),
                loginInfo.getToken(), body, type);
    }

    // end of AISetup


    // LPDSetup
    public static Observable<ApiResponse<LicensePlateRangeBean>> getLicensePlateRange(Context context, ApiLoginInfo loginInfo) {
        // From here on the endpoint is fixed inside each method rather than passed in, so these
        // calls always hit the licence-plate setup paths.
        RemoteSettingAiRequestBean remoteSettingRequestBean = new RemoteSettingAiRequestBean();
        remoteSettingRequestBean.setPageType(PageType.CHANNEL_CONFIG_PAGE);
        RequestWrapper<RemoteSettingAiRequestBean> wrapper = new RequestWrapper<>();
        wrapper.setData(remoteSettingRequestBean);
        String body = GsonUtils.getGson().toJson(wrapper, new TypeToken<RequestWrapper<ApiError>>() {
        }.getType());
        Type type = new TypeToken<ApiResponse<LicensePlateRangeBean>>() {
        }.getType();

        // Always targets AI_SETUP_LPD_RANGE_URL; the caller supplies only context and login.
        return ApiClient.getInstance(context).loadData(UrlUtils.getUrl(loginInfo, AI_SETUP_LPD_RANGE_URL), loginInfo.getCookie(),
                loginInfo.getToken(), body, type);
    }

    /**
     * Reads current licence-plate setup; the LicensePlateResponseBean returned is what
     * setLicensePlate sends back.
     */
    public static Observable<ApiResponse<LicensePlateResponseBean>> getLicensePlate(Context context, ApiLoginInfo loginInfo) {
        RemoteSettingAiRequestBean remoteSettingRequestBean = new RemoteSettingAiRequestBean();
        remoteSettingRequestBean.setPageType(PageType.CHANNEL_CONFIG_PAGE);
        RequestWrapper<RemoteSettingAiRequestBean> wrapper = new RequestWrapper<>();
        wrapper.setData(remoteSettingRequestBean);
        String body = GsonUtils.getGson().toJson(wrapper, new TypeToken<RequestWrapper<RemoteSettingAiRequestBean>>() {
        }.getType());
        Type type = new TypeToken<ApiResponse<LicensePlateResponseBean>>() {
        }.getType();

        // Fixed Get path of the licence-plate triple.
        return ApiClient.getInstance(context).loadData(UrlUtils.getUrl(loginInfo, AI_SETUP_LPD_GET_URL), loginInfo.getCookie(),
                loginInfo.getToken(), body, type);
    }

    /**
     * Writes the caller's licence-plate wrapper to the fixed Set path and parses
     * AiChannelErrorData, like the generic setup writes.
     */
    public static Observable<ApiResponse<AiChannelErrorData>> setLicensePlate(Context context, RequestWrapper<LicensePlateResponseBean> wrapperRequestBean
            , ApiLoginInfo loginInfo) {
        String body = GsonUtils.getGson().toJson(wrapperRequestBean, new
                TypeToken<RequestWrapper<LicensePlateResponseBean>>() {
                }.getType());

        Type type = new TypeToken<ApiResponse<AiChannelErrorData>>() {
        }.getType();

        return ApiClient.getInstance(context).loadData(UrlUtils.getUrl(loginInfo, AI_SETUP_LPD_SET_URL), loginInfo.getCookie(),
                loginInfo.getToken(), body, type);
    }

    /**
     * Reads licence-plate groups through the same GetFacesGroupRequestBean as face groups. The
     * numeric flags are set to the same fixed values as in getFDGroup, and only the caller's group
     * id list varies.
     */
    public static Observable<ApiResponse<AiUploadFunctionGetResponseBean>> getLicensePlateGroup(Context context, ApiLoginInfo loginInfo, List<Integer> groupId) {
        GetFacesGroupRequestBean requestBean = new GetFacesGroupRequestBean();
        requestBean.setMsgId(null);
        requestBean.setTypeFlags(1);
        requestBean.setDefaultVal(0);
        requestBean.setWithInternal(0);
        requestBean.setSimpleInfo(0);
        // The caller's list is placed in the body as given; its ids select which groups the reply
        // describes.
        requestBean.setGroupsId(groupId);
        // A raw RequestWrapper is used because the data is a GetFacesGroupRequestBean, not the
        // RemoteSettingAiRequestBean the typed reads use.
        RequestWrapper wrapper = new RequestWrapper<>();
        wrapper.setData(requestBean);
        String body = GsonUtils.getGson().toJson(wrapper, new TypeToken<RequestWrapper<RemoteSettingAiRequestBean>>() {
        }.getType());
        // Group reads share AiUploadFunctionGetResponseBean for faces and plates, so the same
        // parsing serves both.
        Type type = new TypeToken<ApiResponse<AiUploadFunctionGetResponseBean>>(){}.getType();

        // Only the endpoint separates this from getFDGroup: AI_PLATE_GROUP_GET_URL here,
        // AI_FD_GROUP_GET_URL there.
        return ApiClient.getInstance(context).loadData(UrlUtils.getUrl(loginInfo, AI_PLATE_GROUP_GET_URL), loginInfo.getCookie(),
                loginInfo.getToken(), body, type);
    }

    /**
     * Same request fields as getLicensePlateGroup, but the group list is a fresh empty ArrayList.
     * No caller input reaches the body, and the reply is the GetId bean type.
     */
    public static Observable<ApiResponse<AiUploadFunctionGetIdResponseBean>> getLicensePlateGroupId(Context context, ApiLoginInfo loginInfo) {
        GetFacesGroupRequestBean requestBean = new GetFacesGroupRequestBean();
        requestBean.setMsgId(null);
        requestBean.setTypeFlags(1);
        requestBean.setDefaultVal(0);
        // A new empty list per call, so each request's body is independent of earlier calls.
        requestBean.setGroupsId(new ArrayList<>());
        requestBean.setWithInternal(0);
        requestBean.setSimpleInfo(0);
        RequestWrapper wrapper = new RequestWrapper<>();
        wrapper.setData(requestBean);
        String body = GsonUtils.getGson().toJson(wrapper, new TypeToken<RequestWrapper<RemoteSettingAiRequestBean>>() {
        }.getType());
        Type type = new TypeToken<ApiResponse<AiUploadFunctionGetIdResponseBean>>(){}.getType();

        // Targets the PlateGroup GetId path.
        return ApiClient.getInstance(context).loadData(UrlUtils.getUrl(loginInfo, AI_PLATE_GROUP_GET_ID_URL), loginInfo.getCookie(),
                loginInfo.getToken(), body, type);
    }
    // end of LPDSetup


    // Face and plate groups
    public static Observable<ApiResponse<AiUploadFunctionGetResponseBean>> getFDGroup(Context context, ApiLoginInfo loginInfo, List<Integer> groupId) {
        // Face-group read with the same fixed flags and caller-supplied id list as the plate-group
        // read.
        GetFacesGroupRequestBean requestBean = new GetFacesGroupRequestBean();
        requestBean.setMsgId(null);
        requestBean.setTypeFlags(1);
        requestBean.setDefaultVal(0);
        requestBean.setWithInternal(0);
        requestBean.setSimpleInfo(0);
        requestBean.setGroupsId(groupId);
        RequestWrapper wrapper = new RequestWrapper<>();
        wrapper.setData(requestBean);
        String body = GsonUtils.getGson().toJson(wrapper, new TypeToken<RequestWrapper<RemoteSettingAiRequestBean>>() {
        }.getType());
        Type type = new TypeToken<ApiResponse<AiUploadFunctionGetResponseBean>>(){}.getType();

        // Fixed FDGroup Get path.
        return ApiClient.getInstance(context).loadData(UrlUtils.getUrl(loginInfo, AI_FD_GROUP_GET_URL), loginInfo.getCookie(),
                loginInfo.getToken(), body, type);
    }

    /**
     * Sends back an AiUploadFunctionGetResponseBean, the same type getFDGroup returns. A caller
     * can edit the group data it read and submit it unchanged in shape.
     */
    public static Observable<ApiResponse<ApiError>> modifyFDGroup(Context context, RequestWrapper<AiUploadFunctionGetResponseBean> wrapperRequestBean
            , ApiLoginInfo loginInfo) {
        String body = GsonUtils.getGson().toJson(wrapperRequestBean, new
                TypeToken<RequestWrapper<AiUploadFunctionGetResponseBean>>() {
                }.getType());

        Type type = new TypeToken<ApiResponse<ApiError>>() {
        }.getType();

        // Only faces have a Modify endpoint here; plate groups can be read and added but no modify
        // or remove method targets them.
        return ApiClient.getInstance(context).loadData(UrlUtils.getUrl(loginInfo, AI_FD_GROUP_MODIFY_URL), loginInfo.getCookie(),
                loginInfo.getToken(), body, type);
    }

    /**
     * Creates a face group from the caller's wrapper and expects AddFacesGroupResponseBean, the
     * same reply type addLicensePlateGroup uses.
     */
    public static Observable<ApiResponse<AddFacesGroupResponseBean>> addFacesGroup(Context context, RequestWrapper<AddFaceGroupRequestBean> wrapperRequestBean
            , ApiLoginInfo loginInfo) {
        // The TypeToken given to Gson names AddFacesGroupRequestBean, while the parameter holds
        // AddFaceGroupRequestBean.
        String body = GsonUtils.getGson().toJson(wrapperRequestBean, new
                TypeToken<RequestWrapper<AddFacesGroupRequestBean>>() {
                }.getType());

        Type type = new TypeToken<ApiResponse<AddFacesGroupResponseBean>>() {
        }.getType();

        return ApiClient.getInstance(context).loadData(UrlUtils.getUrl(loginInfo, AI_FD_GROUP_ADD_URL), loginInfo.getCookie(),
                loginInfo.getToken(), body, type);
    }

    /**
     * Plate counterpart of addFacesGroup; it posts to AI_PLATE_GROUP_ADD_URL and parses the shared
     * add-group reply.
     */
    public static Observable<ApiResponse<AddFacesGroupResponseBean>> addLicensePlateGroup(Context context, RequestWrapper<AddLicensePlateGroupRequestBean> wrapperRequestBean
            , ApiLoginInfo loginInfo) {
        String body = GsonUtils.getGson().toJson(wrapperRequestBean, new
                TypeToken<RequestWrapper<AddLicensePlateGroupRequestBean>>() {
                }.getType());

        Type type = new TypeToken<ApiResponse<AddFacesGroupResponseBean>>() {
        }.getType();

        return ApiClient.getInstance(context).loadData(UrlUtils.getUrl(loginInfo, AI_PLATE_GROUP_ADD_URL), loginInfo.getCookie(),
                loginInfo.getToken(), body, type);
    }

    /**
     * Face version of getLicensePlateGroupId: the same fixed fields and empty group list, sent to
     * the FDGroup GetId path.
     */
    public static Observable<ApiResponse<AiUploadFunctionGetIdResponseBean>> getFDGroupId(Context context, ApiLoginInfo loginInfo) {
        GetFacesGroupRequestBean requestBean = new GetFacesGroupRequestBean();
        requestBean.setMsgId(null);
        requestBean.setTypeFlags(1);
        requestBean.setDefaultVal(0);
        requestBean.setGroupsId(new ArrayList<>());
        requestBean.setWithInternal(0);
        requestBean.setSimpleInfo(0);
        RequestWrapper wrapper = new RequestWrapper<>();
        wrapper.setData(requestBean);
        String body = GsonUtils.getGson().toJson(wrapper, new TypeToken<RequestWrapper<RemoteSettingAiRequestBean>>() {
        }.getType());
        Type type = new TypeToken<ApiResponse<AiUploadFunctionGetIdResponseBean>>(){}.getType();

        return ApiClient.getInstance(context).loadData(UrlUtils.getUrl(loginInfo, AI_FD_GROUP_GET_ID_URL), loginInfo.getCookie(),
                loginInfo.getToken(), body, type);
    }

    /**
     * Removes face groups described by the caller's RemoveFacesGroupRequestBean; the reply has its
     * own bean type.
     */
    public static Observable<ApiResponse<RemoveFacesGroupResponseBean>> removeFacesGroup(Context context, RequestWrapper<RemoveFacesGroupRequestBean> wrapperRequestBean
            , ApiLoginInfo loginInfo) {
        String body = GsonUtils.getGson().toJson(wrapperRequestBean, new
                TypeToken<RequestWrapper<RemoveFacesGroupRequestBean>>() {
                }.getType());


        Type type = new TypeToken<ApiResponse<RemoveFacesGroupResponseBean>>() {
        }.getType();

        // Fixed FDGroup Remove path; which groups are removed is decided entirely by the caller's
        // request bean.
        return ApiClient.getInstance(context).loadData(UrlUtils.getUrl(loginInfo, AI_FD_GROUP_REMOVE_URL), loginInfo.getCookie(),
                loginInfo.getToken(), body, type);
    }

    /**
     * Adds face entries, as opposed to groups, and parses AddFacesResponseBean, which
     * addLicensePlates also uses.
     */
    public static Observable<ApiResponse<AddFacesResponseBean>> addFaces(Context context, RequestWrapper<RemoteSettingAddFacesRequestBean> wrapperRequestBean
            , ApiLoginInfo loginInfo) {
        String body = GsonUtils.getGson().toJson(wrapperRequestBean, new
                TypeToken<RequestWrapper<RemoteSettingAddFacesRequestBean>>() {
                }.getType());


        Type type = new TypeToken<ApiResponse<AddFacesResponseBean>>() {
        }.getType();

        // Fixed Faces Add path, separate from the FDGroup paths used for whole groups.
        return ApiClient.getInstance(context).loadData(UrlUtils.getUrl(loginInfo, AI_FACES_ADD_URL), loginInfo.getCookie(),
                loginInfo.getToken(), body, type);
    }

    /**
     * Plate entry counterpart of addFaces, posting to AI_PLATES_ADD_URL.
     */
    public static Observable<ApiResponse<AddFacesResponseBean>> addLicensePlates(Context context, RequestWrapper<AddLicensePlateRequestBean> wrapperRequestBean
            , ApiLoginInfo loginInfo) {
        String body = GsonUtils.getGson().toJson(wrapperRequestBean, new
                TypeToken<RequestWrapper<AddLicensePlateRequestBean>>() {
                }.getType());


        Type type = new TypeToken<ApiResponse<AddFacesResponseBean>>() {
        }.getType();

        return ApiClient.getInstance(context).loadData(UrlUtils.getUrl(loginInfo, AI_PLATES_ADD_URL), loginInfo.getCookie(),
                loginInfo.getToken(), body, type);
    }
    // end of face and plate groups


    // EndOFAI

    // Intelligent
    public static Observable<ApiResponse<SoundDetectionRangeBean>> getSoundDetectionRange(Context context, ApiLoginInfo loginInfo, String pageType) {
        // Unlike the other range reads, the page type comes from the caller, so the same endpoint
        // can be queried for either page. The string is placed in the body unchanged.
        RemoteSettingAiRequestBean remoteSettingRequestBean = new RemoteSettingAiRequestBean();
        remoteSettingRequestBean.setPageType(pageType);
        RequestWrapper<RemoteSettingAiRequestBean> wrapper = new RequestWrapper<>();
        wrapper.setData(remoteSettingRequestBean);
        String body = GsonUtils.getGson().toJson(wrapper, new TypeToken<RequestWrapper<ApiError>>() {
        }.getType());
        Type type = new TypeToken<ApiResponse<SoundDetectionRangeBean>>() {
        }.getType();

        // Fixed sound-detection range path under AlarmConfig/Intelligent.
        return ApiClient.getInstance(context).loadData(UrlUtils.getUrl(loginInfo, ALARM_INTELLIGENT_SOUND_DETECTION_RANGE_URL), loginInfo.getCookie(),
                loginInfo.getToken(), body, type);
    }

    /**
     * Reads current sound-detection settings with the caller's page type. The caller should pass
     * the same value used for the range read so both replies describe one page.
     */
    public static Observable<ApiResponse<SoundDetectionResponseBean>> getSoundDetection(Context context, ApiLoginInfo loginInfo, String pageType) {
        RemoteSettingAiRequestBean remoteSettingRequestBean = new RemoteSettingAiRequestBean();
        remoteSettingRequestBean.setPageType(pageType);
        RequestWrapper<RemoteSettingAiRequestBean> wrapper = new RequestWrapper<>();
        wrapper.setData(remoteSettingRequestBean);
        String body = GsonUtils.getGson().toJson(wrapper, new TypeToken<RequestWrapper<RemoteSettingAiRequestBean>>() {
        }.getType());
        Type type = new TypeToken<ApiResponse<SoundDetectionResponseBean>>() {
        }.getType();

        return ApiClient.getInstance(context).loadData(UrlUtils.getUrl(loginInfo, ALARM_INTELLIGENT_SOUND_DETECTION_GET_URL), loginInfo.getCookie(),
                loginInfo.getToken(), body, type);
    }

    /**
     * Writes sound detection with the caller's wrapper and parses AiChannelErrorData.
     */
    public static Observable<ApiResponse<AiChannelErrorData>> setSoundDetection(Context context, RequestWrapper<SoundDetectionResponseBean> wrapperRequestBean
            , ApiLoginInfo loginInfo) {
        String body = GsonUtils.getGson().toJson(wrapperRequestBean, new
                TypeToken<RequestWrapper<SoundDetectionResponseBean>>() {
                }.getType());


        Type type = new TypeToken<ApiResponse<AiChannelErrorData>>() {
        }.getType();

        // Fixed Set path; the page type sent is whatever the wrapped SoundDetectionResponseBean
        // carries.
        return ApiClient.getInstance(context).loadData(UrlUtils.getUrl(loginInfo, ALARM_INTELLIGENT_SOUND_DETECTION_SET_URL), loginInfo.getCookie(),
                loginInfo.getToken(), body, type);
    }

    /**
     * Intelligent schedule reads use the channel page type and the /API/Schedules paths rather
     * than an AI or AlarmConfig path.
     */
    public static Observable<ApiResponse<IntelligentScheduleRangeBean>> getIntelligentScheduleRange(Context context, ApiLoginInfo loginInfo) {
        RemoteSettingAiRequestBean remoteSettingRequestBean = new RemoteSettingAiRequestBean();
        remoteSettingRequestBean.setPageType(PageType.CHANNEL_CONFIG_PAGE);
        RequestWrapper<RemoteSettingAiRequestBean> wrapper = new RequestWrapper<>();
        wrapper.setData(remoteSettingRequestBean);
        String body = GsonUtils.getGson().toJson(wrapper, new TypeToken<RequestWrapper<ApiError>>() {
        }.getType());
        Type type = new TypeToken<ApiResponse<IntelligentScheduleRangeBean>>() {
        }.getType();

        return ApiClient.getInstance(context).loadData(UrlUtils.getUrl(loginInfo, SCHEDULES_INTELLIGENT_RANGE_URL), loginInfo.getCookie(),
                loginInfo.getToken(), body, type);
    }

    /**
     * The IntelligentScheduleResponseBean returned is the payload type setIntelligentSchedule
     * sends back.
     */
    public static Observable<ApiResponse<IntelligentScheduleResponseBean>> getIntelligentSchedule(Context context, ApiLoginInfo loginInfo) {
        RemoteSettingAiRequestBean remoteSettingRequestBean = new RemoteSettingAiRequestBean();
        remoteSettingRequestBean.setPageType(PageType.CHANNEL_CONFIG_PAGE);
        RequestWrapper<RemoteSettingAiRequestBean> wrapper = new RequestWrapper<>();
        wrapper.setData(remoteSettingRequestBean);
        String body = GsonUtils.getGson().toJson(wrapper, new TypeToken<RequestWrapper<RemoteSettingAiRequestBean>>() {
        }.getType());
        Type type = new TypeToken<ApiResponse<IntelligentScheduleResponseBean>>() {
        }.getType();

        return ApiClient.getInstance(context).loadData(UrlUtils.getUrl(loginInfo, SCHEDULES_INTELLIGENT_GET_URL), loginInfo.getCookie(),
                loginInfo.getToken(), body, type);
    }

    /**
     * Schedule write; like setAiSchedule it parses ApiError, not AiChannelErrorData.
     */
    public static Observable<ApiResponse<ApiError>> setIntelligentSchedule(Context context, RequestWrapper<IntelligentScheduleResponseBean> wrapperRequestBean
            , ApiLoginInfo loginInfo) {
        String body = GsonUtils.getGson().toJson(wrapperRequestBean, new
                TypeToken<RequestWrapper<IntelligentScheduleResponseBean>>() {
                }.getType());


        Type type = new TypeToken<ApiResponse<ApiError>>() {
        }.getType();

        return ApiClient.getInstance(context).loadData(UrlUtils.getUrl(loginInfo, SCHEDULES_INTELLIGENT_SET_URL), loginInfo.getCookie(),
                loginInfo.getToken(), body, type);
    }
    // end of Intelligent


    // Measurement
    public static Observable<ApiResponse<MeasurementRangeBean>> getMeasurementRange(Context context, ApiLoginInfo loginInfo) {
        // Thermal measurement reads use fixed Thermal/Setup paths and the channel page type.
        RemoteSettingAiRequestBean remoteSettingRequestBean = new RemoteSettingAiRequestBean();
        remoteSettingRequestBean.setPageType(PageType.CHANNEL_CONFIG_PAGE);
        RequestWrapper<RemoteSettingAiRequestBean> wrapper = new RequestWrapper<>();
        wrapper.setData(remoteSettingRequestBean);
        String body = GsonUtils.getGson().toJson(wrapper, new TypeToken<RequestWrapper<ApiError>>() {
        }.getType());
        Type type = new TypeToken<ApiResponse<MeasurementRangeBean>>() {
        }.getType();

        return ApiClient.getInstance(context).loadData(UrlUtils.getUrl(loginInfo, THERMAL_MEASUREMENT_RANGE_URL), loginInfo.getCookie(),
                loginInfo.getToken(), body, type);
    }

    /**
     * Reads current measurement settings; the reply bean is what setMeasurement sends.
     */
    public static Observable<ApiResponse<MeasurementResponseBean>> getMeasurement(Context context, ApiLoginInfo loginInfo) {
        RemoteSettingAiRequestBean remoteSettingRequestBean = new RemoteSettingAiRequestBean();
        remoteSettingRequestBean.setPageType(PageType.CHANNEL_CONFIG_PAGE);
        RequestWrapper<RemoteSettingAiRequestBean> wrapper = new RequestWrapper<>();
        wrapper.setData(remoteSettingRequestBean);
        String body = GsonUtils.getGson().toJson(wrapper, new TypeToken<RequestWrapper<RemoteSettingAiRequestBean>>() {
        }.getType());
        Type type = new TypeToken<ApiResponse<MeasurementResponseBean>>() {
        }.getType();

        return ApiClient.getInstance(context).loadData(UrlUtils.getUrl(loginInfo, THERMAL_MEASUREMENT_GET_URL), loginInfo.getCookie(),
                loginInfo.getToken(), body, type);
    }

    /**
     * Measurement write parses AiChannelErrorData, grouping it with the setup-style writes.
     */
    public static Observable<ApiResponse<AiChannelErrorData>> setMeasurement(Context context, RequestWrapper<MeasurementResponseBean> wrapperRequestBean
            , ApiLoginInfo loginInfo) {
        String body = GsonUtils.getGson().toJson(wrapperRequestBean, new
                TypeToken<RequestWrapper<MeasurementResponseBean>>() {
                }.getType());


        Type type = new TypeToken<ApiResponse<AiChannelErrorData>>() {
        }.getType();

        return ApiClient.getInstance(context).loadData(UrlUtils.getUrl(loginInfo, THERMAL_MEASUREMENT_SET_URL), loginInfo.getCookie(),
                loginInfo.getToken(), body, type);
    }

    /**
     * Reads the temperature measurement rules (areas) of every channel. Their range has the form
     * of an AI setup range: getSetupRange1 with THERMAL_MEASUREMENT_RULES_RANGE_URL.
     */
    public static Observable<ApiResponse<TempertureRulesResponse>> getMeasurementRules(Context context, ApiLoginInfo loginInfo) {
        // Same page-type-only body as the other channel reads, sent to the fixed MeasurementRules
        // Get path.
        RemoteSettingAiRequestBean remoteSettingRequestBean = new RemoteSettingAiRequestBean();
        remoteSettingRequestBean.setPageType(PageType.CHANNEL_CONFIG_PAGE);
        RequestWrapper<RemoteSettingAiRequestBean> wrapper = new RequestWrapper<>();
        wrapper.setData(remoteSettingRequestBean);
        String body = GsonUtils.getGson().toJson(wrapper, new TypeToken<RequestWrapper<RemoteSettingAiRequestBean>>() {
        }.getType());
        // TempertureRulesResponse is both this reply and the payload of setMeasurementRules.
        Type type = new TypeToken<ApiResponse<TempertureRulesResponse>>() {
        }.getType();

        return ApiClient.getInstance(context).loadData(UrlUtils.getUrl(loginInfo, THERMAL_MEASUREMENT_RULES_GET_URL), loginInfo.getCookie(),
                loginInfo.getToken(), body, type);
    }

    /**
     * Writes the caller's rules wrapper to the MeasurementRules Set path. Unlike setMeasurement,
     * it parses the reply as ApiError.
     */
    public static Observable<ApiResponse<ApiError>> setMeasurementRules(Context context, RequestWrapper<TempertureRulesResponse> wrapperRequestBean
            , ApiLoginInfo loginInfo) {
        String body = GsonUtils.getGson().toJson(wrapperRequestBean, new
                TypeToken<RequestWrapper<TempertureRulesResponse>>() {
                }.getType());
        Type type = new TypeToken<ApiResponse<ApiError>>() {
        }.getType();

        // Fixed Set path; the rules sent are exactly those in the caller's wrapper.
        return ApiClient.getInstance(context).loadData(UrlUtils.getUrl(loginInfo, THERMAL_MEASUREMENT_RULES_SET_URL), loginInfo.getCookie(),
                loginInfo.getToken(), body, type);
    }
    // end of Measurement

}
