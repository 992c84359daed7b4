/*
 * Wraps a card view that offers one unlimited-match product. bindProduct installs a click handler
 * that wraps the product and the event source in a PayInfo, hands it to the Listener, and then
 * shows the card.
 */
package com.quasaza.chacha.app.mvp.store.dialog;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.quasaza.chacha.R;
import com.quasaza.chacha.app.data.UnlimitedMatchProduct;
import com.quasaza.chacha.app.modules.billing.data.PayInfo;
import com.quasaza.chacha.app.util.DoubleClickUtil;
import com.quasaza.chacha.app.util.statistics.EventParamUtil;

public class UnlimitedProductCard {
    private final ViewGroup container;
    private final ImageView cardImage;
    private Listener listener;
    private String eventSource;

    public UnlimitedProductCard(ViewGroup card, String source) {
        container = card;
        cardImage = container.findViewById(R.id.tvIconBg_2);
        eventSource = source;
    }

    public void bindProduct(UnlimitedMatchProduct product, boolean unlimitedSelected) {
        // A null product leaves the card's click handler and visibility unchanged.
        if (product == null) {
            return;
        }
        container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DoubleClickUtil.isDoubleClick()) {
                    return;
                }
                // The listener is read at tap time, so setListener may come before or after
                // bindProduct; a tap within the double-click window or without a listener does
                // nothing.
                if (listener != null) {
                    // The stored source passes through EventParamUtil.getSourceOrDefault again on
                    // each tap.
                    PayInfo payInfo = new PayInfo(product, EventParamUtil.getSourceOrDefault(eventSource));
                    listener.onProductSelected(payInfo);
                }
            }
        });
        setVisibility(View.VISIBLE);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void setVisibility(int visibility) {
        container.setVisibility(visibility);
    }

    public interface Listener {
        void onProductSelected(PayInfo payInfo);
    }
}
