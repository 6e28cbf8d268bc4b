/*
 * Backs a user account editing screen: it builds the setting rows in itemList from the
 * UserRepository's user info, holds the typed passwords and flags in fields, and reports results
 * to the view as ViewEvent types. The repository must be set before onResume or generateItemList.
 * generateItemList must run before setEnable or updatePasswordStrength, because those write to the
 * rows it creates. checkPassword validates the new password locally. onSave compares the typed
 * original password with the device's decrypted stored one, then calls savePassword, and
 * onSaveResult maps the reply's error code to an event.
 */
package com.dallatia.camviewplus.remotesetting.nat.sub.system.user;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.dallatia.camviewplus.R;
import com.dallatia.camviewplus.DallaTiaApplication;
import com.dallatia.camviewplus.base.ViewEvent;
import com.dallatia.camviewplus.remotesetting.nat.sub.base.multiadapter.model.BaseSettingItem;
import com.dallatia.camviewplus.remotesetting.nat.sub.base.multiadapter.model.CheckboxTextItem;
import com.dallatia.camviewplus.remotesetting.nat.sub.base.multiadapter.model.EditItem;
import com.dallatia.camviewplus.remotesetting.nat.sub.base.multiadapter.model.SpinnerItem;
import com.dallatia.camviewplus.remotesetting.nat.sub.base.multiadapter.model.SwitchItem;
import com.dallatia.common.security.CipherProvider;
import com.dallatia.common.security.exception.CipherException;
import com.dallatia.network.common.model.ApiResponse;
import com.dallatia.network.dallatia.bean.remotesetting.system.user.UserInfoResponseBean;

import java.util.ArrayList;
import java.util.List;

public class UserPasswordViewModel extends BaseUserViewModel {
    /**
     * Event type strings passed to setViewEvent; the null, length, weak rule, repeated password,
     * repeated username and same-name events also carry a localized message as payload.
     */
    static final String EVENT_UPDATE_UI = "updateUI";
    static final String EVENT_ORIGIN_PASSWORD_INCORRECT = "originPasswordIncorrectly";
    static final String EVENT_PASSWORD_TWICE_INCORRECT = "passwordTwiceIncorrectly";
    static final String EVENT_PASSWORD_LENGTH_ERR = "passwordLengthErr";
    static final String EVENT_PASSWORD_NULL = "passwordNull";
    static final String EVENT_PWD_WEAK_RULE = "pwd_weak_rule";
    static final String EVENT_PWD_ERR = "pwd_err";
    static final String EVENT_USERNAME_REPEATED = "username_repeated";
    static final String EVENT_USERNAME_PASSWORD_SAME = "username_password_same";

    /**
     * Seeded from user info in generateItemList and changed by setEnable; it gates checkPassword
     * and is sent to savePassword.
     */
    private boolean enabled;
    /**
     * Stays true until generateItemList reads it from user info, where missing info or a null flag
     * gives false.
     */
    private boolean usernameEnable = true;
    /**
     * The new and confirm passwords start empty, so checkPassword can call length() and equals()
     * before anything is typed.
     */
    private String newPassword = "";
    private String confirmPassword = "";
    /**
     * Set by onAccountRuleLoaded or onAccountRuleError, so it stays null until the account rule
     * request finishes.
     */
    private String tipMessage;
    private String userName;
    private String originPassword;
    private SwitchItem userEnableItem;
    private EditItem userNameEditItem;
    private NewPasswordItem newPasswordTipItem;
    private ConfirmPasswordItem confirmPasswordItem;
    private PasswordStrengthItem passwordStrengthItem;
    private UserRepository userRepository;
    private final MutableLiveData<List<MultiItemEntity>> itemList = new MutableLiveData<>();

    public ConfirmPasswordItem getConfirmPasswordItem() {
        return confirmPasswordItem;
    }

    public void setUserRepository(UserRepository userRepository) {
        this.userRepository = userRepository;
    }

    public MutableLiveData<List<MultiItemEntity>> getItemList() {
        return itemList;
    }

    public NewPasswordItem getNewPasswordTipItem() {
        return newPasswordTipItem;
    }

    /**
     * Stored after passing through PasswordTextUtils.removeChinese, the same filter
     * updatePasswordStrength applies, so the checked and saved value can differ from the typed
     * text.
     */
    public void setNewPassword(String newPassword) {
        this.newPassword = PasswordTextUtils.removeChinese(newPassword);
    }

