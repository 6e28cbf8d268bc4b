/*
 * Loads a device's image control settings and their allowed ranges for each channel, turns the
 * selected channel into a list of setting rows, writes row edits back into the loaded data and
 * sends it back to the device. loadData zips the range request with the value request, drops
 * channels that are not online, stores both results and calls genSettingItems, which also points
 * curChannelInfo and curChannelRangeInfo at the channel chosen by curChannelIndex. setItemData
 * writes each edit into curChannelInfo, the entry held in imageControlBean's channel map, so
 * saveData and saveDataAndReload send the edited bean as it stands. Only channel, fusion, enhance
 * regional and field angle edits post a rebuilt list. Schedule rows only record scheduleItemType,
 * which the schedule getter and setter read.
 */
package com.dallatia.camviewplus.remotesetting.nat.sub.imagecontrol;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.MapUtils;
import com.dallatia.camviewplus.R;
import com.dallatia.camviewplus.base.UiState;
import com.dallatia.camviewplus.model.data.RSDevice;
import com.dallatia.camviewplus.remotesetting.dialog.SettingValueUtils;
import com.dallatia.camviewplus.remotesetting.nat.sub.base.BaseRepository;
import com.dallatia.camviewplus.remotesetting.nat.sub.base.multiadapter.model.BaseSettingItem;
import com.dallatia.camviewplus.remotesetting.nat.sub.base.multiadapter.model.ButtonItem;
import com.dallatia.camviewplus.remotesetting.nat.sub.base.multiadapter.model.ChannelItem;
import com.dallatia.camviewplus.remotesetting.nat.sub.base.multiadapter.model.ClickItem;
import com.dallatia.camviewplus.remotesetting.nat.sub.base.multiadapter.model.DividerItem;
import com.dallatia.camviewplus.remotesetting.nat.sub.base.multiadapter.model.EditTimeItem;
import com.dallatia.camviewplus.remotesetting.nat.sub.base.multiadapter.model.SeekBarItem;
import com.dallatia.camviewplus.remotesetting.nat.sub.base.multiadapter.model.SpinnerItem;
import com.dallatia.camviewplus.remotesetting.nat.sub.base.multiadapter.model.SwitchItem;
import com.dallatia.camviewplus.utils.LogUtil;
import com.dallatia.camviewplus.utils.ObjectCopier;
import com.dallatia.network.aisetting.RemoteApi;
import com.dallatia.network.common.model.ApiError;
import com.dallatia.network.common.model.ApiResponse;
import com.dallatia.network.dallatia.bean.remotesetting.channel.imagecontrol.ImageControlBean;
import com.dallatia.network.dallatia.bean.remotesetting.channel.imagecontrol.ImageControlRange;
import com.dallatia.network.dallatia.bean.remotesetting.channel.imagecontrol.InfraredCorrBean;
import com.dallatia.network.dallatia.bean.remotesetting.schedules.ScheduleBean;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * ImageControl 业务逻辑数据仓库类
 */
public class ImageControlRepository extends BaseRepository<ImageControlRange, ImageControlBean> {
    /**
     * Tag passed to LogUtil.e for the load, save, reload and infrared correction failures logged
     * in this class.
     */
    private static final String LOG_TAG = "ImageControlRepository";

    /**
     * Allowed values for each channel, as last returned by the range request. genSettingItems
     * reads curChannelRangeInfo out of its channel map by channel key, so a successful load or
     * reload must have set it before any list is generated.
     */
    private ImageControlRange imageControlRange;
    /**
     * Current values for each channel, with non-online channels already removed by
     * removeOfflineChannels. It is the object that saveData and saveDataAndReload send, and row
     * edits reach it through curChannelInfo. While it is still null, both save methods report a
     * failure without making any request.
     */
    private ImageControlBean imageControlBean;
    /**
     * The values as last loaded or saved.
     */
    private ImageControlBean backupBean;

    //viewModel当前选中通道的序号
    private int curChannelIndex = 0;
    //当前选中通道的ImageControlBean的数据
    private ImageControlBean.ChannelInfo curChannelInfo;
    //当前选中通道的Range数据
    private ImageControlRange.ChannelInfoObj curChannelRangeInfo;

    /**
     * Picks which half of the paired daylight and night rows genDayLightOrNightItem builds: every
     * daylight row requires it to be true and every night row requires it to be false. It starts
     * true, so a channel with no camera param mode shows daylight rows on the first build.
     */
    private boolean isDaylight = true;

    /**
     * The schedule row last opened through setItemData: DAY_NIGHT_IR_CUT_SCHEDULE,
     * IMAGE_SETTING_SCHEDULE or WHITE_LIGHT_SCHEDULE. getChannelScheduleData and
     * setChannelScheduleData switch on it to choose which schedule list of the current channel
     * they read or replace. The initial -1 matches no ItemType constant, so until a schedule row
     * is opened the getter returns null and the setter stores nothing.
     */
    private int scheduleItemType = -1;

    /**
     * Passes the context and device to the base class. The inherited context and device fields are
     * what every RemoteApi call here sends, together with the device's login info. No request is
     * made until loadData is called.
     */
    public ImageControlRepository(Context context, RSDevice device) {
        super(context, device);
    }

    /**
     * Zip combiner for loadData. Both responses must report "success"; otherwise the exception
     * thrown here reaches the Observer's onError, and the UI gets an idle-fail state with the
     * message "Request Failed...". On success it replaces both stored models, stores a backup made
     * by ObjectCopier.copy, and builds the rows for the channel at curChannelIndex.
     */
    private List<BaseSettingItem<?>> handleLoadResult(ApiResponse rangeRes, ApiResponse beanRes) throws Exception {
        if (!"success".equals(rangeRes.getResult()) || !"success".equals(beanRes.getResult())) {
            throw new Exception("Request Failed...");
        }
        // The casts assume that the range response carries an ImageControlRange and that the value
        // response carries an ImageControlBean. The raw ApiResponse parameters do not check this
        // at compile time; a different payload type would fail here with a ClassCastException,
        // which zip also routes to onError.
        imageControlRange = (ImageControlRange) rangeRes.getData();
        imageControlBean = (ImageControlBean) beanRes.getData();
        // The backup is taken from the bean as it arrived, before any row edit can touch it
        // through curChannelInfo.
        backupBean = ObjectCopier.copy(imageControlBean);
        return genSettingItems();
    }

    /**
     * Zip combiner for the reload that follows a successful save. It applies the same success
     * check, storage, backup and row build as handleLoadResult. curChannelIndex is not reset, so
     * the rebuilt list stays on the channel that was selected before saving.
     */
    private List<BaseSettingItem<?>> handleReloadResult(ApiResponse rangeRes, ApiResponse beanRes) throws Exception {
        if (!"success".equals(rangeRes.getResult()) || !"success".equals(beanRes.getResult())) {
            throw new Exception("Request Failed...");
        }
        imageControlRange = (ImageControlRange) rangeRes.getData();
        imageControlBean = (ImageControlBean) beanRes.getData();
        backupBean = ObjectCopier.copy(imageControlBean);
        return genSettingItems();
    }

    /**
     * flatMap step of saveDataAndReload. When the device accepts the save, it records a new
     * backup, reports save success and returns a zipped reload of ranges and online-only values;
     * the rows of that reload reach the subscriber's onNext. When the device rejects the save, the
     * response is attached to a save-fail state and an error is returned, so no reload is
     * requested.
     */
    private ObservableSource<List<BaseSettingItem<?>>> saveThenReload(@NonNull MutableLiveData<UiState<ApiResponse<ApiError>>> saveResult, ApiResponse<ApiError> response) throws Exception {
        if ("success".equals(response.getResult())) {
            // The backup is taken from the bean exactly as it was sent, before the reload below
            // replaces imageControlBean with the device's fresh answer.
            backupBean = ObjectCopier.copy(imageControlBean);
            saveResult.setValue(UiState.newSaveSucceed());
            return Observable.zip(
                    RemoteApi.getPageRange(context, device.getApiLoginInfo()),
                    getPageDataOnlyOnline(),
                    (rangeRes, beanRes) -> handleReloadResult(rangeRes, beanRes));
        } else {
            // The device's response is attached so that whoever observes saveRes can inspect the
            // rejection, the same way saveData reports a rejected save.
            UiState<ApiResponse<ApiError>> state = UiState.newSaveFail();
            state.setData(response);
            saveResult.setValue(state);
            // The text "save failed" is compared literally in saveDataAndReload's onError to tell
            // a rejected save apart from a reload failure, so the two strings must stay equal.
            // Changing one of them alone would send rejected saves to reloadRes as idle-fail.
            return Observable.error(new Exception("save failed"));
        }
    }

    /**
     * 获取远程获取ImageControlBean数据，并移除不在线的通道
     */
    private Observable<ApiResponse<ImageControlBean>> getPageDataOnlyOnline() {
        // Both the first load and the reload after a save go through this method. As a result,
        // curChannelIndex, getCurChannel and the channel spinner count only the channels that
        // survive the filter, and the filtered channels are also left out of the bean that is
        // later saved.
        return RemoteApi.getPageData(context, device.getApiLoginInfo()).map(ImageControlRepository::removeOfflineChannels);
    }

    /**
     * 移除状态不是Online或带有原因的通道
     */
    private static ApiResponse<ImageControlBean> removeOfflineChannels(ApiResponse<ImageControlBean> response) throws Exception {
        // A response without data, or with data but no channel map, is returned unchanged, so a
        // failed result still reaches the zip combiner and its "success" check.
        if (response.getData() != null) {
            LinkedHashMap<String, ImageControlBean.ChannelInfo> channelInfo = response.getData().getChannelInfo();
            if (channelInfo != null) {
                // Entries are removed through the iterator because removing them from the
                // LinkedHashMap directly while iterating its entry set would throw
                // ConcurrentModificationException. The channels that remain keep their original
                // order.
                Iterator<Map.Entry<String, ImageControlBean.ChannelInfo>> iterator = channelInfo.entrySet().iterator();
                while (iterator.hasNext()) {
                    Map.Entry<String, ImageControlBean.ChannelInfo> entry = iterator.next();
                    // Trace: status "Offline" is removed here. A null status with a null reason is
                    // kept. Status "Online" with a reason set is removed by the next branch, and
                    // so is a null status with a reason set. A null status alone therefore counts
                    // as online.
                    if (entry.getValue().getStatus() != null && !"Online".equals(entry.getValue().getStatus())) {
                        iterator.remove();
                    } else if (entry.getValue().getReason() != null) {
                        iterator.remove();
                    }
                }
            }
        }
        return response;
    }

    /**
     * Copies the channel map's keys into a list and indexes it with curChannelIndex. Because the
     * map is a LinkedHashMap, this list has the same order as the channel spinner built in
     * genSettingItems; for example, keys [A, B] with index 1 give B. imageControlBean must already
     * be loaded.
     */
    public String getCurChannel() {
        List<String> keyList = new ArrayList<>(imageControlBean.getChannelInfo().keySet());
        return keyList.get(curChannelIndex);
    }

    /**
     * Returns the entry that genSettingItems picked from imageControlBean's channel map, or
     * whatever setCurChannelInfo stored after that. It is null until the first list has been
     * built.
     */
    public ImageControlBean.ChannelInfo getCurChannelInfo() {
        return curChannelInfo;
    }

    /**
     * Replaces the object that setItemData writes into. The next genSettingItems call points
     * curChannelInfo back at the map entry for curChannelIndex, so a replacement lasts only until
     * the list is rebuilt. Edits made to a replacement reach the saved bean only if it is the
     * map's own entry.
     */
    public void setCurChannelInfo(ImageControlBean.ChannelInfo channelInfo) {
        curChannelInfo = channelInfo;
    }

    /**
     * Range entry for the selected channel. genSettingItems sets it together with curChannelInfo,
     * from the same channel key.
     */
    public ImageControlRange.ChannelInfoObj getCurChannelRangeInfo() {
        return curChannelRangeInfo;
    }

    /**
     * Image setting value of the selected channel. It needs curChannelInfo, so a list must have
     * been built first.
     */
    public String getImageSetting() {
        return curChannelInfo.getImageSetting();
    }

    @Override
    public void copy(String srcChannel, List<String> dstChannels, MutableLiveData<UiState<List<BaseSettingItem<?>>>> result) {
    }

