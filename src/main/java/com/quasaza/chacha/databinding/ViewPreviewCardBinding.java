/*
 * Wraps one inflated preview-card layout whose root is an InterceptTouchSlidingUpPanelLayout,
 * giving callers typed, non-null references to its child views so they need no findViewById calls
 * of their own. inflate builds the view tree and passes it to bind. bind looks up each child by a
 * fixed resource id. It stops at the first absent one and throws with that id's resource name, or
 * else hands all references to the private constructor. The object holds nothing beyond these
 * final fields, so one instance can be kept for as long as the view tree it was bound to.
 */
package com.quasaza.chacha.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.quasaza.chacha.app.view.InterceptTouchSlidingUpPanelLayout;
import com.quasaza.chacha.app.widget.pcgcard.ProfileVideoView;
import com.quasaza.chacha.app.widget.recycleview.NoScrollRecycleView;

/**
 * Instances come only from bind or inflate, because the constructor is private, and every field
 * points into the same tree that getRoot() returns.
 */
public final class ViewPreviewCardBinding implements ViewBinding {
  /**
   * The view the caller passed to bind, kept as given and returned by getRoot().
   */
  @NonNull
  private final InterceptTouchSlidingUpPanelLayout rootView;

  @NonNull
  public final ImageView followImage;

  @NonNull
  public final ImageView image1;

  @NonNull
  public final ImageView image2;

  @NonNull
  public final ImageView image3;

  @NonNull
  public final LinearLayout linearLayout1;

  /**
   * linearLayout1Compat and linearLayoutCompat2 are typed LinearLayoutCompat, so the layout must
   * hold that class or a subclass under their ids, or bind fails its cast.
   */
  @NonNull
  public final LinearLayoutCompat linearLayout1Compat;

  @NonNull
  public final LinearLayout linearLayout2;

  @NonNull
  public final LinearLayout linearLayout3;

  @NonNull
  public final LinearLayout linearLayout4;

  @NonNull
  public final LinearLayout linearLayout5;

  @NonNull
  public final LinearLayout linearLayout6;

  @NonNull
  public final LinearLayout pcgCardFollowLayout1;

  @NonNull
  public final LinearLayoutCompat linearLayoutCompat2;

  @NonNull
  public final LinearLayout pcgCardFollowLayout2;

  @NonNull
  public final LinearLayout pcgCardToWorkLayout;

  @NonNull
  public final LinearLayout pcgCardWorkLayout;

  @NonNull
  public final LinearLayout relationshipLayout;

  @NonNull
  public final RelativeLayout messageLayout1;

  @NonNull
  public final LottieAnimationView messageLottie1;

  @NonNull
  public final RecyclerView photoRecycler;

  /**
   * The three NoScrollRecycleView fields need that class under their ids; a plain RecyclerView
   * there would fail the cast in bind even though it shares the base type.
   */
  @NonNull
  public final NoScrollRecycleView pcgCardAudioRecycler;

  @NonNull
  public final NoScrollRecycleView pcgCardListRecycler1;

  @NonNull
  public final NoScrollRecycleView pcgCardListRecycler2;

  @NonNull
  public final RelativeLayout relativeLayout3;

  @NonNull
  public final RelativeLayout relativeLayout4;

  @NonNull
  public final RecyclerView recyclerLabel1;

  @NonNull
  public final ScrollView scrollView2;

  /**
   * This is the root itself, not a child: bind casts the root into this field, so it is the same
   * object as rootView and anything done through it acts on getRoot().
   */
  @NonNull
  public final InterceptTouchSlidingUpPanelLayout slidePanel;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final LinearLayout textView3;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final TextView textView6;

  @NonNull
  public final TextView textView7;

  @NonNull
  public final TextView textView8;

  @NonNull
  public final TextView textView9;

  @NonNull
  public final TextView textView10;

  @NonNull
  public final TextView textView11;

  @NonNull
  public final LinearLayout basicStatusLayout;

  /**
   * view1 and viewBg3 are typed only as View, so whatever view class sits under their ids is
   * accepted.
   */
  @NonNull
  public final View view1;

