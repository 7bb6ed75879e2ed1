/*
 * Regroups a card number as it is typed and reports its issuing bank. The TextWatcher strips
 * non-digits and regroups them in fours. If that changes the text, it writes the text back and
 * returns; the setText re-enters the watcher, which now finds the text already grouped and looks
 * up the first six digits in BANKS. The listener hears a bank only when the match differs from the
 * previous one.
 */
package com.priravex.widget.editTextView;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

import java.util.HashMap;
import java.util.Map;

/**
 * Bank card number field: digits grouped by four, and the bank named from the card's first six
 * digits when they are in the table.
 */
public class BankEditTextView extends EditText {
    private static final Map<String, String> BANKS = new HashMap<>();

    static {
        BANKS.put("622202", "中国工商银行");
        BANKS.put("622848", "中国农业银行");
        BANKS.put("621700", "中国建设银行");
        BANKS.put("621661", "中国银行");
        BANKS.put("622262", "交通银行");
        BANKS.put("622588", "招商银行");
    }

    public interface BankDistinguishListener {
        void success(String bankName);
    }

    private BankDistinguishListener listener;
    /**
     * Holds the result of the last lookup, including null.
     */
    private String lastBank;

    public BankEditTextView(Context context) {
        super(context);
        init();
    }

    public BankEditTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public void setBankDistinguishListener(BankDistinguishListener listener) {
        this.listener = listener;
    }

    private void init() {
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String digits = s.toString().replaceAll("\\D", "");
                StringBuilder grouped = new StringBuilder();
                for (int i = 0; i < digits.length(); i++) {
                    // A space goes before every fourth digit after the first, so 12345678 becomes
                    // "1234 5678".
                    if (i > 0 && i % 4 == 0) {
                        grouped.append(' ');
                    }
                    grouped.append(digits.charAt(i));
                }
                if (!grouped.toString().equals(s.toString())) {
                    setText(grouped);
                    setSelection(grouped.length());
                    return;
                }
                String bank = digits.length() >= 6 ? BANKS.get(digits.substring(0, 6)) : null;
                if (bank != null && !bank.equals(lastBank) && listener != null) {
                    listener.success(bank);
                }
                // Because null is stored too, dropping below six digits and then typing the same
                // prefix again reports the bank a second time.
                lastBank = bank;
            }
        });
    }
}
