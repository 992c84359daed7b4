/*
 * Wires a DashboardFragment to its inflated layout with ButterKnife. The constructor looks up each
 * required view by id and assigns it to the fragment's fields, attaches a text watcher to the
 * search box, and attaches debounced click handlers to the profile and message buttons. The views
 * that carry listeners are kept in fields here so unbind can detach them later. unbind clears the
 * fragment's view fields and removes each listener, and a second call throws.
 */
package com.quasaza.chacha.app.mvp.discover.fragment;

import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quasaza.chacha.R;
import com.quasaza.chacha.app.view.RevealLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public class DashboardFragment_ViewBinding implements Unbinder {
  /**
   * Fragment that receives the bound views; unbind sets it to null, which is how a repeated unbind
   * is detected.
   */
  private DashboardFragment target;

  /**
   * The search box, kept so unbind can remove the watcher from the same view it was added to.
   */
  private View searchEditTextView;

  /**
   * Kept because removeTextChangedListener needs the exact watcher object that was added.
   */
  private TextWatcher searchEditTextWatcher;

  /**
   * The profile and message buttons are held only so unbind can clear their click listeners.
   */
  private View profileBtnView;

  private View msgBtnView;

  /**
   * Each lookup uses findRequiredView or findRequiredViewAsType. A layout that lacks one of these
   * ids, or has a view of another type there, fails here with the quoted field or method
   * description in the message, instead of leaving a null field.
   */
  public DashboardFragment_ViewBinding(final DashboardFragment target, View source) {
    this.target = target;

    View view;
    target.mCivLeftDashboardFragment = Utils.findRequiredViewAsType(source, R.id.civ_left_dashboard_fragment, "field 'mCivLeftDashboardFragment'", CircleImageView.class);
    target.mCivRightDashboardFragment = Utils.findRequiredViewAsType(source, R.id.civ_right_dashboard_fragment, "field 'mCivRightDashboardFragment'", CircleImageView.class);
    target.mCivMatchFailed = Utils.findRequiredViewAsType(source, R.id.civ_match_failed_right_dashboard_fragment, "field 'mCivMatchFailed'", CircleImageView.class);
    target.mMatchFailed = Utils.findRequiredViewAsType(source, R.id.tv_failed_to_connect_remind_dashboard_fragment, "field 'mMatchFailed'", TextView.class);
    target.mRevealDashboardFragment = Utils.findRequiredViewAsType(source, R.id.reveal_dashboard_fragment, "field 'mRevealDashboardFragment'", RevealLayout.class);
    target.rlvDashboardFragment = Utils.findRequiredViewAsType(source, R.id.rlv_dashboard_fragment, "field 'rlvDashboardFragment'", RecyclerView.class);
    target.flInviteAllFriends = Utils.findRequiredViewAsType(source, R.id.fl_invite_all_friend_dashboard_fragment, "field 'flInviteAllFriends'", FrameLayout.class);
    // mFallingView and viewArc are bound as plain View with no cast, so any view type at those ids
    // is accepted.
    target.mFallingView = Utils.findRequiredView(source, R.id.falling_view, "field 'mFallingView'");
    target.tvRightUser = Utils.findRequiredViewAsType(source, R.id.tv_right_user_name_dashboard_fragment, "field 'tvRightUser'", TextView.class);
    target.ivArc = Utils.findRequiredViewAsType(source, R.id.iv_arc, "field 'ivArc'", ImageView.class);
    target.viewArc = Utils.findRequiredView(source, R.id.view_arc_dashboard_fragment, "field 'viewArc'");
    target.rlMatchFailed = Utils.findRequiredViewAsType(source, R.id.rl_failed_to_connect_remind_dashboard_fragment, "field 'rlMatchFailed'", RelativeLayout.class);
    target.mSearchImageView = Utils.findRequiredViewAsType(source, R.id.iv_search_dashboard_fragment, "field 'mSearchImageView'", ImageView.class);
    // The search box is looked up once as a plain View and then cast, because the same object also
    // hosts the watcher below. The description names both the field and the handler, so a missing
    // id reports both.
    view = Utils.findRequiredView(source, R.id.edt_search_dashboard_fragment, "field 'mSearchEditText' and method 'onTextChanged'");
    target.mSearchEditText = Utils.castView(view, R.id.edt_search_dashboard_fragment, "field 'mSearchEditText'", EditText.class);
    searchEditTextView = view;
    // Only afterTextChanged forwards anything; the other two callbacks are empty. The fragment
    // therefore gets one call per edit with the full resulting text, not the changed range.
    searchEditTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
        // castParam checks the Editable against CharSequence before passing it on; for example,
        // typing "b" after "a" delivers "ab" to the fragment's onTextChanged.
        target.onTextChanged(Utils.castParam(editable, "afterTextChanged", 0, "onTextChanged", 0, CharSequence.class));
      }
    };
    ((TextView) view).addTextChangedListener(searchEditTextWatcher);
    target.mSearchLinearLayout = Utils.findRequiredViewAsType(source, R.id.ll_search_dashboard_fragment, "field 'mSearchLinearLayout'", LinearLayout.class);
    target.mTipPairImageView = Utils.findRequiredViewAsType(source, R.id.iv_tip_pair_dashboard_fragment, "field 'mTipPairImageView'", ImageView.class);
    target.mTipPairTextView = Utils.findRequiredViewAsType(source, R.id.tv_tip_pair_dashboard_fragment, "field 'mTipPairTextView'", TextView.class);
    target.mTipPairLinearLayout = Utils.findRequiredViewAsType(source, R.id.ll_tip_pair_dashboard_fragment, "field 'mTipPairLinearLayout'", LinearLayout.class);
    target.mTipHandImageView = Utils.findRequiredViewAsType(source, R.id.iv_tip_hand_dashboard_fragment, "field 'mTipHandImageView'", ImageView.class);
    target.mTipTextView = Utils.findRequiredViewAsType(source, R.id.tv_tip_dashboard_fragment, "field 'mTipTextView'", TextView.class);
    target.mTipCancelImageView = Utils.findRequiredViewAsType(source, R.id.iv_tip_cancel_dashboard_fragment, "field 'mTipCancelImageView'", ImageView.class);
    target.mTipLinearLayout = Utils.findRequiredViewAsType(source, R.id.ll_tip_dashboard_fragment, "field 'mTipLinearLayout'", LinearLayout.class);
    target.mArcLinearLayout = Utils.findRequiredViewAsType(source, R.id.ll_arc_dashboard_fragment, "field 'mArcLinearLayout'", LinearLayout.class);
    target.mTipFontTextView = Utils.findRequiredViewAsType(source, R.id.tv_tip_font_dashboard_fragment, "field 'mTipFontTextView'", TextView.class);
    target.mFriendListTopImageView = Utils.findRequiredViewAsType(source, R.id.iv_friend_list_top_dashboard_fragment, "field 'mFriendListTopImageView'", ImageView.class);
    target.mFriendListImageView = Utils.findRequiredViewAsType(source, R.id.iv_friend_list_dashboard_fragment, "field 'mFriendListImageView'", ImageView.class);
    target.mFriendRequestCountTextView = Utils.findRequiredViewAsType(source, R.id.tv_friend_request_count_dashboard_fragment, "field 'mFriendRequestCountTextView'", TextView.class);
    target.mTopRecentFriendListTopImageView = Utils.findRequiredViewAsType(source, R.id.iv_top_recent_friend_list_top_dashboard_fragment, "field 'mTopRecentFriendListTopImageView'", ImageView.class);
    target.mClearSearchTextImageView = Utils.findRequiredViewAsType(source, R.id.iv_clear_search_dashboard_fragment, "field 'mClearSearchTextImageView'", ImageView.class);
    target.mNavigationNormal = Utils.findRequiredView(source, R.id.discover_navigation_normal, "field 'mNavigationNormal'");
    target.mUnreadMsgCount = Utils.findRequiredViewAsType(source, R.id.tv_discover_msg_count, "field 'mUnreadMsgCount'", TextView.class);
    target.mInviteFriendsRelativeLayout = Utils.findRequiredViewAsType(source, R.id.rl_invite_friends_dashboard_fragment, "field 'mInviteFriendsRelativeLayout'", RelativeLayout.class);
    // The profile button is needed only for its click handler, so it is looked up as a plain View
    // and not stored on the fragment.
    view = Utils.findRequiredView(source, R.id.discover_profile_btn, "method 'onProfileBtnClicked'");
    profileBtnView = view;
    // DebouncingOnClickListener ignores further clicks, on this or any other debounced view, until
    // the main thread has run the re-enable task it posts after a click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onProfileBtnClicked(v);
      }
    });
    // Same pattern as the profile button; this listener shares the same debounce state.
    view = Utils.findRequiredView(source, R.id.discover_msg_btn, "method 'onMsgBtnClicked'");
    msgBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMsgBtnClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Reads target into a local before clearing the field, so the rest of the method can still
    // null out the fragment's views.
    DashboardFragment target = this.target;
    // A second call fails loudly instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fragment code that reads any of these fields after unbind sees null, so it must not touch
    // them once the view is torn down.
    target.mCivLeftDashboardFragment = null;
    target.mCivRightDashboardFragment = null;
    target.mCivMatchFailed = null;
    target.mMatchFailed = null;
    target.mRevealDashboardFragment = null;
    target.rlvDashboardFragment = null;
    target.flInviteAllFriends = null;
    target.mFallingView = null;
    target.tvRightUser = null;
    target.ivArc = null;
    target.viewArc = null;
    target.rlMatchFailed = null;
    target.mSearchImageView = null;
    target.mSearchEditText = null;
    target.mSearchLinearLayout = null;
    target.mTipPairImageView = null;
    target.mTipPairTextView = null;
    target.mTipPairLinearLayout = null;
    target.mTipHandImageView = null;
    target.mTipTextView = null;
    target.mTipCancelImageView = null;
    target.mTipLinearLayout = null;
    target.mArcLinearLayout = null;
    target.mTipFontTextView = null;
    target.mFriendListTopImageView = null;
    target.mFriendListImageView = null;
    target.mFriendRequestCountTextView = null;
    target.mTopRecentFriendListTopImageView = null;
    target.mClearSearchTextImageView = null;
    target.mNavigationNormal = null;
    target.mUnreadMsgCount = null;
    target.mInviteFriendsRelativeLayout = null;

    ((TextView) searchEditTextView).removeTextChangedListener(searchEditTextWatcher);
    // The watcher is removed before these fields are nulled, because removal needs both the view
    // and the same watcher instance.
    searchEditTextWatcher = null;
    searchEditTextView = null;

    // Clearing the click listeners stops the anonymous listeners, which hold the fragment, from
    // calling into it after unbind.
    profileBtnView.setOnClickListener(null);
    profileBtnView = null;
    msgBtnView.setOnClickListener(null);
    msgBtnView = null;
  }
}
