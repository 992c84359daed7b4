/*
 * Hosts the discover screen as a two-page vertical ViewPager2, with the main match page at index 0
 * and a mask content page at index 1. Both pages and the presenter are created in onCreate.
 * onCreateView hands the pages to the pager and inflates three incoming-call overlays whose
 * listeners all share that presenter. When a scroll settles, the new current page is told it is
 * shown and every other page that it is hidden. Hiding pauses the main page at once and again
 * after 100 ms, while showLoggedOtherDeviceIfNeeded resumes it only after 100 ms; both delayed
 * steps are skipped once the activity is invalid or the main page is gone or not visible.
 */
package com.quasaza.chacha.app.mvp.discover.fragment;

import com.quasaza.chacha.app.mvp.common.BaseAgoraActivity;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.quasaza.chacha.R;
import com.quasaza.chacha.app.data.CombinedConversationWrapper;
import com.quasaza.chacha.app.data.OldMatchUser;
import com.quasaza.chacha.app.data.SpeechTextConfig;
import com.quasaza.chacha.app.mvp.common.MainActivity;
import com.quasaza.chacha.app.mvp.discover.DiscoverContract;
import com.quasaza.chacha.app.mvp.discover.DiscoverOnePPresenter;
import com.quasaza.chacha.app.mvp.discover.listener.BehalfAnchorPcViewListener;
import com.quasaza.chacha.app.mvp.discover.listener.PcgVideoCallReceiveViewListener;
import com.quasaza.chacha.app.mvp.discover.listener.VideoCallReceiveViewListener;
import com.quasaza.chacha.app.mvp.discover.view.BehalfAnchorPcView;
import com.quasaza.chacha.app.mvp.discover.view.PcgVideoCallReceiveView;
import com.quasaza.chacha.app.mvp.discover.view.VideoCallReceiveView;
import com.quasaza.chacha.app.util.ActivityUtil;
import com.quasaza.chacha.databinding.FragDiscoverOnePBinding;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

import com.youth.banner.transformer.AlphaPageTransformer;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@NBSInstrumented
public class DiscoverOnePFragment extends MainActivity.AbstractMainFragment implements DiscoverContract.WrapperView {
    private static final Logger logger = LoggerFactory.getLogger(DiscoverOnePFragment.class.getSimpleName());

    /**
     * Page 1 of the pager, a DiscoverMaskFragment. It is set to null in onDestroy.
     */
    private AbstractDiscoverContentFragment contentFragment;
    /**
     * Page 0 of the pager. It is null after onDestroy, which is why the delayed runnables and most
     * callers test it first.
     */
    private DiscoverMainFragment mainFragment;

    DiscoverFragment discoverFragment;

    /**
     * Applied to the pager again in onViewCreated. It is false by default, so swiping stays off
     * until setUserInputEnabled(true) is called.
     */
    private boolean userInputEnabled = false;
    private FragmentStateAdapter pagerAdapter;
    /**
     * Pager order is index 0 for the main page and index 1 for the content page. initViewPager
     * refills it each time the view is created.
     */
    private List<AbstractDiscoverContentFragment> fragments = new ArrayList<>();
    /**
     * Index of the page last told it is shown. It starts at 0, matching the pager's first page, so
     * settling on page 0 at start sends no signals.
     */
    private int currentDiscoverIdx;
    private FragDiscoverOnePBinding binding;
    /**
     * Created in onCreate on that thread's looper. It runs the 100 ms delayed show and hide steps.
     */
    private Handler handler;
    private VideoCallReceiveView videoCallReceiveView;
    private PcgVideoCallReceiveView pcgVideoCallReceiveView;
    private BehalfAnchorPcView behalfAnchorPcView;
    private DiscoverContract.Presenter presenter;