    public void setConfirmPassword(String confirmPassword) {
        this.confirmPassword = PasswordTextUtils.removeChinese(confirmPassword);
    }

    /**
     * Filters the text the same way setNewPassword does, then publishes the computed strength to
     * the strength row's selectCount LiveData; the row must already exist from generateItemList.
     */
    public void updatePasswordStrength(String text) {
        text = PasswordTextUtils.removeChinese(text);
        passwordStrengthItem.getSelectCount().setValue(PasswordTextUtils.getPasswordStrength(text));
    }

    public void setOriginPassword(String originPassword) {
        this.originPassword = originPassword;
    }

    /**
     * For the account whose key is "ADMIN", the username row's disabled state follows
     * usernameEnable and not the switch; for other accounts it follows the switch. Both password
     * rows are disabled whenever the switch is off.
     */
    public void setEnable(boolean on) {
        this.enabled = on;

        if ("ADMIN".equals(userRepository.getCurrentUserKey())) {
            userNameEditItem.getDisable().setValue(!usernameEnable);
        } else {
            userNameEditItem.getDisable().setValue(!on);
        }
        newPasswordTipItem.getDisable().setValue(!on);
        confirmPasswordItem.getDisable().setValue(!on);
    }

    /**
     * The device's password rule, once the account rule has been fetched.
     */
    public String getTipMessage() {
        return tipMessage;
    }

    public UserRepository getUserRepository() {
        return userRepository;
    }

    @Override
    public void onResume(@NonNull @io.reactivex.annotations.NonNull LifecycleOwner owner) {
        // Fetches the device password rule on each resume; the success and error paths both end
        // with EVENT_UPDATE_UI.
        userRepository.getAccountRule().subscribe(this::onAccountRuleLoaded, this::onAccountRuleError);
    }

    private void onAccountRuleLoaded(String message) throws Exception {
        // An empty rule text falls back to the generic too-weak message, which is the same text
        // the error path uses.
        tipMessage = message.isEmpty() ? StringUtils.getString(R.string.IDS_SETTINGS_PASSWORD_TOO_WEAK) : message;
        setViewEvent(new ViewEvent<>(EVENT_UPDATE_UI));
    }

    private void onAccountRuleError(Throwable throwable) throws Exception {
        tipMessage = StringUtils.getString(R.string.IDS_SETTINGS_PASSWORD_TOO_WEAK);
        setViewEvent(new ViewEvent<>(EVENT_UPDATE_UI));
    }

