/*
 * Displays spotlight users in a RecyclerView, one item per user, captioned with the first name, an
 * optional age and a gender icon. setData replaces the held list and reports the differences
 * through DiffUtil so the RecyclerView updates only the affected items. Item taps are forwarded to
 * a single registered CallBack. The adapter keeps its own list and copies incoming users into it.
 */
package com.quasaza.chacha.app.mvp.spotlight.gallery.wall;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bytedance.applog.tracker.Tracker;
import com.quasaza.chacha.R;
import com.quasaza.chacha.app.data.NearbyCardUser;
import com.quasaza.chacha.app.data.SpotlightUser;
import com.quasaza.chacha.app.mvp.spotlight.list.DiscoverSpotLightAdapter;
import com.quasaza.chacha.app.util.DensityUtil;
import com.quasaza.chacha.app.util.ResourceUtil;
import com.quasaza.chacha.app.util.StringUtil;
import com.quasaza.chacha.app.view.CustomTextView;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SpotlightWallAdapter extends RecyclerView.Adapter<SpotlightWallAdapter.ViewHolder> {
    private static final Logger logger = LoggerFactory.getLogger("SpotlightWallAdapter");
    /**
     * Final and never null; setData clears and refills this list rather than replacing it, so the
     * reference never changes.
     */
    private final List<SpotlightUser> users = new ArrayList<>();

    private CallBack callBack;

    /**
     * Returns the SpotlightUser at pos, typed as its supertype NearbyCardUser; pos must lie in
     * 0..getItemCount()-1 or List.get throws.
     */
    public NearbyCardUser getUser(int pos) {
        return users == null ? null : users.get(pos);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int position) {
        SpotlightUser user = users.get(position);
        // The first name goes through StringUtil.truncate with a limit of 10 before anything is
        // appended.
        String name = StringUtil.truncate(user.getFirstName(),10);
        // When getVipNoAge is true only the name is shown; otherwise age 25 gives the truncated
        // name followed by ",25".
        if (user.getVipNoAge()){
            viewHolder.tvMsg.setText(name);
        }else {
            viewHolder.tvMsg.setText(name +","+user.getAge());
        }
        // The gender icon is appended after the text at 20dp by 20dp, converted to pixels.
        viewHolder.tvMsg.appendImage(ResourceUtil.getGenderIconRes(user.getGender()), DensityUtil.dpToPx(20f),DensityUtil.dpToPx(20f));
        // The listener is reset on every bind, so a recycled holder reports the user it currently
        // shows, not an earlier one.
        viewHolder.itemView.setOnClickListener(v -> {
            Tracker.f(v);
            // The callback is read at click time, so one set or cleared after binding takes
            // effect; with none set, taps are ignored.
            CallBack callBack = this.callBack;
            if (callBack != null) {
                callBack.onUserClick(user);
            }
        });
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_spot_light_goddess_wall_layout, viewGroup, false);
        return new ViewHolder(view);
    }

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    public void setData(List<SpotlightUser> dataList) {
        // DiffUtil compares dataList with the held users and sends the resulting insert, remove,
        // move and change notifications to this adapter.
        DiffUtil.calculateDiff(new DiscoverSpotLightAdapter.SpotlightDiffCallback(dataList, users)).dispatchUpdatesTo(this);
        users.clear();
        // A null dataList leaves the adapter empty.
        if (dataList != null) {
            users.addAll(dataList);
        }
        logger.debug("setData:{}",users.size());
    }

    @Override
    public int getItemCount() {
        return users.size();
    }

    /**
     * Holder for one wall item; ButterKnife.bind fills ivPhoto and tvMsg from itemView.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_goddess_wall_pic)
        ImageView ivPhoto;
        @BindView(R.id.tv_goddess_wall_item_bottom)
        CustomTextView tvMsg;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Receives the user whose item was tapped.
     */
    public interface CallBack {
        void onUserClick(SpotlightUser user);
    }
}
