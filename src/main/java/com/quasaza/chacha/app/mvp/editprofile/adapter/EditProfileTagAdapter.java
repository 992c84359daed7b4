/*
 * Shows the user's profile tags as chips, with an "add tag" chip for tags flagged as default.
 * setTags copies the list and sorts the copy with ProfileTagComparator before redrawing, so row
 * positions follow that order rather than the caller's. Each bind sets background, text, colour,
 * badge, minimum width and layout width on every path, so a recycled holder never keeps another
 * tag's look. Every chip click goes to the single no-argument onTagClick, so the receiver can't
 * tell which tag was tapped.
 */
package com.quasaza.chacha.app.mvp.editprofile.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quasaza.chacha.R;
import com.quasaza.chacha.app.data.ProfileTag;
import com.quasaza.chacha.app.data.comparator.ProfileTagComparator;
import com.quasaza.chacha.app.util.DensityUtil;
import com.quasaza.chacha.app.util.DoubleClickUtil;
import com.quasaza.chacha.app.util.MarginUtil;
import com.quasaza.chacha.app.util.ResourceUtil;
import com.quasaza.chacha.app.util.WindowUtil;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@NBSInstrumented
public class EditProfileTagAdapter extends RecyclerView.Adapter {

    private List<ProfileTag> tags = new ArrayList<>();
    private Listener listener;

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void setTags(List<ProfileTag> tags) {
        this.tags.clear();
        this.tags.addAll(tags);
        // Only the copy is sorted, so the caller's list keeps its original order.
        Collections.sort(this.tags,new ProfileTagComparator());
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return tags.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        NBSActionInstrumentation.setRowTagForList(holder, position);
        ((TagHolder)holder).bind(tags.get(position),position,listener);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_edit_profile_tag,parent,false);
        return new TagHolder(view);
    }

    public static class TagHolder extends RecyclerView.ViewHolder{

        View defaultBadge;
        TextView nameView;

        public TagHolder(@NonNull View itemView) {
            super(itemView);
            defaultBadge = itemView.findViewById(R.id.view_badge);
            nameView = itemView.findViewById(R.id.tv_name);
        }

        public void bind(ProfileTag tag, int position, Listener listener){
            // A default tag ignores its own name. It shows the add_tag string in white, makes the
            // badge visible and is at least 104 dp wide. A normal tag shows its name in the other
            // colour, hides the badge and resets the minimum width to 0.
            if (tag.isDefaultTag()){
                itemView.setBackgroundResource(R.drawable.bg_edit_profile_tag_default);
                nameView.setTextColor(ResourceUtil.getColor(R.color.white));
                nameView.setText(R.string.add_tag);
                defaultBadge.setVisibility(View.VISIBLE);
                itemView.setMinimumWidth(DensityUtil.dpToPx(104));
            }else{
                // Event tags get a flat colour background; other tags reuse the same drawable as
                // the default chip.
                if (tag.isEventTag()){
                    itemView.setBackgroundColor(ResourceUtil.getColor(R.color.c_9104ff));
                }else{
                    itemView.setBackgroundResource(R.drawable.bg_edit_profile_tag_default);
                }
                nameView.setTextColor(ResourceUtil.getColor(R.color.c_b3561d));
                nameView.setText(tag.getName());
                defaultBadge.setVisibility(View.GONE);
                itemView.setMinimumWidth(0);
            }
            // Only a default tag that sorted to position 0 spans the full screen width. A default
            // tag at position 2, for example, still wraps its content.
            if (tag.isDefaultTag() && position == 0){
                MarginUtil.setLayoutWidth(itemView,WindowUtil.getScreenWidth());
            }else {
                MarginUtil.setLayoutWidth(itemView,ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v);
                    // Taps that DoubleClickUtil.isDoubleClick reports as repeats are dropped, and
                    // taps do nothing while no listener is set.
                    if (!DoubleClickUtil.isDoubleClick() && listener != null){
                        listener.onTagClick();
                    }
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }
    }

    public interface Listener {
        void onTagClick();
    }
}
