/*
 * Connects the views of an invite-by-username screen to fields of InviteByUserFragment and
 * forwards their events to it. The constructor looks up each view in the inflated layout and
 * stores it on the fragment. It then attaches listeners: editor actions and text changes on the
 * search field, and clicks on the clear icon and on the set-username text. The views that carry
 * listeners, and the text watcher, are also kept in this object's own fields so that unbind can
 * detach exactly those listeners later. unbind may run only once per instance, after the
 * constructor.
 */
package com.quasaza.chacha.app.mvp.invitebyuser;

import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quasaza.chacha.R;
import com.quasaza.chacha.app.view.CustomTitleView;

public class InviteByUserFragment_ViewBinding implements Unbinder {

    /**
     * Fragment being bound. unbind sets it to null, which is how a second unbind call is detected.
     */
    private InviteByUserFragment target;

    private View searchView;
    /**
     * Kept so that the same watcher instance can be passed to removeTextChangedListener. A new
     * instance would not match, and the original would stay attached.
     */
    private TextWatcher searchTextWatcher;

    private View clearSearchView;

    private View setUsernameView;
    public InviteByUserFragment_ViewBinding(final InviteByUserFragment fragment, View view) {
        this.target = fragment;

        fragment.mTitleView = Utils.findRequiredViewAsType(view, R.id.custom_invite_by_user_title,"field 'mTitleView'",CustomTitleView.class);
        fragment.mSetView = Utils.findRequiredView(view, R.id.view_invite_by_user_not_set,"field 'mSetView'");
        fragment.mNotFoundView = Utils.findRequiredView(view, R.id.tv_search_not_found,"field 'mNotFoundView'");
        fragment.mRecyclerView = Utils.findRequiredViewAsType(view, R.id.recycle_invite_by_user_search_result,"field 'mRecyclerView'",RecyclerView.class);

        // The description names everything bound to this id, so the error thrown for a missing
        // view lists the field and both methods.
        View searchEdit = Utils.findRequiredView(view,R.id.et_invite_by_user_search,"field 'mInviteSearch', method 'onEditImeOptionsClick', and method 'onTextChanged'");
        fragment.mInviteSearch = Utils.castView(searchEdit,R.id.et_invite_by_user_search,"field 'mInviteSearch'",EditText.class);
        searchView = searchEdit;
        ((TextView) searchEdit).setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // The fragment's return value is passed straight back, so the fragment decides
                // whether the editor action is consumed.
                return fragment.onEditImeOptionsClick(textView, actionId, keyEvent);
            }
        });
        // Only onTextChanged is forwarded to the fragment. The before and after callbacks are left
        // empty.
        searchTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                fragment.onTextChanged(charSequence, start, before, count);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        };
        ((TextView) searchEdit).addTextChangedListener(searchTextWatcher);
        View clearView = Utils.findRequiredView(view,R.id.iv_invite_by_user_clear,"field 'mClearSearch' and method 'onClearSearchClick'");
        fragment.mClearSearch = Utils.castView(clearView,R.id.iv_invite_by_user_clear,"field 'mClearSearch'",ImageView.class);
        clearSearchView = clearView;
        // ButterKnife's DebouncingOnClickListener calls doClick for a tap and filters repeated
        // taps that arrive together.
        clearView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                fragment.onClearSearchClick();
            }
        });
        // This view is not stored on the fragment. It is looked up only to attach the click
        // listener.
        View setUsername = Utils.findRequiredView(view,R.id.tv_invite_by_user_set_username,"method 'onSetUsernameClick'");
        setUsernameView =setUsername;
        setUsername.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                fragment.onSetUsernameClick();
            }
        });
    }

    @Override
    public void unbind() {
        InviteByUserFragment fragment = this.target;
        if (fragment == null){
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the other steps, so a repeat call fails at the check above even if a
        // later step throws.
        this.target = null;

        // Fragment fields are nulled first. Then each listener is removed from its view before the
        // reference is dropped, so no view keeps calling into the fragment.
        fragment.mTitleView = null;
        fragment.mSetView = null;
        fragment.mNotFoundView = null;
        fragment.mRecyclerView = null;
        fragment.mInviteSearch = null;
        fragment.mClearSearch = null;

        ((TextView) searchView).setOnEditorActionListener(null);
        ((TextView) searchView).removeTextChangedListener(searchTextWatcher);
        searchTextWatcher = null;
        searchView = null;

        clearSearchView.setOnClickListener(null);
        clearSearchView = null;

        setUsernameView.setOnClickListener(null);
        setUsernameView = null;
    }
}
