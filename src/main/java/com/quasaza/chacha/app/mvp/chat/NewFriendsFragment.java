package com.quasaza.chacha.app.mvp.chat;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quasaza.chacha.R;
import com.quasaza.chacha.app.callback.BaseSetObjectCallback;
import com.quasaza.chacha.app.data.OldMatchUser;
import com.quasaza.chacha.app.data.OldUser;
import com.quasaza.chacha.app.helper.FriendUserHelper;
import com.quasaza.chacha.app.mvp.chat.adapter.NewFriendAdapter;
import com.quasaza.chacha.app.mvp.chat.adapter.SmartFriendADRecyclerAdapter;
import com.quasaza.chacha.app.mvp.common.BaseFragment;
import com.quasaza.chacha.app.mvp.common.MainActivity;
import com.quasaza.chacha.app.util.DialogUtils;
import com.quasaza.chacha.app.util.ListUtil;
import com.quasaza.chacha.app.util.ResourceUtil;
import com.quasaza.chacha.databinding.FragChatNewFriendsBinding;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Hosts two lists: friends in friendsRecyclerView, wrapped with an ad adapter, and requests in
 * requestsRecyclerView. Presenter, view and mainActivity come only from newInstance.
 */
@NBSInstrumented
public class NewFriendsFragment extends BaseFragment {
    private static final Logger LOG = LoggerFactory.getLogger(NewFriendsFragment.class);
    private ChatContract.View view;
    private ChatPresenter presenter;
    private FragChatNewFriendsBinding binding;
    private NewFriendAdapter listAdapter;
    private NewFriendAdapter friendsAdapter;
    private View rootView;
    private Dialog loadingDialog;

    private MainActivity mainActivity;

    /**
     * Null until the first load, and updateEmptyView does nothing until both flags are set.
     * hasFriendsFlag is true only when a non-refresh friends load came back empty.
     */
    private Boolean hasFriendsFlag;
    private Boolean emptyState;

    private SmartFriendADRecyclerAdapter smartFriendAdapter;

