/*
 * Shows a plain, non-interactive list of strings, one tag_item_layout row per string with the text
 * in the row's text_view. setTags replaces the whole list and redraws it.
 */
package com.quasaza.chacha.app.mvp.setting;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quasaza.chacha.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
public class ProfileLanguageAdapter extends RecyclerView.Adapter {

    private List<String> tags = new ArrayList<>();

    public interface Listener {
    }

    /**
     * Copies the given items, so later changes to the caller's list appear only after setTags is
     * called again. The argument must not be null.
     */
    public void setTags(List<String> data) {
        tags.clear();
        tags.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return tags.size();
    }

    /**
     * The cast to TagHolder holds because onCreateViewHolder only ever creates TagHolder rows.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        NBSActionInstrumentation.setRowTagForList(holder, position);
        ((TagHolder) holder).bindTag(tags.get(position), position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.tag_item_layout, parent, false);
        return new TagHolder(view);
    }

    public static class TagHolder extends RecyclerView.ViewHolder {
        TextView tagText;

        public TagHolder(@NonNull View itemView) {
            super(itemView);
            tagText = itemView.findViewById(R.id.text_view);
        }

        public void bindTag(String tag, int position) {
            tagText.setText(tag);
        }
    }
}
