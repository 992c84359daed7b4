/*
 * Shows a VIP subscription entry inside the gem store. It displays the monthly big-gem total with
 * an inline gem icon, plus either a monthly price or a discover title. Tapping it opens the VIP
 * store tagged "gem_store". The constructor caches the child views, and `bindInfo` fills them,
 * shows the card and wires the tap. A null info returns before any view changes.
 */
package com.quasaza.chacha.app.mvp.store;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bytedance.applog.tracker.Tracker;
import com.quasaza.chacha.R;
import com.quasaza.chacha.app.mvp.vipstore.VIPSubsInfo;
import com.quasaza.chacha.app.util.ActivityUtil;
import com.quasaza.chacha.app.util.DensityUtil;
import com.quasaza.chacha.app.util.ResourceUtil;
import com.quasaza.chacha.app.util.SpannableUtil;

public class VipEntranceCard {
    private final ViewGroup container;
    private TextView bigGemCountText;
    private TextView priceText;
    private TextView subtitleText;
    private TextView gemCountText;
    private View divider;

    public VipEntranceCard(ViewGroup rootView) {
        container = rootView;
        bigGemCountText = rootView.findViewById(R.id.bigGemCount_tv);
        gemCountText = rootView.findViewById(R.id.gemCount_tv);
        priceText = rootView.findViewById(R.id.price_tv);
        subtitleText = rootView.findViewById(R.id.subtitle_tv);
        divider = rootView.findViewById(R.id.divider);
    }

    /**
     * Uses the container's context, so the store opens from whatever screen hosts this card.
     */
    private void openStore(View view) {
        Tracker.onClick(view);
        ActivityUtil.openVipStore(container.getContext(), "gem_store");
    }

    @SuppressLint("SetTextI18n")
    public void bindInfo(VIPSubsInfo vipSubsInfo, boolean productReady) {
        if (vipSubsInfo == null) {
            return;
        }

        container.setVisibility(View.VISIBLE);

        // The formatted string carries a "[bgem]" placeholder next to the total. The next call
        // runs after `setText` so the placeholder is already in the text it replaces.
        bigGemCountText.setText(ResourceUtil.getFormattedString(R.string.vip_store_monthly_bigGem_num,
                String.valueOf(vipSubsInfo.getTotalGems())));
        // Swaps the placeholder for the big-gem drawable at 20dp by 20dp.
        SpannableUtil.replaceTextWithIcon(bigGemCountText, "[bgem]", R.drawable.icon_big_gem,
                DensityUtil.dp2px(20.0F), DensityUtil.dp2px(20.0F));

        // The subscription info carries only the monthly total, not a base and extra split, so
        // the second count line and its divider stay hidden.
        gemCountText.setVisibility(View.GONE);
        // `findViewById` returns null when a layout has no divider view, so it is hidden only if
        // present.
        if (divider != null) {
            divider.setVisibility(View.GONE);
        }

        // When `productReady` is true, the discover title stands in for the monthly price from the
        // info.
        if (productReady) {
            priceText.setText(ResourceUtil.getString(R.string.vip_store_discover_title));
        } else {
            priceText.setText(ResourceUtil.getFormattedString(R.string.vip_store_monthly_price_template, vipSubsInfo.getDisplayPrice()));
        }

        container.setOnClickListener(this::openStore);
    }

    public void setVisibility(int visibility) {
        container.setVisibility(visibility);
    }
}
