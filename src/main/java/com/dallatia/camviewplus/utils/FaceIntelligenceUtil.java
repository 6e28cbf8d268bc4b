/*
 * Receives face-intelligence replies and session status from the device SDK, decodes the JSON and
 * hands the results to registered listeners. A single enum instance holds the current channel, one
 * status listener and a list of data listeners. Each reply is sorted by its msgType before the
 * matching listener method is called. startHumanFaceParam must run before sendHumanFaceParam can
 * reach a device, and stopHumanFaceParam clears all of that state again. An event-bus subscription
 * pauses a running session when the app goes to the background and restarts it in the foreground,
 * waiting for the device to reconnect if needed.
 */
package com.dallatia.camviewplus.utils;

import android.text.TextUtils;

import androidx.databinding.Observable;
import androidx.databinding.ObservableField;

import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.dallatia.camviewplus.R;
import com.dallatia.camviewplus.DallaTiaApplication;
import com.dallatia.camviewplus.faceintelligence.data.datagenerator.GroupDataConverter;
import com.dallatia.camviewplus.faceintelligence.data.gsonbean.AIAddCompareFacesCallback;
import com.dallatia.camviewplus.faceintelligence.data.gsonbean.AIGetAddedFacesCallback;
import com.dallatia.camviewplus.faceintelligence.data.gsonbean.AIGetExtFacesCallback;
import com.dallatia.camviewplus.faceintelligence.data.gsonbean.AIGetHeatMapStatistics;
import com.dallatia.camviewplus.faceintelligence.data.gsonbean.AIGetSnapedFacesCallback;
import com.dallatia.camviewplus.faceintelligence.data.gsonbean.AIGetSnapedFacesCallbackDeserializer;
import com.dallatia.camviewplus.faceintelligence.data.gsonbean.AIGetSnapedObjectsCallback;
import com.dallatia.camviewplus.faceintelligence.data.gsonbean.AIGetSnapedObjectsCallbackDeserializer;
import com.dallatia.camviewplus.faceintelligence.data.gsonbean.AIMsgId;
import com.dallatia.camviewplus.faceintelligence.data.gsonbean.AiGetCcStatistics;
import com.dallatia.camviewplus.faceintelligence.data.gsonbean.FaceBatchOperationCallback;
import com.dallatia.camviewplus.faceintelligence.data.gsonbean.SearchQuantityCallBack;
import com.dallatia.camviewplus.faceintelligence.facecallback.HumanFaceParamCallback;
import com.dallatia.camviewplus.faceintelligence.manager.AbstractFaceGroupInfoStrategy;
import com.dallatia.camviewplus.faceintelligence.manager.GroupInfoStrategyFactory;
import com.dallatia.camviewplus.functions.FaceParamSdkHandler;
import com.dallatia.camviewplus.rxbus.RxBus;
import com.dallatia.camviewplus.model.ChannelModel;
import com.dallatia.camviewplus.model.data.ActionEvent;
import com.dallatia.camviewplus.model.data.RSChannel;
import com.dallatia.camviewplus.model.data.RSDefine;
import com.dallatia.camviewplus.model.data.RSDefine.RSDeviceType;
import com.dallatia.camviewplus.model.data.RSDefine.RSErrorCode;
import com.dallatia.camviewplus.model.data.RSDevice;
import com.dallatia.sdkwrapper.callback.FaceIntelligenceCallback;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Enum singleton: the constructor runs once for INSTANCE, so the bus subscription is made on first
 * access. As a FaceIntelligenceCallback it is the object passed to the SDK handler, which reports
 * data and status back into it.
 */
public enum FaceIntelligenceUtil implements FaceIntelligenceCallback {
    INSTANCE;

    private static final String TAG = "FaceIntelligenceUtil";
    public static final String SUCCESS = "success";
    public static final String FAILED = "failed";
    /**
     * Fixed picture path under AppConstants.PICTURE_DIR, exposed through getIntelligencePath.
     */
    private static String picturePath = AppConstants.PICTURE_DIR + "/picture.jpg";
    /**
     * The one status listener. It is set by startHumanFaceParam or the setter and reused when a
     * paused session restarts. release and clearStatusCallback set it back to null.
     */
    private HumanFaceParamCallback.StatusCallback statusCallback;

