// Stand-in for Android-PickerView 3.x OptionsPickerView (com.bigkoo.pickerview): three linked NumberPickers over the given lists, in a dialog.
package com.bigkoo.pickerview;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.view.BasePickerView;

import java.util.Collections;
import java.util.List;

/** An item is shown as its getPickerViewText() if it has that public method, else as toString(). */
public class OptionsPickerView<T> extends BasePickerView {
    private final OnOptionsSelectListener optionsSelectListener;
    /**
     * NumberPickers stand in for the library's own WheelViews, so the real picker's wheel look,
     * cyclic scrolling and label settings are not offered.
     */
    private final NumberPicker[] pickers = new NumberPicker[3];
    private List<T> options1Items;
    private List<List<T>> options2Items;
    private List<List<List<T>>> options3Items;

    private OptionsPickerView(Context context, OnOptionsSelectListener listener) {
        super(context);
        optionsSelectListener = listener;
        btnSubmit.setText(android.R.string.ok);
        btnCancel.setText(android.R.string.cancel);
        LinearLayout row = new LinearLayout(context);
        for (int i = 0; i < 3; i++) {
            pickers[i] = new NumberPicker(context);
            pickers[i].setWrapSelectorWheel(false);
            row.addView(pickers[i], new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        }
        contentContainer.addView(row);
        pickers[0].setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                fillLevel2(0);
                fillLevel3(0);
            }
        });
        pickers[1].setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                fillLevel3(0);
            }
        });
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items, List<List<List<T>>> options3Items) {
        this.options1Items = options1Items;
        this.options2Items = options2Items;
        this.options3Items = options3Items;
        setSelectOptions(0, 0, 0);
    }

    public void setSelectOptions(int option1, int option2, int option3) {
        fill(pickers[0], options1Items, option1);
        fillLevel2(option2);
        fillLevel3(option3);
    }

    private void fillLevel2(int selected) {
        int i = pickers[0].getValue();
        fill(pickers[1], options2Items != null && i < options2Items.size() ? options2Items.get(i) : null, selected);
    }

    private void fillLevel3(int selected) {
        int i = pickers[0].getValue(), j = pickers[1].getValue();
        List<T> items = null;
        if (options3Items != null && i < options3Items.size() && j < options3Items.get(i).size()) {
            items = options3Items.get(i).get(j);
        }
        fill(pickers[2], items, selected);
    }

    private static void fill(NumberPicker picker, List<?> items, int selected) {
        if (items == null) items = Collections.emptyList();
        int n = Math.max(items.size(), 1);
        String[] names = new String[n];
        for (int k = 0; k < n; k++) {
            names[k] = k < items.size() ? text(items.get(k)) : "";
        }
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(n - 1);
        picker.setDisplayedValues(names);
        picker.setValue(Math.max(0, Math.min(selected, n - 1)));
        picker.setVisibility(items.isEmpty() ? View.GONE : View.VISIBLE);
    }

    private static String text(Object item) {
        try {
            return String.valueOf(item.getClass().getMethod("getPickerViewText").invoke(item));
        } catch (Exception e) {
            return String.valueOf(item);
        }
    }

    @Override
    protected void onSubmit(View submitView) {
        optionsSelectListener.onOptionsSelect(pickers[0].getValue(), pickers[1].getValue(), pickers[2].getValue(), submitView);
    }

    /** level 0, 1 or 2. */
    public NumberPicker getPicker(int level) {
        // getPicker is not in Android-PickerView; it exposes a NumberPicker, a widget the library
        // does not use for its wheels.
        return pickers[level];
    }

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int options2, int options3, View v);
    }

    public static class Builder {
        private final Context context;
        private final OnOptionsSelectListener listener;

        public Builder(Context context, OnOptionsSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public <T> OptionsPickerView<T> build() {
            return new OptionsPickerView<T>(context, listener);
        }
    }
}
