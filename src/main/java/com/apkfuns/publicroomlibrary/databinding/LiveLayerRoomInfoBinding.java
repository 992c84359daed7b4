/*
 * Binds a ConstraintLayout-rooted layout to twenty-one required children: bars, icons, two
 * circular avatars, panels, a TopFadingEdgeRecyclerView, a FrameLayout, a RecyclerView, text
 * views, two plain views and an announcement icon and text. The caller inflates the tree and
 * passes its root to bind, because this class offers no inflate method. bind looks up every child
 * in one fixed sequence and calls the private constructor only when all were found. The first
 * missing id ends the sequence and is reported in a NullPointerException, so callers never see a
 * partially filled binding.
 */
package com.apkfuns.publicroomlibrary.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.apkfuns.publicroomlibrary.R;
import com.apkfuns.publicroomlibrary.view.TopFadingEdgeRecyclerView;

import de.hdodenhof.circleimageview.CircleImageView;

public final class LiveLayerRoomInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout topBar;

  @NonNull
  public final ImageView backIcon;

  @NonNull
  public final ImageView shareIcon;

  @NonNull
  public final ImageView moreIcon;

  @NonNull
  public final CircleImageView hostAvatar;

  @NonNull
  public final CircleImageView coHostAvatar;

  @NonNull
  public final ImageView liveBadge;

  @NonNull
  public final LinearLayout bottomBar;

  @NonNull
  public final ConstraintLayout giftPanel;

  @NonNull
  public final ConstraintLayout rankPanel;

  @NonNull
  public final TopFadingEdgeRecyclerView viewerList;

  @NonNull
  public final FrameLayout videoContainer;

  @NonNull
  public final RecyclerView messageList;

  @NonNull
  public final TextView onlineCountText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView hostNameText;

  @NonNull
  public final View topOverlay;

  @NonNull
  public final View bottomOverlay;

  @NonNull
  public final ImageView ivRoomAnnouncementRed;

  @NonNull
  public final TextView tvRoomAnnouncement;

  /**
   * Private, so bind is the only way to build an instance. Its argument order must match the call
   * at the end of bind, because several parameters share a type and would be swapped silently if
   * reordered.
   */
  private LiveLayerRoomInfoBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout topBar,
      @NonNull ImageView backIcon, @NonNull ImageView shareIcon, @NonNull ImageView moreIcon,
      @NonNull CircleImageView hostAvatar, @NonNull CircleImageView coHostAvatar,
      @NonNull ImageView liveBadge, @NonNull LinearLayout bottomBar,
      @NonNull ConstraintLayout giftPanel, @NonNull ConstraintLayout rankPanel,
      @NonNull TopFadingEdgeRecyclerView viewerList, @NonNull FrameLayout videoContainer,
      @NonNull RecyclerView messageList, @NonNull TextView onlineCountText,
      @NonNull TextView titleText, @NonNull TextView timeText, @NonNull TextView hostNameText,
      @NonNull View topOverlay, @NonNull View bottomOverlay,
      @NonNull ImageView ivRoomAnnouncementRed, @NonNull TextView tvRoomAnnouncement) {
    this.rootView = rootView;
    this.topBar = topBar;
    this.backIcon = backIcon;
    this.shareIcon = shareIcon;
    this.moreIcon = moreIcon;
    this.hostAvatar = hostAvatar;
    this.coHostAvatar = coHostAvatar;
    this.liveBadge = liveBadge;
    this.bottomBar = bottomBar;
    this.giftPanel = giftPanel;
    this.rankPanel = rankPanel;
    this.viewerList = viewerList;
    this.videoContainer = videoContainer;
    this.messageList = messageList;
    this.onlineCountText = onlineCountText;
    this.titleText = titleText;
    this.timeText = timeText;
    this.hostNameText = hostNameText;
    this.topOverlay = topOverlay;
    this.bottomOverlay = bottomOverlay;
    this.ivRoomAnnouncementRed = ivRoomAnnouncementRed;
    this.tvRoomAnnouncement = tvRoomAnnouncement;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveLayerRoomInfoBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to the error below.
    int id;
    // Each step writes id before its lookup, so on a break id names exactly the view that was
    // missing. For example, with the first nine views present and nothing under R.id.V, the block
    // exits with id equal to R.id.V, and R.id.e0 onward is never searched.
    missingId: {
      id = R.id.o;
      // ViewBindings.findChildViewById returns null when no view under rootView has the id. Its
      // result type is inferred from this variable, so a view with the right id but an
      // incompatible class throws ClassCastException instead of breaking.
      LinearLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.s;
      ImageView backIcon = ViewBindings.findChildViewById(rootView, id);
      if (backIcon == null) {
        break missingId;
      }

      id = R.id.A;
      ImageView shareIcon = ViewBindings.findChildViewById(rootView, id);
      if (shareIcon == null) {
        break missingId;
      }

      id = R.id.C;
      ImageView moreIcon = ViewBindings.findChildViewById(rootView, id);
      if (moreIcon == null) {
        break missingId;
      }

      id = R.id.D;
      CircleImageView hostAvatar = ViewBindings.findChildViewById(rootView, id);
      if (hostAvatar == null) {
        break missingId;
      }

      id = R.id.E;
      CircleImageView coHostAvatar = ViewBindings.findChildViewById(rootView, id);
      if (coHostAvatar == null) {
        break missingId;
      }

      id = R.id.F;
      ImageView liveBadge = ViewBindings.findChildViewById(rootView, id);
      if (liveBadge == null) {
        break missingId;
      }

      id = R.id.T;
      LinearLayout bottomBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }

      id = R.id.U;
      ConstraintLayout giftPanel = ViewBindings.findChildViewById(rootView, id);
      if (giftPanel == null) {
        break missingId;
      }

      id = R.id.V;
      ConstraintLayout rankPanel = ViewBindings.findChildViewById(rootView, id);
      if (rankPanel == null) {
        break missingId;
      }

      id = R.id.e0;
      // The declared type is the custom TopFadingEdgeRecyclerView, so the view with R.id.e0 must
      // be that class or a subclass.
      TopFadingEdgeRecyclerView viewerList = ViewBindings.findChildViewById(rootView, id);
      if (viewerList == null) {
        break missingId;
      }

      id = R.id.f0;
      FrameLayout videoContainer = ViewBindings.findChildViewById(rootView, id);
      if (videoContainer == null) {
        break missingId;
      }

      id = R.id.g0;
      // Typed as a plain RecyclerView, so any RecyclerView subclass with R.id.g0 passes this step.
      RecyclerView messageList = ViewBindings.findChildViewById(rootView, id);
      if (messageList == null) {
        break missingId;
      }

      id = R.id.C0;
      TextView onlineCountText = ViewBindings.findChildViewById(rootView, id);
      if (onlineCountText == null) {
        break missingId;
      }

      id = R.id.D0;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.E0;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.F0;
      TextView hostNameText = ViewBindings.findChildViewById(rootView, id);
      if (hostNameText == null) {
        break missingId;
      }

      id = R.id.Q0;
      // Declared as View, so any widget with this id is accepted. The same holds for the next
      // lookup.
      View topOverlay = ViewBindings.findChildViewById(rootView, id);
      if (topOverlay == null) {
        break missingId;
      }

      id = R.id.R0;
      View bottomOverlay = ViewBindings.findChildViewById(rootView, id);
      if (bottomOverlay == null) {
        break missingId;
      }

      // These last two ids are read through R like the others. They go through the same null check
      // and break as every earlier step.
      id = R.id.iv_room_announcement_red;
      ImageView ivRoomAnnouncementRed = ViewBindings.findChildViewById(rootView, id);
      if (ivRoomAnnouncementRed == null) {
        break missingId;
      }

      id = R.id.tv_room_announcement;
      TextView tvRoomAnnouncement = ViewBindings.findChildViewById(rootView, id);
      if (tvRoomAnnouncement == null) {
        break missingId;
      }

      // The root cast happens only here, after all twenty-one lookups. A root that is not a
      // ConstraintLayout passes every check and then fails with ClassCastException.
      return new LiveLayerRoomInfoBinding((ConstraintLayout) rootView, topBar, backIcon, shareIcon,
          moreIcon, hostAvatar, coHostAvatar, liveBadge, bottomBar, giftPanel, rankPanel,
          viewerList, videoContainer, messageList, onlineCountText, titleText, timeText,
          hostNameText, topOverlay, bottomOverlay, ivRoomAnnouncementRed, tvRoomAnnouncement);
    }
    // Reached only through a break. getResourceName converts the failing id into its resource name
    // for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
