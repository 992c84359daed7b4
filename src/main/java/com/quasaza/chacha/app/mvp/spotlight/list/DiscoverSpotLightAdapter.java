/*
 * Shows spotlight users in a RecyclerView, each row with the user's first name coloured by mode
 * and gender. setData diffs the incoming list against the adapter's own copy with
 * SpotlightDiffCallback, dispatches the resulting notifications, then replaces the copy. A tap on
 * a row's container goes from the ViewHolder through the adapter to the registered
 * OnItemClickListener with the row's adapter position.
 */
package com.quasaza.chacha.app.mvp.spotlight.list;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quasaza.chacha.R;
import com.quasaza.chacha.app.CCApplication;
import com.quasaza.chacha.app.data.NearbyCardUser;
import com.quasaza.chacha.app.data.SpotlightUser;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DiscoverSpotLightAdapter extends RecyclerView.Adapter<DiscoverSpotLightAdapter.ViewHolder> {
    private Logger logger = LoggerFactory.getLogger(DiscoverSpotLightAdapter.class);
    private List<SpotlightUser> spotlightUsers = new ArrayList<>();
    private OnItemClickListener listener;
    private int mode = 0; // 0 用于发现页, 1 用于聊天列表


    public DiscoverSpotLightAdapter(int mode) {
        this.mode = mode;
    }

    /**
     * Reads from the adapter's copy, so an out-of-range position throws from List.get rather than
     * returning null.
     */
    public SpotlightUser getItem(int position) {
        return spotlightUsers == null ? null : spotlightUsers.get(position);
    }

    public OnItemClickListener getOnItemClickListener(){
        return this.listener;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int position) {
        // The assignment compiles because SpotlightUser is a NearbyCardUser; only its first name
        // and gender are read here.
        NearbyCardUser user = spotlightUsers.get(position);
        viewHolder.mName.setText(user.getFirstName());
        Log.d("gender", String.valueOf(user.getGender()));
        if (mode == 0) {
            viewHolder.mName.setTextColor(CCApplication.getInstance().getResources().getColor(R.color.white_normal));
        }else{
            // Comparing from the literal keeps a null gender from throwing; any value other than
            // "F", null included, takes the blue colour.
            if ("F".equals(user.getGender())){
                viewHolder.mName.setTextColor(CCApplication.getInstance().getResources().getColor(R.color.red_ff68a4));
            }else{
                viewHolder.mName.setTextColor(CCApplication.getInstance().getResources().getColor(R.color.blue_619dfa));
            }
        }
    }

    @Override
    @NonNull
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        // The parent supplies layout params, but attachToRoot is false because RecyclerView adds
        // the row itself.
        View contentView = inflater.inflate(R.layout.item_discover_spot_light_layout, viewGroup, false);
        return new ViewHolder(contentView, this);
    }

    public void setOnItemClickListener(OnItemClickListener listener){
        this.listener = listener;
    }

    public void setData(List<SpotlightUser> spotLights){
        // The diff runs against the current contents before they are replaced, so old positions
        // are still valid. A null list counts as size 0, so every old row is reported removed. For
        // example, old [A, B] and new [B, C] by uid gives a removal of A and an insertion of C.
        DiffUtil.DiffResult result = DiffUtil.calculateDiff(new SpotlightDiffCallback(spotLights, spotlightUsers));
        result.dispatchUpdatesTo(this);
        spotlightUsers.clear();
        if (spotLights != null) {
            spotlightUsers.addAll(spotLights);
        }
        logger.debug("setData:{}", spotlightUsers.size());
    }

    @Override
    public int getItemCount() {
        return spotlightUsers == null ? 0 : spotlightUsers.size();
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.image)
        public CircleImageView mImage;
        @BindView(R.id.name)
        public TextView mName;
        @BindView(R.id.container)
        public View mContainer;
        /**
         * Used at click time to look up the adapter's current listener, so a listener set after
         * the holder was made still receives taps.
         */
        DiscoverSpotLightAdapter adapter;
        ViewHolder(View itemView, DiscoverSpotLightAdapter adapter) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            this.adapter = adapter;
        }

        @OnClick(R.id.container)
        public void onClick(View view) {
            if (adapter == null || adapter.getOnItemClickListener() == null) {
                return;
            }
            int position = getAdapterPosition();
            // getAdapterPosition returns NO_POSITION when the holder is no longer tied to a
            // position, for example during removal, so there is no index to report.
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            adapter.getOnItemClickListener().onItemClick(position);
        }
    }

    /**
     * Rows match when their uids are equal, and matched rows count as unchanged when equals holds.
     */
    public static class SpotlightDiffCallback extends DiffUtil.Callback {
        List<SpotlightUser> newList;
        List<SpotlightUser> oldList;

        public SpotlightDiffCallback(List<SpotlightUser> newList, List<SpotlightUser> oldList) {
            this.newList = newList;
            this.oldList = oldList;
        }

        @Override
        public int getNewListSize() {

            // A null list counts as empty, so with size 0 the item comparisons never index into
            // that side.
            return newList != null ? newList.size() : 0;
        }

        @Override
        public int getOldListSize() {
            return oldList != null ? oldList.size() : 0;
        }

        @Override
        public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
            return oldList.get(oldItemPosition).equals(newList.get(newItemPosition));
        }



        @Override
        public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
            return oldList.get(oldItemPosition).getUid() == newList.get(newItemPosition).getUid();
        }

        @Override
        public Object getChangePayload(int oldItemPosition, int newItemPosition) {
            // Keeps the default, which gives no payload, so a changed row is rebound in full.
            return super.getChangePayload(oldItemPosition, newItemPosition);
        }
    }
}