    /**
     * Disposed on the exit-app event. Since the constructor never runs again, the instance then
     * stops reacting to foreground and background events.
     */
    private Disposable rxSubscription;

    private AbstractFaceGroupInfoStrategy groupInfoStrategy;

    /**
     * Shared 24-hour pattern with seconds, fixed to an English locale so the output does not
     * change with the device language.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);

    /**
     * Observable status text: empty when stopped, "success" for new-API devices, the device's
     * "status" field from the status callback, or "failed:reason" from a failed data reply.
     */
    public ObservableField<String> statusMessage = new ObservableField<>("");
    /**
     * Set when the app goes to the background while an SDK session is running, and read on the
     * next foreground event to decide whether to restart.
     */
    boolean resumePending = false;
    private RSChannel currentChannel = null;
    /**
     * Registered on the device's isConnected field when a foreground restart finds the device
     * offline. It fires on any change but acts only when the value is true. It then unregisters
     * itself, so it restarts the session once, using the stored channel and status listener.
     */
    Observable.OnPropertyChangedCallback connectedCallback = new Observable.OnPropertyChangedCallback() {
        @Override
        public void onPropertyChanged(Observable sender, int propertyId) {
            if (currentChannel == null)
                return;
            if (currentChannel.getmDevice() == null)
                return;

            if (currentChannel.getmDevice().isConnected.get()) {
                currentChannel.getmDevice().isConnected.removeOnPropertyChangedCallback(this);
                startHumanFaceParam(currentChannel, statusCallback);
            }
        }
    };
    /**
     * Copy-on-write list, so dispatch loops over a snapshot and a listener may remove itself
     * during its own callback without a ConcurrentModificationException.
     */
    private final CopyOnWriteArrayList<HumanFaceParamCallback.DataCallback> dataCallbacks = new CopyOnWriteArrayList<>();
    private final FaceParamSdkHandler sdkHandler = new FaceParamSdkHandler();

    /**
     * Read-once store: putJosn writes a value and getJsonValue returns it and removes it. release
     * empties it.
     */
    private HashMap<String, String> jsonMap = new HashMap<>();

    FaceIntelligenceUtil() {
        initRxBus();
    }

    private void clearJsonMap() {
        if (jsonMap != null) {
            jsonMap.clear();
        }
    }

