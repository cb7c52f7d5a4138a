/*
 * Builds a month grid in code: a header row of weekday names, then six rows of seven TextViews,
 * each row given an equal share of the height. render fills the 42 cells for the current year and
 * month and stores each cell's date string in dates, which the click listeners read back. Every
 * change to the month, marks or backgrounds re-renders the whole grid. Months are 1 to 12
 * throughout and become Calendar's 0-based months only inside render.
 */
package com.jalvozo.smartsecurity.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 月历：星期行加 6×7 个日期格（前后月的日子灰显），日期为 "yyyy-MM-dd"。
 * 点格子报行、列和日期；翻月报新的年月；可给日期加标记和背景
 */
public class MyCalendar extends LinearLayout {
    /**
     * Sunday comes first, matching render, which always starts a row on a Sunday.
     */
    private static final String[] WEEK = {"日", "一", "二", "三", "四", "五", "六"};
    /**
     * cells and dates are parallel: dates[r][c] is the day shown in cells[r][c] since the last
     * render.
     */
    private final TextView[][] cells = new TextView[6][7];
    private final String[][] dates = new String[6][7];
    /**
     * Keys must match the zero-padded strings render builds (four-digit year, two-digit month and
     * day); unpadded keys never match a cell.
     */
    private final Map<String, Integer> marks = new HashMap<>();
    private final Map<String, Integer> bgs = new HashMap<>();
    private final ColorStateList dayColors;
    private int year;
    private int month;
    private OnCalendarClickListener clickListener;
    private OnCalendarDateChangedListener dateChangedListener;

    public interface OnCalendarClickListener {
        void onCalendarClick(int row, int col, String dateFormat);
    }

    public interface OnCalendarDateChangedListener {
        void onCalendarDateChanged(int year, int month);
    }

    public MyCalendar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LinearLayout header = addRow();
        for (String day : WEEK) {
            TextView name = cell();
            name.setText(day);
            header.addView(name, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        for (int r = 0; r < 6; r++) {
            LinearLayout line = addRow();
            for (int c = 0; c < 7; c++) {
                final int row = r;
                final int col = c;
                cells[r][c] = cell();
                // row and col are copied into final variables so each listener reports its own
                // cell. The date it reports is whatever the last render stored there.
                cells[r][c].setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (clickListener != null) {
                            clickListener.onCalendarClick(row, col, dates[row][col]);
                        }
                    }
                });
                line.addView(cells[r][c], new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            }
        }
        // Saves the default text colours before any cell is greyed, so that in-month days can get
        // them back on later renders.
        dayColors = cells[0][0].getTextColors();
        Calendar today = Calendar.getInstance();
        year = today.get(Calendar.YEAR);
        // Calendar.MONTH is 0-based, so adding 1 keeps month in the 1 to 12 range that the rest of
        // the class uses.
        month = today.get(Calendar.MONTH) + 1;
        render();
    }

    private LinearLayout addRow() {
        LinearLayout row = new LinearLayout(getContext());
        // A height of 0 with weight 1 shares the view's height equally among the header and the
        // six day rows.
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        return row;
    }

    private TextView cell() {
        TextView cell = new TextView(getContext());
        cell.setGravity(Gravity.CENTER);
        return cell;
    }

    private void render() {
        Calendar day = Calendar.getInstance();
        // clear() drops the time and other fields, so set() gives midnight of the 1st. The next
        // step moves back to the Sunday on or before that day. For example, if the 1st is a
        // Wednesday (DAY_OF_WEEK 4), it moves by 1 − 4 = −3 days; if the 1st is a Sunday, it
        // stays, and the month starts in the top-left cell.
        day.clear();
        day.set(year, month - 1, 1);
        day.add(Calendar.DAY_OF_MONTH, Calendar.SUNDAY - day.get(Calendar.DAY_OF_WEEK));
        for (int r = 0; r < 6; r++) {
            for (int c = 0; c < 7; c++) {
                // Locale.US keeps ASCII digits whatever the device language, so the strings match
                // the keys in marks and bgs.
                String date = String.format(Locale.US, "%04d-%02d-%02d", day.get(Calendar.YEAR),
                        day.get(Calendar.MONTH) + 1, day.get(Calendar.DAY_OF_MONTH));
                dates[r][c] = date;
                TextView cell = cells[r][c];
                cell.setText(String.valueOf(day.get(Calendar.DAY_OF_MONTH)));
                // The 42 cells always span six full weeks; the days around the month that fill the
                // first and last rows are greyed.
                if (day.get(Calendar.MONTH) == month - 1) {
                    cell.setTextColor(dayColors);
                } else {
                    cell.setTextColor(Color.GRAY);
                }
                Integer bg = bgs.get(date);
                // A resource id of 0 clears the background, so a date without an entry loses any
                // colour it had in an earlier render.
                cell.setBackgroundResource(bg == null ? 0 : bg);
                Integer mark = marks.get(date);
                // A mark puts a drawable below the number and also makes the number bold; without
                // a mark, both are removed.
                cell.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, mark == null ? 0 : mark);
                cell.setTypeface(null, mark == null ? Typeface.NORMAL : Typeface.BOLD);
                day.add(Calendar.DAY_OF_MONTH, 1);
            }
        }
    }

    public int getCalendarYear() {
        return year;
    }

    public int getCalendarMonth() {
        return month;
    }

    public void showCalendar(int year, int month) {
        this.year = year;
        this.month = month;
        render();
        // The date listener fires on every call, including the calls made by lastMonth and
        // nextMonth.
        if (dateChangedListener != null) {
            dateChangedListener.onCalendarDateChanged(year, month);
        }
    }

    public void lastMonth() {
        // January wraps to December of the previous year; nextMonth mirrors this, going from 12 to
        // 1 of the next year.
        if (month == 1) {
            showCalendar(year - 1, 12);
        } else {
            showCalendar(year, month - 1);
        }
    }

    public void nextMonth() {
        if (month == 12) {
            showCalendar(year + 1, 1);
        } else {
            showCalendar(year, month + 1);
        }
    }

    public void addMarks(List<String> dateList, int resId) {
        for (String date : dateList) {
            // Marks accumulate across calls, and a later resId replaces an earlier one for the
            // same date; only backgrounds have a clear method.
            marks.put(date, resId);
        }
        render();
    }

    public void setCalendarDayBgColor(String date, int resId) {
        bgs.put(date, resId);
        render();
    }

    public void removeAllBgColor() {
        bgs.clear();
        render();
    }

    public void setOnCalendarClickListener(OnCalendarClickListener listener) {
        clickListener = listener;
    }

    public void setOnCalendarDateChangedListener(OnCalendarDateChangedListener listener) {
        dateChangedListener = listener;
    }
}
