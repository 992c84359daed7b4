/*
 * Puts the preview_card_container FrameLayout into MyPreviewCardActivity.mPreviewCardContainer and
 * nulls that field on unbind. Binding fails at once if the id is missing or the view is not a
 * FrameLayout. Only one unbind is allowed; a second call throws.
 */
package com.quasaza.chacha.app.mvp.myperviewcard;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quasaza.chacha.app.R;

public class MyPreviewCardActivity_ViewBinding implements Unbinder {
  private MyPreviewCardActivity target;

  @UiThread
  public MyPreviewCardActivity_ViewBinding(MyPreviewCardActivity target, View source) {
    this.target = target;

    target.mPreviewCardContainer = Utils.findRequiredViewAsType(source, R.id.preview_card_container, "field 'mPreviewCardContainer'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyPreviewCardActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPreviewCardContainer = null;
  }
}
