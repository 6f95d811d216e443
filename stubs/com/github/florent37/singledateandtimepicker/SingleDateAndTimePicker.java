// Stand-in for SingleDateAndTimePicker (florent37, JitPack only, not served here): wheels for the day,
// month and year and for the hour and minute, each shown or not, kept within the minimum and maximum
// dates; getDate() gives the date picked.
package com.github.florent37.singledateandtimepicker;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.text.DateFormatSymbols;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;

public class SingleDateAndTimePicker extends LinearLayout {
    private final NumberPicker day;
    private final NumberPicker month;
    private final NumberPicker year;
    private final NumberPicker hour;
    private final NumberPicker minute;
    private Date minDate;
    private Date maxDate;

    public SingleDateAndTimePicker(Context context) {
        this(context, null);
    }

    public SingleDateAndTimePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        day = wheel(1, 31);
        month = wheel(1, 12);
        month.setDisplayedValues(Arrays.copyOf(DateFormatSymbols.getInstance().getShortMonths(), 12));
        int thisYear = Calendar.getInstance().get(Calendar.YEAR);
        year = wheel(thisYear - 100, thisYear + 100);
        hour = wheel(0, 23);
        minute = wheel(0, 59);
        NumberPicker.OnValueChangeListener dayRange = (picker, oldValue, newValue) -> fitDays();
        month.setOnValueChangedListener(dayRange);
        year.setOnValueChangedListener(dayRange);
        setDate(new Date());
    }

    private NumberPicker wheel(int min, int max) {
        NumberPicker wheel = new NumberPicker(getContext());
        wheel.setMinValue(min);
        wheel.setMaxValue(max);
        addView(wheel, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        return wheel;
    }

    private void fitDays() {
        Calendar c = Calendar.getInstance();
        c.set(year.getValue(), month.getValue() - 1, 1);
        day.setMaxValue(c.getActualMaximum(Calendar.DAY_OF_MONTH));
    }

    /** Which wheels show: a hidden date part keeps the value it was set to. */
    public void setDisplay(boolean days, boolean months, boolean years, boolean hours, boolean minutes) {
        day.setVisibility(days ? VISIBLE : GONE);
        month.setVisibility(months ? VISIBLE : GONE);
        year.setVisibility(years ? VISIBLE : GONE);
        hour.setVisibility(hours ? VISIBLE : GONE);
        minute.setVisibility(minutes ? VISIBLE : GONE);
    }

    /** Either may be null; the year wheel covers the years between them. */
    public void setRange(Date minDate, Date maxDate) {
        this.minDate = minDate;
        this.maxDate = maxDate;
        Calendar c = Calendar.getInstance();
        if (minDate != null) {
            c.setTime(minDate);
            year.setMinValue(c.get(Calendar.YEAR));
        }
        if (maxDate != null) {
            c.setTime(maxDate);
            year.setMaxValue(c.get(Calendar.YEAR));
        }
        setDate(getDate());
    }

    public void setDate(Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(clamp(date));
        year.setValue(c.get(Calendar.YEAR));
        month.setValue(c.get(Calendar.MONTH) + 1);
        fitDays();
        day.setValue(c.get(Calendar.DAY_OF_MONTH));
        hour.setValue(c.get(Calendar.HOUR_OF_DAY));
        minute.setValue(c.get(Calendar.MINUTE));
    }

    public Date getDate() {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year.getValue(), month.getValue() - 1, day.getValue(), hour.getValue(), minute.getValue());
        // Wheels past the range are not moved back here, and the date is only clamped when read,
        // whereas the library's picker scrolls its wheels back to the minimum or maximum date.
        return clamp(c.getTime());
    }

    private Date clamp(Date date) {
        if (minDate != null && date.before(minDate)) return minDate;
        if (maxDate != null && date.after(maxDate)) return maxDate;
        return date;
    }
}
