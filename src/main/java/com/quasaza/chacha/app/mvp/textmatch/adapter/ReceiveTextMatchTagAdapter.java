/*
 * Shows a list of ProfileTag names as read-only chips in a RecyclerView. onCreateViewHolder
 * inflates the tag layout, and TagHolder binds its views through ButterKnife. onBindViewHolder
 * then styles each holder for display, hiding the add icon and letting the item size itself to its
 * text.
 */
package com.quasaza.chacha.app.mvp.textmatch.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quasaza.chacha.R;
import com.quasaza.chacha.app.data.ProfileTag;
import com.quasaza.chacha.app.util.MarginUtil;
import com.quasaza.chacha.app.util.ResourceUtil;

import java.util.ArrayList;
import java.util.List;

public class ReceiveTextMatchTagAdapter extends RecyclerView.Adapter {
    /**
     * Starts empty, so the adapter shows no items until tags are added.
     */
    private List<ProfileTag> tags = new ArrayList<>();

    @Override
    public int getItemCount() {
        return tags.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((TagHolder) holder).bindTag(tags.get(position));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches item views itself; the parent is
        // still passed so layout params are resolved.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_user_info_tag, parent, false);
        return new TagHolder(itemView);
    }

    public static class TagHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_user_info_tag)
        TextView mTag;
        @BindView(R.id.iv_add_tag)
        View mAddView;

        public TagHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bindTag(ProfileTag profileTag) {
            mTag.setTextColor(ResourceUtil.getColor(R.color.color_profile_tag));
            mTag.setText(profileTag.getName());
            mAddView.setVisibility(View.GONE);
            // Resetting the minimum width and setting WRAP_CONTENT together make the chip as wide
            // as its text, overriding any width the layout set.
            itemView.setMinimumWidth(0);
            MarginUtil.setWidth(itemView, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }
}
