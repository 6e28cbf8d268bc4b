/*
 * Loads a device's network settings and turns them into three row lists for the UI: the general
 * interface rows, the service port rows and the PPPoE rows. A load first fetches the allowed
 * ranges into baseRange and then fetches the current values. Those values become currentInfo, and
 * a snapshot of them becomes originalInfo; the row builders read both baseRange and currentInfo.
 * Edits come back through setNewData, keyed by each row's numeric id. It writes them into
 * currentInfo and rebuilds rows when a switch or mode changes. Saving sends currentInfo only when
 * it differs from the snapshot, and only a successful save retakes the snapshot.
 */
package com.dallatia.camviewplus.remotesetting.nat.sub.network.viewmodel;

import android.annotation.SuppressLint;
import android.app.Application;
import android.text.InputType;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.lifecycle.MutableLiveData;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.dallatia.camviewplus.R;
import com.dallatia.camviewplus.remotesetting.nat.sub.base.BaseRemoteSettingViewModel;
import com.dallatia.camviewplus.remotesetting.nat.sub.base.multiadapter.model.BaseSettingItem;
import com.dallatia.camviewplus.remotesetting.nat.sub.base.multiadapter.model.EditDoubleItem;
import com.dallatia.camviewplus.remotesetting.nat.sub.base.multiadapter.model.RemoteSettingEditTipsItem;
import com.dallatia.camviewplus.remotesetting.nat.sub.base.multiadapter.model.SpinnerItem;
import com.dallatia.camviewplus.remotesetting.nat.sub.network.TransKeyHelper;
import com.dallatia.camviewplus.remotesetting.nat.sub.network.util.MultiItemBuilder;
import com.dallatia.camviewplus.utils.LogUtil;
import com.dallatia.camviewplus.utils.ObjectCopier;
import com.dallatia.network.common.model.ApiResponse;
import com.dallatia.network.common.model.RequestWrapper;
import com.dallatia.network.http.api.NetworkSettingApi;
import com.dallatia.network.dallatia.bean.remotesetting.network.general.GeneralNetworkRequestBean;
import com.dallatia.network.dallatia.bean.remotesetting.network.general.NetWorkBaseInfo;
import com.dallatia.network.dallatia.bean.remotesetting.network.general.NetWorkBaseRange;
import com.dallatia.network.dallatia.bean.remotesetting.network.general.Wan;

import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Holds the loaded ranges, the edited values and a snapshot of the loaded values. The row ids
 * chosen by the builders are the same numbers that setNewData switches on, so a new row needs a
 * matching case there.
 */
public class RemoteSettingNetWorkViewModel extends BaseRemoteSettingViewModel<NetWorkBaseInfo> {

    private static final String TAG = "RemoteSettingNetWorkViewModel";

    /**
     * Rows of the general page; each build replaces the whole list through postValue rather than
     * changing the old one.
     */
    private MutableLiveData<List<MultiItemEntity>> normalItemList = new MutableLiveData<>();
    private MutableLiveData<List<MultiItemEntity>> portItemList = new MutableLiveData<>();
    private MutableLiveData<List<MultiItemEntity>> pppoeItemList = new MutableLiveData<>();

    /**
     * Limits and offered options from the first request; null when that response carries no data,
     * which stops the port and PPPoE rows from being built.
     */
    private NetWorkBaseRange baseRange;

    /**
     * Last DHCP switch value reported through setNewData, used only to drop repeats. It starts
     * false and is never read from loaded data, so a first report of false is ignored, while a
     * first report of true is stored and triggers a rebuild.
     */
    private boolean dhcp;

    /**
     * Same repeat guard as dhcp, for the DHCPv6 switch (id 34).
     */
    private boolean dhcpv6;

    /**
     * Compared against the literals "Single Address Mode" and "Double Address Mode" to pick the
     * interface, the card list and the route list; a load overwrites it with the device's mode.
     */
    private String netCardMode = "Single Address Mode";
    /**
     * Empty until set. A build in single address mode forces it to "LAN1"; otherwise it is taken
     * from currentInfo the first time the card list is built.
     */
    private String selectedNetCard = "";

    /**
     * Same repeat guard as dhcp, for the main multicast switch (id 26).
     */
    private boolean mainMulticastEnabled = false;
    /**
     * These three option lists are cleared and refilled on every build, so they always match the
     * mode in force at the last build.
     */
    private List<String> netCardModeItems = new ArrayList<>();
    private List<String> netCardSelectItems = new ArrayList<>();
    private List<String> defaultRouteItems = new ArrayList<>();

