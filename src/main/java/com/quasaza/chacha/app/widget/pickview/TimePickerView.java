package com.quasaza.chacha.app.widget.pickview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.quasaza.chacha.R;
import com.quasaza.chacha.app.util.TimeUtil;
import com.quasaza.chacha.app.widget.pickview.view.BasePickerView;
import com.quasaza.chacha.app.widget.pickview.view.WheelTime;

import java.util.Calendar;

/**
 * A date picker over the Activity's content: year, month and day wheels (WheelTime) between
 * cancel and confirm. Confirm reports the date ("yyyy-MM-dd 00:00", WheelTime.getTime) and the
 * age someone born that day has today; the range and cyclic setting apply from the next show.
 */
public class TimePickerView extends BasePickerView implements View.OnClickListener {
    public enum Type {
        YEAR_MONTH_DAY
    }

    public interface OnTimeSelectListener {
        void onTimeSelect(String date, int age);
    }

    private final WheelTime wheelTime;
    private final View btnSubmit;
    private final View progress;
    private final TextView ageText;
    private OnTimeSelectListener timeSelectListener;
    private boolean cyclic;
    private boolean dismissOnSelect = true;
    private boolean ageVisible;
    private boolean loading;

    public TimePickerView(Context context, Type type) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.pickerview_time, contentContainer);
        btnSubmit = findView(R.id.btnSubmit);
        btnSubmit.setOnClickListener(this);
        findView(R.id.btnCancel).setOnClickListener(this);
        progress = findView(R.id.progress_bar);
        ageText = (TextView) findView(R.id.age_text);
        wheelTime = new WheelTime(findView(R.id.timepicker), type);
    }

    /** The years the year wheel offers, both included. */
    public void setRange(int startYear, int endYear) {
        wheelTime.setStartYear(startYear);
        wheelTime.setEndYear(endYear);
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
    }

    /** Whether touching outside the picker closes it. */
    public void setCancelable(boolean cancelable) {
        setOutsideTouchable(cancelable);
    }

    public void setDismissOnSelect(boolean dismissOnSelect) {
        this.dismissOnSelect = dismissOnSelect;
    }

    /** Shows the age of the date on the wheels above them. */
    public void setAgeVisible(boolean ageVisible) {
        this.ageVisible = ageVisible;
        ageText.setVisibility(ageVisible ? View.VISIBLE : View.GONE);
    }

    /** While loading, confirm is blocked and a progress shows; the end of loading closes the picker. */
    public void setLoading(boolean loading) {
        boolean ended = this.loading && !loading;
        this.loading = loading;
        progress.setVisibility(loading ? View.VISIBLE : View.GONE);
        btnSubmit.setEnabled(!loading);
        if (ended && isShowing()) {
            dismiss();
        }
    }

    public void setOnTimeSelectListener(OnTimeSelectListener listener) {
        this.timeSelectListener = listener;
    }

    /**
     * Shows the picker on the date ("yyyy-MM-dd", any time part after it is ignored); a date that
     * does not parse, or lies outside the range, opens on the nearest year of the range.
     */
    public void show(String date) {
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        String[] parts = date == null ? new String[0] : date.trim().split("[ T]")[0].split("-");
        if (parts.length == 3) {
            try {
                year = Integer.parseInt(parts[0]);
                month = Integer.parseInt(parts[1]);
                day = Integer.parseInt(parts[2]);
            } catch (NumberFormatException e) {
                // keeps today
            }
        }
        year = Math.max(wheelTime.getStartYear(), Math.min(wheelTime.getEndYear(), year));
        wheelTime.setPicker(year, month, day, 0, 0);
        wheelTime.setCyclic(cyclic);
        wheelTime.setOnDateChangedListener(this::showAge);
        showAge();
        show();
    }

    public void showWithDate(String date) {
        show(date);
    }

    private void showAge() {
        if (ageVisible) {
            ageText.setText(String.valueOf(TimeUtil.getAge(wheelTime.getYear(), wheelTime.getMonth(), wheelTime.getDay())));
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btnSubmit) {
            if (loading) {
                return;
            }
            if (timeSelectListener != null) {
                int age = TimeUtil.getAge(wheelTime.getYear(), wheelTime.getMonth(), wheelTime.getDay());
                timeSelectListener.onTimeSelect(wheelTime.getTime(), age);
            }
            if (dismissOnSelect) {
                dismiss();
            }
        } else {
            dismiss();
        }
    }
}
