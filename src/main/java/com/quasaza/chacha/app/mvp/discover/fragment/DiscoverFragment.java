/*
 * Hosts the discover tab. It builds a DiscoverOnePFragment in onCreate, adds it to its frame in
 * onCreateView, and forwards visibility, back presses and pending navigation targets to it.
 * mCurrentIndex tracks the selected mode; it starts at 3, so the first switchVideoPlan runs, then
 * it becomes INDEX_DISCOVER and later switches return at once. isFragmentAppear pairs
 * showLoggedOtherDeviceIfNeeded with onUserHidden, so each runs once per appearance. A Handler
 * made in onCreate delays the page-indicator update and is cleared in onDestroy.
 */
package com.quasaza.chacha.app.mvp.discover.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.quasaza.chacha.R;
import com.quasaza.chacha.app.mvp.common.MainActivity;
import com.quasaza.chacha.app.util.ActivityUtil;
import com.quasaza.chacha.databinding.FragDiscoverBinding;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

import org.greenrobot.eventbus.EventBus;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@NBSInstrumented
public class DiscoverFragment extends MainActivity.AbstractMainFragment {
    private static final Logger logger = LoggerFactory.getLogger(DiscoverFragment.class);

    private static final int INDEX_DISCOVER = 0;

    private FragDiscoverBinding binding;

    private DiscoverOnePFragment discoverOnePFragment;
    private Handler handler;

    /**
     * Navigation target stored by setPendingTarget, then consumed and cleared in the next
     * onResume.
     */
    private String pendingTarget;
    private boolean pendingAutoPlay;
    private boolean pendingNeedPlay;

    private boolean isFragmentAppear;

    private boolean stateSaved;

    /**
     * Starts at a value other than INDEX_DISCOVER, so the first switchVideoPlan call does not
     * return early.
     */
    private int mCurrentIndex = 3;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(this, container);
        View view = inflater.inflate(R.layout.frag_discover, container, false);

        binding = FragDiscoverBinding.bind(view);

        // discoverOnePFragment is built in onCreate, which runs before onCreateView. The isAdded
        // check avoids adding it a second time when the view is recreated.
        if (!discoverOnePFragment.isAdded()) {
            addFragment(discoverOnePFragment);
        }
        selectMode("online", true);
        binding.frameLayout.setVisibility(View.VISIBLE);