    /**
     * The values being edited: setNewData changes this object in place, and saving sends its
     * fields.
     */
    private NetWorkBaseInfo currentInfo;
    /**
     * Snapshot from ObjectCopier.copy, taken on each load and after each successful save; edits
     * are detected by comparing it with currentInfo.
     */
    private NetWorkBaseInfo originalInfo;

    public RemoteSettingNetWorkViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Relies on NetWorkBaseInfo.equals, so it reports a change only for fields that equals
     * compares.
     */
    public boolean checkDataChanged() {
        return !currentInfo.equals(originalInfo);
    }

    /**
     * Chains the two requests. The range response is stored on the main thread before the base
     * request starts, and an error in either request reaches onError. isRefresh only decides which
     * LiveData hears about the outcome. When there is no device, nothing is requested.
     */
    public void getNetworkRangeAndBase(boolean isRefresh) {
        loading.setValue(true);
        if (device != null) {
            // The range request runs on the io scheduler, and everything after observeOn,
            // including the flatMap and the observer, runs on the main thread.
            NetworkSettingApi.getNetworkBaseRange(context, device.getApiLoginInfo())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnNext(response -> loadNetworkRange(response))
                    .flatMap(response -> fetchNetworkBase(response))
                    .subscribe(new Observer<ApiResponse<NetWorkBaseInfo>>() {
                        @Override
                        public void onError(Throwable e) {
                            // An error clears loading here because onComplete is not called after
                            // onError.
                            loading.setValue(false);
                            if (isRefresh) {
                                refreshResult.setValue(false);
                            } else {
                                loadFailed.setValue(true);
                            }
                        }

                        @Override
                        public void onNext(ApiResponse<NetWorkBaseInfo> response) {
                            // A missing result or missing data counts as a failure. A refresh
                            // reports false, and the first load still posts true to loadFailed.
                            if (response.getResult() == null || response.getData() == null) {
                                loading.setValue(false);
                                if (isRefresh) {
                                    refreshResult.setValue(false);
                                } else {
                                    loadFailed.setValue(true);
                                }
                                return;
                            }

                            if (response.getData() != null) {
                                // Replacing currentInfo and retaking the snapshot drops any
                                // unsaved edits on every reload, refreshes included.
                                currentInfo = response.getData();
                                originalInfo = ObjectCopier.copy(currentInfo);
                                // The builders read netCardMode, so it must follow the device's
                                // value before they run.
                                netCardMode = currentInfo.getNetCardMode();
                                // A range response without data gives no port or PPPoE rows.
                                if (baseRange != null) {
                                    buildPortItems(currentInfo);
                                    buildPppoeItems(currentInfo);
                                }
                                // This runs even when baseRange is null. The builder then throws a
                                // NullPointerException on its first read and catches it, so an
                                // empty list is posted and a refresh still reports true.
                                buildNormalMultipleItems(currentInfo, isRefresh);
                            } else {
                                if (isRefresh) {
                                    refreshResult.setValue(false);
                                } else {
                                    loadFailed.setValue(true);
                                }
                            }
                        }

                        @Override
                        public void onComplete() {
                            // Normal end of the chain; the path that finds no data clears loading
                            // itself and returns before this.
                            loading.setValue(false);
                        }

                        @Override
                        public void onSubscribe(Disposable d) {

                        }
                    });
        }
    }

    /**
     * A plain cast of the data; a response without data leaves baseRange null rather than failing
     * the chain.
     */
    private void loadNetworkRange(ApiResponse response) throws Exception {
        baseRange = (NetWorkBaseRange) response.getData();
    }

    /**
     * The range response is not used; this only starts the second request once the first has
     * emitted.
     */
    private ObservableSource fetchNetworkBase(ApiResponse response) throws Exception {
        return NetworkSettingApi.getNetworkBase(context, device.getApiLoginInfo());
    }

