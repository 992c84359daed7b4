/*
 * Connects InviteByUserActivity's annotated fields and handlers to its layout: the constructor
 * looks up each required view by id, casts it to the field's type, stores it on the activity and
 * attaches listeners that forward to onSearchClick, onEditImeOptionsClick, onTextChanged,
 * onClearSearchClick and onSetUsernameClick. Views that carry a listener are also kept here so
 * unbind can detach them. unbind clears the activity's fields and those listeners, and can run
 * only once per binding.
 */
package com.quasaza.chacha.app.mvp.invitebyuser;

import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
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

public class InviteByUserActivity_ViewBinding implements Unbinder {

    /**
     * Set in the constructor and cleared first in unbind; its being null is how a second unbind is
     * detected.
     */
    private InviteByUserActivity target;

    private View beforeSearchView;

    private View searchTextView;

    /**
     * Kept so unbind can remove this exact watcher instance.
     */
    private TextWatcher searchTextWatcher;

    private View clearSearchView;

    private View setUsernameView;

    public InviteByUserActivity_ViewBinding(InviteByUserActivity target, View source) {
        this.target = target;
        // Each description string names the field and methods tied to the id, for the error raised
        // when the layout lacks that id or holds a view of another type.
        target.mTitleView = Utils.findRequiredViewAsType(source, R.id.custom_invite_by_user_title, "field 'mTitleView'",
                CustomTitleView.class);
        target.mSetView = Utils.findRequiredView(source, R.id.view_invite_by_user_not_set, "field 'mSetView'");
        target.mNotFoundView = Utils.findRequiredView(source, R.id.tv_search_not_found, "field 'mNotFoundView'");
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_invite_by_user_search_result, "field 'mRecyclerView'",
                RecyclerView.class);
        View view;
        // One lookup serves both the field and the click handler, and the view is kept in
        // beforeSearchView for unbind.
        view = Utils.findRequiredView(source, R.id.ll_invite_sms_before_search_by_user_name_activity, "field 'mBeforeSearchView' and method 'onSearchClick'");
        target.mBeforeSearchView = Utils.castView(view, R.id.ll_invite_sms_before_search_by_user_name_activity, "field 'mBeforeSearchView'", LinearLayout.class);
        beforeSearchView = view;
        // DebouncingOnClickListener filters repeated clicks before calling doClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSearchClick();
            }
        });
        // Field-only binding with no handler, so no reference is kept for unbind.
        target.mSearchImageView = Utils.findRequiredViewAsType(source, R.id.iv_invite_sms_icon_by_user_name_activity, "field 'mSearchImageView'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.et_invite_sms_search_by_user_name_activity, "field 'mSearchText', method 'onEditImeOptionsClick', and method 'onTextChanged'");
        target.mSearchText = Utils.castView(view, R.id.et_invite_sms_search_by_user_name_activity, "field 'mSearchText'", EditText.class);
        searchTextView = view;
        ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
                return target.onEditImeOptionsClick(textView, actionId, event);
            }
        });
        // Only onTextChanged is forwarded; the before and after callbacks stay empty.
        searchTextWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                target.onTextChanged(s, start, before, count);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        ((TextView) view).addTextChangedListener(searchTextWatcher);
        view = Utils.findRequiredView(source, R.id.iv_invite_sms_clear_by_user_name_activity, "field 'mClearSearch' and method 'onClearSearchClick'");
        target.mClearSearch = Utils.castView(view, R.id.iv_invite_sms_clear_by_user_name_activity, "field 'mClearSearch'", ImageView.class);
        clearSearchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClearSearchClick();
            }
        });
        target.mSearchView = Utils.findRequiredViewAsType(source, R.id.rl_invite_sms_search_by_user_name_activity, "field 'mSearchView'", RelativeLayout.class);
        // This id is bound only to onSetUsernameClick and sets no field on the activity.
        view = Utils.findRequiredView(source, R.id.tv_invite_by_user_set_username, "method 'onSetUsernameClick'");
        setUsernameView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSetUsernameClick();
            }
        });
    }

    @Override
    public void unbind() {
        InviteByUserActivity target = this.target;
        // A second unbind throws IllegalStateException rather than running on cleared state.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mTitleView = null;
        target.mSetView = null;
        target.mNotFoundView = null;
        target.mRecyclerView = null;
        target.mBeforeSearchView = null;
        target.mSearchImageView = null;
        target.mSearchText = null;
        target.mClearSearch = null;
        target.mSearchView = null;

        // Listeners are detached from the views kept by the constructor so they stop calling into
        // the activity; the watcher is removed by reference, which is why it was stored.
        beforeSearchView.setOnClickListener(null);
        beforeSearchView = null;
        ((TextView) searchTextView).setOnEditorActionListener(null);
        ((TextView) searchTextView).removeTextChangedListener(searchTextWatcher);
        searchTextWatcher = null;
        searchTextView = null;
        clearSearchView.setOnClickListener(null);
        clearSearchView = null;
        setUsernameView.setOnClickListener(null);
        setUsernameView = null;
    }
}
