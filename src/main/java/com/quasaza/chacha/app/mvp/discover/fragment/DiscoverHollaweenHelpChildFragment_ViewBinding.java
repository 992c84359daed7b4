/*
 * Assigns the help child fragment's text and image views from the inflated layout, with no
 * listeners; unbind nulls both fields and throws if called again.
 */
package com.quasaza.chacha.app.mvp.discover.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quasaza.chacha.R;

public class DiscoverHollaweenHelpChildFragment_ViewBinding implements Unbinder {
  private DiscoverHollaweenHelpChildFragment target;

  public DiscoverHollaweenHelpChildFragment_ViewBinding(
      DiscoverHollaweenHelpChildFragment target, View source) {
    this.target = target;

    // If either id is missing, or holds a view of another type, binding fails here with the quoted
    // field description.
    target.mTextView = Utils.findRequiredViewAsType(source, R.id.tv_discover_help_child, "field 'mTextView'", TextView.class);
    target.mImageView = Utils.findRequiredViewAsType(source, R.id.iv_discover_help_child, "field 'mImageView'", ImageView.class);
  }

  @Override
  public void unbind() {
    DiscoverHollaweenHelpChildFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means a second unbind hits the null check above and throws.
    this.target = null;

    target.mTextView = null;
    target.mImageView = null;
  }
}
