/*
 * ButterKnife binding for StageOneOptionView. The constructor fills twelve fields covering the
 * gender row, the single-region, multi-region and unlimited region displays and the gender
 * discount labels. It then wires debounced taps on ll_gender to onGenderClick and on ll_region to
 * onRegionClick. unbind clears the twelve fields and detaches both listeners through the two views
 * held here.
 */
package com.quasaza.chacha.app.mvp.discover.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quasaza.chacha.R;

public class StageOneOptionView_ViewBinding implements Unbinder {
    private StageOneOptionView target;

    /**
     * No target field holds these clickable rows, so these references are the only way unbind can
     * reach their listeners.
     */
    private View viewGender;

    private View viewRegion;

    @UiThread
    public StageOneOptionView_ViewBinding(final StageOneOptionView target, View source) {
        this.target = target;

        // Shared local for the two click bindings below.
        View view;
        // findRequiredViewAsType throws IllegalStateException, naming the quoted field, if the id
        // is absent or the view is not the requested type.
        target.mGenderIcon = Utils.findRequiredViewAsType(source, R.id.gender, "field 'mGenderIcon'", ImageView.class);
        target.mGenderText = Utils.findRequiredViewAsType(source, R.id.tv_gender_content, "field 'mGenderText'", TextView.class);
        target.mSingleRegionIcon = Utils.findRequiredViewAsType(source, R.id.flag, "field 'mSingleRegionIcon'", ImageView.class);
        target.mSingleRegionText = Utils.findRequiredViewAsType(source, R.id.tv_region_content, "field 'mSingleRegionText'", TextView.class);
        target.mMultiRegionFlags = Utils.findRequiredViewAsType(source, R.id.ll_flag, "field 'mMultiRegionFlags'", LinearLayout.class);
        // This one, mUnlimitedTextContent and mWorldRegionAnim are plain View lookups, so only
        // their presence is checked.
        target.mSingleRegionContent = Utils.findRequiredView(source, R.id.region, "field 'mSingleRegionContent'");
        target.mUnlimitedTextContent = Utils.findRequiredView(source, R.id.ll_unlimited, "field 'mUnlimitedTextContent'");
        target.mUnlimitedText = Utils.findRequiredViewAsType(source, R.id.tv_unlimited, "field 'mUnlimitedText'", TextView.class);
        target.mWorldRegionAnim = Utils.findRequiredView(source, R.id.lottie_earth, "field 'mWorldRegionAnim'");
        // The discount row is cast to LinearLayout and its two labels to TextView.
        target.mLlGenderDiscount = Utils.findRequiredViewAsType(source, R.id.ll_gender_discount, "field 'mLlGenderDiscount'", LinearLayout.class);
        target.mTvGenderDiscountLeft = Utils.findRequiredViewAsType(source, R.id.tv_gender_discount_left, "field 'mTvGenderDiscountLeft'", TextView.class);
        target.mTvGenderDiscountRight = Utils.findRequiredViewAsType(source, R.id.tv_gender_discount_right, "field 'mTvGenderDiscountRight'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_gender, "method 'onGenderClick'");
        viewGender = view;
        // DebouncingOnClickListener ignores a repeat tap that lands before its re-enable has run,
        // so a quick double tap fires onGenderClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onGenderClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_region, "method 'onRegionClick'");
        viewRegion = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onRegionClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        StageOneOptionView target = this.target;
        // A second unbind throws here because the first one nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Fields are cleared before listeners, which are reached through viewGender and viewRegion
        // rather than through the target.
        target.mGenderIcon = null;
        target.mGenderText = null;
        target.mSingleRegionIcon = null;
        target.mSingleRegionText = null;
        target.mMultiRegionFlags = null;
        target.mSingleRegionContent = null;
        target.mUnlimitedTextContent = null;
        target.mUnlimitedText = null;
        target.mWorldRegionAnim = null;
        target.mLlGenderDiscount = null;
        target.mTvGenderDiscountLeft = null;
        target.mTvGenderDiscountRight = null;

        viewGender.setOnClickListener(null);
        viewGender = null;
        viewRegion.setOnClickListener(null);
        viewRegion = null;
    }
}
