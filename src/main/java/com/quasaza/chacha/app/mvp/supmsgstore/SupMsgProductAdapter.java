/*
 * Restyles each product cell created by the shared product-choice adapter with the super-message
 * palette. Text colors and the selection marker switch between a base color and a color named for
 * the selected state, and every cell gets the super-message background drawable.
 */
package com.quasaza.chacha.app.mvp.supmsgstore;

import android.content.res.ColorStateList;
import android.graphics.Color;

import com.quasaza.chacha.R;
import com.quasaza.chacha.app.util.ResourceUtil;
import com.quasaza.chacha.app.util.SelectorUtil;
import com.quasaza.chacha.app.widget.productchoose.ProductChooseAdapter;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

class SupMsgProductAdapter extends ProductChooseAdapter {
    protected Logger logger = LoggerFactory.getLogger(getClass());

    @Override
    protected void onViewHolderCreated(ViewHolder holder) {
        ColorStateList vipContentColor = SelectorUtil.colorSelector(
                ResourceUtil.getColor(R.color.white),
                ResourceUtil.getColor(R.color.vip_holder_text_selected));
        // Count, title and price share one ColorStateList instance, so they always change color
        // together.
        holder.productCount.setTextColor(vipContentColor);
        holder.productTitle.setTextColor(vipContentColor);
        holder.productPrice.setTextColor(vipContentColor);

        ColorStateList vipBonusColor = SelectorUtil.colorSelector(
                ResourceUtil.getColor(R.color.vip_holder_discount_tips_bg),
                ResourceUtil.getColor(R.color.vip_holder_discount_tips_bg_selected));
        // The discount tip text is colored from the discount-tip background color resources, not
        // from the text color pair used above.
        holder.discountTips.setTextColor(vipBonusColor);
        holder.productEAPrice.setTextColor(SelectorUtil.colorSelector(
                ResourceUtil.getColor(R.color.vip_holder_discount_tips_bg),
                ResourceUtil.getColor(R.color.vip_holder_down_title_selected)));
        // The selection marker is transparent in the first state passed to drawableSelector and
        // takes the selected text color in the second.
        holder.downSelect.setBackground(SelectorUtil.drawableSelector(
                Color.TRANSPARENT,
                ResourceUtil.getColor(R.color.vip_holder_text_selected)));
        holder.wrapper.setBackgroundResource(R.drawable.product_choose_view_holder_bk_sup_msg);
    }
}
