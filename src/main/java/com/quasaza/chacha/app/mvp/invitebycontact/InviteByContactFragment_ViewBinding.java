/*
 * Connects the invite-by-contact fragment to its layout. The constructor finds each required view
 * in the source hierarchy, casts it to the field's type and stores it on the fragment. It also
 * attaches click handlers to the pre-search row and the clear icon, and a text watcher to the
 * search box. The views that carry listeners are kept here so that unbind can later detach those
 * same listeners. unbind may run only once after the constructor: it clears the fragment's view
 * fields and the listeners, and a second call throws IllegalStateException.
 */
package com.quasaza.chacha.app.mvp.invitebycontact;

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

public class InviteByContactFragment_ViewBinding implements Unbinder {
  private InviteByContactFragment target;

  /**
   * Kept only so that unbind can remove the click listener from the same view it was set on.
   */
  private View mBeforeSearchClickView;

  private View mSearchTextView;

  /**
   * The exact watcher instance is held because removeTextChangedListener has to receive this
   * object; a new watcher would not match.
   */
  private TextWatcher mSearchTextWatcher;

  private View mClearSearchClickView;

  public InviteByContactFragment_ViewBinding(final InviteByContactFragment target, View source) {
    this.target = target;

    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.custom_invite_by_contact_title, "field 'mTitleView'", CustomTitleView.class);
    View view;
    // The view is looked up once and used for both the field and the click handler, and the
    // description names both, so a missing view's error message points to each binding.
    view = Utils.findRequiredView(source, R.id.ll_invite_sms_before_search, "field 'mBeforeSearchView' and method 'onSearchClick'");
    target.mBeforeSearchView = Utils.castView(view, R.id.ll_invite_sms_before_search, "field 'mBeforeSearchView'", LinearLayout.class);
    mBeforeSearchClickView = view;
    // ButterKnife's debouncing listener drops clicks that arrive in quick succession before
    // calling the fragment's handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSearchClick();
      }
    });
    target.mSearchView = Utils.findRequiredViewAsType(source, R.id.rl_invite_sms_search, "field 'mSearchView'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.et_invite_sms_search, "field 'mSearchText' and method 'onTextChanged'");
    target.mSearchText = Utils.castView(view, R.id.et_invite_sms_search, "field 'mSearchText'", EditText.class);
    mSearchTextView = view;
    mSearchTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      // Only this callback forwards to the fragment, so the handler sees the finished text once
      // per edit; the other two callbacks are empty.
      @Override
      public void afterTextChanged(Editable s) {
        // castParam passes the Editable on as the handler's CharSequence argument; the method
        // names and indices appear in the error if that cast fails.
        target.onTextChanged(Utils.castParam(s, "afterTextChanged", 0, "onTextChanged", 0, CharSequence.class));
      }
    };
    ((TextView) view).addTextChangedListener(mSearchTextWatcher);
    view = Utils.findRequiredView(source, R.id.iv_invite_sms_clear, "field 'mClearSearch' and method 'onClearClick'");
    target.mClearSearch = Utils.castView(view, R.id.iv_invite_sms_clear, "field 'mClearSearch'", ImageView.class);
    mClearSearchClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClearClick();
      }
    });
    target.mRecycleView = Utils.findRequiredViewAsType(source, R.id.recycle_invite_by_contact, "field 'mRecycleView'", RecyclerView.class);
    target.mContentView = Utils.findRequiredView(source, R.id.ll_invite_by_contact_content, "field 'mContentView'");
    target.mSearchNotFoundView = Utils.findRequiredView(source, R.id.tv_invite_by_contact_not_found, "field 'mSearchNotFoundView'");
  }

  @Override
  public void unbind() {
    InviteByContactFragment target = this.target;
    // Refuses a second unbind instead of clearing already-cleared state.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the work below so that any later call fails at the check above.
    this.target = null;

    target.mTitleView = null;
    target.mBeforeSearchView = null;
    target.mSearchView = null;
    target.mSearchText = null;
    target.mClearSearch = null;
    target.mRecycleView = null;
    target.mContentView = null;
    target.mSearchNotFoundView = null;

    // Each listener is removed before its view reference is dropped, so the views stop holding
    // callbacks into the fragment.
    mBeforeSearchClickView.setOnClickListener(null);
    mBeforeSearchClickView = null;

    ((TextView) mSearchTextView).removeTextChangedListener(mSearchTextWatcher);
    mSearchTextWatcher = null;
    mSearchTextView = null;

    mClearSearchClickView.setOnClickListener(null);
    mClearSearchClickView = null;
  }
}
