/*
 * Connects a DiscoverSpotLightAdapter.ViewHolder to the views in its item layout. The constructor
 * looks up the image, name and container views and stores them in the holder's fields. It also
 * routes container taps through a debouncing listener to the holder's onClick, and unbind undoes
 * all of this once.
 */
package com.quasaza.chacha.app.mvp.spotlight.list;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quasaza.chacha.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class DiscoverSpotLightAdapter$ViewHolder_ViewBinding implements Unbinder {
  private DiscoverSpotLightAdapter.ViewHolder target;

  /**
   * Kept apart from the holder so unbind can still remove the click listener after the holder's
   * fields are cleared.
   */
  private View clickView;

  @UiThread
  public DiscoverSpotLightAdapter$ViewHolder_ViewBinding(
      DiscoverSpotLightAdapter.ViewHolder target, View source) {
    this.target = target;

    target.mImage = Utils.findRequiredViewAsType(source, R.id.image, "field 'mImage'", CircleImageView.class);
    target.mName = Utils.findRequiredViewAsType(source, 2131363667, "field 'mName'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.container, "field 'mContainer' and method 'onClick'");
    target.mContainer = view;
    clickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DiscoverSpotLightAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and fails here instead of touching the views
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImage = null;
    target.mName = null;
    target.mContainer = null;

    clickView.setOnClickListener(null);
    clickView = null;
  }
}
