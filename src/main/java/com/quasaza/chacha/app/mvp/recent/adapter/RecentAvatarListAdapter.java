/*
 * Shows a row of round avatar thumbnails for recent cards, loaded through Glide, where at most one
 * selected item shows a circle marker. The marker's background depends on whether the selected
 * position is also the anchor. Both positions are indices into cardItems, with -1 meaning none,
 * and each setter checks the range and refreshes only the rows whose look changes. Clicks report
 * the holder's adapter position to the registered listener.
 */
package com.quasaza.chacha.app.mvp.recent.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.quasaza.chacha.app.data.RecentCardItem;
import com.yalantis.ucrop.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class RecentAvatarListAdapter extends RecyclerView.Adapter<RecentAvatarListAdapter.ViewHolder> {
    private Logger logger = LoggerFactory.getLogger(getClass());
    private List<RecentCardItem> cardItems;
    private RequestOptions requestOptions;
    private final RequestManager requestManager;
    /**
     * Index of the item showing the circle marker, or -1 before any selection.
     */
    private int selectedPosition;
    /**
     * Index used only to pick the marker background, or -1 before any anchor is set.
     */
    private int anchorPosition;
    private OnItemClickListener onItemClickListener;

    public RecentAvatarListAdapter(@NonNull RequestManager requestManager) {
        this.requestManager = requestManager;
        cardItems = new ArrayList<>();
        // Shows a placeholder while loading, skips the fade-in, and caches both the original and
        // the resized images on disk.
        requestOptions = new RequestOptions().placeholder(2131231361)
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        selectedPosition = -1;
        anchorPosition = -1;
    }

    public OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    /**
     * New items are reported as a range that starts at the old size: with 10 items and 5 appended,
     * positions 10 to 14 are inserted.
     */
    public void appendCards(List<RecentCardItem> more) {
        int size = cardItems.size();
        cardItems.addAll(more);
        logger.debug("loadMore:more ={},total = {}", more.size(), cardItems.size());
        notifyItemRangeInserted(size, more.size());
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        requestManager.load(cardItems.get(position).getNearbyCardUser().getMiniAvatar())
                .apply(requestOptions)
                .into(holder.mImage);
        // INVISIBLE rather than GONE keeps the marker's space, so rows keep the same size whether
        // or not they are selected.
        holder.mCircle.setVisibility(position == selectedPosition ? View.VISIBLE : View.INVISIBLE);
        if (position == selectedPosition) {
            // For example, with selection 3 and anchor 3 the first background is used, and with
            // anchor 5 the second.
            int backgroundId = position == anchorPosition ? 2131232027 : 2131232028;
            holder.mCircle.setBackgroundResource(backgroundId);
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // attachToRoot is false because RecyclerView attaches the item view itself.
        return new ViewHolder(inflater.inflate(2131558654, parent, false), this);
    }

    /**
     * Only the selected row is redrawn, because it is the only row whose background depends on the
     * anchor. Values outside the list are logged and dropped, so the anchor cannot go back to -1
     * from here.
     */
    public void setAnchorPosition(int anchorPosition) {
        if (anchorPosition == this.anchorPosition) {
            return;
        }
        if (anchorPosition >= 0 && anchorPosition < cardItems.size()) {
            this.anchorPosition = anchorPosition;
            if (selectedPosition >= 0) {
                notifyItemChanged(selectedPosition);
            }
        } else {
            logger.error("setAnchor error : position = {}", anchorPosition);
        }
    }

    /**
     * The list is replaced without notifying the RecyclerView, so the caller must trigger a
     * refresh. The selected and anchor indices are kept unchanged.
     */
    public void setCards(List<RecentCardItem> data) {
        cardItems.clear();
        cardItems.addAll(data);
        logger.debug("setData:{}", cardItems.size());
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Both the old and the new rows are redrawn: moving from 2 to 4 refreshes rows 2 and 4, while
     * the first selection from -1 refreshes only the new row. Values outside the list are logged
     * and dropped.
     */
    public void setSelectedPosition(int selectedPosition) {
        if (selectedPosition == this.selectedPosition) {
            return;
        }
        if (selectedPosition >= 0 && selectedPosition < cardItems.size()) {
            int lastSelectedIndex = this.selectedPosition;
            this.selectedPosition = selectedPosition;
            if (lastSelectedIndex >= 0) {
                notifyItemChanged(lastSelectedIndex);
            }
            notifyItemChanged(this.selectedPosition);
        } else {
            logger.error("setSelection error : position = {}", selectedPosition);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    @Override
    public int getItemCount() {
        // A null list is counted as empty.
        return cardItems == null ? 0 : cardItems.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * A reference to the adapter lets the click handler read whatever listener is set at the
         * moment of the click.
         */
        RecentAvatarListAdapter adapter;
        @BindView(2131362015)
        public FrameLayout mContainer;
        @BindView(R.id.image)
        public CircleImageView mImage;
        @BindView(2131363801)
        public View mCircle;

        ViewHolder(View itemView, RecentAvatarListAdapter adapter) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            this.adapter = adapter;
        }

        @OnClick
        public void onClick(View view) {
            if (adapter.getOnItemClickListener() != null) {
                // getAdapterPosition can return RecyclerView.NO_POSITION while the item is being
                // removed, and the value is passed on unchanged.
                adapter.getOnItemClickListener().onItemClick(getAdapterPosition());
            }
        }
    }
}
