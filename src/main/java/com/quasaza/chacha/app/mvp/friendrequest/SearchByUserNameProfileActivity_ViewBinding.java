/*
 * Wires the activity's annotated fields and click handlers to views in its layout.
 * ButterKnife.bind in onCreate runs the constructor. It looks up each id in source, checks the
 * view's type and assigns it to the target field. The delete icon and root view clicks are wrapped
 * in debouncing listeners that call mOthersDelClick and onRootViewClick. unbind nulls every field
 * and removes both listeners, and may run only once.
 */
package com.quasaza.chacha.app.mvp.friendrequest;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quasaza.chacha.R;

public class SearchByUserNameProfileActivity_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run; that null is what marks the bindings as released.
   */
  private SearchByUserNameProfileActivity target;

  /**
   * Kept only so unbind can detach the click listener.
   */
  private View othersDelView;

  private View rootView;

  public SearchByUserNameProfileActivity_ViewBinding(
          final SearchByUserNameProfileActivity target, View source) {
    this.target = target;

    View view;
    // The lookup fails with the quoted description if the id is absent or the view has the wrong
    // class. The string is used only in that error.
    target.mOtherLayout = Utils.findRequiredViewAsType(source, R.id.ll_other_profile, "field 'mOtherLayout'", LinearLayout.class);
    target.mOthersAvatar = Utils.findRequiredViewAsType(source, R.id.iv_others_profile_avator, "field 'mOthersAvatar'", ImageView.class);
    target.mOthersGender = Utils.findRequiredViewAsType(source, R.id.iv_others_profile_gender, "field 'mOthersGender'", ImageView.class);
    // Looked up once and then cast, because this view serves both as a field and as the source of
    // a click method.
    view = Utils.findRequiredView(source, R.id.iv_other_profile_del, "field 'mOthersDel' and method 'mOthersDelClick'");
    target.mOthersDel = Utils.castView(view, R.id.iv_other_profile_del, "field 'mOthersDel'", ImageView.class);
    othersDelView = view;
    // The debouncing listener drops a tap that arrives before the previous one has been handled,
    // so fast taps cannot start the delete animation twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.mOthersDelClick();
      }
    });
    target.mOthersName = Utils.findRequiredViewAsType(source, R.id.tv_others_profile_user_name, "field 'mOthersName'", TextView.class);
    target.mOthersAge = Utils.findRequiredViewAsType(source, R.id.tv_others_profile_age, "field 'mOthersAge'", TextView.class);
    target.mOthersCountry = Utils.findRequiredViewAsType(source, R.id.tv_others_profile_country, "field 'mOthersCountry'", TextView.class);
    target.mOtherSnap = Utils.findRequiredViewAsType(source, R.id.ll_other_profile_snap, "field 'mOtherSnap'", LinearLayout.class);
    target.mOtherIns = Utils.findRequiredViewAsType(source, R.id.ll_other_profile_ins, "field 'mOtherIns'", LinearLayout.class);
    target.mOtherMessage = Utils.findRequiredViewAsType(source, R.id.btn_other_profile_message, "field 'mOtherMessage'", TextView.class);
    target.mBottom = Utils.findRequiredView(source, R.id.ll_bottom, "field 'mBottom'");
    target.mSnapchat = Utils.findRequiredViewAsType(source, R.id.iv_snapchat, "field 'mSnapchat'", ImageView.class);
    target.mIns = Utils.findRequiredViewAsType(source, R.id.iv_ins, "field 'mIns'", ImageView.class);
    target.mUnfriend = Utils.findRequiredViewAsType(source, R.id.btn_unfriend, "field 'mUnfriend'", TextView.class);
    target.mNeedPay = Utils.findRequiredView(source, R.id.other_profile_need_pay, "field 'mNeedPay'");
    target.mDescriptionTextView = Utils.findRequiredViewAsType(source, R.id.tv_common_confirm_with_title_description, "field 'mDescriptionTextView'", TextView.class);
    target.mLeftTextView = Utils.findRequiredViewAsType(source, R.id.tv_common_confirm_with_title_left, "field 'mLeftTextView'", TextView.class);
    target.mRightTextView = Utils.findRequiredViewAsType(source, R.id.tv_common_confirm_with_title_right, "field 'mRightTextView'", TextView.class);
    // The root view binds only a method, not a field, so it is stored just for unbind.
    view = Utils.findRequiredView(source, R.id.rl_search_by_username_root, "method 'onRootViewClick'");
    rootView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRootViewClick();
      }
    });
  }

  @Override
  public void unbind() {
    SearchByUserNameProfileActivity target = this.target;
    // A second call throws here instead of clearing already-cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mOtherLayout = null;
    target.mOthersAvatar = null;
    target.mOthersGender = null;
    target.mOthersDel = null;
    target.mOthersName = null;
    target.mOthersAge = null;
    target.mOthersCountry = null;
    target.mOtherSnap = null;
    target.mOtherIns = null;
    target.mOtherMessage = null;
    target.mBottom = null;
    target.mSnapchat = null;
    target.mIns = null;
    target.mUnfriend = null;
    target.mNeedPay = null;
    target.mDescriptionTextView = null;
    target.mLeftTextView = null;
    target.mRightTextView = null;

    // Removing the listeners stops the views from keeping the activity reachable through the
    // anonymous listeners.
    othersDelView.setOnClickListener(null);
    othersDelView = null;
    rootView.setOnClickListener(null);
    rootView = null;
  }
}
