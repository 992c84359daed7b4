/*
 * Connects an Impl.MeItemHolder to the views of the user's own spotlight item. The constructor
 * finds each of the holder's seven views in the given view and stores it in the holder, and unbind
 * sets them back to null once. No click listener is set here; Impl attaches the container's click
 * handler after binding.
 */
package com.quasaza.chacha.app.mvp.spotlight.list;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.quasaza.chacha.R;
import com.github.lzyzsd.circleprogress.DonutProgress;

import de.hdodenhof.circleimageview.CircleImageView;

public class Impl$MeItemHolder_ViewBinding implements Unbinder {
  private Impl.MeItemHolder target;

  @UiThread
  public Impl$MeItemHolder_ViewBinding(Impl.MeItemHolder target, View source) {
    this.target = target;

    // Each lookup fails if the view is absent or not of the named class, and the quoted field text
    // is used in that failure message.
    target.avatar = Utils.findRequiredViewAsType(source, R.id.image, "field 'avatar'", CircleImageView.class);
    target.spotLightIcon = Utils.findRequiredViewAsType(source, R.id.iv_spot_light_icon, "field 'spotLightIcon'", ImageView.class);
    target.lottieAnimation = Utils.findRequiredViewAsType(source, R.id.lottie_light, "field 'lottieAnimation'", LottieAnimationView.class);
    target.background = Utils.findRequiredViewAsType(source, R.id.fl_bkg, "field 'background'", FrameLayout.class);
    target.lightRate = Utils.findRequiredViewAsType(source, R.id.pb_light_rate, "field 'lightRate'", DonutProgress.class);
    target.name = Utils.findRequiredViewAsType(source, 2131363667, "field 'name'", TextView.class);
    target.mContainer = Utils.findRequiredViewAsType(source, R.id.container, "field 'mContainer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Impl.MeItemHolder target = this.target;
    // Unbinding twice is rejected here because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.avatar = null;
    target.spotLightIcon = null;
    target.lottieAnimation = null;
    target.background = null;
    target.lightRate = null;
    target.name = null;
    target.mContainer = null;
  }
}
