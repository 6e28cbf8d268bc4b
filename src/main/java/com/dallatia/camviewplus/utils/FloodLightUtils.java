/*
 * Toggles a camera channel's flood light or audio alarm by reading its current settings and
 * writing them back with one switch inverted, and sets the red-blue light switch the same way.
 * startFloodLight works synchronously through the native SDK: it queries parameter message 715 for
 * the channel, flips FloodLightMode or AudioAlarmSwitch in the returned JSON and sends the whole
 * object back. The two newApi methods do the same over the HTTP API as an Rx chain that gets the
 * floodlight/audio-alarm settings and then sets them. startNewApiFloodLight subscribes itself and
 * reports through a toast, the channel's flags and the loading indicator, while
 * startNewApiRedBlueLight returns its chain for the caller to subscribe to.
 */
package com.dallatia.camviewplus.utils;

import android.content.Context;

import com.blankj.utilcode.util.ToastUtils;
import com.dallatia.camviewplus.R;
import com.dallatia.camviewplus.customwidget.faceintelligence.faceintelligenceview.LoadInterface;
import com.dallatia.camviewplus.model.data.RSChannel;
import com.dallatia.camviewplus.model.data.RSDefine;
import com.dallatia.network.common.model.ApiResponse;
import com.dallatia.network.common.model.ApiError;
import com.dallatia.network.remote.api.AiSettingApi;
import com.dallatia.network.dallatia.api.ApiLoginInfo;
import com.dallatia.network.dallatia.bean.ChannelRequestBean;
import com.dallatia.network.dallatia.bean.Floodlight2AudioAlarmRequestBean;
import com.dallatia.network.dallatia.bean.Floodlight2AudioAlarmResponseBean;
import com.dallatia.sdkwrapper.functions.JniHandler;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds only static methods and keeps no state between calls.
 */
public class FloodLightUtils {

    /**
     * Toggles the flood light mode or the audio alarm through the SDK parameter interface.
     */
    public static RSDefine.RSErrorCode startFloodLight(RSChannel mChannel, boolean isMode) throws JSONException {
        // The query key is message 715 for this channel's number; the same key is built again for
        // the set call, so the read and the write address the same parameter block.
        JSONObject varObj = new JSONObject();
        varObj.put("message", 715);
        varObj.put("type", mChannel.getModel().getChannelNO());

        // Returns the current parameters as a JSON string; null is reported as rs_fail and no set
        // is attempted.
        String strValue = JniHandler.rs_query_param(mChannel.getmDevice().getmConnection().getDeviceId(), varObj.toString());
        if (strValue == null) {
            return RSDefine.RSErrorCode.rs_fail;
        }

        JSONObject strQueryObj = new JSONObject(strValue);
        // Both fields are read before branching; the chosen one is inverted and the other goes
        // back unchanged.
        int audioAlarmSwitch = (int) strQueryObj.get("AudioAlarmSwitch");
        int floodLightMode = (int) strQueryObj.get("FloodLightMode");
        // Zero becomes 1 and any non-zero value becomes 0, so a FloodLightMode of 2 is written as
        // 0. OperBtn marks which field changed: 2 for the mode, 1 for the audio alarm.
        if (isMode) {
            strQueryObj.put("FloodLightMode", floodLightMode == 0 ? 1 : 0);
            strQueryObj.put("OperBtn", 2);
        } else {
            strQueryObj.put("AudioAlarmSwitch", audioAlarmSwitch == 0 ? 1 : 0);
            strQueryObj.put("OperBtn", 1);
        }

        JSONObject strObj = new JSONObject();
        strObj.put("message", 715);
        strObj.put("type", mChannel.getModel().getChannelNO());
        // The whole queried object is sent back, so every field except the toggled one and OperBtn
        // keeps the value just read. The native return code is mapped straight to an RSErrorCode.
        int rs_set_param = JniHandler.rs_set_param(mChannel.getmDevice().getmConnection().getDeviceId(),
                strObj.toString(), strQueryObj.toString());
        return RSDefine.RSErrorCode.valueOf(rs_set_param);
    }

