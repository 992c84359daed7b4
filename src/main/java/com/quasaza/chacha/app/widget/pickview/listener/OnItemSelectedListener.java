/*
 * Callback given the zero-based index of the item a wheel settled on.
 */
package com.quasaza.chacha.app.widget.pickview.listener;

public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
