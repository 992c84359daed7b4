/*
 * Shows an array of gifts in a RecyclerView, one row per gift with its icon and either a gem price
 * or a free label. setGifts replaces the whole array and redraws every row. All rows share one
 * click listener, and the clicked Gift is recovered from the tag on the row view.
 */
package com.quasaza.chacha.app.mvp.sendGift;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quasaza.chacha.R;
import com.quasaza.chacha.app.mvp.sendGift.data.Gift;

public class GiftsAdapter extends RecyclerView.Adapter<GiftsAdapter.GiftViewHolder> {
    private View.OnClickListener mItemClickListener;
    /**
     * Null until setGifts is called; getItemCount then reports 0, so no row is bound against a
     * missing array.
     */
    private  Gift[] mGifts;

    public GiftsAdapter() {
    }

    public void setGifts(Gift[] gifts) {
        mGifts = gifts;
        // Redraws every row; no per-item change is computed.
        notifyDataSetChanged();
    }

    /**
     * Rows that are already bound keep the old listener until they are bound again.
     */
    public void setItemClickListener(View.OnClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    @Override
    public GiftViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return createGiftViewHolder(viewGroup, viewType);
    }

    public GiftViewHolder createGiftViewHolder(ViewGroup parent, int viewType) {
        View giftsItemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_gifts_list_layout, parent, false);

        return new GiftViewHolder(giftsItemView);
    }

    @Override
    public void onBindViewHolder(GiftViewHolder giftViewHolder, int position) {
        bindGiftViewHolder(giftViewHolder, position);
    }

    public void bindGiftViewHolder(GiftViewHolder holder, int position) {

        // RecyclerView passes positions below getItemCount, so the index stays within mGifts.
        Gift gift = mGifts[position];

        holder.mGiftIcon.setImageResource(gift.getIconRes());
        // A positive price shows the number with the gem drawable at the start, so 25 shows "25"
        // with a gem. A price of 0 or less shows the free string with no drawable. Both branches
        // set the drawable explicitly because a recycled holder still carries the previous row's
        // drawable.
        if (gift.getPrice() > 0) {
            holder.mGiftPrice.setText(String.valueOf(gift.getPrice()));
            holder.mGiftPrice.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.gem, 0,0,0);
        } else {
            holder.mGiftPrice.setText(R.string.string_free);
            holder.mGiftPrice.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
        }
        // Every row gets the same listener; the tag set next tells the listener which gift was
        // tapped.
        holder.itemView.setOnClickListener(mItemClickListener);
        holder.itemView.setTag(gift);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so the same gift gets a different id after the array is reordered.
        return position;
    }

    @Override
    public int getItemCount() {
        return mGifts == null ? 0 : mGifts.length;
    }

    static class GiftViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_gift_icon) ImageView mGiftIcon;
        @BindView(R.id.tv_gift_gem_price) TextView mGiftPrice;

        GiftViewHolder(View itemView) {
            super(itemView);
            // Fills mGiftIcon and mGiftPrice from the row view.
            ButterKnife.bind(this, itemView);
        }
    }
}
