/*
 * Backs a smart-home binding screen for one device. It holds the user name, bind flag and
 * main-stream choice in data-binding observables, which are filled from the device and sent back
 * to it. setSmartHomeType reads the Google or Amazon page and setSmartInfo writes it, each taking
 * one of two paths chosen by device.isNewApi(): Rx calls through SmartHomeApi, or JSON messages
 * through RSRemoteSetting, whose set replies come back via async_set_json_callback. setDevice must
 * be called before any read or write, since both dereference device. Progress-bar show and dismiss
 * requests and some screen actions are posted as ActionEvents on the default EventBus.
 */
package com.dallatia.camviewplus.serverlist.smarthome;

import android.annotation.SuppressLint;
import android.content.Context;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.dallatia.camviewplus.R;
import com.dallatia.camviewplus.functions.RSRemoteSetting;
import com.dallatia.camviewplus.model.data.ActionEvent;
import com.dallatia.camviewplus.model.data.RSDefine;
import com.dallatia.camviewplus.model.data.RSDevice;
import com.dallatia.camviewplus.serverlist.smarthome.bean.BindingBean;
import com.dallatia.camviewplus.serverlist.smarthome.bean.SmartHomeInfoResponseBean;
import com.dallatia.camviewplus.serverlist.smarthome.bean.SmartHomeRequestBean;
import com.dallatia.camviewplus.utils.LogUtil;
import com.dallatia.network.aisetting.SmartHomeApi;
import com.dallatia.network.common.model.ApiResponse;
import com.dallatia.network.common.model.RequestWrapper;
import com.dallatia.network.dallatia.bean.SmartHomePageGetRequest;
import com.dallatia.network.dallatia.bean.SmartHomePageGetResponse;
import com.dallatia.network.dallatia.bean.SmartHomePageSetRequest;
import com.dallatia.sdkwrapper.callback.AsyncJsonCallback;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;
import io.reactivex.schedulers.Schedulers;

public class SmartHomeViewModel implements AsyncJsonCallback {

	private static final String TAG = "SmartHomeViewModel";

	/**
	 * Operation codes passed to setSmartInfo and kept in pendingOperation; setSmartInfo treats any
	 * value other than the first two as an apply.
	 */
	public static final int BIND_OPERATION = 0;
	public static final int UNBIND_OPERATION = 1;
	public static final int APPLY_OPERATION = 2;

	/**
	 * msgType values of the legacy JSON messages; parseResult acts only on the activeSmarthome
	 * reply.
	 */
	public static final String MSG_GET_SMARTHOME_INFO = "getSmarthomeInfo";
	public static final String MSG_ACTIVE_SMARTHOME = "activeSmarthome";

	public static final String TYPE_GOOGLE = "Google";
	public static final String TYPE_AMAZON = "Amazon";
	/**
	 * Lower-case command names go into legacy BindingBean requests and the capitalised ones into
	 * new-API set requests; Apply is used by both.
	 */
	public static final String OPERATE_BIND = "bind";
	public static final String OPERATE_BIND_UPPER = "Bind";
	public static final String OPERATE_UNBIND_UPPER = "UnBind";
	public static final String OPERATE_UNBIND = "unbind";
	public static final String OPERATE_APPLY = "Apply";
	public static final String RESULT_SUCCESS = "success";

	/**
	 * Screen-stream names of the new API; setSmartInfo maps streamType 0 to Mainstream and any
	 * other value to Substream.
	 */
	public static final String STREAM_SUB = "Substream";
	public static final String STREAM_MAIN = "Mainstream";

	/**
	 * Bound to the view and written from device replies, so the screen shows the last state read
	 * or confirmed.
	 */
	public final ObservableBoolean bindEnabled = new ObservableBoolean(false);
	public final ObservableField<String> userName = new ObservableField<>("");
	public final ObservableBoolean mainStreamChecked = new ObservableBoolean(false);

