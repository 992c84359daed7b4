/*
 * Hosts the chat screen as two tabs in a pager that cannot be swiped: a conversation list and a
 * new-friends list, each a child fragment sharing one ChatPresenter created in onCreateView. The
 * presenter reports back through the ChatContract.View methods here, which mostly forward the data
 * to the child fragment that owns it. currentTab, written by updateTabStyles, decides whether
 * showing the screen or switching tabs reloads the new-friends list. Showing the screen starts the
 * presenter's appear cycle and a timer. Hiding it reports the elapsed time, clears swipe and ad
 * state in the children and returns the pager to the first tab.
 */
package com.quasaza.chacha.app.mvp.chat;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.quasaza.chacha.R;
import com.quasaza.chacha.app.data.CombinedConversationWrapper;
import com.quasaza.chacha.app.data.Conversation;
import com.quasaza.chacha.app.data.OldMatchUser;
import com.quasaza.chacha.app.data.OldUser;
import com.quasaza.chacha.app.helper.InterstitialADHelper;
import com.quasaza.chacha.app.mvp.chat.adapter.ChatTabPagerAdapter;
import com.quasaza.chacha.app.mvp.chat.helper.ChatDialogHelper;
import com.quasaza.chacha.app.mvp.chat.helper.ChatViewHelper;
import com.quasaza.chacha.app.mvp.common.MainActivity;
import com.quasaza.chacha.app.mvp.search.ChatSearchActivity;
import com.quasaza.chacha.app.util.ActivityUtil;
import com.quasaza.chacha.app.util.DoubleClickUtil;
import com.quasaza.chacha.app.util.ResourceUtil;
import com.quasaza.chacha.app.util.SpannableUtil;
import com.quasaza.chacha.app.util.TimeUtil;
import com.quasaza.chacha.app.util.statistics.StatisticUtils;
import com.quasaza.chacha.databinding.FragChatBinding;
import com.google.android.material.tabs.TabLayout;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@NBSInstrumented
public class ChatFragment extends MainActivity.AbstractMainFragment implements ChatContract.View {
    private static final Logger logger = LoggerFactory.getLogger(ChatFragment.class);
    private FragChatBinding binding;
    /**
     * Index of the selected tab: 0 for conversations, 1 for new friends. Only updateTabStyles
     * writes it.
     */
    private int currentTab;

    /**
     * True from a show hook that runs with a created view until the next onUserHidden or
     * onDestroyView.
     */
    private boolean messageTabActive = false;
    private ChatPresenter presenter;
    private View rootView;
    private boolean stateSaved;
    private boolean viewCreated;
    private ChatDialogHelper dialogHelper;
    private ChatViewHelper viewHelper;
    private ConversationFragment conversationFragment;
    private NewFriendsFragment newFriendsFragment;

    /**
     * Time the screen was last shown, used for the duration sent on hide. It stays 0 until the
     * screen is first shown, which suppresses that event.
     */
    private long lastShownTime;

