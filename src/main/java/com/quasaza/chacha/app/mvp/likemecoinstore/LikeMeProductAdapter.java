/*
 * Restyles each product cell of ProductChooseAdapter when its holder is created. The count, title
 * and price text, the discount tips and the EA price get two-colour selectors. The lower select
 * bar gets a selector background, and the wrapper gets this store's shape drawable.
 */
package com.quasaza.chacha.app.mvp.likemecoinstore;

import android.content.res.ColorStateList;

import com.quasaza.chacha.app.R;
import com.quasaza.chacha.app.util.ResourceUtil;
import com.quasaza.chacha.app.util.SelectorUtil;
import com.quasaza.chacha.app.widget.productchoose.ProductChooseAdapter;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

class LikeMeProductAdapter extends ProductChooseAdapter {
    protected Logger logger = LoggerFactory.getLogger(getClass());

    @Override
    protected void onViewHolderCreated(ViewHolder holder) {
        // One selector is shared by the count, title and price text, so all three switch colours
        // together.
        ColorStateList productCountColor = SelectorUtil.colorSelector(
                ResourceUtil.getColor(R.color.color_FF474F),
                ResourceUtil.getColor(R.color.color_FFFFFF)
        );

        ColorStateList eaPriceColor = SelectorUtil.colorSelector(
                ResourceUtil.getColor(R.color.color_FF8C22),
                ResourceUtil.getColor(R.color.color_FFF792)
        );

        ColorStateList tipsColor = SelectorUtil.colorSelector(
                ResourceUtil.getColor(R.color.color_FF8C22),
                ResourceUtil.getColor(R.color.color_FF964B)
        );

        // None of this styling depends on a product, so it is set per holder and not per bound
        // row.
        holder.productCount.setTextColor(productCountColor);
        holder.productTitle.setTextColor(productCountColor);
        holder.productPrice.setTextColor(productCountColor);
        holder.discountTips.setTextColor(tipsColor);
        holder.productEAPrice.setTextColor(eaPriceColor);

        holder.downSelect.setBackground(
                SelectorUtil.drawableSelector(
                        0,
                        ResourceUtil.getColor(R.color.color_FFFFFF)
                )
        );
        holder.wrapper.setBackgroundResource(R.drawable.shape_like_me_coin_item_background);
    }
}
