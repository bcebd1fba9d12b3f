/*
 * Process-wide holder of the signed-in user; being logged in means only that the held user is not
 * null. Request code reads it at each call, so a change applies to the next request.
 */
package com.commonlib.manager;

import com.commonlib.entity.UserEntity;

public class UserManager {

    private static final UserManager INSTANCE = new UserManager();
    private UserEntity userInfo;

    public static UserManager getInstance() {
        return INSTANCE;
    }

    /** The app's login hands the signed-in user here; null logs out. */
    public void setUserInfo(UserEntity userInfo) {
        this.userInfo = userInfo;
    }

    public UserEntity getUserInfo() {
        return userInfo;
    }

    public boolean isLogin() {
        return userInfo != null;
    }
}