        NBSFragmentSession.fragmentOnCreateViewEnd(this);
        return view;
    }

    private void addFragment(Fragment fragment) {
        FragmentManager fm = getChildFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.add(R.id.frameLayout, fragment);
        ft.addToBackStack(fragment.getTag());
        // commitAllowingStateLoss lets the add proceed even after state is saved, at the cost of
        // that add being missing from the saved state.
        ft.commitAllowingStateLoss();
    }

    private void switchVideoPlan() {
        logger.debug("switchVideoPlan index:{}", mCurrentIndex);
        // Already in discover mode, so nothing is redone. For example, the selectMode call from
        // onResume after the first one returns here.
        if(mCurrentIndex == INDEX_DISCOVER){
            return;
        }
        binding.frameLayout.setVisibility(View.VISIBLE);
        discoverOnePFragment.showLoggedOtherDeviceIfNeeded();
        if(handler != null){
            // Runs 100 ms later instead of now. The runnable re-checks the activity because it may
            // be gone by then.
            handler.postDelayed(new Runnable() {
                public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

                @Override
                public void run() {
                    NBSRunnableInstrumentation.preRunMethod(this);
                    if(!ActivityUtil.isActivityUnavailable(getMainActivity())){
                        getMainActivity().showPageIndicator(true,true,false,false,0);
                    }
                    NBSRunnableInstrumentation.sufRunMethod(this);
                }
            },100);
        }
        mCurrentIndex = INDEX_DISCOVER;
    }

    @Override
    public void showLoggedOtherDeviceIfNeeded() {
        // Acts only when attached, not already marked as appeared, and with the discover tab
        // selected. A second call before onUserHidden is ignored.
        if (isAdded() && !isFragmentAppear && getMainActivity().isDiscoverTabSelected()) {
            super.showLoggedOtherDeviceIfNeeded();
            // The child is told only once its add has been committed (back stack non-empty) and
            // discover mode is current.
            if(getChildFragmentManager().getBackStackEntryCount() > 0 && mCurrentIndex == INDEX_DISCOVER){
                discoverOnePFragment.showLoggedOtherDeviceIfNeeded();
            }
            isFragmentAppear = true;
        }
    }

    @Override
    public void onUserHidden() {
        logger.debug("onViewDidDisappear mCurrentIndex:{}， isDiscover:{}, backCount:{}, isFragmentAppear:{}", mCurrentIndex, getMainActivity().isDiscoverTabSelected(), getChildFragmentManager().getBackStackEntryCount(), isFragmentAppear);
        // If the matching appear never ran, there is nothing to hide; this keeps appear and hide
        // calls paired.
        if (!isFragmentAppear) {
            return;
        }
        if(getChildFragmentManager().getBackStackEntryCount() > 0 && mCurrentIndex == INDEX_DISCOVER){
            discoverOnePFragment.onUserHidden();
        }
        isFragmentAppear = false;
    }

    public boolean isVideoPlanSelected() {
        if (mCurrentIndex != INDEX_DISCOVER) {
            return false;
        }
        // Discover mode alone is not enough; the child must also report its main fragment active.
        return discoverOnePFragment.isMainFragmentActive();
    }

    public void hideSwitchBar(boolean needHide, boolean hasAnim, long delay) {
        logger.debug("hideSwitchBar isHide:{}, needAnim:{}", needHide, hasAnim);
    }

    public void onSwitchBarTapped(){

    }

    public boolean isDiscoverSelected() {
        return mCurrentIndex == INDEX_DISCOVER && getMainActivity().isDiscoverTabSelected();
    }

    public void selectMode(String mode, boolean auto) {
        logger.debug("select mode:{}", mode);
        switchVideoPlan();
    }

    public void setPendingTarget(String target, boolean autoPlay) {
        this.pendingTarget = target;
        this.pendingAutoPlay = autoPlay;
    }

    public void setPendingTargetWithFlags(String target, boolean autoPlay, boolean needPlay) {
        this.pendingTarget = target;
        this.pendingAutoPlay = autoPlay;
        this.pendingNeedPlay = needPlay;
    }

    @Override
    public void onBackPressed() {
        // Back presses that arrive before onCreate has built the child are ignored.
        if(discoverOnePFragment == null){
            return;
        }
        if(mCurrentIndex == INDEX_DISCOVER){
            discoverOnePFragment.onBackPressed();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        logger.debug("DiscoverFragment onCreate:{}", getMainActivity() == null);
        discoverOnePFragment = new DiscoverOnePFragment();
        discoverOnePFragment.setMainActivity(getMainActivity());
        discoverOnePFragment.setDiscoverFragment(this);
        // The no-argument Handler binds to the looper of the thread calling onCreate, which is the
        // main thread for fragment lifecycle calls.
        handler = new Handler();
    }

    @Override
    public void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // Drops the pending delayed indicator update so it cannot run after destruction.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentResumeBegin(this);
        stateSaved = false;
        super.onResume();
        logger.debug("onResume target:{}, auto:{}", pendingTarget, pendingAutoPlay);
        // Both targets select the online mode. Only GO_TO_VIDEO with autoPlay also calls
        // notifyMainFragment; for example, GO_TO_VIDEO_GENDER with autoPlay true only selects the
        // mode.
        if(!TextUtils.isEmpty(pendingTarget)){
            switch (pendingTarget){
                case "GO_TO_VIDEO":
                case "GO_TO_VIDEO_GENDER":
                    selectMode("online", false);
                    if(pendingTarget.equals("GO_TO_VIDEO")
                            && pendingAutoPlay){
                        discoverOnePFragment.notifyMainFragment();
                    }
                    break;
            }
        }
        // Cleared whatever the target was, so each target acts on one resume only.
        pendingTarget = null;
        pendingAutoPlay = false;
        NBSFragmentSession.fragmentResumeEnd(this);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        stateSaved = true;
    }

    @Override
    public void onStart() {
        NBSFragmentSession.fragmentStartBegin(this);
        super.onStart();
        logger.debug("onStart");
        NBSFragmentSession.fragmentStartEnd(this);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Deferred through the view's message queue, so the appear check runs after onViewCreated
        // has returned.
        view.post(new Runnable() {
            public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

            @Override
            public void run() {
                NBSRunnableInstrumentation.preRunMethod(this);
                showLoggedOtherDeviceIfNeeded();
                NBSRunnableInstrumentation.sufRunMethod(this);
            }
        });
    }
}
