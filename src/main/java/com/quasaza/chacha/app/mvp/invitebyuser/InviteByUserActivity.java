/*
 * Drives a username search screen for finding and adding friends, as the view side of an
 * InviteByUserContract pair with InviteByUserPresenterImpl. onCreate binds the layout, creates the
 * presenter and wires an InviteByUserAdapter whose row callbacks become add, cancel and
 * open-profile actions. Trimmed text of four or more characters, or the keyboard's search key,
 * calls presenter.search, and scrolling to the last row calls presenter.loadMore with the same
 * text. The view methods showUserState and showResults switch between the set-username prompt, the
 * not-found text and the result list, and the presenter's lifecycle calls follow the activity's
 * own.
 */
package com.quasaza.chacha.app.mvp.invitebyuser;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnEditorAction;
import butterknife.OnTextChanged;

import com.quasaza.chacha.R;
import com.quasaza.chacha.app.CCApplication;
import com.quasaza.chacha.app.data.FriendSearch;
import com.quasaza.chacha.app.data.OldUser;
import com.quasaza.chacha.app.mvp.common.BaseActivity2;
import com.quasaza.chacha.app.mvp.friendrequest.SearchByUserNameProfileActivity;
import com.quasaza.chacha.app.mvp.setusername.SetUsernameActivity;
import com.quasaza.chacha.app.util.ActivityEventRegistry;
import com.quasaza.chacha.app.util.FastClickUtil;
import com.quasaza.chacha.app.util.IntentUtil;
import com.quasaza.chacha.app.view.CustomTitleView;
import com.quasaza.chacha.app.widget.dialog.BaseActionSheetConfirmDialog;

public class InviteByUserActivity extends BaseActivity2 implements InviteByUserContract.InviteByUserView {

    private InviteByUserContract.InviteByUserPresenter presenter;

    private InviteByUserAdapter adapter;

    @BindView(R.id.custom_invite_by_user_title) CustomTitleView mTitleView;

    @BindView(R.id.view_invite_by_user_not_set) View mSetView;

    @BindView(R.id.tv_search_not_found) View mNotFoundView;

    @BindView(R.id.recycle_invite_by_user_search_result) RecyclerView mRecyclerView;

    @BindView(R.id.ll_invite_sms_before_search_by_user_name_activity) LinearLayout mBeforeSearchView;

    @BindView(R.id.iv_invite_sms_icon_by_user_name_activity) ImageView mSearchImageView;

    @BindView(R.id.et_invite_sms_search_by_user_name_activity) EditText mSearchText;

    @BindView(R.id.iv_invite_sms_clear_by_user_name_activity) ImageView mClearSearch;

    @BindView(R.id.rl_invite_sms_search_by_user_name_activity) RelativeLayout mSearchView;


    /**
     * Back pops this screen while close calls ActivityEventRegistry.closeAll; both then apply the
     * same slide-to-the-right exit animation, which takes effect only when called after the screen
     * starts finishing.
     */
    private CustomTitleView.NavigationListener navigationListener = new CustomTitleView.NavigationListener.NavigationListenerAdapter() {
        @Override
        public void onBackClick() {
            onBackPressed();
            overridePendingTransition(R.anim.exit_stop_original_place, R.anim.exit_from_middle_to_right);
        }

        @Override
        public void onCloseClick() {
            ActivityEventRegistry.closeAll();
            overridePendingTransition(R.anim.exit_stop_original_place, R.anim.exit_from_middle_to_right);
        }
    };


    /**
     * Pages in more results once the list comes to rest with its last row on screen.
     */
    private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            LinearLayoutManager llm = (LinearLayoutManager) recyclerView.getLayoutManager();
            // Index of the last row: 20 rows give 19. With an empty adapter this is -1, which
            // equals the RecyclerView.NO_POSITION that findLastVisibleItemPosition returns then,
            // so only the child-count check below keeps loadMore from firing on an empty list.
            int totalItemCount = recyclerView.getAdapter().getItemCount() - 1;

