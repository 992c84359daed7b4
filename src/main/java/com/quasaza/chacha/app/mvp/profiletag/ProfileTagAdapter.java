/*
 * Shows tags as toggleable chips and reports the selected ones to a listener after every change.
 * Selection is held twice: the select flag on each ProfileTag drives drawing, and the selectedTags
 * list drives the limits and is what the listener receives. For regular tags, a click that would
 * exceed maxSelection or empty the selection is refused with a listener notice. Event tags skip
 * those checks; instead, once maxSelection is reached, any new click first clears all earlier
 * picks. setTags fills the list and rebuilds the selection from the tags' flags.
 */
package com.quasaza.chacha.app.mvp.profiletag;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quasaza.chacha.R;
import com.quasaza.chacha.app.data.ProfileTag;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
public class ProfileTagAdapter extends RecyclerView.Adapter {
    /**
     * Holds the same ProfileTag objects passed to setTags, and their select flags are changed in
     * place.
     */
    private List<ProfileTag> tags = new ArrayList<>();
    /**
     * The listener receives this very list object, so whoever keeps it also sees later changes,
     * including the clear in setTags.
     */
    private List<ProfileTag> selectedTags = new ArrayList<>();
    private boolean isEventList;
    private Listener listener;
    /**
     * Default limit for regular tags; the activity passes 1 for the event list.
     */
    private int maxSelection = 5;

    public ProfileTagAdapter() {}
    public ProfileTagAdapter(int maxSelection) {
        this.maxSelection = maxSelection;
    }

    @Override
    public int getItemCount() {
        return tags.size();
    }

    /**
     * With maxSelection 1 and event tag A picked, clicking B clears A's flag and the list, then
     * adds B. Clicking A itself clears it, and the later remove finds nothing, leaving no pick.
     */
    public void selectTag(ProfileTag profileTag, boolean select) {
        if (profileTag.isEventTag() && selectedTags.size() == maxSelection) {
            for (ProfileTag tag : tags) {
                if (selectedTags.contains(tag)) {
                    tag.setSelect(false);
                }
            }
            selectedTags.clear();
        }
        if (select) {
            // Replacing in place keeps an equal tag from being added twice.
            if (selectedTags.contains(profileTag)) {
                selectedTags.set(selectedTags.indexOf(profileTag), profileTag);
            } else {
                selectedTags.add(profileTag);
            }
        } else if (selectedTags.contains(profileTag)) {
            selectedTags.remove(profileTag);
        }
        if (listener != null) {
            listener.onSelectionChanged(selectedTags, profileTag.isEventTag());
        }
        // A full refresh rebinds every row, so cleared flags are drawn and each click listener
        // captures a fresh selected value.
        notifyDataSetChanged();
    }

    public void setTags(List<ProfileTag> tags, boolean isEventList) {
        this.isEventList = isEventList;
        this.tags.clear();
        this.tags.addAll(tags);
        selectedTags.clear();
        // Only tags already flagged as selected seed the selection, in list order.
        if (this.tags.size() > 0) {
            for (ProfileTag tag : this.tags) {
                if (tag != null && tag.isSelect()) {
                    selectedTags.add(tag);
                }
            }
        }
        notifyDataSetChanged();
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        NBSActionInstrumentation.setRowTagForList(holder, position);
        TagHolder tagHolder = (TagHolder) holder;
        ProfileTag tag = tags.get(position);
        tagHolder.tagName.setText(tag.getName());
        if (tag.isEventTag()) {
            tagHolder.itemView.setBackgroundResource(R.drawable.bg_event_tag_border);
        } else {
            tagHolder.itemView.setBackgroundResource(R.drawable.bg_tag_border);
        }
        // The click listener below captures this value; it stays current because every selection
        // change rebinds all rows.
        boolean selected = tag.isSelect();
        tagHolder.tagName.setSelected(selected);
        tagHolder.itemView.setSelected(selected);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v);
                // With the default limit of 5 and five picked, tapping an unselected sixth is
                // refused, while tapping a picked one passes.
                if (!tag.isEventTag() && selectedTags.size() >= maxSelection && !selected) {
                    if (listener != null) {
                        listener.onMaxSelectionReached(isEventList);
                    }
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                // The regular list cannot drop to zero picks: when one is picked, tapping it is
                // refused.
                if (!tag.isEventTag() && selectedTags.size() == 1 && selected) {
                    if (listener != null) {
                        listener.onMinSelectionReached();
                    }
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                // The flag is updated before selectTag so the listener already sees the new state.
                tag.setSelect(!selected);
                tagHolder.tagName.setSelected(!selected);
                tagHolder.itemView.setSelected(!selected);
                selectTag(tag, !selected);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_profile_tag, parent, false);
        return new TagHolder(view);
    }

    public interface Listener {
        void onSelectionChanged(List<ProfileTag> tags, boolean isEventList);
        void onMaxSelectionReached(boolean isEventList);
        void onMinSelectionReached();
    }

    public static class TagHolder extends RecyclerView.ViewHolder {
        TextView tagName;
        public TagHolder(@NonNull View itemView) {
            super(itemView);
            tagName = itemView.findViewById(R.id.tv_tag_name);
        }
    }
}
