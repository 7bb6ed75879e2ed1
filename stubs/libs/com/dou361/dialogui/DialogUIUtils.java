// Stand-in for DialogUI (com.dou361.dialogui): toasts through android.widget.Toast and alert dialogs through android.app.AlertDialog.
package com.dou361.dialogui;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.dou361.dialogui.config.BuildBean;
import com.dou361.dialogui.listener.DialogUIListener;

public class DialogUIUtils {
    private static Context appContext;

    public static void init(Context context) {
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static void showToast(final CharSequence msg) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(appContext, msg, Toast.LENGTH_SHORT).show();
        } else {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(appContext, msg, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    /** hint1/hint2 (input hints) and isVertical (button layout) are not used by this stand-in. */
    public static BuildBean showAlert(Activity activity, CharSequence title, CharSequence msg, CharSequence hint1, CharSequence hint2,
                                      CharSequence firstTxt, CharSequence secondTxt, boolean isVertical, boolean cancleable,
                                      boolean outsideTouchable, DialogUIListener listener) {
        return new BuildBean(activity, title, msg, firstTxt, secondTxt, cancleable, outsideTouchable, listener);
    }
}
