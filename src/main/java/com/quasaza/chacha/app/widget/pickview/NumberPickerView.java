/*
 * Shows a numeric wheel in a picker dialog. When the submit button is clicked, it passes the item
 * at the wheel's current position to the registered listener.
 */
package com.quasaza.chacha.app.widget.pickview;

import android.view.View;

import com.bytedance.applog.tracker.Tracker;
import com.quasaza.chacha.R;
import com.quasaza.chacha.app.widget.pickview.adapter.NumericWheelAdapter;
import com.quasaza.chacha.app.widget.pickview.lib.WheelView;
import com.quasaza.chacha.app.widget.pickview.view.BasePickerView;

public class NumberPickerView extends BasePickerView implements View.OnClickListener {
    private WheelView wheelView;
    private NumericWheelAdapter numericAdapter;


    public interface OnNumberPickListener {
        void onNumberPicked(Object id);
    }

    private OnNumberPickListener pickListener;

    protected NumberPickerView() {
        super(null);
    }

    @Override
    public void onClick(View v) {
        Tracker.g(v);
        if (v.getId() == R.id.btnSubmit) {
            // A value is reported only when the listener, adapter and wheel are all set; if any is
            // missing, the click just closes the picker.
            if (pickListener != null && numericAdapter != null && wheelView != null) {
                Object item = numericAdapter.getItem(wheelView.getCurrentItem());
                pickListener.onNumberPicked(item);
            }
        }
        // Runs for every click this listener receives, submit or not, so the picker closes even
        // when no value is reported.
        dismiss();
    }
}
