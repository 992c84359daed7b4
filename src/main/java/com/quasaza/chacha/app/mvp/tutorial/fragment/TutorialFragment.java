/*
 * Drives the main tutorial screen as the view half of the tutorial contract: the presenter calls
 * its show and animate methods, and it reports clicks, lifecycle changes and skips back to the
 * presenter. A TutorialFlow built in setPresenter holds the video and loading pages, so
 * setPresenter must be called before the fragment reaches onResume or onPause. Start clicks, skip
 * clicks and swipe-to-skip are also sent to both analytics trackers. Enabling swipe and finishing
 * cast the host to TutorialActivity, so the fragment works only inside it.
 */
package com.quasaza.chacha.app.mvp.tutorial.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quasaza.chacha.R;
import com.quasaza.chacha.app.data.AppConfigInformation;
import com.quasaza.chacha.app.mvp.discover.helper.DiscoverAnimations;
import com.quasaza.chacha.app.mvp.tutorial.TutorialActivity;
import com.quasaza.chacha.app.mvp.tutorial.TutorialContract;
import com.quasaza.chacha.app.mvp.tutorial.helper.TutorialAnimations;
import com.quasaza.chacha.app.mvp.tutorial.helper.TutorialFlow;
import com.quasaza.chacha.app.util.ActivityLauncher;
import com.quasaza.chacha.app.util.AnalyticsTracker;
import com.quasaza.chacha.app.util.EventTracker;
import com.quasaza.chacha.app.util.ResourceUtils;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class TutorialFragment extends BaseTutorialFragment implements TutorialContract.TutorialView {
    private static final Logger logger = LoggerFactory.getLogger(TutorialFragment.class);

    private TutorialContract.TutorialPresenter presenter;
    private TutorialFlow helper;
    /**
     * True between onSaveInstanceState and the next onResume; isReady returns it.
     */
    private boolean ready;

    @BindView(R.id.rl_tutorial_default_layout)
    View mDefaultView;

    @BindView(R.id.rl_tutorial_start)
    View mStartView;

    @BindView(R.id.tv_tutorial_start_tip)
    TextView mStartTip;

    @BindView(R.id.view_tutorial_navigation_bar)
    View mNavigationBar;

    @BindView(R.id.tv_tutorial_preference)
    TextView mTvPreference;

    @BindView(R.id.view_tutorial_swipe)
    View mSwipeView;

    @BindView(R.id.view_tutorial_friend)
    View mFriendView;

    @BindView(R.id.iv_tutorial_add_friend)
    ImageView mFriendIcon;

    @BindView(R.id.iv_tutorial_is_friend)
    ImageView mIsFriendIcon;

    @BindView(R.id.iv_tutorial_friend_star01)
    ImageView mFriendStar01;

    @BindView(R.id.iv_tutorial_friend_star02)
    ImageView mFriendStar02;

    @BindView(R.id.iv_tutorial_friend_star03)
    ImageView mFriendStar03;

    @BindView(R.id.view_tutorial_tool)
    View mToolView;

    @BindView(R.id.tv_tutorial_skip)
    View mTutorialSkip;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // A restored instance does not resume mid-tutorial: the activity finishes and home is
        // launched instead, so presenter.start runs only on a fresh creation.
        if(savedInstanceState != null){
            getHostActivity().finish();
            ActivityLauncher.launchHome();
        } else {
            presenter.start();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_tutorial_main, parent, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onStart() {
        logger.debug("onStart");
        super.onStart();
        if(presenter != null) {
            presenter.onStart();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Cleared here because the fragment is interactive again after any earlier state save.
        ready = false;
        // Playback and presenter.onResume wait until the video page has finished onViewCreated.
        // The tip cycle is resumed only if it was running.
        if(helper.getVideoPage().isVideoReady()) {
            helper.getVideoPage().playVideo();
            presenter.onResume();
        }

        if(helper.getLoadingPage().isTipsRunning()) {
            presenter.onResumeTips();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        ready = true;
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onPause() {
        logger.debug("onPause");
        // Mirrors onResume: only a prepared video is paused, and tips are paused only while they
        // are cycling.
        if(helper.getVideoPage().isVideoReady()) {
            helper.getVideoPage().pauseVideo();
        }

        if(helper.getLoadingPage().isTipsRunning()) {
            presenter.onPauseTips();
        }
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        // Guarded because presenter may never have been set.
        if(presenter != null) {
            presenter.onViewDestroyed();
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // The flow is released before the presenter is destroyed. Both are nulled, so onStart and
        // onDestroyView, which check for null, do nothing afterwards.
        if(helper != null) {
            helper.release();
            helper = null;
        }

        if(presenter != null) {
            presenter.destroy();
            presenter = null;
        }
        super.onDestroy();
    }

    /**
     * Each call builds a new TutorialFlow bound to the given presenter.
     */
    public void setPresenter(TutorialContract.TutorialPresenter presenter) {
        this.presenter = presenter;
        helper = new TutorialFlow(this.presenter, this);
    }

    @Override
    public boolean isReady() {
        return ready;
    }

    /**
     * Makes the same presenter call as the skip button; only the method label sent to the trackers
     * differs.
     */
    @Override
    public void onSwipeToSkip() {
        presenter.onSkip();
        AnalyticsTracker.getInstance().track("TUTORIAL_FINISH", "method", "swipe to skip");
        EventTracker.getInstance().track("TUTORIAL_FINISH", "method", "swipe to skip");
    }

    @OnClick(R.id.rl_tutorial_default_layout)
    public void onStartClick() {
        AnalyticsTracker.getInstance().track("TUTORIAL_START");
        EventTracker.getInstance().track("TUTORIAL_START");
        // The bounce plays on mStartView, which is hidden again when the animation ends, so it is
        // visible only while the animation runs.
        ObjectAnimator buttonAnimator = DiscoverAnimations.bounceAnimator(mStartView);
        buttonAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                mStartView.setVisibility(View.VISIBLE);
                // The start tip is hidden here and is not shown again by this method.
                mStartTip.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                mStartView.setVisibility(View.GONE);
                // Restores alpha and both scales to 1 so the hidden view is not left at the
                // animator's last values.
                mStartView.setAlpha(1f);
                mStartView.setScaleX(1f);
                mStartView.setScaleY(1f);
                mDefaultView.setVisibility(View.GONE);
                // The presenter continues only after the default layout has been removed.
                presenter.onStartAnimationEnd();
            }
        });

        buttonAnimator.start();
    }

    @OnClick(R.id.tv_tutorial_skip)
    public void onSkipClick() {
        presenter.onSkip();
        AnalyticsTracker.getInstance().track("TUTORIAL_FINISH", "method", "skip button");
        EventTracker.getInstance().track("TUTORIAL_FINISH", "method", "skip button");
    }


    @Override
    public void setConfig(AppConfigInformation configInformation) {
        // The loading page gets the config before showPage, because its tip list comes from that
        // config.
        helper.getLoadingPage().setConfig(configInformation);
        helper.getLoadingPage().showPage();
    }

    @Override
    public void showMainViews() {
        // Shows the video page, starts the loading page and reveals the overlay controls,
        // including the skip button.
        helper.getVideoPage().showPage();
        helper.getLoadingPage().startPage();
        mNavigationBar.setVisibility(View.VISIBLE);
        mFriendView.setVisibility(View.VISIBLE);
        mToolView.setVisibility(View.VISIBLE);
        mTutorialSkip.setVisibility(View.VISIBLE);
    }

    @Override
    public void showSwipeHint() {
        // This unlocks the pager that the activity locked in setupViewPager; the cast requires a
        // TutorialActivity host.
        mSwipeView.setVisibility(View.VISIBLE);
        ((TutorialActivity)getHostActivity()).setSwipeEnabled(true);
    }

    @Override
    public void animatePreference() {
        // Text and icon turn yellow while the set runs and return to white when it ends.
        AnimatorSet set = TutorialAnimations.preferenceAnimation(mTvPreference);
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                mTvPreference.setTextColor(ResourceUtils.getColor(R.color.yellow_primary));
                mTvPreference.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_discover_genderfilter_yellow, 0 , 0, 0);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                mTvPreference.setTextColor(ResourceUtils.getColor(R.color.white_normal));
                mTvPreference.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_discover_genderfilter, 0 , 0, 0);
            }
        });
        set.start();
    }

    @Override
    public void animateFriendIcon() {
        TutorialAnimations.addFriendAnimation(mFriendIcon).start();

    }

    @Override
    public void animateIsFriend() {
        // The add-friend icon's width is read at call time, so it is 0 if this runs before that
        // icon has been laid out.
        TutorialAnimations.isFriendAnimation(mIsFriendIcon, mFriendIcon.getWidth());
    }

    @Override
    public void animateFriendStars() {
        TutorialAnimations.starsAnimation(mFriendStar01, mFriendStar02, mFriendStar03);
    }

    @Override
    public void hideFriendStars() {
        // Only the drawable's alpha is set to 0, so the stars stay in the layout and keep their
        // size.
        mFriendStar01.setImageAlpha(0);
        mFriendStar02.setImageAlpha(0);
        mFriendStar03.setImageAlpha(0);
    }

    @Override
    public void finishTutorial() {
        ((TutorialActivity)getHostActivity()).setSwipeEnabled(false);
        getHostActivity().finish();
        ActivityLauncher.launchHomeFrom(getHostActivity());
    }

}
