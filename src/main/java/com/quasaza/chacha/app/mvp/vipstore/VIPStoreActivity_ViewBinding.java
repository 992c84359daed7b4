/*
 * Binds a VIPStoreActivity to the views of its layout and releases them again. The constructor
 * looks up twenty-four views by id into the activity's fields. It also attaches debounced click
 * listeners to five views, and these call four handlers because the container and the close view
 * share onGetVipCloseClicked. unbind must be called once, on the UI thread like the constructor.
 * It nulls all twenty-four fields and then detaches the five listeners through the View fields
 * held here.
 */
package com.quasaza.chacha.app.mvp.vipstore;

import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quasaza.chacha.R;
import com.quasaza.chacha.app.view.CustomTitleView;
import com.quasaza.chacha.app.view.DefaultBtnTextView;
import com.jude.rollviewpager.RollPagerView;

public class VIPStoreActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null to detect a repeated call.
   */
  private VIPStoreActivity target;

  /**
   * Each of the five View fields below holds one click source, so unbind can still reach it after
   * clearing the activity's fields.
   */
  private View viewTodayGemsCount;

  private View viewGetVipConfirm;

  private View viewRegionVipContent;

  private View viewContainer;

  /**
   * fl_close is bound only for its click, so this is the sole stored reference to it.
   */
  private View viewClose;

  @UiThread
  public VIPStoreActivity_ViewBinding(final VIPStoreActivity target, View source) {
    this.target = target;

    View view;
    // Every lookup throws, naming the field, if the id is missing or the view has the wrong type;
    // views bound before the failing one stay assigned on the activity.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.fg_getvip_des_title, "field 'mTitle'", TextView.class);
    target.mDesViewpager = Utils.findRequiredViewAsType(source, R.id.fg_getvip_des_viewpager, "field 'mDesViewpager'", RollPagerView.class);
    target.mGetVipPrice = Utils.findRequiredViewAsType(source, R.id.fg_getvip_buy_price, "field 'mGetVipPrice'", TextView.class);
    target.mGetVipTrialPrice = Utils.findRequiredViewAsType(source, R.id.fg_getvip_trial_price, "field 'mGetVipTrialPrice'", TextView.class);
    // Found once as a plain View, then cast for the field and kept uncast for its listener.
    view = Utils.findRequiredView(source, R.id.fg_getvip_buy_confirm, "field 'mGetVipConfirm' and method 'onGetVipConfirmClicked'");
    target.mGetVipConfirm = Utils.castView(view, R.id.fg_getvip_buy_confirm, "field 'mGetVipConfirm'", TextView.class);
    viewGetVipConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onGetVipConfirmClicked();
      }
    });
    target.mGetVipWrapper = Utils.findRequiredViewAsType(source, R.id.ll_getvip_funcs_enable, "field 'mGetVipWrapper'", LinearLayout.class);
    target.mDisableWrapper = Utils.findRequiredViewAsType(source, R.id.ll_getvip_funcs_disable, "field 'mDisableWrapper'", LinearLayout.class);
    target.mClaimGemsWrapper = Utils.findRequiredViewAsType(source, R.id.ll_getvip_claim_gems, "field 'mClaimGemsWrapper'", LinearLayout.class);
    // The gem count view is itself clickable: tapping it calls onClaimGemsClicked.
    view = Utils.findRequiredView(source, R.id.fg_getvip_gems_count, "field 'mTodayGemsCount' and method 'onClaimGemsClicked'");
    target.mTodayGemsCount = Utils.castView(view, R.id.fg_getvip_gems_count, "field 'mTodayGemsCount'", DefaultBtnTextView.class);
    viewTodayGemsCount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClaimGemsClicked();
      }
    });
    target.mExtraInfoTittle = Utils.findRequiredViewAsType(source, R.id.tv_extra_info_tittle, "field 'mExtraInfoTittle'", TextView.class);
    target.mExtraInfoContent = Utils.findRequiredViewAsType(source, R.id.tv_extra_info_content, "field 'mExtraInfoContent'", TextView.class);
    target.mClaimGemsNotice = Utils.findRequiredViewAsType(source, R.id.fg_getvip_gems_txt, "field 'mClaimGemsNotice'", TextView.class);
    target.mPrimeTitle = Utils.findRequiredViewAsType(source, R.id.fg_getvip_type_tittle, "field 'mPrimeTitle'", TextView.class);
    // Bound as a plain View, so no type check is done for this id; mRegionVipLine and mContent are
    // bound the same way.
    target.mIvClaimed = Utils.findRequiredView(source, R.id.iv_claimed, "field 'mIvClaimed'");
    target.mVsFreePop = Utils.findRequiredViewAsType(source, R.id.vs_free_pop, "field 'mVsFreePop'", ViewStub.class);
    target.mRvMultiProducts = Utils.findRequiredViewAsType(source, R.id.rv_multi_products, "field 'mRvMultiProducts'", RecyclerView.class);
    target.mRegionVipLine = Utils.findRequiredView(source, R.id.v_regionvip_line, "field 'mRegionVipLine'");
    // Assigned without a cast, so the field accepts any View.
    view = Utils.findRequiredView(source, R.id.ll_getvip_functions_regionvip, "field 'mRegionVipContent' and method 'onRegionVipClicked'");
    target.mRegionVipContent = view;
    viewRegionVipContent = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRegionVipClicked();
      }
    });
    target.mRegionVipDes = Utils.findRequiredViewAsType(source, R.id.fg_getvip_regionvip_des, "field 'mRegionVipDes'", TextView.class);
    target.mRegionVipCount = Utils.findRequiredViewAsType(source, R.id.fg_getvip_regionvip_count, "field 'mRegionVipCount'", TextView.class);
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.custom_title_view, "field 'mTitleView'", CustomTitleView.class);
    target.mVsGetCoin = Utils.findRequiredViewAsType(source, R.id.vs_get_coin, "field 'mVsGetCoin'", ViewStub.class);
    // Both this container and fl_close below call onGetVipCloseClicked, so a tap on either reaches
    // the same handler.
    view = Utils.findRequiredView(source, R.id.fl_container, "field 'mContainer' and method 'onGetVipCloseClicked'");
    target.mContainer = view;
    viewContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onGetVipCloseClicked();
      }
    });
    target.mContent = Utils.findRequiredView(source, R.id.ll_content, "field 'mContent'");
    view = Utils.findRequiredView(source, R.id.fl_close, "method 'onGetVipCloseClicked'");
    viewClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onGetVipCloseClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VIPStoreActivity target = this.target;
    // A second call finds target already null and throws rather than running the clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    // Clearing these means the activity no longer holds any bound view after unbind; the order of
    // these assignments does not matter.
    target.mTitle = null;
    target.mDesViewpager = null;
    target.mGetVipPrice = null;
    target.mGetVipTrialPrice = null;
    target.mGetVipConfirm = null;
    target.mGetVipWrapper = null;
    target.mDisableWrapper = null;
    target.mClaimGemsWrapper = null;
    target.mTodayGemsCount = null;
    target.mExtraInfoTittle = null;
    target.mExtraInfoContent = null;
    target.mClaimGemsNotice = null;
    target.mPrimeTitle = null;
    target.mIvClaimed = null;
    target.mVsFreePop = null;
    target.mRvMultiProducts = null;
    target.mRegionVipLine = null;
    target.mRegionVipContent = null;
    target.mRegionVipDes = null;
    target.mRegionVipCount = null;
    target.mTitleView = null;
    target.mVsGetCoin = null;
    target.mContainer = null;
    target.mContent = null;

    // Each anonymous listener captured the activity itself, not this.target, so nulling the fields
    // above does not disconnect it; removing the listener from each of the five views does.
    viewGetVipConfirm.setOnClickListener(null);
    viewGetVipConfirm = null;
    viewTodayGemsCount.setOnClickListener(null);
    viewTodayGemsCount = null;
    viewRegionVipContent.setOnClickListener(null);
    viewRegionVipContent = null;
    viewContainer.setOnClickListener(null);
    viewContainer = null;
    viewClose.setOnClickListener(null);
    viewClose = null;
  }
}
