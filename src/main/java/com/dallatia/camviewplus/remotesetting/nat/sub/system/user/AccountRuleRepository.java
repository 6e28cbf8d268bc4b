/*
 * Fetches the device's account password rule through RemoteSettingService and turns it into a
 * display message for the password screen. The parsed rule and the message are cached in fields,
 * so a later call to getAccountRule emits the stored message without a new request.
 * getPasswordMinLen and getPasswordMaxLen read length limits from that cached rule, so they return
 * real values only after getAccountRule has emitted. apiLoginInfo must be set, through the
 * constructor or setApiLoginInfo, before the first request.
 */
package com.dallatia.camviewplus.remotesetting.nat.sub.system.user;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.Utils;
import com.dallatia.camviewplus.R;
import com.dallatia.network.common.model.ApiResponse;
import com.dallatia.network.common.model.RequestWrapper;
import com.dallatia.network.http.service.RemoteSettingService;
import com.dallatia.network.dallatia.api.ApiLoginInfo;
import com.dallatia.network.dallatia.bean.remotesetting.system.user.AccountRuleBean;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

public class AccountRuleRepository {

    private ApiLoginInfo apiLoginInfo;

    private String ruleMessage;

    private AccountRuleBean accountRule;

    public AccountRuleRepository(ApiLoginInfo apiLoginInfo) {
        this.apiLoginInfo = apiLoginInfo;
    }

    public AccountRuleRepository() {
    }

    public void setApiLoginInfo(ApiLoginInfo apiLoginInfo) {
        this.apiLoginInfo = apiLoginInfo;
    }

    public Observable<String> getAccountRule() {
        // The cache is used only when both fields are set. The fallback branch of parseAccountRule
        // sets only ruleMessage, so after a failed request the next call asks the device again.
        if (accountRule != null && ruleMessage != null) {
            return Observable.just(ruleMessage);
        }
        RequestWrapper<Object> requestWrapper = new RequestWrapper<>();

        return RemoteSettingService.getAccountRule(Utils.getApp(), requestWrapper, apiLoginInfo)
                .flatMap(this::parseAccountRule);
    }

    private ObservableSource parseAccountRule(ApiResponse<AccountRuleBean> apiResponse) throws Exception {
        // Either a "success" result or any non-null reason leads into the parsing branch. Only a
        // non-success result with a null reason goes to the default weak-password text.
        if ("success".equals(apiResponse.getResult()) || apiResponse.getReason() != null) {
            // With no data, the message from an earlier call is emitted, or an empty string if
            // there was none; the cached rule is left as it was.
            if (apiResponse.getData() != null) {
                accountRule = apiResponse.getData();
                if (accountRule != null && accountRule.getPassword() != null) {
                    String characterSupported = accountRule.getPassword().getSpecial();
                    Integer characterCombinationsNum = accountRule.getPassword().getCharacterCombinationsNum();
                    // Both the special-character set and the combination count must be present to
                    // build the combined rule text. Otherwise the message shows the length range
                    // taken from getInLength and getAxLength.
                    if (characterSupported != null && characterCombinationsNum != null) {
                        String combination = StringUtils.getString(R.string.IDS_SETTINGS_PASSWORD_RULE_COMBINATION, characterCombinationsNum);
                        String specialText = StringUtils.getString(R.string.IDS_SETTINGS_PASSWORD_RULE_SPECIAL_CHAR) + " " + characterSupported;
                        ruleMessage = combination + specialText;
                    } else {
                        ruleMessage = StringUtils.getString(R.string.IDS_SETTINGS_SYS_USER_PASSWORD_LENGTH_MUST_BE, accountRule.getPassword().getInLength(), accountRule.getPassword().getAxLength());
                    }
                } else {
                    // The rule is stored even though it has no password section, but ruleMessage
                    // is not updated, so an empty string is emitted.
                    return Observable.just("");
                }
            }else{
                return Observable.just(ruleMessage != null ? ruleMessage : "");
            }
        } else {
            // request failed without a reason: fall back to the default weak-password rule text
            String specialCharacters = StringUtils.getString(R.string.IDS_SETTINGS_PASSWORD_RULE_SPECIAL_CHAR) + " !@#$%^&*()_+{}|:\\\"\\<>?~`-=[]|;',./ ";
            String combination = StringUtils.getString(R.string.IDS_SETTINGS_PASSWORD_WEAK_RULE);
            ruleMessage = combination + "\n" + specialCharacters;
        }

        return Observable.just(ruleMessage);
    }

    /**
     * This returns 0 until a parsed rule has been stored by getAccountRule.
     */
    public int getPasswordMinLen() {
        if (accountRule != null) {
            return accountRule.getPassword().getInLength();
        }
        return 0;
    }

    public int getPasswordMaxLen() {
        if (accountRule != null) {
            return accountRule.getPassword().getAxLength();
        }
        return 0;
    }
}
