/*
 * Shows a paged help screen with a dot indicator, a close action and a next action; the pages come
 * from HollaweenHelpPagerAdapter. onCreate binds the views, attaches the adapter and the
 * indicator, and registers the page listener that swaps the help icon on the final page. Both
 * onNextClick and that listener rely on the adapter's getCount() to find the last page.
 */
package com.quasaza.chacha.app.mvp.discover;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quasaza.chacha.R;
import com.quasaza.chacha.app.mvp.common.BaseDiscoverActivity;
import com.quasaza.chacha.app.mvp.discover.adapter.HollaweenHelpPagerAdapter;

import me.relex.circleindicator.CircleIndicator;

public class DiscoverHollaweenHelpActivity extends BaseDiscoverActivity {

    @BindView(R.id.iv_discover_hollaween_help_icon)
    ImageView mHelpIcon;
    @BindView(R.id.vp_discover_help)
    ViewPager mHelpViewPager;
    @BindView(R.id.indicator_discover_help)
    CircleIndicator mHelpIndicator;

    private HollaweenHelpPagerAdapter mPagerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_discover_hollaween_help);
        ButterKnife.bind(this);

        mPagerAdapter = new HollaweenHelpPagerAdapter(getSupportFragmentManager());
        mHelpViewPager.setAdapter(mPagerAdapter);
        mHelpIndicator.setViewPager(mHelpViewPager);
        mHelpViewPager.addOnPageChangeListener(mPageChangeListener);
    }

    @OnClick
    public void onCloseClick() {
        finish();
    }

    @OnClick
    public void onNextClick() {
        // Moves one page forward, or finishes when already on index getCount() - 1. For example,
        // if the adapter reports 4 pages, a tap on index 3 closes the screen.
        int index = mHelpViewPager.getCurrentItem();
        if (index == mPagerAdapter.getCount() - 1) {
            finish();
        } else {
            mHelpViewPager.setCurrentItem(index + 1);
        }
    }

    /**
     * Created with the activity instance, before onCreate runs, so it is ready to register there.
     */
    private ViewPager.OnPageChangeListener mPageChangeListener = new ViewPager.OnPageChangeListener() {

        @Override
        public void onPageScrollStateChanged(int state) {

        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // The last page shows the accept mark and every other page the back arrow, matching
            // what a next tap will do on that page.
            if (position == mPagerAdapter.getCount() - 1) {
                mHelpIcon.setImageResource(R.drawable.icon_accept_white_28dp);
            } else {
                mHelpIcon.setImageResource(R.drawable.icon_back_white_28dp);
            }
        }
    };
}
