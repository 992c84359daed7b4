package com.quasaza.chacha.app.mvp.common;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.quasaza.chacha.R;
import com.quasaza.chacha.app.callback.BaseGetObjectCallback;
import com.quasaza.chacha.app.callback.GetCurrentUser;
import com.quasaza.chacha.app.data.AppConfigInformation;
import com.quasaza.chacha.app.data.NearbyCardUser;
import com.quasaza.chacha.app.data.OldMatchUser;
import com.quasaza.chacha.app.data.OldUser;
import com.quasaza.chacha.app.helper.AppInformationHelper;
import com.quasaza.chacha.app.helper.ConversationMessageHelper;
import com.quasaza.chacha.app.helper.CurrentUserHelper;
import com.quasaza.chacha.app.modules.carddiscover.fragment.DiscoverSwipFragment;
import com.quasaza.chacha.app.modules.staggeredcard.data.UserInfo;
import com.quasaza.chacha.app.mvp.chat.ChatFragment;
import com.quasaza.chacha.app.mvp.discover.fragment.DiscoverFragment;
import com.quasaza.chacha.app.mvp.me.MeFragment;
import com.quasaza.chacha.app.mvp.pcgwall.PcgWallContainerFragment;
import com.quasaza.chacha.app.proxy.RoomConfigProxy;
import com.quasaza.chacha.app.mvp.recommand.forgirl.item.ItemFragment;
import com.quasaza.chacha.app.mvp.textmatch.fragment.TextMatchFragment;
import com.quasaza.chacha.app.mvp.voice.fragment.VoiceFragment;
import com.quasaza.chacha.app.mvp.voice.min.FloatVoiceHelper;
import com.quasaza.chacha.app.util.ActivityUtil;
import com.quasaza.chacha.app.util.ApiEndpointClient;
import com.quasaza.chacha.app.util.GsonConverter;
import com.quasaza.chacha.app.util.PermissionUtil;
import com.quasaza.chacha.app.util.ToastUtils;
import com.quasaza.chacha.app.view.HorizontalNoScrollAnimViewPager;
import com.quasaza.chacha.app.widget.card.CardFactory;
import com.quasaza.chacha.app.widget.card.PreviewCardViewHolder;
import com.quasaza.chacha.app.widget.dialog.LoggedOtherDeviceDialog;
import com.google.android.material.badge.BadgeDrawable;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The main screen: the tab pages (video discover, voice, text match, swipe, wall, chat, me) on a
 * pager that does not swipe, with one tab strip in four looks (plain, transparent over the
 * camera, black, blue) of which the page in front picks one. Extras: TARGET ("GO_TO_...") picks
 * the page, AUTO_START asks it to start matching at once.
 */
public class MainActivity extends BaseAgoraActivity {
    private static final Logger LOGGER = LoggerFactory.getLogger(MainActivity.class);

    private static final String EXTRA_TARGET = "TARGET";
    private static final String EXTRA_AUTO_START = "AUTO_START";
    private static final String ITEM_FRAG_TAG = "ITEM_FRAG_TAG";

    HorizontalNoScrollAnimViewPager mViewPager;
    TabLayout mIndicator;
    View mTransIndicatorBkg;
    TabLayout mTransIndicator;
    TabLayout mBlackIndicator;
    FrameLayout mIndicatorWrapper;
    View mSeperateLine;
    TabLayout mBlueIndicator;

    private final List<Tab> tabs = new ArrayList<>();
    private MainPagerAdapter pagerAdapter;
    private int currentPosition = -1;
    private boolean ready;
    private boolean micEnabled = true;
    private FrameLayout profileCardContainer;

    private DiscoverFragment discoverFragment;
    private VoiceFragment voiceFragment;
    private TextMatchFragment textMatchFragment;
    private DiscoverSwipFragment swipFragment;
    private PcgWallContainerFragment wallFragment;

    /**
     * One page of the pager: its fragment, its title and the TARGET values that open it.
     */
    private static final class Tab {
        final AbstractMainFragment fragment;
        final int title;
        final String[] targets;

        Tab(AbstractMainFragment fragment, int title, String... targets) {
            this.fragment = fragment;
            this.title = title;
            this.targets = targets;
        }

