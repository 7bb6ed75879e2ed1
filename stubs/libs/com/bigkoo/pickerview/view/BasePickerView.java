// Stand-in for Android-PickerView 3.x BasePickerView (com.bigkoo.pickerview.view): a Dialog with a cancel / title / submit bar above the picker views.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.listener.OnDismissListener;

/** The submit button has id android.R.id.button1, the cancel button android.R.id.button2. */
public abstract class BasePickerView {
    protected final Context context;
    protected final Dialog dialog;
    protected final LinearLayout bar;
    protected final LinearLayout contentContainer;
    protected final Button btnSubmit, btnCancel;
    protected final TextView tvTitle;
    private OnDismissListener onDismissListener;

    public BasePickerView(Context context) {
        this.context = context;
        // The picker always lives in a Dialog here, shown and dismissed with no animation; the
        // library by default attaches it to the activity's decor view with slide animations.
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        bar = new LinearLayout(context);
        btnCancel = new Button(context);
        btnCancel.setId(android.R.id.button2);
        tvTitle = new TextView(context);
        tvTitle.setGravity(android.view.Gravity.CENTER);
        btnSubmit = new Button(context);
        btnSubmit.setId(android.R.id.button1);
        bar.addView(btnCancel);
        bar.addView(tvTitle, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
        bar.addView(btnSubmit);
        contentContainer = new LinearLayout(context);
        contentContainer.setOrientation(LinearLayout.VERTICAL);
        root.addView(bar);
        root.addView(contentContainer);
        dialog.setContentView(root);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSubmit(v);
                dismiss();
            }
        });
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                if (onDismissListener != null) {
                    onDismissListener.onDismiss(BasePickerView.this);
                }
            }
        });
    }

    protected abstract void onSubmit(View submitView);

    public void show() {
        dialog.show();
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public BasePickerView setOnDismissListener(OnDismissListener onDismissListener) {
        this.onDismissListener = onDismissListener;
        return this;
    }

    public Dialog getDialog() {
        return dialog;
    }
}
