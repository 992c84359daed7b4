/*
 * ButterKnife binding for AgoraPermissionFragment. It finds the five status TextViews in the
 * inflated root, assigns them to the fragment's fields and wires the camera and microphone request
 * views to the fragment's click handlers. unbind clears the fields and listeners, so the fragment
 * holds no views after its view is destroyed.
 */
package com.quasaza.chacha.app.mvp.discover.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quasaza.chacha.app.R;

public class AgoraPermissionFragment_ViewBinding implements Unbinder {
  private AgoraPermissionFragment target;

  private View cameraRequestView;

  private View microphoneRequestView;

  @UiThread
  public AgoraPermissionFragment_ViewBinding(final AgoraPermissionFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.camera_request, "field 'mCameraRequest' and method 'onCameraRequestClicked'");
    // The request view is looked up once and then cast, so the same object serves as both the
    // field and the click target. castView throws if the view is not a TextView.
    target.mCameraRequest = Utils.castView(view, R.id.camera_request, "field 'mCameraRequest'", TextView.class);
    cameraRequestView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onCameraRequestClicked();
      }
    });
    // findRequiredViewAsType does the lookup and the cast in one step and throws if the view is
    // missing or of the wrong type.
    target.mCameraEnabled = Utils.findRequiredViewAsType(source, R.id.camera_enabled, "field 'mCameraEnabled'", TextView.class);
    view = Utils.findRequiredView(source, R.id.microphone_request, "field 'mMicrophoneRequest' and method 'onMicrophoneRequestClicked'");
    target.mMicrophoneRequest = Utils.castView(view, R.id.microphone_request, "field 'mMicrophoneRequest'", TextView.class);
    microphoneRequestView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onMicrophoneRequestClicked();
      }
    });
    target.mMicrophoneEnabled = Utils.findRequiredViewAsType(source, R.id.microphone_enabled, "field 'mMicrophoneEnabled'", TextView.class);
    target.mPermissionDes = Utils.findRequiredViewAsType(source, R.id.permission_des, "field 'mPermissionDes'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AgoraPermissionFragment target = this.target;
    // A second unbind throws, so onDestroyView must unbind only once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCameraRequest = null;
    target.mCameraEnabled = null;
    target.mMicrophoneRequest = null;
    target.mMicrophoneEnabled = null;
    target.mPermissionDes = null;

    // Removing the listeners stops these views from calling back into the fragment after unbind.
    cameraRequestView.setOnClickListener(null);
    cameraRequestView = null;
    microphoneRequestView.setOnClickListener(null);
    microphoneRequestView = null;
  }
}