    /**
     * Asynchronously toggles the flood light switch when isFloodLight is true, or the audio alarm
     * switch when it is false. loadInterface.dismissLoading runs on every outcome. On a successful
     * set, the channel's matching flag takes the new state.
     */
    public static void startNewApiFloodLight(RSChannel channel, boolean isFloodLight, ApiLoginInfo loginInfo, Context context, LoadInterface loadInterface) {
        ChannelRequestBean channelRequestBean = new ChannelRequestBean();
        channelRequestBean.setChannel(channel.getChannelApiInfo().getChannel());
        // Holds the new switch state so the subscriber can update the channel
        boolean[] result = new boolean[1];
        // The get's response feeds the flatMap; the set is sent only when that result is
        // "success".
        AiSettingApi.getFloodlight2AudioAlarm(context, channelRequestBean, loginInfo).flatMap((Function<ApiResponse<Floodlight2AudioAlarmResponseBean>, ObservableSource<ApiResponse<ApiError>>>) floodlight2AudioAlarmResponseBean -> {
            if ("success".equals(floodlight2AudioAlarmResponseBean.getResult())) {
                // The set request copies the current channel, flood light, audio alarm and
                // red-blue light values, so only the chosen switch and the operation type differ
                // from what was read.
                Floodlight2AudioAlarmRequestBean floodlight2AudioAlarmRequestBean = new Floodlight2AudioAlarmRequestBean();
                floodlight2AudioAlarmRequestBean.setChannel(floodlight2AudioAlarmResponseBean.getData().getChannel());
                floodlight2AudioAlarmRequestBean.setFloodLightSwitch(floodlight2AudioAlarmResponseBean.getData().isFloodLightSwitch());
                floodlight2AudioAlarmRequestBean.setFloodLightValue(floodlight2AudioAlarmResponseBean.getData().getFloodLightValue());
                floodlight2AudioAlarmRequestBean.setFloodLightMode(floodlight2AudioAlarmResponseBean.getData().getFloodLightMode());
                floodlight2AudioAlarmRequestBean.setFloodLightStrobeFrequency(floodlight2AudioAlarmResponseBean.getData().getFloodLightStrobeFrequency());
                floodlight2AudioAlarmRequestBean.setFloodlightAlarmValueRange(floodlight2AudioAlarmResponseBean.getData().getFloodlightAlarmValueRange());
                floodlight2AudioAlarmRequestBean.setAudioAlarmSwitch(floodlight2AudioAlarmResponseBean.getData().isAudioAlarmSwitch());
                floodlight2AudioAlarmRequestBean.setAudioAlarmValue(floodlight2AudioAlarmResponseBean.getData().getAudioAlarmValue());
                floodlight2AudioAlarmRequestBean.setAudioAlarmValueRange(floodlight2AudioAlarmResponseBean.getData().getAudioAlarmValueRange());
                floodlight2AudioAlarmRequestBean.setRedBlueLightSwitch(floodlight2AudioAlarmResponseBean.getData().isRedBlueLightSwitch());
                // Inverts the current switch and records the new value for the subscriber. For
                // example, a flood light reported on is sent as off and result[0] becomes false.
                // OperationType names which setting the request changes.
                if (isFloodLight) {
                    if (floodlight2AudioAlarmResponseBean.getData().isFloodLightSwitch()) {
                        result[0] = false;
                        floodlight2AudioAlarmRequestBean.setFloodLightSwitch(false);
                    } else {
                        result[0] = true;
                        floodlight2AudioAlarmRequestBean.setFloodLightSwitch(true);
                    }
                    floodlight2AudioAlarmRequestBean.setOperationType("Floodlight");
                } else {
                    if (floodlight2AudioAlarmResponseBean.getData().isAudioAlarmSwitch()) {
                        result[0] = false;
                        floodlight2AudioAlarmRequestBean.setAudioAlarmSwitch(false);
                    } else {
                        result[0] = true;
                        floodlight2AudioAlarmRequestBean.setAudioAlarmSwitch(true);
                    }
                    floodlight2AudioAlarmRequestBean.setOperationType("AudioAlarm");
                }
                return AiSettingApi.setFloodlight2AudioAlarm(context, floodlight2AudioAlarmRequestBean, loginInfo);
            }
            // A non-success get skips the set and goes straight to the error handler below.
            return Observable.error(new Throwable("Fail"));
        }).subscribe(new Consumer<ApiResponse<ApiError>>() {
            @Override
            public void accept(ApiResponse<ApiError> apiErrorApiResponse) throws Exception {
                // The set can complete without an exception yet report a failure in its result;
                // then the channel flags stay as they were and the save-failed toast is shown.
                if (!"success".equals(apiErrorApiResponse.getResult())) {
                    ToastUtils.showShort(R.string.LIVE_SAVE_FAILED);
                } else {
                    // The flag is changed only here, after the device accepted the set.
                    if (isFloodLight)
                        channel.isFloodLightOn.set(result[0]);
                    else {
                        channel.isFloodAlertOn.set(result[0]);
                    }
                }
                loadInterface.dismissLoading();
            }
        }, throwable -> {
            // A failed get, or a device that could not be reached, fails the same way.
            ToastUtils.showShort(R.string.LIVE_SAVE_FAILED);
            loadInterface.dismissLoading();
        });
    }

    /**
     * Sets the red-blue light switch to isRedBlueLightOpen rather than toggling it, for the given
     * channel id. The get-then-set chain is returned unsubscribed, so nothing is sent until the
     * caller subscribes, and the caller handles both results and errors.
     */
    public static Observable<ApiResponse<ApiError>> startNewApiRedBlueLight(String channelId, boolean isRedBlueLightOpen, ApiLoginInfo loginInfo, Context context) {
        ChannelRequestBean channelRequestBean = new ChannelRequestBean();
        channelRequestBean.setChannel(channelId);
        return AiSettingApi.getFloodlight2AudioAlarm(context, channelRequestBean, loginInfo).flatMap((Function<ApiResponse<Floodlight2AudioAlarmResponseBean>, ObservableSource<ApiResponse<ApiError>>>) floodlight2AudioAlarmResponseBean -> {
            if ("success".equals(floodlight2AudioAlarmResponseBean.getResult())) {
                // The response's data object is changed in place and used as the set request, so
                // every other value it carries goes back as read.
                floodlight2AudioAlarmResponseBean.getData().setRedBlueLightSwitch(isRedBlueLightOpen);
                floodlight2AudioAlarmResponseBean.getData().setOperationType("RedBlueLight");
                return AiSettingApi.setFloodlight2AudioAlarm(context, floodlight2AudioAlarmResponseBean.getData(), loginInfo);
            }
            // A non-success get ends the returned Observable with an error.
            return Observable.error(new Throwable("Fail"));
        });
    }
}
