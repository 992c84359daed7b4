/*
 * Maps one inflated layout onto typed fields for eleven required child views. These are a frame, a
 * circular image from the hdodenhof CircleImageView library, a linear layout, two relative layouts
 * and six text views. Callers either use the inflate overloads, which build the tree and pass it
 * on, or call bind on a tree they already hold. Both paths end in bind, which looks the children
 * up in declaration order. It either returns a complete binding or throws a NullPointerException,
 * and beyond that the only state is the final fields set once in the private constructor.
 */
package com.apkfuns.publicroomlibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.apkfuns.publicroomlibrary.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class DialogStartPcBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flPcDialog;

  /**
   * Typed as CircleImageView, so the view carrying this id must be that class; the generic lookup
   * result is cast on assignment and would throw ClassCastException otherwise.
   */
  @NonNull
  public final CircleImageView ivPcAvatar;

  @NonNull
  public final LinearLayout infoLayout;

  @NonNull
  public final RelativeLayout rlPcFeeLayout;

  @NonNull
  public final RelativeLayout rlPcStartLayout;

  @NonNull
  public final TextView tvPcConfirm;

  @NonNull
  public final TextView tvPcCancel;

  @NonNull
  public final TextView tvPcStartCancel;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView hintText;

  private DialogStartPcBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flPcDialog, @NonNull CircleImageView ivPcAvatar,
      @NonNull LinearLayout infoLayout, @NonNull RelativeLayout rlPcFeeLayout,
      @NonNull RelativeLayout rlPcStartLayout, @NonNull TextView tvPcConfirm,
      @NonNull TextView tvPcCancel, @NonNull TextView tvPcStartCancel, @NonNull TextView timeText,
      @NonNull TextView statusText, @NonNull TextView hintText) {
    this.rootView = rootView;
    this.flPcDialog = flPcDialog;
    this.ivPcAvatar = ivPcAvatar;
    this.infoLayout = infoLayout;
    this.rlPcFeeLayout = rlPcFeeLayout;
    this.rlPcStartLayout = rlPcStartLayout;
    this.tvPcConfirm = tvPcConfirm;
    this.tvPcCancel = tvPcCancel;
    this.tvPcStartCancel = tvPcStartCancel;
    this.timeText = timeText;
    this.statusText = statusText;
    this.hintText = hintText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogStartPcBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root stays detached and gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogStartPcBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the inflater still uses parent for layout params, while attaching is done
    // below only when attachToParent asks for it.
    View root = inflater.inflate(R.layout.d, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Both overloads end in bind, so a layout lacking any required id fails at inflate time rather
    // than on first use of a field.
    return bind(root);
  }

  @NonNull
  public static DialogStartPcBinding bind(@NonNull View rootView) {
    // Read only after the labeled block ends through a break, never on the success path.
    int id;
    // Each step sets id before searching, so after a break id names the missing view. For example,
    // if ivPcAvatar is absent the message names its id and the nine later views are never
    // searched.
    missingId: {
      id = R.id.l;
      FrameLayout flPcDialog = ViewBindings.findChildViewById(rootView, id);
      if (flPcDialog == null) {
        break missingId;
      }

      id = R.id.B;
      CircleImageView ivPcAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivPcAvatar == null) {
        break missingId;
      }

      id = R.id.Q;
      LinearLayout infoLayout = ViewBindings.findChildViewById(rootView, id);
      if (infoLayout == null) {
        break missingId;
      }

      id = R.id.Z;
      RelativeLayout rlPcFeeLayout = ViewBindings.findChildViewById(rootView, id);
      if (rlPcFeeLayout == null) {
        break missingId;
      }

      id = R.id.a0;
      RelativeLayout rlPcStartLayout = ViewBindings.findChildViewById(rootView, id);
      if (rlPcStartLayout == null) {
        break missingId;
      }

      id = R.id.v0;
      TextView tvPcConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvPcConfirm == null) {
        break missingId;
      }

      id = R.id.w0;
      TextView tvPcCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvPcCancel == null) {
        break missingId;
      }

      id = R.id.x0;
      TextView tvPcStartCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvPcStartCancel == null) {
        break missingId;
      }

      id = R.id.y0;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.z0;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.B0;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      // Every lookup has passed by this point; the root is cast without a check, so a root that is
      // not a ConstraintLayout throws ClassCastException here.
      return new DialogStartPcBinding((ConstraintLayout) rootView, flPcDialog, ivPcAvatar,
          infoLayout, rlPcFeeLayout, rlPcStartLayout, tvPcConfirm, tvPcCancel, tvPcStartCancel, timeText,
          statusText, hintText);
    }
    // getResourceName turns the numeric id left in id into its resource name, so the message names
    // the exact missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