    @SuppressLint("NewApi")
    private void buildNormalMultipleItems(NetWorkBaseInfo info, boolean isRefresh) {
        List<MultiItemEntity> items = new ArrayList<>();
        try {
            netCardModeItems.clear();
            if (baseRange.getNetCardMode() != null) {
                netCardModeItems.addAll(baseRange.getNetCardMode().getItems());
                if (!netCardModeItems.isEmpty()) {
                    SpinnerItem item = new SpinnerItem(41, getString(R.string.IDS_NET_CARD_MODE));
                    item.setItems(netCardModeItems);
                    // indexOf gives -1 when the device's mode is not among the offered items, so
                    // no option matches.
                    item.getCheckedPosition().postValue(netCardModeItems.indexOf(netCardMode));
                    items.add(item);
                }
            }
            netCardSelectItems.clear();

            if (baseRange.getNetCardSelect() != null) {
                // Takes the first option group whose size fits the mode: one entry for single, two
                // for double. For example, with groups ["LAN1"] and ["LAN1","LAN2"] in double
                // mode, the second group is used. If no group fits, the list stays empty and no
                // card row is added.
                for (NetWorkBaseRange.Items item : baseRange.getNetCardSelect().getItems()) {
                    if (item.getItems().size() == 1 && netCardMode.equals("Single Address Mode")) {
                        netCardSelectItems.addAll(item.getItems());
                        selectedNetCard = "LAN1";
                        break;
                    } else if (item.getItems().size() == 2 && netCardMode.equals("Double Address Mode")) {
                        netCardSelectItems.addAll(item.getItems());
                        break;
                    }

                }
                if (!netCardSelectItems.isEmpty()) {
                    SpinnerItem item = new SpinnerItem(37, getString(R.string.IDS_NET_CARD_SELECT));
                    item.setItems(netCardSelectItems);
                    // A selection already made survives rebuilds; only an empty one is filled from
                    // the loaded data.
                    if (TextUtils.isEmpty(selectedNetCard)) {
                        selectedNetCard = currentInfo.getNetCardSelect();
                    }
                    boolean isClient = netCardMode.equals("Single Address Mode");
                    // In single address mode there is only one card to choose, so the spinner is
                    // disabled.
                    item.getDisable().postValue(isClient);
                    item.getCheckedPosition().postValue(netCardSelectItems.indexOf(selectedNetCard));
                    items.add(item);
                }
            }

            NetWorkBaseRange.Wan range;
            Wan wan;
            // The interface decides which values and limits the field rows use. LAN1 is used when
            // the range has it and either LAN1 is selected or the mode is single; LAN2 is used
            // when it is selected; WAN is used otherwise. For example, double mode with "LAN2"
            // selected and both LANs in the range gives LAN2.
            if (baseRange.getLan1() != null && (selectedNetCard.equals("LAN1") || netCardMode.equals("Single Address Mode"))) {
                range = baseRange.getLan1();
                wan = info.getLan1();
            } else if (baseRange.getLan2() != null && selectedNetCard.equals("LAN2")) {
                range = baseRange.getLan2();
                wan = info.getLan2();
            } else {
                range = baseRange.getWan();
                wan = info.getWan();
            }
            // Returning here skips the field, DNS and route rows, but still posts the list.
            if (range == null) {
                normalItemList.postValue(items);
                if (isRefresh) {
                    refreshResult.setValue(true);
                }
                return;
            }

            // One row per range key, in the map's own order; keys that buildItemForField does not
            // know add nothing.
            range.getItems().keySet().forEach(key -> buildItemForField(items, wan, range, key));

            // These rows show the interface's DNS, falling back to the device-wide value when it
            // is empty. The flag passed is the interface's DHCP state, as for the field rows, but
            // edits through ids 39 and 40 are written to the interface.
            if (baseRange.getDns1() != null) {
                String dns1 = wan.getDns1();
                if (dns1.isEmpty()) dns1 = currentInfo.getDns1();
                items.add(MultiItemBuilder.buildMultiTipsItem("dns1", 39, getString(R.string.IDS_DNS1), dns1,
                        wan.isDhcp(), baseRange.getDns1().getMaxLen(), InputType.TYPE_CLASS_NUMBER, 0));
            }

            if (baseRange.getDns2() != null) {
                String dns2 = wan.getDns2();
                if (dns2.isEmpty()) dns2 = currentInfo.getDns2();
                items.add(MultiItemBuilder.buildMultiTipsItem("dns2", 40, getString(R.string.IDS_DNS2), dns2,
                        wan.isDhcp(), baseRange.getDns2().getMaxLen(), InputType.TYPE_CLASS_NUMBER, 0));
            }

            defaultRouteItems.clear();
            if (baseRange.getDefaultRoute() != null) {
                // Uses the same group-size rule as the card list above.
                for (NetWorkBaseRange.Items item : baseRange.getDefaultRoute().getItems()) {
                    if (item.getItems().size() == 1 && netCardMode.equals("Single Address Mode")) {
                        defaultRouteItems.addAll(item.getItems());
                        break;
                    } else if (item.getItems().size() == 2 && netCardMode.equals("Double Address Mode")) {
                        defaultRouteItems.addAll(item.getItems());
                        break;
                    }

                }
                if (!defaultRouteItems.isEmpty()) {
                    SpinnerItem item = new SpinnerItem(42, getString(R.string.IDS_NET_DEFAULT_ROUTE));
                    item.setItems(defaultRouteItems);
                    boolean isClient = netCardMode.equals("Single Address Mode");
                    item.getDisable().postValue(isClient);
                    // The checked route comes from the device-wide default route, not from the
                    // interface.
                    item.getCheckedPosition().postValue(defaultRouteItems.indexOf(currentInfo.getDefaultRoute()));
                    items.add(item);
                }
            }

        }
         catch (NullPointerException e) {
            e.printStackTrace();
        }


        // postValue hands the list over for delivery on the main thread, so observers get it after
        // this method returns.
        normalItemList.postValue(items);
        if (isRefresh) {
            refreshResult.setValue(true);
        }
    }

