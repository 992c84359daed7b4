/*
 * Hosts the voice tab: a vertical pager with a main page and a mask page, a permission panel, a
 * mic switch and three incoming-call overlays for video, pcg video and voice calls. onCreate
 * builds the presenter and both pages and wires the main page to the presenter and to this
 * wrapper. onCreateView then binds the views, fills the pager and inflates the overlays, whose
 * listeners report to the same presenter. When the tab is shown or hidden through onHiddenChanged,
 * the main page hears of it after a 100 ms delay on the handler. TabController turns match and
 * call state into showing or hiding the host activity's tab strip.
 */
package com.quasaza.chacha.app.mvp.voice.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quasaza.chacha.R;
import com.quasaza.chacha.app.data.CombinedConversationWrapper;
import com.quasaza.chacha.app.mvp.common.MainActivity;
import com.quasaza.chacha.app.mvp.discover.fragment.DiscoverFragment;
import com.quasaza.chacha.app.mvp.discover.listener.VoicePcgVideoCallReceiveViewListener;
import com.quasaza.chacha.app.mvp.discover.view.PcgVideoCallReceiveView;
import com.quasaza.chacha.app.mvp.discover.view.VoiceCallReceiveView;
import com.quasaza.chacha.app.mvp.voice.VoiceContract;
import com.quasaza.chacha.app.mvp.voice.VoicePresenter;
import com.quasaza.chacha.app.mvp.voice.adapter.VoiceVerticalViewPagerAdapter;
import com.quasaza.chacha.app.mvp.voice.listener.VoiceCallReceiveViewListener;
import com.quasaza.chacha.app.mvp.voice.listener.VoiceVerticalViewPagerListener;
import com.quasaza.chacha.app.mvp.voice.listener.VoiceVideoCallReceiveViewListener;
import com.quasaza.chacha.app.mvp.voice.min.FloatVoiceHelper;
import com.quasaza.chacha.app.mvp.voice.view.VideoCallReceiveView;
import com.quasaza.chacha.app.util.ActivityUtil;
import com.quasaza.chacha.app.view.VerticalViewPager;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@NBSInstrumented
public class VoiceFragment extends MainActivity.AbstractMainFragment implements VoiceContract.WrapperView {

    private static final Logger logger = LoggerFactory.getLogger(VoiceFragment.class);
    @BindView(R.id.vpVoice)
    VerticalViewPager mViewPager;
    @BindView(R.id.ll_permission_content)
    View mPermissionContent;
    /**
     * Host activity handed in by attachActivity; it is null before that call and again after
     * detachActivity.
     */
    private AppCompatActivity activity;
    /**
     * True only between attachActivity and detachActivity.
     */
    private boolean hasActivity = false;
    private VoiceMainFragment voiceMainFragment;
    private VideoCallReceiveView videoCallReceiveView;
    private VoiceVerticalViewPagerAdapter pagerAdapter;
    private DiscoverFragment discoverFragment;
    private VoiceMaskFragment voiceMaskFragment;
    private VoicePresenter presenter;
    private VoiceCallReceiveView voiceCallReceiveView;
    private boolean micEnabled = true;
    /**
     * Requested swipe state, kept here so that a value set before the pager is bound (see
     * setInCallMode) can be applied in onViewCreated.
     */
    private boolean swipeEnabled = false;
    private PcgVideoCallReceiveView pcgVideoCallReceiveView;
    /**
     * Created in onCreate; until then the delayed posts in onViewDidAppear, onViewDidDisappear and
     * showTabs are skipped.
     */
    private Handler handler;

    @Override
    public void refreshWrapper() {
        // Asks the main activity to rebuild the voice page, whereas onWrapperRefresh only
        // refreshes the main page in place.
        getMainActivity().refreshVoicePage();
    }

    @Override
    public AppCompatActivity getHostActivity() {
        return activity;
    }

