/*
 * Butter Knife binding for VCPFreeTrialDialog. The constructor finds each required view by id in
 * the source view, casts it and stores it in the dialog's fields. It also attaches debouncing
 * click listeners that forward to onGetFreeTrailClick and onCloseClick. unbind reverses this by
 * clearing the fields and detaching both listeners.
 */
package com.quasaza.chacha.app.mvp.discover.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.quasaza.chacha.app.view.DefaultShineBtnTextView;

public class VCPFreeTrialDialog_ViewBinding implements Unbinder {

   /**
    * Set to null by unbind, which marks the bindings as cleared.
    */
   private VCPFreeTrialDialog target;

   /**
    * Kept only so that unbind can remove the listener from the same view instances.
    */
   private View viewGetFreeTrail;

   private View viewClose;

   @UiThread
   public VCPFreeTrialDialog_ViewBinding(VCPFreeTrialDialog target, View source) {
      this.target = target;

      // findRequiredViewAsType throws if the id is missing or the view has the wrong type. The
      // quoted description is used in that error message.
      target.tvFreeTrailContent = Utils.findRequiredViewAsType(source, 2131363747, "field 'tvFreeTrailContent'", TextView.class);
      target.mLottieFreeTrail = Utils.findRequiredViewAsType(source, 2131362867, "field 'mLottieFreeTrail'", LottieAnimationView.class);
      View view;
      // Found and cast in two steps because the same view also receives the click listener.
      view = Utils.findRequiredView(source, 2131363769, "field 'mTvGetFreeTrail' and method 'onGetFreeTrailClick'");
      target.mTvGetFreeTrail = Utils.castView(view, 2131363769, "field 'mTvGetFreeTrail'", DefaultShineBtnTextView.class);
      viewGetFreeTrail = view;
      // DebouncingOnClickListener drops rapid repeat clicks before forwarding them to the dialog.
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View clicked) {
            target.onGetFreeTrailClick(clicked);}
      });
      target.mTvOriginalPrice = Utils.findRequiredViewAsType(source, 2131363913, "field 'mTvOriginalPrice'", TextView.class);
      target.mTvContent = Utils.findRequiredViewAsType(source, 2131363579, "field 'mTvContent'", TextView.class);
      target.mTvTitle = Utils.findRequiredViewAsType(source, 2131364114, "field 'mTvTitle'", TextView.class);
      target.tvFreeTrailContent1 = Utils.findRequiredViewAsType(source, 2131363748, "field 'tvFreeTrailContent1'", TextView.class);
      view = Utils.findRequiredView(source, 2131362344, "method 'onCloseClick'");
      viewClose = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View clicked) {
            target.onCloseClick(clicked);}
      });
   }

   /**
    * A second call finds target already null and throws IllegalStateException.
    */
   @Override
   @CallSuper
   public void unbind() {
      VCPFreeTrialDialog target = this.target;
      if (target == null) {throw new IllegalStateException("Bindings already cleared.");}
      this.target = null;
      target.tvFreeTrailContent = null;
      target.mLottieFreeTrail = null;
      target.mTvGetFreeTrail = null;
      target.mTvOriginalPrice = null;
      target.mTvContent = null;
      target.mTvTitle = null;
      target.tvFreeTrailContent1 = null;
      viewGetFreeTrail.setOnClickListener(null);
      viewGetFreeTrail = null;
      viewClose.setOnClickListener(null);
      viewClose = null;
   }
}
