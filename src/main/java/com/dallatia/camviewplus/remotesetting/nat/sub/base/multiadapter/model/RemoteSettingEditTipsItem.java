/*
 * Text-entry row that validates its inherited string value and reports the result through
 * errorText and portError. The watcher returned by getAfterTextChanged ignores the Editable it
 * receives and calls checkTextRegex on the current labelValue, so it relies on labelValue already
 * holding the new text. regexType chooses the rule; min and max bound the integer rules, and
 * doubleMin and doubleMax the decimal ones.
 */
package com.dallatia.camviewplus.remotesetting.nat.sub.base.multiadapter.model;

import android.annotation.SuppressLint;
import android.text.Editable;
import android.text.TextUtils;

import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.dallatia.camviewplus.R;
import com.dallatia.camviewplus.remotesetting.nat.sub.network.Ipv6Validator;
import com.dallatia.camviewplus.utils.LogUtil;

public class RemoteSettingEditTipsItem extends BaseSettingItem<String> {
	private static final String TAG = "RemoteSettingEditTipsItem";
	/**
	 * Starts null, so until the first check there is neither an error message nor the empty
	 * success marker.
	 */
	private MutableLiveData<String> errorText = new MutableLiveData<>();
	/**
	 * Set only by rule 9; starts false.
	 */
	private MutableLiveData<Boolean> portError = new MutableLiveData<>(false);
	private String tipsText;
	/**
	 * Public as well as settable; 0 means no check.
	 */
	public int regexType = 0;
	/**
	 * Defaults to 65535, the top of the port range, with min defaulting to 0; rules 9 and 12 both
	 * read these bounds.
	 */
	private int max = 65535;
	private int min;
	/**
	 * One watcher per item; as an inner class it reads this item's value.
	 */
	private TipsAfterTextChanged textWatcher = new TipsAfterTextChanged();
	private boolean imeActionDone = false;
	/**
	 * Both default to 0.0, so until they are set only 0 passes rule 14.
	 */
	private double doubleMin;
	private double doubleMax;