    private void setupTabs() {
        // The order here fixes the tab indices: 0 is conversations and 1 is new friends. Every
        // position check in this class relies on it.
        List<Fragment> fragments = new ArrayList<Fragment>(2) {{
            add(conversationFragment);
            add(newFriendsFragment);
        }};
        // With swiping off, the user changes pages by selecting a tab.
        binding.viewPager.setEnableSwipe(false);
        binding.viewPager.setAdapter(new ChatTabPagerAdapter(getChildFragmentManager(), fragments, null));
        binding.tabLayout.setupWithViewPager(binding.viewPager);
        for (int i = 0; i < fragments.size(); i++) {
            TabLayout.Tab tab = binding.tabLayout.getTabAt(i);
            if (tab != null) {
                // A custom view replaces the default tab label, and its title is chosen by
                // position below.
                tab.setCustomView(R.layout.tab_item_chat);
                TextView textView = tab.getCustomView().findViewById(R.id.tv_title);
                if (i == 0) {
                    textView.setText(R.string.message);
                } else {
                    textView.setText(R.string.new_matches);
                }
            }
        }
        // The page listener is attached only afterwards, so the initial selection is styled here
        // directly, which also sets currentTab to 0.
        updateTabStyles(0);
        binding.viewPager.setCurrentItem(0);
        binding.viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // This must run first because it sets currentTab, which reloadConversations
                // checks. In the other order, switching to tab 1 would not reload.
                updateTabStyles(position);
                if (position == 1) {
                    StatisticUtils.create("FRIENDS_TAB_CLICK").track();
                    reloadConversations();
                    if (conversationFragment != null) {
                        conversationFragment.refreshAds();
                    }
                } else {
                    if (newFriendsFragment != null) {
                        newFriendsFragment.clearAds();
                    }
                    if (conversationFragment != null && messageTabActive) {
                        conversationFragment.refreshAdState();
                    }
                }
            }
        });
    }

    private void reloadConversations() {
        // Loads only while the new-friends tab is selected. It runs both on a tab change and when
        // the screen is shown, and it also hides the red dot on that tab.
        if (currentTab == 1) {
            if (presenter != null) {
                presenter.loadNewFriends(false, true);
                setUnreadCount(0);
            }
        }
    }

    private void updateTabStyles(int position) {
        // binding is null before onCreateView, so there is nothing to style yet and currentTab
        // keeps its old value.
        if (binding == null) return;

        currentTab = position;

        for (int i = 0; i < binding.tabLayout.getTabCount(); i++) {
            // Tabs without a custom view have no title or indicator to restyle.
            if (binding.tabLayout.getTabAt(i) == null || binding.tabLayout.getTabAt(i).getCustomView() == null) {
                continue;
            }
            boolean selected = i == position;

            View tabView = binding.tabLayout.getTabAt(i).getCustomView();

            TextView textView = tabView.findViewById(R.id.tv_title);
            // The selected tab gets the bold font, the highlight colour and a visible indicator.
            // The other tabs get the light font, grey text and a hidden indicator.
            SpannableUtil.setViewFont(textView, selected ? R.font.opensans_bold : R.font.opensans_light);
            textView.setTextColor(ResourceUtil.getColor(selected ? R.color.color_ED368E : R.color.color_999999));

            View indicate = tabView.findViewById(R.id.v_indicate);
            indicate.setVisibility(selected ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void setUnreadCount(Integer unReadTotal) {
        if (binding == null) return;
        boolean showRedPoint;
        // For example, 3 shows the dot, while 0, a negative count or null hides it.
        if (unReadTotal != null && unReadTotal > 0) {
            showRedPoint = true;
        } else {
            showRedPoint = false;
        }
        // The red dot exists only on the new-friends tab, and it is skipped until that tab and its
        // custom view exist.
        if (binding.tabLayout.getTabAt(1) != null && binding.tabLayout.getTabAt(1).getCustomView() != null) {
            binding.tabLayout.getTabAt(1).getCustomView().findViewById(R.id.iv_indicate_red)
                    .setVisibility(showRedPoint ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onMatchUsersLoaded(List<OldMatchUser> optMatchedUsers, boolean isNeedRefresh, OldUser loginUser) {
        if (newFriendsFragment != null) {
            newFriendsFragment.onFriendsRefreshed(optMatchedUsers, isNeedRefresh, loginUser);
        }
    }

    @Override
    public boolean isMessageTabActive() {
        return messageTabActive;
    }

    @Override
    public void refreshNewFriends() {
        if (newFriendsFragment != null) {
            newFriendsFragment.checkLoadingDialog();
        }
    }

    @Override
    public void showConversations(List<Conversation> conversations) {
        if (conversationFragment != null) {
            conversationFragment.updateConversations(conversations);
        }
    }

    @Override
    public void onConversationsLoaded(OldUser loginUser, List<CombinedConversationWrapper> combinedConversationList) {
        logger.debug("normal getConversationListFinish result :{}", combinedConversationList.size());
        if (conversationFragment != null) {
            conversationFragment.onConversationListLoaded(combinedConversationList, loginUser);
        }
        // The main activity's dialog is dismissed even when there is no conversation fragment to
        // receive the list.
        getMainActivity().dismissDialog();
    }

    @Override
    public void updateConversation(CombinedConversationWrapper newFriendConversation) {
        if (conversationFragment != null) {
            conversationFragment.removeConversation(newFriendConversation);
        }
    }

    @Override
    public void onMoreMatchUsersLoaded(List<OldMatchUser> optMatchedUsers, boolean success, OldUser loginUser) {
        if (newFriendsFragment != null) {
            newFriendsFragment.onMoreFriendsLoaded(optMatchedUsers, success, loginUser);
        }
    }

    @Override
    public void showLoggedOtherDeviceIfNeeded() {
        // The super call runs first. The rest is the hook for the screen being shown, and it needs
        // both a created view and a live presenter, so it does nothing before onCreateView or
        // after onDestroy.
        super.showLoggedOtherDeviceIfNeeded();
        if (viewCreated && presenter != null) {
            StatisticUtils.create("MESSAGE_TAB_ENTER").track();
            presenter.onAppear();
            messageTabActive = true;
            getMainActivity().updateUnreadTip(4);
            // Starts the timer whose elapsed time onUserHidden reports.
            lastShownTime = TimeUtil.getCurrentTimeMillis();
            // Reloads new friends only if that tab was left selected.
            reloadConversations();
            InterstitialADHelper.getInstance().checkCommonSceneShow("msg_list");
        }
    }

    @Override
    public void onUserHidden() {
        // Cleared before the viewCreated check, so the flag is false even when no view was ever
        // made.
        messageTabActive = false;
        if (!viewCreated) {
            return;
        }
        presenter.onDisappear();
        // For example, shown at 1000 ms and hidden at 6000 ms gives a duration of "5000".
        if (lastShownTime > 0) {
            long duration = TimeUtil.getCurrentTimeMillis() - lastShownTime;
            StatisticUtils.create("IM_PAGE_SHOW")
                    .addParam("source", "list")
                    .addParam("duration", String.valueOf(duration))
                    .track();
        }
        if (conversationFragment != null) {
            conversationFragment.clearSwipeItems();
            conversationFragment.refreshAds();
        }
        if (newFriendsFragment != null) {
            newFriendsFragment.clearAds();
        }
        // If the new-friends tab was selected, the page listener then restyles the tabs and sets
        // currentTab back to 0.
        if (binding != null)
            binding.viewPager.setCurrentItem(0);
    }

    @Override
    public void refreshTabs(boolean receiverInMessageTab) {
        // Nothing happens unless the receiver is on the message tab.
        if (receiverInMessageTab) {
            if (conversationFragment != null) {
                conversationFragment.refreshAds();
            }
            if (newFriendsFragment != null) {
                newFriendsFragment.clearAds();
            }
        }
    }

    @Override
    public void onEmptyState() {

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(this, container);
        rootView = inflater.inflate(R.layout.frag_chat, container, false);
        binding = FragChatBinding.bind(rootView);
        // The presenter is created first because the dialog and view helpers and both child
        // fragments take it. Setting viewCreated enables the show and hide hooks.
        presenter = new ChatPresenter(getMainActivity(), this);
        dialogHelper = new ChatDialogHelper(presenter, this);
        viewHelper = new ChatViewHelper(presenter, this);
        viewCreated = true;
        conversationFragment = ConversationFragment.newInstance(presenter, this);
        newFriendsFragment = NewFriendsFragment.newInstance(presenter, this, getMainActivity());

        // setupTabs needs the binding and both child fragments, so it runs after they exist.
        setupTabs();

        binding.imageView.setOnClickListener(v -> onSearchClicked(v));
        NBSFragmentSession.fragmentOnCreateViewEnd(this);
        return rootView;
    }

    @Override
    public void onDestroy() {
        // The presenter is set to null afterwards, so the null check in the show hook skips its
        // work from then on.
        presenter.onDestroy();
        presenter = null;
        dialogHelper = null;
        viewHelper = null;
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        messageTabActive = false;
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (conversationFragment != null) {
            // On pause, the conversation list stops refreshing ads and the new-friends list hides
            // its ads.
            conversationFragment.setAdRefreshing(false);
        }
        if (newFriendsFragment != null) {
            newFriendsFragment.setAdVisible(false);
        }
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentResumeBegin(this);
        super.onResume();
        // stateSaved is true from onSaveInstanceState until the next onResume.
        stateSaved = false;
        NBSFragmentSession.fragmentResumeEnd(this);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        stateSaved = true;
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onStart() {
        NBSFragmentSession.fragmentStartBegin(this);
        super.onStart();
        // Start and stop are forwarded to the presenter so it follows the fragment's visible
        // lifetime.
        presenter.onStart();
        logger.debug("start chatFragment");
        NBSFragmentSession.fragmentStartEnd(this);
    }

    @Override
    public void onStop() {
        presenter.onStop();
        logger.debug("stop chatFragment");
        super.onStop();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Pads the root view so its content clears the status bar.
        setStatusBarPadding(view);
    }

    private void onSearchClicked(android.view.View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        openSearch();
        NBSActionInstrumentation.onClickEventExit();
    }

    public void openSearch() {
        // A second tap in quick succession opens nothing, so only one search screen is started.
        if (DoubleClickUtil.isDoubleClick()) {
            return;
        }
        ActivityUtil.startActivityIfAlive(getActivity(), ChatSearchActivity.class);
    }

    @Override
    public void showNewFriends(List<OldMatchUser> optMatchedUsers) {
        if (newFriendsFragment != null) {
            newFriendsFragment.updateFriends(optMatchedUsers);
        }
    }
}
