/*
 * RecyclerView adapter that shows recent-contact cards, each one with an avatar, optional frame,
 * online dot, name, gender and country, a timestamp and an optional duration. The list is replaced
 * by setItems or extended by appendItems, and each call sends the matching change notification.
 * The bound user from setItems is passed to every row so the location text can be chosen for that
 * user. Each row forwards taps to a Listener through three callbacks, with rapid repeated taps
 * filtered out.
 */
package com.quasaza.chacha.app.mvp.recent.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;
import com.quasaza.chacha.R;
import com.quasaza.chacha.app.CCApplication;
import com.quasaza.chacha.app.data.NearbyCardUser;
import com.quasaza.chacha.app.data.OldUser;
import com.quasaza.chacha.app.data.RecentCardItem;
import com.quasaza.chacha.app.util.DoubleClickUtil;
import com.quasaza.chacha.app.util.TimeUtil;
import com.quasaza.chacha.app.util.imageloader.ImageUtils;
import com.quasaza.chacha.app.util.imageloader.glide.BlurTransformation;
import com.quasaza.chacha.databinding.ViewRecentHistoryItemBinding;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class RecentItemAdapter extends RecyclerView.Adapter{
    private Logger logger = LoggerFactory.getLogger(getClass());

    /**
     * The adapter owns this list, and the items are copied into it, so later changes to a caller's
     * list do not reach it.
     */
    private List<RecentCardItem> cardItems= new ArrayList<>();;
    private OldUser user;
    private Listener listener;


    public void appendItems(List<RecentCardItem> items) {
        int oldSize = cardItems.size();
        cardItems.addAll(items);
        logger.debug("loadMore:more ={},total = {}",items.size(),cardItems.size());
        // Announces only the new range, so 20 existing items plus 10 appended notify position 20
        // with count 10.
        notifyItemRangeInserted(oldSize, items.size());
    }

    public void setItems(List<RecentCardItem> items, OldUser user) {
        this.user = user;
        cardItems.clear();
        cardItems.addAll(items);
        logger.debug("refresh:{}",cardItems.size());
        // A full replace uses notifyDataSetChanged because both the items and the user can change.
        notifyDataSetChanged();
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // cardItems is initialised at declaration and never reassigned here, so the null branch
        // returns 0 only in theory.
        return cardItems==null?0:cardItems.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((ViewHolder)holder).bind(cardItems.get(position),user,listener);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final View item = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.view_recent_history_item, parent,false);
        return new ViewHolder(item);
    }

    @NBSInstrumented
    public static class ViewHolder extends RecyclerView.ViewHolder {
        private final ViewRecentHistoryItemBinding binding;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            binding=ViewRecentHistoryItemBinding.bind(itemView);
        }

        public void bind(RecentCardItem cardItem, OldUser user, Listener clickListener){
            NearbyCardUser data=cardItem.getNearbyCardUser();

            // A blur is added to these options only for invisible cards, so each bind builds new
            // options.
            BaseRequestOptions options = new RequestOptions().dontAnimate().centerCrop();
            // Both branches set both views because holders are recycled. Invisible cards show
            // imageDefault, whose clicks go to onCardClick, in place of ivFriendStatus.
            if(cardItem.getIsInvisible()){
                options.transform(new BlurTransformation(10));
                binding.ivFriendStatus.setVisibility(View.GONE);
                binding.imageDefault.setVisibility(View.VISIBLE);
            }else {
                binding.ivFriendStatus.setVisibility(View.VISIBLE);
                binding.imageDefault.setVisibility(View.GONE);
            }

            Glide.with(CCApplication.getInstance())
                    .load(data.getMiniAvatar())
                    .apply(options)
                    .into(binding.image);
            // The frame overlay is shown only when a decorator exists with a non-empty frame URL;
            // otherwise it is hidden so a recycled row does not keep an old frame.
            if (data.getUserAvatarDecorator() != null
                    && !TextUtils.isEmpty(data.getUserAvatarDecorator().getFrameUrl())
            ) {
                ImageUtils.getInstance().loadImage(binding.image1,data.getUserAvatarDecorator().getFrameUrl());
                binding.image1.setVisibility(View.VISIBLE);
            } else {
                binding.image1.setVisibility(View.GONE);
            }
            binding.imageStatus.setVisibility(data.isOnline()?View.VISIBLE:View.GONE);
            binding.textView3.setText(data.getFirstName());
            binding.imageMale.setBackgroundResource(data.getGenderIconSelected());
            binding.imageView1.setBackgroundResource(data.getCountryFlag());
            // getCountryOrCity takes the bound user, so what it shows can depend on that user.
            binding.textView1.setText(data.getCountryOrCity(user));
            binding.textView4.setText(TimeUtil.formatDate(data.getCreateAt(),true));


            // Zero or negative durations hide the whole duration row rather than showing an empty
            // value.
            if(data.getDuration()>0){
                binding.textView2.setText(TimeUtil.formatDuration(data.getDuration()));
                binding.linearLayout1.setVisibility(View.VISIBLE);
            }else {
                binding.linearLayout1.setVisibility(View.GONE);
            }

            // Any status above zero is treated as unread; sendCommonMessage in the presenter
            // resets it to 0.
            boolean unread = cardItem.getStatus() > 0;
            binding.ivFriendStatus.setBackgroundResource(unread?R.drawable.ic_recent_button:R.drawable.ic_recent_button_gray);

            // Click handlers are set again on every bind so a recycled holder reports the card it
            // currently shows.
            binding.ivFriendStatus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // isFastClick filtering and the null-listener check apply to all three click
                    // targets.
                    if (!DoubleClickUtil.isFastClick() && clickListener != null) {
                        clickListener.onButtonClick(cardItem);
                    }
                }
            });
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!DoubleClickUtil.isFastClick() && clickListener != null) {
                        clickListener.onItemClick(cardItem,unread);
                    }
                }
            });

            binding.imageDefault.setOnClickListener(v->{
                boolean isFastClick= DoubleClickUtil.isFastClick();
                if(!isFastClick&& clickListener!=null){
                    clickListener.onCardClick(cardItem);
                }
            });

            // The blur overlay follows the same invisible flag as the avatar blur and the swapped
            // buttons above.
            binding.blurView.setVisibility(cardItem.getIsInvisible()?View.VISIBLE:View.GONE);

        }
    }
    /**
     * Receives row taps from the adapter; onItemClick also receives the unread state that was
     * computed when the row was bound.
     */
    public interface Listener {
        //点击icon
        void onButtonClick(RecentCardItem item);

        //点击卡片
        void onItemClick(RecentCardItem item, boolean unread);

        void onCardClick(RecentCardItem cardItem);
    }

}
