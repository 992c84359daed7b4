/*
 * Shows a bottom popup that offers a free product inside VIPStoreActivity. The constructor binds
 * the given view, fills its texts from the FreePopProduct and leaves it hidden. show and hide
 * slide it in or out from the bottom. The buy button hands off to the activity's onFreePopBuy and
 * the close button finishes the activity, and each logs its result to both analytics trackers
 * under the same event name.
 */
package com.quasaza.chacha.app.mvp.vipstore;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.transition.Slide;
import androidx.transition.TransitionManager;

import com.quasaza.chacha.app.data.product.FreePopProduct;
import com.quasaza.chacha.app.util.statistics.AnalyticsUtil;
import com.quasaza.chacha.app.util.statistics.DwhAnalyticUtil;
import com.quasaza.chacha.databinding.PopVipStoreFreePageLayoutBinding;

public class FreePopPage {

    private VIPStoreActivity activity;
    private FreePopProduct product;

    private View view;
    private final PopVipStoreFreePageLayoutBinding binding;

    public FreePopPage(View view, VIPStoreActivity activity, FreePopProduct product) {
        this.activity = activity;
        this.product = product;
        this.view = view;
        // The binding must exist before setupViews, which reaches every child view through it.
        binding = PopVipStoreFreePageLayoutBinding.bind(view);
        setupViews();
    }

    private void setupViews() {
        // The popup starts hidden, so it only appears after an explicit show call.
        view.setVisibility(View.GONE);
        binding.titleText.setText(product.getTitle());
        binding.subtitleText.setText(product.getSubtitle());
        binding.descText.setText(product.getDesc());
        binding.buyButton.setText(product.getButton_buy());
        // Lets the activity apply its popup styling to the content container; this step is skipped
        // when no activity is given.
        if (activity != null) {
            activity.setupPopupContent(true, binding.popupContent);
        }
        binding.closeButton.setOnClickListener(this::onCloseClick);
        binding.buyButton.setOnClickListener(this::onOrderClick);
    }

    private void onCloseClick(View view) {
        close();
    }

    private void onOrderClick(View view) {
        order();
    }

    public void hide() {
        // beginDelayedTransition runs before the visibility change so the parent animates that
        // change as a slide toward the bottom edge. The parent is cast to ViewGroup, so the view
        // must already sit inside one.
        TransitionManager.beginDelayedTransition((ViewGroup) view.getParent(), new Slide(Gravity.BOTTOM));
        view.setVisibility(View.GONE);
    }

    /**
     * Returns false rather than throwing when no view is held.
     */
    public boolean isShowing() {
        return view != null && view.getVisibility() == View.VISIBLE;
    }

    /**
     * The order is logged only after the purchase has been handed to the activity.
     */
    public void order() {
        activity.onFreePopBuy();
        AnalyticsUtil.getInstance().logEventWithParam("VIP_STORE_POPUP", "result", "order");
        DwhAnalyticUtil.getInstance().logEventWith1Param("VIP_STORE_POPUP", "result", "order");
    }

    public void close() {
        // Closing ends the whole activity rather than just hiding this view.
        activity.finish();
        AnalyticsUtil.getInstance().logEventWithParam("VIP_STORE_POPUP", "result", "close");
        DwhAnalyticUtil.getInstance().logEventWith1Param("VIP_STORE_POPUP", "result", "close");
    }

    public void show() {
        TransitionManager.beginDelayedTransition((ViewGroup) view.getParent(), new Slide(Gravity.BOTTOM));
        view.setVisibility(View.VISIBLE);
    }

}
