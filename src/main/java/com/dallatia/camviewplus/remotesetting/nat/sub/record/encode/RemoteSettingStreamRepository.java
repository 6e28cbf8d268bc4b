/*
 * Keeps the loaded encode range and values, turns the current channel's fields into setting rows,
 * and writes each row edit straight into that channel's entry of the values. initItemData must run
 * first: the other methods read the range, values, itemData or channel list that it sets.
 * setItemData maps a spinner position back to the range's list at that same position, since
 * spinner builds its labels in that list's order. savedData is a copy taken at load and at each
 * saveData, and checkDataChange compares the values with it as Gson JSON.
 */
package com.dallatia.camviewplus.remotesetting.nat.sub.record.encode;

import android.text.InputType;

import androidx.annotation.StringRes;
import androidx.lifecycle.MutableLiveData;

import com.blankj.utilcode.util.StringUtils;
import com.dallatia.camviewplus.R;
import com.dallatia.camviewplus.model.data.RSDevice;
import com.dallatia.camviewplus.remotesetting.dialog.SettingValueUtils;
import com.dallatia.camviewplus.remotesetting.nat.sub.base.multiadapter.model.BaseSettingItem;
import com.dallatia.camviewplus.remotesetting.nat.sub.base.multiadapter.model.ClickItem;
import com.dallatia.camviewplus.remotesetting.nat.sub.base.multiadapter.model.RemoteSettingEditTipsItem;
import com.dallatia.camviewplus.remotesetting.nat.sub.base.multiadapter.model.SpinnerItem;
import com.dallatia.camviewplus.remotesetting.nat.sub.base.multiadapter.model.SwitchItem;
import com.dallatia.camviewplus.utils.ObjectCopier;
import com.dallatia.network.common.util.GsonUtils;
import com.dallatia.network.dallatia.bean.remotesetting.record.encode.StreamRangeBean;
import com.dallatia.network.dallatia.bean.remotesetting.record.encode.StreamResponseBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The encode settings of one stream of every channel: the rows of the current channel, built from
 * the range and the values, the rows' edits, copying one channel's settings to others, and
 * whether anything changed since the last load or save.
 */
public class RemoteSettingStreamRepository {
    /**
     * Row ids, shared by buildItems and setItemData's switch; CHANNEL is also the id of the
     * channel spinner.
     */
    private static final int CHANNEL = 0;
    private static final int RESOLUTION = 1;
    private static final int FPS = 2;
    private static final int BITRATE_MODE = 3;
    private static final int VIDEO_QUALITY = 4;
    private static final int BITRATE = 5;
    private static final int VIDEO_ENCODE_TYPE = 6;
    private static final int AUDIO = 7;
    private static final int COPY = 8;

    /**
     * Keys of the values' channel map in the order its keySet gives; channelIndex indexes this
     * list.
     */
    private final List<String> channels = new ArrayList<>();
    private StreamRangeBean range;
    private StreamResponseBean responseData;
    /**
     * The values as at load or last save, the base that checkDataChange compares against.
     */
    private StreamResponseBean savedData;
    private MutableLiveData<List<BaseSettingItem>> itemData;
    /**
     * Starts at 0 and is kept across reloads while it stays in range.
     */
    private int channelIndex;

    /**
     * device isn't kept; nothing is set up until initItemData.
     */
    public RemoteSettingStreamRepository(RSDevice device) {
    }

    /**
     * Takes a loaded range and values as the unchanged state and shows the rows of the current
     * channel, the first one at the start, in itemData.
     */
    public void initItemData(StreamRangeBean range, StreamResponseBean data, MutableLiveData<List<BaseSettingItem>> itemData) {
        this.range = range;
        this.responseData = data;
        // A copy, because setItemData edits responseData in place, so a shared object would never
        // show a change.
        this.savedData = ObjectCopier.copy(data);
        this.itemData = itemData;
        channels.clear();
        // data must hold at least one channel: with none, getCurrentChannel in buildItems fails on
        // the empty list.
        channels.addAll(data.getChannelInfo().keySet());
        // An index past the new channel list falls back to the first, e.g. index 3 with 2 channels
        // becomes 0.
        if (channelIndex >= channels.size()) {
            channelIndex = 0;
        }
        buildItems();
    }

