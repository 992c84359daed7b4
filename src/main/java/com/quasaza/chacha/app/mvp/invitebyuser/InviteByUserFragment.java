/*
 * Provides the same username friend search as InviteByUserActivity inside a SlideLeftFragment: it
 * implements InviteByUserContract.InviteByUserView, creates an InviteByUserPresenterImpl with the
 * host activity, and routes typed text, the keyboard's search key and end-of-list scrolling to the
 * presenter's search and loadMore. Row actions from InviteByUserAdapter become add,
 * cancel-with-confirmation and open-profile calls. Navigation goes through the fragment's host:
 * back calls goBack and the set-username link calls getNavigationHost().showSetUsername(). The
 * presenter lives with the fragment's view, created in onCreateView and released in onDestroyView.
 */
package com.quasaza.chacha.app.mvp.invitebyuser;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnEditorAction;
import butterknife.OnTextChanged;

import com.quasaza.chacha.R;
import com.quasaza.chacha.app.data.FriendSearch;
import com.quasaza.chacha.app.data.OldUser;
import com.quasaza.chacha.app.mvp.friendrequest.SearchByUserNameProfileActivity;
import com.quasaza.chacha.app.mvp.slideleft.SlideLeftFragment;
import com.quasaza.chacha.app.util.FastClickUtil;
import com.quasaza.chacha.app.view.CustomTitleView;
import com.quasaza.chacha.app.widget.dialog.BaseActionSheetConfirmDialog;

public class InviteByUserFragment extends SlideLeftFragment implements InviteByUserContract.InviteByUserView {

    private InviteByUserContract.InviteByUserPresenter presenter;

    private InviteByUserAdapter adapter;

    @BindView(R.id.custom_invite_by_user_title) CustomTitleView mTitleView;

    @BindView(R.id.view_invite_by_user_not_set) View mSetView;

    @BindView(R.id.tv_search_not_found) View mNotFoundView;

    @BindView(R.id.recycle_invite_by_user_search_result) RecyclerView mRecyclerView;

    @BindView(R.id.iv_invite_sms_clear_by_user_name_activity) ImageView mClearSearch;

    @BindView(R.id.et_invite_sms_search_by_user_name_activity) EditText mInviteSearch;


    /**
     * Back returns through goBack; close has no action on this screen.
     */
    private CustomTitleView.NavigationListener navigationListener = new CustomTitleView.NavigationListener.NavigationListenerAdapter() {
        @Override
        public void onBackClick() {
            goBack();
        }

        @Override
        public void onCloseClick() {
        }
    };

    /**
     * Same end-of-list paging as the activity: 20 rows give a last index of 19, and loadMore fires
     * when row 19 is visible at rest; with no rows the index is -1, equal to NO_POSITION, and the
     * child-count check prevents a call.
     */
    private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            LinearLayoutManager llm = (LinearLayoutManager) recyclerView.getLayoutManager();
            int totalItemCount = recyclerView.getAdapter().getItemCount() - 1;