    // Builds the setting item for one field of the selected network interface
    private void buildItemForField(List<MultiItemEntity> items, Wan info, NetWorkBaseRange.Wan range, String fieldName) {
        // Stays null only on the default path, which returns before adding, so no null row is ever
        // added.
        BaseSettingItem item = null;
        switch (fieldName) {
            case "ip_address":
                // Each row's length limit comes from the range entry under the same key, so a key
                // without an entry throws inside the caller's try. The final argument drops to 0
                // whenever DHCP is on.
                item = MultiItemBuilder.buildMultiTipsItem(fieldName, 2, getString(R.string.IDS_IP_ADDRESS), info.getIpAddress(),
                        info.isDhcp(), range.getItems().get(fieldName).getMaxLen(), InputType.TYPE_CLASS_NUMBER,
                        !info.isDhcp() ? 1 : 0);
                break;
            case "subnet_mask":
                item = MultiItemBuilder.buildMultiTipsItem(fieldName, 3, getString(R.string.IDS_SUB_NETMASK), info.getSubnetMask(),
                        info.isDhcp(), range.getItems().get(fieldName).getMaxLen(), InputType.TYPE_CLASS_NUMBER,
                        !info.isDhcp() ? 2 : 0);
                break;
            case "gateway":
                item = MultiItemBuilder.buildMultiTipsItem(fieldName, 4, getString(R.string.IDS_GATEWAY), info.getGateway(),
                        info.isDhcp(), range.getItems().get(fieldName).getMaxLen(), InputType.TYPE_CLASS_NUMBER,
                        !info.isDhcp() ? 3 : 0);
                break;
            // Changing this switch goes to setNewData id 1, which rebuilds the list so the address
            // rows follow the new DHCP state.
            case "dhcp":
                item = MultiItemBuilder.buildMultiSwitchItem(fieldName, 1, getString(R.string.IDS_DHCP), info.isDhcp());
                break;
            case "dns1":
                item = MultiItemBuilder.buildMultiTipsItem(fieldName, 7, getString(R.string.IDS_DNS1), info.getDns1(),
                        info.isDhcp(), range.getItems().get(fieldName).getMaxLen(), InputType.TYPE_CLASS_NUMBER,
                        !info.isDhcp() ? 6 : 0);
                break;
            case "dns2":
                item = MultiItemBuilder.buildMultiTipsItem(fieldName, 8, getString(R.string.IDS_DNS2), info.getDns2(),
                        info.isDhcp(), range.getItems().get(fieldName).getMaxLen(), InputType.TYPE_CLASS_NUMBER,
                        !info.isDhcp() ? 6 : 0);
                break;
            case "mac_address":
                // The MAC row gets a fixed flag of true, a fixed length of 20 and text input,
                // whatever the range holds.
                item = MultiItemBuilder.buildMultiTipsItem(fieldName, 38, getString(R.string.IDS_SETTINGS_SYS_LOAD_DEFAULT_MAC_ADDRESS), info.getMacAddress(),
                        true, 20, InputType.TYPE_CLASS_TEXT, 0);
                break;
            case "ipv6_gateway":
                // With LAN1 or LAN2 selected the flag is always false; otherwise it follows DHCP.
                item = MultiItemBuilder.buildMultiTipsItem(fieldName, 6, getString(R.string.IDS_IPV6_GATEWAY), info.getIpv6Gateway(),
                        (selectedNetCard.equals("LAN1") || selectedNetCard.equals("LAN2")) ? false : info.isDhcp(), range.getItems().get(fieldName).getMaxLen(), InputType.TYPE_CLASS_TEXT,
                        !info.isDhcp() ? 5 : 0);
                break;
            case "ipv6_dns1":
                // The IPv6 DNS rows follow the DHCPv6 switch for their flag, but the last argument
                // still follows IPv4 DHCP.
                item = MultiItemBuilder.buildMultiTipsItem(fieldName, 35, getString(R.string.IDS_IPV6_DNS1), info.getIpv6Dns1(),
                        info.getDhcpv6(), range.getItems().get(fieldName).getMaxLen(), InputType.TYPE_CLASS_NUMBER,
                        !info.isDhcp() ? 13 : 0);
                break;
            case "ipv6_dns2":
                item = MultiItemBuilder.buildMultiTipsItem(fieldName, 36, getString(R.string.IDS_IPV6_DNS2), info.getIpv6Dns2(),
                        info.getDhcpv6(), range.getItems().get(fieldName).getMaxLen(), InputType.TYPE_CLASS_NUMBER,
                        !info.isDhcp() ? 13 : 0);
                break;
            case "ipv6_address":
                // A two-field row: the address and the prefix length as text. setNewData reads
                // both fields back from the item itself.
                item = MultiItemBuilder.buildMultiDoubleItem(fieldName, 5, getString(R.string.IDS_IPV6_ADDRESS), info.getIpv6Address(),
                        String.valueOf(info.getIpv6Prefixlen()), (selectedNetCard.equals("LAN1") || selectedNetCard.equals("LAN2")) ? false : info.isDhcp(),
                        range.getItems().get(fieldName).getMaxLen(), InputType.TYPE_CLASS_NUMBER, !info.isDhcp() ? 4 : 0);
                break;
            case "dhcpv6":
                item = MultiItemBuilder.buildMultiSwitchItem(fieldName, 34, getString(R.string.DHCP_IPV6), info.getDhcpv6());
                break;
            case "main_multicast_enable":
                item = MultiItemBuilder.buildMultiSwitchItem(fieldName, 26, getString(R.string.IDS_MAIN_MULTICAST), info.isMainMulticastEnable());
                break;
            case "main_multicast_address":
                // Cast to the tips item so that the fixed address range text can be set. The flag
                // is the inverse of the multicast switch, so it changes with each rebuild after id
                // 26.
                RemoteSettingEditTipsItem tipsItem = (RemoteSettingEditTipsItem) MultiItemBuilder.buildMultiTipsItem(fieldName, 27, getString(R.string.IDS_MAIN_MULTICASTADDR), info.getMainMulticastAddress(),
                        !info.isMainMulticastEnable(), range.getItems().get(fieldName).getMaxLen(), InputType.TYPE_CLASS_NUMBER,
                        !info.isDhcp() ? 2 : 0);
                item = tipsItem;
                int minValue = range.getItems().get(fieldName).getMinLen();
                int maxValue = range.getItems().get(fieldName).getMaxLen();
                String tips = "(224.0.0.0 ~ 239.255.255.255)";
                tipsItem.setTipsText(tips);
                break;
            default:
                return;
        }
        items.add(item);
    }

