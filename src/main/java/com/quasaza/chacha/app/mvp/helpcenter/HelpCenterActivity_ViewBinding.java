package com.quasaza.chacha.app.mvp.helpcenter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quasaza.chacha.R;
import com.quasaza.chacha.app.view.CustomTitleView;

/**
 * Connects HelpCenterActivity to its layout. The constructor looks up each view by id, fills the
 * two view fields, and attaches one click listener per row that forwards to the matching activity
 * method. References to the clickable views are kept only so unbind can detach their listeners.
 * unbind may run once; it clears the activity's view fields and every listener.
 */
public class HelpCenterActivity_ViewBinding implements Unbinder {
  private HelpCenterActivity target;

  private View faqButton;

  private View ageButton;

  private View genderButton;

  private View mailButton;

  private View followButton;

  @UiThread
  public HelpCenterActivity_ViewBinding(final HelpCenterActivity target, View source) {
    this.target = target;

    // Required lookups fail with an error naming the field or method when the id is missing from
    // the layout, so removing a view from the layout surfaces here.
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.custom_help_center_title, "field 'mTitleView'", CustomTitleView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_help_center_faq, "field 'mFaqView' and method 'onFaqClick'");
    target.mFaqView = Utils.castView(view, R.id.tv_help_center_faq, "field 'mFaqView'", TextView.class);
    faqButton = view;
    // The debouncing listener filters repeated clicks before reaching onFaqClick, which still
    // applies its own empty-URL and double-click checks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onFaqClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_base_center_select_age, "method 'onAgeClick'");
    ageButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onAgeClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_base_center_select_gender, "method 'onGenderClick'");
    genderButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onGenderClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_base_center_select_mail, "method 'onMailClick'");
    mailButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onMailClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_base_center_select_follow, "method 'onFollowClick'");
    followButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onFollowClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HelpCenterActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of touching views that were
    // already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleView = null;
    target.mFaqView = null;

    // Removing each listener drops the anonymous listeners that hold the activity through target.
    faqButton.setOnClickListener(null);
    faqButton = null;
    ageButton.setOnClickListener(null);
    ageButton = null;
    genderButton.setOnClickListener(null);
    genderButton = null;
    mailButton.setOnClickListener(null);
    mailButton = null;
    followButton.setOnClickListener(null);
    followButton = null;
  }
}
