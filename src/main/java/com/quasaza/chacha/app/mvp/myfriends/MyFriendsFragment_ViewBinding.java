/*
 * Wires MyFriendsFragment to its inflated view. It fills seven view fields, each checked against
 * its widget type, and attaches four handlers. Three are debounced clicks for the search bar, the
 * clear button and the add-friend button, and the fourth is a TextWatcher that forwards each edit
 * to onTextChanged. Each view that carries a listener is kept in a field so unbind can detach
 * exactly that listener. unbind nulls target and the view fields before removing the listeners,
 * and calling it twice throws.
 */
package com.quasaza.chacha.app.mvp.myfriends;

import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quasaza.chacha.R;
import com.quasaza.chacha.app.view.CustomTitleView;

public class MyFriendsFragment_ViewBinding implements Unbinder {
    private View clearView;
    private View addFriendView;
    private MyFriendsFragment target;
    private View searchClickView;
    private View searchTextView;
    private TextWatcher textWatcher;

    public MyFriendsFragment_ViewBinding(final MyFriendsFragment target, View source) {
        this.target = target;
        target.mCustomTitleView = Utils.findRequiredViewAsType(source, R.id.custom_my_friends_title, "field 'mCustomTitleView'", CustomTitleView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_my_friends_list, "field 'mRecyclerView'", RecyclerView.class);
        // One view is both a field and a click target, so it is found once, cast for the field and
        // kept for unbind.
        View view = Utils.findRequiredView(source, R.id.ll_invite_sms_before_search_my_friends_activity, "field 'mBeforeSearchView' and method 'onSearchClick'");
        target.mBeforeSearchView = Utils.castView(view, R.id.ll_invite_sms_before_search_my_friends_activity, "field 'mBeforeSearchView'", LinearLayout.class);
        this.searchClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSearchClick();
            }
        });
        target.mSearchView = Utils.findRequiredViewAsType(source, R.id.rl_invite_sms_search_my_friends_activity, "field 'mSearchView'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.et_invite_sms_search_my_friends_activity, "field 'mSearchText' and method 'onTextChanged'");
        target.mSearchText = Utils.castView(view, R.id.et_invite_sms_search_my_friends_activity, "field 'mSearchText'", EditText.class);
        this.searchTextView = view;
        // Only afterTextChanged forwards, once per edit, with the whole current text; the other
        // two callbacks stay empty.
        this.textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // castParam checks that the Editable is a CharSequence, the type onTextChanged
                // takes, before passing it on.
                target.onTextChanged(Utils.castParam(editable, "afterTextChanged", 0, "onTextChanged", 0, CharSequence.class));
            }
        };
        ((TextView) view).addTextChangedListener(this.textWatcher);
        view = Utils.findRequiredView(source, R.id.iv_invite_sms_clear_my_friends_activity, "field 'mClearSearch' and method 'onClearClick'");
        target.mClearSearch = Utils.castView(view, R.id.iv_invite_sms_clear_my_friends_activity, "field 'mClearSearch'", ImageView.class);
        this.clearView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClearClick();
            }
        });
        target.mSearchNotFoundView = Utils.findRequiredViewAsType(source, R.id.tv_invite_by_contact_not_found_my_friends_activity, "field 'mSearchNotFoundView'", TextView.class);
        // The add-friend view has no field, so it is looked up only to attach its click.
        view = Utils.findRequiredView(source, R.id.tv_my_friends_add_friend, "method 'onAddFriendClick'");
        this.addFriendView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onAddFriendClick();
            }
        });
    }

    @Override
    public void unbind() {
        MyFriendsFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.mCustomTitleView = null;
        target.mRecyclerView = null;
        target.mBeforeSearchView = null;
        target.mSearchView = null;
        target.mSearchText = null;
        target.mClearSearch = null;
        target.mSearchNotFoundView = null;
        // Listeners are removed so these views no longer call into the fragment after unbind. The
        // watcher was kept in a field because the very instance added in the constructor must be
        // passed to removeTextChangedListener.
        this.searchClickView.setOnClickListener(null);
        this.searchClickView = null;
        ((TextView) this.searchTextView).removeTextChangedListener(this.textWatcher);
        this.textWatcher = null;
        this.searchTextView = null;
        this.clearView.setOnClickListener(null);
        this.clearView = null;
        this.addFriendView.setOnClickListener(null);
        this.addFriendView = null;
    }
}
