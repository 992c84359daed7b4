/*
 * Connects FriendRequestActivity's annotated fields and click methods to views in the inflated
 * layout, which is what ButterKnife.bind in the activity relies on. The constructor looks up each
 * view by id and assigns it to its field. It also puts click listeners on the delete and block
 * icons that call mOthersDelClick and mOthersBlockClick. unbind reverses all of this, clearing
 * every field and both listeners, and it can run only once.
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

public class FriendRequestActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind, which uses a null value here to detect a second call.
     */
    private FriendRequestActivity target;

    /**
     * The delete and block views are kept so unbind can remove the listeners set on them.
     */
    private View othersDelView;

    private View othersBlockView;

    /**
     * Each required lookup throws, naming the field, if the id is missing from the layout. The
     * typed lookups also throw if the view has a different class. So a layout change that drops or
     * retypes a view fails at binding time rather than later.
     */
    public FriendRequestActivity_ViewBinding(final FriendRequestActivity target, View source) {
        this.target = target;

        target.mOtherLayout = Utils.findRequiredViewAsType(source, R.id.ll_other_profile, "field 'mOtherLayout'", LinearLayout.class);
        target.mLlOthersProfileContent = Utils.findRequiredViewAsType(source, R.id.ll_others_profile_content, "field 'mLlOthersProfileContent'", LinearLayout.class);
        target.mOthersAvatar = Utils.findRequiredViewAsType(source, R.id.iv_others_profile_avator, "field 'mOthersAvatar'", ImageView.class);
        target.mOthersGender = Utils.findRequiredViewAsType(source, R.id.iv_others_profile_gender, "field 'mOthersGender'", ImageView.class);
        View view;
        // This id needs both a field and a method, so the lookup and the cast are split to keep
        // the raw view for the listener. The description names both for the error message.
        view = Utils.findRequiredView(source, R.id.iv_other_profile_del, "field 'mOthersDel' and method 'mOthersDelClick'");
        target.mOthersDel = Utils.castView(view, R.id.iv_other_profile_del, "field 'mOthersDel'", ImageView.class);
        othersDelView = view;
        // The debouncing listener drops repeat clicks in quick succession, so a double tap calls
        // mOthersDelClick once. The activity then keeps the icon disabled until the panel closes.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.mOthersDelClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_block, "field 'mOthersBlock' and method 'mOthersBlockClick'");
        target.mOthersBlock = Utils.castView(view, R.id.iv_block, "field 'mOthersBlock'", ImageView.class);
        othersBlockView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.mOthersBlockClick();
            }
        });
        target.mOthersName = Utils.findRequiredViewAsType(source, R.id.tv_others_profile_user_name, "field 'mOthersName'", TextView.class);
        target.mOthersAge = Utils.findRequiredViewAsType(source, R.id.tv_others_profile_age, "field 'mOthersAge'", TextView.class);
        target.mOthersCountry = Utils.findRequiredViewAsType(source, R.id.tv_others_profile_country, "field 'mOthersCountry'", TextView.class);
        target.mOtherSnap = Utils.findRequiredViewAsType(source, R.id.ll_other_profile_snap, "field 'mOtherSnap'", LinearLayout.class);
        target.mOtherIns = Utils.findRequiredViewAsType(source, R.id.ll_other_profile_ins, "field 'mOtherIns'", LinearLayout.class);
        target.mOtherMessage = Utils.findRequiredViewAsType(source, R.id.btn_other_profile_message, "field 'mOtherMessage'", TextView.class);
        // mBottom and mNeedPay use the untyped lookup because their fields are plain View.
        target.mBottom = Utils.findRequiredView(source, R.id.ll_bottom, "field 'mBottom'");
        target.mSnapchat = Utils.findRequiredViewAsType(source, R.id.iv_snapchat, "field 'mSnapchat'", ImageView.class);
        target.mIns = Utils.findRequiredViewAsType(source, R.id.iv_ins, "field 'mIns'", ImageView.class);
        target.mUnfriend = Utils.findRequiredViewAsType(source, R.id.btn_unfriend, "field 'mUnfriend'", TextView.class);
        target.mNeedPay = Utils.findRequiredView(source, R.id.other_profile_need_pay, "field 'mNeedPay'");
        target.mDescriptionTextView = Utils.findRequiredViewAsType(source, R.id.tv_common_confirm_with_title_description, "field 'mDescriptionTextView'", TextView.class);
        target.mLeftTextView = Utils.findRequiredViewAsType(source, R.id.tv_common_confirm_with_title_left, "field 'mLeftTextView'", TextView.class);
        target.mRightTextView = Utils.findRequiredViewAsType(source, R.id.tv_common_confirm_with_title_right, "field 'mRightTextView'", TextView.class);
    }

    @Override
    public void unbind() {
        FriendRequestActivity target = this.target;
        // A second unbind throws instead of silently clearing fields that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each field lets the views be collected while the activity object is still
        // reachable; any later access to these fields in the activity sees null.
        target.mOtherLayout = null;
        target.mLlOthersProfileContent = null;
        target.mOthersAvatar = null;
        target.mOthersGender = null;
        target.mOthersDel = null;
        target.mOthersBlock = null;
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

        // The listeners are removed before the saved views are dropped, so the views no longer
        // hold the target through the anonymous listeners that capture it.
        othersDelView.setOnClickListener(null);
        othersDelView = null;
        othersBlockView.setOnClickListener(null);
        othersBlockView = null;
    }
}
