/*
 * Builds a snackbar-style transient bottom bar that shows a VIP purchase result icon and text. The
 * static create factory inflates the bar's layout against the parent and passes it to the private
 * constructor, which binds the icon and text fields through ButterKnife. It then makes the bar's
 * own background transparent and gives the bar a fixed duration.
 */
package com.quasaza.chacha.app.mvp.vipstore;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quasaza.chacha.app.R;
import com.google.android.material.snackbar.BaseTransientBottomBar;

public class VipPurchaseResultBar extends BaseTransientBottomBar<VipPurchaseResultBar> {
    @BindView(R.id.vip_purchase_result_icon)
    ImageView mIcon;
    @BindView(R.id.vip_purchase_result_text)
    TextView mText;

    /**
     * A single stateless callback with empty animation hooks, shared by every bar, so the content
     * view gets no entry or exit animation of its own.
     */
    private static BaseTransientBottomBar.ContentViewCallback emptyCallback = new BaseTransientBottomBar.ContentViewCallback() {
        @Override
        public void animateContentIn(int delay, int duration) {

        }

        @Override
        public void animateContentOut(int delay, int duration) {

        }
    };


    private VipPurchaseResultBar(@NonNull ViewGroup parent, @NonNull View content, @NonNull BaseTransientBottomBar.ContentViewCallback contentViewCallback) {
        super(parent, content, contentViewCallback);

        // Binding runs after super, so mIcon and mText are already filled by the time create
        // returns the bar.
        ButterKnife.bind(this, content);
    }

    public static VipPurchaseResultBar create(@NonNull ViewGroup parent) {
        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // attachToRoot is false, so the base bar, not the inflater, adds the content to the
        // parent.
        final View contentView = inflater.inflate(R.layout.snackbar_vip_purchase_result, parent, false);

        VipPurchaseResultBar vipPurchaseResultBar = new VipPurchaseResultBar(parent, contentView, emptyCallback);
        // Only the inflated layout's own drawing stays visible behind the icon and text.
        vipPurchaseResultBar.getView().setBackgroundColor(Color.TRANSPARENT);
        // 3000 ms, so each bar stays on screen for three seconds.
        vipPurchaseResultBar.setDuration(3000);

        return vipPurchaseResultBar;
    }
}
