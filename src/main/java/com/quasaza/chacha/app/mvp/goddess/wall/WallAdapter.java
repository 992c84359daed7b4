/*
 * Shows user cards in a RecyclerView. Each cell loads the user's avatar with Glide, shows an
 * online marker and starts its animation when the user is online, and shows a "name,age" label.
 * Tapping a cell passes that cell's UserInfo to the optional CallBack. Item count and binding both
 * read the list held by the adapter.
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
import com.quasaza.chacha.app.CCApplication;
import com.quasaza.chacha.app.R;
import com.quasaza.chacha.app.modules.staggeredcard.data.UserInfo;
import com.quasaza.chacha.app.util.StringUtil;
import com.quasaza.chacha.app.view.CustomTextView;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class WallAdapter extends RecyclerView.Adapter<WallAdapter.ViewHolder> {

    private static final Logger logger = LoggerFactory.getLogger("GoddessWallAdapter");
    /**
     * Starts empty, so the no-argument constructor gives zero items. The other constructor
     * replaces it with the caller's list itself, not a copy, so that list's contents are what the
     * adapter shows.
     */
    private List<UserInfo> users = new ArrayList<>();
    private CallBack callBack;

    public WallAdapter(List<UserInfo> users, CallBack callBack) {
        this.users = users;
        this.callBack = callBack;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.goddess_item_holder, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        UserInfo user = users.get(position);
        // photo
        RequestOptions requestOptions = new RequestOptions()
                .centerCrop().dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        // Loads through the application context, so the request is not tied to an activity's
        // lifecycle. The options crop to fill the view, skip the fade animation and cache on disk.
        Glide.with(CCApplication.getInstance())
                .load(user.fetchAvatar())
                .apply(requestOptions)
                .into(holder.ivPhoto);

        // Visibility is set on both paths because holders are recycled; a holder last used for an
        // online user would otherwise keep its marker.
        holder.onlineState.setVisibility(user.isOnline() ? View.VISIBLE : View.GONE);
        if (user.isOnline()) {
            Drawable background = holder.onlineAnimation.getDrawable();
            // The animation is started only when the drawable implements Animatable; any other
            // drawable stays static.
            if (background instanceof Animatable) {
                ((Animatable) background).start();
            }
        }
        // The first name is passed to truncate with a limit of 10 before the age is appended,
        // giving for example "nickname,24".
        String nickName = StringUtil.truncate(user.getFirstName(), 10);

        // The listener is replaced on every bind and captures this position's user, so a recycled
        // holder reports the user it shows now.
        holder.itemView.setOnClickListener((view) -> {
            onItemClicked(user, view);
        });

        holder.tvMsg.setText(nickName + "," + user.getAge());
    }

    private void onItemClicked(UserInfo user, View view) {
        Tracker.f(view);
        // Without a callback, taps are not passed on.
        if (callBack != null) {
            callBack.onUserSelected(user);
        }

    }

    @Override
    public int getItemCount() {
        return users.size();
    }

    /**
     * ButterKnife.bind fills the annotated fields from the item view by id in the constructor, so
     * they must not be private.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img_avatar)
        ImageView ivPhoto;
        @BindView(R.id.tv_nickname)
        CustomTextView tvMsg;
        @BindView(R.id.v_online_state)
        View onlineState;
        @BindView(R.id.img_anim)
        ImageView onlineAnimation;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Keeps the empty list and a null callback, so the adapter shows nothing and ignores taps.
     */
    public WallAdapter() {}

    public interface CallBack{
        void onUserSelected(UserInfo user);
    }
}
