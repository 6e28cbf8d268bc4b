/*
 * Holds the shared UserRepository and the name of the user sub-screen being shown: the user list,
 * password or policy screen. navigate stores the destination and emits a ViewEvent carrying that
 * same string. The status event names are also defined here; the policy view model uses them to
 * report query and save results.
 */
package com.dallatia.camviewplus.remotesetting.nat.sub.system.user;

import com.dallatia.camviewplus.base.ViewEvent;

public class UserViewModel extends BaseUserViewModel {

    static final String USER_LIST = "userList";
    static final String USER_PASSWORD = "userPassword";
    static final String USER_POLICY = "userPolicy";

    static final String SAVE_SUCCESS = "saveSuccess";
    static final String SAVE_FAILED = "saveFailed";

    static final String QUERY_EXCEPTION = "queryException";
    static final String QUERY_FAILED = "queryFailed";

    /**
     * Starts on the user list until navigate is called.
     */
    private String currentDestination = USER_LIST;
    private UserRepository userRepository;

    public String getCurrentDestination() {
        return currentDestination;
    }

    public void navigate(String currentDestination) {
        this.currentDestination = currentDestination;
        // The event carries the destination name itself, so observers compare it with USER_LIST,
        // USER_PASSWORD or USER_POLICY.
        setViewEvent(new ViewEvent<>(currentDestination));
    }

    public void setUserRepository(UserRepository userRepository) {
        this.userRepository = userRepository;
    }

    public UserRepository getUserRepository() {
        return userRepository;
    }
}