        boolean opens(String target) {
            for (String t : targets) {
                if (t.equals(target)) return true;
            }
            return false;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The pages are built from the live user and config, so a restored instance (whose pages
        // would come back without their host) is not shown; the app starts again instead.
        if (savedInstanceState != null) {
            finish();
            ActivityUtil.restartApp();
            return;
        }
        setContentView(R.layout.act_main);
        ButterKnife.bind(this);
        mViewPager.setEnableSwipe(false);

        CurrentUserHelper.getInstance().get(new GetCurrentUser() {
            @Override
            public void onFetched(OldUser user) {
                RoomConfigProxy.INSTANCE.initConfig();
                AppInformationHelper.getInstance().getAppConfigInformation(new BaseGetObjectCallback<AppConfigInformation>() {
                    @Override
                    public void onFetched(AppConfigInformation config) {
                        setupTabs(config);
                    }

                    @Override
                    public void onError(String reason) {
                        // Without config the optional swipe page stays out and the boot page is
                        // discover.
                        setupTabs(null);
                    }
                });
            }

            @Override
            public void onError() {
                setupTabs(null);
            }

            @Override
            public void onNeedLogin() {
                if (ActivityUtil.isActivityUnavailable(MainActivity.this)) {
                    return;
                }
                ActivityUtil.startLoginClearTask(MainActivity.this);
                finish();
            }
        });
    }

    private void setupTabs(@Nullable AppConfigInformation config) {
        if (ActivityUtil.isActivityUnavailable(this) || ready) {
            return;
        }
        discoverFragment = new DiscoverFragment();
        voiceFragment = FloatVoiceHelper.getInstance().getVoiceFragment();
        textMatchFragment = new TextMatchFragment();
        wallFragment = new PcgWallContainerFragment();
        tabs.add(new Tab(discoverFragment, R.string.main_tab_discover,
                "GO_TO_DISCOVER", "GO_TO_VIDEO", "GO_TO_VIDEO_GENDER", "GO_TO_VIDEO_GENDER_WITH_OTHER"));
        tabs.add(new Tab(voiceFragment, R.string.main_tab_voice, "GO_TO_VOICE"));
        tabs.add(new Tab(textMatchFragment, R.string.main_tab_text_match, "GO_TO_TEXT_MATCH", "GO_TO_FIND"));
        if (config != null && config.isEnableSwapTab()) {
            swipFragment = new DiscoverSwipFragment();
            tabs.add(new Tab(swipFragment, R.string.main_tab_swipe, "GO_TO_SWAP"));
        }
        tabs.add(new Tab(wallFragment, R.string.main_tab_wall, "GO_TO_WATERFALL"));
        tabs.add(new Tab(new ChatFragment(), R.string.main_tab_chat, "GO_TO_CHAT"));
        tabs.add(new Tab(new MeFragment(), R.string.main_tab_me, "GO_TO_ME"));
        for (Tab tab : tabs) {
            tab.fragment.setMainActivity(this);
        }

        pagerAdapter = new MainPagerAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(pagerAdapter);
        // Every page stays alive, so a page keeps its state (a match, a list) while another is shown.
        mViewPager.setOffscreenPageLimit(tabs.size());
        for (TabLayout indicator : indicators()) {
            indicator.setupWithViewPager(mViewPager);
        }
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                onTabSelected(position);
            }
        });
        ready = true;

