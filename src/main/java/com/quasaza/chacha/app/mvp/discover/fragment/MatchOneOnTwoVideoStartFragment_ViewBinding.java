/*
 * Connects a two-person match screen's layout to its fragment and tears that link down again. The
 * constructor looks up every view by resource id in the inflated source view and stores each one
 * in a field of the fragment. For twelve clickable views it also keeps a reference of its own and
 * attaches a debouncing click listener that calls one handler method on the fragment. unbind must
 * come after construction and runs at most once. It nulls the fragment's view fields and then
 * removes the twelve listeners through the saved references.
 */
package com.quasaza.chacha.app.mvp.discover.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quasaza.chacha.R;
import com.quasaza.chacha.app.view.RevealLayout;

public class MatchOneOnTwoVideoStartFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. unbind sets it to null, and that null is how a second unbind call is
   * detected.
   */
  private com.quasaza.chacha.app.mvp.discover.fragment.MatchOneOnTwoVideoStartFragment target;

  /**
   * Each of these twelve fields holds one view that got a click listener. unbind uses them to
   * remove the listeners, because by then it has already nulled the fragment's own fields.
   */
  private View viewRightUserContent;

  private View viewLeftUserContent;

  private View viewLeftAddFriend;

  private View viewRightAddFriend;

  private View viewLeftMatch;

  private View viewRightMatch;

  private View viewCloseReport;

  private View viewLeftReport;

  private View viewRightReport;

  private View viewReportText;

  private View viewSkipImage;

  private View viewSkipText;

  /**
   * Every lookup here is required. If source has no view with a given id, the call throws, and the
   * quoted description string names the field (and handler) in the error. A view of the wrong
   * class also throws, so a layout change that drops or retypes a view fails here on binding
   * rather than later in the fragment.
   */
  public MatchOneOnTwoVideoStartFragment_ViewBinding(
      final com.quasaza.chacha.app.mvp.discover.fragment.MatchOneOnTwoVideoStartFragment target,
      View source) {
    this.target = target;

    // A single temporary is reused for each clickable view. It holds the view while the field, the
    // saved reference and the listener are set up from it.
    View view;
    target.mLeftUserAvatar = Utils.findRequiredViewAsType(source, R.id.iv_discover_match_onep_connect_left_user_avatar, "field 'mLeftUserAvatar'", ImageView.class);
    target.mLeftUserDescription = Utils.findRequiredViewAsType(source, R.id.tv_discover_match_onep_connect_left_user_description, "field 'mLeftUserDescription'", TextView.class);
    target.mLeftUserCountry = Utils.findRequiredViewAsType(source, R.id.tv_discover_match_onep_connect_left_user_country, "field 'mLeftUserCountry'", TextView.class);
    target.mRightUserAvatar = Utils.findRequiredViewAsType(source, R.id.iv_discover_match_onep_connect_right_user_avatar, "field 'mRightUserAvatar'", ImageView.class);
    target.mRightUserDescription = Utils.findRequiredViewAsType(source, R.id.tv_discover_match_onep_connect_right_user_description, "field 'mRightUserDescription'", TextView.class);
    target.mRightUserCountry = Utils.findRequiredViewAsType(source, R.id.tv_discover_match_onep_connect_right_user_country, "field 'mRightUserCountry'", TextView.class);
    target.mUserVideoContent = Utils.findRequiredViewAsType(source, R.id.fl_discover_match_onep_connect_me, "field 'mUserVideoContent'", FrameLayout.class);
    // The description names both the field and the handler because this one view serves both. The
    // id says "right user content", and it is stored under the field name mRigthUserContent as
    // that name stands.
    view = Utils.findRequiredView(source, R.id.ll_discover_match_onep_right_user_content, "field 'mRigthUserContent' and method 'onRightUserClick'");
    target.mRigthUserContent = view;
    viewRightUserContent = view;
    // DebouncingOnClickListener ignores a click that arrives while an earlier debounced click is
    // still being handled. Because of that, quick double taps on these views reach the fragment
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRightUserClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_discover_match_onep_left_user_content, "field 'mLeftUserContent' and method 'onLeftUserClick'");
    target.mLeftUserContent = view;
    viewLeftUserContent = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLeftUserClick();
      }
    });
    target.mLeftRevealView = Utils.findRequiredViewAsType(source, R.id.reveal_left_view, "field 'mLeftRevealView'", RevealLayout.class);
    target.mRightRevealView = Utils.findRequiredViewAsType(source, R.id.reveal_right_view, "field 'mRightRevealView'", RevealLayout.class);
    target.mLeftUserVideoContent = Utils.findRequiredViewAsType(source, R.id.fl_left_user_video, "field 'mLeftUserVideoContent'", FrameLayout.class);
    target.mRightUserVideoContent = Utils.findRequiredViewAsType(source, R.id.fl_right_user_video, "field 'mRightUserVideoContent'", FrameLayout.class);
    // mMatchSkip is stored as a plain View, so no cast check is made for it.
    target.mMatchSkip = Utils.findRequiredView(source, R.id.rl_discover_match_onep_skip, "field 'mMatchSkip'");
    view = Utils.findRequiredView(source, R.id.iv_add_friend_discover_match_onep_connect_left_user_country, "field 'mLeftAddFriendBtn' and method 'onLftAddFriendClick'");
    // The raw view is found first and cast second. The listener below is attached to the raw view,
    // while the fragment receives the typed ImageButton. Both refer to the same object.
    target.mLeftAddFriendBtn = Utils.castView(view, R.id.iv_add_friend_discover_match_onep_connect_left_user_country, "field 'mLeftAddFriendBtn'", ImageButton.class);
    viewLeftAddFriend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The clicked view is passed through without a cast, so onLftAddFriendClick receives
        // whatever view fired the click.
        target.onLftAddFriendClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_add_friend_discover_match_onep_connect_right_user_country, "field 'mRightAddFriendBtn' and method 'onRightAddFriendClick'");
    target.mRightAddFriendBtn = Utils.castView(view, R.id.iv_add_friend_discover_match_onep_connect_right_user_country, "field 'mRightAddFriendBtn'", ImageButton.class);
    viewRightAddFriend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // castParam converts the click argument to ImageButton for onRightAddFriendClick. If the
        // view is of another type, it throws with a message naming argument 0 of doClick and
        // parameter 0 of the handler.
        target.onRightAddFriendClick(Utils.castParam(v, "doClick", 0, "onRightAddFriendClick", 0, ImageButton.class));
      }
    });
    target.mAddFriendRemindTextView = Utils.findRequiredViewAsType(source, R.id.tv_add_friend_remind_discover_match_one_on_Two, "field 'mAddFriendRemindTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_discover_match_onep_left, "field 'mLeftMatchLinearLayout' and method 'onLeftMatchLinearLayoutClick'");
    target.mLeftMatchLinearLayout = Utils.castView(view, R.id.ll_discover_match_onep_left, "field 'mLeftMatchLinearLayout'", LinearLayout.class);
    viewLeftMatch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLeftMatchLinearLayoutClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_discover_match_onep_right, "field 'mRightMatchLinearLayout' and method 'onRightMatchLinearLayoutClick'");
    target.mRightMatchLinearLayout = Utils.castView(view, R.id.ll_discover_match_onep_right, "field 'mRightMatchLinearLayout'", LinearLayout.class);
    viewRightMatch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRightMatchLinearLayoutClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close_report_discover_match_onep, "field 'mCloseReportImageView' and method 'onCloseReportImageViewClick'");
    target.mCloseReportImageView = Utils.castView(view, R.id.iv_close_report_discover_match_onep, "field 'mCloseReportImageView'", ImageView.class);
    viewCloseReport = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCloseReportImageViewClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_left_report_discover_match_onep, "field 'mLeftReportImageView' and method 'onLeftReportImageViewClick'");
    target.mLeftReportImageView = Utils.castView(view, R.id.iv_left_report_discover_match_onep, "field 'mLeftReportImageView'", ImageView.class);
    viewLeftReport = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLeftReportImageViewClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_right_report_discover_match_onep, "field 'mRightReportImageView' and method 'onRightReportImageViewClick'");
    target.mRightReportImageView = Utils.castView(view, R.id.iv_right_report_discover_match_onep, "field 'mRightReportImageView'", ImageView.class);
    viewRightReport = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRightReportImageViewClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_report_discover_match_onep, "field 'mReportTextView' and method 'onReportTextViewClick'");
    target.mReportTextView = Utils.castView(view, R.id.tv_report_discover_match_onep, "field 'mReportTextView'", TextView.class);
    viewReportText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onReportTextViewClick();
      }
    });
    // The report container has no click handler, so it gets only a typed field and no saved
    // reference.
    target.mReportRelativeLayout = Utils.findRequiredViewAsType(source, R.id.rl_report_discover_match_onep, "field 'mReportRelativeLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_onep_skip, "field 'mIvSkip' and method 'onSkipImageClick'");
    target.mIvSkip = Utils.castView(view, R.id.iv_onep_skip, "field 'mIvSkip'", ImageView.class);
    viewSkipImage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSkipImageClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_onep_skip, "field 'mTvSkip' and method 'onSkipBtnClick'");
    // The view with id tv_onep_skip is kept as a plain View with no cast, unlike mIvSkip just
    // above it, which is cast to ImageView.
    target.mTvSkip = view;
    viewSkipText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSkipBtnClick();
      }
    });
    // The remaining four views are display-only. They get fields and no listeners, so unbind only
    // nulls them.
    target.mBorderTop = Utils.findRequiredView(source, R.id.view_onep_border_top, "field 'mBorderTop'");
    target.mBorder = Utils.findRequiredView(source, R.id.view_onep_border, "field 'mBorder'");
    target.mIvCountryLeft = Utils.findRequiredViewAsType(source, R.id.iv_onep_discover_match_user_country_left, "field 'mIvCountryLeft'", ImageView.class);
    target.mIvCountryRight = Utils.findRequiredViewAsType(source, R.id.iv_onep_discover_match_user_country_right, "field 'mIvCountryRight'", ImageView.class);
  }

  @Override
  public void unbind() {
    // The fragment is copied to a local before the field is cleared, so the rest of the method can
    // still reach the fragment's fields.
    com.quasaza.chacha.app.mvp.discover.fragment.MatchOneOnTwoVideoStartFragment target = this.target;
    // A second unbind, or one after the field is already cleared, fails at this point instead of
    // running into null references below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared before any other work, so even a failure further down leaves the
    // binding marked as used.
    this.target = null;

    // Nulling the fragment's fields drops its hold on the layout's views. Code in the fragment
    // that checks these fields for null can then tell that its view has been torn down.
    target.mLeftUserAvatar = null;
    target.mLeftUserDescription = null;
    target.mLeftUserCountry = null;
    target.mRightUserAvatar = null;
    target.mRightUserDescription = null;
    target.mRightUserCountry = null;
    target.mUserVideoContent = null;
    target.mRigthUserContent = null;
    target.mLeftUserContent = null;
    target.mLeftRevealView = null;
    target.mRightRevealView = null;
    target.mLeftUserVideoContent = null;
    target.mRightUserVideoContent = null;
    target.mMatchSkip = null;
    target.mLeftAddFriendBtn = null;
    target.mRightAddFriendBtn = null;
    target.mAddFriendRemindTextView = null;
    target.mLeftMatchLinearLayout = null;
    target.mRightMatchLinearLayout = null;
    target.mCloseReportImageView = null;
    target.mLeftReportImageView = null;
    target.mRightReportImageView = null;
    target.mReportTextView = null;
    target.mReportRelativeLayout = null;
    target.mIvSkip = null;
    target.mTvSkip = null;
    target.mBorderTop = null;
    target.mBorder = null;
    target.mIvCountryLeft = null;
    target.mIvCountryRight = null;

    // Removing each listener breaks the link from the view back to the anonymous listener, which
    // captures the fragment. Each saved reference is nulled right after its listener is removed.
    viewRightUserContent.setOnClickListener(null);
    viewRightUserContent = null;
    viewLeftUserContent.setOnClickListener(null);
    viewLeftUserContent = null;
    viewLeftAddFriend.setOnClickListener(null);
    viewLeftAddFriend = null;
    viewRightAddFriend.setOnClickListener(null);
    viewRightAddFriend = null;
    viewLeftMatch.setOnClickListener(null);
    viewLeftMatch = null;
    viewRightMatch.setOnClickListener(null);
    viewRightMatch = null;
    viewCloseReport.setOnClickListener(null);
    viewCloseReport = null;
    viewLeftReport.setOnClickListener(null);
    viewLeftReport = null;
    viewRightReport.setOnClickListener(null);
    viewRightReport = null;
    viewReportText.setOnClickListener(null);
    viewReportText = null;
    viewSkipImage.setOnClickListener(null);
    viewSkipImage = null;
    viewSkipText.setOnClickListener(null);
    viewSkipText = null;
  }
}