    /**
     * The port page's rows: each service port that the range offers, held within its limits, and
     * the P2P switch.
     */
    private void buildPortItems(NetWorkBaseInfo info) {
        List<MultiItemEntity> items = new ArrayList<>();
        addPortItem(items, "http_port", 10, R.string.IDS_HTTP_PORT, baseRange.getHttpPort(), info.getHttpPort());
        addPortItem(items, "https_port", 11, R.string.IDS_HTTPS_PORT, baseRange.getHttpsPort(), info.getHttpsPort());
        addPortItem(items, "client_port", 12, R.string.IDS_CLIENT_PORT, baseRange.getClientPort(), info.getClientPort());
        // The P2P switch row appears only when the range offers it, and its edits go to id 9.
        if (baseRange.getP2pSwitch() != null) {
            items.add(MultiItemBuilder.buildMultiSwitchItem("p2p_switch", 9, getString(R.string.IDS_P2P), info.isP2pSwitch()));
        }
        // Posted even when empty, so a device without port ranges shows an empty port page.
        portItemList.postValue(items);
    }

    /**
     * Adds nothing when the range lacks this port. The length is fixed at 5 because ports go up to
     * 65535. The min and max bounds come from the range.
     */
    private void addPortItem(List<MultiItemEntity> items, String key, int id, @StringRes int label, NetWorkBaseRange.Item range, int port) {
        if (range != null) {
            RemoteSettingEditTipsItem item = (RemoteSettingEditTipsItem) MultiItemBuilder.buildMultiTipsItem(key, id, getString(label),
                    String.valueOf(port), false, 5, InputType.TYPE_CLASS_NUMBER, 9);
            item.setMin(range.getMin());
            item.setMax(range.getMax());
            items.add(item);
        }
    }

