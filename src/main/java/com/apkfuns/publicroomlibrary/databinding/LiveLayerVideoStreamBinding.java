/*
 * Binds a ConstraintLayout-rooted layout to fifteen required children: two CardViews, two
 * FrameLayout containers, circular avatars, status and mute icons, an inner ConstraintLayout, a
 * LinearLayout, a divider, two text views and a VoiceWaveView. This class offers no inflate
 * method, so the caller inflates the tree and hands its root to bind. bind resolves the children
 * in one fixed order and only then calls the private constructor. A missing child stops the
 * sequence and raises a NullPointerException naming its id, so a binding is either complete or not
 * created.
 */
package com.apkfuns.publicroomlibrary.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.apkfuns.publicroomlibrary.R;
import com.apkfuns.publicroomlibrary.view.VoiceWaveView;

import de.hdodenhof.circleimageview.CircleImageView;

public final class LiveLayerVideoStreamBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView hostCard;

  @NonNull
  public final CardView guestCard;

  @NonNull
  public final FrameLayout hostVideoContainer;

  @NonNull
  public final FrameLayout guestVideoContainer;

  @NonNull
  public final CircleImageView hostAvatar;

  @NonNull
  public final ImageView hostMuteIcon;

  @NonNull
  public final ImageView hostStatusIcon;

  @NonNull
  public final CircleImageView guestAvatar;

  @NonNull
  public final ConstraintLayout infoPanel;

  @NonNull
  public final LinearLayout controlsBar;

  @NonNull
  public final ImageView guestStatusIcon;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView hostNameText;

  @NonNull
  public final TextView guestNameText;

  @NonNull
  public final VoiceWaveView voiceWave;

  /**
   * Only bind calls this constructor, passing views in the same order as the parameters. Many
   * parameters share a type, such as the two CardViews, two FrameLayouts and several ImageViews,
   * so reordering either side would swap fields without any compile error.
   */
  private LiveLayerVideoStreamBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView hostCard, @NonNull CardView guestCard,
      @NonNull FrameLayout hostVideoContainer, @NonNull FrameLayout guestVideoContainer,
      @NonNull CircleImageView hostAvatar, @NonNull ImageView hostMuteIcon,
      @NonNull ImageView hostStatusIcon, @NonNull CircleImageView guestAvatar,
      @NonNull ConstraintLayout infoPanel, @NonNull LinearLayout controlsBar,
      @NonNull ImageView guestStatusIcon, @NonNull View divider, @NonNull TextView hostNameText,
      @NonNull TextView guestNameText, @NonNull VoiceWaveView voiceWave) {
    this.rootView = rootView;
    this.hostCard = hostCard;
    this.guestCard = guestCard;
    this.hostVideoContainer = hostVideoContainer;
    this.guestVideoContainer = guestVideoContainer;
    this.hostAvatar = hostAvatar;
    this.hostMuteIcon = hostMuteIcon;
    this.hostStatusIcon = hostStatusIcon;
    this.guestAvatar = guestAvatar;
    this.infoPanel = infoPanel;
    this.controlsBar = controlsBar;
    this.guestStatusIcon = guestStatusIcon;
    this.divider = divider;
    this.hostNameText = hostNameText;
    this.guestNameText = guestNameText;
    this.voiceWave = voiceWave;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveLayerVideoStreamBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to the error below.
    int id;
    // The lookup order fixes which id is reported. For example, if everything up to R.id.v is
    // present but R.id.w is missing, the block breaks with id equal to R.id.w, and R.id.O through
    // R.id.T0 are not searched.
    missingId: {
      id = R.id.i;
      // The lookup returns null when no view under rootView carries the id. Its type comes from
      // this variable, so a non-CardView with this id throws ClassCastException rather than
      // reaching the error below.
      CardView hostCard = ViewBindings.findChildViewById(rootView, id);
      if (hostCard == null) {
        break missingId;
      }

      id = R.id.j;
      CardView guestCard = ViewBindings.findChildViewById(rootView, id);
      if (guestCard == null) {
        break missingId;
      }

      id = R.id.k;
      FrameLayout hostVideoContainer = ViewBindings.findChildViewById(rootView, id);
      if (hostVideoContainer == null) {
        break missingId;
      }

      id = R.id.m;
      FrameLayout guestVideoContainer = ViewBindings.findChildViewById(rootView, id);
      if (guestVideoContainer == null) {
        break missingId;
      }

      id = R.id.t;
      CircleImageView hostAvatar = ViewBindings.findChildViewById(rootView, id);
      if (hostAvatar == null) {
        break missingId;
      }

      id = R.id.u;
      ImageView hostMuteIcon = ViewBindings.findChildViewById(rootView, id);
      if (hostMuteIcon == null) {
        break missingId;
      }

      id = R.id.v;
      ImageView hostStatusIcon = ViewBindings.findChildViewById(rootView, id);
      if (hostStatusIcon == null) {
        break missingId;
      }

      id = R.id.w;
      CircleImageView guestAvatar = ViewBindings.findChildViewById(rootView, id);
      if (guestAvatar == null) {
        break missingId;
      }

      id = R.id.O;
      ConstraintLayout infoPanel = ViewBindings.findChildViewById(rootView, id);
      if (infoPanel == null) {
        break missingId;
      }

      id = R.id.R;
      LinearLayout controlsBar = ViewBindings.findChildViewById(rootView, id);
      if (controlsBar == null) {
        break missingId;
      }

      id = R.id.W;
      ImageView guestStatusIcon = ViewBindings.findChildViewById(rootView, id);
      if (guestStatusIcon == null) {
        break missingId;
      }

      id = R.id.l0;
      // Declared as View, so this step accepts any widget that has R.id.l0.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.r0;
      TextView hostNameText = ViewBindings.findChildViewById(rootView, id);
      if (hostNameText == null) {
        break missingId;
      }

      id = R.id.A0;
      TextView guestNameText = ViewBindings.findChildViewById(rootView, id);
      if (guestNameText == null) {
        break missingId;
      }

      id = R.id.T0;
      // The last lookup uses the custom VoiceWaveView type, so the view with R.id.T0 must be that
      // class or a subclass.
      VoiceWaveView voiceWave = ViewBindings.findChildViewById(rootView, id);
      if (voiceWave == null) {
        break missingId;
      }

      // rootView is cast only after all fifteen lookups pass, so a root of the wrong type fails
      // here with ClassCastException.
      return new LiveLayerVideoStreamBinding((ConstraintLayout) rootView, hostCard, guestCard,
          hostVideoContainer, guestVideoContainer, hostAvatar, hostMuteIcon, hostStatusIcon,
          guestAvatar, infoPanel, controlsBar, guestStatusIcon, divider, hostNameText, guestNameText,
          voiceWave);
    }
    // Only a break reaches this line. id still holds the failed lookup, and getResourceName turns
    // it into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