            if (newState == RecyclerView.SCROLL_STATE_IDLE &&
                    llm.findLastVisibleItemPosition() == totalItemCount &&
                    recyclerView.getChildCount() > 0) {
                // Sends the trimmed search text so the next page continues the current query.
                presenter.loadMore(mInviteSearch.getText().toString().trim());
            }
        }
    };

    private InviteByUserAdapter.FriendActionListener itemListener = new InviteByUserAdapter.FriendActionListener() {

        @Override
        public void onPendingClick(final FriendSearch friendSearch, final InviteByUserAdapter.ViewHolder holder) {
            if (!FastClickUtil.isFastClick()) {
                // After confirmation the row is reset to the accept button before
                // presenter.cancelFriendRequest runs; the dialog is shown through the child
                // fragment manager, so it belongs to this fragment.
                CancelFriendRequestDialog dialog = new CancelFriendRequestDialog();
                dialog.setConfirmListener(new BaseActionSheetConfirmDialog.ConfirmListener() {
                    @Override
                    public void onConfirm() {
                        holder.showAcceptButton();
                        presenter.cancelFriendRequest(friendSearch);
                    }
                });
                dialog.show(getChildFragmentManager(), "CANCEL_FRIEND_REQUEST_DIALOG_FRAGMENT");
            }
        }

        @Override
        public void onAcceptClick(FriendSearch friendSearch) {
            if (!FastClickUtil.isFastClick()) {
                // The adapter moves the row to pending after this returns.
                presenter.addFriend(friendSearch);
            }
        }

        @Override
        public void onItemClick(FriendSearch friendSearch) {
            // The host activity serves as the intent's Context; the result goes under the extra
            // key "FriendSearch", which the profile screen has to read, and the enter animation is
            // applied on the activity right after startActivity.
            Intent intent = new Intent(getHostActivity(), SearchByUserNameProfileActivity.class);
            intent.putExtra("FriendSearch", friendSearch);
            startActivity(intent);
            getActivity().overridePendingTransition(R.anim.enter_from_bottom, R.anim.exit_stop_original_place);
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View v = inflater.inflate(R.layout.frag_invite_by_user, container, false);
        // Binding must happen before mTitleView is used below.
        ButterKnife.bind(this, v);

        mTitleView.setOnNavigationListener(navigationListener);
        // The presenter takes the host activity as its Context and this fragment as its view; a
        // new one is made for each created view.
        presenter = new InviteByUserPresenterImpl(getHostActivity(), this);
        presenter.onCreate();
        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Here presenter.onStart runs once per created view, and before setupRecyclerView attaches
        // the adapter.
        presenter.onStart();

        setupRecyclerView();
    }

    /**
     * @Title: setupRecyclerView
     * @Description:set RecyclerView Adapter and ViewLayoutManager
     */
    private void setupRecyclerView() {
        adapter = new InviteByUserAdapter(itemListener);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getHostActivity()));
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.addOnScrollListener(scrollListener);
    }

    @Override
    public void onStop() {
        // The presenter is still set here, since it is cleared only in onDestroyView, which
        // follows onStop.
        presenter.onStop();
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        // The null check makes a repeated call harmless, and clearing the field ties the presenter
        // to this view only.
        if (presenter != null) {
            presenter.onDestroy();
            presenter = null;
        }
        super.onDestroyView();
    }

    /**
     * @Title: onTextChanged
     * @Description: trigger on text changes
     */
    @OnTextChanged
    void onTextChanged(CharSequence text, int start, int before, int count) {
        // The trimmed field text decides the action: "abcd" (4 characters) searches, while "abc"
        // only hides the result list and the not-found text; the clear icon shows for any nonblank
        // text.
        String searchString = mInviteSearch.getText().toString().trim();
        mClearSearch.setVisibility(searchString.length() == 0 ? View.GONE : View.VISIBLE);

        if (searchString.length() < 4) {
            mNotFoundView.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.GONE);
        } else {
            presenter.search(searchString);
        }
    }

    @OnEditorAction
    public boolean onEditImeOptionsClick(TextView textView, int actionId, KeyEvent keyEvent) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            // The search key sends the trimmed text without the four-character minimum; returning
            // true consumes the action, and any other action falls through with false.
            String searchString = mInviteSearch.getText().toString().trim();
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
            // Clearing fires onTextChanged, which hides the clear icon and the results for the now
            // empty text.
            mInviteSearch.setText("");
        }
    }

    /**
     * @Title: onSetUsernameClick
     * @Description: trigger set username text
     */
    @OnClick
    public void onSetUsernameClick() {
        getNavigationHost().showSetUsername();
    }

    @Override
    public void showUserState(OldUser user) {
        // user must not be null; an empty or null username shows only the set-username prompt, any
        // other shows the list.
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
     * found chooses between the list and the not-found text; the set-username prompt is hidden in
     * both cases.
     */
    private void updateResultsVisibility(boolean found) {
        mNotFoundView.setVisibility(found ? View.GONE : View.VISIBLE);
        mRecyclerView.setVisibility(found ? View.VISIBLE : View.GONE);
        mSetView.setVisibility(View.GONE);
    }
}
