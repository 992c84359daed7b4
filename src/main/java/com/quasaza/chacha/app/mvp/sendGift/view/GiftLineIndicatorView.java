/*
 * Styles IndicatorView as a thin line: a translucent rounded track as background, a 16 by 2 dp
 * cyan rounded segment for the selected position and a transparent segment of the same size for
 * the others, so only the selected segment stands out against the track.
 */
package com.quasaza.chacha.app.mvp.sendGift.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;

import androidx.core.content.ContextCompat;

import com.quasaza.chacha.R;
import com.quasaza.chacha.app.util.DensityUtil;
import com.quasaza.chacha.app.util.ResourceUtil;
import com.quasaza.chacha.app.view.IndicatorView;

public class GiftLineIndicatorView extends IndicatorView {

    public GiftLineIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(ResourceUtil.getColor(R.color.white_10));
        drawable.setCornerRadius(DensityUtil.dpToPx(4.0F));
        setBackground(drawable);
    }

    @Override
    public Drawable createSelectedDrawable() {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setSize(DensityUtil.dpToPx(16.0F), DensityUtil.dpToPx(2.0F));
        drawable.setColor(ResourceUtil.getColor(R.color.cyan_100));
        drawable.setCornerRadius(DensityUtil.dpToPx(4.0F));
        return drawable;
    }

    @Override
    public Drawable createUnselectedDrawable() {
        GradientDrawable drawable = new GradientDrawable();
        // Sized like the selected segment but fully transparent, so unselected positions show only
        // the track behind them.
        drawable.setColor(ContextCompat.getColor(getContext(), android.R.color.transparent));
        drawable.setSize(DensityUtil.dpToPx(16.0F), DensityUtil.dpToPx(2.0F));
        return drawable;
    }
}
