/*
 * Shows a list of PayInfo products as cards in a RecyclerView. setItems swaps the whole list and
 * redraws it. onCreateViewHolder inflates one card, and the ViewHolder binds its views through
 * ButterKnife. onBindViewHolder passes the item at that position and the listener to
 * ViewHolder.bind, which fills discount, gem count, image, price and the hot or best badge. A
 * click reports the view to the applog Tracker and then hands the bound PayInfo to the listener.
 */
package com.quasaza.chacha.app.mvp.store;

import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bytedance.applog.tracker.Tracker;
import com.quasaza.chacha.R;
import com.quasaza.chacha.app.CCApplication;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ProductAdapter extends RecyclerView.Adapter{
    private static final Logger logger = LoggerFactory.getLogger(ProductAdapter.class);
    private List<PayInfo> items;
    private OnProductItemClickListener listener;

    public ProductAdapter() {
    }

    public void setItems(List<PayInfo> items) {
        // The list is stored by reference, not copied. Later changes to it appear only after
        // another notify call.
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // items is null until setItems runs, so setItems must be called before the RecyclerView
        // asks for a count.
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Every holder comes from onCreateViewHolder as a ViewHolder, so this cast holds.
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.bind(items.get(position), listener);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recycle_product, null);
        ButterKnife.bind(this, view);
        return new ViewHolder(view);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.cv_product_card)
        CardView mCard;

        @BindView(R.id.tv_product_sale_info)
        TextView mSaleInfo;
        @BindView(R.id.iv_product_hot)
        ImageView mHotImg;
        @BindView(R.id.iv_product_best)
        ImageView mBestImg;
        @BindView(R.id.iv_product_img)
        ImageView mProductImg;
        @BindView(R.id.tv_product_num)
        TextView mGemNum;
        @BindView(R.id.tv_product_price)
        TextView mPrice;

        public ViewHolder(View v) {
            super(v);
            // ButterKnife.bind fills the @BindView fields below through
            // ProductAdapter$ViewHolder_ViewBinding. A missing or mistyped view throws here.
            ButterKnife.bind(this, v);
        }

        public void bind(PayInfo item, OnProductItemClickListener listener) {
            // A null item returns early, so a recycled card keeps showing the previous product's
            // content.
            if (item == null) {
                return;
            }
            mSaleInfo.setText(item.getDiscount());
            // Example: originGem 100 with extraGem 0 shows "100". The same item with extraGem 20
            // shows "100 + 20".
            if (item.getExtraGem() == 0) {
                mGemNum.setText(String.valueOf(item.getOriginGem()));
            }else {
                String textGem = item.getOriginGem() + " + " + item.getExtraGem();
                mGemNum.setText(textGem);
            }

            // Glide is given the application context, so this load is not tied to an activity's
            // lifecycle.
            Glide.with(CCApplication.getAppContext())
                    .load(item.getUrl())
                    .into(mProductImg);
            mPrice.setText(String.valueOf(item.getPrice()));

            // Hot takes priority over best. When hot, the best badge is hidden.
            // Clipping to the outline is turned off so the badge can draw past the card's
            // outline, an API 21+ call. It is never turned back on for recycled cards.
            if ("true".equals(item.getIsHot())) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    mCard.setClipToOutline(false);
                }
                mHotImg.setVisibility(View.VISIBLE);
                mBestImg.setVisibility(View.GONE);
            }else{
                mHotImg.setVisibility(View.GONE);
                if (item.getIsBest()) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        mCard.setClipToOutline(false);
                    }
                    mBestImg.setVisibility(View.VISIBLE);
                } else {
                    mBestImg.setVisibility(View.GONE);;
                }
            }

            // The click handler is replaced on every bind, so a recycled card always reports the
            // item currently shown. A null listener makes the click only tracked.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Tracker.f(v);
                    if (listener != null) {
                        listener.onItemClick(item);
                    }
                }
            });
        }
    }

    /**
     * Receives the PayInfo of the card that was tapped.
     */
    public interface OnProductItemClickListener {
        void onItemClick(PayInfo info);
    }
}
