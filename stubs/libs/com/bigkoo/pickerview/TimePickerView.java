// Stand-in for Android-PickerView 3.x TimePickerView (com.bigkoo.pickerview): a DatePicker and a 24-hour TimePicker limited to the range, in a dialog.
package com.bigkoo.pickerview;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TimePicker;

import com.bigkoo.pickerview.view.BasePickerView;

import java.util.Calendar;
import java.util.Date;

/** Seconds are always 0; labels, cyclic wheels and centre labels are not drawn by this stand-in. */
public class TimePickerView extends BasePickerView {
    private final Builder builder;
    private final DatePicker datePicker;
    private final TimePicker timePicker;

    private TimePickerView(Builder b) {
        super(b.context);
        builder = b;
        btnSubmit.setText(b.submitText);
        btnCancel.setText(b.cancelText);
        tvTitle.setText(b.titleText);
        if (b.submitColor != 0) btnSubmit.setTextColor(b.submitColor);
        if (b.cancelColor != 0) btnCancel.setTextColor(b.cancelColor);
        if (b.titleColor != 0) tvTitle.setTextColor(b.titleColor);
        if (b.titleSize != 0) tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, b.titleSize);
        if (b.titleBgColor != 0) bar.setBackgroundColor(b.titleBgColor);
        if (b.bgColor != 0) contentContainer.setBackgroundColor(b.bgColor);
        dialog.setCanceledOnTouchOutside(b.outSideCancelable);
        Calendar date = clamp(b.date != null ? (Calendar) b.date.clone() : Calendar.getInstance());
        datePicker = new DatePicker(context);
        if (b.endDate != null) datePicker.setMaxDate(b.endDate.getTimeInMillis());
        if (b.startDate != null) datePicker.setMinDate(b.startDate.getTimeInMillis());
        datePicker.updateDate(date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH));
        timePicker = new TimePicker(context);
        timePicker.setIs24HourView(true);
        timePicker.setCurrentHour(date.get(Calendar.HOUR_OF_DAY));
        timePicker.setCurrentMinute(date.get(Calendar.MINUTE));
        boolean[] type = b.type;
        // If any of year, month or day is on, the whole date picker appears, and if hour or minute
        // is on, the whole time picker appears; the library shows each wheel on its own, and
        // type[5] (seconds) is ignored here.
        if (type == null || type[0] || type[1] || type[2]) contentContainer.addView(datePicker);
        if (type == null || type[3] || type[4]) contentContainer.addView(timePicker);
    }

    private Calendar clamp(Calendar c) {
        if (builder.startDate != null && c.before(builder.startDate)) return (Calendar) builder.startDate.clone();
        if (builder.endDate != null && c.after(builder.endDate)) return (Calendar) builder.endDate.clone();
        return c;
    }

    @Override
    protected void onSubmit(View submitView) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth(),
                timePicker.getCurrentHour(), timePicker.getCurrentMinute(), 0);
        // The library skips this call when the listener is null; this stub calls it directly.
        builder.timeSelectListener.onTimeSelect(clamp(c).getTime(), submitView);
    }

    public DatePicker getDatePicker() {
        return datePicker;
    }

    public TimePicker getTimePicker() {
        return timePicker;
    }

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, View v);
    }

    public static class Builder {
        private final Context context;
        private final OnTimeSelectListener timeSelectListener;
        private String submitText = "", cancelText = "", titleText = "";
        private int contentSize, titleSize, titleColor, submitColor, cancelColor, titleBgColor, bgColor;
        private boolean outSideCancelable = true, cyclic, centerLabel = true;
        private Calendar date, startDate, endDate;
        private String[] labels;
        private boolean[] type;

        public Builder(Context context, OnTimeSelectListener listener) {
            this.context = context;
            this.timeSelectListener = listener;
        }

        public Builder setCancelText(String text) { cancelText = text; return this; }

        public Builder setSubmitText(String text) { submitText = text; return this; }

        /**
         * The size is stored but never applied here; the library uses it as the text size of the
         * wheels.
         */
        public Builder setContentSize(int size) { contentSize = size; return this; }

        public Builder setTitleSize(int size) { titleSize = size; return this; }

        public Builder setTitleText(String text) { titleText = text; return this; }

        public Builder setOutSideCancelable(boolean cancelable) { outSideCancelable = cancelable; return this; }

        public Builder isCyclic(boolean cyclic) { this.cyclic = cyclic; return this; }

        public Builder setTitleColor(int color) { titleColor = color; return this; }

        public Builder setSubmitColor(int color) { submitColor = color; return this; }

        public Builder setCancelColor(int color) { cancelColor = color; return this; }

        public Builder setTitleBgColor(int color) { titleBgColor = color; return this; }

        public Builder setBgColor(int color) { bgColor = color; return this; }

        public Builder setDate(Calendar date) { this.date = date; return this; }

        public Builder setRangDate(Calendar startDate, Calendar endDate) {
            this.startDate = startDate;
            this.endDate = endDate;
            return this;
        }

        public Builder setLabel(String year, String month, String day, String hours, String mins, String seconds) {
            labels = new String[]{year, month, day, hours, mins, seconds};
            return this;
        }

        public Builder isCenterLabel(boolean centerLabel) { this.centerLabel = centerLabel; return this; }

        public Builder setType(boolean[] type) { this.type = type; return this; }

        public TimePickerView build() {
            return new TimePickerView(this);
        }
    }
}
