/*
 * Attaches debounced click listeners to the gallery, cancel and camera buttons of a
 * PictureSelectDialog, calling onPickGallery, onCancelClick or onPickCamera with no argument, and
 * stores no views in the dialog. unbind removes the three listeners once; a second call throws
 * IllegalStateException.
 */
package com.quasaza.chacha.app.widget.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quasaza.chacha.R;

public class PictureSelectDialog_ViewBinding implements Unbinder {
  private PictureSelectDialog target;

  private View galleryView;

  private View cancelView;

  private View cameraView;

  @UiThread
  public PictureSelectDialog_ViewBinding(final PictureSelectDialog target, View source) {
    this.target = target;

    // The description strings name only the handler method, which is what the exception message
    // shows if a button id is missing from source.
    View view;
    view = Utils.findRequiredView(source, R.id.btn_gallery, "method 'onPickGallery'");
    galleryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPickGallery();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_picture_select_cancel, "method 'onCancelClick'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCancelClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_camera, "method 'onPickCamera'");
    cameraView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPickCamera();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Nulling target marks the binding as spent; the dialog reference held by the views is
    // released by removing the listeners below, which captured it.
    target = null;

    galleryView.setOnClickListener(null);
    galleryView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
    cameraView.setOnClickListener(null);
    cameraView = null;
  }
}
