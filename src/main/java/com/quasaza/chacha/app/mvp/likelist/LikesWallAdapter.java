/*
 * Feeds a RecyclerView with one row per UserInfo, each showing an avatar, a name line with flag
 * and gender icons, and a Lottie like button. Taps on a row or on a not-yet-liked button go to the
 * CallBack given at construction; the adapter only animates the button and leaves the liking
 * itself to the callback. Callers then apply results through updateUser and removeUser, and switch
 * the blurred display with setBlurred, which rebinds every row.
 */
package com.quasaza.chacha.app.mvp.likelist;

import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bytedance.applog.tracker.Tracker;
import com.quasaza.chacha.R;
import com.quasaza.chacha.app.data.util.UserInfoUtils;
import com.quasaza.chacha.app.modules.staggeredcard.data.UserInfo;
import com.quasaza.chacha.app.util.DensityUtil;
import com.quasaza.chacha.app.util.ResourceUtil;
import com.quasaza.chacha.app.util.SpannableUtil;
import com.quasaza.chacha.app.util.StringUtil;
import com.quasaza.chacha.app.util.imageloader.ImageUtils;
import com.quasaza.chacha.app.util.imageloader.glide.BlurTransformation;
import com.quasaza.chacha.app.view.CustomTextView;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Keeps the caller's list itself, not a copy, so updateUser and removeUser change that list. While
 * blurred, rows show only a blurred avatar, with no name line and their listeners cleared.
 */
public class LikesWallAdapter extends RecyclerView.Adapter<LikesWallAdapter.ViewHolder> {
    private static final Logger logger = LoggerFactory.getLogger("GoddessWallAdapter");
    private final List<UserInfo> users;
    private CallBack callBack;
    private boolean blurred;

    /**
     * Built once and reused for every blurred load: center-cropped, no fade-in, all variants
     * cached on disk, then blurred.
     */
    private final RequestOptions blurOptions = new RequestOptions().centerCrop().dontAnimate().diskCacheStrategy(DiskCacheStrategy.ALL)
            .transform(new BlurTransformation());

    public LikesWallAdapter(List<UserInfo> users, CallBack callBack) {
        this.users = users;
        this.callBack = callBack;
    }

    public void setBlurred(boolean blurred) {
        this.blurred = blurred;
        // Every visible row has to switch mode, so the whole data set is rebound.
        notifyDataSetChanged();
    }

    public List<UserInfo> getUsers() {
        return users;
    }

    @Override
    public int getItemCount() {
        return users.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        UserInfo userInfo = users.get(position);
        // Holders are recycled between modes, so both branches set the name line's visibility and
        // the listeners; otherwise a blurred row could keep a click listener from an earlier
        // unblurred bind.
        viewHolder.tvMsg.setVisibility(blurred ? View.GONE : View.VISIBLE);
        if (blurred) {
            viewHolder.itemView.setOnClickListener(null);
            viewHolder.btnLike.setOnClickListener(null);
            Glide.with(viewHolder.ivPhoto).load(userInfo.fetchAvatar())
                    .apply(blurOptions).into(viewHolder.ivPhoto);
        } else {
            ImageUtils.getInstance().loadImage(viewHolder.ivPhoto, userInfo.fetchAvatar());

            String firstName = StringUtil.truncate(userInfo.getFirstName(), 10);
            int nationRes = ResourceUtil.getNationIcon(userInfo.getNation());
            int genderRes = ResourceUtil.getGenderIconRes(userInfo.getGender());
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(firstName);
            // Each icon is added only when its lookup returned a non-zero id, so for the name Anna
            // with both icons the text reads "Anna, " then the 24dp flag, a space and the 24dp
            // gender icon; with neither icon it is just "Anna".
            if (nationRes != 0) {
                spannableStringBuilder.append(", ");
                spannableStringBuilder = SpannableUtil.appendImageSpan(spannableStringBuilder, nationRes, DensityUtil.dp2px(24.0F), DensityUtil.dp2px(24.0F));
            }
            if (genderRes != 0) {
                spannableStringBuilder.append(" ");
                spannableStringBuilder = SpannableUtil.appendImageSpan(spannableStringBuilder, genderRes, DensityUtil.dp2px(24.0F), DensityUtil.dp2px(24.0F));
            }
            viewHolder.tvMsg.setText(spannableStringBuilder);
            // The liked state is read once per bind and captured by the button listener, so it
            // only changes on the next bind, for example after updateUser.
            boolean isLiked = UserInfoUtils.isLiked(userInfo);
            // Stopping any running animation before setting progress keeps a recycled holder from
            // finishing another user's like animation; progress 1 shows the end frame for a liked
            // user, 0 the start frame.
            viewHolder.btnLike.cancelAnimation();
            viewHolder.btnLike.setProgress(isLiked ? 1 : 0);
            viewHolder.itemView.setOnClickListener(v -> onItemClicked(userInfo, v));
            viewHolder.btnLike.setOnClickListener(v -> onLikeClicked(isLiked,viewHolder,userInfo,v));
        }
    }

    private void onItemClicked(UserInfo userInfo, View view) {
        Tracker.g(view);
        if (callBack != null) {
            callBack.onItemSelected(userInfo);
        }
    }

    private void onLikeClicked(boolean isLiked, ViewHolder viewHolder, UserInfo userInfo, View view) {
        Tracker.g(view);
        // A tap on an already liked row does nothing. Otherwise the animation replays from the
        // start and the button stops taking taps, so one bind sends at most one onLikeAction; the
        // next bind's setOnClickListener makes the button clickable again.
        if (!isLiked) {
            viewHolder.btnLike.setProgress(0f);
            viewHolder.btnLike.playAnimation();
            viewHolder.btnLike.setClickable(false);
            if (callBack != null) {
                callBack.onLikeAction(userInfo);
            }
        }
    }

    @Override
    @NonNull
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_likes_wall_list, viewGroup, false);
        return new ViewHolder(view);
    }

    /**
     * Matches by equals. A found user is replaced in place and only its row redrawn; an unknown
     * user leaves the list unchanged and redraws all rows.
     */
    public void updateUser(@NotNull UserInfo userInfo) {
        int index = users.indexOf(userInfo);
        if (index >= 0) {
            users.set(index, userInfo);
            notifyItemChanged(index);
        } else {
            notifyDataSetChanged();
        }
    }

    /**
     * The index is read before removal so notifyItemRemoved gets the row the user occupied; a user
     * not in the list is ignored.
     */
    public void removeUser(@NotNull UserInfo userInfo) {
        if (users.contains(userInfo)) {
            int index = users.indexOf(userInfo);
            users.remove(userInfo);
            notifyItemRemoved(index);
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ivPhoto)
        ImageView ivPhoto;
        @BindView(R.id.tvMsg)
        CustomTextView tvMsg;
        @BindView(R.id.btnLike)
        LottieAnimationView btnLike;

        ViewHolder(View rootView) {
            super(rootView);
            ButterKnife.bind(this, rootView);
        }
    }

    /**
     * Implemented by the screen that owns the list; the adapter skips these calls when it was
     * built with a null callback.
     */
    public interface CallBack {
        void onItemSelected(UserInfo userInfo);

        void onLikeAction(UserInfo userInfo);
    }
}
