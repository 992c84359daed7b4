/*
 * Shows liked-by users in a grid. Each cell loads the avatar through Glide, sharp for unlocked
 * entries and blurred with a lock icon for locked ones, with a name and optional age caption
 * below. The activity feeds whole pages through replaceItems, drops one user with removeUser and
 * redraws one entry with refreshItem. Cell taps go to the registered callback.
 */
package com.quasaza.chacha.app.mvp.wholikeme;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bytedance.applog.tracker.Tracker;
import com.quasaza.chacha.R;
import com.quasaza.chacha.app.CCApplication;
import com.quasaza.chacha.app.data.NearbyCardUser;
import com.quasaza.chacha.app.util.DensityUtil;
import com.quasaza.chacha.app.util.StringUtil;
import com.quasaza.chacha.app.util.imageloader.glide.BlurTransformation;
import com.quasaza.chacha.app.view.CustomTextView;
import com.quasaza.chacha.app.widget.card.CardViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

public class LikeMeAdapter extends RecyclerView.Adapter<LikeMeAdapter.ViewHolder> {

  private List<LikeBean> items = new ArrayList<>();

  /**
   * Built once and shared by all binds; the blur set adds BlurTransformation on top of the same
   * crop and cache settings.
   */
  private RequestOptions normalOptions =
      new RequestOptions().centerCrop().dontAnimate().diskCacheStrategy(DiskCacheStrategy.ALL);
  private RequestOptions blurOptions =
      new RequestOptions().centerCrop().dontAnimate().diskCacheStrategy(DiskCacheStrategy.ALL)
          .transform(new BlurTransformation());

  private Callbcak clickCallback;

  @Override
  public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View itemView = LayoutInflater.from(parent.getContext())
        .inflate(R.layout.item_like_me_table_layout, parent, false);
    return new ViewHolder(itemView);
  }

  @Override
  public void onBindViewHolder(final ViewHolder holder, int position) {
    final LikeBean bean = items.get(position);
    CCApplication app = CCApplication.getInstance();
    String bottomText;
    if (bean.isUnlocked()) {
      Glide.with(app)
          .load(bean.getUserAvatar())
          .apply(normalOptions).into(holder.ivPhoto);
      holder.ivLock.setVisibility(View.GONE);
      // Unlocked cells show the first name through StringUtil.truncate with a limit of 10; locked
      // cells show it through StringUtil.mask instead.
      bottomText = StringUtil.truncate(bean.getUserFirstName(), 10);
    } else {
      Glide.with(app)
          .load(bean.getUserAvatar())
          .apply(blurOptions).into(holder.ivPhoto);
      holder.ivLock.setVisibility(View.VISIBLE);
      bottomText = StringUtil.mask(bean.getUserFirstName());
    }

    // Replaced on every bind and captures this position's bean; the callback field is read at tap
    // time.
    holder.itemView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        Tracker.f(view);
        if (clickCallback != null) {
          clickCallback.onItemClick(bean);
        }
      }
    });

    // The caption is the name alone for VIP no-age users, otherwise name, comma and age, e.g.
    // bottomText "Sam" with age 24 gives "Sam,24"; the 16 dp gender icon is appended either way.
    if (bean.isUserVipNoAge()) {
      holder.tvMsg.setText(bottomText);
    } else {
      holder.tvMsg.setText(bottomText + "," + bean.getUserAge());
    }
    holder.tvMsg.appendImage(CardViewHolder.getGenderIcon(bean.getUser()),
        DensityUtil.dpToPx(16.0F), DensityUtil.dpToPx(16.0F));
  }

  @Override
  public int getItemCount() {
    return items.size();
  }

  public void replaceItems(List<LikeBean> users) {
    this.items.clear();
    this.items.addAll(users);
    notifyDataSetChanged();
  }

  public void removeUser(NearbyCardUser user) {
    ListIterator<LikeBean> iterator = items.listIterator();
    while (iterator.hasNext()) {
      LikeBean bean = iterator.next();
      if (user.equals(bean.getUser())) {
        iterator.remove();
        // After next() and remove(), nextIndex() equals the removed entry's old index (e.g. 3 for
        // the fourth item), which is what notifyItemRemoved needs; only the first matching bean is
        // removed.
        notifyItemRemoved(iterator.nextIndex());
        break;
      }
    }
  }

  public void setItemClickCallback(Callbcak callback) {
    this.clickCallback = callback;
  }

  public void refreshItem(LikeBean bean) {
    // indexOf uses LikeBean.equals, so the bean must be the same instance or carry the same
    // unlocked flag and an equal user; otherwise nothing is redrawn.
    int position = items.indexOf(bean);
    if (position >= 0) {
      notifyItemChanged(position);
    }
  }

  static class ViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.iv_like_me_item_image) ImageView ivPhoto;
    @BindView(R.id.tv_like_me_item_bottom) CustomTextView tvMsg;
    @BindView(R.id.iv_like_me_item_lock) ImageView ivLock;

    ViewHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }
  }

  public interface Callbcak {
    void onItemClick(LikeBean likeBean);
  }
}
