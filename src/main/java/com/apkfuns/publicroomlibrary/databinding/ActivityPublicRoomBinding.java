/*
 * Wraps one inflated layout and exposes its required child views as typed fields: five plain
 * views, five nested bindings of included layouts and three ViewStubs. The inflate overloads build
 * the view tree and hand it to bind. bind looks up each child by id in a fixed order and builds
 * the binding only when every lookup succeeds. Otherwise it throws a NullPointerException naming
 * the first id it could not find. All fields are final and set once in the private constructor, so
 * a binding always reflects the one tree it was bound to.
 */
package com.apkfuns.publicroomlibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.apkfuns.publicroomlibrary.R;

public final class ActivityPublicRoomBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Nested binding built from the included view during the outer bind, so its own child fields are
   * already resolved when this binding exists.
   */
  @NonNull
  public final LiveLayoutChatMessageInputBinding chatInput;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final LiveLayerRoomEndBinding roomEndLayer;

  @NonNull
  public final LiveLayerRoomInfoBinding roomInfoLayer;

  @NonNull
  public final LiveLayerVideoStreamBinding videoStreamLayer;

  /**
   * Holds the same object as rootView, cast to ConstraintLayout in bind, so container and getRoot
   * always refer to one view.
   */
  @NonNull
  public final ConstraintLayout container;

  /**
   * Stored as an uninflated stub; inflating a ViewStub swaps it out of the tree, so this field
   * keeps pointing at the stub rather than at the view that replaces it.
   */
  @NonNull
  public final ViewStub stubOne;

  @NonNull
  public final ViewStub stubTwo;

  @NonNull
  public final ViewStub stubThree;

  private ActivityPublicRoomBinding(@NonNull ConstraintLayout rootView,
      @NonNull LiveLayoutChatMessageInputBinding chatInput, @NonNull FrameLayout contentFrame,
      @NonNull LiveLayerRoomEndBinding roomEndLayer, @NonNull LiveLayerRoomInfoBinding roomInfoLayer,
      @NonNull LiveLayerVideoStreamBinding videoStreamLayer,
      @NonNull ConstraintLayout container, @NonNull ViewStub stubOne, @NonNull ViewStub stubTwo,
      @NonNull ViewStub stubThree) {
    this.rootView = rootView;
    this.chatInput = chatInput;
    this.contentFrame = contentFrame;
    this.roomEndLayer = roomEndLayer;
    this.roomInfoLayer = roomInfoLayer;
    this.videoStreamLayer = videoStreamLayer;
    this.container = container;
    this.stubOne = stubOne;
    this.stubTwo = stubTwo;
    this.stubThree = stubThree;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPublicRoomBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is left detached and gets no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPublicRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params from the
    // parent while the attach decision is made on the next line.
    View root = inflater.inflate(R.layout.a, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPublicRoomBinding bind(@NonNull View rootView) {
    // Assigned just before each lookup, so when a lookup fails and the labeled block is left by a
    // break, id still holds the id that was missing.
    int id;
    missingId: {
      View chatInput;
      id = R.id.f;
      chatInput = ViewBindings.findChildViewById(rootView, id);
      if (chatInput == null) {
        break missingId;
      }
      // Binding the include at once means a view missing inside it throws from the nested bind,
      // naming that inner id, before any later outer view is searched.
      LiveLayoutChatMessageInputBinding binding_chatInput = LiveLayoutChatMessageInputBinding.bind(chatInput);

      FrameLayout contentFrame;
      id = R.id.h;
      contentFrame = ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }
      View roomEndLayer;
      id = R.id.K;
      roomEndLayer = ViewBindings.findChildViewById(rootView, id);
      if (roomEndLayer == null) {
        break missingId;
      }
      LiveLayerRoomEndBinding binding_roomEndLayer = LiveLayerRoomEndBinding.bind(roomEndLayer);

      View roomInfoLayer;
      id = R.id.L;
      roomInfoLayer = ViewBindings.findChildViewById(rootView, id);
      if (roomInfoLayer == null) {
        break missingId;
      }
      LiveLayerRoomInfoBinding binding_roomInfoLayer = LiveLayerRoomInfoBinding.bind(roomInfoLayer);

      View videoStreamLayer;
      id = R.id.M;
      videoStreamLayer = ViewBindings.findChildViewById(rootView, id);
      if (videoStreamLayer == null) {
        break missingId;
      }
      LiveLayerVideoStreamBinding binding_videoStreamLayer = LiveLayerVideoStreamBinding.bind(videoStreamLayer);

      // The root itself serves as container; a root that is not a ConstraintLayout throws
      // ClassCastException here, after the first five lookups have already passed.
      ConstraintLayout container = (ConstraintLayout) rootView;

      ViewStub stubOne;
      id = R.id.h0;
      stubOne = ViewBindings.findChildViewById(rootView, id);
      if (stubOne == null) {
        break missingId;
      }
      ViewStub stubTwo;
      id = R.id.i0;
      stubTwo = ViewBindings.findChildViewById(rootView, id);
      if (stubTwo == null) {
        break missingId;
      }
      ViewStub stubThree;
      id = R.id.j0;
      stubThree = ViewBindings.findChildViewById(rootView, id);
      if (stubThree == null) {
        break missingId;
      }

      return new ActivityPublicRoomBinding((ConstraintLayout) rootView, binding_chatInput,
          contentFrame, binding_roomEndLayer, binding_roomInfoLayer, binding_videoStreamLayer,
          container, stubOne, stubTwo, stubThree);
    }
    // Reached only through a break; getResourceName turns the numeric id left in id into its
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