    /**
     * The PPPoE page's rows: the switch, and the account, which can be edited while it is on.
     */
    private void buildPppoeItems(NetWorkBaseInfo info) {
        List<MultiItemEntity> items = new ArrayList<>();
        NetWorkBaseInfo.Pppoe pppoe = info.getPppoe();
        // Needs both the range and the device's PPPoE data; otherwise the empty list is posted and
        // the page is cleared.
        if (baseRange.getPppoe() != null && pppoe != null) {
            Map<String, NetWorkBaseRange.Item> range = baseRange.getPppoe().getItems();
            items.add(MultiItemBuilder.buildMultiSwitchItem("enable", 14, getString(R.string.IDS_ENABLE), pppoe.isEnable()));
            items.add(MultiItemBuilder.buildMultiTipsItem("username", 15, getString(R.string.IDS_USERNAME), pppoe.getUsername(),
                    !pppoe.isEnable(), range.get("username").getMaxLen(), InputType.TYPE_CLASS_TEXT, pppoe.isEnable() ? 7 : 0));
            items.add(MultiItemBuilder.buildMultiTipsItem("password", 16, getString(R.string.IDS_PASSWORD), pppoe.getPassword(),
                    !pppoe.isEnable(), range.get("password").getMaxLen(), InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD, 0));
        }
        pppoeItemList.postValue(items);
    }

    public MutableLiveData<List<MultiItemEntity>> getNormalItemList() {
        return normalItemList;
    }

    public MutableLiveData<List<MultiItemEntity>> getPortItemList() {
        return portItemList;
    }

    public MutableLiveData<List<MultiItemEntity>> getPppoeItemList() {
        return pppoeItemList;
    }

    @Override
    public void initData() {
        getNetworkRangeAndBase(false);
    }

    public void saveNetworkBaseInfo() {
        // An unchanged form shows the success toast without sending anything.
        if (currentInfo.equals(originalInfo)) {
            ToastUtils.showShort(R.string.IDS_SAVE_SUCCESS);
            return;
        }
        loading.setValue(true);
        // The request copies every top-level field of currentInfo, so edits to any interface or to
        // PPPoE go out together in one request.
        GeneralNetworkRequestBean bean = new GeneralNetworkRequestBean();
        RequestWrapper<GeneralNetworkRequestBean> requestWrapper = new RequestWrapper<>();
        bean.setPageType("net_general");
        bean.setWan(currentInfo.getWan());
        bean.setLan(currentInfo.getLan());
        bean.setLan1(currentInfo.getLan1());
        bean.setLan2(currentInfo.getLan2());
        bean.setP2pSwitch(currentInfo.isP2pSwitch());
        bean.setDns1(currentInfo.getDns1());
        bean.setDns2(currentInfo.getDns2());
        bean.setNetCardMode(currentInfo.getNetCardMode());
        bean.setNetCardSelect(currentInfo.getNetCardSelect());
        bean.setDefaultRoute(currentInfo.getDefaultRoute());
        bean.setWebCompatibilityMode(currentInfo.isWebCompatibilityMode());
        bean.setVideoEncryptTransfer(currentInfo.getVideoEncryptTransfer());
        bean.setHttpPort(currentInfo.getHttpPort());
        bean.setHttpsPort(currentInfo.getHttpsPort());
        bean.setClientPort(currentInfo.getClientPort());
        bean.setPppoe(currentInfo.getPppoe());
        requestWrapper.setData(bean);
        // The outcome is handled in handleSaveResult; a request that fails tells it too.
        NetworkSettingApi.setGeneral(context, requestWrapper, device.getApiLoginInfo())
                .subscribe(response -> {
                    handleSaveResult(response);
                }, e -> {
                    loading.setValue(false);
                    ToastUtils.showShort(R.string.IDS_SAVE_FAILED);
                });
    }

