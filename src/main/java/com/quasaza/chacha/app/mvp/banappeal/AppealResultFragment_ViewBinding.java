/*
 * Binds the appeal-result fragment's image and text views into its fields, and sends logout button
 * taps to onLogoutClick through a debouncing listener. unbind clears the fields and the listener
 * once.
 */
package com.quasaza.chacha.app.mvp.banappeal;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quasaza.chacha.R;

public class AppealResultFragment_ViewBinding implements Unbinder {
  private AppealResultFragment target;

  private View logoutView;

  @UiThread
  public AppealResultFragment_ViewBinding(final AppealResultFragment target, View source) {
    this.target = target;

    View view;
    target.mImageView = Utils.findRequiredViewAsType(source, R.id.image_view, "field 'mImageView'", ImageView.class);
    target.mTextView = Utils.findRequiredViewAsType(source, R.id.text_view, "field 'mTextView'", TextView.class);
    // The logout button is kept only for its listener and is not stored on the fragment, so unbind
    // has no target field to null for it.
    view = Utils.findRequiredView(source, R.id.btn_logout, "method 'onLogoutClick'");
    logoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLogoutClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AppealResultFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImageView = null;
    target.mTextView = null;

    // Detaching the listener drops the anonymous class that captures the fragment, so the view no
    // longer refers to it.
    logoutView.setOnClickListener(null);
    logoutView = null;
  }
}
