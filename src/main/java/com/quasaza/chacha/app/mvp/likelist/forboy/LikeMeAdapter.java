/*
 * Renders each LikeBean as a grid tile with a photo, a name line and a lock icon; while the entry
 * is locked, the photo is blurred and the name masked. The adapter owns its list: setItems
 * replaces it wholesale, removeUser drops one entry and refreshItem redraws one, each with the
 * matching RecyclerView notification. Tile taps are forwarded, with the bound bean, to the
 * registered Callbcak.
 */
package com.quasaza.chacha.app.mvp.likelist.forboy;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bytedance.applog.tracker.Tracker;
import com.quasaza.chacha.app.CCApplication;
import com.quasaza.chacha.app.R;
import com.quasaza.chacha.app.data.NearbyCardUser;
import com.quasaza.chacha.app.util.DensityUtil;
import com.quasaza.chacha.app.util.StringUtil;
import com.quasaza.chacha.app.util.imageloader.glide.BlurTransformation;
import com.quasaza.chacha.app.view.CustomTextView;
import com.quasaza.chacha.app.widget.card.CardViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

public class LikeMeAdapter extends RecyclerView.Adapter<LikeMeAdapter.ViewHolder> {
    /**
     * This list belongs to the adapter; setItems copies the caller's entries into it, so later
     * changes to the caller's list don't show here.
     */
    private List<LikeBean> items = new ArrayList<>();
    private Callbcak listener;
    private RequestOptions normalOptions;
    private RequestOptions blurOptions;

    /**
     * Both Glide option sets are built once and reused on every bind; they differ only in the blur
     * transformation used for locked entries.
     */
    public LikeMeAdapter() {
        this.normalOptions = new RequestOptions().centerCrop().dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        this.blurOptions = new RequestOptions().centerCrop().dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.ALL).transform(new BlurTransformation());
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_for_boy_like_me, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final LikeBean bean = items.get(position);
        String name;
        // Both branches set the lock icon's visibility and the image options, because a recycled
        // holder may still carry the other state. Unlocked names are cut to 10 characters, while
        // locked names go through StringUtil.mask.
        if (bean.isUnlocked()) {
            Glide.with(CCApplication.getInstance())
                    .load(bean.getAvatar())
                    .apply(normalOptions)
                    .into(holder.ivPhoto);
            holder.ivLock.setVisibility(View.GONE);
            name = StringUtil.truncate(bean.getFirstName(), 10);
        } else {
            Glide.with(CCApplication.getInstance())
                    .load(bean.getAvatar())
                    .apply(blurOptions)
                    .into(holder.ivPhoto);
            holder.ivLock.setVisibility(View.VISIBLE);
            name = StringUtil.mask(bean.getFirstName());
        }
        // The listener is replaced on each bind, so it always captures the bean now at this
        // position rather than the one a recycled holder showed before.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tracker.f(v);
                if (listener != null) {
                    listener.onItemClick(bean);
                }
            }
        });
        
        // VIP users with no age show only the name; otherwise the age follows a comma, so a name
        // with age 25 gives name,25. A 16dp gender icon is then appended to that text.
        if (bean.isVipNoAge()){
            holder.tvMsg.setText(name);
        } else {
            holder.tvMsg.setText(name+","+bean.getAge());
        }

        holder.tvMsg.appendImage(CardViewHolder.getGenderIcon(bean.getUser()), DensityUtil.dpToPx(16), DensityUtil.dpToPx(16));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setItems(List<LikeBean> items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    /**
     * Removes only the first entry whose user equals the given one; user must be non-null because
     * equals is called on it. After next() and remove(), nextIndex() equals the removed index:
     * removing the entry at index 3 leaves nextIndex() at 3, which is the position passed to
     * notifyItemRemoved.
     */
    public void removeUser(NearbyCardUser user) {
        ListIterator<LikeBean> iterator = items.listIterator();

        while (iterator.hasNext()) {
            if (user.equals(iterator.next().getUser())) {
                iterator.remove();
                notifyItemRemoved(iterator.nextIndex());
                break;
            }
        }
    }

    public interface Callbcak {
        void onItemClick(LikeBean bean);
    }

    public void setItemClickListener(Callbcak listener) {
        this.listener = listener;
    }

    /**
     * indexOf relies on LikeBean.equals, so only an entry with the same unlocked flag and an equal
     * user is redrawn; when nothing matches, nothing happens.
     */
    public void refreshItem(LikeBean bean) {
        int position = items.indexOf(bean);
        if (position >= 0) {
            notifyItemChanged(position);
        }

    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_photo)
        ImageView ivPhoto;
        @BindView(R.id.tv_msg)
        CustomTextView tvMsg;
        @BindView(R.id.iv_lock)
        ImageView ivLock;
        ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
