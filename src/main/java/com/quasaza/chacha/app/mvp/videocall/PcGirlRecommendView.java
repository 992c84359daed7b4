/*
 * Horizontal strip showing up to three recommended users, each with avatar, name and per-call
 * price. The three item views are inflated once, sized from the screen width, and reused. Each
 * bind shows or hides them according to the list length and fills them from the first entries.
 * Coupon state from CallCouponHelper switches the price labels between discounted and plain
 * styling. Clicking an item passes the entry at that item's index in the last bound list to the
 * listener.
 */
package com.quasaza.chacha.app.mvp.videocall;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.quasaza.chacha.R;
import com.quasaza.chacha.app.CCApplication;
import com.quasaza.chacha.app.data.response.GetOldOtherUserV3Response;
import com.quasaza.chacha.app.modules.backpack.CallCouponHelper;
import com.quasaza.chacha.app.util.DensityUtil;
import com.quasaza.chacha.app.util.ResourceUtil;
import com.quasaza.chacha.app.util.WindowUtil;

import java.util.List;

public class PcGirlRecommendView extends LinearLayout {
    private static final int MAX_ITEM_COUNT = 3;
    /**
     * Built lazily on the first bind and reused for every avatar load after that.
     */
    private RequestOptions requestOptions;
    private OnClickItemListener onClickItemListener;
    public PcGirlRecommendView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnClickItemListener(OnClickItemListener onClickItemListener) {
        this.onClickItemListener = onClickItemListener;
    }

    public void setPcGirlRecommendList(List<GetOldOtherUserV3Response> list) {
        // A null or empty list hides the whole strip without touching the existing items.
        if (list == null || list.size() <= 0) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);

        // Creates the three item views only on the first bind; later binds reuse them.
        addItemViews();

        if (requestOptions == null) {
            requestOptions = new RequestOptions()
                    .placeholder(R.drawable.bg_p0_placeholder)
                    .error(R.drawable.bg_p0_placeholder)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .transform(new CenterCrop(), new RoundedCorners(DensityUtil.dpToPx(8)));
        }
        // Caps at three: e.g. five entries fill every item, while two entries leave the third item
        // hidden.
        int itemCount = list.size() > MAX_ITEM_COUNT ? MAX_ITEM_COUNT : list.size();

        for (int i = 0; i < MAX_ITEM_COUNT; i++) {
            View itemView = getChildAt(i);
            if (i >= itemCount) {
                itemView.setVisibility(GONE);
                continue;
            } else {
                itemView.setVisibility(VISIBLE);
            }

            GetOldOtherUserV3Response item = list.get(i);


            ImageView ivIcon = itemView.findViewById(R.id.iv_icon);
            // Glide is given the application context, so the load follows the app's lifecycle
            // rather than this view's.
            Glide.with(CCApplication.getInstance())
                    .load(item.getMiniAvatar())
                    .apply(requestOptions)
                    .into(ivIcon);

            TextView tvName = itemView.findViewById(R.id.tv_name);
            tvName.setText(item.getFirstName());

            String price = ResourceUtil.getFormattedString(R.string.pc_call_price, item.getPrivateCallFee());
            TextView tvPrice = itemView.findViewById(R.id.tv_price);
            tvPrice.setText(price);

            // With a coupon, tv_origin_price gets the fee after applyDiscount and tv_price is
            // drawn in black_222; without one, the off group and label are hidden and tv_price
            // turns grey_99.
            if (CallCouponHelper.getInstance().hasCoupon()) {
                itemView.findViewById(R.id.group_off).setVisibility(VISIBLE);
                itemView.findViewById(R.id.tv_off).setVisibility(VISIBLE);

                price = ResourceUtil.getFormattedString(R.string.pc_call_price,
                        CallCouponHelper.getInstance().applyDiscount(item.getPrivateCallFee()));
                TextView tvOriginPrice = itemView.findViewById(R.id.tv_origin_price);
                tvOriginPrice.setText(price);

                TextView tvPriceUnderline = itemView.findViewById(R.id.tv_price);
                tvPriceUnderline.setTextColor(ResourceUtil.getColor(R.color.black_222));
            } else {
                itemView.findViewById(R.id.group_off).setVisibility(GONE);
                itemView.findViewById(R.id.tv_off).setVisibility(GONE);

                TextView tvPriceUnderline = itemView.findViewById(R.id.tv_price);
                tvPriceUnderline.setTextColor(ResourceUtil.getColor(R.color.grey_99));
            }

            // The lambda captures this bind's list, so a click resolves its position against the
            // list passed in most recently.
            itemView.setOnClickListener(v -> onItemClicked(list, v));
        }
    }

    private void addItemViews() {
        if (getChildCount() > 0) {
            return;
        }

        int margin4dp = DensityUtil.dpToPx(4);
        // Width left for the items: screen width minus padding, minus the left and center margin
        // dimensions twice each, minus 4dp on each side of all three items (six margins).
        int screenWith = WindowUtil.getScreenWidth() - getPaddingLeft() - getPaddingRight()
                - DensityUtil.dimenToPx(R.dimen.video_call_item_margin_left) * 2
                - DensityUtil.dimenToPx(R.dimen.video_call_item_margin_center) * 2
                - margin4dp * (MAX_ITEM_COUNT * 2);
        // E.g. 900 px remaining gives 300 px per item.
        float itemWith = screenWith / 3f;
        // Scales the item-height dimension, defined for a 100dp-wide item, by the real width: a
        // 130dp dimension and a 300 px width give 390 px, whatever the density.
        int itemHeight = (int) (DensityUtil.dimenToPx(R.dimen.video_call_item_height) / (float) DensityUtil.dpToPx(100) * itemWith);
        LayoutParams linearParams = new LayoutParams((int)itemWith, LayoutParams.WRAP_CONTENT);
        linearParams.leftMargin = margin4dp;
        linearParams.rightMargin = margin4dp;

        for (int i = 0; i < 3; i++) {
            View itemView = LayoutInflater.from(getContext()).inflate(R.layout.item_pc_recommend, null);
            View ivIcon = itemView.findViewById(R.id.iv_icon);
            ivIcon.getLayoutParams().width = (int) itemWith;
            ivIcon.getLayoutParams().height = itemHeight;

            // The tag holds index 0 to 2 and is read back in onItemClicked to pick the list entry.
            itemView.setTag(i);
            addView(itemView, linearParams);
        }
    }


    private void onItemClicked(List<GetOldOtherUserV3Response> list, View view) {
        if (onClickItemListener != null) {
            // Items beyond the bound list are hidden and cannot be clicked, so this tag is always
            // below the list's size.
            int position = (int) view.getTag();
            onClickItemListener.onItemClick(list.get(position));
        }
    }

    public interface OnClickItemListener {
        void onItemClick(GetOldOtherUserV3Response item);
    }
}
