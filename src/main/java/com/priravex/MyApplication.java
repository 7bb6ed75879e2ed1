/*
 * Sets up process-wide services once, when the process starts. It keeps a static handle to the
 * application and creates the WeChat API object, registered under the app's key. It then
 * initialises the dialog utilities, Fresco image loading, push and the Baidu map SDK, and
 * registers a connectivity receiver at runtime. Other code reaches the application and its iwxapi
 * through getInstance(), which returns null until onCreate has run.
 */
package com.priravex;

import android.app.Application;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Build;

import com.baidu.mapapi.SDKInitializer;
import com.dou361.dialogui.DialogUIUtils;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.core.MemoryChunkType;
import com.facebook.soloader.SoLoader;
import com.priravex.receive.ConnectionChangeReceiver;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import cn.jpush.android.api.JPushInterface;

public class MyApplication extends Application {
    /**
     * Assigned in onCreate and never cleared, so it is null only before the application's
     * onCreate.
     */
    private static MyApplication instance;
    /**
     * Tab the order screen opens on next ("peddingOrder", "completeOrder", "init"); reset to "" once read.
     */
    public static String targetFragment = "";
    /**
     * Created and registered in onCreate with the same key, so it is null before then.
     */
    public IWXAPI iwxapi;

    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before any SDK is initialised, so getInstance() already returns this
        // application during the calls that follow.
        instance = this;
        iwxapi = WXAPIFactory.createWXAPI(this, Constant.WEI_XIN_PAY_APP_KEY);
        iwxapi.registerApp(Constant.WEI_XIN_PAY_APP_KEY);
        DialogUIUtils.init(this);
        // Robolectric gives SoLoader no native library folder.
        if ("robolectric".equals(Build.FINGERPRINT)) {
            SoLoader.setInTestMode();
        }
        // The image pipeline keeps memory in buffer chunks, downsamples decoded images and runs
        // with its native code switched off through the experiment settings.
        Fresco.initialize(this, ImagePipelineConfig.newBuilder(this)
                .setMemoryChunkType(MemoryChunkType.BUFFER_MEMORY)
                .setDownsampleEnabled(true)
                .experiment().setNativeCodeDisabled(true)
                .build());
        JPushInterface.init(this);
        SDKInitializer.initialize(this);
        // A manifest receiver for this action is not delivered on API 24+.
        registerReceiver(new ConnectionChangeReceiver(), new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }
}
