// Stand-in for DialogUI's BuildBean (com.dou361.dialogui.config): holds an alert's settings; show() shows an android.app.AlertDialog.
package com.dou361.dialogui.config;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;

import com.dou361.dialogui.listener.DialogUIListener;

/**
 * The first button (firstTxt, calls onPositive) is AlertDialog.BUTTON_NEGATIVE, on the left; the second
 * (secondTxt, calls onNegative) is AlertDialog.BUTTON_POSITIVE, on the right. A button whose text is ""
 * is hidden by AlertDialog but still reachable through getButton(...).
 */
public class BuildBean {
    private final Activity activity;
    private final CharSequence title, msg, firstTxt, secondTxt;
    private final boolean cancelable, outsideTouchable;
    private final DialogUIListener listener;

    public BuildBean(Activity activity, CharSequence title, CharSequence msg, CharSequence firstTxt, CharSequence secondTxt,
                     boolean cancelable, boolean outsideTouchable, DialogUIListener listener) {
        this.activity = activity;
        this.title = title;
        this.msg = msg;
        this.firstTxt = firstTxt;
        this.secondTxt = secondTxt;
        this.cancelable = cancelable;
        this.outsideTouchable = outsideTouchable;
        this.listener = listener;
    }

    public Dialog show() {
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(msg)
                .setCancelable(cancelable)
                .setNegativeButton(firstTxt, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        listener.onPositive();
                    }
                })
                .setPositiveButton(secondTxt, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        listener.onNegative();
                    }
                })
                .create();
        dialog.setCanceledOnTouchOutside(outsideTouchable);
        dialog.show();
        return dialog;
    }
}
