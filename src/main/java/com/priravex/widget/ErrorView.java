/*
 * A white, centred panel built in code with a grey message and a retry button. It starts hidden,
 * and showErrorView sets the text by ErrorType, wires the button and reveals the panel. Because it
 * is clickable, it takes taps meant for views beneath it while visible.
 */
package com.priravex.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Page shown instead of a list: no data, or a failed load with a retry button. Hidden at first.
 */
public class ErrorView extends LinearLayout {
    public enum ErrorType {
        NO_DATA, NO_NETWORK
    }

    private TextView txtMessage;
    private Button btnRetry;

    public ErrorView(Context context) {
        super(context);
        init(context);
    }

    public ErrorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        setBackgroundColor(Color.WHITE);
        setClickable(true);
        txtMessage = new TextView(context);
        txtMessage.setTextColor(Color.GRAY);
        addView(txtMessage);
        btnRetry = new Button(context);
        btnRetry.setText("重新加载");
        addView(btnRetry);
        setVisibility(GONE);
    }

    /**
     * @param listener retry action; null shows no button
     */
    public void showErrorView(ErrorType type, View.OnClickListener listener) {
        // Any type other than NO_DATA gets the load-failure text.
        txtMessage.setText(type == ErrorType.NO_DATA ? "暂无数据" : "加载失败，请检查网络后重试");
        // The listener is replaced on each call, so passing null also drops an earlier retry
        // action.
        btnRetry.setOnClickListener(listener);
        btnRetry.setVisibility(listener == null ? GONE : VISIBLE);
        setVisibility(VISIBLE);
    }

    public void hideErrorView() {
        setVisibility(GONE);
    }
}
