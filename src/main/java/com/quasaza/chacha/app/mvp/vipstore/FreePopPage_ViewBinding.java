/*
 * Connects a FreePopPage to the views of an inflated layout and later releases them. The
 * constructor looks up each required view by id, stores it in the page's fields and hooks the
 * close and buy views to the page's handlers. unbind reverses both steps and may run only once.
 * The two clickable views are also kept here, because the page's fields are cleared first and
 * their listeners still have to be removed afterwards.
 */
package com.quasaza.chacha.app.mvp.vipstore;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quasaza.chacha.R;

public class FreePopPage_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; null marks a binding that has already been
   * released.
   */
  private FreePopPage target;

  private View viewIvFreePageClose;

  private View viewTvFreePageBuy;

  @UiThread
  public FreePopPage_ViewBinding(final FreePopPage target, View source) {
    this.target = target;

    View view;
    // Throws, naming the field and method, if the id is absent; castView below throws likewise if
    // the view is not an ImageView, and fields assigned before the failure stay set.
    view = Utils.findRequiredView(source, R.id.iv_free_page_close, "field 'mIvFreePageClose' and method 'onCloseClicked'");
    target.mIvFreePageClose = Utils.castView(view, R.id.iv_free_page_close, "field 'mIvFreePageClose'", ImageView.class);
    viewIvFreePageClose = view;
    // Clicks are debounced, so a rapid second tap before the first has been handled is ignored.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCloseClicked();
      }
    });
    target.mIvFreePagePrimeBanner = Utils.findRequiredViewAsType(source, R.id.iv_free_page_prime_banner, "field 'mIvFreePagePrimeBanner'", ImageView.class);
    target.mTvFreePageTitle = Utils.findRequiredViewAsType(source, R.id.tv_free_page_title, "field 'mTvFreePageTitle'", TextView.class);
    target.mTvFreePageSubtitle = Utils.findRequiredViewAsType(source, R.id.tv_free_page_subtitle, "field 'mTvFreePageSubtitle'", TextView.class);
    target.mTvFreePageDes = Utils.findRequiredViewAsType(source, R.id.tv_free_page_des, "field 'mTvFreePageDes'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_free_page_buy, "field 'mTvFreePageBuy' and method 'onBuyClicked'");
    target.mTvFreePageBuy = Utils.castView(view, R.id.tv_free_page_buy, "field 'mTvFreePageBuy'", TextView.class);
    viewTvFreePageBuy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBuyClicked();
      }
    });
    target.mTvFreePageExtraInfoTittle = Utils.findRequiredViewAsType(source, R.id.tv_free_page_extra_info_tittle, "field 'mTvFreePageExtraInfoTittle'", TextView.class);
    target.mTvFreePageExtraInfoContent = Utils.findRequiredViewAsType(source, R.id.tv_free_page_extra_info_content, "field 'mTvFreePageExtraInfoContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FreePopPage target = this.target;
    // A second unbind finds target already null and fails here instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.mIvFreePageClose = null;
    target.mIvFreePagePrimeBanner = null;
    target.mTvFreePageTitle = null;
    target.mTvFreePageSubtitle = null;
    target.mTvFreePageDes = null;
    target.mTvFreePageBuy = null;
    target.mTvFreePageExtraInfoTittle = null;
    target.mTvFreePageExtraInfoContent = null;

    // The anonymous listeners captured the page directly, so removing them is what stops the views
    // from referencing it.
    viewIvFreePageClose.setOnClickListener(null);
    viewIvFreePageClose = null;
    viewTvFreePageBuy.setOnClickListener(null);
    viewTvFreePageBuy = null;
  }
}
