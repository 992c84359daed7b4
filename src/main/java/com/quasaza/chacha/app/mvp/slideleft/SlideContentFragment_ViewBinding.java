/*
 * Connects SlideContentFragment to its inflated layout. The constructor looks up each required
 * view by id, casts it where a typed field needs that, and stores it in the fragment's
 * package-visible fields. It also attaches debounced click listeners that call the fragment's
 * handlers. The five clickable views are kept here as well, so unbind can detach their listeners.
 * unbind clears the fragment's view fields and listeners and may run once; a second call throws
 * IllegalStateException.
 */
package com.quasaza.chacha.app.mvp.slideleft;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quasaza.chacha.R;

public class SlideContentFragment_ViewBinding implements Unbinder {
  /**
   * Non-null only while bound; unbind uses it as the bound flag.
   */
  private SlideContentFragment target;

  private View rootClickView;

  private View saveView;

  private View cancelView;

  private View okView;

  private View confirmView;

  /**
   * Every lookup is required: if a view is missing from source, the constructor throws with the
   * description string naming the field and method, rather than leaving a null field.
   */
  public SlideContentFragment_ViewBinding(final SlideContentFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.rl_slide_rootview, "field 'mRootView' and method 'onBackgroundClick'");
    target.mRootView = view;
    rootClickView = view;
    // DebouncingOnClickListener drops a click that comes too soon after the previous one, so a
    // quick double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onBackgroundClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bottom_save, "field 'mTvBottomSave' and method 'saveClick'");
    // castView checks the found view's type, so a layout that puts a non-TextView under this id
    // fails with the field name in the message.
    target.mTvBottomSave = Utils.castView(view, R.id.tv_bottom_save, "field 'mTvBottomSave'", TextView.class);
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.saveClick();
      }
    });
    target.mEmojiSave = Utils.findRequiredViewAsType(source, R.id.tv_save_one_line_introduce_fragment, "field 'mEmojiSave'", TextView.class);
    target.mEmojiViewPager = Utils.findRequiredViewAsType(source, R.id.vp_emoji_one_line_introduce_fragment, "field 'mEmojiViewPager'", ViewPager.class);
    target.mEmojiSeekBar = Utils.findRequiredViewAsType(source, R.id.sb_one_line_introduce_fragment, "field 'mEmojiSeekBar'", SeekBar.class);
    target.mEmojiFrameLayout = Utils.findRequiredViewAsType(source, R.id.fl_emoji_one_line_introduce_fragment, "field 'mEmojiFrameLayout'", FrameLayout.class);
    target.mDescriptionTextView = Utils.findRequiredViewAsType(source, R.id.tv_common_confirm_with_title_description, "field 'mDescriptionTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_common_confirm_with_title_left, "field 'mLeftTextView' and method 'cancelClick'");
    target.mLeftTextView = Utils.castView(view, R.id.tv_common_confirm_with_title_left, "field 'mLeftTextView'", TextView.class);
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.cancelClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_common_confirm_with_title_right, "field 'mRightTextView' and method 'okClick'");
    target.mRightTextView = Utils.castView(view, R.id.tv_common_confirm_with_title_right, "field 'mRightTextView'", TextView.class);
    okView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.okClick();
      }
    });
    // Plain View fields need no cast, so these use findRequiredView directly.
    target.mNeedPay = Utils.findRequiredView(source, R.id.other_profile_need_pay, "field 'mNeedPay'");
    target.mRootFramelayout = Utils.findRequiredView(source, R.id.fl_root, "field 'mRootFramelayout'");
    target.mRedeemBar = Utils.findRequiredViewAsType(source, R.id.tv_slide_content_redeem_bar, "field 'mRedeemBar'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_bottom_confirm, "field 'mBottomConfirm' and method 'confirmClick'");
    target.mBottomConfirm = Utils.castView(view, R.id.tv_bottom_confirm, "field 'mBottomConfirm'", TextView.class);
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.confirmClick();
      }
    });
  }

  @Override
  public void unbind() {
    SlideContentFragment target = this.target;
    // target is nulled before the fields are cleared, so a repeated unbind throws instead of
    // clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRootView = null;
    target.mTvBottomSave = null;
    target.mEmojiSave = null;
    target.mEmojiViewPager = null;
    target.mEmojiSeekBar = null;
    target.mEmojiFrameLayout = null;
    target.mDescriptionTextView = null;
    target.mLeftTextView = null;
    target.mRightTextView = null;
    target.mNeedPay = null;
    target.mRootFramelayout = null;
    target.mRedeemBar = null;
    target.mBottomConfirm = null;

    // Removing the listeners means the views no longer hold listener objects that reference the
    // fragment.
    rootClickView.setOnClickListener(null);
    rootClickView = null;
    saveView.setOnClickListener(null);
    saveView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
    okView.setOnClickListener(null);
    okView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
