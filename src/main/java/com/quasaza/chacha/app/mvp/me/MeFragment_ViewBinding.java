/*
 * Binds MeFragment's profile screen: it looks up each view by id under the given root, assigns the
 * fragment's view fields and attaches debounced click listeners that forward to the fragment's
 * handler methods. Views that carry a handler are also kept in this object's own fields so unbind
 * can detach their listeners, and a view that is both a fragment field and a click target is
 * stored in both places. unbind must follow the constructor once, nulling every fragment field
 * before clearing the listeners.
 */
package com.quasaza.chacha.app.mvp.me;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quasaza.chacha.R;
import com.jude.rollviewpager.RollPagerView;

public class MeFragment_ViewBinding implements Unbinder {
  private MeFragment target;

  /**
   * Each View field here holds one view with a click listener and is kept so unbind can clear that
   * listener.
   */
  private View nameView;

  private View ageView;

  private View primeIconView;

  private View copyContentView;

  private View likeContentView;

  private View hiPlusIconView;

  private View editButton;

  private View pointsContent;

  private View gemsContent;

  private View settingsView;

  private View dailyRewardsContent;

  private View backpackContent;

  private View previewButton;

  private View hiPlusBar;

  private View vcpBar;

  /**
   * If an id is missing from source, or a view has the wrong class, the Utils lookup throws, so
   * the layout must contain every id used here.
   */
  @UiThread
  public MeFragment_ViewBinding(final MeFragment target, View source) {
    this.target = target;

    // view is reused for each lookup that also gets a listener. The handlers capture the final
    // target, not this variable.
    View view;
    target.mAvatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'mAvatar'", ImageView.class);
    // The quoted text only feeds the error message, naming the field and handler that needed this
    // view.
    view = Utils.findRequiredView(source, R.id.tv_me_name, "field 'mNameView' and method 'onNameClick'");
    target.mNameView = Utils.castView(view, R.id.tv_me_name, "field 'mNameView'", TextView.class);
    nameView = view;
    // DebouncingOnClickListener drops clicks that come in quick succession, so a double tap does
    // not run onNameClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onNameClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_me_age, "field 'mAgeView' and method 'onAgeClick'");
    target.mAgeView = Utils.castView(view, R.id.tv_me_age, "field 'mAgeView'", TextView.class);
    ageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAgeClick();
      }
    });
    // These plain lookups only fill fields and set no listener, so unbind only has to null them.
    target.mImageviewMeGenderIcon = Utils.findRequiredViewAsType(source, R.id.imageview_me_gender_icon, "field 'mImageviewMeGenderIcon'", ImageView.class);
    target.mTvPoint = Utils.findRequiredViewAsType(source, R.id.tv_point, "field 'mTvPoint'", TextView.class);
    target.mTvGems = Utils.findRequiredViewAsType(source, R.id.tv_gems, "field 'mTvGems'", TextView.class);
    // mLgbtqIcon and backpackNotice are bound as plain View without a cast.
    target.mLgbtqIcon = Utils.findRequiredView(source, R.id.lgbtq_icon, "field 'mLgbtqIcon'");
    view = Utils.findRequiredView(source, R.id.ic_vip, "field 'mPrimeIcon' and method 'onVipEntranceClicked'");
    target.mPrimeIcon = Utils.castView(view, R.id.ic_vip, "field 'mPrimeIcon'", ImageView.class);
    primeIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Unlike the other handlers, onVipEntranceClicked receives the clicked view.
        target.onVipEntranceClicked(v);
      }
    });
    target.backpackNotice = Utils.findRequiredView(source, R.id.red_point_iv, "field 'backpackNotice'");
    target.ivAvatarFrame = Utils.findRequiredViewAsType(source, R.id.iv_avatar_frame, "field 'ivAvatarFrame'", ImageView.class);
    // mCopyContent and mLikeContent are typed as View, so the found view is assigned without
    // castView.
    view = Utils.findRequiredView(source, R.id.copy_content, "field 'mCopyContent' and method 'onCopyClick'");
    target.mCopyContent = view;
    copyContentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCopyClick();
      }
    });
    target.mCopyText = Utils.findRequiredViewAsType(source, R.id.copy_text, "field 'mCopyText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.like_content, "field 'mLikeContent' and method 'onLikeClick'");
    target.mLikeContent = view;
    likeContentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLikeClick();
      }
    });
    target.mLikeCount = Utils.findRequiredViewAsType(source, R.id.like_count, "field 'mLikeCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ic_hi_plus, "field 'mHiPlusIcon' and method 'onHiPlusClick'");
    target.mHiPlusIcon = Utils.castView(view, R.id.ic_hi_plus, "field 'mHiPlusIcon'", ImageView.class);
    hiPlusIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onHiPlusClick();
      }
    });
    // mTagRecyclerView and mSubscribePager are only looked up here, and no adapter is set on them
    // in this class.
    target.mTagRecyclerView = Utils.findRequiredViewAsType(source, R.id.tag_recycler_view, "field 'mTagRecyclerView'", RecyclerView.class);
    target.mSubscribePager = Utils.findRequiredViewAsType(source, R.id.subscribePager, "field 'mSubscribePager'", RollPagerView.class);
    target.mVcpDes = Utils.findRequiredViewAsType(source, R.id.vcpDes, "field 'mVcpDes'", TextView.class);
    target.mMissionRewardCount = Utils.findRequiredViewAsType(source, R.id.missionRewardCount, "field 'mMissionRewardCount'", TextView.class);
    // From here on the views have a handler but no fragment field, so only this binding keeps a
    // reference to them.
    view = Utils.findRequiredView(source, R.id.btn_edit, "method 'onEditClicked'");
    editButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onEditClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.point_content, "method 'onPointsClicked'");
    pointsContent = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPointsClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.gems_content, "method 'onGemsClicked'");
    gemsContent = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onGemsClicked();
      }
    });
    // configs_view opens settings through onSettingsClicked. The id and the handler have different
    // names, so search by id when changing the layout.
    view = Utils.findRequiredView(source, R.id.configs_view, "method 'onSettingsClicked'");
    settingsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSettingsClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.dailyRewardContent, "method 'onDailyRewardsClicked'");
    dailyRewardsContent = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDailyRewardsClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.backpackContent, "method 'onBackPackClicked'");
    backpackContent = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackPackClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_preview, "method 'onPreviewClicked'");
    previewButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPreviewClicked();
      }
    });
    // buy_plus_card and buy_vcp_card call onHiPlusBarClick and onVcpBarClick, which are separate
    // from onHiPlusClick on the ic_hi_plus icon.
    view = Utils.findRequiredView(source, R.id.buy_plus_card, "method 'onHiPlusBarClick'");
    hiPlusBar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onHiPlusBarClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.buy_vcp_card, "method 'onVcpBarClick'");
    vcpBar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onVcpBarClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MeFragment target = this.target;
    // Guards against a second call. After the next line the binding no longer refers to the
    // fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fragment fields are cleared first, so the fragment holds no views after unbind even if a
    // later step throws.
    target.mAvatar = null;
    target.mNameView = null;
    target.mAgeView = null;
    target.mImageviewMeGenderIcon = null;
    target.mTvPoint = null;
    target.mTvGems = null;
    target.mLgbtqIcon = null;
    target.mPrimeIcon = null;
    target.backpackNotice = null;
    target.ivAvatarFrame = null;
    target.mCopyContent = null;
    target.mCopyText = null;
    target.mLikeContent = null;
    target.mLikeCount = null;
    target.mHiPlusIcon = null;
    target.mTagRecyclerView = null;
    target.mSubscribePager = null;
    target.mVcpDes = null;
    target.mMissionRewardCount = null;

    // Clearing each listener drops the inner class that captured target, so views that outlive the
    // fragment can no longer reach it. Each field is then nulled.
    nameView.setOnClickListener(null);
    nameView = null;
    ageView.setOnClickListener(null);
    ageView = null;
    primeIconView.setOnClickListener(null);
    primeIconView = null;
    copyContentView.setOnClickListener(null);
    copyContentView = null;
    likeContentView.setOnClickListener(null);
    likeContentView = null;
    hiPlusIconView.setOnClickListener(null);
    hiPlusIconView = null;
    editButton.setOnClickListener(null);
    editButton = null;
    pointsContent.setOnClickListener(null);
    pointsContent = null;
    gemsContent.setOnClickListener(null);
    gemsContent = null;
    settingsView.setOnClickListener(null);
    settingsView = null;
    dailyRewardsContent.setOnClickListener(null);
    dailyRewardsContent = null;
    backpackContent.setOnClickListener(null);
    backpackContent = null;
    previewButton.setOnClickListener(null);
    previewButton = null;
    hiPlusBar.setOnClickListener(null);
    hiPlusBar = null;
    vcpBar.setOnClickListener(null);
    vcpBar = null;
  }
}
