/*
 * Holds app-wide settings: a cache directory path under the external storage root, a payment app
 * key, and action strings for broadcasts sent after a payment result or a payment-success push.
 */
package com.priravex;

import android.os.Environment;

public class Constant {
    public static String appBaseCacheDir = Environment
            .getExternalStorageDirectory().getAbsolutePath()
            + "/alixiu/cache/";   //缓存文件地址
    public static final String WEI_XIN_PAY_APP_KEY = "YOUR_WECHAT_APP_ID";//微信支付的标识符
    public static String WE_CHAT_PAY_BROADCAST_RECEIVER_ACTION = "we_chat_pay";//微信支付后用来接收的广播
    public static String PAY_SUCCESS_J_PUSH_BROADCAST_RECEIVER_ACTION = "pay_success";//收到支付成功推送后发送的广播

}