        String target = getIntent().getStringExtra(EXTRA_TARGET);
        if (TextUtils.isEmpty(target) && config != null) {
            target = bootTarget(config);
        }
        onTabSelected(0);
        openTarget(target, getIntent().getBooleanExtra(EXTRA_AUTO_START, false));
    }

    /**
     * The page the server's config boots on when no TARGET was given.
     */
    private String bootTarget(AppConfigInformation config) {
        if (config.enableMainSwipe() && swipFragment != null) return "GO_TO_SWAP";
        if (config.isBootPcgWall()) return "GO_TO_WATERFALL";
        if (config.isBootChat()) return "GO_TO_CHAT";
        return null;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        if (ready) {
            openTarget(intent.getStringExtra(EXTRA_TARGET), intent.getBooleanExtra(EXTRA_AUTO_START, false));
        }
    }

    /**
     * Shows the page the target names and hands the target to it; an unknown or empty target
     * leaves the current page.
     */
    private void openTarget(@Nullable String target, boolean autoStart) {
        if (TextUtils.isEmpty(target)) {
            return;
        }
        LOGGER.debug("openTarget {} auto:{}", target, autoStart);
        for (int i = 0; i < tabs.size(); i++) {
            Tab tab = tabs.get(i);
            if (!tab.opens(target)) continue;
            if (tab.fragment == discoverFragment) {
                discoverFragment.setPendingTarget(target, autoStart);
            } else if (tab.fragment == textMatchFragment) {
                // The page reads a pending action when it resumes; one already resumed starts now.
                if (!textMatchFragment.isResumed()) {
                    textMatchFragment.setPendingAction(target, autoStart);
                } else if (autoStart) {
                    textMatchFragment.goToTextMatch();
                }
            } else if (tab.fragment == swipFragment) {
                swipFragment.setSwipeSource("deeplink");
            } else if (tab.fragment == voiceFragment && autoStart) {
                // The voice page runs it once it shows with the call permissions.
                setPendingAction(voiceFragment::startMatchWhenReady);
            }
            mViewPager.setCurrentItem(i);
            return;
        }
    }

    private void onTabSelected(int position) {
        if (position == currentPosition || position < 0 || position >= tabs.size()) {
            return;
        }
        currentPosition = position;
        AbstractMainFragment fragment = tabs.get(position).fragment;
        // The video and voice pages run over the camera or a dark room: the strip turns
        // transparent there. The discover page sets its own look again once it has appeared.
        boolean overMedia = fragment == discoverFragment || fragment == voiceFragment;
        showPageIndicator(true, overMedia, false, false, position);
    }

    private TabLayout[] indicators() {
        return new TabLayout[]{mIndicator, mTransIndicator, mBlackIndicator, mBlueIndicator};
    }

    /**
     * Shows the tab strip (or hides it, e.g. while a match runs full screen) in one of its looks:
     * transparent, black or blue, else the plain strip with its separator line; position is the
     * tab the strip marks.
     */
    public void showPageIndicator(boolean show, boolean trans, boolean black, boolean blue, int position) {
        if (mIndicatorWrapper == null) {
            return;
        }
        mIndicatorWrapper.setVisibility(show ? View.VISIBLE : View.GONE);
        boolean plain = !trans && !black && !blue;
        mIndicator.setVisibility(plain ? View.VISIBLE : View.GONE);
        mSeperateLine.setVisibility(plain ? View.VISIBLE : View.GONE);
        mTransIndicator.setVisibility(trans ? View.VISIBLE : View.GONE);
        mTransIndicatorBkg.setVisibility(trans ? View.VISIBLE : View.GONE);
        mBlackIndicator.setVisibility(black && !trans ? View.VISIBLE : View.GONE);
        mBlueIndicator.setVisibility(blue && !trans && !black ? View.VISIBLE : View.GONE);
        for (TabLayout indicator : indicators()) {
            TabLayout.Tab tab = indicator.getTabAt(position);
            if (tab != null && !tab.isSelected()) {
                tab.select();
            }
        }
    }

    /**
     * A page hides the tab strip while it matches or calls and shows it again when idle; the
     * video and voice pages keep the transparent look.
     */
    public void showPageIndicator(AbstractMainFragment page, boolean show) {
        showPageIndicator(show, page == discoverFragment || page == voiceFragment, false, false, indexOf(page));
    }

    private int indexOf(@Nullable AbstractMainFragment fragment) {
        for (int i = 0; i < tabs.size(); i++) {
            if (tabs.get(i).fragment == fragment) return i;
        }
        return -1;
    }

    private boolean isSelected(@Nullable AbstractMainFragment fragment) {
        return fragment != null && ready && mViewPager.getCurrentItem() == indexOf(fragment);
    }

    public boolean isDiscoverTabSelected() {
        return isSelected(discoverFragment);
    }

    public boolean isPcgWallTabSelected() {
        return isSelected(wallFragment);
    }

    /**
     * True once the pages are built and while the screen is not closing.
     */
    public boolean isReady() {
        return ready && !ActivityUtil.isActivityUnavailable(this);
    }

    /**
     * A warm-start splash may cover this screen only while it is ready and shows no profile on
     * top of its page.
     */
    public boolean canGoBack() {
        return isReady() && getSupportFragmentManager().getBackStackEntryCount() == 0
                && (profileCardContainer == null || profileCardContainer.getChildCount() == 0);
    }

    public boolean isPermissionGranted() {
        return hasCallPermissions();
    }

    public void showToast(String msg) {
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        ToastUtils.showShort(msg);
    }

    /**
     * Camera or microphone was refused for good: only the system settings can grant it now.
     */
    public void showPermissionDeniedDialog() {
        if (ActivityUtil.isActivityUnavailable(this)) {
            return;
        }
        new AlertDialog.Builder(this)
                .setMessage(R.string.text_open_camera_microphone_permission)
                .setNegativeButton(R.string.chat_request_permission_cancel, null)
                .setPositiveButton(R.string.access_btn_settings, (dialog, which) -> ActivityUtil.openAppSettings(this))
                .show();
    }

    public void refreshVoicePage() {
        if (voiceFragment != null && voiceFragment.isAdded()) {
            voiceFragment.onWrapperRefresh();
        }
    }

    /**
     * Back from the floating voice window: the voice page comes to the front, where its random
     * chat goes on.
     */
    public void restoreVoiceChat(boolean autoStart, boolean fromFloat, boolean isPcg, long duration) {
        LOGGER.debug("restoreVoiceChat auto:{} float:{} pcg:{} duration:{}", autoStart, fromFloat, isPcg, duration);
        int index = indexOf(voiceFragment);
        if (index >= 0 && mViewPager.getCurrentItem() != index) {
            mViewPager.setCurrentItem(index);
        }
    }

    public void onMicEnableChanged(boolean enabled) {
        micEnabled = enabled;
    }

    /**
     * The voice page's mic button: without the microphone permission it is asked for, else the
     * mic is switched.
     */
    public void requestMicEnable() {
        if (!PermissionUtil.hasAudioPermission()) {
            requestMicrophonePermission();
            return;
        }
        if (voiceFragment != null) {
            voiceFragment.setMicEnabled(!micEnabled);
        }
    }

    /**
     * Red tip on a tab: the number of unread chat messages.
     */
    public void updateUnreadTip(int position) {
        ConversationMessageHelper.getInstance().getConversationMessageTotalUnreadCount(new BaseGetObjectCallback<Integer>() {
            @Override
            public void onFetched(Integer count) {
                runOnUiThread(() -> showUnreadTip(position, count == null ? 0 : count));
            }

            @Override
            public void onError(String reason) {
                LOGGER.warn("unread count failed: {}", reason);
            }
        });
    }

    private void showUnreadTip(int position, int count) {
        if (ActivityUtil.isActivityUnavailable(this) || !ready) {
            return;
        }
        for (TabLayout indicator : indicators()) {
            TabLayout.Tab tab = indicator.getTabAt(position);
            if (tab == null) continue;
            if (count > 0) {
                BadgeDrawable badge = tab.getOrCreateBadge();
                badge.setNumber(count);
            } else {
                tab.removeBadge();
            }
        }
    }

    /**
     * A banner's link: app links ("holla://...") open their screen, others go through the same
     * link handling.
     */
    public void handleBannerTarget(String target) {
        if (TextUtils.isEmpty(target) || ActivityUtil.isActivityUnavailable(this)) {
            return;
        }
        ActivityUtil.handleLink(this, target);
    }

    /**
     * A wall user's card, over the page and on the back stack, so Back closes it.
     */
    public void showItemFragmentWithSource(UserInfo userInfo, boolean liked, boolean hasConversation, String source) {
        if (userInfo == null || ActivityUtil.isActivityUnavailable(this)) {
            return;
        }
        FragmentManager fm = getSupportFragmentManager();
        ItemFragment fragment = (ItemFragment) fm.findFragmentByTag(ITEM_FRAG_TAG);
        if (fragment != null && fragment.isAdded()) {
            LOGGER.error("item is added");
            return;
        }
        fragment = new ItemFragment();
        Bundle bundle = new Bundle();
        bundle.putString("USER_INFO_KEY", GsonConverter.toJson(userInfo));
        bundle.putBoolean("LIKED_KEY", liked);
        bundle.putBoolean("HAS_CONV_KEY", hasConversation);
        bundle.putString("VIDEO_CALL_SOURCE", source);
        fragment.setArguments(bundle);
        fm.beginTransaction()
                .add(android.R.id.content, fragment, ITEM_FRAG_TAG)
                .addToBackStack(null)
                .commit();
    }

    /**
     * A friend's profile card over the main screen; rewind lets the card be swiped back.
     */
    public void showUserProfile(NearbyCardUser user, boolean rewindEnabled) {
        if (user == null || ActivityUtil.isActivityUnavailable(this)) {
            return;
        }
        if (profileCardContainer == null) {
            profileCardContainer = new FrameLayout(this);
            ((ViewGroup) findViewById(android.R.id.content)).addView(profileCardContainer,
                    new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        profileCardContainer.removeAllViews();
        CardFactory.show(this, profileCardContainer, user, new PreviewCardViewHolder.PreviewCardCallbackAdapter() {
            @Override
            public void onCardDismiss(boolean isLeft, NearbyCardUser cardUser) {
                super.onCardDismiss(isLeft, cardUser);
                profileCardContainer.removeAllViews();
            }

            @Override
            public void onChatClick(NearbyCardUser cardUser) {
                if (ActivityUtil.isActivityUnavailable(MainActivity.this) || cardUser == null) {
                    return;
                }
                OldMatchUser matchUser = cardUser.convertMatchUser();
                matchUser.setVideoCallSource("profile_flow");
                ActivityUtil.startVideoCallForMatch(MainActivity.this, matchUser, null);
            }

            @Override
            public void onGiftWallClick() {
                ActivityUtil.startGiftWallActivity(user);
            }

            @Override
            public FragmentManager getFragmentManager() {
                return getSupportFragmentManager();
            }
        }, false, true, true, false, rewindEnabled, true, false);
    }

    @Override
    public void onBackPressed() {
        if (profileCardContainer != null && profileCardContainer.getChildCount() > 0) {
            profileCardContainer.removeAllViews();
            return;
        }
        if (getSupportFragmentManager().getBackStackEntryCount() > 0 || !ready) {
            super.onBackPressed();
            return;
        }
        tabs.get(mViewPager.getCurrentItem()).fragment.onBackPressed();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Nothing is kept: the screen is never restored with pages that lost their host.
        outState.clear();
    }

    private class MainPagerAdapter extends FragmentPagerAdapter {
        MainPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return tabs.size();
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            return tabs.get(position).fragment;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return getString(tabs.get(position).title);
        }
    }

    /**
     * Base of the left panel's pages.
     */
    public static class BaseFragment extends com.quasaza.chacha.app.mvp.common.BaseFragment {
        public FragmentActivity getHostActivity() {
            return getActivity();
        }
    }

    /**
     * Base of the main pages. A page "appears" (showLoggedOtherDeviceIfNeeded, then
     * onViewDidAppear) when it is both resumed and the page in front, and "hides" (onUserHidden,
     * then onViewDidDisappear) when either stops being true.
     */
    public static abstract class AbstractMainFragment extends com.quasaza.chacha.app.mvp.common.BaseFragment {
        private MainActivity mainActivity;
        private boolean resumed;
        private boolean userVisible;

        public MainActivity getMainActivity() {
            return mainActivity;
        }

        public void setMainActivity(MainActivity mainActivity) {
            this.mainActivity = mainActivity;
        }

        public boolean isViewResumed() {
            return resumed;
        }

        public boolean isUserVisible() {
            return userVisible;
        }

        @Override
        public void onResume() {
            super.onResume();
            LOGGER.debug("AbstractMainFragment onResume {} {} {}", resumed, userVisible, this);
            resumed = true;
            if (userVisible) {
                showLoggedOtherDeviceIfNeeded();
            }
        }

        @Override
        public void onPause() {
            if (resumed && userVisible) {
                onUserHidden();
            }
            resumed = false;
            super.onPause();
        }

        @Override
        public void setUserVisibleHint(boolean isVisibleToUser) {
            LOGGER.debug("AbstractMainFragment setUserVisibleHint {}", isVisibleToUser);
            super.setUserVisibleHint(isVisibleToUser);
            boolean wasVisible = userVisible;
            userVisible = isVisibleToUser;
            // Before the first resume the hint is only recorded; onResume then makes the page
            // appear.
            if (resumed && wasVisible != isVisibleToUser) {
                if (isVisibleToUser) {
                    showLoggedOtherDeviceIfNeeded();
                } else {
                    onUserHidden();
                }
            }
        }

        /**
         * The page came to the front. If the session was taken over by a login on another device
         * while no screen could say so, the notice is shown now.
         */
        public void showLoggedOtherDeviceIfNeeded() {
            FragmentActivity activity = getActivity();
            if (activity != null && !activity.isFinishing() && ApiEndpointClient.consumeLoggedOtherDevice()) {
                new LoggedOtherDeviceDialog(activity).show();
            }
            onViewDidAppear();
        }

        /**
         * The page left the front (another page, another screen, or the app went away).
         */
        public void onUserHidden() {
            onViewDidDisappear();
        }

        public void onViewDidAppear() {
        }

        public void onViewDidDisappear() {
        }

        /**
         * Back on a page that has nothing of its own to close leaves the main screen.
         */
        public void onBackPressed() {
            if (mainActivity != null) {
                mainActivity.finish();
            }
        }
    }
}
