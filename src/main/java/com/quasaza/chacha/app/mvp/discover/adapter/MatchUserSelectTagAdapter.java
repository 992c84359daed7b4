/*
 * Renders the user's match tags as circular icons in a RecyclerView, using the user tag item
 * layout, and notifies a listener when any item is tapped. The adapter gives the tag at each
 * position to its holder. The holder chooses between a Glide-loaded remote icon and a local
 * drawable, then sets the click handler. The item count is the size of the list passed in.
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

public class MatchUserSelectTagAdapter extends RecyclerView.Adapter {

    private List<MatchTag> tags = new ArrayList<>();

    private UserTagSelectListener tagSelectListener;

    /**
     * Stores the given list by reference and reads items from it on each bind; a null list would
     * fail as soon as getItemCount calls size.
     */
    public MatchUserSelectTagAdapter(List<MatchTag> tags, UserTagSelectListener tagSelectListener) {
        this.tags = tags;
        this.tagSelectListener = tagSelectListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_recycle_user_select_tag, parent, false);
        return new MatchUserSelectTagHolder(this, itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MatchTag tag = tags.get(position);
        ((MatchUserSelectTagHolder) holder).bindTag((MatchUserSelectTagHolder) holder, tag, tagSelectListener);
    }

    @Override
    public int getItemCount() {
        return tags.size();
    }

    static class MatchUserSelectTagHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.civ_select_tag_icon)
        CircleImageView mSelectIcon;

        public MatchUserSelectTagHolder(MatchUserSelectTagAdapter adapter, View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Holders are recycled, so both the icon and the click handler are reset on each bind and
         * nothing from the previous tag remains. The callback carries no tag, and with a null
         * listener a tap has no effect.
         */
        private void bindTag(MatchUserSelectTagHolder holder, final MatchTag tag, final UserTagSelectListener listener) {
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

    public interface UserTagSelectListener {
        void onTagSelected();
    }
}
