/*
 * Binds the appeal sheet fragment's photo grid and appeal button into its fields, and forwards
 * appeal taps to onAppealClick through a debouncing listener. unbind undoes this once.
 */
package com.quasaza.chacha.app.mvp.banappeal;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quasaza.chacha.R;
import com.quasaza.chacha.app.mvp.editprofile.PhotoGrids.PhotoManagerView;

public class AppealSheetFragment_ViewBinding implements Unbinder {
  private AppealSheetFragment target;

  private View appealView;

  @UiThread
  public AppealSheetFragment_ViewBinding(final AppealSheetFragment target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException if the layout lacks photos_view or if that view is not a
    // PhotoManagerView.
    target.mPhotosView = Utils.findRequiredViewAsType(source, R.id.photos_view, "field 'mPhotosView'", PhotoManagerView.class);
    // The view is looked up once, cast for the mBtnAppeal field, and also kept in appealView so
    // that unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.btn_appeal, "field 'mBtnAppeal' and method 'onAppealClick'");
    target.mBtnAppeal = Utils.castView(view, R.id.btn_appeal, "field 'mBtnAppeal'", TextView.class);
    appealView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAppealClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AppealSheetFragment target = this.target;
    // A second unbind call throws here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPhotosView = null;
    target.mBtnAppeal = null;

    appealView.setOnClickListener(null);
    appealView = null;
  }
}
