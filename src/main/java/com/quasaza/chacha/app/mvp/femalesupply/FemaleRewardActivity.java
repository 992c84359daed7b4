/*
 * Hosts a two-tab screen: a title bar above a ViewPager of reward-list fragments. onCreate
 * inflates the layout, binds the three views through ButterKnife, makes the title bar's back
 * button finish the activity, records an entry event and then installs the pager adapter. The
 * nested adapter maps page 0 to a points list and page 1 to a gift list. TabLayout takes its tab
 * labels from that adapter's page titles.
 */
package com.quasaza.chacha.app.mvp.femalesupply;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quasaza.chacha.R;
import com.quasaza.chacha.app.mvp.common.BaseActivity2;
import com.quasaza.chacha.app.util.EventTracker;
import com.quasaza.chacha.app.util.ResourceUtils;
import com.quasaza.chacha.app.view.CustomTitleView;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FemaleRewardActivity extends BaseActivity2 {

    private static final Logger LOG = LoggerFactory.getLogger(FemaleRewardActivity.class);

    @BindView(R.id.custom_get_free_title)
    CustomTitleView mTitleView;
    @BindView(R.id.tab_layout)
    TabLayout mTabLayout;
    @BindView(R.id.vp_container)
    ViewPager mViewPager;
    /**
     * Back navigation only closes this activity; no result is set.
     */
    private CustomTitleView.OnNavigationListener navigationListener = new CustomTitleView.OnNavigationListener() {
        @Override
        public void onBackClick() {
            finish();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before ButterKnife.bind, which looks the annotated views up in this content
        // view and throws if one is missing.
        setContentView(R.layout.act_female_reward_layout);
        ButterKnife.bind(this);
        mTitleView.setOnNavigationListener(navigationListener);
        EventTracker.getInstance().trackEvent("FREE_STORE_ENTER");
        setupViewPager();
    }

    private void setupViewPager() {
        FemaleRewardPagerAdapter pagerAdapter = new FemaleRewardPagerAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(pagerAdapter);
        // Passing true makes the tabs rebuild when the adapter's data set changes, so the labels
        // stay in step with getPageTitle.
        mTabLayout.setupWithViewPager(mViewPager, true);
    }

    /**
     * FragmentPagerAdapter calls getItem only for pages whose fragment the manager does not
     * already hold, so each tab's fragment is normally created once.
     */
    static class FemaleRewardPagerAdapter extends FragmentPagerAdapter {
        FragmentManager fragmentManager;

        FemaleRewardPagerAdapter(FragmentManager fm) {
            super(fm);
            fragmentManager = fm;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            String title;
            switch (position) {
                case 0:
                    title = ResourceUtils.getString(R.string.account_score_title);
                    break;
                case 1:
                    title = ResourceUtils.getString(R.string.account_gifts_title);
                    break;
                default:
                    // Not reached while getCount returns 2; the empty label keeps the title
                    // non-null.
                    title = "";
            }
            return title;
        }

        @Override
        public Fragment getItem(int position) {
            RewardListFragment listFragment;
            switch (position) {
                case 0:
                    // Both pages pass index 1, and only the type string differs;
                    // RewardListFragment reads that string to decide whether it shows gifts.
                    listFragment = RewardListFragment.newInstance(1,"point");
                    break;
                case 1:
                    listFragment = RewardListFragment.newInstance(1,"gift");
                    break;
                default:
                    listFragment = null;
                    break;
            }
            return listFragment;
        }

        @Override
        public int getCount() {
            return 2;
        }
    }
}
