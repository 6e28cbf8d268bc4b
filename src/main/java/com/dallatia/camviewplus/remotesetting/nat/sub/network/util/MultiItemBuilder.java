package com.dallatia.camviewplus.remotesetting.nat.sub.network.util;

import android.text.InputType;

import com.dallatia.camviewplus.remotesetting.nat.sub.base.multiadapter.model.BaseSettingItem;
import com.dallatia.camviewplus.remotesetting.nat.sub.base.multiadapter.model.EditDoubleItem;
import com.dallatia.camviewplus.remotesetting.nat.sub.base.multiadapter.model.EditItem;
import com.dallatia.camviewplus.remotesetting.nat.sub.base.multiadapter.model.RemoteSettingEditTipsItem;
import com.dallatia.camviewplus.remotesetting.nat.sub.base.multiadapter.model.SpinnerItem;
import com.dallatia.camviewplus.remotesetting.nat.sub.base.multiadapter.model.SwitchItem;

import java.util.List;

/**
 * Builds the rows of the network and e-mail pages from a field's id, label, value and limits.
 * key names the field of the device's page that a row shows.
 */
public class MultiItemBuilder {

    public static BaseSettingItem buildMultiSwitchItem(String key, int id, String label, boolean value) {
        SwitchItem item = new SwitchItem(id, label);
        item.getLabelValue().setValue(value);
        return item;
    }

    /**
     * A text row whose input RemoteSettingEditTipsItem checks by regexType (0: none).
     */
    public static BaseSettingItem buildMultiTipsItem(String key, int id, String label, String text, boolean disable,
                                                     int maxLen, int inputType, int regexType) {
        RemoteSettingEditTipsItem item = new RemoteSettingEditTipsItem(id, label);
        item.getLabelValue().setValue(text);
        setUp(item, disable, maxLen, inputType);
        item.setRegexType(regexType);
        return item;
    }

    /**
     * A row of two texts, such as an IPv6 address and its prefix length.
     */
    public static BaseSettingItem buildMultiDoubleItem(String key, int id, String label, String first, String second,
                                                       boolean disable, int maxLen, int inputType, int regexType) {
        EditDoubleItem item = new EditDoubleItem(id, label);
        item.getEditValueFirst().setValue(first);
        item.getEditValueSecond().setValue(second);
        setUp(item, disable, maxLen, inputType);
        item.setRegexType(regexType);
        return item;
    }

    public static BaseSettingItem buildMultiSpinnerItem(String key, int id, String label, List<String> items, boolean disable,
                                                        int checkedPos) {
        SpinnerItem item = new SpinnerItem(id, label);
        item.setItems(items);
        item.getDisable().setValue(disable);
        item.getCheckedPosition().setValue(checkedPos);
        return item;
    }

    public static BaseSettingItem buildMultiEditItem(String key, int id, String label, String text, boolean disable,
                                                     int maxLen, int inputType) {
        EditItem item = new EditItem(id, label);
        item.getLabelValue().setValue(text);
        setUp(item, disable, maxLen, inputType);
        return item;
    }

    private static void setUp(BaseSettingItem item, boolean disable, int maxLen, int inputType) {
        item.getDisable().setValue(disable);
        item.setInputLength(maxLen);
        // a number row (2) holds addresses as well as ports: the dialler's keys add their dots
        item.setInputType(inputType == InputType.TYPE_CLASS_NUMBER ? InputType.TYPE_CLASS_PHONE : inputType);
    }
}