  @NonNull
  public final View viewBg3;

  @NonNull
  public final ProfileVideoView videoView;

  private ViewPreviewCardBinding(@NonNull InterceptTouchSlidingUpPanelLayout rootView,
      @NonNull ImageView followImage, @NonNull ImageView image1, @NonNull ImageView image2,
      @NonNull ImageView image3, @NonNull LinearLayout linearLayout1,
      @NonNull LinearLayoutCompat linearLayout1Compat, @NonNull LinearLayout linearLayout2,
      @NonNull LinearLayout linearLayout3, @NonNull LinearLayout linearLayout4,
      @NonNull LinearLayout linearLayout5, @NonNull LinearLayout linearLayout6,
      @NonNull LinearLayout pcgCardFollowLayout1, @NonNull LinearLayoutCompat linearLayoutCompat2,
      @NonNull LinearLayout pcgCardFollowLayout2, @NonNull LinearLayout pcgCardToWorkLayout,
      @NonNull LinearLayout pcgCardWorkLayout, @NonNull LinearLayout relationshipLayout,
      @NonNull RelativeLayout messageLayout1, @NonNull LottieAnimationView messageLottie1,
      @NonNull RecyclerView photoRecycler, @NonNull NoScrollRecycleView pcgCardAudioRecycler,
      @NonNull NoScrollRecycleView pcgCardListRecycler1,
      @NonNull NoScrollRecycleView pcgCardListRecycler2, @NonNull RelativeLayout relativeLayout3,
      @NonNull RelativeLayout relativeLayout4, @NonNull RecyclerView recyclerLabel1,
      @NonNull ScrollView scrollView2, @NonNull InterceptTouchSlidingUpPanelLayout slidePanel,
      @NonNull TextView textView1, @NonNull TextView textView2,
      @NonNull LinearLayout textView3, @NonNull TextView textView4, @NonNull TextView textView5,
      @NonNull TextView textView6, @NonNull TextView textView7, @NonNull TextView textView8,
      @NonNull TextView textView9, @NonNull TextView textView10, @NonNull TextView textView11,
      @NonNull LinearLayout basicStatusLayout, @NonNull View view1, @NonNull View viewBg3,
      @NonNull ProfileVideoView videoView) {
    this.rootView = rootView;
    this.followImage = followImage;
    this.image1 = image1;
    this.image2 = image2;
    this.image3 = image3;
    this.linearLayout1 = linearLayout1;
    this.linearLayout1Compat = linearLayout1Compat;
    this.linearLayout2 = linearLayout2;
    this.linearLayout3 = linearLayout3;
    this.linearLayout4 = linearLayout4;
    this.linearLayout5 = linearLayout5;
    this.linearLayout6 = linearLayout6;
    this.pcgCardFollowLayout1 = pcgCardFollowLayout1;
    this.linearLayoutCompat2 = linearLayoutCompat2;
    this.pcgCardFollowLayout2 = pcgCardFollowLayout2;
    this.pcgCardToWorkLayout = pcgCardToWorkLayout;
    this.pcgCardWorkLayout = pcgCardWorkLayout;
    this.relationshipLayout = relationshipLayout;
    this.messageLayout1 = messageLayout1;
    this.messageLottie1 = messageLottie1;
    this.photoRecycler = photoRecycler;
    this.pcgCardAudioRecycler = pcgCardAudioRecycler;
    this.pcgCardListRecycler1 = pcgCardListRecycler1;
    this.pcgCardListRecycler2 = pcgCardListRecycler2;
    this.relativeLayout3 = relativeLayout3;
    this.relativeLayout4 = relativeLayout4;
    this.recyclerLabel1 = recyclerLabel1;
    this.scrollView2 = scrollView2;
    this.slidePanel = slidePanel;
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.textView4 = textView4;
    this.textView5 = textView5;
    this.textView6 = textView6;
    this.textView7 = textView7;
    this.textView8 = textView8;
    this.textView9 = textView9;
    this.textView10 = textView10;
    this.textView11 = textView11;
    this.basicStatusLayout = basicStatusLayout;
    this.view1 = view1;
    this.viewBg3 = viewBg3;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public InterceptTouchSlidingUpPanelLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPreviewCardBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A break skips the return and falls through to the throw below, with id still holding the
    // value of the failed lookup. For example, if followImage and image1 are found but image2 is
    // not, id is 2131363065 when the block ends, and that id's resource name goes into the
    // message.
    missingId: {
      id = 2131362902;
      // The result is cast to ImageView on assignment, so a view of another type under this id
      // throws ClassCastException here instead of yielding null.
      ImageView followImage = ViewBindings.findChildViewById(rootView, id);
      if (followImage == null) {
        break missingId;
      }

      id = 2131363064;
      ImageView image1 = ViewBindings.findChildViewById(rootView, id);
      if (image1 == null) {
        break missingId;
      }

      id = 2131363065;
      ImageView image2 = ViewBindings.findChildViewById(rootView, id);
      if (image2 == null) {
        break missingId;
      }

      id = 2131363155;
      ImageView image3 = ViewBindings.findChildViewById(rootView, id);
      if (image3 == null) {
        break missingId;
      }

      id = 2131363377;
      LinearLayout linearLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout1 == null) {
        break missingId;
      }

      id = 2131363378;
      LinearLayoutCompat linearLayout1Compat = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout1Compat == null) {
        break missingId;
      }