    /**
     * Parses the reply once as AIMsgId only to read msgType, then parses it again into the type
     * that msgType needs. Unknown types, a missing msgType or a null listener are ignored. For
     * batch and search types the listener is still called with defaults when the payload or its
     * data part is missing.
     */
    private void faceDataCallback(String result, HumanFaceParamCallback.DataCallback dataCallback) {
        AIMsgId aiMsgId = GsonUtil.fromJson(result, AIMsgId.class);
        if (aiMsgId == null || aiMsgId.getMsgType() == null || dataCallback == null) {
            return;
        }

        switch (aiMsgId.getMsgType()) {
            case "AI_addCompareFaces": {
                AIAddCompareFacesCallback callback = GsonUtil.fromJson(result, AIAddCompareFacesCallback.class);
                dataCallback.aiAddCompareFacesCallback(callback);
                break;
            }
            case "AI_addFaces": {
                FaceBatchOperationCallback callback = GsonUtil.fromJson(result, FaceBatchOperationCallback.class);

                // Defaults for a missing payload: msgId null, count 0 and null lists. The listener
                // is still called, so it can tell a missing payload apart from a real reply.
                Integer msgId = null;
                int count = 0;
                List<Integer> results = null;
                List<String> faceIds = null;

                if (callback != null && callback.getData() != null) {
                    msgId = callback.getData().getMsgId();
                    count = callback.getData().getCount();
                    results = callback.getData().getResult();
                    faceIds = callback.getData().getId();
                }

                dataCallback.aiAddFacesCallback(msgId, count, results, faceIds);
                break;
            }
            case "AI_addGroup": {
                // Group replies are built by GroupDataConverter, which is given the IPC flag and
                // the AI alarm-out flag of the current device along with the raw JSON.
                dataCallback.aiAddGroupCallback(GroupDataConverter.getAIAddGroupCallbackByJson(checkIsIPC(), checkIsAIAlarmoutNormal(), result));
                break;
            }
            case "AI_deleteGroup": {
                // Delete-group replies are passed on as raw JSON, with no parsing here.
                dataCallback.aiDeleteGroupCallback(result);
                break;
            }
            case "AI_modifyGroup": {
                // Modify-group reports only msgId and the per-item results, not count or ids.
                FaceBatchOperationCallback callback = GsonUtil.fromJson(result, FaceBatchOperationCallback.class);
                Integer msgId = null;
                List<Integer> results = null;
                if (callback != null && callback.getData() != null) {
                    msgId = callback.getData().getMsgId();
                    results = callback.getData().getResult();
                }

                dataCallback.aiModifyGroupCallback(msgId, results);
                break;
            }
            case "AI_getGroupConfig": {
                dataCallback.aiGetGroupConfigCallback(GroupDataConverter.getAIGetGroupConfigCallbackByJson(checkIsIPC(), checkIsAIAlarmoutNormal(), result));
                break;
            }
            case "AI_changeFacesGroup": {
                FaceBatchOperationCallback callback = GsonUtil.fromJson(result, FaceBatchOperationCallback.class);

                Integer msgId = null;
                int count = 0;
                List<Integer> results = null;
                List<String> faceIds = null;
                if (callback != null && callback.getData() != null) {
                    msgId = callback.getData().getMsgId();
                    count = callback.getData().getCount();
                    results = callback.getData().getResult();
                    faceIds = callback.getData().getId();
                }

                dataCallback.aiChangeFacesGroupCallback(msgId, count, results, faceIds);
                break;
            }
            case "AI_deleteFaces": {
                FaceBatchOperationCallback callback = GsonUtil.fromJson(result, FaceBatchOperationCallback.class);

                Integer msgId = null;
                int count = 0;
                List<Integer> results = null;
                List<String> faceIds = null;
                if (callback != null && callback.getData() != null) {
                    msgId = callback.getData().getMsgId();
                    count = callback.getData().getCount();
                    results = callback.getData().getResult();
                    faceIds = callback.getData().getId();
                }

                dataCallback.aiDeleteFacesCallback(msgId, count, results, faceIds);
                break;
            }
            case "AI_modifyFaces": {
                FaceBatchOperationCallback callback = GsonUtil.fromJson(result, FaceBatchOperationCallback.class);
                Integer msgId = null;
                int count = 0;
                List<Integer> results = null;
                List<String> faceIds = null;
                if (callback != null && callback.getData() != null) {
                    msgId = callback.getData().getMsgId();
                    count = callback.getData().getCount();
                    results = callback.getData().getResult();
                    faceIds = callback.getData().getId();
                }
                dataCallback.aiModifyFacesCallback(msgId, count, results, faceIds);
                break;
            }
            case "AI_getSnapedFaces": {
                // Snapped faces, in both the list and by-id forms, go through parseAIGetSnpedFaces
                // so that its custom deserializer is used.
                dataCallback.aiGetSnapedFacesCallback(parseAIGetSnpedFaces(result));
                break;
            }
            case "AI_getSnapedFacesById": {
                dataCallback.aiGetSnapedFacesByIdCallback(parseAIGetSnpedFaces(result));
                break;
            }
            case "AI_getAddedFaces": {
                AIGetAddedFacesCallback callback = GsonUtil.fromJson(result, AIGetAddedFacesCallback.class);
                dataCallback.aiGetAddedFacesCallback(callback);
                break;
            }
            case "AI_getAddedFacesById": {
                AIGetAddedFacesCallback callback = GsonUtil.fromJson(result, AIGetAddedFacesCallback.class);
                dataCallback.aiGetAddedFacesByIdCallback(callback);
                break;
            }
            case "AI_searchSnapedFaces": {
                SearchQuantityCallBack callBack = GsonUtil.fromJson(result, SearchQuantityCallBack.class);

                String msgId = null;
                // errorCode starts at -1 so that a missing payload is not read as a device result.
                // msgId is a String here, while the batch types use an Integer.
                int errorCode = -1;
                int rsCount = 0;
                if (callBack != null && callBack.getData() != null) {
                    msgId = callBack.getData().getMsgId();
                    errorCode = callBack.getData().getResult();
                    rsCount = callBack.getData().getCount();
                }

                dataCallback.aiSearchSnapedFacesCallback(msgId, errorCode, rsCount);
                break;
            }
            case "AI_searchSnapedObjects": {
                SearchQuantityCallBack callBack = GsonUtil.fromJson(result, SearchQuantityCallBack.class);

                String msgId = null;
                int errorCode = -1;
                int rsCount = 0;
                if (callBack != null && callBack.getData() != null) {
                    msgId = callBack.getData().getMsgId();
                    errorCode = callBack.getData().getResult();
                    rsCount = callBack.getData().getCount();
                }

                dataCallback.aiSearchSnapedObjectsCallback(msgId, errorCode, rsCount);
                break;
            }
            case "AI_searchAddedFaces": {
                SearchQuantityCallBack callBack = GsonUtil.fromJson(result, SearchQuantityCallBack.class);

                String msgId = null;
                int errorCode = -1;
                int rsCount = 0;
                if (callBack != null && callBack.getData() != null) {
                    errorCode = callBack.getData().getResult();
                    rsCount = callBack.getData().getCount();
                    msgId = callBack.getData().getMsgId();
                }

                dataCallback.aiSearchAddedFacesCallback(msgId, errorCode, rsCount);
                break;
            }
            // Snapped objects, in both forms, use parseAIGetSnpedObjects and its deserializer.
            case "AI_getSnapedObjects": {
                dataCallback.aiGetSnapedObjectsCallback(parseAIGetSnpedObjects(result));
                break;
            }
            case "AI_getSnapedObjectsById": {
                dataCallback.aiGetSnapedObjectsByIdCallback(parseAIGetSnpedObjects(result));
                break;
            }
            case "AI_getExtraFaces": {
                AIGetExtFacesCallback callback = GsonUtil.fromJson(result, AIGetExtFacesCallback.class);
                dataCallback.aiGetExtFacesCallback(callback);
                break;
            }
            case "AI_deleteExtraFaces": {
                FaceBatchOperationCallback callback = GsonUtil.fromJson(result, FaceBatchOperationCallback.class);
                Integer msgId = null;
                int count = 0;
                List<Integer> results = null;
                List<String> faceIds = null;
                if (callback != null && callback.getData() != null) {
                    msgId = callback.getData().getMsgId();
                    count = callback.getData().getCount();
                    results = callback.getData().getResult();
                    faceIds = callback.getData().getId();
                }
                // Deleting extra faces calls the listener method spelled
                // aiDeteleExtraFacesCallback.
                dataCallback.aiDeteleExtraFacesCallback(msgId, count, results, faceIds);
                break;
            }
            case "AI_addExtraFaces": {
                FaceBatchOperationCallback callback = GsonUtil.fromJson(result, FaceBatchOperationCallback.class);
                Integer msgId = null;
                int count = 0;
                List<Integer> results = null;
                List<String> faceIds = null;
                if (callback != null && callback.getData() != null) {
                    msgId = callback.getData().getMsgId();
                    count = callback.getData().getCount();
                    results = callback.getData().getResult();
                    faceIds = callback.getData().getId();
                }
                dataCallback.aiAddExtraFacesCallback(msgId, count, results, faceIds);
                break;
            }
            case "AI_getHeatMapStatistics": {
                AIGetHeatMapStatistics callback = GsonUtil.fromJson(result, AIGetHeatMapStatistics.class);
                // Unlike the batch types, heat-map and CC statistics reach the listener only when
                // the parsed object and its data are both present. Otherwise nothing is called.
                if (callback != null && callback.getData() != null) {
                    dataCallback.aiGetHeatMapCallback(callback);
                }
                break;
            }
            case "AI_getCCStatistics": {
                AiGetCcStatistics callback = GsonUtil.fromJson(result, AiGetCcStatistics.class);
                if (callback != null && callback.getData() != null) {
                    dataCallback.aiGetCcStatisticsCallback(callback);
                }
                break;
            }
            default:
                break;
        }
    }

