/*
 * Displays an hour field and a minute field that ButterKnife binds from the root view. setTime
 * writes both as two-digit text and resetTime restores 24 and 00. show and hide toggle the root's
 * visibility, and both return quietly once destroy has cleared the root.
 */
package com.quasaza.chacha.app.mvp.chatmessage.view;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quasaza.chacha.R;

public class TextMatchCountDownView implements BaseChatMessageView {
    @BindView(R.id.tv_hour)
    TextView mHourView;
    @BindView(R.id.tv_minute)
    TextView mMinuteView;

    private View rootView;

    public TextMatchCountDownView(View rootView) {
        this.rootView = rootView;
        ButterKnife.bind(this, rootView);
    }

    public void hide() {
        // This null guard lets hide, and show below, be called after destroy without failing.
        if(rootView == null){
            return;
        }
        rootView.setVisibility(View.GONE);
    }

    public void resetTime() {
        mHourView.setText("24");
        mMinuteView.setText("00");
    }

    public void show() {
        if(rootView == null){
            return;
        }
        rootView.setVisibility(View.VISIBLE);
    }

    public void setTime(int hour, int minute) {
        String hourText = String.valueOf(hour);
        // Values below 10 get a leading zero. For example, setTime(5, 7) shows 05 and 07, while
        // setTime(12, 30) shows 12 and 30 unchanged.
        if (hour < 10) {
            hourText = "0" + hour;
        }
        String minuteText = String.valueOf(minute);
        if (minute < 10) {
            minuteText = "0" + minute;
        }

        mHourView.setText(hourText);
        mMinuteView.setText(minuteText);
    }

    @Override
    public void destroy() {
        hide();
        rootView = null;
    }
}
