/*
 * Drives three wheels (year, month, day) found in a given view and reports the chosen date.
 * setPicker must run before any getter, since it looks up the wheels, fills their adapters and
 * sets the start position. Changing year or month rebuilds the day wheel for that month's length,
 * taking leap years into account, and pulls the day back if it now runs past the end. Any wheel
 * settling on a new item runs the optional date-changed callback. Year indices are offsets from
 * startYear, while month and day indices are zero-based.
 */
package com.quasaza.chacha.app.widget.pickview.view;

import android.view.View;

import com.quasaza.chacha.app.util.TimeUtil;
import com.quasaza.chacha.app.widget.pickview.TimePickerView;
import com.quasaza.chacha.app.widget.pickview.adapter.MonthWheelAdapter;
import com.quasaza.chacha.app.widget.pickview.adapter.NumericWheelAdapter;
import com.quasaza.chacha.app.widget.pickview.lib.WheelView;
import com.quasaza.chacha.app.widget.pickview.listener.OnItemSelectedListener;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.List;

public class WheelTime {
    private View view;
    private WheelView wv_year;
    private WheelView wv_month;
    private WheelView wv_day;
    /**
     * Year wheel index 0 maps to startYear; setStartYear and setEndYear must be called before
     * setPicker to change the adapter range.
     */
    private int startYear = 1990;
    private int endYear = 2100;
    public static DateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    private TimePickerView.Type type;
    /** Told after any wheel comes to rest on a new item (the picker's age line). */
    private Runnable onDateChanged;

    /**
     * Wheels are not looked up here; getters called before setPicker throw NullPointerException on
     * the null wheels.
     */
    public WheelTime(View view, TimePickerView.Type type) {
        this.view = view;
        this.type = type;
        setView(view);
    }

    /**
     * Passes the 1-based month and day, not the wheel indices, to TimeUtil.getDateValue.
     */
    public int getSelectedDate() {
        return TimeUtil.getDateValue(getYear(), getMonth(), getDay());
    }

    public int getDay() {
        return wv_day.getCurrentItem() + 1;
    }

    public int getEndYear() {
        return endYear;
    }

    public int getMonth() {
        return wv_month.getCurrentItem() + 1;
    }

    /**
     * With startYear 1990 and items 30, 2 and 4 on year, month and day, this gives "2020-03-05
     * 00:00"; the time part is always 00:00.
     */
    public String getTime() {
        StringBuffer sb = new StringBuffer();
        int month = wv_month.getCurrentItem() + 1;
        String monthStr = month < 10 ? "0" + month : month + "";
        int day = wv_day.getCurrentItem() + 1;
        String dayStr = day < 10 ? "0" + day : day + "";
        sb.append((wv_year.getCurrentItem() + startYear)).append("-")
                .append(monthStr).append("-")
                .append(dayStr).append(" 00:00");
        return sb.toString();
    }

    public int getYear() {
        return wv_year.getCurrentItem() + startYear;
    }

    public void setCyclic(boolean cyclic) {
        wv_year.setCyclic(cyclic);
        wv_month.setCyclic(cyclic);
        wv_day.setCyclic(cyclic);
    }

    public void setEndYear(int endYear) {
        this.endYear = endYear;
    }