    /**
     * Clears loading first so that every response, good or bad, ends the spinner.
     */
    private void handleSaveResult(ApiResponse response) throws Exception {
        loading.setValue(false);
        // Any result other than success shows the failure toast. Only success refreshes the
        // snapshot.
        if (!"success".equals(response.getResult())) {
            // A busy error code gets its own message; any other failure gets the generic one.
            ToastUtils.showShort("data_saving_busy".equals(response.getErrorCode()) ? R.string.REMOTESETTING_DATA_SAVING_BUSY : R.string.IDS_SAVE_FAILED);
        } else {
            ToastUtils.showShort(R.string.IDS_SAVE_SUCCESS);
            // Retaking the snapshot makes checkDataChanged false until the next edit.
            originalInfo = ObjectCopier.copy(currentInfo);
        }
    }


    /**
     * Works in two passes. The first switch handles the mode (41) and card (37) spinners, which
     * rebuild the rows; the second pass finds no case for those ids. The second switch writes the
     * other ids into the interface picked as in the builder, or into currentInfo. A
     * NullPointerException from a missing object ends the edit without changing anything more.
     */
    public void setNewData(BaseSettingItem item, Object obj) {
        try {
            switch (item.getId()) {
                case 41:
                    String netCardModeStr = (String) obj;
                    // With no current mode the value is only recorded and currentInfo is left
                    // unchanged.
                    if (TextUtils.isEmpty(netCardMode)) {
                        netCardMode = netCardModeStr;
                        return;
                    } else if (netCardMode.equals(netCardModeStr)) {
                        return;
                    }
                    netCardMode = netCardModeStr;
                    currentInfo.setNetCardMode(netCardMode);
                    currentInfo.setNetCardMode(netCardMode);
                    buildNormalMultipleItems(currentInfo, false);
                    break;
                case 37:
                    // An empty selection is only recorded; a repeat or a choice of "WAN" leaves
                    // everything unchanged.
                    if (TextUtils.isEmpty(selectedNetCard)) {
                        selectedNetCard = (String) obj;
                        return;
                    } else if (selectedNetCard.equals((String) obj)) {
                        return;
                    } else if (((String) obj).equals("WAN")) {
                        return;
                    }
                    selectedNetCard = (String) obj;
                    currentInfo.setNetCardSelect(selectedNetCard);
                    buildNormalMultipleItems(currentInfo, false);
                    break;
            }
            Wan currentWan;
            // Unlike the builder, this has no single-mode clause, but a single-mode build has
            // already set selectedNetCard to "LAN1", so the same interface is chosen.
            if (baseRange.getLan1() != null && selectedNetCard.equals("LAN1")) {
                currentWan = currentInfo.getLan1();
            } else if (baseRange.getLan2() != null && selectedNetCard.equals("LAN2")) {
                currentWan = currentInfo.getLan2();
            } else {
                currentWan = currentInfo.getWan();
            }
            // With no interface object for the choice, the edit is dropped.
            if (currentWan == null) {
                return;
            }

            switch (item.getId()) {
                // The plain address fields return at once because they need no rebuild.
                case 2:
                    currentWan.setIpAddress((String) obj);
                    return;
                case 3:
                    currentWan.setSubnetMask((String) obj);
                    return;
                case 4:
                    currentWan.setGateway((String) obj);
                    return;
                case 1:
                    // Unboxing the Boolean; a repeated value returns so the list is not rebuilt.
                    if (dhcp == (Boolean) obj) {
                        return;
                    }
                    dhcp = (Boolean) obj;
                    currentWan.setDhcp((Boolean) obj);
                    buildNormalMultipleItems(currentInfo, false);
                    break;
                // The interface row (7) and the top-level row (39) both write the interface's
                // DNS1.
                case 7:
                case 39:
                    currentWan.setDns1((String) obj);
                    break;
                case 8:
                case 40:
                    currentWan.setDns2((String) obj);
                    break;
                case 9:
                    currentInfo.setP2pSwitch((Boolean) obj);
                    break;
                case 10:
                    // For example, "8080" stores 8080, while an empty or non-numeric text keeps
                    // the port that was there.
                    currentInfo.setHttpPort(parsePort(obj, currentInfo.getHttpPort()));
                    break;
                case 11:
                    currentInfo.setHttpsPort(parsePort(obj, currentInfo.getHttpsPort()));
                    break;
                case 12:
                    currentInfo.setClientPort(parsePort(obj, currentInfo.getClientPort()));
                    break;
                case 14:
                    // A repeat returns. A change rebuilds only the PPPoE list, so the account rows
                    // follow the switch.
                    if (currentInfo.getPppoe().isEnable() == (Boolean) obj) {
                        return;
                    }
                    currentInfo.getPppoe().setEnable((Boolean) obj);
                    buildPppoeItems(currentInfo);
                    break;
                case 15:
                    currentInfo.getPppoe().setUsername((String) obj);
                    break;
                case 16:
                    setPppoePassword((String) obj);
                    break;
                case 6:
                    currentWan.setIpv6Gateway((String) obj);
                    break;
                case 35:
                    currentWan.setIpv6Dns1((String) obj);
                    break;
                case 36:
                    currentWan.setIpv6Dns2((String) obj);
                    break;
                case 5:
                    // The address is stored first. A prefix of "64" then stores 64, a null prefix
                    // stores 0, and a non-number leaves the old prefix with the new address.
                    if (item instanceof EditDoubleItem) {
                        String ipv6address = ((EditDoubleItem) item).getEditValueFirst().getValue();
                        String prefix = ((EditDoubleItem) item).getEditValueSecond().getValue();
                        currentWan.setIpv6Address(ipv6address);
                        try {
                            currentWan.setIpv6Prefixlen(prefix != null ? Integer.parseInt(prefix) : 0);
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                case 34:
                    if (dhcpv6 == (Boolean) obj) {
                        return;
                    }
                    dhcpv6 = (Boolean) obj;
                    currentWan.setDhcpv6((Boolean) obj);
                    buildNormalMultipleItems(currentInfo, false);
                    break;
                case 26:
                    if (mainMulticastEnabled == (Boolean) obj) {
                        return;
                    }
                    mainMulticastEnabled = (Boolean) obj;
                    currentWan.setMainMulticastEnable((Boolean) obj);
                    buildNormalMultipleItems(currentInfo, false);
                    break;
                case 27:
                    currentWan.setMainMulticastAddress((String) obj);
                    break;
                case 42:
                    // The route is stored without a rebuild because no other row depends on it.
                    String defaultRoute = (String) obj;
                    currentInfo.setDefaultRoute(defaultRoute);
                    break;
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }

    }

    /**
     * The port typed, or old when the text is no number.
     */
    private int parsePort(Object text, int old) {
        // Only a NumberFormatException is turned into old.
        try {
            return Integer.parseInt((String) text);
        } catch (NumberFormatException e) {
            return old;
        }
    }

    /**
     * As on the wireless page, a device that takes passwords encrypted gets the new one encrypted
     * with its transfer key, once that arrives; a typed one that gets no key is not kept, and a
     * failure is shown.
     */
    private void setPppoePassword(String password) {
        // The password is stored asynchronously once the key arrives. On failure only a non-empty
        // password clears the stored encrypted value and shows the toast; an empty one is just
        // logged.
        if (device.getApiLoginInfo().isPasswordEnc()) {
            TransKeyHelper.getTransKey(context, device.getApiLoginInfo(), password)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(encPassword -> currentInfo.getPppoe().setBaseEncPassword(encPassword),
                            throwable -> {
                                LogUtil.e(TAG, "pppoe password: " + throwable.getMessage());
                                if (!TextUtils.isEmpty(password)) {
                                    currentInfo.getPppoe().setBaseEncPassword(null);
                                    ToastUtils.showShort(R.string.IDS_SAVE_FAILED);
                                }
                            });
        } else {
            // A device without encrypted passwords gets the plain text.
            currentInfo.getPppoe().setPassword(password);
        }
    }
}
