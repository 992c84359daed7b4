/*
 * Shows a list of subscription feature descriptions where at most one row is expanded to reveal
 * its body text. Each row toggles its own selected flag on click and clears it on the others, then
 * the whole list is rebound. setDescriptions also splits the items by whether they are video-match
 * items, and the first non-video-match item marks where a second group header appears.
 */
package com.quasaza.chacha.app.mvp.vcpstore.newvcp;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quasaza.chacha.R;
import com.quasaza.chacha.app.data.VCPDescription;
import com.quasaza.chacha.app.util.ResourceUtil;
import com.quasaza.chacha.app.util.imageloader.ImageUtils;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
public class NewVcpDecsAdapter extends RecyclerView.Adapter {
    /**
     * Held by reference from setDescriptions; the selected state lives on the items themselves, so
     * it survives rebinding.
     */
    private List<VCPDescription> descriptions = new ArrayList<>();
    private List<VCPDescription> videoMatchDescriptions = new ArrayList<>();
    private List<VCPDescription> otherDescriptions = new ArrayList<>();

    // Toggles the clicked item and collapses every other selected one
    private void onDescriptionClick(VCPDescription description, View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        for (VCPDescription item : descriptions) {
            // Matched by identity, so only the exact clicked object toggles, even if another item
            // is equal to it.
            if (description == item) {
                item.setSelected(!description.isSelected());
            } else if (item.isSelected()) {
                item.setSelected(false);
            }
        }

        // Rebinds all rows because up to two rows change, the newly toggled one and the one that
        // was collapsed.
        notifyDataSetChanged();
        NBSActionInstrumentation.onClickEventExit();
    }

    public void bindDescription(@NonNull ViewHolder holder, int position) {
        VCPDescription description = descriptions.get(position);
        // Header shows at row 0 and at the row whose key equals the first non-video-match item's
        // key; for example with items [V1, V2, O1], rows 0 and 2 show headers.
        boolean showHeader = position == 0 || (otherDescriptions.size() > 0 && description.getKey().equals(otherDescriptions.get(0).getKey()));
        holder.groupHeader.setVisibility(showHeader ? View.VISIBLE : View.GONE);
        // Header text follows the row's own type, so it is set even when the header is hidden.
        if (description.isVideoMatch()) {
            holder.groupHeader.setText(ResourceUtil.getString(R.string.video_match));
        } else {
            holder.groupHeader.setText(ResourceUtil.getString(R.string.unlimaited_chat));
        }

        ImageUtils.getInstance().loadImage(holder.iconImage, description.getIcon());
        holder.titleText.setText(description.getTitle());
        holder.bodyText.setText(description.getBody());
        holder.bodyText.setVisibility(description.isSelected() ? View.VISIBLE : View.GONE);
        holder.checkIcon.setSelected(description.isSelected());

        holder.itemView.setOnClickListener(v -> onDescriptionClick(description, v));
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_vcp_description, parent, false);
        return new ViewHolder(view);
    }

    /**
     * The list must not be null because the loop iterates it. The split lists are cleared first so
     * repeated calls do not pile up items, and no redraw is requested here.
     */
    public void setDescriptions(List<VCPDescription> descriptions) {
        this.descriptions = descriptions;
        videoMatchDescriptions.clear();
        otherDescriptions.clear();
        for (VCPDescription description : descriptions) {
            if (description.isVideoMatch()) {
                videoMatchDescriptions.add(description);
            } else {
                otherDescriptions.add(description);
            }
        }
    }

    @Override
    public int getItemCount() {
        // Returns 0 while descriptions is null.
        return descriptions != null ? descriptions.size() : 0;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView checkIcon;
        TextView titleText;
        TextView bodyText;
        TextView groupHeader;
        ImageView iconImage;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            bodyText = itemView.findViewById(R.id.body_text);
            checkIcon = itemView.findViewById(R.id.check_icon);
            titleText = itemView.findViewById(R.id.title_text);
            iconImage = itemView.findViewById(R.id.icon_image);
            groupHeader = itemView.findViewById(R.id.group_header);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        NBSActionInstrumentation.setRowTagForList(holder, position);
        bindDescription((ViewHolder) holder, position);
    }
}
