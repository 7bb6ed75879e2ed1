// Stand-in for Baidu OCR's CameraNativeHelper (com.baidu.ocr.ui.camera): the native image-quality check is not present, so init and release do nothing.
package com.baidu.ocr.ui.camera;

import android.content.Context;

public class CameraNativeHelper {

    /**
     * The callback is never called here.
     */
    public static void init(Context context, String token, CameraNativeInitCallback callback) {
    }

    public static void release() {
    }

    public interface CameraNativeInitCallback {
        void onError(int errorCode, Throwable e);
    }
}