    /**
     * Combines the range request and the online-only value request with zip, which waits for one
     * emission from each and passes the pair to handleLoadResult. Success posts the generated rows
     * as an idle-succeed state. A failed request, a non-success result, or an exception while
     * building rows posts idle-fail with the exception's message. The subscription is added to the
     * inherited disposables collection.
     */
    @Override
    public void loadData(MutableLiveData<UiState<List<BaseSettingItem<?>>>> result) {
        Observable.zip(
                RemoteApi.getPageRange(context, device.getApiLoginInfo()),
                getPageDataOnlyOnline(),
                (rangeRes, beanRes) -> handleLoadResult(rangeRes, beanRes))
                .subscribe(new Observer<List<BaseSettingItem<?>>>() {
                    @Override
                    public void onError(Throwable e) {
                        LogUtil.e(LOG_TAG, "loadData Failed >>>" + e);
                        result.setValue(UiState.newIdleFail(e.getMessage()));
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(List<BaseSettingItem<?>> datas) {
                        // The rows already reflect curChannelIndex, which is 0 on a first load, so
                        // the first online channel is shown.
                        result.setValue(UiState.newIdleSucceed(datas));
                    }
                });
    }

    /**
     * Sends imageControlBean, including every edit setItemData has made through curChannelInfo,
     * and does not reload afterwards. result moves to save-doing before the request. It then moves
     * to save-succeed when the device answers "success", after the backup is refreshed, or to
     * save-fail carrying the response otherwise. A transport error gives save-fail with no data
     * attached.
     */
    @Override
    public void saveData(@NonNull MutableLiveData<UiState<ApiResponse<ApiError>>> result) {
        // With no loaded data there is nothing to send, so the failure is reported at once and
        // neither a request nor a doing state is issued.
        if (imageControlBean == null) {//检查数据是否为空
            result.setValue(UiState.newSaveFail());
            return;
        }
        result.setValue(UiState.newSaveDoing());
        RemoteApi.setPageData(context, device.getApiLoginInfo(), imageControlBean).subscribe(new Observer<ApiResponse<ApiError>>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {
                disposables.add(d);
            }
            @Override
            public void onNext(@NonNull ApiResponse<ApiError> response) {
                UiState<ApiResponse<ApiError>> state;
                if ("success".equals(response.getResult())) {
                    // The backup moves to the saved values only when the device accepted them; a
                    // rejected save leaves it at the previous load or save.
                    backupBean = ObjectCopier.copy(imageControlBean);
                    state = UiState.newSaveSucceed();
                    result.setValue(state);
                } else {
                    state = UiState.newSaveFail();
                    state.setData(response);
                    result.setValue(state);
                }
            }
            @Override
            public void onError(@NonNull Throwable e) {
                LogUtil.e(LOG_TAG, "saveData Failed >>>" + e);
                // Unlike a rejected save, a transport error carries no ApiResponse, so the fail
                // state has no data attached.
                result.setValue(UiState.newSaveFail());
            }
            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * Saves the same way as saveData, then, if the save succeeds, reloads ranges and values so
     * that reloadRes receives rows built from what the device now reports. saveRes carries the
     * outcome of the save and reloadRes the outcome of the reload. doOnError handles a transport
     * error of the save, saveThenReload handles the device's answer, and the Observer handles the
     * reload.
     */
    public void saveDataAndReload(@NonNull MutableLiveData<UiState<ApiResponse<ApiError>>> saveRes, MutableLiveData<UiState<List<BaseSettingItem<?>>>> reloadRes) {
        // Neither a request nor a reload is started in this case, and reloadRes is left untouched.
        if (imageControlBean == null) {//检查数据是否为空
            saveRes.setValue(UiState.newSaveFail());
            return;
        }
        saveRes.setValue(UiState.newSaveDoing());
        // doOnError sits before flatMap, so it sees only errors from the save request, not errors
        // from the reload that saveThenReload starts.
        RemoteApi.setPageData(context, device.getApiLoginInfo(), imageControlBean)
                .doOnError(e -> saveRes.setValue(UiState.newSaveFail()))
                .flatMap(response -> saveThenReload(saveRes, response))
                .subscribe(new Observer<List<BaseSettingItem<?>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(List<BaseSettingItem<?>> list) {
                        reloadRes.setValue(UiState.newIdleSucceed(list));
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A rejected save already set saveRes inside saveThenReload, so only a log
                        // line is written here. Any other error, including a transport error of
                        // the save request itself (which has already set saveRes to fail), is
                        // reported through reloadRes.
                        if ("save failed".equals(e.getMessage())) {
                            LogUtil.e(LOG_TAG, "saveData Failed >>>" + e);
                        } else {
                            LogUtil.e(LOG_TAG, "loadData Failed >>>" + e);
                            reloadRes.setValue(UiState.newIdleFail(e.getMessage()));
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Applies one row edit to the selected channel. The shared seekbar and spinner ids are told
     * apart by label text; all other rows are identified by their ItemType. content is the
     * SeekBarItem or SpinnerItem itself for the shared ids, a spinner position as an Integer for
     * choice rows, the value itself for sliders, a Boolean for the switch, or a String for the
     * start and end times.
     */
    @Override
    public void setItemData(int type, Object content, MutableLiveData<UiState<List<BaseSettingItem<?>>>> result, MutableLiveData<Boolean> isDataChanged) {
        String checkedValue;
        ImageControlBean.ChannelInfo.CameraParam param;
        // The 2D and 3D noise, enhancement, fusion ratio, fusion distance and trim sliders are all
        // created with the same remote_setting_seekbar_item id. The label text, resolved from the
        // same string resources used when the rows were built, is therefore the only thing that
        // tells them apart.
        if (type == R.id.remote_setting_seekbar_item) {
            SeekBarItem item1 = (SeekBarItem) content;
            String itemLabel = item1.getLabelText();
            if (StringUtils.getString(R.string.IDS_2D_NOISE_REDUCTION).equals(itemLabel)) {
                curChannelInfo.setDeNoising2DLevel(item1.getProgress().getValue());
            } else if (StringUtils.getString(R.string.IDS_3D_NOISE_REDUCTION).equals(itemLabel)) {
                curChannelInfo.setDeNoising3DLevel(item1.getProgress().getValue());
            } else if (StringUtils.getString(R.string.IDS_DETAIL_ENHANCEMENT).equals(itemLabel)) {
                curChannelInfo.setEnhancementLevel(item1.getProgress().getValue());
            } else if (StringUtils.getString(R.string.IDS_IMAGE_FUSION_RATIO).equals(itemLabel)) {
                curChannelInfo.setImagefusionLevel(item1.getProgress().getValue());
            } else if (StringUtils.getString(R.string.IDS_EDGE_FUSION_RATIO).equals(itemLabel)) {
                curChannelInfo.setEdgefusionLevel(item1.getProgress().getValue());
            } else if (StringUtils.getString(R.string.IDS_FUSION_DISTANCE).equals(itemLabel)) {
                curChannelInfo.setFusionDistance(item1.getProgress().getValue());
            } else if (StringUtils.getString(R.string.IDS_HORIZONTAL_TRIM).equals(itemLabel)) {
                curChannelInfo.setHorizontalTrim(item1.getProgress().getValue());
            } else if (StringUtils.getString(R.string.IDS_VERTICAL_TRIM).equals(itemLabel)) {
                curChannelInfo.setVerticaTrim(item1.getProgress().getValue());
            }
            // Slider edits never rebuild the list, since none of these values affects which rows
            // genSettingItems shows.
            return;
        }
        // The fusion, palette and enhance regional spinners share remote_setting_spinner_item and,
        // like the sliders above, are matched by label. Their rows were given the raw range lists
        // as items, so the checked position selects the stored value directly; for example, items
        // [A, B] with position 1 store B.
        if (type == R.id.remote_setting_spinner_item) {
            SpinnerItem item = (SpinnerItem) content;
            String label = item.getLabelText();
            // Fusion and enhance regional are joined into one string before the change so that the
            // comparison below detects a change in either of them; for example, F1/R1 both before
            // and after means nothing moved.
            String before = curChannelInfo.getFusion() + "/" + curChannelInfo.getEnhanceRegional();
            if (StringUtils.getString(R.string.IDS_FUSION).equals(label)) {
                curChannelInfo.setFusion(item.getItems().get(item.getCheckedPosition().getValue()));
            } else if (StringUtils.getString(R.string.IDS_PALETTE).equals(label)) {
                curChannelInfo.setPalette(item.getItems().get(item.getCheckedPosition().getValue()));
                // Palette affects no other row, so it returns before the comparison and never
                // rebuilds the list.
                return;
            } else if (StringUtils.getString(R.string.IDS_ENHANCE_REGIONAL_IMAGE).equals(label)) {
                curChannelInfo.setEnhanceRegional(item.getItems().get(item.getCheckedPosition().getValue()));
            } else {
                // A label that matches none of the three spinners leaves the bean unchanged and
                // posts nothing.
                return;
            }
            // Fusion decides whether the image fusion ratio, edge fusion ratio, fusion distance
            // and trim sliders appear; they appear only for "Details Overlay". Enhance regional
            // decides whether the area setting item appears; it appears only for "Customizations".
            // Both changes therefore rebuild the list so those items follow at once. The rows replay
            // their choice when shown, so a choice that changes nothing must not rebuild them again.
            if (before.equals(curChannelInfo.getFusion() + "/" + curChannelInfo.getEnhanceRegional())) {
                return;
            }
            result.setValue(UiState.newIdleSucceed(genSettingItems()));
            return;
        }
        // All other rows are identified by ItemType. Choice rows pass a spinner position, which is
        // looked up in the matching range list of curChannelRangeInfo; slider rows pass the value
        // itself. Every case returns, except CHANNEL and FIELD_ANGLE_ENABLE, which break out to
        // the rebuild at the end.
        switch (type) {
            case ItemType.CHANNEL://当前选择的通道
                // No rebuild happens when the same channel is picked again or content is not an
                // Integer. Once the index changes, genSettingItems re-points curChannelInfo and
                // curChannelRangeInfo, so later edits go to the new channel. Edits already made to
                // the previous channel stay in imageControlBean and are sent by the next save.
                if (content instanceof Integer && curChannelIndex != (Integer) content) {//当前选择的通道发生了变化
                    curChannelIndex = (Integer) content;
                } else {
                    return;
                }
                break;
            case ItemType.IR_CUT_MODE://识别补光切换 白天/夜晚
                // Maps the position back to a value: with a range list [AutoMode, ColorMode,
                // BlackWhiteMode], position 2 stores "BlackWhiteMode". The labels shown were
                // translated in the same order, so the raw value is what gets stored.
                checkedValue = curChannelRangeInfo.getItems().getIrCutMode().getItems().get((Integer) content);
                curChannelInfo.setIrCutMode(checkedValue);
                return;
            case ItemType.IMAGE_SETTING://图像设置
                // The range list holds raw names such as FullColorMode. genSettingItems showed
                // translated labels in the same order, so the position maps straight back to the
                // raw name stored here.
                checkedValue = curChannelRangeInfo.getItems().getImageSetting().getItems().get((Integer) content);
                curChannelInfo.setImageSetting(checkedValue);
                return;
            case ItemType.IR_CUT_DELAY://补光间隔
                // content is the slider value itself, not a position; the row's bounds came from
                // the range's min and max.
                curChannelInfo.setIrCutDelay((Integer) content);
                return;
            case ItemType.FULL_COLOR_SENSITIVITY://全彩模式-图像灵敏度
                // The sensitivity spinner shows String.valueOf of each Integer in the range list,
                // so position 1 of [1, 2, 3] stores 2 into the full-colour mode object. The same
                // range list also serves IMAGE_SENSITIVITY and DAY_NIGHT_SENSITIVITY.
                curChannelInfo.getFullColorMode().setImageSensitivity(curChannelRangeInfo.getItems().getImageSensitivity().getItems().get((Integer) content));
                return;
            case ItemType.IMAGE_SENSITIVITY://灵敏度设置
                curChannelInfo.setImageSensitivity(curChannelRangeInfo.getItems().getImageSensitivity().getItems().get((Integer) content));
                return;
            case ItemType.CORRIDOR_MODE://走廊模式
                // Raw values such as Open and Close were shown with enable and disable labels; the
                // position maps back to the raw value.
                checkedValue = curChannelRangeInfo.getItems().getCorridorMode().getItems().get((Integer) content);
                curChannelInfo.setCorridorMode(checkedValue);
                return;
            case ItemType.ANGLE_ROTATION://角度旋转
                // The rotation spinner shows the range strings unchanged, so position and stored
                // text match one to one.
                checkedValue = curChannelRangeInfo.getItems().getAngleRotation().getItems().get((Integer) content);
                curChannelInfo.setAngleRotation(checkedValue);
                return;
            case ItemType.IR_LED://补光灯
                // Both the top-level IR LED row and the day-night IR LED row resolve their
                // position through the same getIrLed range list. They differ only in which object
                // receives the value.
                checkedValue = curChannelRangeInfo.getItems().getIrLed().getItems().get((Integer) content);
                curChannelInfo.setIrLed(checkedValue);
                return;
            case ItemType.LOW_BEAM://近景补光值
                // Slider values for the top-level beam rows. The day-night and full-colour
                // variants below write the same kinds of value into their own sub-objects.
                curChannelInfo.setLowBeamLight((Integer) content);
                return;
            case ItemType.HIGH_BEAM://远景补光值
                curChannelInfo.setHighBeamLight((Integer) content);
                return;
            case ItemType.MIRROR_MODE://镜像模式
                checkedValue = curChannelRangeInfo.getItems().getMirrorMode().getItems().get((Integer) content);
                curChannelInfo.setMirrorMode(checkedValue);
                return;
            case ItemType.HLC_DAYLIGHT://高光补偿(白天)
                // The daylight and night cases write to the separate objects returned by
                // getDaylight and getNight. genSettingItems shows at most one row of each pair,
                // chosen by isDaylight, so between rebuilds only that set is edited.
                curChannelInfo.getDaylight().setHlcStrength((Integer) content);
                return;
            case ItemType.HLC_NIGHT://高光补偿(夜晚)
                curChannelInfo.getNight().setHlcStrength((Integer) content);
                return;
            case ItemType.BACKLIGHT_DAYLIGHT://背光设置(白天)
                // Day and night backlight use the same getBackLight range list, so a given
                // position means the same raw value in either mode.
                checkedValue = curChannelRangeInfo.getItems().getBackLight().getItems().get((Integer) content);
                curChannelInfo.getDaylight().setBackLight(checkedValue);
                return;
            case ItemType.BACKLIGHT_NIGHT://背光设置(夜晚)
                checkedValue = curChannelRangeInfo.getItems().getBackLight().getItems().get((Integer) content);
                curChannelInfo.getNight().setBackLight(checkedValue);
                return;
            case ItemType.BLC_LEVEL_DAYLIGHT://背光补偿基准(白天)
                // BLC level is a slider value. Its row is shown only while the backlight of the
                // same mode is BacklightCompensation.
                curChannelInfo.getDaylight().setBlcLevel((Integer) content);
                return;
            case ItemType.BLC_LEVEL_NIGHT://背光补偿基准(夜晚)
                curChannelInfo.getNight().setBlcLevel((Integer) content);
                return;
            case ItemType.BACKLIGHT_AREA_DAYLIGHT://背光区域(白天)
                // Area rows map the position back through getBackLightArea. The labels Right,
                // Left, Top, Down and Center were translated in the same order as that list.
                checkedValue = curChannelRangeInfo.getItems().getBackLightArea().getItems().get((Integer) content);
                curChannelInfo.getDaylight().setBackLightArea(checkedValue);
                return;
            case ItemType.BACKLIGHT_AREA_NIGHT://背光区域(夜晚)
                checkedValue = curChannelRangeInfo.getItems().getBackLightArea().getItems().get((Integer) content);
                curChannelInfo.getNight().setBackLightArea(checkedValue);
                return;
            case ItemType.WDR_DAYLIGHT://宽动态(白天)
                curChannelInfo.getDaylight().setWdrCoefficeient((Integer) content);
                return;
            case ItemType.WDR_NIGHT://宽动态(夜晚)
                curChannelInfo.getNight().setWdrCoefficeient((Integer) content);
                return;
            case ItemType.GAIN_INT_DAYLIGHT://增益(白天)
                // param is the channel's daylight object itself, so setting the value on it
                // changes the bean directly.
                param = curChannelInfo.getDaylight();
                param.setGainIntType((Integer) content);
                return;
            case ItemType.GAIN_INT_NIGHT://增益(夜晚)
                param = curChannelInfo.getNight();
                param.setGainIntType((Integer) content);
                return;
            // These two cases map the spinner position back through the gain string range list.
            case ItemType.GAIN_STRING_DAYLIGHT://增益(白天)-枚举
                param = curChannelInfo.getDaylight();
                param.setGainStringType(curChannelRangeInfo.getItems().getGainStringType().getItems().get((Integer) content));
                return;
            case ItemType.GAIN_STRING_NIGHT://增益(夜晚)-枚举
                param = curChannelInfo.getNight();
                param.setGainStringType(curChannelRangeInfo.getItems().getGainStringType().getItems().get((Integer) content));
                return;
            case ItemType.WHITE_BALANCE_DAYLIGHT://白平衡(白天)
                // A stored value of "Manual" is what the red, green and blue tuning rows require
                // in genSettingItems. The tuning cases below write their slider values into the
                // same daylight or night object.
                checkedValue = curChannelRangeInfo.getItems().getWhiteBalance().getItems().get((Integer) content);
                curChannelInfo.getDaylight().setWhiteBalance(checkedValue);
                return;
            case ItemType.WHITE_BALANCE_NIGHT://白平衡(夜晚)
                checkedValue = curChannelRangeInfo.getItems().getWhiteBalance().getItems().get((Integer) content);
                curChannelInfo.getNight().setWhiteBalance(checkedValue);
                return;
            case ItemType.RED_TUNING_DAYLIGHT://红色调整(白天)
                curChannelInfo.getDaylight().setRedTuning((Integer) content);
                return;
            case ItemType.RED_TUNING_NIGHT://红色调整(夜晚)
                curChannelInfo.getNight().setRedTuning((Integer) content);
                return;
            case ItemType.GREEN_TUNING_DAYLIGHT://绿色调整(白天)
                curChannelInfo.getDaylight().setGreenTuning((Integer) content);
                return;
            case ItemType.GREEN_TUNING_NIGHT://绿色调整(夜晚)
                curChannelInfo.getNight().setGreenTuning((Integer) content);
                return;
            case ItemType.BLUE_TUNING_DAYLIGHT://蓝色调整(白天)
                curChannelInfo.getDaylight().setBlueTuning((Integer) content);
                return;
            case ItemType.BLUE_TUNING_NIGHT://蓝色调整(夜晚)
                curChannelInfo.getNight().setBlueTuning((Integer) content);
                return;
            case ItemType.EXPOSURE_DAYLIGHT://曝光模式(白天)
                // The exposure, shutter limit, iris, shutter max and min, defog, distortion
                // correction and noise reduction choice rows all follow one pattern. The position
                // indexes the range list of the same name, and the result goes to the daylight or
                // night object named by the case.
                curChannelInfo.getDaylight().setExposureMode(curChannelRangeInfo.getItems().getExposureMode().getItems().get((Integer) content));
                return;
            case ItemType.EXPOSURE_NIGHT://曝光模式(夜晚)
                curChannelInfo.getNight().setExposureMode(curChannelRangeInfo.getItems().getExposureMode().getItems().get((Integer) content));
                return;
            case ItemType.SHUTTER_LIMIT_DAYLIGHT://曝光设置/快门(白天)
                curChannelInfo.getDaylight().setShutterLimit(curChannelRangeInfo.getItems().getShutterLimit().getItems().get((Integer) content));
                return;
            case ItemType.SHUTTER_LIMIT_NIGHT://曝光设置/快门(夜晚)
                curChannelInfo.getNight().setShutterLimit(curChannelRangeInfo.getItems().getShutterLimit().getItems().get((Integer) content));
                return;
            case ItemType.WHITE_LIGHT://白光模式
                curChannelInfo.getFullColorMode().setWhiteLight(curChannelRangeInfo.getItems().getWhiteLight().getItems().get((Integer) content));
                return;
            case ItemType.LIGHT_DISTANCE://全彩模式-补光距离
                // Full-colour light distance is a slider, so content is the distance value itself
                // rather than a position.
                curChannelInfo.getFullColorMode().setLightDistance((Integer) content);
                return;
            case ItemType.IRIS_DAYLIGHT://光圈(白天)
                curChannelInfo.getDaylight().setIris(curChannelRangeInfo.getItems().getIris().getItems().get((Integer) content));
                return;
            case ItemType.IRIS_NIGHT://光圈(夜晚)
                curChannelInfo.getNight().setIris(curChannelRangeInfo.getItems().getIris().getItems().get((Integer) content));
                return;
            case ItemType.IRIS_MAX_DAYLIGHT://最大光圈对约值(白天)
                // Iris max and min are sliders with bounds from getIrisMax and getIrisMin. The
                // iris spinner above, by contrast, stores a string from the range list.
                curChannelInfo.getDaylight().setIrisMax((Integer) content);
                return;
            case ItemType.IRIS_MAX_NIGHT://最大光圈对约值(夜晚)
                curChannelInfo.getNight().setIrisMax((Integer) content);
                return;
            case ItemType.IRIS_MIN_DAYLIGHT://最小光圈对约值(白天)
                curChannelInfo.getDaylight().setIrisMin((Integer) content);
                return;
            case ItemType.IRIS_MIN_NIGHT://最小光圈对约值(夜晚)
                curChannelInfo.getNight().setIrisMin((Integer) content);
                return;
            case ItemType.SHUTTER_MAX_DAYLIGHT://快门上限(白天)
                curChannelInfo.getDaylight().setShutterMax(curChannelRangeInfo.getItems().getShutterMax().getItems().get((Integer) content));
                return;
            case ItemType.SHUTTER_MAX_NIGHT://快门上限(夜晚)
                curChannelInfo.getNight().setShutterMax(curChannelRangeInfo.getItems().getShutterMax().getItems().get((Integer) content));
                return;
            case ItemType.SHUTTER_MIN_DAYLIGHT://快门下限(白天)
                curChannelInfo.getDaylight().setShutterMin(curChannelRangeInfo.getItems().getShutterMin().getItems().get((Integer) content));
                return;
            case ItemType.SHUTTER_MIN_NIGHT://快门下限(夜晚)
                curChannelInfo.getNight().setShutterMin(curChannelRangeInfo.getItems().getShutterMin().getItems().get((Integer) content));
                return;
            case ItemType.DEFOG_DAYLIGHT://去雾模式(白天)
                curChannelInfo.getDaylight().setDefogMode(curChannelRangeInfo.getItems().getDefogMode().getItems().get((Integer) content));
                return;
            case ItemType.DEFOG_NIGHT://去雾模式(夜晚)
                curChannelInfo.getNight().setDefogMode(curChannelRangeInfo.getItems().getDefogMode().getItems().get((Integer) content));
                return;
            case ItemType.DEFOGGING_LEVEL_DAYLIGHT://手动等级(白天)
                // Slider value for the manual defogging level. genSettingItems shows this row only
                // when the defog mode of the same side equals "Manual".
                curChannelInfo.getDaylight().setDefoggingLevel((Integer) content);
                return;
            case ItemType.DEFOGGING_LEVEL_NIGHT://手动等级(夜晚)
                curChannelInfo.getNight().setDefoggingLevel((Integer) content);
                return;
            case ItemType.DISTORT_CORRECT_DAYLIGHT://畸变校正(白天)
                curChannelInfo.getDaylight().setDistortCorrect(curChannelRangeInfo.getItems().getDistortCorrect().getItems().get((Integer) content));
                return;
            case ItemType.DISTORT_CORRECT_NIGHT://畸变校正(夜晚)
                curChannelInfo.getNight().setDistortCorrect(curChannelRangeInfo.getItems().getDistortCorrect().getItems().get((Integer) content));
                return;
            case ItemType.DISTORT_CORRECT_MODE_DAYLIGHT://畸形校正模式(白天)
                curChannelInfo.getDaylight().setDistortCorrectMode(curChannelRangeInfo.getItems().getDistortCorrectMode().getItems().get((Integer) content));
                return;
            case ItemType.DISTORT_CORRECT_MODE_NIGHT://畸形校正模式(夜晚)
                curChannelInfo.getNight().setDistortCorrectMode(curChannelRangeInfo.getItems().getDistortCorrectMode().getItems().get((Integer) content));
                return;
            case ItemType.DISTORT_CORRECT_LEVEL_DAYLIGHT://畸形矫正等级(白天)
                curChannelInfo.getDaylight().setDistortCorrectLevel((Integer) content);
                return;
            case ItemType.DISTORT_CORRECT_LEVEL_NIGHT://畸形矫正等级(夜晚)
                curChannelInfo.getNight().setDistortCorrectLevel((Integer) content);
                return;

            case ItemType.DAY_NIGHT_IR_CUT_MODE://识别补光模式(日夜模式)
                // The day-night mode spinner reads the same getIrCutMode range list as the
                // top-level row but labels it with Night, Day, Auto, Image and Schedule. The
                // stored value goes to the DayNightMode sub-object.
                curChannelInfo.getDayNightMode().setIrCutMode(curChannelRangeInfo.getItems().getIrCutMode().getItems().get((Integer) content));
                return;
            case ItemType.DAY_NIGHT_IR_CUT_DELAY://识别补光延迟(日夜模式)
                curChannelInfo.getDayNightMode().setIrCutDelay((Integer) content);
                return;
            case ItemType.DAY_NIGHT_IR_LED://补光灯(日夜模式)
                curChannelInfo.getDayNightMode().setIrLed(curChannelRangeInfo.getItems().getIrLed().getItems().get((Integer) content));
                return;
            case ItemType.DAY_NIGHT_LOW_BEAM://近景补光值(日夜模式)
                curChannelInfo.getDayNightMode().setLowBeamLight((Integer) content);
                return;
            case ItemType.DAY_NIGHT_HIGH_BEAM://远景补光值(日夜模式)
                curChannelInfo.getDayNightMode().setHighBeamLight((Integer) content);
                return;
            case ItemType.DAY_NIGHT_IR_CUT_SCHEDULE://日夜模式-识别补光切换-时间计划
                // Opening a schedule row changes no setting; it only records which schedule list
                // getChannelScheduleData and setChannelScheduleData should use. It must run before
                // those two are called, otherwise they act on whichever schedule was recorded
                // last.
                scheduleItemType = type;
                return;
            case ItemType.DAY_NIGHT_SENSITIVITY://日夜模式-灵敏度
                curChannelInfo.getDayNightMode().setImageSensitivity(curChannelRangeInfo.getItems().getImageSensitivity().getItems().get((Integer) content));
                return;

            case ItemType.FULL_COLOR_LOW_BEAM://全彩模式-近景补光值
                curChannelInfo.getFullColorMode().setLowBeamLight((Integer) content);
                return;
            case ItemType.FULL_COLOR_HIGH_BEAM://全彩模式-远景补光值
                curChannelInfo.getFullColorMode().setHighBeamLight((Integer) content);
                return;
            case ItemType.WHITE_LIGHT_SCHEDULE://全彩模式-白光模式-时间计划
                scheduleItemType = type;
                return;

            case ItemType.DENOISE_DAYLIGHT://降噪设置(白天)
                param = curChannelInfo.getDaylight();
                checkedValue = curChannelRangeInfo.getItems().getDeNoising().getItems().get((Integer) content);
                param.setDeNoising(checkedValue);
                return;
            case ItemType.DENOISE_NIGHT://降噪设置(夜晚)
                param = curChannelInfo.getNight();
                checkedValue = curChannelRangeInfo.getItems().getDeNoising().getItems().get((Integer) content);
                param.setDeNoising(checkedValue);
                return;
            // The level slider is shown only while the noise reduction of the same side is
            // "Manual"; its value is stored as given.
            case ItemType.DENOISE_LEVEL_DAYLIGHT://降噪等级设置(白天)
                curChannelInfo.getDaylight().setDeNoisingLevel((Integer) content);
                return;
            case ItemType.DENOISE_LEVEL_NIGHT://降噪等级设置(夜晚)
                curChannelInfo.getNight().setDeNoisingLevel((Integer) content);
                return;
            case ItemType.DWDR_DAYLIGHT:
                // Digital WDR coefficient: a slider with its own getDwdrCoefficeient range, stored
                // separately from the WDR coefficient above.
                curChannelInfo.getDaylight().setDwdrCoefficeient((Integer) content);
                return;
            case ItemType.DWDR_NIGHT:
                curChannelInfo.getNight().setDwdrCoefficeient((Integer) content);
                return;
            case ItemType.IMAGE_SETTING_SCHEDULE:
                scheduleItemType = type;
                return;
            case ItemType.CAMERA_PARAM_MODE:
                // Stores the chosen camera param mode. isDaylight is derived from this field at
                // the start of every genSettingItems call, and it decides whether daylight or
                // night rows are built.
                checkedValue = curChannelRangeInfo.getItems().getCameraParamMode().getItems().get((Integer) content);
                curChannelInfo.setCameraParamMode(checkedValue);
                return;
            case ItemType.START_TIME:
                // The time string is stored as given. genSettingItems later splits it on ':' into
                // hour and minute, so "08:30" shows 08 and 30.
                curChannelInfo.setStartTime((String) content);
                return;
            case ItemType.END_TIME:
                curChannelInfo.setEndTime((String) content);
                return;
            case ItemType.MAX_ZOOM_RATIO://最大变倍倍数
                // The zoom range holds Integers while the bean keeps a String, hence the toString
                // call: position 2 of [4, 8, 16] stores "16".
                curChannelInfo.setMaxZoomRatio(curChannelRangeInfo.getItems().getMaxZoomRatio().getItems().get((Integer) content).toString());
                return;
            case ItemType.AREA_SETTING://区域设置
                return;

            case ItemType.FIELD_ANGLE_ENABLE://场角配置
                // A new value is stored and the list rebuilt only when content is a Boolean that
                // differs from the stored flag. The rebuild adds or removes the field angle level
                // slider, which appears only while this flag is true.
                if (content instanceof Boolean && !curChannelInfo.getFieldangleEnable().equals(content)) {
                    curChannelInfo.setFieldangleEnable((Boolean) content);
                } else {
                    return;
                }
                break;
            case ItemType.FIELD_ANGLE_LEVEL://场角等级
                curChannelInfo.setFieldangleLevel((Integer) content);
                return;
            default:
                return;
        }
        // Reached only from the CHANNEL and FIELD_ANGLE_ENABLE cases. The rebuilt list replaces
        // the previous one in result as an idle-succeed state.
        result.setValue(UiState.newIdleSucceed(genSettingItems()));
    }

    /**
     * Schedules are edited for one channel at a time, so the only key offered is that of the
     * selected channel.
     */
    public List<String> getAllScheduleChannelKey() {
        return Collections.singletonList(getCurChannel());
    }

    /**
     * Returns the schedule list of the current channel named by the last schedule row opened in
     * setItemData; key is not consulted. It returns null when no schedule row has been opened.
     */
    public List<ScheduleBean> getChannelScheduleData(String key) {
        switch (scheduleItemType) {
            case ItemType.DAY_NIGHT_IR_CUT_SCHEDULE://日夜模式-识别补光切换-时间计划
                return curChannelInfo.getDayNightMode().getIrCutSchedule();
            case ItemType.IMAGE_SETTING_SCHEDULE:
                return curChannelInfo.getImageSettingSchedule();
            case ItemType.WHITE_LIGHT_SCHEDULE://全彩模式-白光模式-时间计划
                return curChannelInfo.getFullColorMode().getWhiteLightSchedule();
            default:
                return null;
        }
    }

    /**
     * Replaces the list chosen by scheduleItemType on the current channel, so the edited schedule
     * becomes part of imageControlBean for the next save. While scheduleItemType is still -1,
     * nothing is stored.
     */
    public void setChannelScheduleData(String key, List<ScheduleBean> data) {
        switch (scheduleItemType) {
            case ItemType.DAY_NIGHT_IR_CUT_SCHEDULE://日夜模式-识别补光切换-时间计划
                curChannelInfo.getDayNightMode().setIrCutSchedule(data);
                break;
            case ItemType.IMAGE_SETTING_SCHEDULE:
                curChannelInfo.setImageSettingSchedule(data);
                break;
            case ItemType.WHITE_LIGHT_SCHEDULE://全彩模式-白光模式-时间计划
                curChannelInfo.getFullColorMode().setWhiteLightSchedule(data);
                break;
            default:
                break;
        }
    }

    /**
     * Builds the rows for the channel at curChannelIndex and re-points curChannelInfo and
     * curChannelRangeInfo at it. The list starts with the channel row. If the channel has an image
     * setting and a matching range, the image setting spinner follows, with its full-colour and
     * day-night sub-rows, an optional schedule row and a divider. The list ends with
     * genDayLightOrNightItem's rows.
     */
    @Override
    public List<BaseSettingItem<?>> genSettingItems() {
        List<BaseSettingItem<?>> list = new ArrayList<>();
        // When no channels are left, for instance because all were filtered out as offline, an
        // empty list is returned and curChannelInfo keeps its previous value.
        if (MapUtils.isEmpty(imageControlBean.getChannelInfo())) return list;//检查当前通道列表是否为空
        List<String> channelKeys = new ArrayList<>(imageControlBean.getChannelInfo().keySet());
        // channelKeyListLocale turns the keys into display labels. The spinner position is later
        // used as an index into channelKeys, so the two lists must keep the same order.
        List<String> channelLabels = SettingValueUtils.channelKeyListLocale(channelKeys);
        BaseSettingItem<?> channelItem;
        // With more than one channel, a spinner lets the user switch between them; with exactly
        // one, a ChannelItem shows its single label. curChannelIndex becomes the checked position,
        // so index 1 of three channels checks the second label.
        if (channelLabels.size() > 1) {
            SpinnerItem item = new SpinnerItem(ItemType.CHANNEL, StringUtils.getString(R.string.IDS_CHANNEL));
            item.setItems(channelLabels);
            item.getCheckedPosition().setValue(curChannelIndex);
            channelItem = item;
        } else {
            channelItem = new ChannelItem(ItemType.CHANNEL, StringUtils.getString(R.string.IDS_CHANNEL), new MutableLiveData<>(channelLabels.get(0)));
        }
        list.add(channelItem);

        //重置临时数据
        curChannelInfo = imageControlBean.getChannelInfo().get(channelKeys.get(curChannelIndex));
        // The range map is looked up with the same key as the value map, so both describe the same
        // channel.
        curChannelRangeInfo = imageControlRange.getChannelInfo().getItems().get(channelKeys.get(curChannelIndex));

        // "Night" gives false and any other non-null mode gives true. A null mode leaves the value
        // from the previous build.
        if(curChannelInfo.getCameraParamMode()!=null){
            if("Night".equals(curChannelInfo.getCameraParamMode())){
                isDaylight= false;
            }else {
                isDaylight= true;
            }
        }

        // The image setting block needs the range entry, its item list and the channel's value. If
        // any of them is missing, the full-colour and day-night rows, the image setting schedule
        // row and the divider are skipped as well.
        if (curChannelRangeInfo.getItems().getImageSetting() != null && curChannelRangeInfo.getItems().getImageSetting().getItems() != null && curChannelInfo.getImageSetting() != null) {
            SpinnerItem imageSettingItem = new SpinnerItem(ItemType.IMAGE_SETTING, StringUtils.getString(R.string.IDS_CHANNNEL_IMAGE_SETTING));
            List<String> imageSettingItems = curChannelRangeInfo.getItems().getImageSetting().getItems();
            List<String> imageSettingItemsLabels = new ArrayList<>();
            // One label is produced per range item, in the same order, so a label's position
            // equals its range index; unknown names are shown raw. For example, [DayNightMode,
            // Schedule] gives the day-night label and the schedule label, and a value of Schedule
            // checks position 1.
            for (String string : imageSettingItems) {
                switch (string) {
                    case "FullColorMode":
                        imageSettingItemsLabels.add(StringUtils.getString(R.string.IDS_CHANNNEL_FULL_COLOR));
                        break;
                    case "SmartIllumination":
                        imageSettingItemsLabels.add(StringUtils.getString(R.string.IDS_CHANNNEL_SMART_ILLUMINATION));
                        break;

                    case "DayNightMode":
                        imageSettingItemsLabels.add(StringUtils.getString(R.string.IDS_CHANNNEL_DAY_NIGHT));
                        break;

                    case "Schedule":
                        imageSettingItemsLabels.add(StringUtils.getString(R.string.IDS_SCHEDULE));
                        break;
                    default:
                        imageSettingItemsLabels.add(string);
                        break;
                }
            }
            imageSettingItem.setItems(imageSettingItemsLabels);
            imageSettingItem.getCheckedPosition().setValue(imageSettingItems.indexOf(curChannelInfo.getImageSetting()));
            list.add(imageSettingItem);

            // Each sub-section is built whenever its sub-object exists, regardless of which image
            // setting is currently chosen.
            genFullColorModeItem(list);
            genDayNightModeItem(list);
            if (curChannelInfo.getImageSettingSchedule() != null) {//时间计划
                list.add(new ClickItem(ItemType.IMAGE_SETTING_SCHEDULE, StringUtils.getString(R.string.IDS_SCHEDULE)));
            }

            // The divider's type is -1, which matches no ItemType constant. It separates the image
            // setting rows from the camera parameter rows that follow.
            DividerItem dividerItem = new DividerItem(-1, StringUtils.getString(R.string.FACE_DATA_POLICY_ADVANCE));
            list.add(dividerItem);
        }
        // Runs whether or not the image setting block was built.
        genDayLightOrNightItem(list);
        return list;
    }


    /**
     * Appends the rows of the channel's DayNightMode sub-object: the ir-cut mode spinner, the
     * schedule row, the sensitivity spinner, the delay slider, the LED spinner and the low and
     * high beam sliders. Each row is added only when its value, and for most rows its range, is
     * present. Returns at once when the channel has no DayNightMode.
     */
    private void genDayNightModeItem(List<BaseSettingItem<?>> list) {
        ImageControlBean.ChannelInfo.DayNightMode dayNightMode = curChannelInfo.getDayNightMode();
        if (dayNightMode == null) {
            return;
        }
        if (curChannelRangeInfo.getItems().getIrCutMode() != null && dayNightMode.getIrCutMode() != null) {
            SpinnerItem modeItem = new SpinnerItem(ItemType.DAY_NIGHT_IR_CUT_MODE, StringUtils.getString(R.string.IDS_CHANNNEL_IR_CUT));
            List<String> items = curChannelRangeInfo.getItems().getIrCutMode().getItems();
            List<String> labelList = new ArrayList<>();
            // Each raw item becomes one label, which keeps positions aligned with the range list
            // that setItemData indexes. For example, [Day, Night, Auto] with the value Auto checks
            // position 2.
            items.forEach(item -> {
                switch (item) {
                    case "Night":
                        labelList.add(StringUtils.getString(R.string.IDS_CHANNNEL_NIGHT));
                        break;
                    case "Day":
                        labelList.add(StringUtils.getString(R.string.IDS_CHANNNEL_DAY));
                        break;
                    case "Auto":
                        labelList.add(StringUtils.getString(R.string.IDS_AUTO));
                        break;
                    case "Image":
                        labelList.add(StringUtils.getString(R.string.IDS_CHANNNEL_IMAGE));
                        break;
                    case "Schedule":
                        labelList.add(StringUtils.getString(R.string.IDS_SCHEDULE));
                        break;
                    default:
                        labelList.add(item);
                        break;
                }
            });
            modeItem.setItems(labelList);
            modeItem.getCheckedPosition().setValue(items.indexOf(dayNightMode.getIrCutMode()));
            list.add(modeItem);
        }
        // The schedule row carries no value. Opening it makes setItemData record
        // DAY_NIGHT_IR_CUT_SCHEDULE for the schedule getter and setter.
        if (dayNightMode.getIrCutSchedule() != null) {//识别补光 时间计划
            list.add(new ClickItem(ItemType.DAY_NIGHT_IR_CUT_SCHEDULE, StringUtils.getString(R.string.IDS_SCHEDULE)));
        }

        if (dayNightMode.getImageSensitivity() != null && curChannelRangeInfo.getItems().getImageSensitivity().getItems() != null) {
            SpinnerItem item = new SpinnerItem(ItemType.DAY_NIGHT_SENSITIVITY, StringUtils.getString(R.string.IDS_SENSITIVITY));
            List<String> itemsLabel = new ArrayList<>();
            // Sensitivity values are Integers. The labels and the checked value are both compared
            // as strings, so the value 3 in [1, 3, 5] checks position 1.
            for (Integer value : curChannelRangeInfo.getItems().getImageSensitivity().getItems()) {
                itemsLabel.add(String.valueOf(value));
            }
            item.setItems(itemsLabel);
            item.getCheckedPosition().setValue(itemsLabel.indexOf(String.valueOf(curChannelInfo.getDayNightMode().getImageSensitivity())));
            list.add(item);
        }

        if (curChannelRangeInfo.getItems().getIrCutDelay() != null && dayNightMode.getIrCutDelay() != null) {
            SeekBarItem seekBarItem = new SeekBarItem(ItemType.DAY_NIGHT_IR_CUT_DELAY, StringUtils.getString(R.string.IDS_CHANNNEL_IR_CUT_DELAY));
            // setSeekParams receives the range's min and max plus the current delay; every slider
            // below follows the same three-argument pattern.
            seekBarItem.setSeekParams(curChannelRangeInfo.getItems().getIrCutDelay().getMin(),
                    curChannelRangeInfo.getItems().getIrCutDelay().getMax(),
                    dayNightMode.getIrCutDelay());
            list.add(seekBarItem);
        }
        if (curChannelRangeInfo.getItems().getIrLed() != null && dayNightMode.getIrLed() != null) {
            SpinnerItem ledItem = new SpinnerItem(ItemType.DAY_NIGHT_IR_LED, StringUtils.getString(R.string.IDS_CHANNNEL_IR_CUT_LED));
            List<String> items = curChannelRangeInfo.getItems().getIrLed().getItems();
            List<String> labelList = new ArrayList<>();
            // The lambda reassigns its own parameter, which changes only the label that is added,
            // not the range list that setItemData indexes. Off and OFF receive different labels.
            items.forEach(item -> {
                switch (item) {
                    case "Auto":
                        item = StringUtils.getString(R.string.IDS_AUTO);
                        break;
                    case "Off":
                        item = StringUtils.getString(R.string.IDS_DISABLE);
                        break;
                    case "OFF":
                        item = StringUtils.getString(R.string.IDS_OFF);
                        break;
                    case "Manual":
                        item = StringUtils.getString(R.string.IDS_MANUAL);
                        break;
                    case "SmartIR":
                        item = StringUtils.getString(R.string.IDS_CHANNNEL_SMARTIR);
                        break;
                    default:
                        break;
                }
                labelList.add(item);
            });
            ledItem.setItems(labelList);
            ledItem.getCheckedPosition().setValue(items.indexOf(dayNightMode.getIrLed()));
            list.add(ledItem);
        }
        // The day-night beam sliders take their bounds from the channel's top-level beam ranges.
        if (curChannelRangeInfo.getItems().getLowBeamLight() != null && dayNightMode.getLowBeamLight() != null) {
            SeekBarItem seekBarItem = new SeekBarItem(ItemType.DAY_NIGHT_LOW_BEAM, StringUtils.getString(R.string.IDS_CHANNNEL_LOW_BEAM));
            seekBarItem.setSeekParams(curChannelRangeInfo.getItems().getLowBeamLight().getMin(),
                    curChannelRangeInfo.getItems().getLowBeamLight().getMax(),
                    dayNightMode.getLowBeamLight());
            list.add(seekBarItem);
        }
        if (curChannelRangeInfo.getItems().getHighBeamLight() != null && dayNightMode.getHighBeamLight() != null) {
            SeekBarItem seekBarItem = new SeekBarItem(ItemType.DAY_NIGHT_HIGH_BEAM, StringUtils.getString(R.string.IDS_CHANNNEL_HIGHT_BEAM));
            seekBarItem.setSeekParams(curChannelRangeInfo.getItems().getHighBeamLight().getMin(),
                    curChannelRangeInfo.getItems().getHighBeamLight().getMax(),
                    dayNightMode.getHighBeamLight());
            list.add(seekBarItem);
        }
    }

    /**
     * Appends the FullColorMode rows: the white light spinner, its schedule row, the sensitivity
     * spinner, the low and high beam sliders and the light distance slider. Returns at once when
     * the channel has no FullColorMode. The sensitivity and beam rows take their bounds from the
     * same range entries as the day-night and top-level rows.
     */
    private void genFullColorModeItem(List<BaseSettingItem<?>> list) {
        ImageControlBean.ChannelInfo.FullColorMode fullColorMode = curChannelInfo.getFullColorMode();
        if (fullColorMode == null) {
            return;
        }
        if (curChannelRangeInfo.getItems().getWhiteLight() != null && curChannelRangeInfo.getItems().getWhiteLight().getItems() != null && fullColorMode.getWhiteLight() != null) {
            SpinnerItem item = new SpinnerItem(ItemType.WHITE_LIGHT, StringUtils.getString(R.string.IDS_CHANNNEL_WHITE_LIGHT));
            List<String> items = curChannelRangeInfo.getItems().getWhiteLight().getItems();
            List<String> itemsLabel = new ArrayList<>();
            // Auto, Schedule, Manual and OFF are translated; any other value is shown raw, and
            // positions stay aligned with the range list.
            items.forEach(string -> {
                switch (string) {
                    case "Auto":
                        string = StringUtils.getString(R.string.IDS_AUTO);
                        break;
                    case "Schedule":
                        string = StringUtils.getString(R.string.IDS_SCHEDULE);
                        break;
                    case "Manual":
                        string = StringUtils.getString(R.string.IDS_MANUAL);
                        break;
                    case "OFF":
                        string = StringUtils.getString(R.string.IDS_OFF);
                        break;
                    default:
                        break;
                }
                itemsLabel.add(string);
            });
            item.setItems(itemsLabel);
            item.getCheckedPosition().setValue(items.indexOf(fullColorMode.getWhiteLight()));
            list.add(item);
        }

        // Opening this row makes setItemData record WHITE_LIGHT_SCHEDULE, so the schedule getter
        // and setter work on the full-colour white light schedule.
        if (fullColorMode.getWhiteLightSchedule() != null) {
            list.add(new ClickItem(ItemType.WHITE_LIGHT_SCHEDULE, StringUtils.getString(R.string.IDS_SCHEDULE)));
        }
        // Labels are appended directly to the row's own item list instead of being passed through
        // setItems. The value 2 in [1, 2, 3] checks position 1.
        if (fullColorMode.getImageSensitivity() != null) {
            SpinnerItem item = new SpinnerItem(ItemType.FULL_COLOR_SENSITIVITY, StringUtils.getString(R.string.IDS_SENSITIVITY));
            for (Integer value : curChannelRangeInfo.getItems().getImageSensitivity().getItems()) {
                item.getItems().add(String.valueOf(value));
            }
            item.getCheckedPosition().setValue(item.getItems().indexOf(String.valueOf(fullColorMode.getImageSensitivity())));
            list.add(item);
        }

        if (curChannelRangeInfo.getItems().getLowBeamLight() != null && fullColorMode.getLowBeamLight() != null) {
            SeekBarItem seekBarItem = new SeekBarItem(ItemType.FULL_COLOR_LOW_BEAM, StringUtils.getString(R.string.IDS_CHANNNEL_LOW_BEAM));
            seekBarItem.setSeekParams(curChannelRangeInfo.getItems().getLowBeamLight().getMin(),
                    curChannelRangeInfo.getItems().getLowBeamLight().getMax(),
                    fullColorMode.getLowBeamLight());
            list.add(seekBarItem);
        }
        if (curChannelRangeInfo.getItems().getHighBeamLight() != null && fullColorMode.getHighBeamLight() != null) {
            SeekBarItem seekBarItem = new SeekBarItem(ItemType.FULL_COLOR_HIGH_BEAM, StringUtils.getString(R.string.IDS_CHANNNEL_HIGHT_BEAM));
            seekBarItem.setSeekParams(curChannelRangeInfo.getItems().getHighBeamLight().getMin(),
                    curChannelRangeInfo.getItems().getHighBeamLight().getMax(),
                    fullColorMode.getHighBeamLight());
            list.add(seekBarItem);
        }

        if (curChannelRangeInfo.getItems().getLightDistance() != null && fullColorMode.getLightDistance() != null) {
            // Light distance uses the generic distance label; setItemData stores its value through
            // LIGHT_DISTANCE.
            SeekBarItem seekBarItem = new SeekBarItem(ItemType.LIGHT_DISTANCE, StringUtils.getString(R.string.IDS_DISTANCE));
            seekBarItem.setSeekParams(curChannelRangeInfo.getItems().getLightDistance().getMin(),
                    curChannelRangeInfo.getItems().getLightDistance().getMax(),
                    fullColorMode.getLightDistance());
            list.add(seekBarItem);
        }
    }

    /**
     * Appends the channel's top-level and camera parameter rows in this order: ir-cut mode and its
     * schedule times, then sensitivity, delay, LED, beams, corridor, rotation, mirror, the noise
     * and fusion rows, and the correction buttons. After these come the camera param mode spinner
     * and the paired daylight and night rows, of which isDaylight lets one side through. Field
     * angle and zoom rows come last.
     */
    private void genDayLightOrNightItem(List<BaseSettingItem<?>> list) {

        if (curChannelInfo.getIrCutMode() != null && curChannelRangeInfo.getItems().getIrCutMode() != null
                && curChannelRangeInfo.getItems().getIrCutMode().getItems() != null) {
            SpinnerItem ircutItem = new SpinnerItem(ItemType.IR_CUT_MODE, StringUtils.getString(R.string.IDS_CHANNNEL_IR_CUT));
            List<String> ircutItems = curChannelRangeInfo.getItems().getIrCutMode().getItems();
            List<String> ircutItemsLabels = new ArrayList<>();
            // Both VideoMode and ImageMode are shown with the image label. Positions still follow
            // the range list, so either raw value is stored back as itself.
            for (String string : ircutItems) {
                switch (string) {
                    case "AutoMode":
                        ircutItemsLabels.add(StringUtils.getString(R.string.IDS_AUTO));
                        break;
                    case "ColorMode":
                        ircutItemsLabels.add(StringUtils.getString(R.string.IDS_CHANNNEL_COLOR));
                        break;
                    case "BlackWhiteMode":
                        ircutItemsLabels.add(StringUtils.getString(R.string.IDS_CHANNNEL_BLACK_WHITE));
                        break;
                    case "TimeSchedule":
                        ircutItemsLabels.add(StringUtils.getString(R.string.IDS_SCHEDULE));
                        break;
                    case "VideoMode":
                    case "ImageMode":
                        ircutItemsLabels.add(StringUtils.getString(R.string.IDS_CHANNNEL_IMAGE));
                        break;
                    default:
                        ircutItemsLabels.add(string);
                        break;
                }
            }
            ircutItem.setItems(ircutItemsLabels);
            ircutItem.getCheckedPosition().setValue(ircutItems.indexOf(curChannelInfo.getIrCutMode()));
            list.add(ircutItem);
        }

        // The start and end time rows appear only while the ir-cut mode is TimeSchedule. The
        // stored time is split on ':', so "18:05" shows hour 18 and minute 05.
        if (curChannelInfo.getIrCutMode() != null && "TimeSchedule".equals(curChannelInfo.getIrCutMode())
                && curChannelRangeInfo.getItems().getStartTime() != null && curChannelInfo.getStartTime() != null) {
            EditTimeItem editTimeItem = new EditTimeItem(ItemType.START_TIME, StringUtils.getString(R.string.IDS_START_TIME));
            String[] s = curChannelInfo.getStartTime().split(":");
            editTimeItem.getEditHourValue().setValue(s[0]);
            editTimeItem.getEditMinuteValue().setValue(s[1]);
            list.add(editTimeItem);
        }

        if (curChannelInfo.getIrCutMode() != null && "TimeSchedule".equals(curChannelInfo.getIrCutMode())
                && curChannelRangeInfo.getItems().getEndTime() != null && curChannelInfo.getEndTime() != null) {
            EditTimeItem editTimeItem = new EditTimeItem(ItemType.END_TIME, StringUtils.getString(R.string.IDS_END_TIME));
            String[] s = curChannelInfo.getEndTime().split(":");
            editTimeItem.getEditHourValue().setValue(s[0]);
            editTimeItem.getEditMinuteValue().setValue(s[1]);
            list.add(editTimeItem);
        }

        // Top-level sensitivity row. The loop variable is an int, so each Integer of the range
        // list is unboxed before String.valueOf turns it into a label.
        if (curChannelRangeInfo.getItems().getImageSensitivity() != null && curChannelInfo.getImageSensitivity() != null) {
            SpinnerItem item = new SpinnerItem(ItemType.IMAGE_SENSITIVITY, StringUtils.getString(R.string.IDS_SENSITIVITY));
            for (int value : curChannelRangeInfo.getItems().getImageSensitivity().getItems()) {
                item.getItems().add(String.valueOf(value));
            }
            item.getCheckedPosition().setValue(item.getItems().indexOf(String.valueOf(curChannelInfo.getImageSensitivity())));
            list.add(item);
        }

        if (curChannelRangeInfo.getItems().getIrCutDelay() != null && curChannelInfo.getIrCutDelay() != null) {
            SeekBarItem seekBarItem = new SeekBarItem(ItemType.IR_CUT_DELAY, StringUtils.getString(R.string.IDS_CHANNNEL_IR_CUT_DELAY));
            seekBarItem.setSeekParams(curChannelRangeInfo.getItems().getIrCutDelay().getMin(),
                    curChannelRangeInfo.getItems().getIrCutDelay().getMax(),
                    curChannelInfo.getIrCutDelay());
            list.add(seekBarItem);
        }

        // Here On and Off get the on and off labels, while the day-night row maps Off to the
        // disable label; both rows store the raw value.
        if (curChannelInfo.getIrLed() != null && curChannelRangeInfo.getItems().getIrLed() != null && curChannelRangeInfo.getItems().getIrLed().getItems() != null) {
            SpinnerItem ledItem = new SpinnerItem(ItemType.IR_LED, StringUtils.getString(R.string.IDS_CHANNNEL_IR_CUT_LED));
            List<String> items = curChannelRangeInfo.getItems().getIrLed().getItems();
            List<String> labelList = new ArrayList<>();
            items.forEach(letter -> {
                switch (letter) {
                    case "Auto":
                        letter = StringUtils.getString(R.string.IDS_AUTO);
                        break;
                    case "On":
                        letter = StringUtils.getString(R.string.IDS_ON);
                        break;
                    case "Off":
                        letter = StringUtils.getString(R.string.IDS_OFF);
                        break;
                    case "Manual":
                        letter = StringUtils.getString(R.string.IDS_MANUAL);
                        break;
                    default:
                        break;
                }
                labelList.add(letter);
            });
            ledItem.setItems(labelList);
            ledItem.getCheckedPosition().setValue(items.indexOf(curChannelInfo.getIrLed()));
            list.add(ledItem);
        }

        if (curChannelRangeInfo.getItems().getLowBeamLight() != null && curChannelInfo.getLowBeamLight() != null) {
            SeekBarItem seekBarItem = new SeekBarItem(ItemType.LOW_BEAM, StringUtils.getString(R.string.IDS_CHANNNEL_LOW_BEAM));
            seekBarItem.setSeekParams(curChannelRangeInfo.getItems().getLowBeamLight().getMin(),
                    curChannelRangeInfo.getItems().getLowBeamLight().getMax(),
                    curChannelInfo.getLowBeamLight());
            list.add(seekBarItem);
        }
        if (curChannelRangeInfo.getItems().getHighBeamLight() != null && curChannelInfo.getHighBeamLight() != null) {
            SeekBarItem seekBarItem = new SeekBarItem(ItemType.HIGH_BEAM, StringUtils.getString(R.string.IDS_CHANNNEL_HIGHT_BEAM));
            seekBarItem.setSeekParams(curChannelRangeInfo.getItems().getHighBeamLight().getMin(),
                    curChannelRangeInfo.getItems().getHighBeamLight().getMax(),
                    curChannelInfo.getHighBeamLight());
            list.add(seekBarItem);
        }
        // Close and Open are shown as disable and enable; other values are shown raw.
        if (curChannelInfo.getCorridorMode() != null && curChannelRangeInfo.getItems().getCorridorMode() != null && curChannelRangeInfo.getItems().getCorridorMode().getItems() != null) {
            SpinnerItem item = new SpinnerItem(ItemType.CORRIDOR_MODE, StringUtils.getString(R.string.IDS_CHANNNEL_CORRIDOR_MODE));
            List<String> items = curChannelRangeInfo.getItems().getCorridorMode().getItems();
            List<String> labelList = new ArrayList<>();
            items.forEach(string -> {
                switch (string) {
                    case "Close":
                        string = StringUtils.getString(R.string.IDS_DISABLE);
                        break;
                    case "Open":
                        string = StringUtils.getString(R.string.IDS_ENABLE);
                        break;
                    default:
                        break;
                }
                labelList.add(string);
            });
            item.setItems(labelList);
            item.getCheckedPosition().setValue(items.indexOf(curChannelInfo.getCorridorMode()));
            list.add(item);
        }
        if (curChannelInfo.getAngleRotation() != null && curChannelRangeInfo.getItems().getAngleRotation() != null && curChannelRangeInfo.getItems().getAngleRotation().getItems() != null) {
            SpinnerItem item = new SpinnerItem(ItemType.ANGLE_ROTATION, StringUtils.getString(R.string.IDS_CHANNNEL_ANGLE_TRAD));
            List<String> items = curChannelRangeInfo.getItems().getAngleRotation().getItems();
            // Rotation values are shown unchanged, so the label list is the range list itself.
            item.setItems(items);
            item.getCheckedPosition().setValue(items.indexOf(curChannelInfo.getAngleRotation()));
            list.add(item);
        }
        if (curChannelInfo.getMirrorMode() != null && curChannelRangeInfo.getItems().getMirrorMode() != null && curChannelRangeInfo.getItems().getMirrorMode().getItems() != null) {
            SpinnerItem item = new SpinnerItem(ItemType.MIRROR_MODE, StringUtils.getString(R.string.IDS_CHANNNEL_MIRROR));
            List<String> items = curChannelRangeInfo.getItems().getMirrorMode().getItems();
            List<String> labelList = new ArrayList<>();
            // HorizontalMirroring, VerticalMirroring, Close and All are translated; positions stay
            // aligned with the range list used in setItemData.
            items.forEach(string -> {
                switch (string) {
                    case "HorizontalMirroring":
                        string = StringUtils.getString(R.string.IDS_CHANNNEL_MIRROR_HORIZONTAL);
                        break;
                    case "VerticalMirroring":
                        string = StringUtils.getString(R.string.IDS_CHANNNEL_MIRROR_VERTICAL);
                        break;
                    case "Close":
                        string = StringUtils.getString(R.string.IDS_DISABLE);
                        break;
                    case "All":
                        string = StringUtils.getString(R.string.IDS_ALL);
                        break;
                    default:
                        break;
                }
                labelList.add(string);
            });
            item.setItems(labelList);
            item.getCheckedPosition().setValue(items.indexOf(curChannelInfo.getMirrorMode()));
            list.add(item);
        }
        // The 2D, 3D and enhancement sliders share one view type id and are identified by label in
        // setItemData. Their labels must therefore use the same string resources as the
        // comparisons there.
        if (curChannelRangeInfo.getItems().getDeNoising2DLevel() != null && curChannelInfo.getDeNoising2DLevel() != null) {
            SeekBarItem seekBarItem = new SeekBarItem(R.id.remote_setting_seekbar_item, StringUtils.getString(R.string.IDS_2D_NOISE_REDUCTION));
            seekBarItem.setSeekParams(curChannelRangeInfo.getItems().getDeNoising2DLevel().getMin(),
                    curChannelRangeInfo.getItems().getDeNoising2DLevel().getMax(),
                    curChannelInfo.getDeNoising2DLevel());
            list.add(seekBarItem);
        }
        if (curChannelRangeInfo.getItems().getDeNoising3DLevel() != null && curChannelInfo.getDeNoising3DLevel() != null) {
            SeekBarItem seekBarItem = new SeekBarItem(R.id.remote_setting_seekbar_item, StringUtils.getString(R.string.IDS_3D_NOISE_REDUCTION));
            seekBarItem.setSeekParams(curChannelRangeInfo.getItems().getDeNoising3DLevel().getMin(),
                    curChannelRangeInfo.getItems().getDeNoising3DLevel().getMax(),
                    curChannelInfo.getDeNoising3DLevel());
            list.add(seekBarItem);
        }
        if (curChannelRangeInfo.getItems().getEnhancementLevel() != null && curChannelInfo.getEnhancementLevel() != null) {
            SeekBarItem seekBarItem = new SeekBarItem(R.id.remote_setting_seekbar_item, StringUtils.getString(R.string.IDS_DETAIL_ENHANCEMENT));
            seekBarItem.setSeekParams(curChannelRangeInfo.getItems().getEnhancementLevel().getMin(),
                    curChannelRangeInfo.getItems().getEnhancementLevel().getMax(),
                    curChannelInfo.getEnhancementLevel());
            list.add(seekBarItem);
        }
        // The enhance regional, palette and fusion spinners are given the raw range lists as
        // items, which setItemData reads back through item.getItems().
        if (curChannelInfo.getEnhanceRegional() != null && curChannelRangeInfo.getItems().getEnhanceRegional() != null && curChannelRangeInfo.getItems().getEnhanceRegional().getItems() != null) {
            SpinnerItem item = new SpinnerItem(R.id.remote_setting_spinner_item, StringUtils.getString(R.string.IDS_ENHANCE_REGIONAL_IMAGE));
            List<String> items = curChannelRangeInfo.getItems().getEnhanceRegional().getItems();
            item.setItems(items);
            item.getCheckedPosition().setValue(items.indexOf(curChannelInfo.getEnhanceRegional()));
            list.add(item);
        }

        if (curChannelInfo.getPalette() != null && curChannelRangeInfo.getItems().getPalette() != null && curChannelRangeInfo.getItems().getPalette().getItems() != null) {
            SpinnerItem item = new SpinnerItem(R.id.remote_setting_spinner_item, StringUtils.getString(R.string.IDS_PALETTE));
            List<String> items = curChannelRangeInfo.getItems().getPalette().getItems();
            item.setItems(items);
            item.getCheckedPosition().setValue(items.indexOf(curChannelInfo.getPalette()));
            list.add(item);
        }
        if (curChannelInfo.getFusion() != null && curChannelRangeInfo.getItems().getFusion() != null && curChannelRangeInfo.getItems().getFusion().getItems() != null) {
            SpinnerItem item = new SpinnerItem(R.id.remote_setting_spinner_item, StringUtils.getString(R.string.IDS_FUSION));
            List<String> items = curChannelRangeInfo.getItems().getFusion().getItems();
            item.setItems(items);
            item.getCheckedPosition().setValue(items.indexOf(curChannelInfo.getFusion()));
            list.add(item);
        }

        // The area setting row is a ClickItem placed right after the fusion spinner. setItemData
        // accepts its type without changing any value.
        if (curChannelInfo.getEnhanceRegional() != null) {
            if (curChannelInfo.getEnhanceRegional().equals("Customizations")) {
                list.add(new ClickItem(ItemType.AREA_SETTING, StringUtils.getString(R.string.IDS_AREA_SETTING)));
            }
        }


        // Each of these sliders is constructed with its bounds before the fusion check, so the
        // check decides only whether it joins the list. When added, they follow the area setting
        // row.
        if (curChannelRangeInfo.getItems().getImagefusionLevel() != null && curChannelInfo.getImagefusionLevel() != null) {
            SeekBarItem seekBarItem = new SeekBarItem(R.id.remote_setting_seekbar_item, StringUtils.getString(R.string.IDS_IMAGE_FUSION_RATIO));
            seekBarItem.setSeekParams(curChannelRangeInfo.getItems().getImagefusionLevel().getMin(),
                    curChannelRangeInfo.getItems().getImagefusionLevel().getMax(),
                    curChannelInfo.getImagefusionLevel());
            if ("Details Overlay".equals(curChannelInfo.getFusion())) {//融合类型为细节叠加时，显示图像融合比例项
                list.add(seekBarItem);
            } else {
                list.remove(seekBarItem);
            }
        }
        if (curChannelRangeInfo.getItems().getEdgefusionLevel() != null && curChannelInfo.getEdgefusionLevel() != null) {
            SeekBarItem seekBarItem = new SeekBarItem(R.id.remote_setting_seekbar_item, StringUtils.getString(R.string.IDS_EDGE_FUSION_RATIO));
            seekBarItem.setSeekParams(curChannelRangeInfo.getItems().getEdgefusionLevel().getMin(),
                    curChannelRangeInfo.getItems().getEdgefusionLevel().getMax(),
                    curChannelInfo.getEdgefusionLevel());
            if ("Details Overlay".equals(curChannelInfo.getFusion())) {//融合类型为细节叠加时，显示边缘融合比例项
                list.add(seekBarItem);
            } else {
                list.remove(seekBarItem);
            }
        }
        if (curChannelRangeInfo.getItems().getFusionDistance() != null && curChannelInfo.getFusionDistance() != null) {
            SeekBarItem seekBarItem = new SeekBarItem(R.id.remote_setting_seekbar_item, StringUtils.getString(R.string.IDS_FUSION_DISTANCE));
            seekBarItem.setSeekParams(curChannelRangeInfo.getItems().getFusionDistance().getMin(),
                    curChannelRangeInfo.getItems().getFusionDistance().getMax(),
                    curChannelInfo.getFusionDistance());
            if ("Details Overlay".equals(curChannelInfo.getFusion())) {//融合类型为细节叠加时，显示融合距离项
                list.add(seekBarItem);
            } else {
                list.remove(seekBarItem);
            }
        }

        if (curChannelRangeInfo.getItems().getHorizontalTrim() != null && curChannelInfo.getHorizontalTrim() != null) {
            SeekBarItem seekBarItem = new SeekBarItem(R.id.remote_setting_seekbar_item, StringUtils.getString(R.string.IDS_HORIZONTAL_TRIM));
            seekBarItem.setSeekParams(curChannelRangeInfo.getItems().getHorizontalTrim().getMin(),
                    curChannelRangeInfo.getItems().getHorizontalTrim().getMax(),
                    curChannelInfo.getHorizontalTrim());
            if ("Details Overlay".equals(curChannelInfo.getFusion())) {//融合类型为细节叠加时，显示水平微调项
                list.add(seekBarItem);
            } else {
                list.remove(seekBarItem);
            }
        }
        if (curChannelRangeInfo.getItems().getVerticaTrim() != null && curChannelInfo.getVerticaTrim() != null) {
            SeekBarItem seekBarItem = new SeekBarItem(R.id.remote_setting_seekbar_item, StringUtils.getString(R.string.IDS_VERTICAL_TRIM));
            seekBarItem.setSeekParams(curChannelRangeInfo.getItems().getVerticaTrim().getMin(),
                    curChannelRangeInfo.getItems().getVerticaTrim().getMax(),
                    curChannelInfo.getVerticaTrim());
            if ("Details Overlay".equals(curChannelInfo.getFusion())) {
                list.add(seekBarItem);
            } else {
                list.remove(seekBarItem);
            }
        }
        // A correction button needs both the range flag and the channel's own flag. Clicking it
        // calls sendInfraredCorrCmd for the selected channel with BackgroundCorr or ShutterCorr.
        if (curChannelRangeInfo.getItems().getSupportBackgroundcorr() != null) {//背景矫正按钮
            if(curChannelInfo.getSupportBackgroundcorr()){
                ButtonItem buttonItem = new ButtonItem(R.id.remote_setting_button_item, StringUtils.getString(R.string.IDS_BACKGROUND_CORRECTION));
                buttonItem.setButtonClick(this::sendBackgroundCorrCmd);
                list.add(buttonItem);
            }
        }
        if (curChannelRangeInfo.getItems().getSupportShuttercorr() != null) {//快门矫正按钮
            if(curChannelInfo.getSupportShuttercorr()){
                ButtonItem buttonItem = new ButtonItem(R.id.remote_setting_button_item, StringUtils.getString(R.string.IDS_SHUTTER_CORRECTION));
                buttonItem.setButtonClick(this::sendShutterCorrCmd);
                list.add(buttonItem);
            }
        }

        // The camera param mode spinner comes before the paired rows it controls. Daylight and
        // Night are translated; other values are shown raw.
        if (curChannelInfo.getCameraParamMode() != null && curChannelRangeInfo.getItems().getCameraParamMode() != null && curChannelRangeInfo.getItems().getCameraParamMode().getItems() != null) {
            SpinnerItem item = new SpinnerItem(ItemType.CAMERA_PARAM_MODE, StringUtils.getString(R.string.IDS_CHANNNEL_CAMERA_MODE));
            List<String> items = curChannelRangeInfo.getItems().getCameraParamMode().getItems();
            List<String> labelList = new ArrayList<>();
            items.forEach(string -> {
                switch (string) {
                    case "Daylight":
                        string = StringUtils.getString(R.string.IDS_CHANNNEL_DAYLIGHT);
                        break;
                    case "Night":
                        string = StringUtils.getString(R.string.IDS_CHANNNEL_NIGHT);
                        break;
                    default:
                        break;
                }
                labelList.add(string);
            });
            item.setItems(labelList);
            item.getCheckedPosition().setValue(items.indexOf(curChannelInfo.getCameraParamMode()));
            list.add(item);
        }

        // From here on, each setting comes as a daylight row and a night row with identical range
        // lookups. The isDaylight term in each condition lets at most one of the pair through, and
        // each condition also checks that getDaylight or getNight is non-null before reading the
        // value.
        if (curChannelRangeInfo.getItems().getBackLight() != null && curChannelRangeInfo.getItems().getBackLight().getItems() != null && curChannelInfo.getDaylight()!=null &&curChannelInfo.getDaylight().getBackLight() != null && isDaylight) {
            SpinnerItem item = new SpinnerItem(ItemType.BACKLIGHT_DAYLIGHT, StringUtils.getString(R.string.IDS_CHANNNEL_EXPOSURE_COMPENSATION));
            List<String> items = curChannelRangeInfo.getItems().getBackLight().getItems();
            List<String> labelList = new ArrayList<>();
            items.forEach(string -> {
                switch (string) {
                    case "Close":
                        string = StringUtils.getString(R.string.IDS_DISABLE);
                        break;
                    // BacklightCompensation is shown as the fixed text BLC rather than through a
                    // string resource.
                    case "BacklightCompensation":
                        string = "BLC";
                        break;
                    default:
                        break;
                }
                labelList.add(string);
            });
            item.setItems(labelList);
            item.getCheckedPosition().setValue(items.indexOf(curChannelInfo.getDaylight().getBackLight()));
            list.add(item);
        }
        if (curChannelRangeInfo.getItems().getBackLight() != null && curChannelRangeInfo.getItems().getBackLight().getItems() != null && curChannelInfo.getNight()!=null && curChannelInfo.getNight().getBackLight() != null && !isDaylight) {
            SpinnerItem item = new SpinnerItem(ItemType.BACKLIGHT_NIGHT, StringUtils.getString(R.string.IDS_CHANNNEL_EXPOSURE_COMPENSATION));
            List<String> items = curChannelRangeInfo.getItems().getBackLight().getItems();
            List<String> labelList = new ArrayList<>();
            items.forEach(string -> {
                switch (string) {
                    case "Close":
                        string = StringUtils.getString(R.string.IDS_DISABLE);
                        break;
                    case "BacklightCompensation":
                        string = "BLC";
                        break;
                    default:
                        break;
                }
                labelList.add(string);
            });
            item.setItems(labelList);
            item.getCheckedPosition().setValue(items.indexOf(curChannelInfo.getNight().getBackLight()));
            list.add(item);
        }
        // The BLC level and backlight area rows appear only when the backlight value of the same
        // side is BacklightCompensation; for example, a daylight backlight of Close hides both
        // daylight rows.
        if (curChannelRangeInfo.getItems().getBlcLevel() != null && curChannelInfo.getDaylight()!=null && curChannelInfo.getDaylight().getBlcLevel() != null && "BacklightCompensation".equals(curChannelInfo.getDaylight().getBackLight()) && isDaylight) {
            SeekBarItem seekBarItem = new SeekBarItem(ItemType.BLC_LEVEL_DAYLIGHT, StringUtils.getString(R.string.IDS_BLC_LEVEL));
            seekBarItem.setSeekParams(curChannelRangeInfo.getItems().getBlcLevel().getMin(),
                    curChannelRangeInfo.getItems().getBlcLevel().getMax(),
                    curChannelInfo.getDaylight().getBlcLevel());
            list.add(seekBarItem);
        }
        if (curChannelRangeInfo.getItems().getBlcLevel() != null && curChannelInfo.getNight()!=null && curChannelInfo.getNight().getBlcLevel() != null && "BacklightCompensation".equals(curChannelInfo.getNight().getBackLight()) && !isDaylight ) {
            SeekBarItem seekBarItem = new SeekBarItem(ItemType.BLC_LEVEL_NIGHT, StringUtils.getString(R.string.IDS_BLC_LEVEL));
            seekBarItem.setSeekParams(curChannelRangeInfo.getItems().getBlcLevel().getMin(),
                    curChannelRangeInfo.getItems().getBlcLevel().getMax(),
                    curChannelInfo.getNight().getBlcLevel());
            list.add(seekBarItem);
        }
        if (curChannelRangeInfo.getItems().getBackLightArea() != null && curChannelInfo.getDaylight()!=null && curChannelInfo.getDaylight().getBackLightArea() != null && "BacklightCompensation".equals(curChannelInfo.getDaylight().getBackLight()) && isDaylight) {
            SpinnerItem item = new SpinnerItem(ItemType.BACKLIGHT_AREA_DAYLIGHT, StringUtils.getString(R.string.IDS_LIGHT_AREA));
            List<String> items = curChannelRangeInfo.getItems().getBackLightArea().getItems();
            List<String> labelList = new ArrayList<>();
            items.forEach(string -> {
                switch (string) {
                    case "Right":
                        string = StringUtils.getString(R.string.IDS_RIGHT);
                        break;
                    case "Left":
                        string = StringUtils.getString(R.string.IDS_LEFT);
                        break;
                    case "Top":
                        string = StringUtils.getString(R.string.IDS_TOP);
                        break;
                    case "Down":
                        string = StringUtils.getString(R.string.IDS_DOWN);
                        break;
                    case "Center":
                        string = StringUtils.getString(R.string.IDS_CENTER);
                        break;
                    default:
                        break;
                }
                labelList.add(string);
            });
            item.setItems(labelList);
            item.getCheckedPosition().setValue(items.indexOf(curChannelInfo.getDaylight().getBackLightArea()));
            list.add(item);
        }
        if (curChannelRangeInfo.getItems().getBackLightArea() != null && curChannelInfo.getNight()!=null && curChannelInfo.getNight().getBackLightArea() != null && "BacklightCompensation".equals(curChannelInfo.getNight().getBackLight()) && !isDaylight) {
            SpinnerItem item = new SpinnerItem(ItemType.BACKLIGHT_AREA_NIGHT, StringUtils.getString(R.string.IDS_LIGHT_AREA));
            List<String> items = curChannelRangeInfo.getItems().getBackLightArea().getItems();
            List<String> labelList = new ArrayList<>();
            items.forEach(string -> {
                switch (string) {
                    case "Right":
                        string = StringUtils.getString(R.string.IDS_RIGHT);
                        break;
                    case "Left":
                        string = StringUtils.getString(R.string.IDS_LEFT);
                        break;
                    case "Top":
                        string = StringUtils.getString(R.string.IDS_TOP);
                        break;
                    case "Down":
                        string = StringUtils.getString(R.string.IDS_DOWN);
                        break;
                    case "Center":
                        string = StringUtils.getString(R.string.IDS_CENTER);
                        break;
                    default:
                        break;
                }
                labelList.add(string);
            });
            item.setItems(labelList);
            item.getCheckedPosition().setValue(items.indexOf(curChannelInfo.getNight().getBackLightArea()));
            list.add(item);
        }

        // WDR and DWDR are separate sliders with their own ranges, and both are shown when both
        // values exist.
        if (curChannelRangeInfo.getItems().getWdrCoefficeient() != null && curChannelInfo.getDaylight()!=null && curChannelInfo.getDaylight().getWdrCoefficeient() != null && isDaylight ) {
            SeekBarItem seekBarItem = new SeekBarItem(ItemType.WDR_DAYLIGHT, StringUtils.getString(R.string.IDS_WDR_COEFFICEIENT));
            seekBarItem.setSeekParams(curChannelRangeInfo.getItems().getWdrCoefficeient().getMin(),
                    curChannelRangeInfo.getItems().getWdrCoefficeient().getMax(),
                    curChannelInfo.getDaylight().getWdrCoefficeient());
            list.add(seekBarItem);
        }

        if (curChannelRangeInfo.getItems().getDwdrCoefficeient() != null && curChannelInfo.getDaylight()!=null && curChannelInfo.getDaylight().getDwdrCoefficeient() != null && isDaylight ) {
            SeekBarItem seekBarItem = new SeekBarItem(ItemType.DWDR_DAYLIGHT, StringUtils.getString(R.string.IDS_DWDR_COEFFICEIENT));
            seekBarItem.setSeekParams(curChannelRangeInfo.getItems().getDwdrCoefficeient().getMin(),
                    curChannelRangeInfo.getItems().getDwdrCoefficeient().getMax(),
                    curChannelInfo.getDaylight().getDwdrCoefficeient());
            list.add(seekBarItem);
        }

        if (curChannelRangeInfo.getItems().getWdrCoefficeient() != null && curChannelInfo.getNight()!=null &&  curChannelInfo.getNight().getWdrCoefficeient() != null && !isDaylight) {
            SeekBarItem seekBarItem = new SeekBarItem(ItemType.WDR_NIGHT, StringUtils.getString(R.string.IDS_WDR_COEFFICEIENT));
            seekBarItem.setSeekParams(curChannelRangeInfo.getItems().getWdrCoefficeient().getMin(),
                    curChannelRangeInfo.getItems().getWdrCoefficeient().getMax(),
                    curChannelInfo.getNight().getWdrCoefficeient());
            list.add(seekBarItem);
        }
        if (curChannelRangeInfo.getItems().getDwdrCoefficeient() != null && curChannelInfo.getNight()!=null && curChannelInfo.getNight().getDwdrCoefficeient() != null && !isDaylight) {
            SeekBarItem seekBarItem = new SeekBarItem(ItemType.DWDR_NIGHT, StringUtils.getString(R.string.IDS_DWDR_COEFFICEIENT));
            seekBarItem.setSeekParams(curChannelRangeInfo.getItems().getDwdrCoefficeient().getMin(),
                    curChannelRangeInfo.getItems().getDwdrCoefficeient().getMax(),
                    curChannelInfo.getNight().getDwdrCoefficeient());
            list.add(seekBarItem);
        }

        if (curChannelRangeInfo.getItems().getHlcStrength() != null && curChannelInfo.getDaylight()!=null && curChannelInfo.getDaylight().getHlcStrength() != null && isDaylight ) {
            SeekBarItem seekBarItem = new SeekBarItem(ItemType.HLC_DAYLIGHT, StringUtils.getString(R.string.IDS_HLC_STRENGTH));
            seekBarItem.setSeekParams(curChannelRangeInfo.getItems().getHlcStrength().getMin(),
                    curChannelRangeInfo.getItems().getHlcStrength().getMax(),
                    curChannelInfo.getDaylight().getHlcStrength());
            list.add(seekBarItem);
        }
        if (curChannelRangeInfo.getItems().getHlcStrength() != null && curChannelInfo.getNight()!=null && curChannelInfo.getNight().getHlcStrength() != null && !isDaylight ) {
            SeekBarItem seekBarItem = new SeekBarItem(ItemType.HLC_NIGHT, StringUtils.getString(R.string.IDS_HLC_STRENGTH));
            seekBarItem.setSeekParams(curChannelRangeInfo.getItems().getHlcStrength().getMin(),
                    curChannelRangeInfo.getItems().getHlcStrength().getMax(),
                    curChannelInfo.getNight().getHlcStrength());
            list.add(seekBarItem);
        }
        // Gain can come as an integer slider (GainIntType) or a string spinner (GainStringType).
        // Each form is shown when its range and value exist, so a device that reports both gets
        // two gain rows.
        if (curChannelRangeInfo.getItems().getGainIntType() != null && curChannelInfo.getDaylight()!=null && curChannelInfo.getDaylight().getGainIntType() != null && isDaylight ) {
            SeekBarItem seekBarItem = new SeekBarItem(ItemType.GAIN_INT_DAYLIGHT, StringUtils.getString(R.string.IDS_GAIN));
            seekBarItem.setSeekParams(curChannelRangeInfo.getItems().getGainIntType().getMin(),
                    curChannelRangeInfo.getItems().getGainIntType().getMax(),
                    curChannelInfo.getDaylight().getGainIntType());
            list.add(seekBarItem);
        }
        if (curChannelRangeInfo.getItems().getGainIntType() != null && curChannelInfo.getNight()!=null && curChannelInfo.getNight().getGainIntType() != null && !isDaylight ) {
            SeekBarItem seekBarItem = new SeekBarItem(ItemType.GAIN_INT_NIGHT, StringUtils.getString(R.string.IDS_GAIN));
            seekBarItem.setSeekParams(curChannelRangeInfo.getItems().getGainIntType().getMin(),
                    curChannelRangeInfo.getItems().getGainIntType().getMax(),
                    curChannelInfo.getNight().getGainIntType());
            list.add(seekBarItem);
        }
        if (curChannelRangeInfo.getItems().getGainStringType() != null && curChannelInfo.getDaylight()!=null && curChannelInfo.getDaylight().getGainStringType() != null && isDaylight ) {
            SpinnerItem spinnerItem = new SpinnerItem(ItemType.GAIN_STRING_DAYLIGHT, StringUtils.getString(R.string.IDS_GAIN));
            List<String> items = curChannelRangeInfo.getItems().getGainStringType().getItems();
            List<String> labelList = new ArrayList<>();
            items.forEach(string -> {
                switch (string) {
                    // Off, Low, Middle and High are translated; positions stay aligned with
                    // getGainStringType's list, which setItemData indexes.
                    case "Off":
                        string = StringUtils.getString(R.string.IDS_OFF);
                        break;
                    case "Low":
                        string = StringUtils.getString(R.string.IDS_LOW);
                        break;
                    case "Middle":
                        string = StringUtils.getString(R.string.IDS_MIDDLE);
                        break;
                    case "High":
                        string = StringUtils.getString(R.string.IDS_HIGH);
                        break;
                    default:
                        break;
                }
                labelList.add(string);
            });
            spinnerItem.setItems(labelList);
            spinnerItem.getCheckedPosition().setValue(items.indexOf(curChannelInfo.getDaylight().getGainStringType()));
            list.add(spinnerItem);
        }
        if (curChannelRangeInfo.getItems().getGainStringType() != null && curChannelInfo.getNight()!=null && curChannelInfo.getNight().getGainStringType() != null && !isDaylight ) {
            SpinnerItem spinnerItem = new SpinnerItem(ItemType.GAIN_STRING_NIGHT, StringUtils.getString(R.string.IDS_GAIN));
            List<String> items = curChannelRangeInfo.getItems().getGainStringType().getItems();
            List<String> labelList = new ArrayList<>();
            items.forEach(string -> {
                switch (string) {
                    case "Off":
                        string = StringUtils.getString(R.string.IDS_OFF);
                        break;
                    case "Low":
                        string = StringUtils.getString(R.string.IDS_LOW);
                        break;
                    case "Middle":
                        string = StringUtils.getString(R.string.IDS_MIDDLE);
                        break;
                    case "High":
                        string = StringUtils.getString(R.string.IDS_HIGH);
                        break;
                    default:
                        break;
                }
                labelList.add(string);
            });
            spinnerItem.setItems(labelList);
            spinnerItem.getCheckedPosition().setValue(items.indexOf(curChannelInfo.getNight().getGainStringType()));
            list.add(spinnerItem);
        }
        // Several raw white balance names are translated and any other is shown raw. The label
        // order follows the range list so that setItemData can index it by position.
        if (curChannelRangeInfo.getItems().getWhiteBalance() != null && curChannelInfo.getDaylight()!=null && curChannelInfo.getDaylight().getWhiteBalance() != null && isDaylight ) {
            SpinnerItem spinnerItem = new SpinnerItem(ItemType.WHITE_BALANCE_DAYLIGHT, StringUtils.getString(R.string.IDS_CHANNNEL_WHITE_BLANCE));
            List<String> items = curChannelRangeInfo.getItems().getWhiteBalance().getItems();
            List<String> labelList = new ArrayList<>();
            items.forEach(string -> {
                switch (string) {
                    case "Manual":
                        string = StringUtils.getString(R.string.IDS_MANUAL);
                        break;
                    case "Sunlight":
                        string = StringUtils.getString(R.string.IDS_SUNLIGHT);
                        break;
                    case "Indoor":
                        string = StringUtils.getString(R.string.IDS_CHANNNEL_INDOOR);
                        break;
                    case "FixedSodiumLamp":
                        string = StringUtils.getString(R.string.IDS_FIXED_SODIUMLAMP);
                        break;
                    case "FluorescentLamp1":
                        string = StringUtils.getString(R.string.IDS_FIXED_SODIUMLAMP1);
                        break;
                    case "FluorescentLamp2":
                        string = StringUtils.getString(R.string.IDS_FIXED_SODIUMLAMP2);
                        break;
                    case "Auto":
                        string = StringUtils.getString(R.string.IDS_AUTO);
                        break;
                    case "Outdoor":
                        string = StringUtils.getString(R.string.IDS_OUTDOOR);
                        break;
                    case "OnePush":
                        string = StringUtils.getString(R.string.IDS_ONE_PUSH);
                        break;
                    case "IncandescentLamp":
                        string = StringUtils.getString(R.string.IDS_INCANDESCENTLAMP);
                        break;
                    case "AutoTracking":
                        string = StringUtils.getString(R.string.IDS_AUTO_TRACKING);
                        break;
                    default:
                        break;
                }
                labelList.add(string);
            });
            spinnerItem.setItems(labelList);
            spinnerItem.getCheckedPosition().setValue(items.indexOf(curChannelInfo.getDaylight().getWhiteBalance()));
            list.add(spinnerItem);
        }
        if (curChannelRangeInfo.getItems().getWhiteBalance() != null && curChannelInfo.getNight()!=null && curChannelInfo.getNight().getWhiteBalance() != null && !isDaylight ) {
            SpinnerItem spinnerItem = new SpinnerItem(ItemType.WHITE_BALANCE_NIGHT, StringUtils.getString(R.string.IDS_CHANNNEL_WHITE_BLANCE));
            List<String> items = curChannelRangeInfo.getItems().getWhiteBalance().getItems();
            List<String> labelList = new ArrayList<>();
            items.forEach(string -> {
                switch (string) {
                    case "Manual":
                        string = StringUtils.getString(R.string.IDS_MANUAL);
                        break;
                    case "Sunlight":
                        string = StringUtils.getString(R.string.IDS_SUNLIGHT);
                        break;
                    case "Indoor":
                        string = StringUtils.getString(R.string.IDS_CHANNNEL_INDOOR);
                        break;
                    case "FixedSodiumLamp":
                        string = StringUtils.getString(R.string.IDS_FIXED_SODIUMLAMP);
                        break;
                    case "FluorescentLamp1":
                        string = StringUtils.getString(R.string.IDS_FIXED_SODIUMLAMP1);
                        break;
                    case "FluorescentLamp2":
                        string = StringUtils.getString(R.string.IDS_FIXED_SODIUMLAMP2);
                        break;
                    case "Auto":
                        string = StringUtils.getString(R.string.IDS_AUTO);
                        break;
                    case "Outdoor":
                        string = StringUtils.getString(R.string.IDS_OUTDOOR);
                        break;
                    case "OnePush":
                        string = StringUtils.getString(R.string.IDS_ONE_PUSH);
                        break;
                    case "IncandescentLamp":
                        string = StringUtils.getString(R.string.IDS_INCANDESCENTLAMP);
                        break;
                    case "AutoTracking":
                        string = StringUtils.getString(R.string.IDS_AUTO_TRACKING);
                        break;
                    default:
                        break;
                }
                labelList.add(string);
            });
            spinnerItem.setItems(labelList);
            spinnerItem.getCheckedPosition().setValue(items.indexOf(curChannelInfo.getNight().getWhiteBalance()));
            list.add(spinnerItem);
        }

        // The red, green and blue tuning sliders appear only when the white balance of the side
        // shown is Manual. Each also needs its own range and value.
        if (curChannelRangeInfo.getItems().getWhiteBalance() != null && curChannelInfo.getDaylight()!=null && curChannelInfo.getDaylight().getWhiteBalance() != null && isDaylight && "Manual".equals(curChannelInfo.getDaylight().getWhiteBalance())) {
            if (curChannelRangeInfo.getItems().getRedTuning() != null && curChannelInfo.getDaylight()!=null && curChannelInfo.getDaylight().getRedTuning() != null) {
                SeekBarItem seekBarItem = new SeekBarItem(ItemType.RED_TUNING_DAYLIGHT, StringUtils.getString(R.string.IDS_CHANNNEL_RED_TUNING));
                seekBarItem.setSeekParams(curChannelRangeInfo.getItems().getRedTuning().getMin(),
                        curChannelRangeInfo.getItems().getRedTuning().getMax(),
                        curChannelInfo.getDaylight().getRedTuning());
                list.add(seekBarItem);
            }
            if (curChannelRangeInfo.getItems().getGreenTuning() != null && curChannelInfo.getDaylight()!=null && curChannelInfo.getDaylight().getGreenTuning() != null) {
                SeekBarItem seekBarItem = new SeekBarItem(ItemType.GREEN_TUNING_DAYLIGHT, StringUtils.getString(R.string.IDS_CHANNNEL_GREEN_TUNING));
                seekBarItem.setSeekParams(curChannelRangeInfo.getItems().getGreenTuning().getMin(),
                        curChannelRangeInfo.getItems().getGreenTuning().getMax(),
                        curChannelInfo.getDaylight().getGreenTuning());
                list.add(seekBarItem);
            }
            if (curChannelRangeInfo.getItems().getBlueTuning() != null && curChannelInfo.getDaylight()!=null && curChannelInfo.getDaylight().getBlueTuning() != null) {
                SeekBarItem seekBarItem = new SeekBarItem(ItemType.BLUE_TUNING_DAYLIGHT, StringUtils.getString(R.string.IDS_CHANNNEL_BLUE_TUNING));
                seekBarItem.setSeekParams(curChannelRangeInfo.getItems().getBlueTuning().getMin(),
                        curChannelRangeInfo.getItems().getBlueTuning().getMax(),
                        curChannelInfo.getDaylight().getBlueTuning());
                list.add(seekBarItem);
            }
        }

        if (curChannelRangeInfo.getItems().getWhiteBalance() != null && curChannelInfo.getNight()!=null && curChannelInfo.getNight().getWhiteBalance() != null && !isDaylight && "Manual".equals(curChannelInfo.getNight().getWhiteBalance())) {
            if (curChannelRangeInfo.getItems().getRedTuning() != null && curChannelInfo.getNight()!=null && curChannelInfo.getNight().getRedTuning() != null) {
                SeekBarItem seekBarItem = new SeekBarItem(ItemType.RED_TUNING_NIGHT, StringUtils.getString(R.string.IDS_CHANNNEL_RED_TUNING));
                seekBarItem.setSeekParams(curChannelRangeInfo.getItems().getRedTuning().getMin(),
                        curChannelRangeInfo.getItems().getRedTuning().getMax(),
                        curChannelInfo.getNight().getRedTuning());
                list.add(seekBarItem);
            }
            if (curChannelRangeInfo.getItems().getGreenTuning() != null && curChannelInfo.getNight()!=null && curChannelInfo.getNight().getGreenTuning() != null) {
                SeekBarItem seekBarItem = new SeekBarItem(ItemType.GREEN_TUNING_NIGHT, StringUtils.getString(R.string.IDS_CHANNNEL_GREEN_TUNING));
                seekBarItem.setSeekParams(curChannelRangeInfo.getItems().getGreenTuning().getMin(),
                        curChannelRangeInfo.getItems().getGreenTuning().getMax(),
                        curChannelInfo.getNight().getGreenTuning());
                list.add(seekBarItem);
            }
            if (curChannelRangeInfo.getItems().getBlueTuning() != null && curChannelInfo.getNight()!=null && curChannelInfo.getNight().getBlueTuning() != null) {
                SeekBarItem seekBarItem = new SeekBarItem(ItemType.BLUE_TUNING_NIGHT, StringUtils.getString(R.string.IDS_CHANNNEL_BLUE_TUNING));
                seekBarItem.setSeekParams(curChannelRangeInfo.getItems().getBlueTuning().getMin(),
                        curChannelRangeInfo.getItems().getBlueTuning().getMax(),
                        curChannelInfo.getNight().getBlueTuning());
                list.add(seekBarItem);
            }
        }
        // ShutterFirst, Auto, Manual and IrisFirst are translated; other exposure modes are shown
        // raw.
        if (curChannelRangeInfo.getItems().getExposureMode() != null && curChannelInfo.getDaylight()!=null && curChannelInfo.getDaylight().getExposureMode() != null && isDaylight ) {
            SpinnerItem spinnerItem = new SpinnerItem(ItemType.EXPOSURE_DAYLIGHT, StringUtils.getString(R.string.IDS_CHANNNEL_SHUTTER));
            List<String> items = curChannelRangeInfo.getItems().getExposureMode().getItems();
            List<String> labelList = new ArrayList<>();
            items.forEach(string -> {
                switch (string) {
                    case "ShutterFirst":
                        string = StringUtils.getString(R.string.IDS_SHUTTER_FRIST);
                        break;
                    case "Auto":
                        string = StringUtils.getString(R.string.IDS_AUTO);
                        break;
                    case "Manual":
                        string = StringUtils.getString(R.string.IDS_MANUAL);
                        break;
                    case "IrisFirst":
                        string = StringUtils.getString(R.string.IDS_IRIS_FIRST);
                        break;
                    default:
                        break;
                }
                labelList.add(string);
            });
            spinnerItem.setItems(labelList);
            spinnerItem.getCheckedPosition().setValue(items.indexOf(curChannelInfo.getDaylight().getExposureMode()));
            list.add(spinnerItem);

        }
        if (curChannelRangeInfo.getItems().getExposureMode() != null && curChannelInfo.getNight()!=null && curChannelInfo.getNight().getExposureMode() != null && !isDaylight ) {
            SpinnerItem spinnerItem = new SpinnerItem(ItemType.EXPOSURE_NIGHT, StringUtils.getString(R.string.IDS_CHANNNEL_SHUTTER));
            List<String> items = curChannelRangeInfo.getItems().getExposureMode().getItems();
            List<String> labelList = new ArrayList<>();
            items.forEach(string -> {
                switch (string) {
                    case "ShutterFirst":
                        string = StringUtils.getString(R.string.IDS_SHUTTER_FRIST);
                        break;
                    case "Auto":
                        string = StringUtils.getString(R.string.IDS_AUTO);
                        break;
                    case "Manual":
                        string = StringUtils.getString(R.string.IDS_MANUAL);
                        break;
                    case "IrisFirst":
                        string = StringUtils.getString(R.string.IDS_IRIS_FIRST);
                        break;
                    default:
                        break;
                }
                labelList.add(string);
            });
            spinnerItem.setItems(labelList);
            spinnerItem.getCheckedPosition().setValue(items.indexOf(curChannelInfo.getNight().getExposureMode()));
            list.add(spinnerItem);

        }
        // The shutter limit, iris, shutter max and shutter min spinners show the range strings
        // unchanged.
        if (curChannelRangeInfo.getItems().getShutterLimit() != null && curChannelInfo.getDaylight()!=null && curChannelInfo.getDaylight().getShutterLimit() != null && isDaylight ) {
            SpinnerItem spinnerItem = new SpinnerItem(ItemType.SHUTTER_LIMIT_DAYLIGHT, StringUtils.getString(R.string.IDS_CHANNNEL_TIME_EXPOSURE));
            List<String> items = curChannelRangeInfo.getItems().getShutterLimit().getItems();
            spinnerItem.setItems(items);
            spinnerItem.getCheckedPosition().setValue(items.indexOf(curChannelInfo.getDaylight().getShutterLimit()));
            list.add(spinnerItem);
        }
        if (curChannelRangeInfo.getItems().getShutterLimit() != null && curChannelInfo.getNight()!=null && curChannelInfo.getNight().getShutterLimit() != null && !isDaylight ) {
            SpinnerItem spinnerItem = new SpinnerItem(ItemType.SHUTTER_LIMIT_NIGHT, StringUtils.getString(R.string.IDS_CHANNNEL_TIME_EXPOSURE));
            List<String> items = curChannelRangeInfo.getItems().getShutterLimit().getItems();
            spinnerItem.setItems(items);
            spinnerItem.getCheckedPosition().setValue(items.indexOf(curChannelInfo.getNight().getShutterLimit()));
            list.add(spinnerItem);
        }

        if (curChannelRangeInfo.getItems().getIris() != null && curChannelInfo.getDaylight()!=null && curChannelInfo.getDaylight().getIris() != null && isDaylight ) {
            SpinnerItem spinnerItem = new SpinnerItem(ItemType.IRIS_DAYLIGHT, StringUtils.getString(R.string.IDS_IRIS));
            List<String> items = curChannelRangeInfo.getItems().getIris().getItems();
            spinnerItem.setItems(items);
            spinnerItem.getCheckedPosition().setValue(items.indexOf(curChannelInfo.getDaylight().getIris()));
            list.add(spinnerItem);
        }
        if (curChannelRangeInfo.getItems().getIris() != null && curChannelInfo.getNight()!=null && curChannelInfo.getNight().getIris() != null && !isDaylight ) {
            SpinnerItem spinnerItem = new SpinnerItem(ItemType.IRIS_NIGHT, StringUtils.getString(R.string.IDS_IRIS));
            List<String> items = curChannelRangeInfo.getItems().getIris().getItems();
            spinnerItem.setItems(items);
            spinnerItem.getCheckedPosition().setValue(items.indexOf(curChannelInfo.getNight().getIris()));
            list.add(spinnerItem);
        }

        // The iris max and min sliders take their bounds from their own range entries and the
        // current value of the side shown.
        if (curChannelRangeInfo.getItems().getIrisMax() != null && curChannelInfo.getDaylight()!=null && curChannelInfo.getDaylight().getIrisMax() != null && isDaylight ) {
            SeekBarItem seekBarItem = new SeekBarItem(ItemType.IRIS_MAX_DAYLIGHT, StringUtils.getString(R.string.IDS_IRIS_MAX));
            seekBarItem.setSeekParams(curChannelRangeInfo.getItems().getIrisMax().getMin(),
                    curChannelRangeInfo.getItems().getIrisMax().getMax(),
                    curChannelInfo.getDaylight().getIrisMax());
            list.add(seekBarItem);
        }
        if (curChannelRangeInfo.getItems().getIrisMax() != null && curChannelInfo.getNight()!=null && curChannelInfo.getNight().getIrisMax() != null && !isDaylight ) {
            SeekBarItem seekBarItem = new SeekBarItem(ItemType.IRIS_MAX_NIGHT, StringUtils.getString(R.string.IDS_IRIS_MAX));
            seekBarItem.setSeekParams(curChannelRangeInfo.getItems().getIrisMax().getMin(),
                    curChannelRangeInfo.getItems().getIrisMax().getMax(),
                    curChannelInfo.getNight().getIrisMax());
            list.add(seekBarItem);
        }

        if (curChannelRangeInfo.getItems().getIrisMin() != null && curChannelInfo.getDaylight()!=null && curChannelInfo.getDaylight().getIrisMin() != null && isDaylight ) {
            SeekBarItem seekBarItem = new SeekBarItem(ItemType.IRIS_MIN_DAYLIGHT, StringUtils.getString(R.string.IDS_IRIS_MIN));
            seekBarItem.setSeekParams(curChannelRangeInfo.getItems().getIrisMin().getMin(),
                    curChannelRangeInfo.getItems().getIrisMin().getMax(),
                    curChannelInfo.getDaylight().getIrisMin());
            list.add(seekBarItem);
        }
        if (curChannelRangeInfo.getItems().getIrisMin() != null && curChannelInfo.getNight()!=null && curChannelInfo.getNight().getIrisMin() != null && !isDaylight ) {
            SeekBarItem seekBarItem = new SeekBarItem(ItemType.IRIS_MIN_NIGHT, StringUtils.getString(R.string.IDS_IRIS_MIN));
            seekBarItem.setSeekParams(curChannelRangeInfo.getItems().getIrisMin().getMin(),
                    curChannelRangeInfo.getItems().getIrisMin().getMax(),
                    curChannelInfo.getNight().getIrisMin());
            list.add(seekBarItem);
        }

        if (curChannelRangeInfo.getItems().getShutterMax() != null && curChannelInfo.getDaylight()!=null && curChannelInfo.getDaylight().getShutterMax() != null && isDaylight ) {
            SpinnerItem spinnerItem = new SpinnerItem(ItemType.SHUTTER_MAX_DAYLIGHT, StringUtils.getString(R.string.IDS_SHUTTER_MAX));
            List<String> items = curChannelRangeInfo.getItems().getShutterMax().getItems();
            spinnerItem.setItems(items);
            spinnerItem.getCheckedPosition().setValue(items.indexOf(curChannelInfo.getDaylight().getShutterMax()));
            list.add(spinnerItem);
        }
        if (curChannelRangeInfo.getItems().getShutterMax() != null && curChannelInfo.getNight()!=null && curChannelInfo.getNight().getShutterMax() != null && !isDaylight ) {
            SpinnerItem spinnerItem = new SpinnerItem(ItemType.SHUTTER_MAX_NIGHT, StringUtils.getString(R.string.IDS_SHUTTER_MAX));
            List<String> items = curChannelRangeInfo.getItems().getShutterMax().getItems();
            spinnerItem.setItems(items);
            spinnerItem.getCheckedPosition().setValue(items.indexOf(curChannelInfo.getNight().getShutterMax()));
            list.add(spinnerItem);
        }

        if (curChannelRangeInfo.getItems().getShutterMin() != null && curChannelInfo.getDaylight()!=null && curChannelInfo.getDaylight().getShutterMin() != null && isDaylight ) {
            SpinnerItem spinnerItem = new SpinnerItem(ItemType.SHUTTER_MIN_DAYLIGHT, StringUtils.getString(R.string.IDS_SHUTTER_MIN));
            List<String> items = curChannelRangeInfo.getItems().getShutterMin().getItems();
            spinnerItem.setItems(items);
            spinnerItem.getCheckedPosition().setValue(items.indexOf(curChannelInfo.getDaylight().getShutterMin()));
            list.add(spinnerItem);
        }

        if (curChannelRangeInfo.getItems().getShutterMin() != null && curChannelInfo.getNight()!=null && curChannelInfo.getNight().getShutterMin() != null && !isDaylight ) {
            SpinnerItem spinnerItem = new SpinnerItem(ItemType.SHUTTER_MIN_NIGHT, StringUtils.getString(R.string.IDS_SHUTTER_MIN));
            List<String> items = curChannelRangeInfo.getItems().getShutterMin().getItems();
            spinnerItem.setItems(items);
            spinnerItem.getCheckedPosition().setValue(items.indexOf(curChannelInfo.getNight().getShutterMin()));
            list.add(spinnerItem);
        }
        // Disable, Auto and Manual are translated; the manual defogging level below depends on the
        // raw value.
        if (curChannelRangeInfo.getItems().getDefogMode() != null && curChannelInfo.getDaylight()!=null && curChannelInfo.getDaylight().getDefogMode() != null && isDaylight ) {
            SpinnerItem spinnerItem = new SpinnerItem(ItemType.DEFOG_DAYLIGHT, StringUtils.getString(R.string.IDS_CHANNNEL_DEFOG));
            List<String> items = curChannelRangeInfo.getItems().getDefogMode().getItems();
            List<String> labelList = new ArrayList<>();
            items.forEach(string -> {
                switch (string) {
                    case "Disable":
                        string = StringUtils.getString(R.string.IDS_DISABLE);
                        break;
                    case "Auto":
                        string = StringUtils.getString(R.string.IDS_AUTO);
                        break;
                    case "Manual":
                        string = StringUtils.getString(R.string.IDS_MANUAL);
                        break;
                    default:
                        break;
                }
                labelList.add(string);
            });
            spinnerItem.setItems(labelList);
            spinnerItem.getCheckedPosition().setValue(items.indexOf(curChannelInfo.getDaylight().getDefogMode()));
            list.add(spinnerItem);
        }
        if (curChannelRangeInfo.getItems().getDefogMode() != null && curChannelInfo.getNight()!=null && curChannelInfo.getNight().getDefogMode() != null && !isDaylight ) {
            SpinnerItem spinnerItem = new SpinnerItem(ItemType.DEFOG_NIGHT, StringUtils.getString(R.string.IDS_CHANNNEL_DEFOG));
            List<String> items = curChannelRangeInfo.getItems().getDefogMode().getItems();
            List<String> labelList = new ArrayList<>();
            items.forEach(string -> {
                switch (string) {
                    case "Disable":
                        string = StringUtils.getString(R.string.IDS_DISABLE);
                        break;
                    case "Auto":
                        string = StringUtils.getString(R.string.IDS_AUTO);
                        break;
                    case "Manual":
                        string = StringUtils.getString(R.string.IDS_MANUAL);
                        break;
                    default:
                        break;
                }
                labelList.add(string);
            });
            spinnerItem.setItems(labelList);
            spinnerItem.getCheckedPosition().setValue(items.indexOf(curChannelInfo.getNight().getDefogMode()));
            list.add(spinnerItem);
        }

        // The manual defogging level slider appears only while the defog mode of the side shown is
        // Manual.
        if (curChannelRangeInfo.getItems().getDefoggingLevel() != null && curChannelInfo.getDaylight()!=null && curChannelInfo.getDaylight().getDefoggingLevel() != null && isDaylight &&curChannelInfo.getDaylight().getDefogMode().equals("Manual")) {
            SeekBarItem seekBarItem = new SeekBarItem(ItemType.DEFOGGING_LEVEL_DAYLIGHT, StringUtils.getString(R.string.IDS_DEFOGGING_LEVEL));
            seekBarItem.setSeekParams(curChannelRangeInfo.getItems().getDefoggingLevel().getMin(),
                    curChannelRangeInfo.getItems().getDefoggingLevel().getMax(),
                    curChannelInfo.getDaylight().getDefoggingLevel());
            list.add(seekBarItem);
        }
        if (curChannelRangeInfo.getItems().getDefoggingLevel() != null && curChannelInfo.getNight()!=null && curChannelInfo.getNight().getDefoggingLevel() != null && !isDaylight && curChannelInfo.getNight().getDefogMode().equals("Manual") ) {
            SeekBarItem seekBarItem = new SeekBarItem(ItemType.DEFOGGING_LEVEL_NIGHT, StringUtils.getString(R.string.IDS_DEFOGGING_LEVEL));
            seekBarItem.setSeekParams(curChannelRangeInfo.getItems().getDefoggingLevel().getMin(),
                    curChannelRangeInfo.getItems().getDefoggingLevel().getMax(),
                    curChannelInfo.getNight().getDefoggingLevel());
            list.add(seekBarItem);
        }
        // Close and Open are shown as disable and enable, the same as for corridor mode.
        if (curChannelRangeInfo.getItems().getDistortCorrect() != null && curChannelInfo.getDaylight()!=null && curChannelInfo.getDaylight().getDistortCorrect() != null && isDaylight ) {
            SpinnerItem spinnerItem = new SpinnerItem(ItemType.DISTORT_CORRECT_DAYLIGHT, StringUtils.getString(R.string.IDS_DISTORT_CORRECT));
            List<String> items = curChannelRangeInfo.getItems().getDistortCorrect().getItems();
            List<String> labelList = new ArrayList<>();
            items.forEach(string -> {
                switch (string) {
                    case "Close":
                        string = StringUtils.getString(R.string.IDS_DISABLE);
                        break;
                    case "Open":
                        string = StringUtils.getString(R.string.IDS_ENABLE);
                        break;
                    default:
                        break;
                }
                labelList.add(string);
            });
            spinnerItem.setItems(labelList);
            spinnerItem.getCheckedPosition().setValue(items.indexOf(curChannelInfo.getDaylight().getDistortCorrect()));
            list.add(spinnerItem);
        }
        if (curChannelRangeInfo.getItems().getDistortCorrect() != null && curChannelInfo.getNight()!=null && curChannelInfo.getNight().getDistortCorrect() != null && !isDaylight ) {
            SpinnerItem spinnerItem = new SpinnerItem(ItemType.DISTORT_CORRECT_NIGHT, StringUtils.getString(R.string.IDS_DISTORT_CORRECT));
            List<String> items = curChannelRangeInfo.getItems().getDistortCorrect().getItems();
            List<String> labelList = new ArrayList<>();
            items.forEach(string -> {
                switch (string) {
                    case "Close":
                        string = StringUtils.getString(R.string.IDS_DISABLE);
                        break;
                    case "Open":
                        string = StringUtils.getString(R.string.IDS_ENABLE);
                        break;
                    default:
                        break;
                }
                labelList.add(string);
            });
            spinnerItem.setItems(labelList);
            spinnerItem.getCheckedPosition().setValue(items.indexOf(curChannelInfo.getNight().getDistortCorrect()));
            list.add(spinnerItem);
        }

        // Auto and Manual are translated; other distortion correction modes are shown raw.
        if (curChannelRangeInfo.getItems().getDistortCorrectMode() != null && curChannelInfo.getDaylight()!=null && curChannelInfo.getDaylight().getDistortCorrectMode() != null && isDaylight ) {
            SpinnerItem spinnerItem = new SpinnerItem(ItemType.DISTORT_CORRECT_MODE_DAYLIGHT, StringUtils.getString(R.string.IDS_DISTORT_CORRECT_MODE));
            List<String> items = curChannelRangeInfo.getItems().getDistortCorrectMode().getItems();
            List<String> labelList = new ArrayList<>();
            items.forEach(string -> {
                switch (string) {
                    case "Auto":
                        string = StringUtils.getString(R.string.IDS_AUTO);
                        break;
                    case "Manual":
                        string = StringUtils.getString(R.string.IDS_MANUAL);
                        break;
                    default:
                        break;
                }
                labelList.add(string);
            });
            spinnerItem.setItems(labelList);
            spinnerItem.getCheckedPosition().setValue(items.indexOf(curChannelInfo.getDaylight().getDistortCorrectMode()));
            list.add(spinnerItem);
        }
        if (curChannelRangeInfo.getItems().getDistortCorrectMode() != null && curChannelInfo.getNight()!=null && curChannelInfo.getNight().getDistortCorrectMode() != null && !isDaylight ) {
            SpinnerItem spinnerItem = new SpinnerItem(ItemType.DISTORT_CORRECT_MODE_NIGHT, StringUtils.getString(R.string.IDS_DISTORT_CORRECT_MODE));
            List<String> items = curChannelRangeInfo.getItems().getDistortCorrectMode().getItems();
            List<String> labelList = new ArrayList<>();
            items.forEach(string -> {
                switch (string) {
                    case "Auto":
                        string = StringUtils.getString(R.string.IDS_AUTO);
                        break;
                    case "Manual":
                        string = StringUtils.getString(R.string.IDS_MANUAL);
                        break;
                    default:
                        break;
                }
                labelList.add(string);
            });
            spinnerItem.setItems(labelList);
            spinnerItem.getCheckedPosition().setValue(items.indexOf(curChannelInfo.getNight().getDistortCorrectMode()));
            list.add(spinnerItem);
        }

        // Six raw noise reduction names are translated. The level slider below depends on the raw
        // value Manual, not on the label.
        if (curChannelRangeInfo.getItems().getDeNoising() != null && curChannelInfo.getDaylight()!=null && curChannelInfo.getDaylight().getDeNoising() != null && isDaylight ) {
            SpinnerItem spinnerItem = new SpinnerItem(ItemType.DENOISE_DAYLIGHT, StringUtils.getString(R.string.IDS_CHANNNEL_NOISE_REDUCTION));
            List<String> items = curChannelRangeInfo.getItems().getDeNoising().getItems();
            List<String> labelList = new ArrayList<>();
            items.forEach(string -> {
                switch (string) {
                    case "Disable":
                        string = StringUtils.getString(R.string.IDS_OFF);
                        break;
                    case "Auto":
                        string = StringUtils.getString(R.string.IDS_AUTO);
                        break;
                    case "Manual":
                        string = StringUtils.getString(R.string.IDS_MANUAL);
                        break;
                    case "CommonMode":
                        string = StringUtils.getString(R.string.IDS_COMMON_MODE);
                        break;
                    case "ExpertMode":
                        string = StringUtils.getString(R.string.IDS_EXPERT);
                        break;
                    case "Close":
                        string = StringUtils.getString(R.string.IDS_CLOSE);
                        break;
                    default:
                        break;
                }
                labelList.add(string);
            });
            spinnerItem.setItems(labelList);
            spinnerItem.getCheckedPosition().setValue(items.indexOf(curChannelInfo.getDaylight().getDeNoising()));
            list.add(spinnerItem);
        }
        if (curChannelRangeInfo.getItems().getDeNoising() != null && curChannelInfo.getNight()!=null && curChannelInfo.getNight().getDeNoising() != null && !isDaylight ) {
            SpinnerItem spinnerItem = new SpinnerItem(ItemType.DENOISE_NIGHT, StringUtils.getString(R.string.IDS_CHANNNEL_NOISE_REDUCTION));
            List<String> items = curChannelRangeInfo.getItems().getDeNoising().getItems();
            List<String> labelList = new ArrayList<>();
            items.forEach(string -> {
                switch (string) {
                    case "Disable":
                        string = StringUtils.getString(R.string.IDS_DISABLE);
                        break;
                    case "Auto":
                        string = StringUtils.getString(R.string.IDS_AUTO);
                        break;
                    case "Manual":
                        string = StringUtils.getString(R.string.IDS_MANUAL);
                        break;
                    case "CommonMode":
                        string = StringUtils.getString(R.string.IDS_COMMON_MODE);
                        break;
                    case "ExpertMode":
                        string = StringUtils.getString(R.string.IDS_EXPERT);
                        break;
                    case "Close":
                        string = StringUtils.getString(R.string.IDS_CLOSE);
                        break;
                    default:
                        break;
                }
                labelList.add(string);
            });
            spinnerItem.setItems(labelList);
            spinnerItem.getCheckedPosition().setValue(items.indexOf(curChannelInfo.getNight().getDeNoising()));
            list.add(spinnerItem);
        }
        // Level slider with the user level label, shown only for Manual noise reduction on the
        // side shown.
        if (curChannelRangeInfo.getItems().getDeNoisingLevel() != null && curChannelInfo.getDaylight()!=null && curChannelInfo.getDaylight().getDeNoisingLevel() != null && ("Manual".equals(curChannelInfo.getDaylight().getDeNoising())) && isDaylight ) {
            SeekBarItem seekBarItem = new SeekBarItem(ItemType.DENOISE_LEVEL_DAYLIGHT, StringUtils.getString(R.string.IDS_SETTINGS_SYS_USER_LEVEL));
            seekBarItem.setSeekParams(curChannelRangeInfo.getItems().getDeNoisingLevel().getMin(),
                    curChannelRangeInfo.getItems().getDeNoisingLevel().getMax(),
                    curChannelInfo.getDaylight().getDeNoisingLevel());
            list.add(seekBarItem);
        }
        if (curChannelRangeInfo.getItems().getDeNoisingLevel() != null && curChannelInfo.getNight()!=null && curChannelInfo.getNight().getDeNoisingLevel() != null && ("Manual".equals(curChannelInfo.getNight().getDeNoising())) && !isDaylight ) {
            SeekBarItem seekBarItem = new SeekBarItem(ItemType.DENOISE_LEVEL_NIGHT, StringUtils.getString(R.string.IDS_SETTINGS_SYS_USER_LEVEL));
            seekBarItem.setSeekParams(curChannelRangeInfo.getItems().getDeNoisingLevel().getMin(),
                    curChannelRangeInfo.getItems().getDeNoisingLevel().getMax(),
                    curChannelInfo.getNight().getDeNoisingLevel());
            list.add(seekBarItem);
        }

        // The switch's LiveData starts with the stored Boolean. Toggling it reaches setItemData as
        // FIELD_ANGLE_ENABLE, which rebuilds the list.
        if (curChannelRangeInfo.getItems().getFieldangleEnable() != null && curChannelInfo.getFieldangleEnable() != null) {
            SwitchItem switchItem = new SwitchItem(ItemType.FIELD_ANGLE_ENABLE, StringUtils.getString(R.string.IDS_CHANNNEL_FIELD_ANGLE_ENABLE));
            switchItem.getLabelValue().setValue(curChannelInfo.getFieldangleEnable());
            list.add(switchItem);
        }

        //当场角配置关闭时，就不显示场角等级。
        if (curChannelRangeInfo.getItems().getFieldangleLevel() != null && curChannelInfo.getFieldangleLevel() != null &&  curChannelInfo.getFieldangleEnable() != null && curChannelInfo.getFieldangleEnable() ) {
            SeekBarItem seekBarItem = new SeekBarItem(ItemType.FIELD_ANGLE_LEVEL, StringUtils.getString(R.string.IDS_CHANNNEL_FIELD_ANGLE_LEVEL));
            seekBarItem.setSeekParams(curChannelRangeInfo.getItems().getFieldangleLevel().getMin(),
                    curChannelRangeInfo.getItems().getFieldangleLevel().getMax(),
                    curChannelInfo.getFieldangleLevel());
            list.add(seekBarItem);
        }

        // Zoom ratios are Integers in the range but a String in the bean; comparing String.valueOf
        // of both sides finds the checked position, so "8" in [4, 8, 16] is position 1.
        if (curChannelRangeInfo.getItems().getMaxZoomRatio() != null && curChannelInfo.getMaxZoomRatio() != null) {
            SpinnerItem item = new SpinnerItem(ItemType.MAX_ZOOM_RATIO, StringUtils.getString(R.string.IDS_MAX_ZOOM_RATIO));
            for (Integer value : curChannelRangeInfo.getItems().getMaxZoomRatio().getItems()) {
                item.getItems().add(String.valueOf(value));
            }
            item.getCheckedPosition().setValue(item.getItems().indexOf(String.valueOf(curChannelInfo.getMaxZoomRatio())));
            list.add(item);
        }
    }

    /**
     * Type ids for the rows that setItemData identifies with its switch. Every id must differ from
     * every other, since Java rejects duplicate case labels, and none may equal -1, which marks no
     * schedule and is the divider's type. An id equal to the seekbar or spinner R.id would be
     * caught by the label branches first.
     */
    interface ItemType {
        //camera param item
        int CHANNEL = 0;
        int IR_CUT_MODE = 1;
        int IR_CUT_DELAY = 2;
        int IMAGE_SETTING = 3;
        int CORRIDOR_MODE = 4;
        int START_TIME = 5;
        int END_TIME = 6;
        int ANGLE_ROTATION = 7;
        int IR_LED = 8;
        int LOW_BEAM = 9;
        int HIGH_BEAM = 10;
        int MIRROR_MODE = 11;
        int BACKLIGHT_DAYLIGHT = 12;
        int BACKLIGHT_NIGHT = 13;
        int BLC_LEVEL_DAYLIGHT = 14;
        int BLC_LEVEL_NIGHT = 15;
        int BACKLIGHT_AREA_DAYLIGHT = 16;
        int BACKLIGHT_AREA_NIGHT = 17;
        int WDR_DAYLIGHT = 18;
        int WDR_NIGHT = 19;
        int HLC_DAYLIGHT = 20;
        int HLC_NIGHT = 21;
        int DENOISE_DAYLIGHT = 22;
        int DENOISE_NIGHT = 23;
        int DENOISE_LEVEL_DAYLIGHT = 24;
        int DENOISE_LEVEL_NIGHT = 25;
        int GAIN_INT_DAYLIGHT = 26;
        int GAIN_INT_NIGHT = 27;
        /**
         * These ids sit outside the otherwise consecutive run next to their integer counterparts.
         * Only their distinctness matters to the switch.
         */
        int GAIN_STRING_DAYLIGHT = 261;
        int GAIN_STRING_NIGHT = 271;
        int WHITE_BALANCE_DAYLIGHT = 28;
        int WHITE_BALANCE_NIGHT = 29;
        int RED_TUNING_DAYLIGHT = 30;
        int RED_TUNING_NIGHT = 31;
        int GREEN_TUNING_DAYLIGHT = 32;
        int GREEN_TUNING_NIGHT = 33;
        int BLUE_TUNING_DAYLIGHT = 34;
        int BLUE_TUNING_NIGHT = 35;
        int EXPOSURE_DAYLIGHT = 36;
        int EXPOSURE_NIGHT = 37;
        int SHUTTER_LIMIT_DAYLIGHT = 38;
        int SHUTTER_LIMIT_NIGHT = 39;

        //full-color mode
        int WHITE_LIGHT = 40;
        /**
         * Same rule as the gain string ids: it only has to differ from every other type id.
         */
        int WHITE_LIGHT_SCHEDULE = 401;
        int LIGHT_DISTANCE = 41;
        int FULL_COLOR_SENSITIVITY = 42;

        //光圈项
        int IRIS_DAYLIGHT = 43;
        int IRIS_NIGHT = 44;

        int IRIS_MAX_DAYLIGHT = 45;
        int IRIS_MAX_NIGHT = 46;

        int IRIS_MIN_DAYLIGHT = 47;
        int IRIS_MIN_NIGHT = 48;

        //快门项
        int SHUTTER_MAX_DAYLIGHT = 49;
        int SHUTTER_MAX_NIGHT = 50;

        int SHUTTER_MIN_DAYLIGHT = 51;
        int SHUTTER_MIN_NIGHT = 52;

        int DEFOG_DAYLIGHT = 53;
        int DEFOG_NIGHT = 54;

        int DEFOGGING_LEVEL_DAYLIGHT = 55;
        int DEFOGGING_LEVEL_NIGHT = 56;

        int DISTORT_CORRECT_DAYLIGHT = 57;
        int DISTORT_CORRECT_NIGHT = 58;

        int DISTORT_CORRECT_MODE_DAYLIGHT = 59;
        int DISTORT_CORRECT_MODE_NIGHT = 60;

        int DISTORT_CORRECT_LEVEL_DAYLIGHT = 61;
        int DISTORT_CORRECT_LEVEL_NIGHT = 62;

        //day-night mode
        int DAY_NIGHT_IR_CUT_MODE = 63;
        int DAY_NIGHT_IR_CUT_DELAY = 64;
        int DAY_NIGHT_IR_CUT_SCHEDULE = 65;
        int DAY_NIGHT_IR_LED = 66;
        int DAY_NIGHT_LOW_BEAM = 67;
        int DAY_NIGHT_HIGH_BEAM = 68;
        int DAY_NIGHT_SENSITIVITY = 69;

        int IMAGE_SETTING_SCHEDULE = 71;

        //full-color mode
        int FULL_COLOR_LOW_BEAM = 72;
        int FULL_COLOR_HIGH_BEAM = 73;
        int IMAGE_SENSITIVITY = 74;
        int CAMERA_PARAM_MODE = 75;

        //场角
        int FIELD_ANGLE_ENABLE = 76;
        int FIELD_ANGLE_LEVEL = 77;
        int DWDR_DAYLIGHT = 78;
        int DWDR_NIGHT = 79;

        //最大变倍倍数
        int MAX_ZOOM_RATIO = 80;

        //区域设置
        int AREA_SETTING = 81;
    }

    /**
     * Command strings that the two correction buttons place in InfraredCorrBean as the correction
     * type.
     */
    interface InfraredCorrCmd {
        String BACKGROUND_CORR = "BackgroundCorr";
        String SHUTTER_CORR = "ShutterCorr";
    }

    /**
     * 背景矫正
     */
    private void sendBackgroundCorrCmd() {
        sendInfraredCorrCmd(InfraredCorrCmd.BACKGROUND_CORR);
    }


    /**
     * 快门矫正
     */
    private void sendShutterCorrCmd(){
        sendInfraredCorrCmd(InfraredCorrCmd.SHUTTER_CORR);
    }

    /**
     * 红外矫正
     * @param infraredCorrType  矫正命令
     */
    public void sendInfraredCorrCmd(String  infraredCorrType){
        // Sends one correction command for the channel selected at click time, since getCurChannel
        // is evaluated when the button is pressed, not when the row was built. A "success" result
        // shows the success toast, and any other result or an error shows the failure toast. No
        // stored setting changes.
        InfraredCorrBean infraredCorrBean = new InfraredCorrBean();
        infraredCorrBean.setChannel(getCurChannel());
        infraredCorrBean.setInfraredCorrType(infraredCorrType);
        // The Disposable returned by subscribe goes into the inherited collection, like the load
        // and save subscriptions.
        Disposable disposable = RemoteApi.sendInfraredCorrCmd(context, device.getApiLoginInfo(), infraredCorrBean)
                .subscribe(new Consumer<ApiResponse<ApiError>>() {
                    @Override
                    public void accept(ApiResponse<ApiError> response) throws Exception {
                        if ("success".equals(response.getResult())) {
                            ToastUtils.showShort(R.string.IDS_CORRECTION_SUCCESS);
                        }else {
                            ToastUtils.showShort(R.string.IDS_CORRECTION_FAILED);
                        }
                    }
                }, throwable -> {
                    LogUtil.e(LOG_TAG, "sendInfraredCorrCmd Failed >>>" + throwable);
                    ToastUtils.showShort(R.string.IDS_CORRECTION_FAILED);
                });
        disposables.add(disposable);
    }
}
