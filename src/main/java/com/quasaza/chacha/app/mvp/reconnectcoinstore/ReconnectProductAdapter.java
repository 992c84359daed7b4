/*
 * Restyles the shared product-choice grid for the reconnect store by giving each view holder, as
 * it is created, state-dependent text colors and backgrounds built from resource ids.
 */
package com.quasaza.chacha.app.mvp.reconnectcoinstore;

import com.quasaza.chacha.app.util.ResourceUtil;
import com.quasaza.chacha.app.util.SelectorUtil;
import com.quasaza.chacha.app.widget.productchoose.ProductChooseAdapter;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

class ReconnectProductAdapter extends ProductChooseAdapter {
    protected Logger logger = LoggerFactory.getLogger(getClass());

    @Override
    protected void onViewHolderCreated(ViewHolder holder) {
        // Count, title and price use the same color pair so they switch together; the discount tip
        // and unit price each use their own second color.
        holder.productCount.setTextColor(SelectorUtil.colorSelector(ResourceUtil.getColor(2131099861), ResourceUtil.getColor(2131099850)));
        holder.productTitle.setTextColor(SelectorUtil.colorSelector(ResourceUtil.getColor(2131099861), ResourceUtil.getColor(2131099850)));
        holder.productPrice.setTextColor(SelectorUtil.colorSelector(ResourceUtil.getColor(2131099861), ResourceUtil.getColor(2131099850)));
        holder.discountTips.setTextColor(SelectorUtil.colorSelector(ResourceUtil.getColor(2131099910), ResourceUtil.getColor(2131100141)));
        holder.productEAPrice.setTextColor(SelectorUtil.colorSelector(ResourceUtil.getColor(2131099910), ResourceUtil.getColor(2131100129)));
        // The background selector gets 0 for one state and a color resource for the other, while
        // the wrapper gets a fixed drawable instead of a selector.
        holder.downSelect.setBackground(SelectorUtil.drawableSelector(0, ResourceUtil.getColor(2131099850)));
        holder.wrapper.setBackgroundResource(2131231852);
    }
}
