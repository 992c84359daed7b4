/*
 * Callback given the picker object once its dismissal has finished.
 */
package com.quasaza.chacha.app.widget.pickview.listener;

public interface OnDismissListener {
    void onDismiss(Object picker);
}
