/*
 * Butter Knife binding for VcpRebateGuideDialog. It wires one close view to the no-argument
 * onCloseClick through a debouncing listener, and unbind detaches that listener.
 */
package com.quasaza.chacha.app.mvp.discover.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class VcpRebateGuideDialog_ViewBinding implements Unbinder {

   private VcpRebateGuideDialog target;

   private View viewClose;

   @UiThread
   public VcpRebateGuideDialog_ViewBinding(VcpRebateGuideDialog target, View source) {
      this.target = target;

      View view;
      // A missing view makes findRequiredView throw, naming onCloseClick in the message.
      view = Utils.findRequiredView(source, 2131362543, "method 'onCloseClick'");
      viewClose = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View clicked) {
            target.onCloseClick();}
      });
   }

   @Override
   @CallSuper
   public void unbind() {
      // Throws on a second call, once target is already null.
      if (target == null) {throw new IllegalStateException("Bindings already cleared.");}
      target = null;
      viewClose.setOnClickListener(null);
      viewClose = null;
   }
}
