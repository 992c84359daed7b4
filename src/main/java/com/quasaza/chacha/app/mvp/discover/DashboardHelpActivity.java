/*
 * Runs a three-page swipeable help walkthrough with a dot indicator and a next button that closes
 * the screen on the last page. onCreate inflates the layout, binds the views through ButterKnife
 * and fills the fragment list before it builds the pager adapter, because the adapter reads its
 * pages and count straight from that list. The page-change listener and onNextClick both compare
 * the current position with getCount() - 1. onNextClick uses that test to choose between moving
 * forward and finishing, and the listener uses it to switch the next icon.
 */
package com.quasaza.chacha.app.mvp.discover;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quasaza.chacha.R;
import com.quasaza.chacha.app.mvp.common.BaseActivity;
import com.quasaza.chacha.app.mvp.discover.fragment.DashboardHelpFirstFragment;
import com.quasaza.chacha.app.mvp.discover.fragment.DashboardHelpSecondFragment;
import com.quasaza.chacha.app.mvp.discover.fragment.DashboardHelpThirdFragment;

import java.util.ArrayList;
import java.util.List;

import me.relex.circleindicator.CircleIndicator;

public class DashboardHelpActivity extends BaseActivity {


    @BindView(R.id.vp_dashboard_help_activity)
    ViewPager mViewPager;
    @BindView(R.id.indicator_dashboard_help_activity)
    CircleIndicator mCircleIndicator;
    @BindView(R.id.iv_next_icon_dashboard_help_activity)
    ImageView mNextImageView;
    @BindView(R.id.rl_next_dashboard_help_activity)
    RelativeLayout mNextRelativeLayout;
    @BindView(R.id.iv_discover_close_dashboard_help_activity)
    ImageView mCloseImageView;

    private DashboardHelpPagerAdapter mPagerAdapter;

    /**
     * Shared page list that the adapter reads. The order here is the page order, and the list must
     * be filled before the adapter is attached.
     */
    private List<Fragment> mFragments = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dashboard_help);
        // Views must be bound before any of them is used below.
        ButterKnife.bind(this);
        immersionEnabled = false;
        initFragments();
        mPagerAdapter = new DashboardHelpPagerAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(mPagerAdapter);
        // Set after setAdapter so the indicator is linked to a pager that already has its pages.
        mCircleIndicator.setViewPager(mViewPager);
        mViewPager.addOnPageChangeListener(mPageChangeListener);
    }

    /**
     * Adds the three help pages in display order. The list is never cleared, so a second call
     * would append the same three pages again.
     */
    public void initFragments() {
        mFragments.add(new DashboardHelpFirstFragment());
        mFragments.add(new DashboardHelpSecondFragment());
        mFragments.add(new DashboardHelpThirdFragment());
    }

    @OnClick
    public void onCloseClick() {
        finish();
    }

    @OnClick
    public void onNextClick() {
        // Example with three pages: on index 0 or 1 the pager moves to 1 or 2, and on index 2, the
        // last one, the activity finishes.
        int index = mViewPager.getCurrentItem();
        if (index == mPagerAdapter.getCount() - 1) {
            finish();
        } else {
            mViewPager.setCurrentItem(index + 1);
        }
    }


    /**
     * Serves pages straight from mFragments, so position n is the nth fragment added in
     * initFragments.
     */
    class DashboardHelpPagerAdapter extends FragmentPagerAdapter {

        public DashboardHelpPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }
    }

    private ViewPager.OnPageChangeListener mPageChangeListener = new ViewPager.OnPageChangeListener() {

        @Override
        public void onPageScrollStateChanged(int state) {

        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // The last page shows the accept icon and every other page shows the back icon. With
            // three pages, only position 2 gets the accept icon.
            if (position == mPagerAdapter.getCount() - 1) {
                mNextImageView.setImageResource(R.drawable.icon_accept_white_28dp);
            } else {
                mNextImageView.setImageResource(R.drawable.icon_back_white_28dp);
            }
        }
    };
}
