/*
 * Shows an onboarding pager over the nearby screen and hides it when the user skips or confirms.
 * The constructor requests the app config through a callback to get swipe tips and reads a stored
 * entered flag. attach must supply the fragment before onboarding finishes, since finishOnBoarding
 * calls into it. show inflates the layout once, updates the stored counters and builds a fresh
 * adapter whose callbacks page forward, finish, or unlock swiping. The view counter is saved on
 * every show, while the onboarding counter is saved only when onboarding finishes.
 */
package com.quasaza.chacha.app.mvp.discover.fragment;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quasaza.chacha.R;
import com.quasaza.chacha.app.callback.BaseGetObjectCallback;
import com.quasaza.chacha.app.data.AppConfigInformation;
import com.quasaza.chacha.app.helper.AppInformationHelper;
import com.quasaza.chacha.app.mvp.discover.adapter.NearbyOnBoardingAdapter;
import com.quasaza.chacha.app.mvp.nearby.NearbyContract;
import com.quasaza.chacha.app.mvp.nearby.fragment.NearbyFragment;
import com.quasaza.chacha.app.util.PermissionUtil;
import com.quasaza.chacha.app.util.SharedPrefUtils;
import com.quasaza.chacha.app.view.HorizontalViewPager;
import com.google.android.material.tabs.TabLayout;

import java.lang.reflect.Field;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class NearbyOnBoardingView extends FrameLayout {
    private static final Logger logger = LoggerFactory.getLogger(NearbyOnBoardingView.class);

    @BindView(R.id.view_pager)
    HorizontalViewPager mViewPager;
    @BindView(R.id.tab)
    TabLayout mTab;
    @BindView(R.id.skip)
    View mSkip;

    private NearbyFragment fragment;
    private NearbyContract.Presenter presenter;
    private View onBoardingView;

    /**
     * Static, so every instance shares it, and it stays true for the rest of the process once any
     * onboarding finishes.
     */
    public static boolean onBoardingDone;

    /**
     * Tab backgrounds applied by tab index; there are four entries.
     */
    private int[] tabBackgrounds = {
            2131231762,
            2131231761,
            2131231760,
            2131231763
    };
    /**
     * Becomes true once onboarding was shown before, permissions are held, or agree was pressed.
     * It unlocks the tab strip and swiping.
     */
    private boolean hasEntered;

    private int onBoardingTimes;
    private int viewTimes;
    private List<String> swipeTips;

    private NearbyOnBoardingAdapter adapter;

    public NearbyOnBoardingView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        loadAppConfig();
    }

    private void loadAppConfig() {
        AppInformationHelper.getInstance().getAppConfigInformation(new BaseGetObjectCallback.SimpleCallback<AppConfigInformation>() {
            @Override
            public void onFetched(AppConfigInformation appConfigInformation) {
                // swipeTips stays null until this succeeds, so a show before then passes null tips
                // to the adapter.
                swipeTips = appConfigInformation.getSwipeTips();
                logger.debug("initialize tips = {}", swipeTips);
            }

            @Override
            public void onError(String error) {
                logger.error("failed to get app config information {}", error);
            }
        });

        // show stores this flag as true, so every later construction reads true.
        hasEntered = SharedPrefUtils.getInstance().getBoolean("NEARBY_ON_BOARDING_HAS_ENTERED", false);
    }

    public void attach(NearbyContract.Presenter presenter, NearbyFragment fragment) {
        this.presenter = presenter;
        this.fragment = fragment;
    }

    public void onDisappear() {
        logger.debug("onDisappear(): resumeTimes = {}", viewTimes);
    }

    public void show() {
        // Stored before the local flag is updated below, so only a later construction picks up
        // this saved value.
        SharedPrefUtils.getInstance().putBoolean("NEARBY_ON_BOARDING_HAS_ENTERED", true);
        // The layout is inflated and bound only on the first show; later shows reuse it.
        if (onBoardingView == null) {
            LayoutInflater inflater = LayoutInflater.from(getContext());
            onBoardingView = inflater.inflate(2131558644, this, true);
            ButterKnife.bind(this, onBoardingView);
        }

        // Example: a stored onboarding count of 1 gives 2, which shows the skip button, while a
        // stored 0 gives 1 and leaves skip invisible. This count is written back only in
        // finishOnBoarding.
        onBoardingTimes = SharedPrefUtils.getInstance().getInt("NEARBY_ON_BOARDING_TIMES") + 1;
        viewTimes = SharedPrefUtils.getInstance().getInt("NEARBY_ON_BOARDING_VIEW_TIMES") + 1;
        SharedPrefUtils.getInstance().putInt("NEARBY_ON_BOARDING_VIEW_TIMES", viewTimes);

        mSkip.setVisibility(onBoardingTimes > 1 ? VISIBLE : INVISIBLE);

        // Once true, hasEntered stays true; otherwise holding permissions switches it on.
        hasEntered = hasEntered || PermissionUtil.hasPermissions();

        mTab.setVisibility(hasEntered ? VISIBLE : INVISIBLE);
        mViewPager.setEnableSwipe(hasEntered);

        // Each show builds a new adapter from the current tips, callbacks and entered state.
        adapter = new NearbyOnBoardingAdapter(getContext(), swipeTips, callBack, hasEntered);

        mViewPager.setAdapter(adapter);
        mTab.setupWithViewPager(mViewPager, true);

        // Each tab's view is read by reflection through TabLayout.Tab's declared field named view.
        // Any failure, including a tab index beyond the four backgrounds, is logged and leaves
        // that tab with its default background.
        for (int i=0; i<mTab.getTabCount(); i++) {
            TabLayout.Tab tab = mTab.getTabAt(i);

            try {
                Field field = TabLayout.Tab.class.getDeclaredField("view");
                field.setAccessible(true);
                View view = (View) field.get(tab);
                view.setBackgroundResource(tabBackgrounds[i]);
            } catch (Exception e) {
                logger.error("setBackgroundResource failed:{}", e);
            }
        }

        setVisibility(VISIBLE);
    }

    @OnClick
    public void onSkipClicked() {
        logger.debug("onSkipClicked(): resumeTimes = {}", viewTimes);
        finishOnBoarding();
    }

    /**
     * attach must have run first, since fragment is dereferenced here.
     */
    private void finishOnBoarding() {
        setVisibility(GONE);
        fragment.resumeMainContent();
        // Saving the incremented count only here means only finished onboardings raise it.
        SharedPrefUtils.getInstance().putInt("NEARBY_ON_BOARDING_TIMES", onBoardingTimes);
        onBoardingDone = true;
    }

    private NearbyOnBoardingAdapter.CallBack callBack = new NearbyOnBoardingAdapter.CallBack() {
        @Override
        public void onNextClick() {
            // Moves one page forward with smooth scrolling.
            mViewPager.setCurrentItem(mViewPager.getCurrentItem() + 1, true);
        }

        @Override
        public void onConfirmClick() {
            logger.debug("onEndClick(): resumeTimes = {}", viewTimes);
            finishOnBoarding();
        }

        @Override
        public void onAgreeClick() {
            // Unlocks tabs and swiping on the current adapter without rebuilding it, then asks the
            // presenter, if one is attached, to leave its channel.
            hasEntered = true;
            mTab.setVisibility(VISIBLE);
            mViewPager.setEnableSwipe(true);

            if (presenter != null) {
                presenter.leaveChannel();
            }
        }
    };
}
