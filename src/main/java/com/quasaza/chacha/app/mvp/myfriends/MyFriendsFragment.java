/*
 * Fragment showing friend requests and a searchable friend list, driven by
 * MyFriendsFragmentPresenter. The friend RecyclerView is wrapped in HeaderAdapterWrapper with a
 * header holding a nested request list, whose accept and ignore actions go back to the presenter.
 * Each change in the search box goes to presenter.searchFriends, and the presenter answers through
 * showEmpty or showFriends, both of which close the loading dialog. The presenter is created in
 * onCreate, started in onViewCreated, stopped in onStop, restarted in onStart through
 * presenterStopped, and destroyed in onDestroy.
 */
package com.quasaza.chacha.app.mvp.myfriends;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.quasaza.chacha.R;
import com.quasaza.chacha.app.CCApplication;
import com.quasaza.chacha.app.data.FriendRequest;
import com.quasaza.chacha.app.data.RelationUser;
import com.quasaza.chacha.app.mvp.base.BaseMvpFragment;
import com.quasaza.chacha.app.mvp.chat.adapter.FriendRequestAdapter;
import com.quasaza.chacha.app.mvp.friendrequest.FriendRequestActivity;
import com.quasaza.chacha.app.util.DialogFactory;
import com.quasaza.chacha.app.util.FastClickUtil;
import com.quasaza.chacha.app.view.CustomTitleView;
import com.quasaza.chacha.app.widget.recycleview.HeaderAdapterWrapper;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MyFriendsFragment extends BaseMvpFragment implements MyFriendsContract.MyFriendsView {
    private static final Logger LOG = LoggerFactory.getLogger(MyFriendsFragment.class);
    @BindView(R.id.ll_invite_sms_before_search_my_friends_activity)
    LinearLayout mBeforeSearchView;
    @BindView(R.id.iv_invite_sms_clear_my_friends_activity)
    ImageView mClearSearch;
    @BindView(R.id.custom_my_friends_title)
    CustomTitleView mCustomTitleView;
    @BindView(R.id.recycle_my_friends_list)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_invite_by_contact_not_found_my_friends_activity)
    TextView mSearchNotFoundView;
    @BindView(R.id.et_invite_sms_search_my_friends_activity)
    EditText mSearchText;
    @BindView(R.id.rl_invite_sms_search_my_friends_activity)
    RelativeLayout mSearchView;
    private FriendRequestAdapter requestAdapter;
    private RecyclerView requestList;
    /**
     * Ignore and accept go to the presenter. A row tap opens FriendRequestActivity with the
     * request under the extra key FriendRequest.
     */
    private FriendRequestAdapter.OnFriendRequestActionListener requestListener = new FriendRequestAdapter.OnFriendRequestActionListener() {
        @Override
        public void onIgnore(FriendRequest item) {
            presenter.ignoreFriendRequest(item);
        }

        @Override
        public void onAccept(FriendRequest item) {
            presenter.acceptFriendRequest(item);
        }

        @Override
        public void onItemClick(FriendRequest item) {
            Intent intent = new Intent(getActivity(), FriendRequestActivity.class);
            intent.putExtra("FriendRequest", item);
            startActivity(intent);
        }
    };
    private MyFriendsAdapter friendsAdapter;
    private View headerView;
    private TextView headerTitle;
    private Dialog loadingDialog;
    private MyFriendsFragmentPresenter presenter;
    /**
     * True only between onStop and the next onStart, so onStart restarts the presenter after a
     * stop but not right after onViewCreated has already started it.
     */
    private boolean presenterStopped;
    /**
     * The title bar's right action does nothing; back delegates to goBack.
     */
    private CustomTitleView.NavigationListener navigationListener = new CustomTitleView.NavigationListener.NavigationListenerAdapter() {
        @Override
        public void onRightClick() {
        }

        @Override
        public void onBackClick() {
            MyFriendsFragment.this.goBack();
        }
    };

    /**
     * No results: the list is hidden and the not-found text is shown.
     */
    @Override
    public void showEmpty() {
        // loadingDialog is created in onCreateView, so this assumes the view has been created.
        this.loadingDialog.dismiss();
        this.mRecyclerView.setVisibility(View.GONE);
        this.mSearchNotFoundView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showFriends(List<RelationUser> friends) {
        this.loadingDialog.dismiss();
        // The not-found text is hidden and the list shown before new data arrives, so an earlier
        // empty search does not leave the list hidden.
        this.mSearchNotFoundView.setVisibility(View.GONE);
        this.mRecyclerView.setVisibility(View.VISIBLE);
        this.friendsAdapter.setFriends(friends);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created before any view exists, using the host activity; starting it waits for
        // onViewCreated.
        this.presenter = new MyFriendsFragmentPresenter(getHostActivity(), this);
        this.presenter.onCreate();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_my_friends, container, false);
        ButterKnife.bind(this, view);
        this.mCustomTitleView.setOnNavigationListener(this.navigationListener);
        // initHeader must run first, because initFriendsList adds headerView to the wrapper and
        // would otherwise add null.
        initHeader();
        initFriendsList();
        // Created per view, so showEmpty and showFriends rely on onCreateView having run.
        this.loadingDialog = DialogFactory.getInstance().createLoadingDialog(getHostActivity());
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The presenter is started when the view is created. onStop stops it, and onStart then
        // starts it again.
        this.presenterStopped = false;
        // The dialog stays up until the presenter's answer reaches showEmpty or showFriends.
        this.loadingDialog.show();
        this.presenter.onStart();
    }

    @Override
    public void onStart() {
        super.onStart();
        if (this.presenterStopped) {
            this.presenterStopped = false;
            this.presenter.onStart();
        }
    }

    @Override
    public void onStop() {
        this.presenter.onStop();
        this.presenterStopped = true;
        super.onStop();
    }

    @Override
    public void onDestroy() {
        // The null check covers destruction when onCreateView never ran.
        if (this.loadingDialog != null) {
            this.loadingDialog.dismiss();
        }
        this.presenter.onDestroy();
        this.presenter = null;
        super.onDestroy();
    }

    private void initHeader() {
        // Inflated without a parent because initFriendsList adds it as the friend list's header.
        this.headerView = LayoutInflater.from(getActivity()).inflate(R.layout.recycle_header_my_friends, null);
        this.headerTitle = (TextView) this.headerView.findViewById(R.id.tv_chat_friend_request_title);
        this.requestList = (RecyclerView) this.headerView.findViewById(R.id.recycle_chat_friend_request);
        // Given requestListener, so actions on the header's rows reach the presenter.
        this.requestAdapter = new FriendRequestAdapter(this.requestListener);
        this.requestList.setLayoutManager(new LinearLayoutManager(getActivity()));
        this.requestList.setAdapter(this.requestAdapter);
    }

    private void initFriendsList() {
        this.friendsAdapter = new MyFriendsAdapter(getHostActivity());
        // The wrapper puts headerView above the friend rows, which come from friendsAdapter as
        // showFriends fills it.
        HeaderAdapterWrapper wrapper = new HeaderAdapterWrapper(this.friendsAdapter);
        wrapper.addHeaderView(this.headerView);
        this.mRecyclerView.setLayoutManager(new LinearLayoutManager(getHostActivity()));
        this.mRecyclerView.setAdapter(wrapper);
    }

    @OnClick
    public void onSearchClick() {
        // FastClickUtil drops rapid repeat taps, on top of the debouncing the binding adds.
        if (!FastClickUtil.isFastClick()) {
            this.mBeforeSearchView.setVisibility(View.GONE);
            this.mSearchView.setVisibility(View.VISIBLE);
            // Focus moves to the search field before the soft keyboard is toggled, so typed text
            // goes there.
            this.mSearchText.requestFocus();
            ((InputMethodManager) CCApplication.getInstance().getSystemService(Context.INPUT_METHOD_SERVICE)).toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @OnTextChanged
    void onTextChanged(CharSequence s) {
        // The clear button shows only while the box has text: typing "a" shows it, and deleting it
        // hides it again.
        if (TextUtils.isEmpty(s.toString())) {
            this.mClearSearch.setVisibility(View.GONE);
        } else {
            this.mClearSearch.setVisibility(View.VISIBLE);
        }
        LOG.debug("OnTextChanged text:{}", s.toString());
        // Each change triggers a search, including the empty string left after clearing.
        this.presenter.searchFriends(s.toString());
    }

    @OnClick
    public void onClearClick() {
        if (!FastClickUtil.isFastClick()) {
            // Clearing the text also triggers onTextChanged, which hides the clear button.
            this.mSearchText.setText("");
            this.presenter.searchFriends("");
        }
    }

    @OnClick
    public void onAddFriendClick() {
        if (!FastClickUtil.isFastClick()) {
            // Passed to the fragment's callback rather than handled here.
            getCallback().onAddFriendClick();
        }
    }
}