    private void buildItems() {
        List<BaseSettingItem> list = new ArrayList<>();
        SpinnerItem channelItem = new SpinnerItem(CHANNEL, StringUtils.getString(R.string.IDS_CHANNEL));
        // Labels come from copies of the keys, so position i still means channels.get(i).
        channelItem.setItems(SettingValueUtils.channelKeyListLocale(new ArrayList<>(channels)));
        channelItem.getCheckedPosition().setValue(channelIndex);
        list.add(channelItem);
        // The current channel's range; a field needs both a range and a value for its row to
        // appear.
        StreamRangeBean.Items items = range.getChannelInfo().getItems().get(getCurrentChannel()).getItems();
        StreamResponseBean.ChannelInfo info = current();
        if (items.getResolution() != null && info.getResolution() != null) {
            list.add(spinner(RESOLUTION, R.string.IDS_RESOLUTION, items.getResolution().getItems(), info.getResolution()));
        }
        if (items.getFps() != null && info.getFps() != null) {
            // Frame rates are integers in both range and values and become text so indexOf can
            // find the current one, e.g. 25 in [15, 25, 30] checks position 1.
            List<String> fps = new ArrayList<>();
            for (Integer value : items.getFps().getItems()) {
                fps.add(String.valueOf(value));
            }
            list.add(spinner(FPS, R.string.IDS_FRAME_RATE, fps, String.valueOf(info.getFps())));
        }
        if (items.getBitrateMode() != null && info.getBitrateMode() != null) {
            list.add(spinner(BITRATE_MODE, R.string.IDS_BITRATE_MODE, items.getBitrateMode().getItems(), info.getBitrateMode()));
        }
        if (items.getVideoQuality() != null && info.getVideoQuality() != null) {
            list.add(spinner(VIDEO_QUALITY, R.string.IDS_PICTURE_QUALITY, items.getVideoQuality().getItems(), info.getVideoQuality()));
        }
        if (items.getBitrate() != null && info.getBitrate() != null) {
            // The row checks the typed number against the bounds; an error text disables Save.
            RemoteSettingEditTipsItem bitrate = new RemoteSettingEditTipsItem(BITRATE, StringUtils.getString(R.string.IDS_BITRATE));
            bitrate.getLabelValue().setValue(String.valueOf(info.getBitrate()));
            bitrate.setMin(items.getBitrate().getMin());
            bitrate.setMax(items.getBitrate().getMax());
            // With a min of 32 and a max of 8192 the tip reads "32~8192 Kbps".
            bitrate.setTipsText(items.getBitrate().getMin() + "~" + items.getBitrate().getMax() + " Kbps");
            bitrate.setInputType(InputType.TYPE_CLASS_NUMBER);
            bitrate.setRegexType(12);
            list.add(bitrate);
        }
        if (items.getVideoEncodeType() != null && info.getVideoEncodeType() != null) {
            list.add(spinner(VIDEO_ENCODE_TYPE, R.string.IDS_VIDEO_ENCODE_TYPE, items.getVideoEncodeType().getItems(), info.getVideoEncodeType()));
        }
        if (items.getAudio() != null && info.getAudio() != null) {
            SwitchItem audio = new SwitchItem(AUDIO, StringUtils.getString(R.string.IDS_AUDIO));
            audio.getLabelValue().setValue(info.getAudio());
            list.add(audio);
        }
        // The copy row appears only with two or more channels.
        if (checkSupportCopy()) {
            list.add(new ClickItem(COPY, StringUtils.getString(R.string.IDS_COPY)));
        }
        // Sets a fresh list each time, so observers get every row anew, including after a channel
        // change.
        itemData.setValue(list);
    }

