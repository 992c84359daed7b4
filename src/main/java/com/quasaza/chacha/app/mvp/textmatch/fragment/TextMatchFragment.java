/*
 * Main activity tab that hosts text matching. onCreate builds the TextMatchPresenter and the
 * TextMatchMainFragment and links them both ways. onCreateView adds the main fragment to the top
 * container and inflates the behalf anchor view, whose listener also works on the presenter. Show
 * and hide changes reach the main fragment through handler posts delayed by 100 ms. A pending
 * action stored before resume runs once in onResume, and back presses go to the main fragment
 * first.
 */
package com.quasaza.chacha.app.mvp.textmatch.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.quasaza.chacha.R;
import com.quasaza.chacha.app.data.OldMatchUser;
import com.quasaza.chacha.app.mvp.common.MainActivity;
import com.quasaza.chacha.app.mvp.discover.view.BehalfAnchorPcView;
import com.quasaza.chacha.app.mvp.textmatch.TextMatchContract;
import com.quasaza.chacha.app.mvp.textmatch.TextMatchPresenter;
import com.quasaza.chacha.app.mvp.textmatch.listener.TextBehalfAnchorPcViewListener;
import com.quasaza.chacha.app.util.ActivityUtil;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

@NBSInstrumented
public class TextMatchFragment extends MainActivity.AbstractMainFragment implements TextMatchContract.WrapperView {
    private TextMatchPresenter presenter;

    private TextMatchMainFragment mainFragment;
    private BehalfAnchorPcView behalfAnchorView;

    /**
     * Created in onCreate; each method that posts to it returns early while it is null.
     */
    private Handler handler;
    /**
     * Set by setPendingAction, then used and cleared on the next onResume.
     */
    private String pendingAction;
    private boolean pendingFlag;

    private void showChildFragment(Fragment fragment) {
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.add(R.id.fl_text_match_frag_top_container, fragment);
        transaction.addToBackStack(fragment.getTag());
        transaction.show(fragment);
        // Adds the fragment on top of whatever the container holds, and commits allowing state
        // loss, so the commit does not throw after state has been saved.
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void showLoggedOtherDeviceIfNeeded() {
        super.showLoggedOtherDeviceIfNeeded();

        if (null == handler) {
            return;
        }

        // The check runs 100 ms later, so onPageShown is called only if at that moment the
        // activity is alive and the main fragment is visible.
        handler.postDelayed(new Runnable() {
            public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

            @Override
            public void run() {
                NBSRunnableInstrumentation.preRunMethod(this);
                if (!ActivityUtil.isActivityDestroyed(getMainActivity()) && null != mainFragment && mainFragment.isVisible()) {
                    mainFragment.onPageShown();
                }
                NBSRunnableInstrumentation.sufRunMethod(this);
            }
        }, 100);
    }

    @Override
    public void onUserHidden() {
        super.onUserHidden();

        if (null == handler) {
            return;
        }

        // Same delayed check as in showLoggedOtherDeviceIfNeeded, calling onPageHidden instead.
        handler.postDelayed(new Runnable() {
            public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

            @Override
            public void run() {
                NBSRunnableInstrumentation.preRunMethod(this);
                if (!ActivityUtil.isActivityDestroyed(getMainActivity()) && null != mainFragment && mainFragment.isVisible()) {
                    mainFragment.onPageHidden();
                }
                NBSRunnableInstrumentation.sufRunMethod(this);
            }
        }, 100);
    }

    public boolean isMainContentShowing() {
        // True only once the main fragment exists and reports an active presenter.
        return null != mainFragment && mainFragment.hasActivePresenter();
    }

    public void showBehalfAnchorUser(OldMatchUser matchUser) {
        // The view only exists after onCreateView, so calls made before then are dropped.
        if (null == behalfAnchorView) {
            return;
        }
        behalfAnchorView.bindMatchUser(matchUser);
        behalfAnchorView.showView();
    }

    /**
     * The text match tab is the page in front.
     */
    public boolean isShowing() {
        return isResumed() && getUserVisibleHint();
    }

    /**
     * The main page hides the tab strip while a match runs and shows it again when idle, after
     * duration ms when it animates.
     */
    public void updateTopBar(final boolean show, boolean animate, long duration) {
        if (handler == null) {
            return;
        }
        // Delay: animate true with a duration of 250 waits 250 ms, a negative duration is clamped
        // to 0, and animate false posts with no delay. isShowing is checked when the post runs, so
        // a tab that has left the front by then leaves the indicator alone.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!ActivityUtil.isActivityDestroyed(getMainActivity()) && isShowing()) {
                    getMainActivity().showPageIndicator(TextMatchFragment.this, show);
                }
            }
        }, animate ? Math.max(0L, duration) : 0L);
    }

    public void goToTextMatch() {
        if (mainFragment != null) {
            // Does nothing before onCreate has built the main fragment.
            mainFragment.onStartMatch(true);
        }
    }

    public void setPendingAction(String action, boolean flag) {
        this.pendingAction = action;
        this.pendingFlag = flag;
    }

    @Override
    public void onBackPressed() {
        // The default back handling runs only if the main fragment is missing or returns false
        // from handleBackPress.
        if (null == mainFragment || !mainFragment.handleBackPress()) {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new TextMatchPresenter();
        mainFragment = new TextMatchMainFragment();
        mainFragment.setTextMatchFragment(this);
        mainFragment.bindPresenter(presenter);
        mainFragment.setHostActivity(getMainActivity());
        // Presenter and main fragment are linked before onCreateView adds the fragment, so it
        // already has its presenter when its own lifecycle starts.
        presenter.attachView(mainFragment, getMainActivity());
        handler = new Handler();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(this, container);
        View mainView = inflater.inflate(R.layout.frag_text_match, container, false);

        // Runs each time this view is created.
        showChildFragment(mainFragment);

        // Inflating the stub swaps it for the behalf anchor layout, which is wrapped with the
        // status bar height and driven by the same presenter.
        View view = ((ViewStub) mainView.findViewById(R.id.viewstub_text_behalf_anchor)).inflate();
        behalfAnchorView = new BehalfAnchorPcView(view, getStatusBarHeight());
        behalfAnchorView.setListener(new TextBehalfAnchorPcViewListener(presenter));
        NBSFragmentSession.fragmentOnCreateViewEnd(this);
        return mainView;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Becoming visible runs the logged-other-device check, which also posts onPageShown;
        // becoming hidden posts onPageHidden.
        if (!hidden) {
            showLoggedOtherDeviceIfNeeded();
        } else {
            onUserHidden();
        }
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentResumeBegin(this);
        super.onResume();

        // GO_TO_FIND is cleared with no effect, GO_TO_TEXT_MATCH starts a match only when the flag
        // is true, and unknown actions are also just cleared. For example,
        // setPendingAction("GO_TO_TEXT_MATCH", false) is cleared without starting a match.
        if (!TextUtils.isEmpty(pendingAction)) {
            switch (pendingAction) {
                case "GO_TO_FIND":
                    break;
                case "GO_TO_TEXT_MATCH":
                    if (pendingFlag) {
                        goToTextMatch();
                    }
                    break;
            }
            pendingAction = null;
            pendingFlag = false;
        }
        NBSFragmentSession.fragmentResumeEnd(this);
    }

    @Override
    public void onStart() {
        NBSFragmentSession.fragmentStartBegin(this);
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(this);
    }
}
