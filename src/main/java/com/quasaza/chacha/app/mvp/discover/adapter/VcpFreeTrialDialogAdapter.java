/*
 * Adapter showing one row per description in an array: each row inflates a layout, binds its mDes
 * text view through ButterKnife and shows the description's title.
 */
package com.quasaza.chacha.app.mvp.discover.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quasaza.chacha.app.data.VCPDescription;

public class VcpFreeTrialDialogAdapter extends RecyclerView.Adapter<VcpFreeTrialDialogAdapter.VcpFreeTrailViewHolder> {

    /**
     * A null array means zero rows.
     */
    private VCPDescription[] descriptions;

    @Override
    public void onBindViewHolder(@NonNull VcpFreeTrailViewHolder holder, int position) {
        // Position stays below the array length because getItemCount returns that length.
        holder.bind(descriptions[position]);
    }

    @NonNull
    @Override
    public VcpFreeTrailViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated against parent for layout params but not attached; RecyclerView attaches it
        // itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(2131558730, parent, false);
        return new VcpFreeTrailViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return descriptions != null ? descriptions.length : 0;
    }

    public class VcpFreeTrailViewHolder extends RecyclerView.ViewHolder{

        @BindView(2131363616)
        TextView mDes;

        public VcpFreeTrailViewHolder(@NonNull View itemView) {
            super(itemView);
            // Fills mDes once per holder; bind then only sets the text when the holder is reused.
            ButterKnife.bind(this, itemView);
        }

        public void bind(VCPDescription description) {
            mDes.setText(description.getTitle());
        }
    }
}
