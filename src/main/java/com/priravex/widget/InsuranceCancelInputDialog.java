/*
 * Shows a one-field text dialog whose confirm button changes background as the field goes from
 * empty to filled and back, and which hands the typed text to a listener. The constructor keeps
 * the hint and the listener. onCreate inflates the layout, applies the hint, wires the text
 * watcher and click handler, then adds the emoji filter. Tapping outside closes the dialog without
 * calling the listener.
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
import com.priravex.utils.EditFilterUtil;

public class InsuranceCancelInputDialog extends Dialog {
    private InsuranceCancelInputDialogConfirmListener insuranceCancelInputDialogConfirmListener;

    EditText edt_input;
    Button btn_confirm;
    String hint;

    /**
     * The hint is only stored here, because the views exist only after onCreate inflates the
     * layout.
     */
    public InsuranceCancelInputDialog(Context context, String hint, InsuranceCancelInputDialogConfirmListener insuranceCancelInputDialogConfirmListener) {
        super(context, R.style.dialog_style_1);
        this.insuranceCancelInputDialogConfirmListener = insuranceCancelInputDialogConfirmListener;
        this.hint = hint;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_insurance_cancel_input);
        setCanceledOnTouchOutside(true);
        edt_input = (EditText) findViewById(R.id.edt_input);
        edt_input.setHint(hint);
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
                // Reads the field itself rather than s. An empty string picks shape_bg_12 and any
                // other text picks shape_bg_13.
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
                // Concatenating with an empty string turns the Editable into a String. An empty
                // field sends an empty string, since the button stays clickable either way.
                insuranceCancelInputDialogConfirmListener.confirm(edt_input.getText() + "");
                dismiss();
            }
        });
        EditFilterUtil.setEmojiFilter(edt_input, 100);
    }

    public interface InsuranceCancelInputDialogConfirmListener {
        void confirm(String content);
    }
}