	private final Context context;
	private RSDevice device;
	/**
	 * 0 selects the main stream and 1 the sub stream; the legacy request sends it as its decimal
	 * string, for example "1".
	 */
	private int streamType = 1;
	/**
	 * 0 for Google and 1 for Amazon; any other value leaves the page type unset in both read and
	 * write requests.
	 */
	private int smartHomeType = 0;
	/**
	 * Account to bind; a bind request is abandoned while it is empty.
	 */
	private String email = "";
	/**
	 * Read by parseResult to tell what a legacy activeSmarthome reply answers; save and unBind
	 * assign it after issuing their request.
	 */
	private int pendingOperation = BIND_OPERATION;

	public SmartHomeViewModel(Context context) {
		this.context = context;
	}

	@SuppressLint("CheckResult")
	private void handleCallback(String s, Integer integer) throws Exception {
		EventBus.getDefault().post(new ActionEvent(RSDefine.ActionEventType.DisMissProgressBar));
		parseResult(s);
	}

	/**
	 * Emits true only when the range query succeeds. Otherwise no value is emitted (a failed
	 * query is passed on as an error), and fetchSmartHomeParameter is never reached.
	 */
	private void checkParameterRange(RequestWrapper wrapper, ObservableEmitter e) throws Exception {
		SmartHomeApi.getSmartHomePageParameterRange(context, wrapper, device.getApiLoginInfo()).subscribe(range -> {
			if (RESULT_SUCCESS.equals(range.getResult())) {
				e.onNext(true);
			}
		}, throwable -> e.onError(throwable));
	}

	@SuppressLint("CheckResult")
	private void getSmartInfo(int type) {
		// New-API devices are read in two steps, a range query and then the page parameters; other
		// devices take one legacy getParameter call.
		if (device.isNewApi()) {
			SmartHomePageGetRequest smartHomePageGetRequest = new SmartHomePageGetRequest();
			if (type == 0) {
				smartHomePageGetRequest.setSmartHomePage(TYPE_GOOGLE);
			} else if (type == 1) {
				smartHomePageGetRequest.setSmartHomePage(TYPE_AMAZON);
			}
			RequestWrapper wrapper = new RequestWrapper();
			wrapper.setData(smartHomePageGetRequest);

			// Any error reported by the range query dismisses the progress bar and shows a
			// query-failed toast.
			Observable.create((ObservableOnSubscribe<Boolean>) e -> checkParameterRange(wrapper, e)).subscribe(aBoolean -> fetchSmartHomeParameter(wrapper, aBoolean), throwable -> {
				EventBus.getDefault().post(new ActionEvent(RSDefine.ActionEventType.DisMissProgressBar));
				ToastUtils.showShort(R.string.ALERT_QUERY_DATA_FAILED);
			});


		} else {
			SmartHomeRequestBean.Data data = new SmartHomeRequestBean.Data();
			if (type == 0) {
				data.setType(TYPE_GOOGLE);
			} else if (type == 1) {
				data.setType(TYPE_AMAZON);
			}
			SmartHomeRequestBean smartHomeRequestBean = new SmartHomeRequestBean();
			smartHomeRequestBean.setMsgType(MSG_GET_SMARTHOME_INFO);
			smartHomeRequestBean.setData(data);

			EventBus.getDefault().post(new ActionEvent(RSDefine.ActionEventType.ShowProgressBar));
			// The blocking getParameter call runs on an io thread and the reply is handled on the
			// main thread, where the observable fields are set for the view.
			Observable
					.create((ObservableOnSubscribe<String>) e -> sendParameterRequest(smartHomeRequestBean, e))
					.subscribeOn(Schedulers.io())
					.observeOn(AndroidSchedulers.mainThread())
					.subscribe(new Observer<String>() {
						@Override
						public void onSubscribe(Disposable d) {

						}

						@Override
						public void onNext(String response) {
							LogUtil.e(TAG, " smarthome info: " + response);
							// A reply of "err" is treated as a connection failure and clears the
							// bind flag.
							if (!"err".equals(response)) {
								SmartHomeInfoResponseBean smartHomeHomeResponseBean = GsonUtils.fromJson(response, SmartHomeInfoResponseBean.class);
								LogUtil.e(TAG, "response: " + smartHomeHomeResponseBean);
								userName.set(smartHomeHomeResponseBean.getData().getUser());
								String state = smartHomeHomeResponseBean.getData().getState();
								// Only an active binding sets the stream choice, where a
								// ScreenStream of 0 means main; unactived or unconnect clears the
								// flag, and any other state leaves both fields as they were.
								if ("actived".equals(state)) {
									bindEnabled.set(true);
									mainStreamChecked.set(smartHomeHomeResponseBean.getData().getScreenStream() == 0);
								} else if ("unactived".equals(state) || "unconnect".equals(state)) {
									bindEnabled.set(false);
								}
							} else {
								ToastUtils.showShort(R.string.SMARTHOME_CONNECT_DEVICE_FAIL);
								bindEnabled.set(false);
							}
						}

						@Override
						public void onError(Throwable e) {
							// Both termination paths dismiss the progress bar shown before
							// subscribing.
							EventBus.getDefault().post(new ActionEvent(RSDefine.ActionEventType.DisMissProgressBar));
						}

						@Override
						public void onComplete() {
							EventBus.getDefault().post(new ActionEvent(RSDefine.ActionEventType.DisMissProgressBar));
						}
					});
		}
	}

