/*
 * Shows a rebate bar on the discover screen. bindConfigs picks one of three layouts from the
 * expired flag and the rebate fee, resets the controls, shows the ones that layout needs and makes
 * the root visible. The claim, detail and close controls call into a Listener, and in one layout
 * the message text does too. Each tap is dropped when DoubleClickUtil reports a double click or no
 * listener is set. destroy hides the bar and drops the root, after which hideView and bindConfigs
 * return early.
 */
package com.quasaza.chacha.app.mvp.discover.view;

import android.view.View;

import com.quasaza.chacha.R;
import com.quasaza.chacha.app.mvp.vcpstore.bean.VCPConfigs;
import com.quasaza.chacha.app.util.DensityUtil;
import com.quasaza.chacha.app.util.DeviceUtil;
import com.quasaza.chacha.app.util.DoubleClickUtil;
import com.quasaza.chacha.app.util.ResourceUtil;
import com.quasaza.chacha.app.util.SpannableUtil;
import com.quasaza.chacha.databinding.ViewDiscoverVcpRebateBinding;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class DiscoverVcpRebateView implements BaseDiscoverView {

    private View rootView;
    private Listener listener;
    private final ViewDiscoverVcpRebateBinding binding;

    public DiscoverVcpRebateView(View root) {
        rootView = root;
        binding = ViewDiscoverVcpRebateBinding.bind(rootView);

        binding.btnClaim.setOnClickListener(this::onClaimClicked);
        binding.btnDetail.setOnClickListener(this::onDetailClicked);
        binding.ivClose.setOnClickListener(this::onDismissClicked);
    }

    private void onClaimClicked(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        claimRebate();
        NBSActionInstrumentation.onClickEventExit();
    }

    private void onDetailClicked(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        showDetail();
        NBSActionInstrumentation.onClickEventExit();
    }

    private void onDismissClicked(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        dismiss();
        NBSActionInstrumentation.onClickEventExit();
    }

    public void hideView() {
        if (rootView == null) {
            return;
        }
        rootView.setVisibility(View.GONE);
    }

    @Override
    public void destroy() {
        hideView();
        rootView = null;
    }

    public void dismiss() {
        if (DoubleClickUtil.isDoubleClick() || listener == null) {
            return;
        }

        listener.onDismiss();
    }

    public void claimRebate() {
        if (DoubleClickUtil.isDoubleClick() || listener == null) {
            return;
        }

        listener.onClaim();
    }

    public void showDetail() {
        if (DoubleClickUtil.isDoubleClick() || listener == null) {
            return;
        }

        listener.onDetail();
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void bindConfigs(boolean hasExpiredFeeVcp, VCPConfigs configs) {
        if (rootView == null || configs == null) {
            return;
        }

        // Only builds that DeviceUtil reports as production ever bind or show the bar here.
        if (!DeviceUtil.isProductionBuild()) {
            return;
        }

        // With no expired fee VCP and a rebate fee of 0, the bar and its controls are left exactly
        // as before, visible or not.
        if (!hasExpiredFeeVcp && configs.getVcpRebateFee() == 0) {
            return;
        }

        // Resets every optional control and the message click before a branch turns back on only
        // what its layout needs, so a rebind never keeps controls from an earlier layout.
        binding.ivClose.setVisibility(View.GONE);
        binding.btnDetail.setVisibility(View.GONE);
        binding.btnClaim.setVisibility(View.GONE);
        binding.tvMessage.setOnClickListener(null);
        binding.claimIndicator.setVisibility(View.GONE);

        if (hasExpiredFeeVcp) {
            // Example: with an expired fee VCP and a rebate fee of 3, the message gets " X 3" in
            // bold and shows claim, its indicator and close, but not detail.
            if (configs.getVcpRebateFee() > 0) {
                binding.tvMessage.setText(SpannableUtil.boldSubstring(ResourceUtil.getFormattedString(R.string.vcp_rebate_discover_bar_message, " X " + configs.getVcpRebateFee()), " X " + configs.getVcpRebateFee()));
                binding.btnClaim.setVisibility(View.VISIBLE);
                binding.claimIndicator.setVisibility(View.VISIBLE);
                binding.ivClose.setVisibility(View.VISIBLE);
            } else {
                // With an expired fee VCP and a fee of 0 or less, the text carries the VIP
                // saved-for-match count, the whole message acts as the claim button, and all three
                // buttons stay hidden.
                binding.tvMessage.setText(SpannableUtil.boldSubstring(ResourceUtil.getFormattedString(R.string.vcp_rebate_discover_bar_message_1, " X " + configs.getVipSavedForMatch()), " X " + configs.getVipSavedForMatch()));
                binding.tvMessage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSActionInstrumentation.onClickEventEnter(v);
                        claimRebate();
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });
                SpannableUtil.applyPrimeIconsWithSize(
                        binding.tvMessage,
                        R.drawable.icon_vip_left_wave,
                        DensityUtil.dpToPx(53.0F),
                        DensityUtil.dpToPx(24.0F)
                );
            }
        } else {
            // Without an expired fee VCP, a branch reached only with a nonzero rebate fee, the bar
            // offers claim with its indicator and detail, but no close button.
            binding.tvMessage.setText(SpannableUtil.boldSubstring(ResourceUtil.getFormattedString(R.string.vcp_rebate_discover_bar_message, " X " + configs.getVcpRebateFee()), " X " + configs.getVcpRebateFee()));
            binding.btnClaim.setVisibility(View.VISIBLE);
            binding.claimIndicator.setVisibility(View.VISIBLE);
            binding.btnDetail.setVisibility(View.VISIBLE);
        }
        // Sale icons are applied after every branch, so they act on whichever text was set last.
        SpannableUtil.applySaleIcons(binding.tvMessage);
        rootView.setVisibility(View.VISIBLE);
    }

    public interface Listener {
        void onClaim();

        void onDetail();

        void onDismiss();
    }
}