    public void generateItemList() {
        // Missing user info counts as a disabled account.
        enabled = userRepository.getUserInfo() != null && userRepository.getUserInfo().isUserEnable();

        usernameEnable = userRepository.getUserInfo() != null && userRepository.getUserInfo().getUsernameEnable() != null && userRepository.getUserInfo().getUsernameEnable();
        userName = userRepository.getCurrentUserName();

        List<MultiItemEntity> items = new ArrayList<>();

        // The switch row is always created, so getUserEnableItem can return it, but it is added to
        // the list only for accounts whose key is not "ADMIN".
        userEnableItem = new SwitchItem(ItemType.ITEM_ENABLE, StringUtils.getString(R.string.IDS_ENABLE));
        userEnableItem.getLabelValue().setValue(enabled);

        if (!"ADMIN".equals(userRepository.getCurrentUserKey())) {
            // Administrator not show enable switch
            items.add(userEnableItem);
        }

        // username
        userNameEditItem = new EditItem(ItemType.ITEM_USERNAME, StringUtils.getString(R.string.IDS_USERNAME));
        userNameEditItem.getDisable().setValue(!usernameEnable);
        userNameEditItem.getLabelValue().setValue(userRepository.getCurrentUserName() != null ? userRepository.getCurrentUserName() : "");
        items.add(userNameEditItem);

        // password
        newPasswordTipItem = new NewPasswordItem(ItemType.ITEM_PASSWORD, StringUtils.getString(R.string.IDS_PASSWORD));
        // The same minimum and maximum feed the length tip here and the check in checkPassword;
        // the maximum also caps input length on both password rows.
        int passwordMaxLen = userRepository.getPasswordMaxLen();
        int passwordMinLen = userRepository.getPasswordMinLen();
        newPasswordTipItem.getDisable().setValue(!enabled);
        newPasswordTipItem.setInputLength(passwordMaxLen);
        newPasswordTipItem.setTipsText(StringUtils.getString(R.string.IDS_SETTINGS_SYS_USER_PASSWORD_LENGTH_MUST_BE, passwordMinLen, passwordMaxLen));
        items.add(newPasswordTipItem);

        // sync password to IPC devices
        if (userRepository.getUserInfo() != null && userRepository.getUserInfo().getIpcDevPasswordSync() != null) {
            BaseSettingItem<Boolean> checkItem = new CheckboxTextItem(ItemType.ITEM_CHANGE_PASSWORD_TIPS, StringUtils.getString(R.string.IDS_CHANGE_PASSWORD_TIPS));
            checkItem.getLabelValue().setValue(userRepository.getUserInfo().getIpcDevPasswordSync());
            items.add(checkItem);
        }

        // password strength
        passwordStrengthItem = new PasswordStrengthItem(ItemType.ITEM_PASSWORD_STRENGTH, StringUtils.getString(R.string.IDS_SETTINGS_SYS_USER_PASSWORD_STRENGTH));
        items.add(passwordStrengthItem);

        // confirm password
        confirmPasswordItem = new ConfirmPasswordItem(ItemType.ITEM_PASSWORD, StringUtils.getString(R.string.SERVERLIST_CONFIRM_PASSWORD));
        confirmPasswordItem.getDisable().setValue(!enabled);
        confirmPasswordItem.setInputLength(passwordMaxLen);
        items.add(confirmPasswordItem);

        // max login number
        if (userRepository.getUserInfo() != null && userRepository.getUserInfo().getLoginNum() != null && userRepository.getMaxLoginNumList() != null) {
            SpinnerItem spinnerItem = new SpinnerItem(ItemType.ITEM_MAX_LOGIN_NUMBER, StringUtils.getString(R.string.IDS_MAX_LOGIN_NUMBER));
            List<Integer> maxLoginNumList = userRepository.getMaxLoginNumList();
            List<String> items1 = new ArrayList<>();
            for (int i = 0; i < maxLoginNumList.size(); i++) {
                // A value of 0 gets the unlimited label. For example, the list [0, 3, 10] becomes
                // [unlimited label, "3", "10"].
                items1.add(maxLoginNumList.get(i) == 0 ? StringUtils.getString(R.string.IDS_UNLIMITED) : maxLoginNumList.get(i).toString());
            }
            spinnerItem.setItems(items1);
            // A login number of 3 in that list selects position 1; a value that is not in the list
            // gives indexOf -1.
            spinnerItem.getCheckedPosition().setValue(maxLoginNumList.indexOf(userRepository.getUserInfo().getLoginNum()));
            items.add(spinnerItem);
        }

        // Publishing the list is the last step, so observers receive rows that are fully
        // configured.
        itemList.setValue(items);
    }

    public SwitchItem getUserEnableItem() {
        return userEnableItem;
    }

    public EditItem getUserNameEditItem() {
        return userNameEditItem;
    }

    /**
     * View-type ids passed to each row model's constructor in generateItemList.
     */
    public static class ItemType {
        public static final int ITEM_ENABLE = -1;
        public static final int ITEM_USERNAME = 0;
        public static final int ITEM_TEXT = 1;
        public static final int ITEM_PASSWORD = 2;
        public static final int ITEM_PASSWORD_STRENGTH = 3;
        public static final int ITEM_BUTTON = 4;
        public static final int ITEM_CHANGE_PASSWORD_TIPS = 5;
        public static final int ITEM_MAX_LOGIN_NUMBER = 6;
    }

    /**
     * Only the original password is checked here. Loading is shown only after that check passes,
     * and both result callbacks dismiss it.
     */
    public void onSave() {
        if (!checkOriginPassword()) {
            return;
        }
        showLoading();
        userRepository.savePassword(enabled, newPassword, originPassword, userName).subscribe(this::onSaveResult, this::onSaveError);
    }

    private void onSaveError(Throwable throwable) throws Exception {
        dismissLoading();
        setViewEvent(new ViewEvent<>("saveFailed"));
    }

