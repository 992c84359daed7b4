/*
 * Counter shows values one at a time in textView. Each run displays values[index] as a long, then
 * reposts itself after speed milliseconds. Once the index passes the last element, it removes its
 * callbacks and stops.
 */
package com.quasaza.chacha.app.util;

import android.widget.TextView;

public class NumberAnimationUtil {

    static class Counter implements Runnable {
        private TextView textView;
        private Double[] values;
        private long speed;
        private int index;

        @Override
        public void run() {

            if (index > values.length - 1) {
                textView.removeCallbacks(this);
                return;
            }
            textView.setText("" + values[index++].longValue());
            // Removing pending copies first keeps only one run scheduled on the view.
            textView.removeCallbacks(this);
            textView.postDelayed(this, speed);
        }
    }
}