            // When the scroll stops, check the last visible item position and
            // assume that if it is equal to the last item in the adapter, we
            // are at the end of the list.
            if (newState == RecyclerView.SCROLL_STATE_IDLE &&
                    llm.findLastVisibleItemPosition() == totalItemCount &&
                    recyclerView.getChildCount() > 0) {
                // presenter is set to null in onDestroy, so this check keeps a late scroll event
                // from reaching a released presenter; the trimmed query is sent so the next page
                // continues the current search.
                if (presenter != null) {
                    presenter.loadMore(mSearchText.getText().toString().trim());
                }
            }
        }
    };


    /**
     * Row callbacks from the adapter; the accept and pending actions are dropped when
     * FastClickUtil reports a repeated tap.
     */
    private InviteByUserAdapter.FriendActionListener itemListener = new InviteByUserAdapter.FriendActionListener() {

        @Override
        public void onPendingClick(FriendSearch friendSearch, InviteByUserAdapter.ViewHolder holder) {
            if (!FastClickUtil.isFastClick()) {
                // Cancelling asks for confirmation first; on confirm the row goes back to the
                // accept button at once, before presenter.cancelFriendRequest runs, so the row
                // does not wait on the request.
                CancelFriendRequestDialog dialog = new CancelFriendRequestDialog();
                dialog.setConfirmListener(new BaseActionSheetConfirmDialog.ConfirmListener() {
                    @Override
                    public void onConfirm() {
                        holder.showAcceptButton();
                        presenter.cancelFriendRequest(friendSearch);
                    }
                });
                dialog.show(getSupportFragmentManager(), "CANCEL_FRIEND_REQUEST_DIALOG_FRAGMENT");
            }
        }

        @Override
        public void onAcceptClick(FriendSearch friendSearch) {
            if (!FastClickUtil.isFastClick()) {
                // The row's switch to pending is done by the adapter after this callback returns,
                // not here.
                presenter.addFriend(friendSearch);
            }
        }

        @Override
        public void onItemClick(FriendSearch friendSearch) {
            Intent intent = new Intent(InviteByUserActivity.this, SearchByUserNameProfileActivity.class);
            // The selected result is handed to the profile screen under the extra key
            // "FriendSearch", which the receiving screen has to read with that same key; the enter
            // animation is applied right after startActivity.
            intent.putExtra("FriendSearch", friendSearch);
            startActivity(intent);
            overridePendingTransition(R.anim.enter_from_bottom, R.anim.exit_stop_original_place);
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must come before ButterKnife.bind so the bound views exist, and binding
        // must come before mTitleView is given its listener below.
        setContentView(R.layout.act_invite_by_user);
        ButterKnife.bind(this);
        // Registered with ActivityEventRegistry, which onCloseClick drives through closeAll;
        // onDestroy unregisters it.
        ActivityEventRegistry.register(this);

        mTitleView.setOnNavigationListener(navigationListener);
        // The presenter gets this activity both as its Context and as its view, and its onCreate
        // runs before setupRecyclerView attaches the adapter.
        presenter = new InviteByUserPresenterImpl(this, this);
        presenter.onCreate();

        setupRecyclerView();
    }



    /**
     * @Title: setupRecyclerView
     * @Description:set RecyclerView Adapter and ViewLayoutManager
     */
    private void setupRecyclerView() {
        // The adapter starts with an empty list; row taps reach itemListener and end-of-list
        // scrolling reaches scrollListener.
        adapter = new InviteByUserAdapter(itemListener);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.addOnScrollListener(scrollListener);
    }



    @Override
    protected void onStart() {
        super.onStart();
        // Paired with presenter.onStop in onStop, so the presenter is started exactly while the
        // activity is started.
        presenter.onStart();
    }

    @Override
    protected void onStop() {
        presenter.onStop();

        super.onStop();
    }

    @Override
    protected void onDestroy() {
        presenter.onDestroy();
        // The presenter is released and then cleared, which is the state the null check in
        // scrollListener tests; the unregister below matches the register in onCreate.
        presenter = null;

        navigationListener = null;
        itemListener = null;

        ActivityEventRegistry.unregister(this);
        super.onDestroy();
    }



    /**
     * @Title: onTextChanged
     * @Description: trigger on text changes
     */
    @OnTextChanged
    void onTextChanged(CharSequence text, int start, int before, int count) {
        // Reads the field rather than the text argument and trims it, so "  ab c " becomes "ab c"
        // with length 4 and searches, while "abc" has length 3 and only hides the results and
        // not-found views; the clear icon shows for any nonblank text.
        String searchString = mSearchText.getText().toString().trim();
        mClearSearch.setVisibility(searchString.length() == 0? View.GONE:View.VISIBLE);

        // If string < 4, do not execute search.
        if (searchString.length() < 4) {
            mNotFoundView.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.GONE);
        } else {
            presenter.search(searchString);
        }
    }



    /**
     * @Title: onSearchClick
     * @Description: trigger "Search" container
     */
    @OnClick
    public void onSearchClick() {
        // Swaps the placeholder row for the real search box, focuses it and flips the soft
        // keyboard's visibility, which opens it while it is hidden.
        if (!FastClickUtil.isFastClick()) {
            mBeforeSearchView.setVisibility(View.GONE);
            mSearchView.setVisibility(View.VISIBLE);
            mSearchText.requestFocus();
            // show Soft Input
            InputMethodManager imm = (InputMethodManager) CCApplication.getInstance().getSystemService(INPUT_METHOD_SERVICE);
            imm.toggleSoftInput(0,
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }



    @OnEditorAction
    public boolean onEditImeOptionsClick(TextView textView, int actionId, KeyEvent keyEvent) {
        // The keyboard's search key sends the trimmed text with no four-character minimum, so a
        // shorter query also reaches presenter.search; returning true marks the action handled,
        // and any other action returns false.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            String searchString = mSearchText.getText().toString().trim();
            presenter.search(searchString);
            return true;
        }

        return false;
    }



    /**
     * @Title: onClearSearchClick
     * @Description: trigger clear search text
     */
    @OnClick
    public void onClearSearchClick() {
        if (!FastClickUtil.isFastClick()) {
            // Setting empty text fires onTextChanged through the text watcher, which hides the
            // clear icon and the results because the trimmed length is 0.
            mSearchText.setText("");
        }
    }



    /**
     * @Title: onSetUsernameClick
     * @Description: trigger set username text
     */
    @OnClick
    public void onSetUsernameClick() {
        IntentUtil.startActivity(this, SetUsernameActivity.class);
    }

    @Override
    public void showUserState(OldUser user) {
        // user must not be null. An empty or null username shows only the set-username prompt; any
        // other shows the result list and hides the not-found text.
        if (TextUtils.isEmpty(user.getUserName())) {
            mSetView.setVisibility(View.VISIBLE);
            mNotFoundView.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.GONE);
        } else {
            mSetView.setVisibility(View.GONE);
            mNotFoundView.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showResults() {
        updateResultsVisibility(true);
    }

    /**
     * found true shows the list and hides the not-found text, false does the reverse; the
     * set-username prompt is hidden either way.
     */
    private void updateResultsVisibility(boolean found) {
        mNotFoundView.setVisibility(found ? View.GONE : View.VISIBLE);
        mRecyclerView.setVisibility(found ? View.VISIBLE : View.GONE);
        mSetView.setVisibility(View.GONE);
    }
}
