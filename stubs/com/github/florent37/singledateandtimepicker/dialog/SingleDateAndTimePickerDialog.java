// Stand-in for SingleDateAndTimePicker (florent37, JitPack only, not served here): a dialog with the date
// and time picker and an OK button that hands the date picked to the listener. By default it shows the
// date and the time; the display* calls choose the wheels.
package com.github.florent37.singledateandtimepicker.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;

import com.github.florent37.singledateandtimepicker.SingleDateAndTimePicker;

import java.util.Date;

public class SingleDateAndTimePickerDialog {

    public interface Listener {
        void onDateSelected(Date date);
    }

    public interface DisplayListener {
        void onDisplayed(SingleDateAndTimePicker picker);
    }

    public static class Builder {
        private final Context context;
        private Integer titleTextColor;
        private boolean bottomSheet;
        private boolean days = true;
        private boolean daysOfMonth;
        private boolean month;
        private boolean years;
        private boolean hours = true;
        private boolean minutes = true;
        private Date minDate;
        private Date maxDate;
        private Date defaultDate;
        private Listener listener;
        private DisplayListener displayListener;

        public Builder(Context context) {
            this.context = context;
        }

        /** Colours the dialog's button. */
        public Builder titleTextColor(int color) {
            titleTextColor = color;
            return this;
        }

        /** Shows the dialog at the bottom of the screen. */
        public Builder bottomSheet() {
            bottomSheet = true;
            return this;
        }

        /** The wheels here are flat. */
        public Builder curved() {
            return this;
        }

        /** The day as a whole date: day of month, month and year. */
        public Builder displayDays(boolean display) {
            days = display;
            return this;
        }

        public Builder displayDaysOfMonth(boolean display) {
            daysOfMonth = display;
            return this;
        }

        public Builder displayMonth(boolean display) {
            month = display;
            return this;
        }

        public Builder displayYears(boolean display) {
            years = display;
            return this;
        }

        public Builder displayHours(boolean display) {
            hours = display;
            return this;
        }

        public Builder displayMinutes(boolean display) {
            minutes = display;
            return this;
        }

        public Builder minDateRange(Date minDate) {
            this.minDate = minDate;
            return this;
        }

        public Builder maxDateRange(Date maxDate) {
            this.maxDate = maxDate;
            return this;
        }

        public Builder defaultDate(Date defaultDate) {
            this.defaultDate = defaultDate;
            return this;
        }

        public Builder listener(Listener listener) {
            this.listener = listener;
            return this;
        }

        public Builder displayListener(DisplayListener displayListener) {
            this.displayListener = displayListener;
            return this;
        }

        public void display() {
            SingleDateAndTimePicker picker = new SingleDateAndTimePicker(context);
            // displayDays turns on the separate day, month and year wheels here, whereas the
            // library's day wheel shows each whole date on one row.
            picker.setDisplay(days || daysOfMonth, days || month, days || years, hours, minutes);
            picker.setRange(minDate, maxDate);
            if (defaultDate != null) picker.setDate(defaultDate);
            AlertDialog dialog = new AlertDialog.Builder(context)
                    .setView(picker)
                    .setPositiveButton(android.R.string.ok, (d, which) -> {
                        if (listener != null) listener.onDateSelected(picker.getDate());
                    })
                    .create();
            if (bottomSheet && dialog.getWindow() != null) dialog.getWindow().setGravity(Gravity.BOTTOM);
            dialog.show();
            if (titleTextColor != null) dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(titleTextColor);
            if (displayListener != null) displayListener.onDisplayed(picker);
        }
    }
}