    /**
     * Must run after onCreate, which creates the two pages put into the list, and after binding is
     * set.
     */
    private void initViewPager() {
        fragments.clear();
        fragments.add(mainFragment);
        fragments.add(contentFragment);

        // Using this fragment as the owner keeps the pages as child fragments of this one.
        pagerAdapter = new FragmentStateAdapter(this) {
            @NonNull
            @Override
            public Fragment createFragment(int position) {
                // getItemCount equals the list size, so positions are 0 or 1 and the modulo leaves
                // them unchanged (1 % 2 = 1).
                return fragments.get(position % fragments.size());
            }

            @Override
            public int getItemCount() {
                return fragments.size();
            }
        };

        binding.viewPager.setOrientation(ViewPager2.ORIENTATION_VERTICAL);
        // Keeps one neighbouring page laid out off screen, which with two pages keeps both
        // attached.
        binding.viewPager.setOffscreenPageLimit(1);
        binding.viewPager.setAdapter(pagerAdapter);
        binding.viewPager.setPageTransformer(new AlphaPageTransformer());

        binding.viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
                // Acting only once scrolling settles sends one set of signals per move rather than
                // one per frame of a drag.
                if (state == ViewPager2.SCROLL_STATE_IDLE) {
                    int currentItem = binding.viewPager.getCurrentItem();
                    logger.debug("currentItem {} mCurrentDiscoverFragmentIdx {}", currentItem, currentDiscoverIdx);
                    // A drag that springs back to the page it started on sends nothing.
                    if (currentItem == currentDiscoverIdx) {
                        return;
                    }

                    // only the page that is now current gets entered, all others are left
                    for (int i = 0; i < pagerAdapter.getItemCount(); i++) {
                        AbstractDiscoverContentFragment fragment = fragments.get(i);
                        if (i == currentItem) {
                            fragment.onContentShown();
                        } else {
                            fragment.onContentHidden();
                        }
                    }
                    // Example: after moving from page 0 to 1, currentItem is 1. The content page
                    // gets onContentShown, the main page gets onContentHidden, and this becomes 1,
                    // so the next settle compares against page 1.
                    currentDiscoverIdx = currentItem;
                }
            }
        });
    }

    private void switchToPage(int item) {
        // true animates the move instead of jumping.
        binding.viewPager.setCurrentItem(item, true);
    }

    public void setDiscoverFragment(DiscoverFragment discoverFragment) {
        this.discoverFragment = discoverFragment;
    }

    /**
     * Uses the binding, so it is only valid once onCreateView has run. The flag is also kept for
     * onViewCreated.
     */
    public void setUserInputEnabled(boolean enabled) {
        this.userInputEnabled = enabled;
        binding.viewPager.setUserInputEnabled(enabled);
    }

    /**
     * Calls the main page without a null check, so it needs mainFragment still set, as it is
     * before onDestroy. The delayed caller checks this first.
     */
    public void resumeMainContent() {
        mainFragment.onViewDidAppear();
    }

    public void pauseMainContent() {
        if (mainFragment != null) {
            mainFragment.onViewDidDisappear();
        }
    }

    /** The main page is the pager's current page (its own visibility follows from this, in onViewDidAppear). */
    public boolean isMainFragmentActive() {
        // With mainFragment stored at index 0, this is true only while page 0 is current. It is
        // false before the view exists or after onDestroy.
        return (mainFragment != null && binding != null && fragments.indexOf(mainFragment) == binding.viewPager.getCurrentItem());
    }

    public DiscoverFragment getDiscoverFragment() {
        return discoverFragment;
    }

    /**
     * Does nothing until onCreateView has built the overlay. Otherwise it binds the caller,
     * greeting video URL, room and speech settings before show(), so the overlay appears with the
     * new data.
     */
    public void showVideoCall(CombinedConversationWrapper combinedUser, String videoGreetingUrl, String roomName, SpeechTextConfig speechTextConfig) {
        if (videoCallReceiveView == null) {
            return;
        }

        videoCallReceiveView.bind(combinedUser, videoGreetingUrl, roomName, speechTextConfig);
        videoCallReceiveView.show();
    }

    /**
     * Same flow as showVideoCall, for the PCG overlay and its bindConversation.
     */
    public void showPcgVideoCall(CombinedConversationWrapper combinedUser, String videoGreetingUrl, String roomName, SpeechTextConfig speechTextConfig) {
        if (pcgVideoCallReceiveView == null) {
            return;
        }

        pcgVideoCallReceiveView.bindConversation(combinedUser, videoGreetingUrl, roomName, speechTextConfig);
        pcgVideoCallReceiveView.show();
    }

    /**
     * Same null guard as the call overlays. The user is bound before showView.
     */
    public void showBehalfAnchor(OldMatchUser user) {
        if (behalfAnchorPcView == null) {
            return;
        }
        behalfAnchorPcView.bindMatchUser(user);
        behalfAnchorPcView.showView();
    }

    public void hideVideoCall() {
        if (videoCallReceiveView == null) {
            return;
        }

        videoCallReceiveView.hide();
    }

    public void hidePcgVideoCall() {
        if (pcgVideoCallReceiveView == null) {
            return;
        }

        pcgVideoCallReceiveView.hide();
    }

    /** The main content was scrolled out of view: it is paused like a hidden page. */
    public void onScrolledOut() {
        pauseMainContent();
    }

    /** Takes down whichever call overlay is showing. */
    public void dismissIncomingCall() {
        hideVideoCall();
        hidePcgVideoCall();
    }

    /** Stops the calling tone the hosting activity plays while a call overlay is up. */
    public void stopRingtone() {
        // The instanceof test is also false when getActivity() is null, so a detached fragment
        // does nothing here.
        if (getActivity() instanceof BaseAgoraActivity) {
            ((BaseAgoraActivity) getActivity()).stopMusic();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The presenter is created first so it can be given to the main page here and to every
        // overlay listener in onCreateView.
        presenter = new DiscoverOnePPresenter();

        contentFragment = new DiscoverMaskFragment();
        contentFragment.setDiscoverPFragment(this);

        mainFragment = new DiscoverMainFragment();
        mainFragment.setDiscoverPFragment(this);
        mainFragment.setPresenter(presenter);
        mainFragment.setWrapperView(this);
        mainFragment.setActivity(getMainActivity());
        // Makes the main page the presenter's view for the host activity, so presenter results
        // reach that page.
        presenter.attachMainView(mainFragment, getMainActivity());
        // A Handler with no looper argument binds to the current thread's looper.
        handler = new Handler();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(this, container);
        logger.debug("DiscoverOnePFragment onCreateView");
        View rootView = inflater.inflate(R.layout.frag_discover_one_p, container, false);
        binding = FragDiscoverOnePBinding.bind(rootView);
        // Needs the pages built in onCreate. It runs before the overlays, which sit over the
        // pager.
        initViewPager();

        ViewStub stubVideoCall = rootView.findViewById(R.id.stub_video_call_receive);
        // Each stub is inflated right away, so all three overlay fields are set once the view
        // exists and the show and hide guards pass from then on.
        View viewStubVideoCall = stubVideoCall.inflate();
        videoCallReceiveView = new VideoCallReceiveView(viewStubVideoCall, getStatusBarHeight());
        // Each overlay listener wraps the shared presenter, so presses in an overlay are routed to
        // it.
        videoCallReceiveView.setListener(new VideoCallReceiveViewListener(presenter));

        ViewStub stubPcgVideoCall = rootView.findViewById(R.id.stub_pcg_video_call_receive);
        View viewStubPcgVideoCall = stubPcgVideoCall.inflate();
        pcgVideoCallReceiveView = new PcgVideoCallReceiveView(viewStubPcgVideoCall, getStatusBarHeight());
        pcgVideoCallReceiveView.setListener(new PcgVideoCallReceiveViewListener(presenter));

        ViewStub behalfAnchorStub = rootView.findViewById(R.id.stub_pc_behalf_anchor_receive);
        View viewStub = behalfAnchorStub.inflate();
        behalfAnchorPcView = new BehalfAnchorPcView(viewStub, getStatusBarHeight());
        behalfAnchorPcView.setListener(new BehalfAnchorPcViewListener(presenter));
        NBSFragmentSession.fragmentOnCreateViewEnd(this);
        return rootView;
    }

    @Override
    public void onDestroy() {
        // Clearing these makes pending delayed runnables and the guarded methods do nothing after
        // destruction.
        mainFragment = null;
        contentFragment = null;
        presenter = null;
        super.onDestroy();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        logger.debug("onHiddenChanged :{}",hidden);
        super.onHiddenChanged(hidden);
        // Only hiding is handled here. Becoming visible sends no signal from this method.
        if (hidden) {
            onUserHidden();
        }
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentResumeBegin(this);
        super.onResume();
        NBSFragmentSession.fragmentResumeEnd(this);
    }

    @Override
    public void onStart() {
        NBSFragmentSession.fragmentStartBegin(this);
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(this);
    }

    public void notifyMainFragment() {
        if (mainFragment != null) {
            mainFragment.startMatchWhenVisible();
        }
    }

    public void resetScroll() {
        // Resets the pager view's own vertical scroll offset, not its current page.
        binding.viewPager.setScrollY(0);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Reapplies the stored flag to a fresh view, so recreation keeps the last value set.
        binding.viewPager.setUserInputEnabled(userInputEnabled);
    }

    /**
     * Synchronized on this fragment. It reads the page now and posts the switch to the pager's
     * queue, so it runs on a later UI pass. From page 1 it animates to 0; on page 0 it does
     * nothing.
     */
    public synchronized void swipeToPrevPage() {
        int item = binding.viewPager.getCurrentItem();
        logger.debug("swipeToPrevPage item =" + item);
        if (item == 0) {
            return;
        }
        binding.viewPager.post(() -> switchToPage(item - 1));
    }

    @Override
    public void onBackPressed() {
        // The main page gets the back press first. The default handling runs only when it does not
        // consume it.
        if (mainFragment != null && mainFragment.handleBackPressed()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onUserHidden() {
        logger.debug("onDiscoverFragment onViewDidDisappear");
        // Pauses at once, then sends the disappear signal again 100 ms later if the main page is
        // still visible. The later call is skipped when the activity is invalid or the main page
        // was cleared in onDestroy.
        pauseMainContent();
        if (handler == null) {
            return;
        }
        handler.postDelayed(new Runnable() {
            public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

            @Override
            public void run() {
                NBSRunnableInstrumentation.preRunMethod(this);
                if (ActivityUtil.isInvalid(getMainActivity()) || mainFragment == null || !mainFragment.isVisible()) {
                    NBSRunnableInstrumentation.sufRunMethod(this);
                    return;
                }
                mainFragment.onViewDidDisappear();
                NBSRunnableInstrumentation.sufRunMethod(this);
            }
        }, 100);
    }

    /**
     * Mirrors onUserHidden: after 100 ms, with the same checks, it resumes the main content, which
     * signals appear to the main fragment.
     */
    @Override
    public void showLoggedOtherDeviceIfNeeded() {
        logger.debug("onDiscoverFragment onViewDidAppear");
        if (handler == null) {
            return;
        }
        handler.postDelayed(new Runnable() {
            public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

            @Override
            public void run() {
                NBSRunnableInstrumentation.preRunMethod(this);
                // Same guard as the hide path, so nothing resumes once the activity is invalid or
                // the main page is gone or not visible.
                if (ActivityUtil.isInvalid(getMainActivity()) || mainFragment == null || !mainFragment.isVisible()) {
                    NBSRunnableInstrumentation.sufRunMethod(this);
                    return;
                }
                resumeMainContent();
                NBSRunnableInstrumentation.sufRunMethod(this);
            }
        }, 100);
    }
}
