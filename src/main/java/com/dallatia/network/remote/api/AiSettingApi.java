/*
 * Each method sends one request to a fixed device path through ApiClient and returns an Observable
 * of the reply. The floodlight methods wrap the caller's bean in a new RequestWrapper, while the
 * group and capture methods take a wrapper the caller has filled. The two group reads return raw
 * JSON text, the rest a typed ApiResponse built from a TypeToken. Searches are followed by
 * GetByIndex and GetById calls of the matching kind: faces with faces, and objects or plates with
 * objects.
 */
package com.dallatia.network.remote.api;

import android.content.Context;

import com.dallatia.network.common.model.ApiError;
import com.dallatia.network.common.model.ApiResponse;
import com.dallatia.network.common.model.RequestWrapper;
import com.dallatia.network.dallatia.api.ApiClient;
import com.dallatia.network.dallatia.api.ApiLoginInfo;
import com.dallatia.network.dallatia.bean.ChannelRequestBean;
import com.dallatia.network.dallatia.bean.Floodlight2AudioAlarmRequestBean;
import com.dallatia.network.dallatia.bean.Floodlight2AudioAlarmResponseBean;
import com.dallatia.network.aisetting.AiRemoteSettingApi;
import com.dallatia.network.dallatia.bean.ai.GetByIdSnapedFacesRequestBean;
import com.dallatia.network.dallatia.bean.ai.GetByIdSnapedFacesResponseBean;
import com.dallatia.network.dallatia.bean.ai.GetByIdSnapedObjectRequest;
import com.dallatia.network.dallatia.bean.ai.GetByIdSnapedObjectResponse;
import com.dallatia.network.dallatia.bean.ai.GetByIndexSnapedFacesRequestBean;
import com.dallatia.network.dallatia.bean.ai.GetByIndexSnapedFacesResponseBean;
import com.dallatia.network.dallatia.bean.ai.GetByIndexSnapedObjectRequest;
import com.dallatia.network.dallatia.bean.ai.GetByIndexSnapedObjectResponse;
import com.dallatia.network.dallatia.bean.ai.GetFacesGroupRequestBean;
import com.dallatia.network.dallatia.bean.ai.SearchPlateRequestBean;
import com.dallatia.network.dallatia.bean.ai.SearchSnapedFacesRequestBean;
import com.dallatia.network.dallatia.bean.ai.SearchSnapedFacesResponseBean;
import com.dallatia.network.dallatia.bean.ai.SearchSnapedObjectRequest;
import com.dallatia.network.dallatia.bean.ai.SearchSnapedObjectResponse;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

import io.reactivex.Observable;

/**
 * Requests of the device's AI functions used outside the settings pages: the floodlight, siren
 * and red-blue light of a channel in live view, and the search of captured faces, plates and
 * objects. A search keeps its matches on the device; GetByIndex then reads them a page at a time
 * and GetById reads single captures with their pictures.
 */
public class AiSettingApi {
    /**
     * The two group paths used below come from AiRemoteSettingApi rather than from this list.
     */
    public static final String
            FLOODLIGHT_2_AUDIO_ALARM_GET_URL = "/API/AI/Floodlight2AudioAlarm/Get",
            FLOODLIGHT_2_AUDIO_ALARM_SET_URL = "/API/AI/Floodlight2AudioAlarm/Set",
            SNAPED_FACES_SEARCH_URL = "/API/AI/SnapedFaces/Search",
            SNAPED_FACES_GET_BY_INDEX_URL = "/API/AI/SnapedFaces/GetByIndex",
            SNAPED_FACES_GET_BY_ID_URL = "/API/AI/SnapedFaces/GetById",
            SNAPED_OBJECTS_SEARCH_URL = "/API/AI/SnapedObjects/Search",
            SNAPED_OBJECTS_SEARCH_PLATE_URL = "/API/AI/SnapedObjects/SearchPlate",
            SNAPED_OBJECTS_GET_BY_INDEX_URL = "/API/AI/SnapedObjects/GetByIndex",
            SNAPED_OBJECTS_GET_BY_ID_URL = "/API/AI/SnapedObjects/GetById";

    /**
     * Builds its own wrapper around bean, so callers pass only the channel request and not a
     * RequestWrapper.
     */
    public static Observable<ApiResponse<Floodlight2AudioAlarmResponseBean>> getFloodlight2AudioAlarm(Context context, ChannelRequestBean bean, ApiLoginInfo loginInfo) {
        RequestWrapper<ChannelRequestBean> wrapper = new RequestWrapper<>();
        // setData puts the bean in the wrapper; the wrapper, not the bean, is what loadData sends.
        wrapper.setData(bean);
        Type type = new TypeToken<ApiResponse<Floodlight2AudioAlarmResponseBean>>() {
        }.getType();
        return ApiClient.getInstance(context).loadData(loginInfo, FLOODLIGHT_2_AUDIO_ALARM_GET_URL, wrapper, type);
    }

    /**
     * Sets what bean holds; a reply read earlier (Floodlight2AudioAlarmResponseBean) may be sent
     * back changed.
     */
    public static Observable<ApiResponse<ApiError>> setFloodlight2AudioAlarm(Context context, Floodlight2AudioAlarmRequestBean bean, ApiLoginInfo loginInfo) {
        // Same wrapping as the getter; the reply is only an ApiError, so to see the saved values
        // the caller reads them again with getFloodlight2AudioAlarm.
        RequestWrapper<Floodlight2AudioAlarmRequestBean> wrapper = new RequestWrapper<>();
        wrapper.setData(bean);
        Type type = new TypeToken<ApiResponse<ApiError>>() {
        }.getType();
        return ApiClient.getInstance(context).loadData(loginInfo, FLOODLIGHT_2_AUDIO_ALARM_SET_URL, wrapper, type);
    }

