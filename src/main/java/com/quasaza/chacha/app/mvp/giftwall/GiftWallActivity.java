/*
 * Screen that shows another user's gift wall, with one tab and one page per gift group. onCreate
 * parses the wall owner from the WALL_USER extra and builds the presenter and the pager adapter.
 * onStart asks the presenter to load, and the presenter calls back showGroups with filled-in
 * groups or navigateBack on failure. showGroups fills the pager, builds custom tab views and keeps
 * the highlighted tab in step with the current page through updateTabSelection. The presenter is
 * released in onDestroy.
 */
package com.quasaza.chacha.app.mvp.giftwall;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.quasaza.chacha.R;
import com.quasaza.chacha.app.data.GiftWallGroup;
import com.quasaza.chacha.app.data.NearbyCardUser;
import com.quasaza.chacha.app.mvp.common.BaseTwoPInviteActivity;
import com.quasaza.chacha.app.util.DensityUtil;
import com.quasaza.chacha.app.util.GsonConverter;
import com.quasaza.chacha.app.util.MarginUtil;
import com.quasaza.chacha.app.util.ResourceUtil;
import com.quasaza.chacha.app.view.CustomTitleView;
import com.quasaza.chacha.databinding.ActivityGiftWallBinding;
import com.google.android.material.tabs.TabLayout;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

import java.util.List;

@NBSInstrumented
public class GiftWallActivity extends BaseTwoPInviteActivity implements GiftWallConstruct.View {
    /**
     * Set in onCreate and set to null in onDestroy after its own onDestroy has run.
     */
    private GiftWallConstruct.Presenter presenter;
    private ActivityGiftWallBinding binding;
    /**
     * Created in onCreate only when the owner parses; showGroups does nothing while it is null.
     */
    private GiftWallViewPagerAdapter pagerAdapter;

    @Override
    public void navigateBack() {
        onBackPressed();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        NBSGestureInstrument.dispatchTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    /**
     * setupWithViewPager builds one tab per pager page after setGroups, so tab i matches
     * groups.get(i).
     */
    @Override
    public void showGroups(List<GiftWallGroup> groups) {
        if (pagerAdapter == null) {
            return;
        }
        pagerAdapter.setGroups(groups);
        binding.tabLayout.setupWithViewPager(binding.viewPager);
        for (int i = 0; i < groups.size(); i++) {
            final TabLayout.Tab tab = binding.tabLayout.getTabAt(i);
            if (tab != null) {
                tab.setCustomView(R.layout.item_tab_gift_wall);
                final TextView mTitle = tab.getCustomView().findViewById(R.id.tv_title);
                GiftWallGroup group = groups.get(i);
                // A null group returns from the whole method, so later tabs, the page listener and
                // the visibility changes below are skipped.
                if (group == null) return;

                mTitle.setText(group.getTitle());
                final View mTitleSelect = tab.getCustomView().findViewById(R.id.tv_title_select);
                // The title has no width until it is laid out, so the indicator width is measured
                // in a posted runnable.
                mTitle.post(new Runnable() {
                    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

                    @Override
                    public void run() {
                        NBSRunnableInstrumentation.preRunMethod(this);
                        if (mTitle == null || mTitleSelect == null) {
                            NBSRunnableInstrumentation.sufRunMethod(this);
                            return;
                        }

                        // indicator is the title width minus 10dp on each side, or the full width if that would be negative
                        int indicatorWidth = mTitle.getWidth() - DensityUtil.dpToPx(10.0F) * 2;
                        // Example: a 100px title at 3x density gives 100 - 30 * 2 = 40; a 50px
                        // title gives -10, so the full 50 is used.
                        if (indicatorWidth < 0) {
                            indicatorWidth = mTitle.getWidth();
                        }
                        MarginUtil.setWidth(mTitleSelect, indicatorWidth);
                        NBSRunnableInstrumentation.sufRunMethod(this);
                    }
                });

            }
        }
        // The custom views start unstyled, so the first tab is highlighted here to match page 0,
        // which is selected below.
        updateTabSelection(0);
        binding.viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Restyles every tab on each page change so that exactly one shows the accent
                // colour and indicator.
                updateTabSelection(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        binding.viewPager.setCurrentItem(0);
        binding.tabLayout.setVisibility(View.VISIBLE);
        binding.viewPager.setVisibility(View.VISIBLE);
    }

    /**
     * The selected tab gets the app colour and a visible indicator; all others get white text and
     * a GONE indicator. Tabs without a custom view are skipped.
     */
    private void updateTabSelection(int position) {
        if (binding == null) {
            return;
        }

        for (int i = 0; i < binding.tabLayout.getTabCount(); i++) {
            if (binding.tabLayout.getTabAt(i) != null && binding.tabLayout.getTabAt(i).getCustomView() != null) {
                final boolean selected;
                if (i == position) {
                    selected = true;
                } else {
                    selected = false;
                }
                View rootView = binding.tabLayout.getTabAt(i).getCustomView();
                TextView mTitle = rootView.findViewById(R.id.tv_title);
                mTitle.setTextColor(ResourceUtil.getColor(selected ? R.color.color_appColor : R.color.color_white));
                View mTitleSelect = rootView.findViewById(R.id.tv_title_select);
                mTitleSelect.setVisibility(selected ? View.VISIBLE : View.GONE);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSAppInstrumentation.activityCreateBeginIns(this);
        super.onCreate(savedInstanceState);
        binding = ActivityGiftWallBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        if (getIntent() != null) {
            String wallOwnerStr = getIntent().getStringExtra("WALL_USER");
            // When parsing gives null, the screen closes before the presenter or the adapter
            // exist.
            NearbyCardUser wallOwner = GsonConverter.fromJson(wallOwnerStr, NearbyCardUser.class);
            if (wallOwner == null) {
                finish();
                NBSAppInstrumentation.activityCreateEndIns();
                return;
            }
            // The presenter receives this activity both as its Activity and as its View.
            presenter = new GiftWallPresenter(this, this, wallOwner);
            presenter.onCreate();

            binding.titleView.setOnNavigationListener(new CustomTitleView.OnNavigationListener.SimpleListener() {
                @Override
                public void onLeftClick() {
                    GiftWallActivity.this.onBackPressed();
                }
            });
            pagerAdapter = new GiftWallViewPagerAdapter();
            binding.viewPager.setAdapter(pagerAdapter);
            // Keeps up to two pages on each side of the current one alive, so each group's grid is
            // not rebuilt on every swipe.
            binding.viewPager.setOffscreenPageLimit(2);
        } else {
            finish();
        }
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    protected void onDestroy() {
        if (presenter != null) {
            // Clears the presenter's activity and view so that a config fetch completing later is
            // ignored.
            presenter.onDestroy();
        }
        presenter = null;
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode);
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this);
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this);
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onStart() {
        NBSAppInstrumentation.activityStartBeginIns(this);
        super.onStart();
        // Each start triggers a fresh load, so returning to the screen re-reads the groups and
        // refreshes the pager.
        presenter.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        NBSAppInstrumentation.activityStop(this);
        presenter.onStop();
        super.onStop();
    }
}
