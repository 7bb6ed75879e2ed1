/*
 * Tracks login state through values stored in shared preferences: a non-empty stored token counts
 * as logged in, and logout removes the token together with the stored name, worker id and photo.
 */
package com.priravex.manager;

import android.content.Context;
import android.text.TextUtils;

import com.priravex.utils.DbUtils.SharedPreferencedUtils;
import com.priravex.utils.WidgetUtils.ToastUtils;

public class UserManage {

    public static UserManage mUserManager;

    /**
     * Synchronized so concurrent first calls create a single shared instance.
     */
    public static synchronized UserManage getUserManage() {
        if (mUserManager == null) {
            mUserManager = new UserManage();
        }
        return mUserManager;
    }

    public void UserLoginOutOption(Context context) {//完成退出登录功能
        SharedPreferencedUtils.removeString(context, "token");
        SharedPreferencedUtils.removeString(context, "username");
        SharedPreferencedUtils.removeString(context, "workerid");
        SharedPreferencedUtils.removeString(context, "userphoto");
    }


    public static boolean UserIsLogin(Context context) {
        boolean isLogin;
        String token = SharedPreferencedUtils.getString(context, "token");
        // A missing or empty token shows a prompt to log in and reports false.
        if (TextUtils.isEmpty(token)){
            ToastUtils.showShort(context,"您还没登录，请先去登录!");
            isLogin=false;
        }else {

            isLogin=true;
        }
        return isLogin;
    }
}
