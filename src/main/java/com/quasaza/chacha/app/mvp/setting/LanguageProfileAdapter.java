/*
 * Lists the server's languages as rows the user can toggle, with at most five selected at once.
 * The selection lives in each LanguageData's support flag, so the adapter's items are the same
 * objects the presenter received. Every toggle rebinds all rows and sends the keys of the selected
 * items to the onItemClick listener. getSelectedKeys rebuilds that key list from the flags, in
 * list order, each time it is called.
 */
package com.quasaza.chacha.app.mvp.setting;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quasaza.chacha.R;
import com.quasaza.chacha.app.data.response.LanguageProfileListResponse;
import com.quasaza.chacha.app.util.ListUtil;
import com.quasaza.chacha.app.util.ResourceUtil;
import com.quasaza.chacha.app.util.ToastUtils;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
public class LanguageProfileAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<LanguageProfileListResponse.LanguageData> languages = new ArrayList<>();
    private onItemClick listener;

    public LanguageProfileAdapter(Context context, onItemClick listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * Returns a new list on each call, in the order the items were set. It returns null only when
     * the backing list is null.
     */
    public List<String> getSelectedKeys() {
        if (languages == null) {
            return null;
        }
        List<String> selectedLangs = new ArrayList<>();
        for (LanguageProfileListResponse.LanguageData language : languages) {
            if (language.isSupport()) {
                selectedLangs.add(language.getKey());
            }
        }
        return selectedLangs;
    }

    class MyHolder extends RecyclerView.ViewHolder {
        private TextView langText;

        public MyHolder(View v) {
            super(v);
            langText = v.findViewById(R.id.lang_text_view);
        }
    }

    public void bindLanguageItem(MyHolder holder, int position) {
        // A row whose position is past the end of the list, or whose entry is null, keeps whatever
        // it showed before.
        if (position >= languages.size() || languages.get(position) == null) {
            return;
        }
        LanguageProfileListResponse.LanguageData language = languages.get(position);
        holder.langText.setText(language.getLang());

        if (language.isSupport()) {
            holder.itemView.setBackgroundResource(R.drawable.lang_selected_border);
        } else {
            holder.itemView.setBackgroundResource(R.drawable.lang_unselected_border);
        }

        // The listener captures this row's LanguageData, and each rebind replaces it, so a
        // recycled view always acts on its current item.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With five languages already selected, tapping an unselected row shows the limit
                // toast and changes nothing. Tapping a selected row still deselects it, which
                // brings the count down to four.
                NBSActionInstrumentation.onClickEventEnter(v);
                // At most five languages can be selected
                if (!ListUtil.isEmpty(getSelectedKeys()) && getSelectedKeys().size() >= 5 && !language.isSupport()) {
                    ToastUtils.show(ResourceUtil.getString(R.string.talent_languages_max));
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }

                language.setSupport(!language.isSupport());
                // Redraws every row so the toggled item's border switches between the selected and
                // unselected drawables.
                notifyDataSetChanged();

                if (listener != null) {
                    listener.onSelectionChanged(getSelectedKeys());
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.languages_item, parent, false);
        return new MyHolder(itemView);
    }

    public void setLanguages(List<LanguageProfileListResponse.LanguageData> languages) {
        // The items are copied into the adapter's own list, but the LanguageData objects
        // themselves are shared. addAll needs a non-null argument, and showLanguages only calls
        // this with one.
        if (this.languages == null) {
            this.languages = new ArrayList<>();
        }
        this.languages.clear();
        this.languages.addAll(languages);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return languages == null ? 0 : languages.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        NBSActionInstrumentation.setRowTagForList(holder, i);
        bindLanguageItem((MyHolder) holder, i);
    }

    public interface onItemClick {
        void onSelectionChanged(List<String> selectedKeys);
    }


}