      id = 2131363379;
      LinearLayout linearLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout2 == null) {
        break missingId;
      }

      id = 2131363380;
      LinearLayout linearLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout3 == null) {
        break missingId;
      }

      id = 2131363381;
      LinearLayout linearLayout4 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout4 == null) {
        break missingId;
      }

      id = 2131363382;
      LinearLayout linearLayout5 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout5 == null) {
        break missingId;
      }

      id = 2131363383;
      LinearLayout linearLayout6 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout6 == null) {
        break missingId;
      }

      id = 2131363384;
      LinearLayout pcgCardFollowLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (pcgCardFollowLayout1 == null) {
        break missingId;
      }

      id = 2131363385;
      LinearLayoutCompat linearLayoutCompat2 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutCompat2 == null) {
        break missingId;
      }

      id = 2131363386;
      LinearLayout pcgCardFollowLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (pcgCardFollowLayout2 == null) {
        break missingId;
      }

      id = 2131363387;
      LinearLayout pcgCardToWorkLayout = ViewBindings.findChildViewById(rootView, id);
      if (pcgCardToWorkLayout == null) {
        break missingId;
      }

      id = 2131363388;
      LinearLayout pcgCardWorkLayout = ViewBindings.findChildViewById(rootView, id);
      if (pcgCardWorkLayout == null) {
        break missingId;
      }

      id = 2131363389;
      LinearLayout relationshipLayout = ViewBindings.findChildViewById(rootView, id);
      if (relationshipLayout == null) {
        break missingId;
      }

      id = 2131363454;
      RelativeLayout messageLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (messageLayout1 == null) {
        break missingId;
      }

      id = 2131363514;
      LottieAnimationView messageLottie1 = ViewBindings.findChildViewById(rootView, id);
      if (messageLottie1 == null) {
        break missingId;
      }

      id = 2131363932;
      RecyclerView photoRecycler = ViewBindings.findChildViewById(rootView, id);
      if (photoRecycler == null) {
        break missingId;
      }

      id = 2131363944;
      NoScrollRecycleView pcgCardAudioRecycler = ViewBindings.findChildViewById(rootView, id);
      if (pcgCardAudioRecycler == null) {
        break missingId;
      }

      id = 2131363945;
      NoScrollRecycleView pcgCardListRecycler1 = ViewBindings.findChildViewById(rootView, id);
      if (pcgCardListRecycler1 == null) {
        break missingId;
      }

      id = 2131363946;
      NoScrollRecycleView pcgCardListRecycler2 = ViewBindings.findChildViewById(rootView, id);
      if (pcgCardListRecycler2 == null) {
        break missingId;
      }

      id = 2131364063;
      RelativeLayout relativeLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout3 == null) {
        break missingId;
      }

      id = 2131364064;
      RelativeLayout relativeLayout4 = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayout4 == null) {
        break missingId;
      }

      id = 2131364152;
      RecyclerView recyclerLabel1 = ViewBindings.findChildViewById(rootView, id);
      if (recyclerLabel1 == null) {
        break missingId;
      }

      id = 2131364191;
      ScrollView scrollView2 = ViewBindings.findChildViewById(rootView, id);
      if (scrollView2 == null) {
        break missingId;
      }

      // The root is cast instead of looked up, since findChildViewById never returns the view it
      // starts from. A root of another type throws ClassCastException at this point, after the
      // lookups above have already passed.
      InterceptTouchSlidingUpPanelLayout slidePanel = (InterceptTouchSlidingUpPanelLayout) rootView;

      // Lookups resume here, and a failure further down still reports the child's id, never the
      // root's.
      id = 2131364466;
      TextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      id = 2131364467;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = 2131364619;
      LinearLayout textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = 2131364863;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      id = 2131364864;
      TextView textView5 = ViewBindings.findChildViewById(rootView, id);
      if (textView5 == null) {
        break missingId;
      }

      id = 2131364865;
      TextView textView6 = ViewBindings.findChildViewById(rootView, id);
      if (textView6 == null) {
        break missingId;
      }

      id = 2131364866;
      TextView textView7 = ViewBindings.findChildViewById(rootView, id);
      if (textView7 == null) {
        break missingId;
      }

      id = 2131364867;
      TextView textView8 = ViewBindings.findChildViewById(rootView, id);
      if (textView8 == null) {
        break missingId;
      }

      id = 2131364868;
      TextView textView9 = ViewBindings.findChildViewById(rootView, id);
      if (textView9 == null) {
        break missingId;
      }

      id = 2131364869;
      TextView textView10 = ViewBindings.findChildViewById(rootView, id);
      if (textView10 == null) {
        break missingId;
      }

      id = 2131364870;
      TextView textView11 = ViewBindings.findChildViewById(rootView, id);
      if (textView11 == null) {
        break missingId;
      }

      id = 2131365191;
      LinearLayout basicStatusLayout = ViewBindings.findChildViewById(rootView, id);
      if (basicStatusLayout == null) {
        break missingId;
      }

      id = 2131365192;
      View view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      id = 2131365262;
      View viewBg3 = ViewBindings.findChildViewById(rootView, id);
      if (viewBg3 == null) {
        break missingId;
      }

      id = 2131365302;
      // This is the last check, so reaching the return means every required child was present and
      // of the expected type.
      ProfileVideoView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      // The root is cast again for the typed rootView field; it is the same object already held in
      // slidePanel.
      return new ViewPreviewCardBinding((InterceptTouchSlidingUpPanelLayout) rootView, followImage,
          image1, image2, image3, linearLayout1, linearLayout1Compat, linearLayout2, linearLayout3,
          linearLayout4, linearLayout5, linearLayout6, pcgCardFollowLayout1, linearLayoutCompat2,
          pcgCardFollowLayout2, pcgCardToWorkLayout, pcgCardWorkLayout, relationshipLayout,
          messageLayout1, messageLottie1, photoRecycler, pcgCardAudioRecycler, pcgCardListRecycler1,
          pcgCardListRecycler2, relativeLayout3, relativeLayout4, recyclerLabel1, scrollView2,
          slidePanel, textView1, textView2, textView3, textView4, textView5, textView6, textView7,
          textView8, textView9, textView10, textView11, basicStatusLayout, view1, viewBg3,
          videoView);
    }
    // Reached only on the failure path. getResourceName turns the numeric id into its
    // package:type/name form for the message, so a successful bind never pays for the lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ViewPreviewCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToRoot false even when attachToParent is true, because
    // LayoutInflater returns the parent instead of the new view when it attaches, and bind needs
    // the layout's own root. parent is still passed so the inflater can build the root's layout
    // params from it.
    View root = inflater.inflate(2131559199, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // A layout that lacks any required child makes this throw the same NullPointerException that
    // bind throws.
    return bind(root);
  }
}
