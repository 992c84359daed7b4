/*
 * A looping pager adapter that turns one product list into two kinds of page. An
 * UnlimitedMatchProduct becomes a product card, and a selection on it is forwarded to the listener
 * as a PayInfo. Any other product becomes a banner whose title text arrives asynchronously from
 * the VCP configs, and a tap on it calls onVipClick. setProducts replaces the list and refreshes
 * the pager, and each getView call inflates a new page.
 */
package com.quasaza.chacha.app.mvp.discover.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quasaza.chacha.R;
import com.quasaza.chacha.app.AppConstant;
import com.quasaza.chacha.app.callback.BaseGetObjectCallback;
import com.quasaza.chacha.app.data.UnlimitedMatchProduct;
import com.quasaza.chacha.app.data.product.StoreGemProduct;
import com.quasaza.chacha.app.modules.billing.data.PayInfo;
import com.quasaza.chacha.app.mvp.store.dialog.UnlimitedProductCard;
import com.quasaza.chacha.app.mvp.vcpstore.VCPHelper;
import com.quasaza.chacha.app.mvp.vcpstore.bean.VCPConfigs;
import com.quasaza.chacha.app.util.DensityUtil;
import com.quasaza.chacha.app.util.SpannableUtil;
import com.quasaza.chacha.app.util.statistics.StatisticUtils;
import com.jude.rollviewpager.RollPagerView;
import com.jude.rollviewpager.adapter.LoopPagerAdapter;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
public class DiscoverVipAndUnlimitedGenderAdapter extends LoopPagerAdapter {
    private List<StoreGemProduct> products = new ArrayList<>();
    private Listener listener;

    public DiscoverVipAndUnlimitedGenderAdapter(RollPagerView viewPager) {
        super(viewPager);
    }

    @Override
    public int getRealCount() {
        return products.size();
    }

    @Override
    public View getView(final ViewGroup container, int position) {
        View itemView;
        // The page kind comes from the runtime type. An UnlimitedMatchProduct or any subclass of
        // it gets the card layout, and every other StoreGemProduct gets the banner layout.
        StoreGemProduct product = products.get(position);
        LayoutInflater inflater = LayoutInflater.from(container.getContext());

        if (product instanceof UnlimitedMatchProduct) {
            itemView = inflater.inflate(R.layout.item_discover_unlimited_guide, container, false);
            ViewGroup productLayout = itemView.findViewById(R.id.unlimited_product_root_view);

            // The card works inside the inflated root view and carries the gender_banner_unlimited
            // enter-source tag, which ends up in the PayInfo it produces.
            UnlimitedProductCard productCard = new UnlimitedProductCard(productLayout, AppConstant.EnterSource.gender_banner_unlimited.getTag());
            productCard.bindProduct((UnlimitedMatchProduct) product, false);
            productCard.setListener(new UnlimitedProductCard.Listener() {
                @Override
                public void onProductSelected(PayInfo payInfo) {
                    if (listener != null) {
                        listener.onPayInfoReceived(payInfo);
                    }
                    // The event is tracked whether or not a listener is set.
                    StatisticUtils.create("GENDER_BANNER_UNLIMITED").track();
                }
            });
        } else {
            itemView = inflater.inflate(R.layout.item_discover_gender_special_guide, container, false);
            View bgView = itemView.findViewById(R.id.flower_discount_bg_view);
            TextView titleView = itemView.findViewById(R.id.flower_discount_title_view);

            bgView.setVisibility(View.VISIBLE);
            // The callback may run after the page is already shown. On an error, or when the
            // configs, the tip or the view is null, the title keeps whatever text the layout gave
            // it.
            VCPHelper.getInstance().getVCPConfigs(new BaseGetObjectCallback<VCPConfigs>() {
                @Override
                public void onFetched(VCPConfigs vcpConfigs) {
                    if (vcpConfigs != null && vcpConfigs.getTip() != null && titleView != null) {
                        titleView.setText(vcpConfigs.getTip().getText());
                        SpannableUtil.applyGemIcons(titleView, DensityUtil.dpToPx(20.0F), DensityUtil.dpToPx(20.0F));
                    }
                }

                @Override
                public void onError(String message) {

                }
            });
            // Runs right after the fetch starts. A tip set later by onFetched gets the icons
            // applied again there.
            SpannableUtil.applyGemIcons(titleView, DensityUtil.dpToPx(20.0F), DensityUtil.dpToPx(20.0F));

            // The lambda only forwards to onBannerClick. Unlike the region and card pages, this
            // tap is not debounced.
            bgView.setOnClickListener(view -> onBannerClick(view));
        }

        return itemView;
    }

    /**
     * Calls the listener directly, so setListener must have run before any banner can be tapped.
     */
    private void onBannerClick(View view) {
        listener.onVipClick();
    }


    /**
     * Copies the elements into the adapter's own list and then notifies the pager. A null argument
     * makes addAll throw.
     */
    public void setProducts(List<StoreGemProduct> products) {
        this.products.clear();
        this.products.addAll(products);
        notifyDataSetChanged();
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * onVipClick comes from banner pages and onPayInfoReceived from unlimited product cards.
     */
    public interface Listener {
        void onVipClick();

        void onPayInfoReceived(PayInfo payInfo);
    }
}
