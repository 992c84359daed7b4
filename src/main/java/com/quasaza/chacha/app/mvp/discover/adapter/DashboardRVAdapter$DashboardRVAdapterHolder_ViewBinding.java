/*
 * Looks up every view of a dashboard row holder by its id, casts it to the widget type the holder
 * field declares and stores it there, then attaches click listeners to five of those views that
 * forward to the holder's click methods. unbind undoes both steps: it nulls every holder field and
 * detaches the listeners, and it may run only once per instance. The constructor needs a row
 * layout holding all the listed ids, because each lookup is a required one and fails on an id it
 * cannot find.
 */
package com.quasaza.chacha.app.mvp.discover.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quasaza.chacha.R;
import com.quasaza.chacha.app.view.CircularProgressView;

import de.hdodenhof.circleimageview.CircleImageView;

public class DashboardRVAdapter$DashboardRVAdapterHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields this instance fills; unbind sets it to null and treats that as the sign
   * that the bindings are already gone.
   */
  private DashboardRVAdapter.DashboardRVAdapterHolder target;

  /**
   * Kept only so unbind can remove the click listener again; the holder's own field for the same
   * view is nulled separately.
   */
  private View leftAvatarView;

  private View leftAvatarSmallIconView;

  private View leftPairView;

  private View rightAvatarSmallIconView;

  private View rightPairView;

  /**
   * Each lookup searches source, the inflated row view; the description string passed with it only
   * shows up in the error raised when the id is missing or the view has another type.
   */
  public DashboardRVAdapter$DashboardRVAdapterHolder_ViewBinding(
      final DashboardRVAdapter.DashboardRVAdapterHolder target, View source) {
    this.target = target;

    View view;
    target.mLeftCircularProgressView = Utils.findRequiredViewAsType(source, R.id.civ_left_progress_view_dashboard_recycle_avatar, "field 'mLeftCircularProgressView'", CircularProgressView.class);
    // Views that also get a listener are fetched untyped first, so one reference can be cast for
    // the field and kept for the listener; the description names both the field and the method for
    // the error text.
    view = Utils.findRequiredView(source, R.id.civ_left_item_dashboard_recycle_avatar, "field 'mLeftCircleImageView' and method 'onLefAvatarClick'");
    target.mLeftCircleImageView = Utils.castView(view, R.id.civ_left_item_dashboard_recycle_avatar, "field 'mLeftCircleImageView'", CircleImageView.class);
    leftAvatarView = view;
    // DebouncingOnClickListener drops rapid repeat clicks before doClick runs; doClick reaches the
    // holder through the captured target, so the listener keeps the holder reachable until unbind
    // removes it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLefAvatarClick();
      }
    });
    // The left cell's small status icon opens the status toast through onLeftAvatarSmallIconClick.
    view = Utils.findRequiredView(source, R.id.iv_left_item_dashboard_recycle_avatar_small_icon, "field 'mLeftAvatarSmallIconImageView' and method 'onLeftAvatarSmallIconClick'");
    target.mLeftAvatarSmallIconImageView = Utils.castView(view, R.id.iv_left_item_dashboard_recycle_avatar_small_icon, "field 'mLeftAvatarSmallIconImageView'", ImageView.class);
    leftAvatarSmallIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLeftAvatarSmallIconClick();
      }
    });
    target.mLeftAvatarFrameLayout = Utils.findRequiredViewAsType(source, R.id.fl_left_item_dashboard_recycle_avatar, "field 'mLeftAvatarFrameLayout'", FrameLayout.class);
    target.mLeftToastAvatarImageView = Utils.findRequiredViewAsType(source, R.id.iv_left_toast_item_dashboard_recycle_avatar, "field 'mLeftToastAvatarImageView'", ImageView.class);
    target.mLeftToastAvatarTextView = Utils.findRequiredViewAsType(source, R.id.tv_left_toast_item_dashboard_recycle_avatar, "field 'mLeftToastAvatarTextView'", TextView.class);
    target.mLeftToastAvatarRelativeLayout = Utils.findRequiredViewAsType(source, R.id.rl_left_toast_item_dashboard_recycle_avatar, "field 'mLeftToastAvatarRelativeLayout'", RelativeLayout.class);
    target.mLeftNameTextView = Utils.findRequiredViewAsType(source, R.id.tv_left_item_dashboard_recycle_name, "field 'mLeftNameTextView'", TextView.class);
    target.mLeftPairImageView = Utils.findRequiredViewAsType(source, R.id.iv_left_item_dashboard_recycle_pair, "field 'mLeftPairImageView'", ImageView.class);
    target.mLeftPairTextView = Utils.findRequiredViewAsType(source, R.id.tv_left_item_dashboard_recycle_pair, "field 'mLeftPairTextView'", TextView.class);
    // The left pair button routes to onLeftPairClick, which on the first row acts as the invite
    // button and elsewhere sends a pair request.
    view = Utils.findRequiredView(source, R.id.lly_left_item_dashboard_recycle_pair, "field 'mLeftPairLinearLayout' and method 'onLeftPairClick'");
    target.mLeftPairLinearLayout = Utils.castView(view, R.id.lly_left_item_dashboard_recycle_pair, "field 'mLeftPairLinearLayout'", LinearLayout.class);
    leftPairView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLeftPairClick();
      }
    });
    target.mLeftAdapterLinearLayout = Utils.findRequiredViewAsType(source, R.id.llt_left_dashboard_rl_adapter, "field 'mLeftAdapterLinearLayout'", LinearLayout.class);
    target.mRightCircularProgressView = Utils.findRequiredViewAsType(source, R.id.civ_right_progress_view_dashboard_recycle_avatar, "field 'mRightCircularProgressView'", CircularProgressView.class);
    // The right avatar is looked up and cast only; unlike the left avatar it gets no click
    // listener here.
    target.mRightCircleImageView = Utils.findRequiredViewAsType(source, R.id.civ_right_item_dashboard_recycle_avatar, "field 'mRightCircleImageView'", CircleImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_right_item_dashboard_recycle_avatar_small_icon, "field 'mRightAvatarSmallIconImageView' and method 'onRightAvatarSmallIconClick'");
    target.mRightAvatarSmallIconImageView = Utils.castView(view, R.id.iv_right_item_dashboard_recycle_avatar_small_icon, "field 'mRightAvatarSmallIconImageView'", ImageView.class);
    rightAvatarSmallIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRightAvatarSmallIconClick();
      }
    });
    target.mRightAvatarFrameLayout = Utils.findRequiredViewAsType(source, R.id.fl_right_item_dashboard_recycle_avatar, "field 'mRightAvatarFrameLayout'", FrameLayout.class);
    target.mRightToastAvatarImageView = Utils.findRequiredViewAsType(source, R.id.iv_right_toast_item_dashboard_recycle_avatar, "field 'mRightToastAvatarImageView'", ImageView.class);
    target.mRightToastAvatarTextView = Utils.findRequiredViewAsType(source, R.id.tv_right_toast_item_dashboard_recycle_avatar, "field 'mRightToastAvatarTextView'", TextView.class);
    target.mRightToastAvatarRelativeLayout = Utils.findRequiredViewAsType(source, R.id.rl_right_toast_item_dashboard_recycle_avatar, "field 'mRightToastAvatarRelativeLayout'", RelativeLayout.class);
    target.mRightNameTextView = Utils.findRequiredViewAsType(source, R.id.tv_right_item_dashboard_recycle_name, "field 'mRightNameTextView'", TextView.class);
    target.mRightPairImageView = Utils.findRequiredViewAsType(source, R.id.iv_right_item_dashboard_recycle_pair, "field 'mRightPairImageView'", ImageView.class);
    target.mRightPairTextView = Utils.findRequiredViewAsType(source, R.id.tv_right_item_dashboard_recycle_pair, "field 'mRightPairTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lly_right_item_dashboard_recycle_pair, "field 'mRightPairLinearLayout' and method 'onRightPairClick'");
    target.mRightPairLinearLayout = Utils.castView(view, R.id.lly_right_item_dashboard_recycle_pair, "field 'mRightPairLinearLayout'", LinearLayout.class);
    rightPairView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRightPairClick();
      }
    });
    target.mRightAdapterLinearLayout = Utils.findRequiredViewAsType(source, R.id.llt_right_dashboard_rl_adapter, "field 'mRightAdapterLinearLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // The field is copied to a local and cleared before any other work, so a second call hits the
    // null check and throws instead of clearing again.
    DashboardRVAdapter.DashboardRVAdapterHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every view reference in the holder is dropped, so the holder no longer points at views of a
    // row that may be discarded.
    target.mLeftCircularProgressView = null;
    target.mLeftCircleImageView = null;
    target.mLeftAvatarSmallIconImageView = null;
    target.mLeftAvatarFrameLayout = null;
    target.mLeftToastAvatarImageView = null;
    target.mLeftToastAvatarTextView = null;
    target.mLeftToastAvatarRelativeLayout = null;
    target.mLeftNameTextView = null;
    target.mLeftPairImageView = null;
    target.mLeftPairTextView = null;
    target.mLeftPairLinearLayout = null;
    target.mLeftAdapterLinearLayout = null;
    target.mRightCircularProgressView = null;
    target.mRightCircleImageView = null;
    target.mRightAvatarSmallIconImageView = null;
    target.mRightAvatarFrameLayout = null;
    target.mRightToastAvatarImageView = null;
    target.mRightToastAvatarTextView = null;
    target.mRightToastAvatarRelativeLayout = null;
    target.mRightNameTextView = null;
    target.mRightPairImageView = null;
    target.mRightPairTextView = null;
    target.mRightPairLinearLayout = null;
    target.mRightAdapterLinearLayout = null;

    // Removing each listener breaks the link from the view back to the holder captured in the
    // anonymous listener; the kept view reference is then dropped too.
    leftAvatarView.setOnClickListener(null);
    leftAvatarView = null;
    leftAvatarSmallIconView.setOnClickListener(null);
    leftAvatarSmallIconView = null;
    leftPairView.setOnClickListener(null);
    leftPairView = null;
    rightAvatarSmallIconView.setOnClickListener(null);
    rightAvatarSmallIconView = null;
    rightPairView.setOnClickListener(null);
    rightPairView = null;
  }
}