    /**
     * The face groups and the channels they watch, as the device's raw JSON reply.
     */
    public static Observable<String> getFacesGroup(Context context, RequestWrapper<GetFacesGroupRequestBean> wrapper, ApiLoginInfo loginInfo) {
        // Passing JsonObject.class instead of a TypeToken keeps the reply untyped, and
        // map(Object::toString) turns the JsonObject into compact JSON text; the caller parses it,
        // and whatever wraps the data in the reply stays in the string.
        return ApiClient.getInstance(context).loadData(loginInfo, AiRemoteSettingApi.AI_FD_GROUP_GET_URL, wrapper, JsonObject.class).map(Object::toString);
    }

    /**
     * The license-plate groups and the channels they watch, as the device's raw JSON reply.
     */
    public static Observable<String> getPlateGroup(Context context, RequestWrapper<GetFacesGroupRequestBean> wrapper, ApiLoginInfo loginInfo) {
        // Same as getFacesGroup, including the GetFacesGroupRequestBean body type; only the path
        // differs.
        return ApiClient.getInstance(context).loadData(loginInfo, AiRemoteSettingApi.AI_PLATE_GROUP_GET_URL, wrapper, JsonObject.class).map(Object::toString);
    }

    public static Observable<ApiResponse<SearchSnapedFacesResponseBean>> searchSnapedFaces(Context context, RequestWrapper<SearchSnapedFacesRequestBean> wrapper, ApiLoginInfo loginInfo) {
        // Parsed to SearchSnapedFacesResponseBean; the matching faces are then read page by page
        // with getByIndexSnapedFaces.
        return ApiClient.getInstance(context).loadData(loginInfo, SNAPED_FACES_SEARCH_URL, wrapper, new TypeToken<ApiResponse<SearchSnapedFacesResponseBean>>() {
        }.getType());
    }

    public static Observable<ApiResponse<GetByIndexSnapedFacesResponseBean>> getByIndexSnapedFaces(Context context, RequestWrapper<GetByIndexSnapedFacesRequestBean> wrapper, ApiLoginInfo loginInfo) {
        // Reads one page of the faces found by a searchSnapedFaces call; which page is set in the
        // request bean.
        return ApiClient.getInstance(context).loadData(loginInfo, SNAPED_FACES_GET_BY_INDEX_URL, wrapper, new TypeToken<ApiResponse<GetByIndexSnapedFacesResponseBean>>() {
        }.getType());
    }

    public static Observable<ApiResponse<GetByIdSnapedFacesResponseBean>> getByIdSnapedFaces(Context context, RequestWrapper<GetByIdSnapedFacesRequestBean> wrapper, ApiLoginInfo loginInfo) {
        // Takes a caller-filled wrapper like the page read, but its reply type,
        // GetByIdSnapedFacesResponseBean, holds single captures.
        return ApiClient.getInstance(context).loadData(loginInfo, SNAPED_FACES_GET_BY_ID_URL, wrapper, new TypeToken<ApiResponse<GetByIdSnapedFacesResponseBean>>() {
        }.getType());
    }

    public static Observable<ApiResponse<SearchSnapedObjectResponse>> searchSnapedObjects(Context context, RequestWrapper<SearchSnapedObjectRequest> wrapper, ApiLoginInfo loginInfo) {
        // Object searches and plate searches share SearchSnapedObjectResponse, so one page reader
        // serves both.
        return ApiClient.getInstance(context).loadData(loginInfo, SNAPED_OBJECTS_SEARCH_URL, wrapper, new TypeToken<ApiResponse<SearchSnapedObjectResponse>>() {
        }.getType());
    }

    /**
     * Searches the captured license plates; the matches are read like other objects.
     */
    public static Observable<ApiResponse<SearchSnapedObjectResponse>> searchSnapedPlate(Context context, RequestWrapper<SearchPlateRequestBean> wrapper, ApiLoginInfo loginInfo) {
        // The plate search sits under the SnapedObjects path but takes its own
        // SearchPlateRequestBean body.
        return ApiClient.getInstance(context).loadData(loginInfo, SNAPED_OBJECTS_SEARCH_PLATE_URL, wrapper, new TypeToken<ApiResponse<SearchSnapedObjectResponse>>() {
        }.getType());
    }

    public static Observable<ApiResponse<GetByIndexSnapedObjectResponse>> getByIndexSnapedObjects(Context context, RequestWrapper<GetByIndexSnapedObjectRequest> wrapper, ApiLoginInfo loginInfo) {
        // Pages through the matches of either searchSnapedObjects or searchSnapedPlate.
        return ApiClient.getInstance(context).loadData(loginInfo, SNAPED_OBJECTS_GET_BY_INDEX_URL, wrapper, new TypeToken<ApiResponse<GetByIndexSnapedObjectResponse>>() {
        }.getType());
    }

    public static Observable<ApiResponse<GetByIdSnapedObjectResponse>> getByIdSnapedObjects(Context context, RequestWrapper<GetByIdSnapedObjectRequest> wrapper, ApiLoginInfo loginInfo) {
        // Reads single objects or plates with their pictures, as getByIdSnapedFaces does for
        // faces.
        return ApiClient.getInstance(context).loadData(loginInfo, SNAPED_OBJECTS_GET_BY_ID_URL, wrapper, new TypeToken<ApiResponse<GetByIdSnapedObjectResponse>>() {
        }.getType());
    }
}
