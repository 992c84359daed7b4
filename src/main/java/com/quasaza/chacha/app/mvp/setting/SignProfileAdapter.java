/*
 * RecyclerView adapter for the sign list, allowing one selected sign at a time. setItems copies
 * the given items into the adapter's own list. Each bind sets the sign name and a background that
 * depends on the item's selected flag. A click clears the previously selected item, selects the
 * tapped one, redraws every row and tells the listener. The SignItemData objects are the same ones
 * the activity holds, so selection flags set here are visible there.
 */
package com.quasaza.chacha.app.mvp.setting;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quasaza.chacha.R;
import com.quasaza.chacha.app.data.SignItemData;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
public class SignProfileAdapter extends RecyclerView.Adapter {

    private List<SignItemData> items = new ArrayList<>();
    /**
     * Receives the tapped sign. A null listener simply skips the callback.
     */
    private onItemClick listener;
    private Context context;

    public SignProfileAdapter(Context context, onItemClick onItemClick){
        this.context = context;
        this.listener = onItemClick;
    }

    /**
     * Positions outside the list, or holding null, leave the recycled view exactly as it was.
     */
    public void bindSignItem(MyHolder holder, int position){
        if(position >= items.size() || items.get(position) == null) return;
        // Final so the click listener below refers to the item bound at this position.
        final SignItemData signItem = items.get(position);
        holder.signNameView.setText(signItem.getSignName());
        if(signItem.isSelected()){
            holder.itemView.setBackgroundResource(R.drawable.item_bg_press);
        }else {
            holder.itemView.setBackgroundResource(R.drawable.shape_item_select);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view);
                // At most one item is selected at a time, so the loop stops at the first selected
                // one it finds.
                for(SignItemData s : items){
                    if(s.isSelected()){
                        s.setSelected(false);
                        break;
                    }
                }
                signItem.setSelected(true);
                // A full refresh redraws both the old and the new selected row with their new
                // backgrounds.
                notifyDataSetChanged();
                if(listener != null){
                    listener.onSignSelected(signItem);
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_sign_item_layout, parent, false);
        return new MyHolder(itemView);
    }

    public interface onItemClick{
        void onSignSelected(SignItemData signItemData);
    }

    /**
     * Copies the element references into the internal list, so later changes to the caller's list
     * are not seen, but the items themselves are shared. A null argument throws.
     */
    public void setItems(List<SignItemData> items){
        if(this.items == null){
            this.items = new ArrayList<>();
        }
        this.items.clear();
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

        // The cast holds because onCreateViewHolder only creates MyHolder.
        bindSignItem((MyHolder) holder, position);
    }

    class MyHolder extends RecyclerView.ViewHolder{

        private TextView signNameView;
        private LinearLayout container;

        public MyHolder(View itemView) {
            super(itemView);
            signNameView = (TextView) itemView.findViewById(R.id.sign_name);
            container = (LinearLayout) itemView.findViewById(R.id.sign_container);
        }
    }
}
