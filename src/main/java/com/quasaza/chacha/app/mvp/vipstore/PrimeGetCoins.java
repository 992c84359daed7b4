/*
 * Shows a short-lived bottom banner that announces a gem amount. bind fills the formatted title
 * and the description and hides the view. show slides the banner in, reveals the coin view after
 * 600 ms and hides the banner again after 5000 ms. The close button hides it early.
 */
package com.quasaza.chacha.app.mvp.vipstore;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.transition.Slide;
import androidx.transition.TransitionManager;

import com.quasaza.chacha.app.util.ResourceUtil;
import com.quasaza.chacha.databinding.LayoutPrimeGetCoinBinding;

public class PrimeGetCoins {

    private final LayoutPrimeGetCoinBinding binding;

    private View view;

    public PrimeGetCoins(View view, int gems) {
        this.view = view;
        binding = LayoutPrimeGetCoinBinding.bind(view);
        bind(gems);
    }

    private void onCloseClick(View view) {
        hide();
    }

    public void hide() {
        TransitionManager.beginDelayedTransition((ViewGroup) view.getParent(), new Slide(Gravity.BOTTOM));
        view.setVisibility(View.GONE);
    }

    /**
     * bind can be called again with a new amount; it also resets the view to hidden and attaches
     * the close listener again.
     */
    public void bind(int gems) {
        binding.titleText.setText(ResourceUtil.getFormattedString(2132018632, gems));
        binding.descText.setText(ResourceUtil.getString(2132018631));
        view.setVisibility(View.GONE);
        binding.closeButton.setOnClickListener(this::onCloseClick);
    }

    public void show() {
        view.setVisibility(View.VISIBLE);
        TransitionManager.beginDelayedTransition((ViewGroup) view.getParent(), new Slide(Gravity.BOTTOM));
        // Posting on coinView runs the reveal on the UI thread 600 ms later; nothing here hides
        // coinView again.
        binding.coinView.postDelayed(() -> binding.coinView.setVisibility(View.VISIBLE), 600);
        // Each show queues one automatic hide, so closing early still leaves that queued hide to
        // run, and two shows queue two hides.
        view.postDelayed(this::hide, 5000);
    }

}