	@SuppressLint("CheckResult")
	private void fetchSmartHomeParameter(RequestWrapper wrapper, Boolean aBoolean) throws Exception {
		// checkParameterRange emits nothing but true, so this guard only matters if a false value
		// were ever emitted.
		if (aBoolean) {
			SmartHomeApi.getSmartHomePageParameter(context, wrapper, device.getApiLoginInfo()).subscribe(new Consumer<ApiResponse<SmartHomePageGetResponse>>() {
				@Override
				public void accept(ApiResponse<SmartHomePageGetResponse> response) throws Exception {
					if (RESULT_SUCCESS.equals(response.getResult())) {
						SmartHomePageGetResponse dataBean = response.getData();
						// A success with no data leaves the fields unchanged; a non-success result
						// clears only the bind flag.
						if (dataBean != null) {
							userName.set(dataBean.getUserName());
							bindEnabled.set(dataBean.getBindEnable());
							// Any ScreenStream other than Substream, including a missing one,
							// checks the main stream.
							mainStreamChecked.set(!STREAM_SUB.equals(dataBean.getScreenStream()));
						}
					} else {
						bindEnabled.set(false);
					}
				}
			}, throwable -> {
				EventBus.getDefault().post(new ActionEvent(RSDefine.ActionEventType.DisMissProgressBar));
				ToastUtils.showShort(R.string.ALERT_QUERY_DATA_FAILED);
			});
		}
	}

	@SuppressLint("CheckResult")
	private void sendParameterRequest(SmartHomeRequestBean smartHomeRequestBean, ObservableEmitter e) throws Exception {
		// The returned string is emitted once and the stream completed, which lets onComplete
		// dismiss the progress bar.
		String s = RSRemoteSetting.getParameter(device, 429, 900, GsonUtils.toJson(smartHomeRequestBean));
		e.onNext(s);
		e.onComplete();
	}

	@SuppressLint("CheckResult")
	private void handleSetResult(ApiResponse response) throws Exception {
		// A success re-reads the state from the device. A refusal leaves the view unchanged and
		// says so.
		EventBus.getDefault().post(new ActionEvent(RSDefine.ActionEventType.DisMissProgressBar));
		// smartHomeType is the page last chosen through setSmartHomeType, so the re-read refreshes
		// that same page.
		if (RESULT_SUCCESS.equals(response.getResult())) {
			getSmartInfo(smartHomeType);
		} else {
			ToastUtils.showShort(R.string.IDS_SAVE_FAILED);
		}
	}

