/*
 * Backs the device's email notification settings screen: it loads the allowed ranges and the
 * current values from the device, turns them into setting rows, takes edits back by row position,
 * saves them and runs a send test. The range reply decides which rows exist, and the parameter
 * reply fills in their values; the rows are published through emailItemList. Edits go into
 * editParameter, while savedParameter holds the last loaded or saved copy, so comparing the two
 * tells whether anything changed. The row positions given in addSettingItem and addRecvEmailItem
 * are the same numbers setNewData switches on, so changing one means changing the other. A test
 * starts with a Start request and, when the device returns a test id, is polled with Query
 * requests until a result or a failure ends it.
 */
package com.dallatia.camviewplus.remotesetting.nat.sub.network.viewmodel;

import android.annotation.SuppressLint;
import android.app.Application;
import android.text.InputType;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.dallatia.camviewplus.R;
import com.dallatia.camviewplus.remotesetting.nat.sub.base.BaseRemoteSettingViewModel;
import com.dallatia.camviewplus.remotesetting.nat.sub.base.multiadapter.model.BaseSettingItem;
import com.dallatia.camviewplus.remotesetting.nat.sub.base.multiadapter.model.ButtonItem;
import com.dallatia.camviewplus.remotesetting.nat.sub.base.multiadapter.model.RemoteSettingEditTipsItem;
import com.dallatia.camviewplus.remotesetting.nat.sub.network.StringListTypeAdapter;
import com.dallatia.camviewplus.remotesetting.nat.sub.network.TransKeyHelper;
import com.dallatia.camviewplus.remotesetting.nat.sub.network.util.MultiItemBuilder;
import com.dallatia.camviewplus.remotesetting.nat.sub.system.user.ConfirmPasswordItem;
import com.dallatia.camviewplus.utils.ObjectCopier;
import com.dallatia.network.common.model.ApiResponse;
import com.dallatia.network.core.model.EncryptedPassword;
import com.dallatia.network.common.model.RequestWrapper;
import com.dallatia.network.api.service.EmailApi;
import com.dallatia.network.dallatia.bean.remotesetting.network.email.configuration.EmailParameter;
import com.dallatia.network.dallatia.bean.remotesetting.network.email.configuration.EmailRange;
import com.dallatia.network.dallatia.bean.remotesetting.network.email.configuration.EmailTestResponse;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Description：邮件配置
 */
public class RemoteSettingEmailViewModel extends BaseRemoteSettingViewModel<EmailParameter> {
    private final static String TAG = "RemoteSettingEmailViewModel";
    /**
     * Values sent as the email test flag: Start and Query go out from testEmailParameter, and
     * TEST_OK is compared, ignoring case, with the test state a Query reply reports.
     */
    public static final String TEST_START = "Start";
    public static final String TEST_STOP = "Stop";
    public static final String TEST_QUERY = "Query";
    public static final String TEST_OK = "Ok";
    /**
     * The rows built by buildEmailMultipleItems, in the order the range keys are iterated,
     * followed by the test button.
     */
    private final MutableLiveData<List<MultiItemEntity>> emailItemList = new MutableLiveData<>();
    /**
     * True only while the latest request sent by testEmailParameter was a Start; a Query or Stop
     * sets it back to false.
     */
    private final MutableLiveData<Boolean> isTestingStart = new MutableLiveData<>(false);
    /**
     * Text of the last finished or failed test: the success message, a message from matchErrorCode
     * or the generic failure text.
     */
    private final MutableLiveData<String> testingReason = new MutableLiveData<>();
    /**
     * Id the device returned for the running test; every Query request carries it so the device
     * knows which test to report.
     */
    private int testId;
    /**
     * The last enable value that setNewData acted on; it starts false and changes only in case 0
     * of setNewData.
     */
    private boolean emailEnabled = false;
    /**
     * The last encrypted password from applyTransKey, set again on editParameter before each test.
     */
    private EncryptedPassword encPassword;
    private EmailRange emailRange;
    /**
     * Working copy that setNewData edits and that save and test send; it is replaced on every
     * successful load.
     */
    private EmailParameter editParameter;
    /**
     * Snapshot of the values last loaded from or saved to the device, used to tell whether
     * editParameter has changed.
     */
    private EmailParameter savedParameter;
    /**
     * Polling started after a test Start, disposed when the test finishes, fails or the view model
     * is cleared.
     */
    private Disposable testSubscription;
    public final MutableLiveData<Boolean> isEnabledLive = new MutableLiveData<>(false);
    /**
     * The receiver rows are kept so setNewData can change their validation type while the user
     * types, without rebuilding the list.
     */
    RemoteSettingEditTipsItem recvEmailItem1;
    RemoteSettingEditTipsItem recvEmailItem2;
    RemoteSettingEditTipsItem recvEmailItem3;

