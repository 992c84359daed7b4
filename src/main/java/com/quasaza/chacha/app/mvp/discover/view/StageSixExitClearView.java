/*
 * Shows an overlay with clear, exit and back buttons and reports all three to its Listener as one
 * exit event, with DoubleClickUtil filtering fast repeat taps. The clear button is shown or hidden
 * on its own. Hiding the overlay also disables clear, so each showWithMargins call decides again
 * whether it appears.
 */
package com.quasaza.chacha.app.mvp.discover.view;

import android.view.View;

import com.quasaza.chacha.app.util.DoubleClickUtil;
import com.quasaza.chacha.app.util.MarginUtil;
import com.quasaza.chacha.databinding.ViewExitClearBinding;

public class StageSixExitClearView implements BaseDiscoverView {
    private final ViewExitClearBinding binding;
    private View rootView;
    private Listener listener;

    public StageSixExitClearView(View rootView, Listener listener) {
        this.rootView = rootView;
        this.listener = listener;
        binding = ViewExitClearBinding.bind(rootView);
        binding.clearButton.setOnClickListener(this::onClearButtonClick);
        binding.exitButton.setOnClickListener(this::onExitButtonClick);
        binding.backButton.setOnClickListener(this::onBackButtonClick);
    }

    /**
     * All three buttons end here, so the listener cannot tell which one was pressed.
     */
    private void dispatchExit() {
        if (DoubleClickUtil.isDoubleClick()) {
            return;
        }
        if (listener != null) {
            listener.onExit();
        }
    }

    private void onClearButtonClick(View v) {
        dispatchExit();
    }

    private void onExitButtonClick(View v) {
        dispatchExit();
    }

    private void onBackButtonClick(View v) {
        dispatchExit();
    }

    /**
     * Disabling both removes the button from the layout and stops it taking clicks.
     */
    public void setClearEnabled(boolean enable) {
        if (binding == null) {
            return;
        }
        binding.clearButton.setClickable(enable);
        binding.clearButton.setVisibility(enable ? View.VISIBLE : View.GONE);
    }

    @Override
    public void destroy() {
        hide();
    }

    public void hide() {
        if (rootView == null) {
            return;
        }
        rootView.setVisibility(View.GONE);
        setClearEnabled(false);
    }

    /**
     * Applies the vertical margins and the clear flag but does not change visibility, so show must
     * still be called to reveal the overlay.
     */
    public void showWithMargins(int topMargin, int bottomMargin, boolean requestClear) {
        if (rootView == null) {
            return;
        }
        MarginUtil.setMargins(rootView, 0, topMargin, 0, bottomMargin);
        setClearEnabled(requestClear);
    }

    public void show() {
        if (rootView == null) {
            return;
        }
        rootView.setVisibility(View.VISIBLE);
    }

    public interface Listener {
        void onExit();
    }
}