    /**
     * Emits EVENT_PASSWORD_NULL for null or empty input, or EVENT_ORIGIN_PASSWORD_INCORRECT when
     * the input differs from the device's stored password decrypted through CipherProvider, and
     * returns false in both cases.
     */
    private boolean checkOriginPassword() {
        if (originPassword == null || originPassword.length() == 0) {
            setViewEvent(new ViewEvent<>(EVENT_PASSWORD_NULL, StringUtils.getString(R.string.SERVERLIST_MODIFY_DEVICE_ORIGINAL_PSW__NO_NULL_TIP)));
            return false;
        }

        String password = "";
        try {
            password = CipherProvider.getCipher(DallaTiaApplication.getInstance())
                    .decrypt(userRepository.getRsDevice().getModel().getEncryptedPassword());
        } catch (CipherException e) {
            e.printStackTrace();
        }

        if (!originPassword.equals(password)) {
            setViewEvent(new ViewEvent<>(EVENT_ORIGIN_PASSWORD_INCORRECT));
            return false;
        }
        return true;
    }

    /**
     * Any result other than "success" is mapped by error code. pwd_weak_rule, pwd_repeated and
     * username_repeat get message events, with pwd_repeated sent as EVENT_PWD_ERR. Any other code
     * gives saveFailed, the same event onSaveError sends.
     */
    private void onSaveResult(ApiResponse response) throws Exception {
        dismissLoading();
        ViewEvent event;
        if (!"success".equals(response.getResult())) {
            if ("pwd_weak_rule".equals(response.getErrorCode())) {
                event = new ViewEvent<>(EVENT_PWD_WEAK_RULE, StringUtils.getString(R.string.SERVERLIST_MODIFY_DEVICE_PSW_NOTRULE_TIP));
            } else if ("pwd_repeated".equals(response.getErrorCode())) {
                event = new ViewEvent<>(EVENT_PWD_ERR, StringUtils.getString(R.string.IDS_SETTINGS_PASSWORD_REPEATED));
            } else if ("username_repeat".equals(response.getErrorCode())) {
                event = new ViewEvent<>(EVENT_USERNAME_REPEATED, StringUtils.getString(R.string.IDS_SETTINGS_USER_NAME_EXIST));
            } else {
                event = new ViewEvent<>("saveFailed");
            }
        } else {
            event = new ViewEvent<>("saveSuccess");
        }
        setViewEvent(event);
    }

    /**
     * Disabled accounts skip validation. The checks run in order and the first failure wins:
     * empty, equal to userName, outside [min, max], then mismatch with confirm. For example, with
     * min 6, max 16 and userName "admin", a new password "admin" yields the same-name event rather
     * than the length error.
     */
    public boolean checkPassword() {
        if (!enabled) {
            return true;
        }
        int passwordMaxLen = userRepository.getPasswordMaxLen();
        int passwordMinLen = userRepository.getPasswordMinLen();

        if (newPassword.length() == 0) {
            setViewEvent(new ViewEvent<>(EVENT_PASSWORD_NULL, StringUtils.getString(R.string.SERVERLIST_MODIFY_DEVICE_NEW_PSW_NULL_TIP)));
            return false;
        }

        if (userName.equals(newPassword)) {
            setViewEvent(new ViewEvent<>(EVENT_USERNAME_PASSWORD_SAME, StringUtils.getString(R.string.SERVERLIST_MODIFY_DEVICE_VERIFY_USERNAME_PASSWORD_SAME_TIP)));
            return false;
        }

        if (newPassword.length() < passwordMinLen || newPassword.length() > passwordMaxLen) {
            setViewEvent(new ViewEvent<>(EVENT_PASSWORD_LENGTH_ERR, StringUtils.getString(R.string.IDS_SETTINGS_SYS_USER_PASSWORD_LENGTH_MUST_BE, passwordMinLen, passwordMaxLen)));
            return false;
        }

        if (!newPassword.equals(confirmPassword)) {
            setViewEvent(new ViewEvent<>(EVENT_PASSWORD_TWICE_INCORRECT));
            return false;
        }

        return true;
    }

    /**
     * Writes the checkbox state straight into the repository's user info object rather than into a
     * field here.
     */
    public void updateCheckItemValue(boolean value) {
        userRepository.getUserInfo().setIpcDevPasswordSync(value);
    }

    /**
     * Acts only when itemId equals the IDS_MAX_LOGIN_NUMBER string resource id. position indexes
     * the same list generateItemList used for the labels, so position 0 maps to that list's first
     * value.
     */
    public void updateSpinnerItem(int itemId, int position) {
        if (itemId == R.string.IDS_MAX_LOGIN_NUMBER) {
            userRepository.getUserInfo().setLoginNum(userRepository.getMaxLoginNumList().get(position));
        }
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
