/*
 * Connects SpotlightMeActivity to its inflated layout. The constructor finds each view by id under
 * source, checks its type and stores it in the matching activity field. It also attaches click
 * listeners to the coin-count text and the get-spotlight button, which call onProductCountClick
 * and onGetSpotlightClick. unbind reverses this by clearing the fields and listeners, and may run
 * only once.
 */
package com.quasaza.chacha.app.mvp.spotlight.my;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.quasaza.chacha.R;
import com.quasaza.chacha.app.view.CustomTitleView;
import com.github.lzyzsd.circleprogress.DonutProgress;

import de.hdodenhof.circleimageview.CircleImageView;

public class SpotlightMeActivity_ViewBinding implements Unbinder {
  private SpotlightMeActivity target;

  /**
   * Views that carry click listeners are kept here so unbind can detach them after the activity's
   * fields are cleared.
   */
  private View coinCountClickView;

  private View getSpotlightClickView;

  @UiThread
  public SpotlightMeActivity_ViewBinding(final SpotlightMeActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of the wrong type fails at once with an exception naming the field.
    target.mCustomTitle = Utils.findRequiredViewAsType(source, R.id.custom_title, "field 'mCustomTitle'", CustomTitleView.class);
    view = Utils.findRequiredView(source, R.id.tv_left_count, "field 'mCoinCountText' and method 'onProductCountClick'");
    target.mCoinCountText = Utils.castView(view, R.id.tv_left_count, "field 'mCoinCountText'", TextView.class);
    coinCountClickView = view;
    // The debouncing listener drops repeat clicks fired in quick succession; the activity adds its
    // own DoubleClickUtil check on top.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onProductCountClick(v);
      }
    });
    target.avatar = Utils.findRequiredViewAsType(source, R.id.image, "field 'avatar'", CircleImageView.class);
    target.spotLightIcon = Utils.findRequiredViewAsType(source, R.id.iv_spot_light_icon, "field 'spotLightIcon'", ImageView.class);
    target.spotLightCount = Utils.findRequiredViewAsType(source, R.id.tv_spot_light_icon, "field 'spotLightCount'", TextView.class);
    target.lottieAnimation = Utils.findRequiredViewAsType(source, R.id.lottie_light, "field 'lottieAnimation'", LottieAnimationView.class);
    target.background = Utils.findRequiredViewAsType(source, R.id.fl_avatar_wrapper, "field 'background'", FrameLayout.class);
    target.lightRate = Utils.findRequiredViewAsType(source, R.id.pb_light_rate, "field 'lightRate'", DonutProgress.class);
    view = Utils.findRequiredView(source, R.id.btn_get_spotlight, "field 'btnGetSpotlight' and method 'onGetSpotlightClick'");
    target.btnGetSpotlight = Utils.castView(view, R.id.btn_get_spotlight, "field 'btnGetSpotlight'", TextView.class);
    getSpotlightClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onGetSpotlightClick(v);
      }
    });
    target.mConversationsView = Utils.findRequiredViewAsType(source, R.id.rlv_spotlight_conversations, "field 'mConversationsView'", RecyclerView.class);
    target.mIntroText = Utils.findRequiredViewAsType(source, R.id.tv_intro, "field 'mIntroText'", TextView.class);
    target.mDesText = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'mDesText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SpotlightMeActivity target = this.target;
    // A second unbind throws, because target is set to null on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's asynchronous callbacks see null views, which is why
    // onGetSpotlightClick checks btnGetSpotlight for null.
    target.mCustomTitle = null;
    target.mCoinCountText = null;
    target.avatar = null;
    target.spotLightIcon = null;
    target.spotLightCount = null;
    target.lottieAnimation = null;
    target.background = null;
    target.lightRate = null;
    target.btnGetSpotlight = null;
    target.mConversationsView = null;
    target.mIntroText = null;
    target.mDesText = null;

    // Listeners are removed so the views no longer hold a reference back to the activity.
    coinCountClickView.setOnClickListener(null);
    coinCountClickView = null;
    getSpotlightClickView.setOnClickListener(null);
    getSpotlightClickView = null;
  }
}
