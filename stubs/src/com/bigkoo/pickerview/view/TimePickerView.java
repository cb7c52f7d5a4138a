// Stand-in for Android-PickerView (com.bigkoo.pickerview): year..second wheels (those the type shows) within the range.
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

public class TimePickerView extends BasePickerView {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private final NumberPicker[] wheels = new NumberPicker[6];
    private final OnTimeSelectListener listener;
    private final Calendar date, start, end;

    public TimePickerView(Context context, OnTimeSelectListener listener, boolean[] type,
                          Calendar date, Calendar start, Calendar end) {
        super(context);
        this.listener = listener;
        this.date = date != null ? date : Calendar.getInstance();
        this.start = start;
        this.end = end;
        // Only the year wheel follows the range in this stub, and months, days and times always
        // span their full ranges, with out-of-range picks clamped on confirm. The library instead
        // narrows every wheel to the range.
        int[] min = {start != null ? start.get(Calendar.YEAR) : 1900, 1, 1, 0, 0, 0};
        int[] max = {end != null ? end.get(Calendar.YEAR) : 2100, 12, 31, 23, 59, 59};
        LinearLayout row = new LinearLayout(context);
        for (int i = 0; i < 6; i++) {
            if (!type[i]) continue;
            NumberPicker wheel = new NumberPicker(context);
            wheel.setMinValue(min[i]);
            wheel.setMaxValue(max[i]);
            wheel.setValue(this.date.get(FIELDS[i]) + (i == 1 ? 1 : 0));
            wheel.setOnValueChangedListener((p, o, n) -> updateDays());
            wheels[i] = wheel;
            row.addView(wheel, new LinearLayout.LayoutParams(0, -2, 1));
        }
        content.addView(row);
        updateDays();
    }

    private void updateDays() {
        if (wheels[2] != null) wheels[2].setMaxValue(picked().getActualMaximum(Calendar.DAY_OF_MONTH));
    }

    private Calendar picked() {
        Calendar c = (Calendar) date.clone();
        int day = c.get(Calendar.DAY_OF_MONTH);
        c.set(Calendar.DAY_OF_MONTH, 1);
        for (int i = 0; i < 6; i++) {
            int value = wheels[i] == null ? c.get(FIELDS[i]) : wheels[i].getValue() - (i == 1 ? 1 : 0);
            if (i == 2) {
                value = Math.min(wheels[i] == null ? day : value, c.getActualMaximum(Calendar.DAY_OF_MONTH));
            }
            c.set(FIELDS[i], value);
        }
        return c;
    }

    @Override
    void onSubmit(View v) {
        Calendar c = picked();
        if (start != null && c.before(start)) c = start;
        if (end != null && c.after(end)) c = end;
        listener.onTimeSelect(c.getTime(), v);
    }
}
