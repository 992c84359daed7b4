/*
 * Connects the activity's layout to its fields and handlers. The constructor looks up each view by
 * id, casts it to the field's type and stores it on the target. It also attaches debounced click
 * listeners for the search row and the clear icon, plus a text watcher that forwards to
 * onTextChanged. ButterKnife.bind in the activity's onCreate builds it, and unbind undoes every
 * field and listener and may run only once.
 */
package com.quasaza.chacha.app.mvp.invitebycontact;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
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

public class InviteByContactActivity_ViewBinding implements Unbinder {
  /**
   * Kept until unbind; null means the bindings were already cleared.
   */
  private InviteByContactActivity target;

  /**
   * The views that received listeners are kept so unbind can detach those listeners again.
   */
  private View searchClickView;

  private TextWatcher searchTextWatcher;

  private View searchTextView;

  private View clearSearchView;

  @UiThread
  public InviteByContactActivity_ViewBinding(final InviteByContactActivity target, View source) {
    this.target = target;

    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.custom_invite_by_contact_title, "field 'mTitleView'", CustomTitleView.class);
    View view;
    // The required lookup fails when the id is missing from the layout; the description string
    // names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.ll_invite_sms_before_search, "field 'mBeforeSearchView' and method 'onSearchClick'");
    target.mBeforeSearchView = Utils.castView(view, R.id.ll_invite_sms_before_search, "field 'mBeforeSearchView'", LinearLayout.class);
    searchClickView = view;
    // The debouncing listener ignores a click that follows too closely on an earlier one, on top
    // of the FastClickUtil check inside onSearchClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSearchClick();
      }
    });
    target.mSearchView = Utils.findRequiredViewAsType(source, R.id.rl_invite_sms_search, "field 'mSearchView'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.et_invite_sms_search, "field 'mSearchText' and method 'onTextChanged'");
    target.mSearchText = Utils.castView(view, R.id.et_invite_sms_search, "field 'mSearchText'", EditText.class);
    searchTextView = view;
    // Only afterTextChanged forwards, matching the AFTER_TEXT_CHANGED callback chosen on the
    // activity's handler; the Editable is passed in as the CharSequence parameter.
    searchTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
        target.onTextChanged(Utils.castParam(editable, "afterTextChanged", 0, "onTextChanged", 0, CharSequence.class));
      }
    };
    ((TextView) view).addTextChangedListener(searchTextWatcher);
    view = Utils.findRequiredView(source, R.id.iv_invite_sms_clear, "field 'mClearSearch' and method 'onClearClick'");
    target.mClearSearch = Utils.castView(view, R.id.iv_invite_sms_clear, "field 'mClearSearch'", ImageView.class);
    clearSearchView = view;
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
  @CallSuper
  public void unbind() {
    InviteByContactActivity target = this.target;
    // target is cleared before the fields, so a second unbind throws instead of touching the views
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleView = null;
    target.mBeforeSearchView = null;
    target.mSearchView = null;
    target.mSearchText = null;
    target.mClearSearch = null;
    target.mRecycleView = null;
    target.mContentView = null;
    target.mSearchNotFoundView = null;

    // Each listener is removed so the views stop reaching the activity through these callbacks.
    searchClickView.setOnClickListener(null);
    searchClickView = null;
    ((TextView) searchTextView).removeTextChangedListener(searchTextWatcher);
    searchTextWatcher = null;
    searchTextView = null;
    clearSearchView.setOnClickListener(null);
    clearSearchView = null;
  }
}
