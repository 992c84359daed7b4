/*
 * A custom transient bottom bar that reports a purchase result with an icon and a text. create()
 * inflates the layout into the given parent, makes the bar's own background transparent and sets a
 * three-second duration. The constructor binds the views and starts in the zero-count state.
 * updateCount then switches between the two states.
 */
package com.quasaza.chacha.app.mvp.store;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quasaza.chacha.app.util.ResourceUtil;
import com.google.android.material.snackbar.BaseTransientBottomBar;

public class PurchaseResultBar extends BaseTransientBottomBar<PurchaseResultBar>{
    @BindView(2131362425)
    ImageView mIcon;
    @BindView(2131363756)
    TextView mText;

    /**
     * Both animation hooks are empty, so the bar's content has no enter or exit animation of its
     * own. One instance is shared by every bar.
     */
    private static BaseTransientBottomBar.ContentViewCallback callback = new BaseTransientBottomBar.ContentViewCallback() {
        @Override
        public void animateContentIn(int delay, int duration) {

        }

        @Override
        public void animateContentOut(int delay, int duration) {

        }
    };

    @SuppressLint("WrongConstant")
    public static PurchaseResultBar create(@NonNull ViewGroup parent) {
        View content = LayoutInflater.from(parent.getContext()).inflate(2131558772, parent, false);
        PurchaseResultBar bar = new PurchaseResultBar(parent, content, callback);
        bar.getView().setBackgroundColor(Color.TRANSPARENT);
        bar.setDuration(3000);
        return bar;
    }

    private PurchaseResultBar(@NonNull ViewGroup parent, @NonNull View content, @NonNull BaseTransientBottomBar.ContentViewCallback contentViewCallback) {
        super(parent, content, contentViewCallback);
        ButterKnife.bind(this, content);
        // Starts in the zero-count state so the icon and text are set before any update.
        updateCount(0);
    }

    public void updateCount(int count) {
        // Only a positive count uses the formatted text with the number. Zero and negative counts
        // both show the fixed text and the other icon.
        if (count > 0) {
            mIcon.setImageResource(2131231472);
            mText.setText(ResourceUtil.getFormattedString(2131952304, count));
        } else {
            mIcon.setImageResource(2131231534);
            mText.setText(2131952303);
        }
    }
}