    @Override
    public void onViewDidAppear() {
        logger.debug("onDiscoverFragment onViewDidAppear");
        // When the floating window holds a random chat, returning to the tab resets the helper and
        // lets the main activity restore that chat instead of notifying the main page.
        if (FloatVoiceHelper.Type.RANDOM_CHAT == FloatVoiceHelper.getInstance().getVoiceType()) {
            FloatVoiceHelper.getInstance().reset();
            getMainActivity().restoreVoiceChat(false, true, false, 0L);
            return;
        }

        if (handler == null) {
            return;
        }
        // The runnable runs 100 ms later and checks the activity and the main page again, because
        // either may be gone or hidden by then.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (ActivityUtil.isActivityDestroyed(getMainActivity())) {
                    return;
                }
                if (voiceMainFragment != null && voiceMainFragment.isVisible()) {
                    voiceMainFragment.onViewDidAppear();
                    notifyMainShown();
                }
            }
        }, 100);
    }

    public boolean isMainShowingPage() {
        // False when the main page has not been created yet or was released in onDestroy.
        return voiceMainFragment != null && voiceMainFragment.isShowingPage();
    }

    @Override
    public void onViewDidDisappear() {
        logger.debug("onDiscoverFragment onViewDidDisappear");
        // A random chat kept in the floating window is left running, and the main page is not told
        // that it was hidden.
        if (FloatVoiceHelper.Type.RANDOM_CHAT == FloatVoiceHelper.getInstance().getVoiceType()) {
            return;
        }
        // The hidden notice goes out at once, while onViewDidDisappear reaches the main page only
        // after the delay below.
        notifyMainHidden();
        if (handler == null) {
            return;
        }
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (ActivityUtil.isActivityDestroyed(getMainActivity())) {
                    return;
                }
                if (voiceMainFragment != null && voiceMainFragment.isVisible()) {
                    voiceMainFragment.onViewDidDisappear();
                }
            }
        }, 100);

    }

    public void attachActivity(AppCompatActivity activity) {
        this.activity = activity;
        this.hasActivity = true;
        // The main page may not exist yet (before onCreate) or may already be released (after
        // onDestroy); in both cases it gets no activity from here.
        if (voiceMainFragment != null) {
            voiceMainFragment.attachActivity(activity);
        }
    }

    public void detachActivity() {
        this.hasActivity = false;
        this.activity = null;
        if (voiceMainFragment != null) {
            voiceMainFragment.detachActivity();
        }
    }

    public DiscoverFragment getDiscoverFragment() {
        return discoverFragment;
    }

    public void dismissPcgVideoCall() {
        // The overlays exist only after onCreateView has inflated them; before that, every show
        // and dismiss call on them returns without doing anything.
        if (pcgVideoCallReceiveView == null) {
            return;
        }
        pcgVideoCallReceiveView.hide();
    }

    public void hidePermissionContent() {
        mPermissionContent.setVisibility(View.GONE);
    }

    public void dismissVideoCall() {
        if (videoCallReceiveView == null) {
            return;
        }
        videoCallReceiveView.hide();
    }

    public void dismissVoiceCall() {
        if (voiceCallReceiveView == null) {
            return;
        }
        voiceCallReceiveView.hide();
    }

    public void showPcgVideoCall(CombinedConversationWrapper combinedConversationWrapper, String conversationId, String matchId, String roomId) {
        if (pcgVideoCallReceiveView == null) {
            return;
        }
        // matchId is not passed to this overlay, and its last argument is null.
        pcgVideoCallReceiveView.bindConversation(combinedConversationWrapper, conversationId, roomId, null);
        pcgVideoCallReceiveView.show();
    }

    public void showVideoCall(CombinedConversationWrapper combinedConversationWrapper, String conversationId, String matchId, String roomId) {
        if (videoCallReceiveView == null) {
            return;
        }
        videoCallReceiveView.setConversation(combinedConversationWrapper, conversationId, matchId, roomId);
        videoCallReceiveView.show();
    }

    public void showVoiceCall(CombinedConversationWrapper combinedConversationWrapper, String conversationId, String matchId, String roomId) {
        if (voiceCallReceiveView == null) {
            return;
        }
        voiceCallReceiveView.bind(combinedConversationWrapper, conversationId, matchId, roomId);
        voiceCallReceiveView.show();
    }

    public void resetViewPagerScroll() {
        // Only the pager's scroll offset is reset; the current item stays the same.
        mViewPager.setScrollY(0);
    }

    public void resetMainFragment() {
        if (voiceMainFragment != null) {
            voiceMainFragment.resetState();
        }
    }

    public void setDiscoverFragment(DiscoverFragment discoverFragment) {
        this.discoverFragment = discoverFragment;

    }

    public void setMicEnabled(boolean micEnabled) {
        this.micEnabled = micEnabled;
        // The main activity is told of every call, including one that sets the same value again.
        getMainActivity().onMicEnableChanged(micEnabled);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Tracing hooks mark the start and end of this setup.
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
        // Order matters here: the main page gets the presenter and the activity before
        // presenter.attachView pairs them. Both pages must also exist before onCreateView hands
        // them to the pager adapter.
        presenter = new VoicePresenter();
        voiceMaskFragment = new VoiceMaskFragment();
        voiceMaskFragment.setVoiceFragment(this);
        voiceMainFragment = new VoiceMainFragment();
        voiceMainFragment.setVoiceFragment(this);
        voiceMainFragment.setPresenter(presenter);
        voiceMainFragment.setWrapperView(this);
        voiceMainFragment.setAgoraActivity(getMainActivity());
        presenter.attachView(voiceMainFragment, getMainActivity());
        // A Handler built without a looper uses the looper of the thread running onCreate, so the
        // delayed runnables run on that thread.
        handler = new Handler();
        NBSFragmentSession.fragmentOnCreateEnd( getClass().getName());
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Applies a swipe state that setInCallMode may have stored before the pager was bound.
        mViewPager.setEnableSwipe(swipeEnabled);
        // The page outlives its activity (FloatVoiceHelper keeps it): a later main screen does not restore the old pages.
        mViewPager.setSaveFromParentEnabled(false);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin( getClass().getName(),"com.quasaza.chacha.app.mvp.voice.fragment.VoiceFragment", container );
        logger.debug("onCreateView");
        View contentView = inflater.inflate(R.layout.fragment_voice, container, false);
        ButterKnife.bind(this, contentView);
        // The adapter uses the child fragment manager, so the two pages belong to this fragment
        // and not to the activity.
        pagerAdapter = new VoiceVerticalViewPagerAdapter(getChildFragmentManager(), voiceMainFragment, voiceMaskFragment);
        mViewPager.setAdapter(pagerAdapter);
        VoiceVerticalViewPagerListener mVerticalViewPagerListener = new VoiceVerticalViewPagerListener(mViewPager);
        mViewPager.setOnPageChangeListener(mVerticalViewPagerListener);

        // Each stub is inflated right away, so all three overlays exist from here on even if no
        // call ever arrives.
        ViewStub videoCallView = contentView.findViewById(R.id.vs_video_call_receive);
        View videoCallViewContent = videoCallView.inflate();
        videoCallReceiveView = new VideoCallReceiveView(videoCallViewContent);
        videoCallReceiveView.setListener(new VoiceVideoCallReceiveViewListener(presenter));

        ViewStub pcgVideoCallView = contentView.findViewById(R.id.vs_pcg_video_call_receive);
        View pcgVideoCallViewContent = pcgVideoCallView.inflate();
        // The pcg overlay is the only one that also receives the status bar height.
        pcgVideoCallReceiveView = new PcgVideoCallReceiveView(pcgVideoCallViewContent, getStatusBarHeight());
        pcgVideoCallReceiveView.setListener(new VoicePcgVideoCallReceiveViewListener(presenter));

        ViewStub voiceCallViewStub = contentView.findViewById(R.id.vs_voice_call_receive);
        View voiceCallView = voiceCallViewStub.inflate();
        voiceCallReceiveView = new VoiceCallReceiveView(voiceCallView);
        voiceCallReceiveView.setListener(new VoiceCallReceiveViewListener(presenter));
        NBSFragmentSession.fragmentOnCreateViewEnd( getClass().getName(),"com.quasaza.chacha.app.mvp.voice.fragment.VoiceFragment");
        return contentView;
    }

    @Override
    public void onDestroy() {
        // The pages are released so that the delayed runnables, which check the main page for
        // null, leave it alone once this fragment is destroyed.
        voiceMainFragment = null;
        voiceMaskFragment = null;
        presenter = null;
        super.onDestroy();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        logger.debug("onHiddenChanged :{}", hidden);
        // Hiding this fragment among the activity's fragments counts as the page disappearing, and
        // showing it counts as appearing.
        super.onHiddenChanged(hidden);
        if (!hidden) {
            onViewDidAppear();
        } else {
            onViewDidDisappear();
        }
    }

    @OnClick
    public void onMicEnableClick() {
        // The click is wired to iv_mic_enable by VoiceFragment_ViewBinding; the actual change is
        // left to the main activity, and nothing happens without one.
        if (getMainActivity() != null) {
            getMainActivity().requestMicEnable();
        }
    }

    public void setSwipeEnabled(boolean swipeEnabled) {
        this.swipeEnabled = swipeEnabled;
        // This needs the bound pager; setInCallMode stores only the field when the pager is not
        // bound yet.
        mViewPager.setEnableSwipe(swipeEnabled);
    }

    public void showPermissionContent() {
        mPermissionContent.setVisibility(View.VISIBLE);
    }

    public void notifyMainShown() {
        voiceMainFragment.onMainShown();
    }

    public void notifyMainHidden() {
        if (voiceMainFragment != null) {
            voiceMainFragment.onMainHidden();
        }
    }

    /**
     * A start asked for from outside (a deep link's auto start): the main page starts matching
     * now if it shows, or once it does.
     */
    public void startMatchWhenReady() {
        if (voiceMainFragment != null) {
            voiceMainFragment.startMatchWhenReady();
        }
    }

    public void onWrapperRefresh() {
        if (voiceMainFragment != null) {
            voiceMainFragment.refresh();
        }
    }

    /**
     * The idle page offers the start prompt together with the mic switch; while a match runs the
     * switch is hidden, so the mic is not changed mid-match from here.
     */
    public void setStartButtonVisible(boolean visible) {
        View view = getView();
        // There is no view before onCreateView or after the view is destroyed; the call is then
        // dropped, not kept for later.
        if (view == null) {
            return;
        }
        View micEnable = view.findViewById(R.id.iv_mic_enable);
        if (micEnable != null) {
            micEnable.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * During a call the main page can be swiped away to the mask page, which leaves the room;
     * outside a call the pager stays on the main page.
     */
    public void setInCallMode(boolean inCall) {
        // With no pager yet, only the field is set, and onViewCreated applies it later.
        if (mViewPager == null) {
            swipeEnabled = inCall;
            return;
        }
        setSwipeEnabled(inCall);
    }

    /**
     * The main page was swiped out: it no longer counts as the page shown.
     */
    public void onScrollOut() {
        notifyMainHidden();
    }

    /**
     * The match is over: the pager returns from the mask page to the main page.
     */
    public void onMatchLeft() {
        if (mViewPager != null) {
            // For example, from item 1 the pager moves to item 0; at item 0 it stays where it is.
            scrollToPreviousPage();
        }
    }

    /**
     * The voice page as the host activity's tabs see it.
     */
    public TabController getTabController() {
        return tabController;
    }

    /**
     * The host the voice page reports its call mode to; the same tab strip.
     */
    public TabController getHostFragment() {
        return tabController;
    }

    @Override
    public void minimize() {
        // The chat goes on in the floating window while the app shows its discover page.
        Intent intent = new Intent(getContext(), MainActivity.class);
        intent.putExtra("TARGET", "GO_TO_DISCOVER");
        startActivity(intent);
    }

    /**
     * Created together with the fragment; as an inner class it reads this fragment's handler,
     * activity and visible hint.
     */
    private final TabController tabController = new TabController();

    /**
     * The main activity's tab strip seen from the voice page: it is hidden while the page matches
     * or calls, and shown again once the page is idle.
     */
    public class TabController {
        public boolean isSelected() {
            // The tab counts as selected only when the activity is ready and this fragment's
            // user-visible hint is set, and showTabs acts only then.
            return getMainActivity() != null && getMainActivity().isReady() && getUserVisibleHint();
        }

        public boolean isReady() {
            return getMainActivity() != null && getMainActivity().isReady();
        }

        /**
         * While matching, the tab strip hides after delay ms (animate is kept for the strip's own
         * transition).
         */
        public void setMatching(boolean matching, boolean animate, int delay) {
            logger.debug("setMatching matching:{} animate:{} delay:{}", matching, animate, delay);
            // Only matching and delay reach showTabs: a true matching hides the strip and false
            // shows it. The int delay is widened to long.
            showTabs(!matching, delay);
        }

        /**
         * showTabs false hides the strip for a match or call; true shows it again after delay ms.
         */
        public void updateCallMode(boolean showTabs, boolean voiceOnly, boolean autoCall, long delay) {
            logger.debug("updateCallMode showTabs:{} voiceOnly:{} auto:{} delay:{}", showTabs, voiceOnly, autoCall, delay);
            // voiceOnly and autoCall only go to the log.
            showTabs(showTabs, delay);
        }

        private void showTabs(final boolean show, long delay) {
            if (handler == null) {
                return;
            }
            // The activity, its state and the selected check are read when the runnable runs, not
            // when it is posted, so if the tab is left during the delay the strip stays as it was.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    MainActivity mainActivity = getMainActivity();
                    if (mainActivity == null || ActivityUtil.isActivityDestroyed(mainActivity) || !isSelected()) {
                        return;
                    }
                    mainActivity.showPageIndicator(VoiceFragment.this, show);
                }
            }, Math.max(0L, delay));
        }
    }

    /**
     * Synchronized on this fragment; it steps the pager back by one item.
     */
    public synchronized void scrollToPreviousPage() {
        int currentPage = mViewPager.getCurrentItem();
        // Item 0 is the first page, so there is nothing before it.
        if (currentPage == 0) {
            return;
        }
        mViewPager.setCurrentItem(currentPage - 1);
    }


    @Override
    public void onPause() {
        // Tracing hooks wrap the superclass call in each of the lifecycle methods below.
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), this);
        super.onPause();
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin( getClass().getName(),"com.quasaza.chacha.app.mvp.voice.fragment.VoiceFragment" );
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd( getClass().getName(),"com.quasaza.chacha.app.mvp.voice.fragment.VoiceFragment");
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted( getClass().getName(),"com.quasaza.chacha.app.mvp.voice.fragment.VoiceFragment", this);
        super.onStart();
        NBSFragmentSession.fragmentStartEnd( getClass().getName(),"com.quasaza.chacha.app.mvp.voice.fragment.VoiceFragment" );
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        NBSFragmentSession.setUserVisibleHint( isVisibleToUser, getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
    }
}
