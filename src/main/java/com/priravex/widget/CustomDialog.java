/*
 * Builds a dialog entirely in code: a rounded, translucent dark panel holding a progress spinner
 * and a white message line that stays hidden while its text is empty. Everything is built in the
 * constructor, so setMessage works before or after show(). onCreate makes the window background
 * transparent so only the rounded panel is visible.
 */
package com.priravex.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Loading dialog: a spinner, with an optional message under it.
 */
public class CustomDialog extends Dialog {
    private final TextView txtMessage;

    public CustomDialog(Context context) {
        super(context);
        if (context instanceof Activity) setOwnerActivity((Activity) context);
        // The feature is requested before setContentView, as the window requires.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // This converts 16dp to pixels: at density 2, pad is 32 and the corner radius is 16.
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setPadding(pad, pad, pad, pad);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(0xCC000000);
        bg.setCornerRadius(pad / 2f);
        layout.setBackground(bg);
        layout.addView(new ProgressBar(context));
        txtMessage = new TextView(context);
        txtMessage.setTextColor(Color.WHITE);
        txtMessage.setVisibility(View.GONE);
        layout.addView(txtMessage);
        setContentView(layout);
        // Touches outside do not dismiss it; the back key still does, as cancelable is left at its
        // default.
        setCanceledOnTouchOutside(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public void setMessage(String message) {
        txtMessage.setText(message);
        txtMessage.setVisibility(TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE);
    }
}
