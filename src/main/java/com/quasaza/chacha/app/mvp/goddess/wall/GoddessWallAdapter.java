/*
 * Shows goddess users in a RecyclerView. Each row loads the avatar with Glide and, for an online
 * user, shows the online indicator and starts its animation. The label is the first name, plus the
 * age unless it is hidden. Clicks go to the optional CallBack, and updateData replaces the whole
 * list and redraws every row.
 */
package com.quasaza.chacha.app.mvp.goddess.wall;

import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bytedance.applog.tracker.Tracker;
import com.quasaza.chacha.R;
import com.quasaza.chacha.app.CCApplication;
import com.quasaza.chacha.app.data.GoddessUser;
import com.quasaza.chacha.app.util.StringUtil;
import com.quasaza.chacha.app.view.CustomTextView;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class GoddessWallAdapter extends RecyclerView.Adapter<GoddessWallAdapter.ViewHolder> {
    private static final Logger LOGGER = LoggerFactory.getLogger("GoddessWallAdapter");

    /**
     * The adapter's own list: updateData copies the elements into it, so later changes to the
     * caller's list do not change the rows.
     */
    private List<GoddessUser> goddessUsers = new ArrayList<>();
    private CallBack callBack;

    public void updateData(List<GoddessUser> goddessUsers) {
        this.goddessUsers.clear();
        this.goddessUsers.addAll(goddessUsers);
        notifyDataSetChanged();
    }

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_goddess_wall_layout, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        final GoddessUser user = goddessUsers.get(position);
        RequestOptions options = new RequestOptions().centerCrop()
                .dontAnimate().diskCacheStrategy(DiskCacheStrategy.ALL);
        // Loads through the application context so the request is not tied to the hosting screen.
        // All forms of the image are kept in the disk cache.
        Glide.with(CCApplication.getInstance())
                .load(user.getAvatar())
                .apply(options)
                .into(viewHolder.ivPhoto);
        // Visibility is set in both branches because a recycled row keeps whatever state its
        // previous user left.
        if (user.goddessOnline()) {
            viewHolder.onlineState.setVisibility(View.VISIBLE);
        } else {
            viewHolder.onlineState.setVisibility(View.GONE);
        }
        if (user.goddessOnline()) {
            Drawable drawable = viewHolder.onlineAnimation.getDrawable();
            if (drawable instanceof Animatable) {
                ((Animatable) drawable).start();
            }
        }

        // The first name is shortened by StringUtil.truncate with a limit of 10 before any age is
        // appended.
        String name = StringUtil.truncate(user.getFirstName(), 10);

        // The listener captures this row's user. callBack is read at click time, so a callback set
        // later still applies, and with no callback a click does nothing more than the tracking
        // call.
        viewHolder.itemView.setOnClickListener(view -> {
            Tracker.f(view);
            if (GoddessWallAdapter.this.callBack != null)
                GoddessWallAdapter.this.callBack.onUserClick(user);
        });

        // getVipNoAge hides the age and shows the name alone. Otherwise a name with age 24 shows
        // as the name followed by ",24".
        if (user.getVipNoAge()) {
            viewHolder.tvMsg.setText(name);
        } else {
            viewHolder.tvMsg.setText(name + "," + user.getAge());
        }
    }

    @Override
    public int getItemCount() {
        return goddessUsers.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_goddess_wall_pic)
        ImageView ivPhoto;
        @BindView(R.id.tv_goddess_wall_item_bottom)
        CustomTextView tvMsg;
        @BindView(R.id.ll_goddess_wall_online)
        View onlineState;
        @BindView(R.id.v_goddess_wall_online)
        ImageView onlineAnimation;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public interface CallBack {
        void onUserClick(GoddessUser user);
    }
}
