/*
 * Shows a list of UserInfo entries as cards. onBindViewHolder loads the avatar and builds a name
 * line with an optional flag image and gender image. It also shows the Lottie like button at its
 * end frame when the user is already liked. Taps on an item and on the like button are passed to
 * an optional CallBack. updateItem redraws the one row found by equality, or the whole list when
 * that info is not in it. The two-argument constructor keeps the caller's list itself, not a copy,
 * so any change to it must be followed by a notify call.
 */
package com.quasaza.chacha.app.mvp.likelist.forgirl;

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
import com.bytedance.applog.tracker.Tracker;
import com.quasaza.chacha.app.CCApplication;
import com.quasaza.chacha.app.R;
import com.quasaza.chacha.app.data.util.UserInfoUtils;
import com.quasaza.chacha.app.modules.staggeredcard.data.UserInfo;
import com.quasaza.chacha.app.util.DensityUtil;
import com.quasaza.chacha.app.util.ResourceUtil;
import com.quasaza.chacha.app.util.SpannableUtil;
import com.quasaza.chacha.app.util.StringUtil;
import com.quasaza.chacha.app.util.imageloader.ImageUtils;
import com.quasaza.chacha.app.view.CustomTextView;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class LikesForGirlAdapter extends RecyclerView.Adapter<LikesForGirlAdapter.ViewHolder> {

    private static final Logger logger = LoggerFactory.getLogger("GoddessWallAdapter");

    /**
     * Starts empty, so with the no-argument constructor getItemCount returns 0 until a list is
     * supplied.
     */
    private List<UserInfo> infos = new ArrayList<>();

    /**
     * Stays null with the no-argument constructor; both click handlers check it before calling.
     */
    private CallBack callBack;

    @Override
    @NonNull
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_likes_for_girl, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        UserInfo info = infos.get(position);
        ImageUtils.getInstance().loadImage(holder.ivPhoto, info.fetchAvatar());
        // The name is cut to 10 characters by StringUtil before any images are appended.
        String firstName = StringUtil.truncate(info.getFirstName(), 10);
        int countryIcon = ResourceUtil.getNationIcon(CCApplication.getInstance(), info.getNation());
        int genderIndicator = ResourceUtil.getGenderIconRes(info.getGender());
        SpannableStringBuilder builder = new SpannableStringBuilder(firstName);
        // A resource id of 0 means no icon, so both the separator and the image are skipped. For
        // example, with no flag but a gender icon the text becomes the name, then " ", then the
        // gender image.
        if (countryIcon != 0) {
            builder.append(", ");
            builder = SpannableUtil.appendImage(builder, countryIcon, DensityUtil.dp2px(24f), DensityUtil.dp2px(24f));
        }
        if (genderIndicator != 0) {
            builder.append(" ");
            builder = SpannableUtil.appendImage(builder, genderIndicator, DensityUtil.dp2px(24f), DensityUtil.dp2px(24f));
        }
        holder.tvMsg.setText(builder);

        boolean isLiked = UserInfoUtils.isLiked(info);
        // A recycled holder may still be running the previous row's animation. Cancelling it first
        // stops that animation from overwriting the frame set here: 1.0 is the liked end frame, 0
        // the unliked start.
        holder.btnLike.cancelAnimation();
        holder.btnLike.setProgress(isLiked ? 1.0f : 0f);

        holder.itemView.setOnClickListener(v -> onItemClick(info, v));
        // isLiked is captured at bind time. The handler therefore acts on the state from the last
        // bind, not on any later change, until the row is bound again.
        holder.btnLike.setOnClickListener(v -> onLikeButtonClick(isLiked, holder, info, v));
    }

    private void onItemClick(UserInfo info, View view) {
        Tracker.f(view);
        if (callBack != null) {
            callBack.onCardClicked(info);
        }
    }

    /**
     * 当like button点击的时候，
     *      已经like的用户，不做任何处理
     *      没有like 的用户，执行unlike
     */
    private void onLikeButtonClick(boolean isLiked, ViewHolder holder, UserInfo info, View v) {
        Tracker.f(v);
        // Only a row bound as not liked reacts. The animation plays from frame 0 and the button
        // becomes unclickable, so the callback fires once. The next bind makes it clickable again,
        // because View.setOnClickListener restores clickability.
        if (!isLiked) {
            holder.btnLike.setProgress(0f);
            holder.btnLike.playAnimation();
            holder.btnLike.setClickable(false);
            if (callBack != null) {
                callBack.onUnlikeClicked(info);
            }
        }
    }

    @Override
    public int getItemCount() {
        return infos.size();
    }


    public LikesForGirlAdapter() { }

    public LikesForGirlAdapter(List<UserInfo> infos, CallBack callBack) {
        this.infos = infos;
        this.callBack = callBack;
    }

    public void updateItem(@NotNull UserInfo info) {
        // indexOf depends on UserInfo.equals. An info not found gives -1, which falls back to
        // refreshing the whole list.
        int position = infos.indexOf(info);
        if (position >= 0) {
            notifyItemChanged(position);
        } else {
            notifyDataSetChanged();
        }
    }

    /**
     * The three fields are filled by ButterKnife.bind in the constructor, through
     * LikesForGirlAdapter$ViewHolder_ViewBinding.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_photo)
        ImageView ivPhoto;
        @BindView(R.id.tv_msg)
        CustomTextView tvMsg;
        @BindView(R.id.btn_like)
        LottieAnimationView btnLike;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Both methods are called from the click listeners set in onBindViewHolder, so they run on the
     * UI thread.
     */
    public interface CallBack {
        /**
         * 点击了item
         */
        void onCardClicked(UserInfo user);

        /**
         * 取消喜欢
         */
        void onUnlikeClicked(UserInfo user);
    }
}
