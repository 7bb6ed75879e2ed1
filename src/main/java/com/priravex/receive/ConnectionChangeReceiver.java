/*
 * Shows a short toast on each broadcast it receives when neither the mobile nor the wifi network
 * reports being connected.
 */
package com.priravex.receive;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.priravex.utils.WidgetUtils.ToastUtils;

public class ConnectionChangeReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        ConnectivityManager mConnectivityManager=(ConnectivityManager)context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo mobNetInfo = mConnectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        NetworkInfo wifiNetInfo = mConnectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        // devices without a mobile or wifi radio report null for that network type
        if ((mobNetInfo == null || !mobNetInfo.isConnected()) && (wifiNetInfo == null || !wifiNetInfo.isConnected())) {
            // Any other state, including just one of the two networks connected, gives no
            // feedback, and a restored connection is never announced.
            ToastUtils.showShort(context,"网络连接不可用，请检查是否开启网络连接！");
        }
    }
}