    /**
     * A spinner over the device's values, shown with their labels and checked at value.
     */
    private static SpinnerItem spinner(int id, @StringRes int label, List<String> values, String value) {
        SpinnerItem item = new SpinnerItem(id, StringUtils.getString(label));
        List<String> labels = new ArrayList<>();
        for (String v : values) {
            // labels[i] is the label of values[i], the order that setItemData relies on.
            labels.add(SettingValueUtils.getResource(v));
        }
        item.setItems(labels);
        // A value missing from the range gives -1, a position that setItemData ignores.
        item.getCheckedPosition().setValue(values.indexOf(value));
        return item;
    }

    private StreamResponseBean.ChannelInfo current() {
        // The live entry of responseData, so setters on it change the values that are saved.
        return responseData.getChannelInfo().get(getCurrentChannel());
    }

    /**
     * A row's new value: a spinner's position, the bit rate's text or the audio switch. Picking
     * another channel shows its rows.
     */
    public void setItemData(int id, Object value) {
        // null, and negative positions such as -1 from an unmatched value, change nothing.
        if (value == null || (value instanceof Integer && (Integer) value < 0)) {
            return;
        }
        StreamRangeBean.Items items = range.getChannelInfo().getItems().get(getCurrentChannel()).getItems();
        StreamResponseBean.ChannelInfo info = current();
        switch (id) {
            case CHANNEL:
                // Rebuilds only for a different channel, so re-reporting the present position,
                // e.g. 0 right after a rebuild at channel 0, causes no second rebuild.
                if ((Integer) value != channelIndex) {
                    channelIndex = (Integer) value;
                    buildItems();
                }
                break;
            case RESOLUTION:
                // Casts expect an Integer for spinner ids, a String for BITRATE and a Boolean for
                // AUDIO; any other type throws ClassCastException.
                info.setResolution(items.getResolution().getItems().get((Integer) value));
                break;
            case FPS:
                info.setFps(items.getFps().getItems().get((Integer) value));
                break;
            case BITRATE_MODE:
                info.setBitrateMode(items.getBitrateMode().getItems().get((Integer) value));
                break;
            case VIDEO_QUALITY:
                info.setVideoQuality(items.getVideoQuality().getItems().get((Integer) value));
                break;
            case BITRATE:
                try {
                    info.setBitrate(Integer.parseInt((String) value));
                } catch (NumberFormatException e) {
                    // Text that is no number stays unsent; the row shows its error.
                }
                break;
            case VIDEO_ENCODE_TYPE:
                info.setVideoEncodeType(items.getVideoEncodeType().getItems().get((Integer) value));
                break;
            case AUDIO:
                info.setAudio((Boolean) value);
                break;
            // COPY and unknown ids change nothing here.
            default:
                break;
        }
    }

    /**
     * The values as saved: they become the unchanged state.
     */
    public void saveData() {
        // Copies the values so later edits count as changes again.
        savedData = ObjectCopier.copy(responseData);
    }

    public boolean checkDataChange() {
        // Before any load this is false; otherwise equal JSON means no change, e.g. fps 25 changed
        // to 30 and back to 25 counts as none.
        return responseData != null
                && !GsonUtils.getGson().toJson(responseData).equals(GsonUtils.getGson().toJson(savedData));
    }

    /**
     * Copying needs another channel to copy to.
     */
    public boolean checkSupportCopy() {
        return channels.size() > 1;
    }

    /**
     * Gives each of dstChannels the stream settings of srcChannel; they are sent with the next save.
     */
    public void copy(String srcChannel, List<String> dstChannels) {
        // The source entry is read once; each destination gets its own ObjectCopier.copy of it,
        // replacing or adding that entry.
        StreamResponseBean.ChannelInfo source = responseData.getChannelInfo().get(srcChannel);
        for (String channel : dstChannels) {
            responseData.getChannelInfo().put(channel, ObjectCopier.copy(source));
        }
    }

    public String getCurrentChannel() {
        // Throws on an empty channel list, as before any load.
        return channels.get(channelIndex);
    }

    public ArrayList<String> getSupportCopyChannel() {
        // A new list of every channel, the current one included, so changes the caller makes leave
        // channels as it is.
        return new ArrayList<>(channels);
    }

    public StreamResponseBean getResponseData() {
        // The live values with all edits and copies in them, not a copy.
        return responseData;
    }
}
