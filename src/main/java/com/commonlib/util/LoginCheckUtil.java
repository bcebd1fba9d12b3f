/*
 * Runs the listener right away when a user is logged in. Otherwise it never calls the listener and
 * shows a toast asking the user to log in first, through the Application context.
 */
package com.commonlib.util;

import com.commonlib.BaseApplication;
import com.commonlib.manager.UserManager;

public class LoginCheckUtil {

    public interface LoginStateListener {
        void onLogin();
    }

    public static void needLogin(LoginStateListener listener) {
        if (UserManager.getInstance().isLogin()) {
            listener.onLogin();
        } else {
            ToastUtils.show(BaseApplication.getInstance(), "请先登录");
        }
    }
}
