/*
 * Forwards each global layout of the provider's popup view to updateKeyboardHeight, once that view
 * is set.
 */
package com.quasaza.chacha.app.util;

import android.view.ViewTreeObserver;

class KeyboardLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    KeyboardHeightProvider provider;

    @Override
    public void onGlobalLayout() {
        if (provider.rootView != null) {
            provider.updateKeyboardHeight();
        }
    }
}
