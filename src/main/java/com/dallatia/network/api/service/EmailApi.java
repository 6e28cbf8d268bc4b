/*
 * Four calls to the device's e-mail configuration endpoints. Each posts a RequestWrapper through
 * ApiClient.loadData(loginInfo, path, wrapper, type), which builds the URL from loginInfo and adds
 * its cookie and token. The range and get calls send a wrapper with no data. The set and test
 * calls send the caller's EmailParameter wrapper. Results arrive on the main thread, and a status
 * other than 200 ends a call with an IOException.
 */
package com.dallatia.network.api.service;

import android.content.Context;

import com.dallatia.network.common.model.ApiError;
import com.dallatia.network.common.model.ApiResponse;
import com.dallatia.network.common.model.RequestWrapper;
import com.dallatia.network.dallatia.api.ApiClient;
import com.dallatia.network.dallatia.api.ApiLoginInfo;
import com.dallatia.network.dallatia.bean.remotesetting.network.email.configuration.EmailParameter;
import com.dallatia.network.dallatia.bean.remotesetting.network.email.configuration.EmailTestResponse;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

import io.reactivex.Observable;

/**
 * Requests of the device's e-mail page: its range (the reply's JSON as it came), its values,
 * saving them, and the test mail.
 */
public class EmailApi {
    public static final String
            EMAIL_RANGE_URL = "/API/NetworkConfig/Email/Range",
            EMAIL_GET_URL = "/API/NetworkConfig/Email/Get",
            EMAIL_SET_URL = "/API/NetworkConfig/Email/Set",
            EMAIL_TEST_URL = "/API/NetworkConfig/Email/Test";

    public static Observable<String> getEmailRange(Context context, ApiLoginInfo loginInfo) {
        // T is fixed to JsonElement so the reply skips bean mapping. map then turns it back into a
        // string, which Gson writes compactly rather than byte for byte as received.
        return ApiClient.getInstance(context).<JsonElement>loadData(loginInfo, EMAIL_RANGE_URL, new RequestWrapper<ApiError>(), JsonElement.class)
                .map(JsonElement::toString);
    }

    public static Observable<ApiResponse<EmailParameter>> getEmailParameter(Context context, ApiLoginInfo loginInfo) {
        Type type = new TypeToken<ApiResponse<EmailParameter>>() {
        }.getType();
        // new RequestWrapper<ApiError>() leaves data null, which the plain Gson of GsonUtils
        // omits, so the body is just {"version":"1.0"}.
        return ApiClient.getInstance(context).loadData(loginInfo, EMAIL_GET_URL, new RequestWrapper<ApiError>(), type);
    }

    public static Observable<ApiResponse<ApiError>> setEmailParameter(Context context, RequestWrapper<EmailParameter> wrapper, ApiLoginInfo loginInfo) {
        Type type = new TypeToken<ApiResponse<ApiError>>() {
        }.getType();
        // The reply data type is the empty ApiError, so only result, error_code and reason tell
        // the caller anything.
        return ApiClient.getInstance(context).loadData(loginInfo, EMAIL_SET_URL, wrapper, type);
    }

    public static Observable<ApiResponse<EmailTestResponse>> testEmailParameter(Context context, RequestWrapper<EmailParameter> wrapper, ApiLoginInfo loginInfo) {
        Type type = new TypeToken<ApiResponse<EmailTestResponse>>() {
        }.getType();
        // Sends the same EmailParameter wrapper as a save; only the path and the reply type
        // EmailTestResponse differ.
        return ApiClient.getInstance(context).loadData(loginInfo, EMAIL_TEST_URL, wrapper, type);
    }
}
