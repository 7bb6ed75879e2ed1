// Stand-in for the Baidu map SDK's SDKInitializer (com.baidu.mapapi): the map stand-ins need no set-up.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {
    public static void initialize(Context context) {
    }
}
