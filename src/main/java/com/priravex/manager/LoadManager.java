package com.priravex.manager;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.KeyEvent;

import com.priravex.widget.CustomDialog;

public class LoadManager {
    public static ProgressDialog mDialog;
    public static CustomDialog dialog;//自定义加载框
    public Context context;



    /**
     * Shows an indeterminate dialog with no title and an empty message, closing one still shown.
     * The Back key closes it, and returning false leaves the key event unconsumed.
     */
    public static void showLoadNoMsg(Context context) {
        dismissLoad();
        mDialog = ProgressDialog.show(context, null, "", true);
       mDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
           @Override
           public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
               if (keyCode == KeyEvent.KEYCODE_BACK){
                   dialog.dismiss();
               }
               return false;
           }
       });
    }

    /**
     * Clearing the reference means a second call does nothing until showLoadNoMsg runs again.
     */
    public static void dismissLoad() {
        if (mDialog != null) {
            mDialog.dismiss();
            mDialog = null;
        }
    }

    public static void OnShowLoading(Context context) {
        // One CustomDialog is reused while the calls come from the activity it was built for; a
        // call from another context builds a new one for that context.
        if (dialog == null || dialog.getOwnerActivity() != context) {
            dialog = new CustomDialog(context);
        }
        dialog.show();
    }

    public static void OnDismiss() {//取消加载框
        if (dialog != null)
            dialog.dismiss();
    }

    /**
     * The positive listener is empty, so either button only dismisses. The shown dialog is
     * returned.
     */
    public static Dialog ShowDialogToast(Context context) {
        AlertDialog dialog = new AlertDialog.Builder(context).setTitle("提示信息").
                setNegativeButton("取消", null).setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        }).setMessage("确认退出登录吗?").create();
        dialog.show();
        return dialog;
    }
}
