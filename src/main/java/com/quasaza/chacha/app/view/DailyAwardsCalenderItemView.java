/*
 * A single calendar cell holding a day count, a reward amount, a reward icon and a pass mark,
 * whose look is driven by activated and selected states and by visibility switches. The owning
 * calendar should call reset first and then layer activate, select, hideContent or showPass on
 * top, because those setters only turn flags on. setCount and setGens return the view so text can
 * be set in a chain.
 */
package com.quasaza.chacha.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quasaza.chacha.app.R;

public class DailyAwardsCalenderItemView extends FrameLayout {
    @BindView(R.id.mCountView)
    TextView mCountView;
    @BindView(R.id.mGemsView)
    TextView mGensView;
    @BindView(R.id.mIconView)
    ImageView mIconView;
    @BindView(R.id.mPassView)
    ImageView mPassView;

    /**
     * Root of the inflated layout, kept so activate and reset can toggle its activated state.
     */
    View contentView;

    public DailyAwardsCalenderItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs, 0, 0);
    }

    private void initView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr,
                          int defStyleRes) {
        contentView = LayoutInflater.from(context).inflate(2131558636, this, false);
        addView(contentView);
        ButterKnife.bind(this, contentView);
    }

    /**
     * Turns every flag off and makes the icon and gem text visible again, undoing all the other
     * state methods; the pass mark starts hidden.
     */
    public void reset() {
        contentView.setActivated(false);
        mCountView.setSelected(false);
        mCountView.setActivated(false);
        mGensView.setSelected(false);
        mIconView.setActivated(false);
        mIconView.setVisibility(VISIBLE);
        mGensView.setVisibility(VISIBLE);
        // INVISIBLE rather than GONE keeps the view's space, so cells stay the same size whichever
        // content shows.
        mPassView.setVisibility(INVISIBLE);
    }

    public void activate() {
        contentView.setActivated(true);
        mCountView.setActivated(true);
        mIconView.setActivated(true);
    }

    public DailyAwardsCalenderItemView setCount(String count) {
        mCountView.setText(count);
        return this;
    }

    /**
     * Selection marks only the count and gem text, not the icon or the root.
     */
    public void select() {
        mCountView.setSelected(true);
        mGensView.setSelected(true);
    }

    public void hideContent() {
        mGensView.setVisibility(INVISIBLE);
        mIconView.setVisibility(INVISIBLE);
        mPassView.setVisibility(INVISIBLE);
    }

    public DailyAwardsCalenderItemView setGens(String gens) {
        mGensView.setText(gens);
        return this;
    }

    /**
     * Swaps the icon and gem text for the pass mark in the same space.
     */
    public void showPass() {
        mIconView.setVisibility(INVISIBLE);
        mGensView.setVisibility(INVISIBLE);
        mPassView.setVisibility(VISIBLE);
    }
}