    /**
     * Loads the next page of requests when scrolling stops on the last item. visibleCount > 0
     * matters for an empty list: there totalItemCount is 0 and lastVisibleItem is -1, which
     * matches the -1 target.
     */
    private RecyclerView.OnScrollListener loadMoreListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            int totalItemCount = recyclerView.getAdapter().getItemCount();
            int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
            int visibleCount = recyclerView.getChildCount();
            if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisibleItem == totalItemCount - 1 && visibleCount > 0) {
                presenter.loadNewFriends(true, false);
            }
        }
    };

    /**
     * Same rule as loadMoreListener, applied to the friends list.
     */
    private RecyclerView.OnScrollListener loadMoreFriendsListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            int totalItemCount = recyclerView.getAdapter().getItemCount();
            int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
            int visibleCount = recyclerView.getChildCount();
            if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisibleItem == totalItemCount - 1 && visibleCount > 0) {
                presenter.loadAllFriendList(true);
            }
        }
    };

    private NewFriendAdapter.Listener friendListener = new NewFriendAdapter.Listener() {
        @Override
        public void onItemClick(OldMatchUser user) {
            presenter.openChat(user);
        }

        @Override
        public void onActionClick(OldMatchUser user) {
            // mainActivity may be null, in which case a profile tap does nothing.
            if (mainActivity != null) {
                mainActivity.showUserProfile(user.getNearbyUser(), true);
            }
        }
    };

    public static NewFriendsFragment newInstance(ChatPresenter presenter, ChatContract.View view, MainActivity mainActivity) {
        NewFriendsFragment fragment = new NewFriendsFragment();
        fragment.presenter = presenter;
        fragment.view = view;
        fragment.mainActivity = mainActivity;
        return fragment;
    }

    private void initFriendsRecyclerView() {
        binding.friendsRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        friendsAdapter = new NewFriendAdapter(true);
        friendsAdapter.setListener(friendListener);
        smartFriendAdapter = new SmartFriendADRecyclerAdapter(friendsAdapter, getActivity(), binding.friendsRecyclerView);
        binding.friendsRecyclerView.setAdapter(smartFriendAdapter);
        binding.friendsRecyclerView.setItemAnimator(null);
        binding.friendsRecyclerView.addOnScrollListener(loadMoreFriendsListener);
    }

    private void initListRecyclerView() {
        binding.requestsRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        listAdapter = new NewFriendAdapter(false);
        listAdapter.setListener(friendListener);
        binding.requestsRecyclerView.setAdapter(listAdapter);
        binding.requestsRecyclerView.setItemAnimator(null);
        binding.requestsRecyclerView.addOnScrollListener(loadMoreListener);
    }

    /**
     * Both flags true shows the title and hides the empty text and scroll view; any other
     * combination does the reverse.
     */
    private void updateEmptyView() {
        if (hasFriendsFlag == null || emptyState == null) {
            return;
        }
        binding.titleText.setVisibility(hasFriendsFlag && emptyState ? View.VISIBLE : View.GONE);
        binding.emptyText.setVisibility(hasFriendsFlag && emptyState ? View.GONE : View.VISIBLE);
        binding.scrollView.setVisibility(hasFriendsFlag && emptyState ? View.GONE : View.VISIBLE);
    }

    /**
     * Fills the requests list (listAdapter). It runs only after onCreateView has made listAdapter
     * and loadingDialog. hasFriendsFlag is unboxed below, so onFriendsRefreshed must have run
     * first.
     */
    public void onMoreFriendsLoaded(List<OldMatchUser> friends, boolean refresh, OldUser content) {
        if (binding == null) {
            return;
        }
        emptyState = ListUtil.isEmpty(friends) && !refresh;
        if (listAdapter != null && loadingDialog != null) {
            loadingDialog.dismiss();
            if (smartFriendAdapter != null) {
                boolean adShowed = smartFriendAdapter.showFriendAd(!emptyState || !hasFriendsFlag, content);
                // Once an ad is shown the friends list stays visible, even when it has no friends.
                hasFriendsFlag = hasFriendsFlag && !adShowed;
                binding.friendsRecyclerView.setVisibility(hasFriendsFlag ? View.GONE : View.VISIBLE);
            }

            listAdapter.updateData(refresh, friends, content);

            int count = 0;
            if (refresh) {
                count = listAdapter.getItemCount();
                if (!ListUtil.isEmpty(friends)) {
                    count += friends.size();
                }
            } else {
                if (!ListUtil.isEmpty(friends)) {
                    // A non-refresh page of 3 shows 3.
                    count = friends.size();
                }
            }
            binding.emptyText.setText(ResourceUtil.getString(R.string.text_friend_number, count));
            updateEmptyView();
        }
    }

    public void checkLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            return;
        }
    }

    public void onFriendsRefreshed(List<OldMatchUser> friends, boolean refresh, OldUser content) {
        if (binding == null) {
            return;
        }
        // friendsAdapter always receives a list: an empty or null result is replaced with a new
        // empty list.
        hasFriendsFlag = ListUtil.isEmpty(friends) && !refresh;
        binding.friendsRecyclerView.setVisibility(hasFriendsFlag ? View.GONE : View.VISIBLE);
        if (!ListUtil.isEmpty(friends)) {
            friendsAdapter.updateData(refresh, friends, content);
            List<OldMatchUser> unreadList = new ArrayList<>();
            for (OldMatchUser friend : friends) {
                if (friend != null && friend.isUnread()) {
                    unreadList.add(friend);
                }
            }
            // The friend count is cleared at once. The per-user unread flags are cleared and saved
            // in a later main-thread task, after setData has taken the list.
            if (!ListUtil.isEmpty(unreadList)) {
                FriendUserHelper.getInstance().clearFriendCount();
                binding.friendsRecyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        for (OldMatchUser user : unreadList) {
                            user.setUnread(false);
                            FriendUserHelper.getInstance().setFriendUser(user, new BaseSetObjectCallback.SimpleCallback<>());
                        }
                    }
                });
            }
        } else {
            friendsAdapter.updateData(refresh, new ArrayList<>(), content);
        }
    }

    public void clearAds() {
        if (smartFriendAdapter != null) {
            smartFriendAdapter.hideFriendAd();
        }
    }

    public void setAdVisible(boolean visible) {
        if (smartFriendAdapter != null) {
            smartFriendAdapter.onAdVisibilityChanged(visible, binding.friendsRecyclerView);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(this, container);
        rootView = inflater.inflate(R.layout.frag_chat_new_friends, container, false);
        binding = FragChatNewFriendsBinding.bind(rootView);
        initFriendsRecyclerView();
        initListRecyclerView();
        // Created with the view; onMoreFriendsLoaded does nothing until it exists.
        loadingDialog = DialogUtils.getInstance().createProgressDialog(getActivity());
        View view = rootView;
        NBSFragmentSession.fragmentOnCreateViewEnd(this);
        return view;
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentResumeBegin(this);
        super.onResume();
        instanceStateSaved = false;
        NBSFragmentSession.fragmentResumeEnd(this);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        instanceStateSaved = true;
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onStart() {
        NBSFragmentSession.fragmentStartBegin(this);
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(this);
    }

    /**
     * The same user list goes to both adapters, so a change shows in requests and friends alike.
     */
    public void updateFriends(List<OldMatchUser> oldMatchUserList) {
        if (binding == null) {
            return;
        }

        if (listAdapter != null) {
            listAdapter.updateOnlineStatus(oldMatchUserList, binding.requestsRecyclerView);
        }

        if (friendsAdapter != null) {
            friendsAdapter.updateOnlineStatus(oldMatchUserList, binding.friendsRecyclerView);
        }
    }
}
