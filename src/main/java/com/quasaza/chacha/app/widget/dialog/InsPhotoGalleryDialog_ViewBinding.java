/*
 * Looks up the dialog's five layout views by id in the source view, assigns them to its fields,
 * and clears those fields again on unbind. findRequiredViewAsType throws if an id is missing or
 * the view has another type, so the layout must contain all five ids.
 */
package com.quasaza.chacha.app.widget.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quasaza.chacha.R;
import com.quasaza.chacha.app.widget.swipecard.card.HackyViewPager;

import de.hdodenhof.circleimageview.CircleImageView;

public class InsPhotoGalleryDialog_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and nulled by unbind, so it also records whether the bindings are
     * still live.
     */
    private InsPhotoGalleryDialog target;

    @UiThread
    public InsPhotoGalleryDialog_ViewBinding(InsPhotoGalleryDialog target, View source) {
        this.target = target;

        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", HackyViewPager.class);
        target.mIvInsAvatar = Utils.findRequiredViewAsType(source, R.id.iv_ins_avatar, "field 'mIvInsAvatar'", CircleImageView.class);
        target.mTvInsName = Utils.findRequiredViewAsType(source, R.id.tv_ins_name, "field 'mTvInsName'", TextView.class);
        target.mTvInsIndicator = Utils.findRequiredViewAsType(source, R.id.tv_ins_indicator, "field 'mTvInsIndicator'", TextView.class);
        target.mLlTopBar = Utils.findRequiredViewAsType(source, R.id.ll_top_bar, "field 'mLlTopBar'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        InsPhotoGalleryDialog target = this.target;
        // unbind works once per binding; a second call finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mViewPager = null;
        target.mIvInsAvatar = null;
        target.mTvInsName = null;
        target.mTvInsIndicator = null;
        target.mLlTopBar = null;
    }
}