    public RemoteSettingEmailViewModel(@NonNull Application application) {
        super(application);
    }

    @Override
    public void initData() {
        getEmailRangeAndParameter(false);
    }

    /**
     * With checkIp true the outcome goes to refreshResult: true once the rows are built, false on
     * any failure. With checkIp false only failures are reported, through loadFailed. If device is
     * null nothing is requested and loading stays true.
     */
    public void getEmailRangeAndParameter(boolean checkIp) {
        loading.setValue(true);
        if (device != null) {
            // The range is parsed on the main thread before flatMap requests the parameters, so
            // emailRange is always set before buildEmailMultipleItems iterates its keys. Both
            // requests run on the io scheduler.
            EmailApi.getEmailRange(context, device.getApiLoginInfo())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnNext(json -> parseEmailRange(json))
                    .observeOn(Schedulers.io())
                    .flatMap(json -> fetchEmailParameter(json))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<ApiResponse<EmailParameter>>() {
                        @Override
                        public void onSubscribe(Disposable disposable) {

                        }

                        @Override
                        public void onNext(ApiResponse<EmailParameter> response) {
                            // A reply without a result or without data counts as a failed load,
                            // and loading is cleared here because onComplete may not follow.
                            if (response.getResult() == null || response.getData() == null) {
                                loading.setValue(false);
                                if (checkIp) {
                                    refreshResult.setValue(false);
                                } else {
                                    loadFailed.setValue(true);
                                }
                                return;
                            }

                            if (response.getData() != null) {
                                editParameter = response.getData();
                                // The copy is taken before any edit, so checkDataChanged is false
                                // right after a load.
                                savedParameter = ObjectCopier.copy(editParameter);
                                buildEmailMultipleItems(editParameter, checkIp);
                            } else {
                                if (checkIp) {
                                    refreshResult.setValue(false);
                                } else {
                                    loadFailed.setValue(true);
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Any error in either request, or in parsing the range, ends up here.
                            loading.setValue(false);
                            if (checkIp) {
                                refreshResult.setValue(false);
                            } else {
                                loadFailed.setValue(true);
                            }
                        }

                        @Override
                        public void onComplete() {
                            loading.setValue(false);
                        }
                    });
        }
    }
    private void parseEmailRange(String json) throws Exception {
        // A parse failure throws inside doOnNext and reaches onError, so the parameter request is
        // never made.
        emailRange = com.dallatia.network.common.util.GsonUtils.getGson().fromJson(json, EmailRange.class);
    }

    private ObservableSource fetchEmailParameter(String json) throws Exception {
        // The json argument is not used: the range has already been stored by parseEmailRange, and
        // this only starts the second request.
        return EmailApi.getEmailParameter(context, device.getApiLoginInfo());
    }


    @SuppressLint("NewApi")
    public void buildEmailMultipleItems(EmailParameter currentParameter, boolean checkIp) {
        List<MultiItemEntity> list = new ArrayList<>();
        emailRange.getData().keySet().forEach(key -> addSettingItem(list, currentParameter, key));


        // Position 11 has no case in setNewData; the button only starts a test and is disabled
        // whenever email is off.
        ButtonItem item = new ButtonItem(11, getString(R.string.IDS_TEST_EMAIL));
        item.setButtonClick(() -> startEmailTest());
        item.getDisable().setValue(!currentParameter.isEmailEnable());
        list.add(item);
        // postValue delivers the list on the main thread later, after refreshResult has been set.
        emailItemList.postValue(list);
        if (checkIp) {
            refreshResult.setValue(true);
        }
    }

    /**
     * Only the keys recvemail_1, recvemail_2 and recvemail_3 add a row, at positions 7, 8 and 9;
     * any other key is skipped. The last argument is the validation type: 0 when email is off or
     * the address is empty, otherwise 10, the same rule setNewData applies as the user types.
     */
    private void addRecvEmailItem(EmailParameter currentParameter, List<MultiItemEntity> list, String key) {
        switch (key) {
            case "recvemail_1":
                // For example, with email enabled and receiver 1 empty, the row is enabled and
                // gets validation type 0; once an address is typed, setNewData switches it to 10.
                recvEmailItem1 = (RemoteSettingEditTipsItem) MultiItemBuilder.buildMultiTipsItem(key, 7, getString(R.string.IDS_RECEIVER) + "1", currentParameter.getRecvemail().getRecvEmail1(), !currentParameter.isEmailEnable(), 127, InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD, !currentParameter.isEmailEnable() ? 0 : (TextUtils.isEmpty(currentParameter.getRecvemail().getRecvEmail1()) ? 0 : 10));
                list.add(recvEmailItem1);
                break;
            case "recvemail_2":
                recvEmailItem2 = (RemoteSettingEditTipsItem) MultiItemBuilder.buildMultiTipsItem(key, 8, getString(R.string.IDS_RECEIVER) + "2", currentParameter.getRecvemail().getRecvEmail2(), !currentParameter.isEmailEnable(), 127, InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD, !currentParameter.isEmailEnable() ? 0 : (TextUtils.isEmpty(currentParameter.getRecvemail().getRecvEmail2()) ? 0 : 10));
                list.add(recvEmailItem2);
                break;
            case "recvemail_3":
                recvEmailItem3 = (RemoteSettingEditTipsItem) MultiItemBuilder.buildMultiTipsItem(key, 9, getString(R.string.IDS_RECEIVER) + "3", currentParameter.getRecvemail().getRecvEmail3(), !currentParameter.isEmailEnable(), 127, InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD, !currentParameter.isEmailEnable() ? 0 : (TextUtils.isEmpty(currentParameter.getRecvemail().getRecvEmail3()) ? 0 : 10));
                list.add(recvEmailItem3);
                break;
        }
    }

    /**
     * Parses a range "items" value: a JSON object becomes a map of item data, a JSON array a list of strings.
     */
    public Object parseJsonObjectOrArray(String jsonString) {
        JsonParser parser = new JsonParser();
        JsonElement element = parser.parse(jsonString);

        // Range items are sent either as an object of named entries, as for recvemail, or as a
        // plain list of choices, as for encryption and interval_time.
        if (element.isJsonObject()) {
            Map<String, EmailRange.ItemData> map = GsonUtils.fromJson(jsonString, new TypeToken<Map<String, EmailRange.ItemData>>() {
            }.getType());
            return map;
        } else if (element.isJsonArray()) {
            Type listType = new TypeToken<List<String>>() {
            }.getType();
            Gson gson = com.dallatia.network.common.util.GsonUtils.getGson();
            // A builder copy of the shared Gson is used, so the StringListTypeAdapter is
            // registered only for this parse and the shared instance stays unchanged.
            gson = gson.newBuilder().registerTypeAdapter(listType, new StringListTypeAdapter()).create();
            List<String> list = gson.fromJson(jsonString, listType);
            return list;
        }
        // A JSON primitive or a JSON null gives null, and the callers then add no row for that
        // key.
        return null;
    }

    /**
     * Sends the edited settings only when they differ from savedParameter. On success the snapshot
     * is updated, so a second save with no edits shows success without a request.
     */
    public void saveEmailParameter() {
        // These checks apply only while email is enabled. Saving stops if the device flags the
        // password empty and no new one was typed, or if all three receiver addresses are empty.
        if (editParameter.isEmailEnable()) {
            // isPasswordEmpty can be null, and the null check keeps the unboxing from throwing; a
            // null flag skips the password check.
            if (editParameter.isPasswordEmpty() != null && editParameter.isPasswordEmpty() && editParameter.getPassword().isEmpty()) {
                ToastUtils.showShort(R.string.IDS_NO_PASSWORD);
                return;
            }

            if (StringUtils.isEmpty(editParameter.getRecvemail().getRecvEmail1()) && StringUtils.isEmpty(editParameter.getRecvemail().getRecvEmail2()) && StringUtils.isEmpty(editParameter.getRecvemail().getRecvEmail3())) {
                ToastUtils.showShort(R.string.IDS_RECEIVER_EMPTY);
                return;
            }
        }

        // When nothing changed, success is shown without contacting the device.
        if (editParameter.equals(savedParameter)) {
            ToastUtils.showShort(R.string.IDS_SAVE_SUCCESS);
            return;
        }

        this.loading.setValue(true);
        RequestWrapper<EmailParameter> requestWrapper = new RequestWrapper<>();
        // requestData works on a copy, so clearing the plain password for the request leaves
        // editParameter as the user typed it.
        requestWrapper.setData(requestData());
        EmailApi.setEmailParameter(context, requestWrapper, device.getApiLoginInfo()).subscribe(response -> onSaveResult(response), error -> {
            this.loading.setValue(false);
            ToastUtils.showShort(R.string.IDS_SAVE_FAILED);
        });
    }

    private void onSaveResult(ApiResponse response) throws Exception {
        this.loading.setValue(false);
        // Any result other than "success", including null, counts as a failed save and leaves
        // savedParameter unchanged, so checkDataChanged stays true.
        if ("success".equals(response.getResult())) {
            ToastUtils.showShort(R.string.IDS_SAVE_SUCCESS);
            // A new copy is taken so later edits to editParameter do not also change the snapshot.
            savedParameter = ObjectCopier.copy(editParameter);
        } else {
            ToastUtils.showShort(R.string.IDS_SAVE_FAILED);
        }
    }

    /**
     * position is the row number given when the rows are built, and value is what that row
     * produced: a Boolean for the switch and Strings for text and spinner rows.
     */
    public void setNewData(int position, Object value) {
        switch (position) {
            case 0://enable
                // The flag is stored even when the method returns early below, so the request data
                // follows the switch in every case.
                editParameter.setEmailEnable((boolean) value);
                // The list is rebuilt only when the value differs from emailEnabled, because
                // rebuilding is what enables or disables every other row and the test button.
                if (emailEnabled == ((boolean) value)) {
                    return;
                }
                emailEnabled = (boolean) value;
                editParameter.setEmailEnable((boolean) value);
                buildEmailMultipleItems(editParameter, false);

                break;
            case 1:
                editParameter.setEncryption((String) value);
                break;
            case 2:
                try {
                    // Text that is not a whole number, such as an empty field, leaves the previous
                    // port in editParameter.
                    editParameter.setSmtpPort(Integer.parseInt((String) value));
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                break;
            case 3:
                editParameter.setSmtpServer((String) value);
                break;
            case 4:
                editParameter.setUsername((String) value);
                break;
            case 5:
                String password = (String) value;
                editParameter.setPassword(password);
                // The plain password is stored at once. The trans key arrives later through
                // applyTransKey. When a device that takes passwords encrypted gives no key for a
                // typed password, the previous encrypted password is cleared and a failure is
                // shown. An empty one, as the row shows at load, gets no key and changes nothing.
                TransKeyHelper.getTransKey(context, device.getApiLoginInfo(), password)
                        .subscribe(encPassword -> applyTransKey(encPassword), error -> {
                            if (device.getApiLoginInfo().isPasswordEnc() && !TextUtils.isEmpty(password)) {
                                this.encPassword = null;
                                editParameter.setBaseEncPassword(null);
                                ToastUtils.showShort(R.string.IDS_SAVE_FAILED);
                            }
                        });
                break;
            case 6:
                editParameter.setSender((String) value);
                break;
            case 7:
                editParameter.getRecvemail().setRecvEmail1((String) value);
                // The validation type follows the same rule used when the row was built: 0 when
                // email is off or the field is empty, otherwise 10.
                recvEmailItem1.setRegexType(!editParameter.isEmailEnable() ? 0 : (TextUtils.isEmpty((String) value) ? 0 : 10));
                break;
            case 8:
                editParameter.getRecvemail().setRecvEmail2((String) value);
                recvEmailItem2.setRegexType(!editParameter.isEmailEnable() ? 0 : (TextUtils.isEmpty((String) value) ? 0 : 10));
                break;
            case 9:
                editParameter.getRecvemail().setRecvEmail3((String) value);
                recvEmailItem3.setRegexType(!editParameter.isEmailEnable() ? 0 : (TextUtils.isEmpty((String) value) ? 0 : 10));
                break;
            case 10:
                try {
                    // The spinner shows each interval with the minute text appended, so that text
                    // is removed before parsing; for example, choice "5" shows as 5 followed by
                    // the minute text, which is stripped back to "5" and stored as 5. A label that
                    // still does not parse leaves the old interval.
                    editParameter.setIntervalTime(Integer.parseInt(((String) value).replace(getString(R.string.IDS_MINUTE), "")));
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                break;
        }

    }

    /**
     * The edited settings as a request sends them: a device that takes passwords encrypted gets
     * the password only in base_enc_password, as on the wireless and PPPoE pages.
     */
    private EmailParameter requestData() {
        // The copy lets the password be cleared for the request without losing it from
        // editParameter.
        EmailParameter data = ObjectCopier.copy(editParameter);
        if (device.getApiLoginInfo().isPasswordEnc()) {
            data.setPassword(null);
        }
        return data;
    }

    private void applyTransKey(EncryptedPassword encPassword) throws Exception {
        // Kept in the field as well, because testEmailParameter sets it on editParameter again
        // before each test.
        this.encPassword = encPassword;
        editParameter.setBaseEncPassword(encPassword);
    }

    private void startEmailTest() {
        testEmailParameter(TEST_START);
    }

    private void queryTestState(Long aLong) throws Exception {
        testEmailParameter(TEST_QUERY);
    }


    /**
     * Unlike saving, the password and receiver checks run here whether or not email is enabled.
     * Start sends the full edited settings, Query sends only the flag and testId, and Stop ends
     * polling and sends a request with no data set.
     */
    public void testEmailParameter(String tag) {

        if (editParameter.isPasswordEmpty() != null && editParameter.isPasswordEmpty() && editParameter.getPassword().isEmpty()) {
            ToastUtils.showShort(R.string.IDS_NO_PASSWORD);
            return;
        }
        if (StringUtils.isEmpty(editParameter.getRecvemail().getRecvEmail1()) && StringUtils.isEmpty(editParameter.getRecvemail().getRecvEmail2()) && StringUtils.isEmpty(editParameter.getRecvemail().getRecvEmail3())) {
            ToastUtils.showShort(R.string.IDS_RECEIVER_EMPTY);
            return;
        }
        // postValue is used so the flag is set whichever thread calls this method.
        isTestingStart.postValue(TEST_START.equals(tag));
        if (encPassword != null) {
            editParameter.setBaseEncPassword(encPassword);
        }
        // The flag is set only on the request data, not on editParameter.

        RequestWrapper<EmailParameter> requestWrapper = new RequestWrapper<>();
        // A Query carries only the flag and the test id, not the edited settings, since the device
        // already holds the test started by Start.
        if (TEST_QUERY.equals(tag)) {
            EmailParameter newParameter = new EmailParameter();
            newParameter.setEmailTestFlag(tag);
            newParameter.setTestId(testId);
            requestWrapper.setData(newParameter);
        } else if (TEST_START.equals(tag)) {
            EmailParameter data = requestData();
            data.setEmailTestFlag(tag);
            requestWrapper.setData(data);
        }
        if (TEST_STOP.equals(tag) && testSubscription != null) {
            testSubscription.dispose();
        }
        EmailApi.testEmailParameter(context, requestWrapper, device.getApiLoginInfo()).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> handleTestResult(tag, response), error -> {
                    if (testSubscription != null) {
                        testSubscription.dispose();
                    }
                    testingReason.setValue(getString(R.string.IDS_TESTEMAIL_RET12));
                });

    }

    /**
     * A started test returning a test id is polled every 3 seconds until it fails or reports "Ok".
     */
    private void handleTestResult(String tag, ApiResponse response) throws Exception {

        if (TEST_START.equals(tag)) {

            // A successful Start with no test id is taken as a finished test and shows the success
            // text; with a test id the result is polled instead.
            if ("success".equals(response.getResult())) {
                if (response.getData() == null || ((EmailTestResponse) response.getData()).getTestId() == null) {
                    if ("failed".equals(response.getResult())) {
                        testingReason.setValue(matchErrorCode(response.getErrorCode()));
                        if (testSubscription != null) {
                            testSubscription.dispose();
                        }
                    } else if ("success".equals(response.getResult())) {
                        testingReason.setValue(getString(R.string.IDS_TESTEMAIL_RET0));
                        if (testSubscription != null) {
                            testSubscription.dispose();
                        }
                    }
                } else {
                    testId = ((EmailTestResponse) response.getData()).getTestId();
                    // Polling starts 3 seconds after the start reply. Each tick sends a Query
                    // carrying testId. Ticks are moved to the main thread, where the edits are
                    // made, and any earlier polling is ended first.
                    if (testSubscription != null) {
                        testSubscription.dispose();
                    }
                    testSubscription = Observable.interval(3, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(aLong -> queryTestState(aLong));
                }

            } else if ("failed".equals(response.getResult())) {
                // A failed Start shows the mapped error, and no polling was started for this test.
                testingReason.setValue(matchErrorCode(response.getErrorCode()));
            }
        } else if (TEST_QUERY.equals(tag)) {
            // A failed Query ends polling with the mapped error. A successful one ends it only
            // when the state is "Ok", compared ignoring case; any other state leaves the next tick
            // to ask again.
            if ("failed".equals(response.getResult())) {
                testingReason.setValue(matchErrorCode(response.getErrorCode()));
                if (testSubscription != null) {
                    testSubscription.dispose();
                }
            } else if ("success".equals(response.getResult())) {
                if (!TextUtils.isEmpty(((EmailTestResponse) response.getData()).getTestState()) && TEST_OK.equalsIgnoreCase(((EmailTestResponse) response.getData()).getTestState())) {
                    testingReason.setValue(getString(R.string.IDS_TESTEMAIL_RET0));
                    if (testSubscription != null) {
                        testSubscription.dispose();
                    }
                }
            }
        }
    }

    /**
     * Several device codes share one message, and unknown codes, or none, fall back to a generic
     * text.
     */
    public String matchErrorCode(String errorCode) {
        // String.valueOf turns a null code into "null", which is matched by no case, so a missing
        // code gets the generic text instead of throwing. For example, "user_auth_failed" and
        // "email_invalid_user_psw" both map to the same user and password message.
        switch (String.valueOf(errorCode)) {
            case "data_error":
                return getString(R.string.IDS_TESTEMAIL_RETERROR);
            case "param_error":
                return getString(R.string.IDS_PARAM_ERROR);
            case "email_invalid_user_psw":
            case "user_auth_failed":
                return getString(R.string.IDS_TESTEMAIL_RET7);
            case "connect_server_err":
                return getString(R.string.IDS_TESTEMAIL_RET2);
            case "check_smtp_port":
                return getString(R.string.IDS_TESTEMAIL_RET4);
            case "net_unreachable_or_dns_wrong":
            case "email_network_error":
                return getString(R.string.IDS_TESTEMAIL_RET1);
            case "tls_ssl_handshake_err":
                return getString(R.string.IDS_TESTEMAIL_RET3);
            case "email_connect_err":
                return getString(R.string.IDS_TESTEMAIL_RET11);
            default:
                return getString(R.string.IDS_TESTEMAIL_RET12);
        }
    }


    /**
     * Builds the row for one range key; each row's position number is the case setNewData handles
     * for it, and keys not listed here add nothing. The range values are written to JSON and read
     * back as EmailRange.ItemData so each one can be read as typed data.
     */
    private void addSettingItem(List<MultiItemEntity> list, EmailParameter parameter, String key) {
        BaseSettingItem baseSettingItem = null;
        int spinnerType;
        EmailRange.ItemData data;
        Object items;
        List<String> spinnerItems;
        int defaultSelected;
        List<String> listShow;
        int value;
        switch (key) {
            case "email_enable":
                baseSettingItem = MultiItemBuilder.buildMultiSwitchItem(key, 0, context.getString(R.string.IDS_EMAIL), parameter.isEmailEnable());
                break;
            case "smtp_server":
                // Rows other than the enable switch are disabled while email is off, and their
                // validation type is then 0 instead of the field's own type.
                baseSettingItem = MultiItemBuilder.buildMultiTipsItem(key, 3, getString(R.string.IDS_SMTP_SERVER), parameter.getSmtpServer(), !parameter.isEmailEnable(), 127, InputType.TYPE_CLASS_TEXT, !parameter.isEmailEnable() ? 0 : 11);
                break;
            case "smtp_port":
                data = GsonUtils.fromJson(GsonUtils.toJson(emailRange.getData().get(key)), EmailRange.ItemData.class);
                // The range maximum is passed both as the length argument and to setMax, and
                // setMin takes the range minimum, so the typed port is checked against the
                // device's limits.
                RemoteSettingEditTipsItem tipsItem = (RemoteSettingEditTipsItem) MultiItemBuilder.buildMultiTipsItem(key, 2, getString(R.string.IDS_SMTP_PORT), String.valueOf(parameter.getSmtpPort()), !parameter.isEmailEnable(), data.getMax(), InputType.TYPE_CLASS_NUMBER, 9);
                baseSettingItem = tipsItem;
                tipsItem.setMax(data.getMax());
                tipsItem.setMin(data.getMin());
                break;
            case "encryption":
                spinnerType = 1;
                data = GsonUtils.fromJson(GsonUtils.toJson(emailRange.getData().get(key)), EmailRange.ItemData.class);
                items = parseJsonObjectOrArray(data.getItems().toString());
                if (items instanceof List) {
                    spinnerItems = (List<String>) items;
                    // indexOf gives -1 when the device's current value is not among the choices,
                    // and that index is passed on as the selection.
                    defaultSelected = spinnerItems.indexOf(parameter.getEncryption());
                    baseSettingItem = MultiItemBuilder.buildMultiSpinnerItem(key, spinnerType, getString(R.string.IDS_ENCRYPTION), spinnerItems, !parameter.isEmailEnable(), defaultSelected);
                }
                break;
            case "sender":
                baseSettingItem = MultiItemBuilder.buildMultiEditItem(key, 6, getString(R.string.IDS_SENDER), parameter.getSender(), !parameter.isEmailEnable(), 127, InputType.TYPE_CLASS_TEXT);
                break;
            case "username":
                baseSettingItem = MultiItemBuilder.buildMultiTipsItem(key, 4, getString(R.string.IDS_USERNAME), parameter.getUsername(), !parameter.isEmailEnable(), 127, InputType.TYPE_CLASS_TEXT, !parameter.isEmailEnable() ? 0 : 7);
                break;
            case "password":
                // The password row is the one row not built through MultiItemBuilder; it shows the
                // loaded password and follows the same disabled rule as the others.
                baseSettingItem = new ConfirmPasswordItem(5, getString(R.string.IDS_PASSWORD));
                baseSettingItem.getLabelValue().setValue(parameter.getPassword());
                baseSettingItem.getDisable().setValue(!parameter.isEmailEnable());
                break;
            case "interval_time":
                spinnerType = 10;
                data = GsonUtils.fromJson(GsonUtils.toJson(emailRange.getData().get(key)), EmailRange.ItemData.class);
                items = parseJsonObjectOrArray(data.getItems().toString());
                if (items != null && items instanceof List) {
                    spinnerItems = (List<String>) items;
                    listShow = new ArrayList<>();
                    for (String item : spinnerItems) {
                        listShow.add(item + getString(R.string.IDS_MINUTE));
                    }
                    // The selection is found in the raw choices, not the display labels; for
                    // example, an interval of 5 matches the choice "5", while a value not offered
                    // gives -1.
                    value = spinnerItems.indexOf(String.valueOf(parameter.getIntervalTime()));
                    baseSettingItem = MultiItemBuilder.buildMultiSpinnerItem(key, spinnerType, getString(R.string.IDS_INTERVAL), listShow, !parameter.isEmailEnable(), value);
                }
                break;
            case "recvemail":
                data = GsonUtils.fromJson(GsonUtils.toJson(emailRange.getData().get(key)), EmailRange.ItemData.class);
                items = parseJsonObjectOrArray(data.getItems().toString());
                // recvemail items form an object whose keys name the receiver slots, and each key
                // is passed to addRecvEmailItem.
                if (items != null && items instanceof Map) {
                    Map<String, Object> map = (Map<String, Object>) items;
                    map.keySet().forEach(key1 -> addRecvEmailItem(parameter, list, key1));
                }
                break;
        }
        if (baseSettingItem != null) {
            list.add(baseSettingItem);
        }
    }

    public boolean checkDataChanged() {
        // Uses EmailParameter.equals against the last loaded or saved snapshot.
        return !editParameter.equals(savedParameter);
    }

    public MutableLiveData<List<MultiItemEntity>> getEmailItemList() {
        return emailItemList;
    }


    public MutableLiveData<Boolean> getIsTestingStart() {
        return isTestingStart;
    }

    public MutableLiveData<String> getTestingReason() {
        return testingReason;
    }

    /**
     * A test still polled when the screen closes is no longer asked about.
     */
    @Override
    protected void onCleared() {
        // Disposing stops the interval, so no further Query requests are sent after the screen's
        // view model is gone.
        if (testSubscription != null) {
            testSubscription.dispose();
        }
    }
}
