/*
 * Shows the languages as rows, each with a title and a check box. Each check box shows its entry's
 * support flag and works as a single-choice marker. Tapping a row changes the flags in the shared
 * item list so that only the tapped entry is flagged, redraws the whole list, and then passes the
 * entry to the listener given at construction. setItems replaces the list as a whole, and every
 * bind reads from it by position.
 */
package com.quasaza.chacha.app.mvp.language;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quasaza.chacha.R;
import com.quasaza.chacha.app.data.response.LanguageSetListResponse;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
public class LanguageAdapter extends RecyclerView.Adapter {
    private Context context;
    /**
     * The adapter's own list of entry references. setItems clears and refills it, so later changes
     * to the caller's list do not show here. The entry objects are still shared, and a tap changes
     * their flags in place.
     */
    private List<LanguageSetListResponse.LanguageData> items = new ArrayList<>();
    private onItemClick listener;

    public LanguageAdapter(Context context, onItemClick listener) {
        this.context = context;
        this.listener = listener;
    }


    /**
     * A position past the end, or a null entry, is skipped, so the holder is not rebound for it.
     */
    public void bindItem(MyHolder holder, int position) {
        if (position >= items.size() || items.get(position) == null) {
            return;
        }
        LanguageSetListResponse.LanguageData language = items.get(position);
        holder.titleView.setText(language.getLang());
        holder.checkBox.setChecked(language.isSupport());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v);
                // only one language can be selected at a time
                for (LanguageSetListResponse.LanguageData datum : items) {
                    // Clears every flagged item, so only the tapped one stays selected.
                    if (datum != null && datum.isSupport()) {
                        datum.setSupport(false);
                    }
                }
                language.setSupport(true);
                // A full refresh is needed because the row that was checked before may be anywhere
                // in the list. For example, with three entries where the first is flagged, tapping
                // the third clears the first and sets the third, so both rows must rebind.
                notifyDataSetChanged();
                if (listener != null) {
                    listener.onItemSelected(language);
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });

    }


    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyHolder(LayoutInflater.from(parent.getContext()).inflate(2131558870,parent,false));
    }

    public void setItems(List<LanguageSetListResponse.LanguageData> items) {
        if (this.items == null){
            this.items = new ArrayList<>();
        } else {
            this.items.clear();
        }
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        NBSActionInstrumentation.setRowTagForList(holder, position);
        bindItem((MyHolder)holder,position);
    }

    class MyHolder extends RecyclerView.ViewHolder {

        private TextView titleView;
        private CheckBox checkBox;

        public MyHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.text_content);
            checkBox = itemView.findViewById(R.id.btn_check);
        }
    }

    /**
     * Called after the flags have been updated and the list redrawn, so the receiver gets the
     * tapped entry already flagged.
     */
    public interface onItemClick {
        void onItemSelected(LanguageSetListResponse.LanguageData language);
    }

}
