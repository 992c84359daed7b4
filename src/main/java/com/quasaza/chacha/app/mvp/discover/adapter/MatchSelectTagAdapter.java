/*
 * Shows a list of match tags as round icons in a RecyclerView and reports taps to a listener. The
 * adapter inflates one item layout per holder and hands each position's tag to the holder. The
 * holder picks a remote or a local icon and installs a click handler. The tag list and the
 * listener are fixed at construction, and the item count follows the list's current size.
 */
package com.quasaza.chacha.app.mvp.discover.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.quasaza.chacha.R;
import com.quasaza.chacha.app.CCApplication;
import com.quasaza.chacha.app.data.MatchTag;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MatchSelectTagAdapter extends RecyclerView.Adapter {
    private static final Logger logger = LoggerFactory.getLogger(MatchSelectTagAdapter.class);

    /**
     * The tags given to the constructor, one item each.
     */
    private List<MatchTag> tags = new ArrayList<>();

    private TagSelectListener tagSelectListener;

    /**
     * Keeps the caller's list itself rather than a copy, so any change the caller makes to that
     * list is what the adapter displays.
     */
    public MatchSelectTagAdapter(List<MatchTag> tags, TagSelectListener tagSelectListener) {
        this.tags = tags;
        this.tagSelectListener = tagSelectListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_recycle_select_tag, parent, false);
        return new MatchSelectTagHolder(this, itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MatchTag tag = tags.get(position);
        ((MatchSelectTagHolder) holder).bindTag((MatchSelectTagHolder) holder, tag, tagSelectListener);
    }

    @Override
    public int getItemCount() {
        return tags.size();
    }

    static class MatchSelectTagHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.civ_select_tag_icon)
        CircleImageView mSelectIcon;

        public MatchSelectTagHolder(MatchSelectTagAdapter adapter, View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Remote icons load through Glide with the application context, and the default tag
         * drawable shows until the image arrives. Local icons resolve to a drawable id and are set
         * directly. The click handler is replaced on every bind, and a null listener makes taps do
         * nothing.
         */
        private void bindTag(MatchSelectTagHolder holder, final MatchTag tag, final TagSelectListener listener) {
            if (tag.isRemoteIconResource()) {
                Glide.with(CCApplication.getInstance())
                        .load(tag.getIcon())
                        .placeholder(R.drawable.icon_tag_default)
                        .centerCrop()
                        .into(mSelectIcon);
            } else {
                mSelectIcon.setImageResource(tag.getLocalIconResource(CCApplication.getInstance()));
            }
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onTagSelected();
                    }
                }
            });
        }
    }

    public interface TagSelectListener {
        void onTagSelected();
    }
}
