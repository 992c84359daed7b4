/*
 * Fills the title, layout and emoji view fields of a OneLineIntroduceFragment from a layout root
 * by id and expected type, and nulls them all on unbind. The fragment binds itself in
 * onCreateView. Every lookup is required, so a layout that lacks one of these ids, or holds the
 * wrong view type for it, fails at bind time rather than later.
 */
package com.quasaza.chacha.app.mvp.introduce;

import android.support.text.emoji.widget.EmojiAppCompatEditText;
import android.support.text.emoji.widget.EmojiAppCompatTextView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quasaza.chacha.R;
import com.quasaza.chacha.app.view.CustomTitleView;

public class OneLineIntroduceFragment_ViewBinding implements Unbinder {
  private OneLineIntroduceFragment target;

  /**
   * The description string passed with each lookup names its field, so a failed lookup reports
   * which field could not be bound.
   */
  public OneLineIntroduceFragment_ViewBinding(OneLineIntroduceFragment target, View source) {
    this.target = target;

    target.mCustomTitleView = Utils.findRequiredViewAsType(source, R.id.custom_set_username_title, "field 'mCustomTitleView'", CustomTitleView.class);
    target.mRelativeLayout = Utils.findRequiredViewAsType(source, R.id.rl__one_line_introduce_fragment, "field 'mRelativeLayout'", RelativeLayout.class);
    target.mEmojiEditText1 = Utils.findRequiredViewAsType(source, R.id.edit_emojicon1_one_line_introduce_fragment, "field 'mEmojiEditText1'", EmojiAppCompatEditText.class);
    target.mEmojiEditText2 = Utils.findRequiredViewAsType(source, R.id.edit_emojicon2_one_line_introduce_fragment, "field 'mEmojiEditText2'", EmojiAppCompatEditText.class);
    target.mEmojiEditText3 = Utils.findRequiredViewAsType(source, R.id.edit_emojicon3_one_line_introduce_fragment, "field 'mEmojiEditText3'", EmojiAppCompatEditText.class);
    target.mEmojiEditText4 = Utils.findRequiredViewAsType(source, R.id.edit_emojicon4_one_line_introduce_fragment, "field 'mEmojiEditText4'", EmojiAppCompatEditText.class);
    target.mEmojiText = Utils.findRequiredViewAsType(source, R.id.ej_tv_one_line_introduce_fragment, "field 'mEmojiText'", EmojiAppCompatTextView.class);
  }

  @Override
  public void unbind() {
    OneLineIntroduceFragment target = this.target;
    // A second unbind throws, because the first one cleared the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the fields are cleared; listeners the fragment set on these views are left as they are.
    target.mCustomTitleView = null;
    target.mRelativeLayout = null;
    target.mEmojiEditText1 = null;
    target.mEmojiEditText2 = null;
    target.mEmojiEditText3 = null;
    target.mEmojiEditText4 = null;
    target.mEmojiText = null;
  }
}
