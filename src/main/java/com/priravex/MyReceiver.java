/*
 * Receives push-service broadcasts and branches on their action string. Connection, registration
 * and custom-message events are only logged. A received notification can play a sound and send a
 * payment-success broadcast, and an opened notification starts a screen chosen from its payload.
 * Both notification paths read the "from" field of the JSON extra. The ringtone is static and
 * shared by every instance, so a new sound first stops one that is still playing.
 */
package com.priravex;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import cn.com.mma.mobile.tracking.util.Logger;

import com.priravex.mine.view.AccountDetailActivity;
import com.priravex.mine.view.GetMoneyListActivity;
import com.priravex.mine.view.LoginActivity;
import com.priravex.utils.DbUtils.SharedPreferencedUtils;
import com.priravex.utils.log.LogUtil;

import org.json.JSONObject;

public class MyReceiver extends BroadcastReceiver {
    private static final String TAG = "MyReceiver";
    private NotificationManager nm;
    /**
     * Static so that playSound can stop a ringtone started by any receiver instance.
     */
    public static Ringtone ringtone;   //铃声

    @Override
    public void onReceive(Context context, Intent intent) {
        if (null == nm) {
            nm = (NotificationManager) context
                    .getSystemService(Context.NOTIFICATION_SERVICE);
        }
        LogUtil.writeLog(intent.getAction());
        Bundle bundle = intent.getExtras();
        if ("cn.jpush.android.intent.CONNECTION".equals(intent.getAction())) {
            LogUtil.writeLog("JPush初始化成功通知");
        } else if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
            LogUtil.writeLog("JPush用户注册成功通知");
        } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
            LogUtil.writeLog("接受到推送下来的自定义消息通知");
        } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
            LogUtil.writeLog("接受到推送下来的通知");
            receivingNotification(context, bundle);
        } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
            LogUtil.writeLog("用户点击打开了通知");
            openNotification(context, bundle);
        } else {
            LogUtil.writeLog("其他通知");
            Logger.d(TAG, "Unhandled intent - " + intent.getAction());
        }
    }

    /**
     * 通知
     * @param context
     * @param bundle
     */
    private void receivingNotification(Context context, Bundle bundle) {
        Logger.d(TAG, " title : " + bundle.getString("cn.jpush.android.NOTIFICATION_CONTENT_TITLE"));
        Logger.d(TAG, "message : " + bundle.getString("cn.jpush.android.ALERT"));
        // The extra is a JSON string. If it is null, is not valid JSON or lacks "from", an
        // exception is thrown and the catch ends the method silently, with no sound.
        String extra = bundle.getString("cn.jpush.android.EXTRA");

        try {
            JSONObject extraJson = new JSONObject(extra);
            String from = extraJson.getString("from");
            // "peddingOrder" plays sound type 1. "completeOrder" plays type 2 and also sends the
            // payment-success broadcast. Any other value does nothing.
            if ("peddingOrder".equals(from)) {
                playSound(context, 1);
            } else if ("completeOrder".equals(from)) {
                playSound(context, 2);
                //发送支付成功广播
                Intent intent = new Intent();
                // The intent carries only an action, with no extras or component, so any receiver
                // registered for that action gets it.
                intent.setAction(Constant.PAY_SUCCESS_J_PUSH_BROADCAST_RECEIVER_ACTION);
                context.sendBroadcast(intent);
            }

        } catch (Exception e) {
        }

    }

    /**
     * 打开通知
     * @param context
     * @param bundle
     */
    private void openNotification(Context context, Bundle bundle) {
        String extra = bundle.getString("cn.jpush.android.EXTRA");
        try {
            JSONObject extraJson = new JSONObject(extra);
            // A null or empty saved token sends the user to login whatever the payload says. The
            // JSON is parsed first, so an unparsable extra skips the login screen too.
            if (TextUtils.isEmpty(SharedPreferencedUtils.getString(context,"token"))) {
                Intent mIntent = new Intent(context, LoginActivity.class);
                // FLAG_ACTIVITY_NEW_TASK is needed because the activity is started from a receiver
                // context, not from an activity.
                context.startActivity(mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            } else {
                String from = extraJson.getString("from");
                if ("peddingOrder".equals(from)) {
                    // The requested order list is recorded in a static field before MainActivity
                    // is started.
                    MyApplication.targetFragment = "peddingOrder";
                    Intent mIntent = new Intent(context, MainActivity.class);
                    context.startActivity(mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                } else if ("completeOrder".equals(from)) {
                    MyApplication.targetFragment = "completeOrder";
                    Intent mIntent = new Intent(context, MainActivity.class);
                    context.startActivity(mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                } else if ("cashApply".equals(from)) {
                    Intent mIntent = new Intent(context, GetMoneyListActivity.class);
                    context.startActivity(mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                } else if ("workerAccount".equals(from)) {
                    Intent mIntent = new Intent(context, AccountDetailActivity.class);
                    context.startActivity(mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                }
            }
        } catch (Exception e) {
        }

    }


    /**
     * 播放声音
     *
     * @param context
     * @param type
     */
    public synchronized void playSound(Context context, int type) {
        // The previous sound is stopped before the static reference is replaced, so at most one
        // ringtone started here keeps playing.
        if (ringtone != null && ringtone.isPlaying()) {
            ringtone.stop();
        }
        Uri soundUri;
        //铃声类型
        if (type == 1) {
            // Type 1 selects the neworder raw resource and any other type selects complete, each
            // addressed by an android.resource URI built from the package name and resource id.
            soundUri = Uri.parse("android.resource://" + context.getPackageName() + "/" + R.raw.neworder);
        } else {
            soundUri = Uri.parse("android.resource://" + context.getPackageName() + "/" + R.raw.complete);
        }
        ringtone = RingtoneManager.getRingtone(context, soundUri);
        ringtone.play();

    }
}