	private void parseResult(String result) {
		try {
			// A reply with a msgType is read as an answer to an activeSmarthome request; one
			// without a msgType is checked only for a failed result.
			JSONObject jsonObject = new JSONObject(result);
			String msgType = jsonObject.optString("msgType");
			if (!"".equals(msgType)) {
				JSONObject dataObject = jsonObject.optJSONObject("data");
				String state = dataObject.optString("State");
				if (MSG_ACTIVE_SMARTHOME.equals(msgType)) {
					// optString gives an empty State when the key is absent, which matches no case
					// and changes nothing. Example: State "1" after unBind clears the user and the
					// bind flag and resets the stream to sub, while after save (APPLY_OPERATION)
					// it changes nothing.
					switch (state) {
						case "1":
							if (pendingOperation == BIND_OPERATION) {
								ToastUtils.showShort(R.string.IDS_SAVE_SUCCESS);
								bindEnabled.set(true);
								userName.set(email);
							} else if (pendingOperation == UNBIND_OPERATION) {
								ToastUtils.showShort(R.string.IDS_SAVE_SUCCESS);
								bindEnabled.set(false);
								userName.set("");
								onCheckSubStream();
							}
							break;
						case "0":
							// After a bind, "0" shows the other-user toast and displays the user
							// named in the reply, if it gives one.
							if (pendingOperation == BIND_OPERATION) {
								ToastUtils.showShort(R.string.SMARTHOME_BINDED_OTHER_USER);
								String user = dataObject.optString("User");
								if (!"".equals(user)) {
									userName.set(user);
								}
							} else if (pendingOperation == UNBIND_OPERATION) {
								LogUtil.e(TAG, "No bind user!");
								userName.set("");
							}
							break;
						case "2":
							ToastUtils.showShort(R.string.SMARTHOME_RESPOND_ERROR_NOTE);
							break;
						case "-1":
							ToastUtils.showShort(R.string.IDS_SAVE_FAILED);
							break;
					}
				}
			} else {
				if ("failed".equals(jsonObject.optString("result"))) {
					ToastUtils.showShort(R.string.IDS_SAVE_FAILED);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void async_set_json_callback(String result) {
		LogUtil.e(TAG, "async_set_json_callback: " + result);
		// observeOn hands the reply to the main thread, where handleCallback shows toasts and sets
		// the observable fields; the value 1 is only a trigger.
		Observable
				.just(1)
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(value -> handleCallback(result, value));
	}

	public void bind() {
		// Sends no request itself: it only posts GetSmartHomeAccount and records the pending bind
		// for parseResult.
		EventBus.getDefault().post(new ActionEvent(RSDefine.ActionEventType.GetSmartHomeAccount));
		pendingOperation = BIND_OPERATION;
	}

	public String getEmail() {
		return email;
	}

	public void onCheckMainStream() {
		EventBus.getDefault().post(new ActionEvent(RSDefine.ActionEventType.SetSmartHomeMainStream));
		// Unlike onCheckSubStream, this also posts SetSmartHomeMainStream; neither method sends
		// anything to the device until setSmartInfo runs.
		streamType = 0;
		mainStreamChecked.set(true);
	}

	public void onCheckSubStream() {
		streamType = 1;
		mainStreamChecked.set(false);
	}

	public void save() {
		EventBus.getDefault().post(new ActionEvent(RSDefine.ActionEventType.ShowProgressBar));
		// The progress bar shown here is dismissed by handleSetResult, by an error handler, or by
		// the legacy reply in handleCallback.
		setSmartInfo(APPLY_OPERATION);
		pendingOperation = APPLY_OPERATION;
	}

	public void setDevice(RSDevice device) {
		this.device = device;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	/**
	 * Takes the same codes as streamType (0 main, 1 sub) and sends nothing.
	 */
	public void setScreenStream(int streamType) {
		this.streamType = streamType;
	}

	/**
	 * 0 : google 1 : amazon
	 */
	public void setSmartHomeType(int type) {
		this.smartHomeType = type;
		// Stores the type first so a later setSmartInfo and the re-read after a save target the
		// same page.
		getSmartInfo(type);
	}

	@SuppressLint("CheckResult")
	@SuppressWarnings("all")
	public void setSmartInfo(int operation) {
		// Reads email, userName, bindEnabled, streamType and smartHomeType as they stand, so these
		// must be set before calling.
		if (device.isNewApi()) {
			SmartHomePageSetRequest smartHomePageSetRequest = new SmartHomePageSetRequest();
			if (smartHomeType == 0) {
				smartHomePageSetRequest.setSmartHomePage(TYPE_GOOGLE);
			} else if (smartHomeType == 1) {
				smartHomePageSetRequest.setSmartHomePage(TYPE_AMAZON);
			}
			smartHomePageSetRequest.setScreenStream(streamType == 0 ? STREAM_MAIN : STREAM_SUB);
			// A bind sends email as the account; an unbind overrides it with the user name
			// currently shown.
			smartHomePageSetRequest.setUserName(email);
			if (operation == BIND_OPERATION) {
				smartHomePageSetRequest.setOperate(OPERATE_BIND_UPPER);
				// An empty email ends a bind before anything is sent; only the progress bar is
				// dismissed here, while the legacy branch also shows a save-failed toast.
				if ("".equals(email)) {
					EventBus.getDefault().post(new ActionEvent(RSDefine.ActionEventType.DisMissProgressBar));
					return;
				}
			} else if (operation == UNBIND_OPERATION) {
				smartHomePageSetRequest.setUserName(userName.get());
				smartHomePageSetRequest.setOperate(OPERATE_UNBIND_UPPER);
			} else {
				smartHomePageSetRequest.setOperate(OPERATE_APPLY);
			}
			smartHomePageSetRequest.setBindEnable(bindEnabled.get());
			RequestWrapper wrapper = new RequestWrapper();
			// The set request is wrapped with version 1.1, unlike the read request, which sets no
			// version.
			wrapper.setVersion("1.1");
			wrapper.setData(smartHomePageSetRequest);

			SmartHomeApi.setSmartHomePageParameter(context, wrapper, device.getApiLoginInfo()).subscribe(apiResponse -> {
				handleSetResult(apiResponse);
			}, throwable -> {
				EventBus.getDefault().post(new ActionEvent(RSDefine.ActionEventType.DisMissProgressBar));
				ToastUtils.showShort(R.string.SMARTHOME_CONNECT_DEVICE_FAIL);
			});

		} else {
			BindingBean smartHomeRequestBean = new BindingBean();
			BindingBean.BindingDataBean data = new BindingBean.BindingDataBean();
			if (operation == BIND_OPERATION) {
				data.setCommand(OPERATE_BIND);
				if ("".equals(email)) {
					EventBus.getDefault().post(new ActionEvent(RSDefine.ActionEventType.DisMissProgressBar));
					ToastUtils.showShort(R.string.IDS_SAVE_FAILED);
					return;
				}
			} else if (operation == UNBIND_OPERATION) {
				data.setCommand(OPERATE_UNBIND);
			} else {
				data.setCommand(OPERATE_APPLY);
			}
			if (smartHomeType == 0) {
				data.setType(TYPE_GOOGLE);
			} else if (smartHomeType == 1) {
				data.setType(TYPE_AMAZON);
			}
			data.setUser(email);
			data.setScreenStream(streamType + "");
			smartHomeRequestBean.setMsgType(MSG_ACTIVE_SMARTHOME);
			smartHomeRequestBean.setData(data);
			LogUtil.d(TAG, "set: " + GsonUtils.toJson(smartHomeRequestBean));
			// The device reply arrives later through async_set_json_callback, with this object as
			// the callback; only a failure to send is handled here.
			int ret = RSRemoteSetting.asyncSetJson(device, GsonUtils.toJson(smartHomeRequestBean), this);
			if (RSDefine.RSErrorCode.valueOf(ret) != RSDefine.RSErrorCode.rs_success) {
				EventBus.getDefault().post(new ActionEvent(RSDefine.ActionEventType.DisMissProgressBar));
				ToastUtils.showShort(R.string.SMARTHOME_CONNECT_DEVICE_FAIL);
			}
		}
	}

	public void unBind() {
		EventBus.getDefault().post(new ActionEvent(RSDefine.ActionEventType.ShowProgressBar));
		// Unbind sends the shown user name on new-API devices but email on legacy ones.
		setSmartInfo(UNBIND_OPERATION);
		pendingOperation = UNBIND_OPERATION;
	}
}