    /**
     * Static, so it works without touching per-session state.
     */
    public static String getIntelligencePath() {
        return picturePath;
    }

    /**
     * Bus events are delivered on the main thread, so the pause and resume state is changed on the
     * main thread. Foreground restarts only a pending session, background pauses or cancels, and
     * exit-app ends the subscription.
     */
    private void initRxBus() {
        rxSubscription = RxBus.getInstance().register(ActionEvent.class)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ActionEvent>() {
                    @Override
                    public void accept(ActionEvent actionEvent) throws Exception {
                        if (RSDefine.ActionEventType.ObserveForeground.equals(actionEvent.getEventType())) {
                            if (resumePending) {
                                startHumanFaceParamWithForeground();
                            }
                        } else if (RSDefine.ActionEventType.ObserveBackground.equals(actionEvent.getEventType())) {
                            // A session counts as running when the handler reports a non-zero
                            // session id. Only then is a resume marked pending; a resume still
                            // waiting for a reconnect stays pending without its listener,
                            // otherwise any earlier pending resume is cancelled.
                            if (sdkHandler.getSessionId() != 0) {
                                resumePending = true;
                                // The background stop keeps currentChannel and statusCallback,
                                // unlike stopHumanFaceParam. This is what lets the foreground
                                // event restart the same channel.
                                stopHumanFaceParamWithBackground();
                            } else if (resumePending) {
                                if (currentChannel != null && currentChannel.getmDevice() != null) {
                                    currentChannel.getmDevice().isConnected.removeOnPropertyChangedCallback(connectedCallback);
                                }
                            } else {
                                resumePending = false;
                            }
                        } else if (RSDefine.ActionEventType.ObserveExitApp.equals(actionEvent.getEventType())) {
                            rxSubscription.dispose();
                        }
                    }
                });
    }

    /**
     * Drops every data listener and the status listener. The one-argument overload below removes a
     * single data listener.
     */
    private void removeFaceParamCallbackParam() {
        dataCallbacks.clear();
        statusCallback = null;
    }

    /**
     * If the device is offline, it registers connectedCallback and waits, leaving resumePending
     * unchanged. If the device is online, it first removes any leftover registration so that no
     * second restart fires later, then restarts at once. resumePending is not cleared here, and
     * the next background event sets it again.
     */
    private void startHumanFaceParamWithForeground() {
        if (currentChannel == null)
            return;
        if (currentChannel.getmDevice() == null)
            return;
        if (!currentChannel.getmDevice().isConnected.get()) {
            currentChannel.getmDevice().isConnected.addOnPropertyChangedCallback(connectedCallback);
        } else {
            currentChannel.getmDevice().isConnected.removeOnPropertyChangedCallback(connectedCallback);
            startHumanFaceParam(currentChannel, statusCallback);
        }
    }

    /**
     * Stops the SDK session and clears the status text without checking isNewApi and without
     * releasing any state. startHumanFaceParam calls it first, so a new start always tears down
     * the previous session.
     */
    private RSErrorCode stopHumanFaceParamWithBackground() {
        if (currentChannel != null && currentChannel.getmDevice() != null) {
            currentChannel.getmDevice().isConnected.removeOnPropertyChangedCallback(connectedCallback);
        }
        RSErrorCode code = sdkHandler.stopHumanFaceParam();
        statusMessage.set("");
        return code;
    }

    public void addFaceParamDataCallBack(HumanFaceParamCallback.DataCallback dataCallback) {
        // Duplicates are rejected via contains, so sending many requests with the same listener
        // registers it only once and it is called once per reply.
        if (dataCallbacks.contains(dataCallback)) {
            return;
        }
        dataCallbacks.add(dataCallback);
    }


    /**
     * getDevice is non-null only when currentChannel is set, so currentChannel can be used safely
     * here. New-API devices take the flag from the channel's isShowAi, and the others ask the
     * device.
     */
    public boolean checkIsAIAlarmoutNormal() {
        if (getDevice() == null)
            return false;

        if (getDevice().isNewApi()) {
            return currentChannel.isShowAi();
        }

        return getDevice().checkIsAIAlarmoutNormal();
    }

    /**
     * Returns false when no channel is active, so callers cannot tell "not IPC" apart from "no
     * device".
     */
    public boolean checkIsIPC() {
        RSDevice device = getDevice();
        if (device == null)
            return false;

        return getDevice().getmDeviceType() == RSDeviceType.IPC;
    }

    public void clearStatusCallback(HumanFaceParamCallback.StatusCallback statusCallback) {
        // Compared by identity, so a screen clears only the listener it set, never one that has
        // replaced it since.
        if (this.statusCallback == statusCallback) {
            this.statusCallback = null;
        }
    }

    /**
     * Parses a JSON array and converts each element to cls. For example, "[{..},{..}]" gives a
     * list of two, and "[]" gives an empty list. Null or empty input, or a syntax error, returns
     * null. The input must be an array, since getAsJsonArray throws for any other JSON, and that
     * exception is not caught here.
     */
    public <T> List<T> fromJsonList(String json, Class<T> cls) {
        try {
            if (!TextUtils.isEmpty(json)) {
                List<T> list = new ArrayList<>();

                JsonParser parser = new JsonParser();
                JsonArray array = parser.parse(json).getAsJsonArray();

                for (JsonElement element : array) {
                    list.add(GsonUtil.fromJson(element, cls));
                }

                return list;
            }
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }

        return null;
    }

    public List<RSChannel> getChannelList() {
        if (getDevice() == null) {
            return null;
        }

        // The list comes from ChannelUtil for the current device and is rebuilt on every call.
        return ChannelUtil.getChannelListNoZero(getDevice());
    }

    public ChannelModel getChannelModel(int index) {
        List<RSChannel> channelList = getChannelList();
        if (channelList == null) {
            return null;
        }
        // Bounds check: with 4 channels, indexes 0 to 3 return a model, while 4 or -1 return null.
        if (index < 0 || index >= channelList.size()) {
            return null;
        }

        return channelList.get(index).getModel();
    }

    public String getChannelName(int index) {
        // The model is looked up twice, and each lookup rebuilds the channel list.
        if (getChannelModel(index) == null) {
            return null;
        }

        return getChannelModel(index).getChannelName();
    }

    public SimpleDateFormat getDateFormat() {
        return dateFormat;
    }

    public RSDevice getDevice() {
        if (getRsChannel() != null) {
            return getRsChannel().getmDevice();
        }
        return null;
    }

    public AbstractFaceGroupInfoStrategy getGroupInfoStrategy() {
        // Built lazily from the application and this utility. release sets it back to null, so the
        // next call builds a new strategy for whichever device is then current.
        if (groupInfoStrategy == null) {
            groupInfoStrategy = GroupInfoStrategyFactory.build(DallaTiaApplication.getInstance(), FaceIntelligenceUtil.this);
        }
        return groupInfoStrategy;
    }

    /**
     * Read-once: after putJosn("k", v), the first getJsonValue("k") returns v and the next one
     * returns null.
     */
    public String getJsonValue(String key) {
        String value = jsonMap.get(key);
        jsonMap.remove(key);
        return value;
    }

    public RSChannel getRsChannel() {
        return currentChannel;
    }

    /**
     * Decodes the bytes as UTF-8 and reads the top-level "result" and "reason", with optString
     * giving "" when either is missing. A "failed" reply sets statusMessage to "failed:reason"
     * once, then gives each listener aiParamFailedCallback and shows one toast per listener. So
     * {"result":"failed","reason":"x"} with two listeners gives status "failed:x", two calls and
     * two toasts. Any other reply is dispatched to each listener through faceDataCallback, which
     * parses the text again for each one. Decode or JSON errors are only logged.
     */
    @Override
    public void human_face_param_data_callback(byte[] bytes) {
        try {
            String temp = new String(bytes, "UTF-8");
            LogUtil.d(TAG, "==========>> " + temp);

            JSONObject jsonObject = new JSONObject(temp);
            String result = jsonObject.optString("result");
            String reason = jsonObject.optString("reason");
            if (FAILED.equals(result)) {
                statusMessage.set(result + ":" + reason);
            }
            for (HumanFaceParamCallback.DataCallback dataCallback : dataCallbacks) {
                if (FAILED.equals(result)) {
                    LogUtil.d(TAG, "==========>>request error reason: " + reason);
                    dataCallback.aiParamFailedCallback(result, reason);
                    ToastUtils.showShort(R.string.FACE_FACES_SEARCHADDEDFACES_ERROR);
                    continue;
                }
                faceDataCallback(temp, dataCallback);
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            LogUtil.e(TAG, "=========>> " + e.toString());
        } catch (JSONException e) {
            e.printStackTrace();
            LogUtil.e(TAG, "=========>> " + e.toString());
        }
    }

    /**
     * Builds a new Gson on each call, with a type-hierarchy adapter so AIGetSnapedFacesCallback
     * and its subclasses go through the custom deserializer. A JsonSyntaxException is logged
     * together with the raw text, and the method returns null.
     */
    public static AIGetSnapedFacesCallback parseAIGetSnpedFaces(String result) {
        Gson gson = null;
        try {
            gson = new GsonBuilder().registerTypeHierarchyAdapter(AIGetSnapedFacesCallback.class, new AIGetSnapedFacesCallbackDeserializer()).create();
            return gson.fromJson(result, AIGetSnapedFacesCallback.class);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            LogUtil.e(TAG, result);
        }
        return null;
    }
    /**
     * Same pattern as parseAIGetSnpedFaces, but for snapped objects and their deserializer.
     */
    public static AIGetSnapedObjectsCallback parseAIGetSnpedObjects(String result) {
        Gson gson = null;
        try {
            gson = new GsonBuilder().registerTypeHierarchyAdapter(AIGetSnapedObjectsCallback.class, new AIGetSnapedObjectsCallbackDeserializer()).create();
            return gson.fromJson(result, AIGetSnapedObjectsCallback.class);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            LogUtil.e(TAG, result);
        }
        return null;
    }

    @Override
    public void human_face_param_status_callback(String status) {
        LogUtil.e(TAG, "=====>> human_face_param_status_callback:  " + status);
        if (statusCallback != null) {
            statusCallback.humanFaceParamStatusCallback(status);
        }
        if (!TextUtils.isEmpty(status)) {
            try {
                JSONObject jb = new JSONObject(status);

                // A missing "status" field gives "", which also counts as not successful.
                String result = jb.optString("status");
                statusMessage.set(result);
                if (!SUCCESS.equals(result)) {
                    // The error toast appears only while a channel is active, so status arriving
                    // after release shows nothing.
                    if (null != currentChannel) {
                        ToastUtils.showShort(R.string.FACE_DATA_SESSION_ERROR);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Overwrites any value not yet read under the same key.
     */
    public void putJosn(String key, String json) {
        jsonMap.put(key, json);
    }

    /**
     * Resets the channel, status text, strategy, listeners and JSON store. It does not stop the
     * SDK session, remove connectedCallback or clear resumePending. With currentChannel null, a
     * later foreground restart does nothing.
     */
    public void release() {
        currentChannel = null;
        statusMessage.set("");
        groupInfoStrategy = null;
        removeFaceParamCallbackParam();
        clearJsonMap();
    }

    public void removeFaceParamCallbackParam(HumanFaceParamCallback.DataCallback dataCallback) {
        dataCallbacks.remove(dataCallback);
    }

    /**
     * Sends using the listeners already registered. New-API devices are checked before the
     * connection, so they return rs_success even when offline, and nothing is sent.
     */
    public RSErrorCode sendHumanFaceParam(String jsonData) {
        LogUtil.i(TAG, "=============>> sendHumanFaceParam: " + jsonData);

        if (currentChannel == null || currentChannel.getmDevice() == null) {
            return RSErrorCode.rs_fail;
        }
        if (currentChannel.getmDevice().isNewApi()) {
            return RSErrorCode.rs_success;
        }

        if (!currentChannel.getmDevice().isConnected.get()) {
            return RSErrorCode.rs_fail;
        }

        return sdkHandler.sendHumanFaceParam(jsonData);
    }

    /**
     * Unlike the overload above, it checks the connection before the new-API check, so an offline
     * new-API device gets rs_fail. The listener is registered before sending so that a fast reply
     * finds it. It is removed again only on rs_fail; other codes leave it registered, and after a
     * reply it stays registered until the caller removes it.
     */
    public RSErrorCode sendHumanFaceParam(String jsonData, HumanFaceParamCallback.DataCallback dataCallback) {
        LogUtil.i(TAG, "=============>> sendHumanFaceParam: " + jsonData);
        if (TextUtils.isEmpty(jsonData)) {
            return RSErrorCode.rs_fail;
        }
        if (currentChannel == null || currentChannel.getmDevice() == null) {
            return RSErrorCode.rs_fail;
        }
        if (!currentChannel.getmDevice().isConnected.get()) {
            return RSErrorCode.rs_fail;
        }
        if (currentChannel.getmDevice().isNewApi()) {
            return RSErrorCode.rs_success;
        }
        addFaceParamDataCallBack(dataCallback);
        RSErrorCode retValue = sdkHandler.sendHumanFaceParam(jsonData);
        if (RSErrorCode.rs_fail == retValue) {
            removeFaceParamCallbackParam(dataCallback);
        }

        return retValue;
    }

    /**
     * Replaces the listener without any identity check, unlike clearStatusCallback.
     */
    public void setFaceParamStatusCallBack(HumanFaceParamCallback.StatusCallback statusCallback) {
        this.statusCallback = statusCallback;
    }

    /**
     * Rejects a null channel or device, then stops any previous session, including an SDK stop,
     * and stores the listener and channel. The channel stays stored even if the SDK start below
     * fails. New-API devices open no SDK session and report "success" at once. Other devices open
     * a session for the connection's device id, with this instance as the receiver of data and
     * status.
     */
    public RSErrorCode startHumanFaceParam(RSChannel rsChannel, HumanFaceParamCallback.StatusCallback statusCallback) {
        if (rsChannel == null || rsChannel.getmDevice() == null) {
            return RSErrorCode.rs_fail;
        }
        stopHumanFaceParamWithBackground();
        if (this.statusCallback != statusCallback) {
            this.statusCallback = statusCallback;
        }


        if (currentChannel != rsChannel) {
            currentChannel = rsChannel;
        }

        if (rsChannel.getmDevice().isNewApi()) {
            statusMessage.set(SUCCESS);
            return RSErrorCode.rs_success;
        }
        return sdkHandler.startHumanFaceParam(rsChannel.getmDevice().getmConnection().getDeviceId(), this);
    }

    /**
     * Full stop: it calls the SDK only for old-API devices, removes the reconnect listener, then
     * runs release. After this, both send overloads return rs_fail until startHumanFaceParam is
     * called again.
     */
    public RSErrorCode stopHumanFaceParam() {
        if (currentChannel == null || currentChannel.getmDevice() == null) {
            return RSErrorCode.rs_fail;
        }

        RSErrorCode retValue;
        if (currentChannel.getmDevice().isNewApi()) {
            retValue = RSErrorCode.rs_success;
        } else {
            retValue = sdkHandler.stopHumanFaceParam();
        }

        currentChannel.getmDevice().isConnected.removeOnPropertyChangedCallback(connectedCallback);
        release();
        return retValue;
    }

}