	// Validates the input according to regexType; an empty error text means the input is valid.
	public void checkTextRegex(String input) {
        switch (regexType) {
            // Rule 0 accepts anything and clears errorText.
            case 0:
                break;
            // Rules 1, 2, 3 and 6 run the same RegexUtils.isIP check and differ only in the
            // message they set.
            case 1:
                if (!RegexUtils.isIP(input)) {
                    errorText.setValue(StringUtils.getString(R.string.IDS_SETTINGS_IP_FORMAT_ERROR));
                    // Returning skips the final clear, so the message just set stays visible.
                    return;
                }
                break;
            case 2:
                if (!RegexUtils.isIP(input)) {
                    errorText.setValue(StringUtils.getString(R.string.IDS_SETTINGS_SUBNET_MASK_NOT_VALID));
                    return;
                }
                break;
            case 3:
                if (!RegexUtils.isIP(input)) {
                    errorText.setValue(StringUtils.getString(R.string.IDS_SETTINGS_GATEWAY_NOT_VALID));
                    return;
                }
                break;
            case 4:
                // Rules 4, 5 and 13 use different Ipv6Validator checks for address, gateway and
                // DNS.
                if (!Ipv6Validator.isIpv6Address(input)) {
                    errorText.setValue(StringUtils.getString(R.string.IDS_SETTINGS_IP_ADDRESS_NOT_VALID));
                    return;
                }
                break;
            case 5:
                if (!Ipv6Validator.isIpv6Gateway(input)) {
                    errorText.setValue(StringUtils.getString(R.string.IDS_SETTINGS_GATEWAY_NOT_VALID));
                    return;
                }
                break;
            case 6:
                if (!RegexUtils.isIP(input)) {
                    errorText.setValue(StringUtils.getString(R.string.IDS_SETTINGS_DOMAIN_NAME_ILLEGAL));
                    return;
                }
                break;
            case 7:
                // Rules 7, 8, 11 and 15 reject only null or zero-length input; spaces pass.
                if (TextUtils.isEmpty(input)) {
                    errorText.setValue(StringUtils.getString(R.string.IDS_NO_USERNAME));
                    return;
                }
                break;
            case 8:
                if (TextUtils.isEmpty(input)) {
                    errorText.setValue(StringUtils.getString(R.string.IDS_NO_PASSWORD));
                    return;
                }
                break;
            case 9:
                // Out-of-range ports are clamped to the nearest bound and flagged as an error
                try {
                    // With max 65535 and min 1: "70000" becomes "65535" and "0" becomes "1", both
                    // flagging portError; "abc", "" or null clears the value and flags it.
                    // errorText is still cleared at the end, so port problems show only through
                    // portError.
                    int inputValue = Integer.parseInt(input);
                    if (inputValue > max) {
                        portError.setValue(true);
                        getLabelValue().setValue(String.valueOf(max));
                    } else if (inputValue < min) {
                        portError.setValue(true);
                        getLabelValue().setValue(String.valueOf(min));
                    } else {
                        portError.setValue(false);
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                    getLabelValue().setValue("");
                    portError.setValue(true);
                }
                break;
            case 10:
                // Rule 10 checks the format with RegexUtils.isEmail.
                if (!RegexUtils.isEmail(input)) {
                    errorText.setValue(StringUtils.getString(R.string.IDS_ERR_RECEIVEREMAILFORMAT));
                    return;
                }
                break;
            case 11:
                if (TextUtils.isEmpty(input)) {
                    errorText.setValue(StringUtils.getString(R.string.IDS_SMPT_SEVER_NO_EMPTY));
                    return;
                }
                break;
            case 12:
                // Unparsable input counts as 0; String.valueOf(null) is "null", so null also
                // reaches parseInt and fails. With min 1 and max 100, "" or "x" gives 0 and the
                // message "1~100", while "50" passes.
                int value = 0;
                if (!StringUtils.isEmpty(String.valueOf(input))) {
                    try {
                        value = Integer.parseInt(input);
                    } catch (NumberFormatException e) {
                        LogUtil.e(TAG, "parseInt: " + e.getMessage());
                    }
                }
                if (value < min || value > max) {
                    errorText.setValue(min + "~" + max);
                    return;
                }
                break;
            case 13:
                if (!Ipv6Validator.isIpv6Dns(input)) {
                    errorText.setValue(StringUtils.getString(R.string.IDS_SETTINGS_IP_ADDRESS_NOT_VALID));
                    return;
                }
                break;
            case 14:
                // Rule 14 accepts only a parsed decimal within doubleMin to doubleMax; with 0.5
                // and 2.0, empty, unparsable or out-of-range input all set "0.5~2.0".
                if (!StringUtils.isEmpty(String.valueOf(input))) {
                    double value2;
                    try {
                        value2 = Double.parseDouble(input);
                    } catch (NumberFormatException e) {
                        errorText.setValue(doubleMin + "~" + doubleMax);
                        LogUtil.e(TAG, "parseDouble: " + e.getMessage());
                        return;
                    }
                    if (value2 < doubleMin || value2 > doubleMax) {
                        errorText.setValue(doubleMin + "~" + doubleMax);
                        return;
                    }
                    // This break sits inside the if, so only an in-range value reaches the final
                    // clear; empty input falls through to the range message below.
                    break;
                }
                errorText.setValue(doubleMin + "~" + doubleMax);
                return;
            case 15:
                if (TextUtils.isEmpty(input)) {
                    errorText.setValue(StringUtils.getString(R.string.IDS_NO_SSID));
                    return;
                }
                break;
            case 16:
                if (TextUtils.isEmpty(input)) {
                    // Only empty input is rejected, and the bounds appear only in the text, e.g.
                    // "1.0~32.0 utf8 char"; length is not checked.
                    errorText.setValue(doubleMin + "~" + doubleMax + " utf8 char");
                    return;
                }
                break;
            default:
                // Unknown types return without touching errorText, which keeps its previous value.
                return;
        }

        // Reached by every passing rule, including rule 9 even after it flagged a port error.
        errorText.setValue("");
    }

	/**
	 * Non-static, so each instance is tied to the item that created it.
	 */
	public class TipsAfterTextChanged implements TextViewBindingAdapter.AfterTextChanged {
		@SuppressLint("RestrictedApi")
		@Override
		public void afterTextChanged(Editable editable) {
			checkTextRegex(getLabelValue().getValue());
		}
	}

	public RemoteSettingEditTipsItem(int id, String labelText) {
		super(id, labelText);
	}

	@Override
	public int getItemType() {
		return R.id.remote_setting_edit_tips_item;
	}

	public String getTipsText() {
		return tipsText;
	}

	public void setTipsText(String tipsText) {
		this.tipsText = tipsText;
	}

	public MutableLiveData<String> getErrorText() {
		return errorText;
	}

	public TipsAfterTextChanged getAfterTextChanged() {
		return textWatcher;
	}

	public int getRegexType() {
		return regexType;
	}

	public void setRegexType(int regexType) {
		this.regexType = regexType;
	}

	/**
	 * New bounds apply from the next check; setting them does not re-run validation.
	 */
	public void setMax(int max) {
		this.max = max;
	}

	public void setMin(int min) {
		this.min = min;
	}

	public MutableLiveData<Boolean> getIsPortError() {
		return portError;
	}

	public boolean isImeActionDone() {
		return imeActionDone;
	}

	public void setImeActionDone(boolean imeActionDone) {
		this.imeActionDone = imeActionDone;

	}

	public void setDoubleMin(double doubleMin) {
		this.doubleMin = doubleMin;
	}

	public void setDoubleMax(double doubleMax) {
		this.doubleMax = doubleMax;
	}
}
