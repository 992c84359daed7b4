/*
 * Builds a bottom bar that shows a purchase failure icon and message over the given parent;
 * callers get it through create, which inflates the layout, makes the bar background transparent
 * and sets a fixed display time.
 */
package com.quasaza.chacha.app.mvp.spotlight.store;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quasaza.chacha.R;
import com.google.android.material.snackbar.BaseTransientBottomBar;

public class PurchaseResultBar extends BaseTransientBottomBar<PurchaseResultBar> {

    /**
     * Shared no-op content callback: the base bar needs one, and with both hooks empty the inner
     * content is not animated on its own apart from the bar itself.
     */
    private static ContentViewCallback contentCallback = new ContentViewCallback() {
        @Override
        public void animateContentIn(int delay, int duration) {

        }

        @Override
        public void animateContentOut(int delay, int duration) {

        }
    };
    @BindView(R.id.iv_purchase_result)
    ImageView mIcon;
    @BindView(R.id.tv_purchase_result)
    TextView mText;

    private PurchaseResultBar(@NonNull ViewGroup parent, @NonNull View content, @NonNull ContentViewCallback contentViewCallback) {
        super(parent, content, contentViewCallback);
        // Binding must run before the next two lines set the icon and text; the bar always starts
        // in this failure state.
        ButterKnife.bind(this, content);
        mIcon.setImageResource(R.drawable.icon_spotlight_fail_24dp);
        mText.setText(R.string.store_pay_failed);
    }

    public static PurchaseResultBar create(@NonNull ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.purchase_result_snackbar_layout, parent, false);
        PurchaseResultBar result = new PurchaseResultBar(parent, view, contentCallback);
        result.getView().setBackgroundColor(Color.TRANSPARENT);
        result.setDuration(3000);
        return result;
    }
}
