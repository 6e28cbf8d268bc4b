/*
 * Channel-picking row that sorts channel names into three buckets by prefix: names starting with
 * IP_CH, names starting with CH, and all others. setChannelsRange fills the available buckets.
 * setSelectedChannel and selectedAll fill the selected buckets, and both then publish the chosen
 * names with postValue on the inherited labelValue, which delivers on the main thread.
 */
package com.dallatia.camviewplus.remotesetting.nat.sub.base.multiadapter.model;

import androidx.lifecycle.MutableLiveData;

import com.dallatia.camviewplus.R;

import java.util.ArrayList;
import java.util.List;

public class PolicyChannelItem extends BaseSettingItem<List<String>> {
    private final MutableLiveData<Boolean> selected = new MutableLiveData<>();

    /**
     * Public lists; changes made to them directly are not published until postSelectedChannels
     * runs.
     */
    public List<String> channels = new ArrayList<>();
    public List<String> ipChannels = new ArrayList<>();
    public List<String> otherChannels = new ArrayList<>();

    public List<String> selectedChannels = new ArrayList<>();
    public List<String> selectedIpChannels = new ArrayList<>();
    public List<String> selectedOtherChannels = new ArrayList<>();

    public PolicyChannelItem(int id, String labelText) {
        super(id, labelText);
    }

    @Override
    public int getItemType() {
        return R.id.remote_setting_policy_channel_item;
    }

    public MutableLiveData<Boolean> getSelected() {
        return selected;
    }

    public void postSelectedChannels() {
        // Builds a fresh list in bucket order CH, IP_CH, others, not in selection order: buckets
        // [CH1], [IP_CH2], [X] give [CH1, IP_CH2, X].
        List<String> all = new ArrayList<>(selectedChannels);
        all.addAll(selectedIpChannels);
        all.addAll(selectedOtherChannels);
        getLabelValue().postValue(all);
    }

    public void selectedAll(boolean selectedAll) {
        selectedIpChannels.clear();
        selectedChannels.clear();
        selectedOtherChannels.clear();
        // With true the selection becomes a copy of every available bucket; with false it stays
        // empty; both paths then publish.
        if (selectedAll) {
            selectedIpChannels.addAll(ipChannels);
            selectedChannels.addAll(channels);
            selectedOtherChannels.addAll(otherChannels);
        } else {
            selectedIpChannels.clear();
            selectedChannels.clear();
            selectedOtherChannels.clear();
        }
        postSelectedChannels();
    }

    public void setChannelsRange(List<String> range) {
        channels.clear();
        ipChannels.clear();
        otherChannels.clear();

        // Prefix test is case-sensitive: IP_CH3 goes to ipChannels, CH3 to channels, and anything
        // else to otherChannels; a null list or null entry throws NullPointerException.
        for (String s : range) {
            if (s.startsWith("IP_CH")) {
                ipChannels.add(s);
            } else if (s.startsWith("CH")) {
                channels.add(s);
            } else {
                otherChannels.add(s);
            }
        }
    }

    /**
     * Replaces the selection using the same prefix rule; entries need not appear in the available
     * range.
     */
    public void setSelectedChannel(List<String> selected) {
        selectedChannels.clear();
        selectedIpChannels.clear();
        selectedOtherChannels.clear();

        for (String s : selected) {
            if (s.startsWith("IP_CH")) {
                selectedIpChannels.add(s);
            } else if (s.startsWith("CH")) {
                selectedChannels.add(s);
            } else {
                selectedOtherChannels.add(s);
            }
        }
        // Posts the caller's list object in its original order, unlike postSelectedChannels, which
        // posts a new list in bucket order.
        getLabelValue().postValue(selected);
    }
}