    /**
     * 初始化年月日滚轮并设置当前显示的日期
     *
     * @param year
     * @param month
     * @param day
     * @param h
     * @param m
     */
    public void setPicker(int year, int month, int day, int h, int m) {
        // 添加大小月月份并将其转换为list,方便之后的判断
        String[] months_big = {"1", "3", "5", "7", "8", "10", "12"};
        // Months are matched as strings, so the month number goes through String.valueOf before
        // each lookup; February is the only month in neither list.
        String[] months_little = {"4", "6", "9", "11"};

        final List<String> list_big = Arrays.asList(months_big);
        final List<String> list_little = Arrays.asList(months_little);

        view.getContext();
        // 年
        wv_year = (WheelView) view.findViewById(2131363896);
        wv_year.setAdapter(new NumericWheelAdapter(startYear, endYear));// 设置"年"的显示数据
        // Index is the offset from startYear, for example 2000 with startYear 1990 selects item
        // 10.
        wv_year.setCurrentItem(year - startYear);// 初始化时显示的数据
        // 月
        wv_month = (WheelView) view.findViewById(2131363895);
        wv_month.setAdapter(new MonthWheelAdapter(1, 12));
        wv_month.setCurrentItem(month - 1);
        // 日
        wv_day = (WheelView) view.findViewById(2131363894);

        // 判断大小月及是否闰年,用来确定"日"的数据
        if (list_big.contains(String.valueOf(month))) {
            wv_day.setAdapter(new NumericWheelAdapter(1, 31));
        } else if (list_little.contains(String.valueOf(month))) {
            wv_day.setAdapter(new NumericWheelAdapter(1, 30));
        } else {
            // 闰年
            if ((year % 4 == 0 && year % 100 != 0) || year % 400 == 0)
                wv_day.setAdapter(new NumericWheelAdapter(1, 29));
            else
                wv_day.setAdapter(new NumericWheelAdapter(1, 28));
        }
        // A day beyond the month's length is not clamped here, unlike in the listeners below.
        wv_day.setCurrentItem(day - 1);

        // 添加"年"监听
        OnItemSelectedListener wheelListener_year = new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                // The year comes from the new index, but the month is read from its wheel's
                // current item.
                int year_num = index + startYear;
                int dayCount;
                // 判断大小月及是否闰年,用来确定"日"的数据
                if (list_big.contains(String.valueOf(wv_month.getCurrentItem() + 1))) {
                    dayCount = 31;
                    wv_day.setAdapter(new NumericWheelAdapter(1, 31));
                } else if (list_little.contains(String.valueOf(wv_month
                        .getCurrentItem() + 1))) {
                    dayCount = 30;
                    wv_day.setAdapter(new NumericWheelAdapter(1, 30));
                } else {
                    if ((year_num % 4 == 0 && year_num % 100 != 0)
                            || year_num % 400 == 0) {
                        dayCount = 29;
                        wv_day.setAdapter(new NumericWheelAdapter(1, 29));
                    } else {
                        dayCount = 28;
                        wv_day.setAdapter(new NumericWheelAdapter(1, 28));
                    }
                }
                int currentItem = wv_day.getCurrentItem();
                int maxItem = dayCount - 1;
                // Pulls the day back when the month shrank; for example day item 30 (the 31st)
                // moved to February 2023 gives dayCount 28 and item 27, the 28th.
                if (currentItem > maxItem) {
                    wv_day.setCurrentItem(maxItem);
                }
                // Runs after clamping so the callback reads a valid date from the getters.
                dateChanged();
            }
        };
        // 添加"月"监听
        OnItemSelectedListener wheelListener_month = new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                int month_num = index + 1;
                int dayCount;
                // 判断大小月及是否闰年,用来确定"日"的数据
                if (list_big.contains(String.valueOf(month_num))) {
                    dayCount = 31;
                    wv_day.setAdapter(new NumericWheelAdapter(1, 31));
                } else if (list_little.contains(String.valueOf(month_num))) {
                    dayCount = 30;
                    wv_day.setAdapter(new NumericWheelAdapter(1, 30));
                } else {
                    // The year is read from the year wheel's current item, since only the month
                    // index comes with this event.
                    if (((wv_year.getCurrentItem() + startYear) % 4 == 0 && (wv_year
                            .getCurrentItem() + startYear) % 100 != 0)
                            || (wv_year.getCurrentItem() + startYear) % 400 == 0) {
                        dayCount = 29;
                        wv_day.setAdapter(new NumericWheelAdapter(1, 29));
                    } else {
                        dayCount = 28;
                        wv_day.setAdapter(new NumericWheelAdapter(1, 28));
                    }
                }
                int currentItem = wv_day.getCurrentItem();
                int maxItem = dayCount - 1;
                if (currentItem > maxItem) {
                    wv_day.setCurrentItem(maxItem);
                }
                dateChanged();
            }
        };
        // Only year and month changes rebuild the day wheel; every wheel reports a new date.
        wv_year.setOnItemSelectedListener(wheelListener_year);
        wv_month.setOnItemSelectedListener(wheelListener_month);
        // The day wheel's length never depends on the day itself, so it only reports the change.
        wv_day.setOnItemSelectedListener(index -> dateChanged());

        wv_day.setSpSize(14f);
        wv_month.setSpSize(14f);
        wv_year.setSpSize(14f);
    }

    public void setOnDateChangedListener(Runnable onDateChanged) {
        this.onDateChanged = onDateChanged;
    }

    private void dateChanged() {
        if (onDateChanged != null) {
            onDateChanged.run();
        }
    }

    public int getStartYear() {
        return startYear;
    }

    /**
     * getYear adds startYear when it reads the wheel, so changing it after setPicker shifts the
     * reported year without moving the wheel.
     */
    public void setStartYear(int startYear) {
        this.startYear = startYear;
    }

    /**
     * setPicker finds the wheels through this view, so a replacement must be set before setPicker
     * runs.
     */
    public void setView(View view) {
        this.view = view;
    }
}
