/*
 * Shows a list of ProfileTag items, each inflated from item_profile_tag and filled by a TagHolder.
 * setTags replaces the list and sorts it with ProfileTagComparator before notifying. A default tag
 * is drawn as a dimmed placeholder with an add indicator and a minimum width, and it is stretched
 * to the screen width when it sits first. Every item, default or not, passes debounced taps to
 * Listener.onAddClick.
 */
package com.quasaza.chacha.app.mvp.chatmessage.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bytedance.applog.tracker.Tracker;
import com.quasaza.chacha.R;
import com.quasaza.chacha.app.data.ProfileTag;
import com.quasaza.chacha.app.util.DensityUtil;
import com.quasaza.chacha.app.util.DoubleClickUtil;
import com.quasaza.chacha.app.util.MarginUtil;
import com.quasaza.chacha.app.util.ProfileTagComparator;
import com.quasaza.chacha.app.util.ResourceUtil;
import com.quasaza.chacha.app.util.WindowUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class TextMatchProfileTagAdapter extends RecyclerView.Adapter {
    private Listener listener;

    private List<ProfileTag> tags = new ArrayList<>();

    /**
     * The tags are copied and sorted in the adapter's own list, so the order of the caller's list
     * is not changed.
     */
    public void setTags(List<ProfileTag> tags) {
        this.tags.clear();
        this.tags.addAll(tags);
        Collections.sort(this.tags, new ProfileTagComparator());
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return tags.size();
    }

    /**
     * The cast holds because onCreateViewHolder only ever returns TagHolder instances.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((TagHolder) holder).bind(tags.get(position), position, listener);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating against the parent without attaching it gives the item the parent's layout
        // params, and RecyclerView adds the item itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.item_profile_tag,
                parent,
                false
        );
        return new TagHolder(v);
    }

    public interface Listener {
        void onAddClick();
    }

    public static class TagHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_tag)
        TextView mTag;
        @BindView(R.id.item_tag_add)
        View mAddView;

        public TagHolder(@NonNull View itemView) {
            super(itemView);
            // ButterKnife.bind fills mTag and mAddView, and it must run before bind uses them.
            ButterKnife.bind(this, itemView);
        }

        public void bind(ProfileTag profileTag, int position, final Listener clickListener) {
            // Both branches set the same four properties because holders are recycled; a holder
            // that last showed a placeholder loses its add indicator and 104 dp minimum width when
            // it is rebound to a named tag.
            if (profileTag.isDefaultTag()) {
                mTag.setTextColor(ResourceUtil.getColor(R.color.text_alpha_80_color));
                mTag.setText(R.string.chat_room_tag_empty);
                mAddView.setVisibility(View.VISIBLE);
                itemView.setMinimumWidth(DensityUtil.dpToPx(104.0f));
            } else {
                mTag.setTextColor(ResourceUtil.getColor(R.color.text_white));
                mTag.setText(profileTag.getName());
                mAddView.setVisibility(View.GONE);
                itemView.setMinimumWidth(0);
            }

            // A lone placeholder tag spans the screen width; otherwise wrap content
            if (profileTag.isDefaultTag() && position == 0) {
                MarginUtil.setLayoutWidth(itemView, WindowUtil.getScreenWidth());
            } else {
                // Resetting to wrap content keeps a recycled holder from staying at the screen
                // width.
                MarginUtil.setLayoutWidth(itemView, ViewGroup.LayoutParams.WRAP_CONTENT);
            }

            // A new listener replaces the old one on each bind, and it calls onAddClick for any
            // tag once the double-click guard passes and a listener exists.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Tracker.g(v);

                    if (!DoubleClickUtil.isDoubleClick() && clickListener != null) {
                        clickListener.onAddClick();
                    }
                }
            });
        }
    }
}
