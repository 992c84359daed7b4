/*
 * Looks up the title view, tab layout and view pager of a GiftWallActivity by id and stores them
 * in its fields, failing at construction if an id is missing or a view has the wrong type. unbind
 * nulls the three fields once; calling it again throws.
 */
package com.quasaza.chacha.app.mvp.giftwall;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quasaza.chacha.app.R;
import com.quasaza.chacha.app.view.CustomTitleView;
import com.google.android.material.tabs.TabLayout;

public class GiftWallActivity_ViewBinding implements Unbinder {
    private GiftWallActivity target;

    @UiThread
    public GiftWallActivity_ViewBinding(GiftWallActivity target, View source) {
        this.target = target;

        target.mTitleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'mTitleView'", CustomTitleView.class);
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tl_tab, "field 'mTabLayout'", TabLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_fragment, "field 'mViewPager'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Null target means unbind already ran, which is why the second call throws.
        GiftWallActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleView = null;
        target.mTabLayout = null;
        target.mViewPager = null;
    }
}
