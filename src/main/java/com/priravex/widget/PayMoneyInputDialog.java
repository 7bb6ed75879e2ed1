/*
 * Collects one line of text in the same layout as InsuranceCancelInputDialog, but without a hint
 * or an input filter, and passes the text to a listener on confirm. The confirm button's
 * background tracks whether the field is empty. Confirming sends the field's text as a String and
 * then dismisses the dialog. Tapping outside closes it without calling the listener.
 */
package com.priravex.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.priravex.R;

public class PayMoneyInputDialog extends Dialog {
    private InsuranceCancelInputDialogConfirmListener insuranceCancelInputDialogConfirmListener;

    EditText edt_input;
    Button btn_confirm;

    /**
     * Only the listener is kept here. The views are looked up in onCreate, so they stay null until
     * the dialog is created.
     */
    public PayMoneyInputDialog(Context context, InsuranceCancelInputDialogConfirmListener insuranceCancelInputDialogConfirmListener) {
        super(context, R.style.dialog_style_1);
        this.insuranceCancelInputDialogConfirmListener = insuranceCancelInputDialogConfirmListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_insurance_cancel_input);
        setCanceledOnTouchOutside(true);
        edt_input = (EditText) findViewById(R.id.edt_input);
        btn_confirm = (Button) findViewById(R.id.btn_confirm);
        edt_input.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty text selects shape_bg_12 and anything else selects shape_bg_13, updated
                // after every edit.
                if (TextUtils.isEmpty(edt_input.getText() + "")) {
                    btn_confirm.setBackgroundResource(R.drawable.shape_bg_12);
                } else {
                    btn_confirm.setBackgroundResource(R.drawable.shape_bg_13);
                }
            }
        });
        btn_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the text even when it is empty, since the button is never disabled, and
                // dismisses only after the listener returns.
                insuranceCancelInputDialogConfirmListener.confirm(edt_input.getText() + "");
                dismiss();
            }
        });
    }

    public interface InsuranceCancelInputDialogConfirmListener {
        void confirm(String content);
    }
}
