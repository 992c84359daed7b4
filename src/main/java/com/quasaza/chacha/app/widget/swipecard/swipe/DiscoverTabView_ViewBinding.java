/*
 * Looks up the thirteen DiscoverTabView fields by id in the source view and clears them on unbind.
 * Twelve are taken as plain Views, so only the text-count label is checked against its type. Each
 * lookup is required, so inflating a layout without one of these ids fails during binding.
 */
package com.quasaza.chacha.app.widget.swipecard.swipe;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quasaza.chacha.R;

public class DiscoverTabView_ViewBinding implements Unbinder {
    /**
     * Non-null from the constructor until unbind, which uses it to detect a second call.
     */
    private DiscoverTabView target;

    @UiThread
    public DiscoverTabView_ViewBinding(DiscoverTabView target, View source) {
        this.target = target;

        // findRequiredView throws when the id is absent, so all three tab buttons must exist in
        // the inflated layout.
        target.mVideoBtn = Utils.findRequiredView(source, R.id.rl_video_btn, "field 'mVideoBtn'");
        target.mVoiceBtn = Utils.findRequiredView(source, R.id.rl_voice_btn, "field 'mVoiceBtn'");
        target.mTextBtn = Utils.findRequiredView(source, R.id.rl_text_btn, "field 'mTextBtn'");
        target.mVideoIcon = Utils.findRequiredView(source, R.id.itv_select_video, "field 'mVideoIcon'");
        target.mVideoText = Utils.findRequiredView(source, R.id.itv_video, "field 'mVideoText'");
        target.mVideoArrow = Utils.findRequiredView(source, R.id.line_video, "field 'mVideoArrow'");
        target.mVoiceIcon = Utils.findRequiredView(source, R.id.itv_select_voice, "field 'mVoiceIcon'");
        target.mVoiceText = Utils.findRequiredView(source, R.id.itv_voice, "field 'mVoiceText'");
        target.mVoiceArrow = Utils.findRequiredView(source, R.id.line_voice, "field 'mVoiceArrow'");
        target.mTextIcon = Utils.findRequiredView(source, R.id.itv_select_text, "field 'mTextIcon'");
        target.mTextArrow = Utils.findRequiredView(source, R.id.line_text, "field 'mTextArrow'");
        target.mTextContent = Utils.findRequiredView(source, R.id.ll_text_content, "field 'mTextContent'");
        // mTextCount is the one field bound with a type check, because updateTextCount calls
        // setText on it.
        target.mTextCount = Utils.findRequiredViewAsType(source, R.id.itv_text_count, "field 'mTextCount'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DiscoverTabView target = this.target;
        // After one unbind, target is null and any further call throws. The view's null checks in
        // setTextTabVisible and updateTextCount then see these cleared fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mVideoBtn = null;
        target.mVoiceBtn = null;
        target.mTextBtn = null;
        target.mVideoIcon = null;
        target.mVideoText = null;
        target.mVideoArrow = null;
        target.mVoiceIcon = null;
        target.mVoiceText = null;
        target.mVoiceArrow = null;
        target.mTextIcon = null;
        target.mTextArrow = null;
        target.mTextContent = null;
        target.mTextCount = null;
    }
}
