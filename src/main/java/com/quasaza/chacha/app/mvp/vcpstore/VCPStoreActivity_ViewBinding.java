/*
 * Binds the store screen's views and click handlers to a VCPStoreActivity. The constructor assigns
 * each required view to its activity field and, for clickable views, installs a
 * DebouncingOnClickListener that forwards to an activity method, keeping those views in its own
 * fields. unbind nulls every activity field, removes each listener and drops the activity
 * reference; a second call throws.
 */
package com.quasaza.chacha.app.mvp.vcpstore;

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
import com.jude.rollviewpager.RollPagerView;

public class VCPStoreActivity_ViewBinding implements Unbinder {
    /**
     * Activity being bound; null after unbind, which marks the binding as cleared.
     */
    private VCPStoreActivity target;

    /**
     * Views that received a click listener, kept so unbind can remove it; closeView and the two
     * rebate guide views have no activity field, so these are the only references to them here.
     */
    private View getVipConfirmView;
    private View closeView;
    private View containerView;
    private View rebateGuideFirstView;
    private View rebateClaimBtnView;
    private View rebateGuideSecondView;

    @UiThread
    public VCPStoreActivity_ViewBinding(final VCPStoreActivity target, View source) {
        this.target = target;
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
        target.mDesViewpager = Utils.findRequiredViewAsType(source, R.id.des_viewpager, "field 'mDesViewpager'", RollPagerView.class);
        // Found as a plain View first so the same instance can be cast for the field and also
        // given the click listener.
        View confirm = Utils.findRequiredView(source, R.id.get_vip_confirm, "field 'mGetVipConfirm' and method 'onGetVipConfirmClicked'");
        target.mGetVipConfirm = Utils.castView(confirm, R.id.get_vip_confirm, "field 'mGetVipConfirm'", TextView.class);
        this.getVipConfirmView = confirm;
        // DebouncingOnClickListener drops clicks that arrive before its posted re-enable runs, so
        // a rapid double tap triggers the handler once.
        confirm.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View v) {
                // Calls the final constructor parameter rather than this.target, so the listener
                // would still reach the activity after unbind nulls the field; unbind removes the
                // listener as well.
                target.onGetVipConfirmClicked();
            }
        });
        target.mGetVipWrapper = Utils.findRequiredViewAsType(source, R.id.get_vip_wrapper, "field 'mGetVipWrapper'", LinearLayout.class);
        target.mDisableWrapper = Utils.findRequiredViewAsType(source, R.id.disable_wrapper, "field 'mDisableWrapper'", LinearLayout.class);
        target.mClaimGemsWrapper = Utils.findRequiredViewAsType(source, R.id.claim_gems_wrapper, "field 'mClaimGemsWrapper'", LinearLayout.class);
        target.mExtraInfoContent = Utils.findRequiredViewAsType(source, R.id.extra_info_content, "field 'mExtraInfoContent'", TextView.class);
        target.mValidityTime = Utils.findRequiredViewAsType(source, R.id.validity_time, "field 'mValidityTime'", TextView.class);
        target.mVsFreePop = Utils.findRequiredViewAsType(source, R.id.vs_free_pop, "field 'mVsFreePop'", ViewStub.class);
        target.mRvMultiProducts = Utils.findRequiredViewAsType(source, R.id.rv_multi_products, "field 'mRvMultiProducts'", RecyclerView.class);
        target.mTitleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'mTitleView'", CustomTitleView.class);
        // Tapping the content container and tapping close_view both call onGetVipCloseClicked.
        View container = Utils.findRequiredView(source, R.id.content_container, "field 'mContainer' and method 'onGetVipCloseClicked'");
        target.mContainer = container;
        this.containerView = container;
        container.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View v) {
                target.onGetVipCloseClicked();
            }
        });
        // findRequiredView with no type keeps the field a plain View, so no type check is made.
        target.mContent = Utils.findRequiredView(source, R.id.content, "field 'mContent'");
        target.mTvVcpSavedCoins = Utils.findRequiredViewAsType(source, R.id.tv_vcp_saved_coins, "field 'mTvVcpSavedCoins'", TextView.class);
        target.mRebateGuideView = Utils.findRequiredView(source, R.id.rebate_guide_view, "field 'mRebateGuideView'");
        target.mRebateGuideDes = Utils.findRequiredViewAsType(source, R.id.tv_rebate_guide_des, "field 'mRebateGuideDes'", TextView.class);
        target.mRebateClaimView = Utils.findRequiredView(source, R.id.rebate_claim_view, "field 'mRebateClaimView'");
        target.mRebateClaimDes = Utils.findRequiredViewAsType(source, R.id.tv_rebate_claim_des, "field 'mRebateClaimDes'", TextView.class);
        // The claim button goes into both the activity field and rebateClaimBtnView, so unbind can
        // still clear its listener after nulling the field.
        View claim = Utils.findRequiredView(source, R.id.tv_claim, "field 'mRebateClaimBtn' and method 'onClaimClick'");
        target.mRebateClaimBtn = claim;
        this.rebateClaimBtnView = claim;
        claim.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View v) {
                target.onClaimClick();
            }
        });
        target.mBeautyVcpGuide = Utils.findRequiredView(source, R.id.tv_extra_info_beauty_vcp_guide, "field 'mBeautyVcpGuide'");
        // close_view is bound only for its click; the activity holds no field for it.
        View close = Utils.findRequiredView(source, R.id.close_view, "method 'onGetVipCloseClicked'");
        this.closeView = close;
        close.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View v) {
                target.onGetVipCloseClicked();
            }
        });
        // Both rebate guide views call the same no-argument onRebateGuideClick, so the handler
        // cannot tell from the call which one was tapped.
        View rebateGuideFirst = Utils.findRequiredView(source, R.id.provider_rebate_guide_first, "method 'onRebateGuideClick'");
        this.rebateGuideFirstView = rebateGuideFirst;
        rebateGuideFirst.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View v) {
                target.onRebateGuideClick();
            }
        });
        View rebateGuideSecond = Utils.findRequiredView(source, R.id.provider_rebate_guide_second, "method 'onRebateGuideClick'");
        this.rebateGuideSecondView = rebateGuideSecond;
        rebateGuideSecond.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View v) {
                target.onRebateGuideClick();
            }
        });
    }

    @Override // butterknife.Unbinder
    @CallSuper
    public void unbind() {
        // Copied to a local so this.target can be cleared before the fields are nulled.
        VCPStoreActivity target = this.target;
        if (target != null) {
            this.target = null;
            target.mTitle = null;
            target.mDesViewpager = null;
            target.mGetVipConfirm = null;
            target.mGetVipWrapper = null;
            target.mDisableWrapper = null;
            target.mClaimGemsWrapper = null;
            target.mExtraInfoContent = null;
            target.mValidityTime = null;
            target.mVsFreePop = null;
            target.mRvMultiProducts = null;
            target.mTitleView = null;
            target.mContainer = null;
            target.mContent = null;
            target.mTvVcpSavedCoins = null;
            target.mRebateGuideView = null;
            target.mRebateGuideDes = null;
            target.mRebateClaimView = null;
            target.mRebateClaimDes = null;
            target.mRebateClaimBtn = null;
            target.mBeautyVcpGuide = null;
            // Listeners are removed through the saved views, because the activity fields were
            // already nulled above and some clicked views have no field at all.
            this.getVipConfirmView.setOnClickListener(null);
            this.getVipConfirmView = null;
            this.containerView.setOnClickListener(null);
            this.containerView = null;
            this.rebateClaimBtnView.setOnClickListener(null);
            this.rebateClaimBtnView = null;
            this.closeView.setOnClickListener(null);
            this.closeView = null;
            this.rebateGuideFirstView.setOnClickListener(null);
            this.rebateGuideFirstView = null;
            this.rebateGuideSecondView.setOnClickListener(null);
            this.rebateGuideSecondView = null;
            return;
        }
        // Reached only when unbind has already run once.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
