/*
 * Wraps an inflated card layout that offers one unlimited-match product: it sizes the icon, fills
 * the duration and price texts, and turns taps into close or buy callbacks. The constructor caches
 * the child views and the source tag, `bindProduct` fills them and wires both click handlers, and
 * `setListener` supplies the receiver. Handlers read `listener` only when a tap happens, so it can
 * be set before or after binding. A tap is dropped when it is too soon after the last one or when
 * no listener is set.
 */
package com.quasaza.chacha.app.mvp.store;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bytedance.applog.tracker.Tracker;
import com.quasaza.chacha.R;
import com.quasaza.chacha.app.data.UnlimitedMatchProduct;
import com.quasaza.chacha.app.modules.billing.data.PayInfo;
import com.quasaza.chacha.app.util.DensityUtil;
import com.quasaza.chacha.app.util.DoubleClickUtil;
import com.quasaza.chacha.app.util.MarginUtil;
import com.quasaza.chacha.app.util.ResourceUtil;
import com.quasaza.chacha.app.util.statistics.EventParamUtil;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class UnlimitedProductCard {
    private final ViewGroup container;
    private final ImageView icon;
    private final TextView durationText;
    private final ImageView closeButton;
    private final TextView priceText;
    private Listener listener;
    /**
     * Source tag given at construction; it becomes the source parameter of every PayInfo this card
     * builds.
     */
    private String source;

    public UnlimitedProductCard(ViewGroup rootView, String source) {
        container = rootView;
        icon = rootView.findViewById(R.id.icon_iv);
        durationText = rootView.findViewById(R.id.duration_tv);
        closeButton = rootView.findViewById(R.id.icon_iv_close);
        priceText = rootView.findViewById(R.id.price);
        this.source = source;
    }

    /**
     * A null product returns at once, leaving views, handlers and visibility as they were. `big`
     * selects a 90dp square icon instead of 80dp.
     */
    public void bindProduct(final UnlimitedMatchProduct product, boolean big) {
        if (product == null) {
            return;
        }

        int iconSize = DensityUtil.dp2px(big ? 90.0F : 80.0F);
        MarginUtil.setSize(icon, iconSize, iconSize);

        // The product's expire hours fill the duration format string.
        durationText.setText(ResourceUtil.getFormattedString(R.string.unlimited_product_duration_text_format, product.getExpireHour()));

        priceText.setText(product.getStorePrice());


        // Each bind replaces the previous handlers, so the card always acts on the product from
        // the latest call.
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The instrumentation enter and exit calls bracket the handler body, so exit must
                // stay after every path through it.
                NBSActionInstrumentation.onClickEventEnter(v, this);
                Tracker.onClick(v);
                if (!DoubleClickUtil.isFastClick() && listener != null) {
                    listener.onCloseClick();
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        // The whole card is the buy target. The PayInfo pairs the product captured by this bind
        // with the source tag mapped through EventParamUtil.
        container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                Tracker.onClick(v);
                if (!DoubleClickUtil.isFastClick() && listener != null) {
                    PayInfo payInfo = new PayInfo(product, EventParamUtil.getSourceParam(source));
                    listener.onBuyClick(payInfo);
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        // The card becomes visible only after a non-null product has been bound.
        setVisibility(View.VISIBLE);
    }


    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void setVisibility(int visibility) {
        container.setVisibility(visibility);
    }

    public interface Listener {
        void onCloseClick();

        void onBuyClick(PayInfo payInfo);
    }
}
