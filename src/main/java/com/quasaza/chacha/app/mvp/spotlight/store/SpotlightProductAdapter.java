/*
 * Restyles each product cell of the shared product-choose grid for the spotlight store, replacing
 * the text colors, the selection indicator and the cell border as soon as a view holder is
 * created.
 */
package com.quasaza.chacha.app.mvp.spotlight.store;

import android.content.res.ColorStateList;
import android.graphics.Color;

import com.quasaza.chacha.R;
import com.quasaza.chacha.app.util.ResourceUtil;
import com.quasaza.chacha.app.util.SelectorUtil;
import com.quasaza.chacha.app.widget.productchoose.ProductChooseAdapter;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

class SpotlightProductAdapter extends ProductChooseAdapter {
    private Logger logger = LoggerFactory.getLogger(SpotlightProductAdapter.class);

    @Override
    protected void onViewHolderCreated(ViewHolder holder) {
        ColorStateList textColor = SelectorUtil.colorSelector(ResourceUtil.getColor(R.color.gray_7a242323), ResourceUtil.getColor(R.color.blue_3edbff));
        holder.productCount.setTextColor(textColor);
        holder.productTitle.setTextColor(textColor);
        holder.productPrice.setTextColor(textColor);

        holder.discountTips.setTextColor(SelectorUtil.colorSelector(ResourceUtil.getColor(R.color.main_text), ResourceUtil.getColor(R.color.white_normal)));
        holder.productEAPrice.setTextColor(SelectorUtil.colorSelector(ResourceUtil.getColor(R.color.main_text), ResourceUtil.getColor(R.color.white_ccffffff)));

        // The indicator background is transparent in one state and spotlight blue in the other.
        holder.downSelect.setBackground(SelectorUtil.drawableSelector(Color.TRANSPARENT, ResourceUtil.getColor(R.color.blue_3edbff)));

        holder.wrapper.setBackgroundResource(R.drawable.selector_stroke_spotlight_product_layout);
    }
}
