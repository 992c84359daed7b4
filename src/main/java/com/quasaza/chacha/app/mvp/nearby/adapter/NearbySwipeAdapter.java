/*
 * Feeds a swipeable stack of nearby cards from a list of NearbyCardUser entries, where each
 * entry's type picks one of four holders: a profile card, a permission prompt, a guide card or a
 * party picture. refreshUsers replaces the list and rebinds everything; onCreateViewHolder and
 * bindItemData switch on the same type codes and reject any other. When the front card is bound
 * for an online user, or one flagged to slide down, OnlineCardAnimator drops it in from above over
 * 250 ms. Meanwhile it fades in the shader of the card at position 1, and the swipe view stays
 * locked. InsPhotoAdapter, a nested list adapter, fills a photo grid capped at a fixed count.
 */
package com.quasaza.chacha.app.mvp.nearby.adapter;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bytedance.applog.tracker.Tracker;
import com.quasaza.chacha.R;
import com.quasaza.chacha.app.CCApplication;
import com.quasaza.chacha.app.data.NearbyCardUser;
import com.quasaza.chacha.app.mvp.common.BaseTwoPInviteActivity;
import com.quasaza.chacha.app.mvp.login.PermissionHorizonViewPagerAdapter;
import com.quasaza.chacha.app.mvp.nearby.helper.GuideCardHelper;
import com.quasaza.chacha.app.mvp.nearby.swipe.CardSwipeView;
import com.quasaza.chacha.app.mvp.photoselector.entity.MediaItem;
import com.quasaza.chacha.app.util.ActivityUtil;
import com.quasaza.chacha.app.util.DensityUtil;
import com.quasaza.chacha.app.util.PermissionUtil;
import com.quasaza.chacha.app.util.ResourceUtil;
import com.quasaza.chacha.app.util.imageloader.ImageUtils;
import com.quasaza.chacha.app.util.statistics.AnalyticsUtil;
import com.quasaza.chacha.app.view.HorizontalViewPager;
import com.quasaza.chacha.app.view.SquareCornerImageView;
import com.quasaza.chacha.app.widget.card.CardViewHolder;
import com.quasaza.chacha.app.widget.card.adapter.NearbySwipeAdapter.ShaderViewHolder;
import com.quasaza.chacha.app.widget.swipecard.card.ShaderAble;
import com.quasaza.chacha.app.widget.swipecard.swipe.CardConfigConstant;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class NearbySwipeAdapter extends RecyclerView.Adapter<ShaderViewHolder> {
    private static final Logger logger = LoggerFactory.getLogger(NearbySwipeAdapter.class);
    /**
     * Adapter-owned copy of the entries; position 0 is the card treated as the front one (shader
     * 0, slide-in animation).
     */
    protected final List<NearbyCardUser> users = new ArrayList<>();
    private final Callback callback;
    /**
     * One animator is shared by all bindings and is restarted for each new front card.
     */
    private OnlineCardAnimator cardAnimator;
    /**
     * Glide options for party pictures: no fade, centre crop, a colour placeholder while loading,
     * and disk caching of both source and transformed images.
     */
    private RequestOptions requestOptions;
    /**
     * Optional; when set, the animator locks swiping while it runs and unlocks it when it ends.
     */
    private CardSwipeView swipeView;

    public NearbySwipeAdapter(Callback callback) {
        cardAnimator = new OnlineCardAnimator();
        requestOptions = new RequestOptions().dontAnimate().centerCrop().placeholder(R.color.white_85).diskCacheStrategy(DiskCacheStrategy.ALL);
        this.callback = callback;
    }

    /**
     * A run still in progress is cancelled first. ValueAnimator.cancel fires onAnimationEnd, which
     * snaps the old target to its final position and re-enables swiping. reset then clears both
     * targets before the new view is attached and the animation restarts.
     */
    private void animateCard(View view) {
        if (cardAnimator != null) {
            if (cardAnimator.isRunning()) {
                cardAnimator.reset();
            }
        } else {
            cardAnimator = new OnlineCardAnimator();
        }
        cardAnimator.setTargetView(view);
        cardAnimator.start();
    }

    /**
     * Fills the guide card from its GuideCardInfo and attaches a confirm handler. The handler
     * reads the info again at click time, so it acts on the user's current value rather than the
     * one shown at bind.
     */
    private void bindGuideViewHolder(GuideViewHolder holder, NearbyCardUser user, Callback callback) {
        GuideCardHelper.GuideCardInfo info = user.getGuideCardInfo();
        if (info != null) {
            holder.mTittle.setText(info.tittle);
            holder.mPic.setImageResource(info.pic_res);
            holder.mMsg.setText(info.des);
            holder.mConfirm.setText(info.btn);
        }
        holder.mConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tracker.f(v);
                if (user.getGuideCardInfo() == null) {
                    return;
                }
                // Every branch opens profile editing with a source tag; no_real_face and the
                // default case also log an analytics event, while no_avatar logs none.
                switch (user.getGuideCardInfo()) {
                    case no_real_face:
                        ActivityUtil.openEditProfile(v.getContext(),"guide_avatar_unreal");
                        AnalyticsUtil.getInstance().logEventWithParam("GUIDE_AVATAR_UNREAL","action","edit_profile");
                        break;
                    case no_avatar:
                        ActivityUtil.openEditProfile(v.getContext(),"guide_avatar_empty");
                        break;
                    default:
                        ActivityUtil.openEditProfile(v.getContext(),"guide_nearby");
                        AnalyticsUtil.getInstance().logEventWithParam("GUIDE_NEARBY_PROFILE","action","edit_profile");
                        break;
                }
            }
        });

    }

    /**
     * Each type code must arrive with its matching holder class. A mismatch, such as type 2 bound
     * to a CardViewHolder, falls to the final branch and throws rather than filling the wrong
     * layout.
     */
    private void bindItemData(final RecyclerView.ViewHolder holder, final NearbyCardUser user, int position) {
        if (getItemViewType(position) == 0 && holder instanceof CardViewHolder) {
            CardViewHolder cardViewHolder = (CardViewHolder) holder;
            // Only the card at position 0 passes true as the third argument, and offline users
            // pass true as the fifth.
            cardViewHolder.bind(user, callback, position == 0, false, !user.isOnline(), true, false, false, false, false);
        } else if (getItemViewType(position) == 1 && holder instanceof PermissionViewHolder) {
            PermissionViewHolder permissionViewHolder = (PermissionViewHolder) holder;
            // Permission cards ignore the user entry and re-read the current camera and microphone
            // grants on every bind.
            permissionViewHolder.refreshPermissionState(callback);
        } else if (getItemViewType(position) == 2 && holder instanceof GuideViewHolder) {
            bindGuideViewHolder((GuideViewHolder) holder, user, callback);
        } else if (getItemViewType(position) == 3 && holder instanceof PartyViewHolder) {
            bindPartyViewHolder((PartyViewHolder) holder, user, callback);
        } else {
            throw new IllegalArgumentException("wrong view type when bindItemData");
        }
    }

    private void bindPartyViewHolder(PartyViewHolder holder, NearbyCardUser user, Callback callback) {
        // Loaded with the application context, so the request follows the application's lifecycle
        // rather than an activity's.
        Glide.with(CCApplication.getInstance()).load(user.getPartyPic()).apply(requestOptions).into(holder.mPic);
    }

    public List<NearbyCardUser> getUsers() {
        return this.users;
    }

    /**
     * Returns null for indexes at or beyond the list's end; a negative index still reaches
     * List.get and throws.
     */
    public NearbyCardUser getUser(int position) {
        if (users == null || position >= users.size()) {
            return null;
        }
        return users.get(position);
    }

    @Override
    public void onBindViewHolder(ShaderViewHolder holder, int position) {
        // A null here means the position lies past the list's end; it is reported as a
        // NullPointerException.
        NearbyCardUser bean = getUser(position);
        if (bean == null) {
            throw new NullPointerException("bean can't be null");
        }

        // Position 0 gets shader value 0 and every other position the fixed colour value; a holder
        // without a shader view is logged and still bound.
        if (holder.getShaderView() != null) {
            if (position == 0) {
                ((ShaderAble) holder.getShaderView()).setShader(0);
            } else {
                ((ShaderAble) holder.getShaderView()).setShader(-1647849);
            }
        } else {
            logger.error("item don't have ShaderAbleCardView");
        }

        bindItemData(holder, bean, position);

        //animate card
        if (position == 0 && (bean.isOnline() || bean.getNeedSlideDown())) {
            // Only the front card animates, and only when its user is online or flagged to slide
            // down; for example, an offline user without the flag appears at once.
            animateCard(holder.itemView);
        } else if (position == 1) {
            if (cardAnimator != null) {
                cardAnimator.setTargetHolder(holder);
            }

        }
    }

    @Override
    public ShaderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        logger.debug("nearby card onCreateViewHolder");
        // Type codes 0 to 3 map to the profile, permission, guide and party layouts and must match
        // the codes tested in bindItemData.
        if (viewType == 0) {
            return new CardViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_swipe_card, parent, false));
        } else if (1 == viewType) {
            return new PermissionViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_swipe_permission, parent, false));
        } else if (2 == viewType) {
            return new GuideViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_nearby_card_guide, parent, false));
        } else if (3 == viewType) {
            return new PartyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_nearby_card_party, parent, false));
        }
        throw new IllegalArgumentException("wrong view type when onCreateViewHolder");
    }

    /**
     * Copies the given entries, so later changes to the caller's list have no effect until the
     * next call; a null list throws from addAll. notifyDataSetChanged rebinds every visible card,
     * which can restart the front card's animation.
     */
    public void refreshUsers(List<NearbyCardUser> users) {
        this.users.clear();
        this.users.addAll(users);
        logger.debug("nearby card adapter refresh:{}", this.users.size());
        notifyDataSetChanged();
    }

    public void setSwipeView(CardSwipeView mCardSwipeView) {
        this.swipeView = mCardSwipeView;
    }

    @Override
    public int getItemCount() {
        return users == null ? 0 : users.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Reads the type from the entry itself, so each NearbyCardUser must carry one of the codes
        // 0 to 3, or holder creation throws.
        return users.get(position).getType();
    }

    /**
     * The permission card's enable buttons call onEnableClick, and the whole callback is also
     * handed to CardViewHolder.bind for profile cards.
     */
    public interface Callback extends CardViewHolder.Callback {
        void onEnableClick();

        // Card events the stack's host handles.
        void onItemClick(NearbyCardUser cardUser);

        void onPicturesClick(List<MediaItem> pictures, int position, String description, String topic);

        void onCardDetail(NearbyCardUser cardUser);

        void onCardAction();

        void onSwipeClick(int direction);

        void onClickToSwipeChanged(boolean canClick, View like, View dislike);

        void onExtraCardAction();
    }

    /**
     * Non-static so it can reach the adapter's swipeView. Progress runs from 0 to 1 over 250 ms,
     * and each frame calls applyProgress.
     */
    public class OnlineCardAnimator implements ValueAnimator.AnimatorUpdateListener {
        private ShaderViewHolder targetHolder;
        private View targetView;
        private ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, 1);

        public OnlineCardAnimator() {
            valueAnimator.setDuration(250);
            valueAnimator.addUpdateListener(OnlineCardAnimator.this);
            valueAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    applyProgress(1);
                    OnlineCardAnimator.this.targetView = null;
                    OnlineCardAnimator.this.targetHolder = null;
                    if (swipeView != null) {
                        swipeView.setSwipeAble(true);
                    }
                }

                @Override
                public void onAnimationStart(Animator animation) {
                    super.onAnimationStart(animation);
                    if (swipeView != null) {
                        swipeView.setSwipeAble(false);
                    }
                }
            });
        }

        /**
         * Y translation is height times (percent - 1): for a 600 px card, 0 gives -600 (one full
         * height above), 0.5 gives -300 and 1 gives 0. X translation and rotation are zeroed so
         * leftovers from a swipe do not show. The second card's shader alpha follows percent, and
         * the card moves down to CARD_OFFSET_Y at the end. Nothing moves if no target view is set.
         */
        private void applyProgress(float percent) {
            if (targetView != null) {
                targetView.setTranslationY(targetView.getHeight() * (percent - 1));
                targetView.setTranslationX(0);
                targetView.setRotation(0);
                if (targetHolder != null) {
                    ((ShaderAble) targetHolder.getShaderView()).setShaderAlpha(percent);
                    if (targetHolder.itemView != null) {
                        targetHolder.itemView.setTranslationY(CardConfigConstant.CARD_OFFSET_Y * percent);
                    }
                }
            }
        }

        /**
         * Cancelling triggers the end listener, which applies progress 1 and unlocks swiping,
         * before both targets are cleared here as well.
         */
        public void reset() {
            if (valueAnimator != null) {
                valueAnimator.cancel();
            }
            targetView = null;
            targetHolder = null;
        }

        /**
         * Uses isStarted, so a run counts from the moment start is called.
         */
        public boolean isRunning() {
            return valueAnimator != null && valueAnimator.isStarted();
        }

        public void setTargetView(View targetView) {
            this.targetView = targetView;
        }

        public void setTargetHolder(ShaderViewHolder targetHolder) {
            this.targetHolder = targetHolder;
        }

        public void start() {
            if (valueAnimator != null) {
                valueAnimator.start();
            }
        }

        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            float percent = animation.getAnimatedFraction();
            applyProgress(percent);
        }
    }


    /**
     * Views are filled by the matching ViewBinding when the constructor calls ButterKnife.bind.
     */
    public static class GuideViewHolder extends ShaderViewHolder {
        @BindView(R.id.iv_pic)
        ImageView mPic;
        @BindView(R.id.tv_tittle)
        TextView mTittle;
        @BindView(R.id.tv_msg)
        TextView mMsg;
        @BindView(R.id.tv_confirm)
        TextView mConfirm;

        public GuideViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public View getShaderView() {
            return itemView;
        }
    }

    public static class PartyViewHolder extends ShaderViewHolder {
        @BindView(R.id.iv_party_pic)
        ImageView mPic;

        public PartyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public View getShaderView() {
            return itemView;
        }
    }

    // The holders share the card widget's ShaderViewHolder: the swipe callback tints any holder
    // of that type. onBindViewHolder and the animator cast getShaderView() to ShaderAble. All four
    // holders return itemView, so each of their root layouts must implement ShaderAble.

    public static class PermissionViewHolder extends ShaderViewHolder {
        /**
         * Drives auto-scroll from a background thread; stopAutoScroll clears it together with
         * handler and autoScrollRunnable.
         */
        private Timer timer;
        @BindView(R.id.iv_camera_state)
        ImageView mIvCameraState;
        @BindView(R.id.tv_enable_camera)
        TextView mEnableCamera;
        @BindView(R.id.tv_enable_micro)
        TextView mEnableMicro;
        @BindView(R.id.iv_microphone_state)
        ImageView mIvMicrophoneState;
        @BindView(R.id.permission_viewpager)
        HorizontalViewPager mPermissionViewpager;
        @BindView(R.id.permission_last)
        ImageView mPermissionLast;
        @BindView(R.id.permission_next)
        ImageView mPermissionNext;

        /**
         * Stays null when the holder is not inside a BaseTwoPInviteActivity; in that case arrow
         * clicks do nothing and no auto-scroll starts.
         */
        private PermissionHorizonViewPagerAdapter pagerAdapter;
        private Handler handler;
        private Runnable autoScrollRunnable;

        public PermissionViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Manual swiping of the pager is turned off, so pages change only through the arrows
            // and auto-scroll.
            mPermissionViewpager.setEnableSwipe(false);
            Context context = itemView.getContext();
            // The pager adapter needs the activity's fragment manager, so outside a
            // BaseTwoPInviteActivity the pager is left without an adapter.
            if (context == null || !(context instanceof BaseTwoPInviteActivity)) {
                return;
            }
            FragmentActivity activity = (BaseTwoPInviteActivity) context;
            pagerAdapter = new PermissionHorizonViewPagerAdapter(activity.getSupportFragmentManager());
            mPermissionViewpager.setAdapter(pagerAdapter);
            mPermissionViewpager.setCurrentItem(0);
            mPermissionLast.setVisibility(View.GONE);
            mPermissionNext.setVisibility(View.VISIBLE);
            mPermissionViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageScrollStateChanged(int state) { }

                @Override
                public void onPageSelected(int position) {
                    // Arrow visibility follows a three-page cycle: the first page hides the back
                    // arrow and the last hides the forward arrow. For example, position 4 gives 4
                    // % 3 = 1, so both arrows show.
                    switch (position % 3) {
                        case 0:
                            mPermissionLast.setVisibility(View.GONE);
                            mPermissionNext.setVisibility(View.VISIBLE);
                            break;
                        case 1:
                            mPermissionLast.setVisibility(View.VISIBLE);
                            mPermissionNext.setVisibility(View.VISIBLE);
                            break;
                        case 2:
                            mPermissionLast.setVisibility(View.VISIBLE);
                            mPermissionNext.setVisibility(View.GONE);
                            break;
                    }
                }
            });
            startAutoScroll();
        }

        /**
         * The Timer fires on its own thread every 4000 ms after an initial 4000 ms. It posts the
         * step to the Handler created here on the constructing thread, with another 4000 ms delay,
         * so the first page change comes about 8 seconds in.
         */
        private void startAutoScroll() {
            final int pageCount = pagerAdapter.getCount();
            handler = new Handler();
            autoScrollRunnable = new Runnable() {
                @Override
                public void run() {
                    if (mPermissionViewpager == null) {
                        return;
                    }
                    int currentItem = mPermissionViewpager.getCurrentItem();
                    // Advancing ends at the last page. With 3 pages: on page 0 the step moves to
                    // 1; on page 1, which equals pageCount - 2, it stops the timer and then still
                    // moves to page 2; a step that runs on page 2 stops without moving.
                    if (currentItem >= pageCount - 1) {
                        stopAutoScroll();
                        return;
                    }
                    if (currentItem == pageCount - 2) {
                        stopAutoScroll();
                    }
                    mPermissionViewpager.setCurrentItem((currentItem + 1) % pageCount);
                }
            };
            timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    // Handler and runnable are copied to locals because stopAutoScroll, on the
                    // handler's thread, may null the fields between the check and the post.
                    Handler currentHandler = handler;
                    Runnable currentRunnable = autoScrollRunnable;
                    if (currentHandler == null || currentRunnable == null) {
                        return;
                    }
                    currentHandler.postDelayed(currentRunnable, 4000);
                }
            }, 4000, 4000);
        }

        /**
         * Every step is guarded, so a second call does nothing; removing pending posts ensures no
         * page change follows.
         */
        private void stopAutoScroll() {
            if (timer != null) {
                timer.cancel();
            }
            if (handler != null && autoScrollRunnable != null) {
                handler.removeCallbacks(autoScrollRunnable);
            }
            timer = null;
            handler = null;
            autoScrollRunnable = null;
        }

        /**
         * On each bind, each permission shows either its state image or its enable button,
         * depending on the current grant. Both buttons' listeners are reassigned to use the latest
         * callback, and both trigger the same onEnableClick.
         */
        public void refreshPermissionState(final Callback callback) {
            boolean cameraPermissionOpen = PermissionUtil.hasCameraPermission();
            boolean microPermissionOpen = PermissionUtil.hasMicrophonePermission();

            if (cameraPermissionOpen) {
                mIvCameraState.setVisibility(View.VISIBLE);
                mEnableCamera.setVisibility(View.GONE);
            } else {
                mIvCameraState.setVisibility(View.GONE);
                mEnableCamera.setVisibility(View.VISIBLE);
            }

            if (microPermissionOpen) {
                mIvMicrophoneState.setVisibility(View.VISIBLE);
                mEnableMicro.setVisibility(View.GONE);
            } else {
                mIvMicrophoneState.setVisibility(View.GONE);
                mEnableMicro.setVisibility(View.VISIBLE);
            }

            mEnableCamera.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Tracker.f(v);
                    if (callback != null) {
                        callback.onEnableClick();
                    }
                }
            });

            mEnableMicro.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Tracker.f(v);
                    if (callback != null) {
                        callback.onEnableClick();
                    }
                }
            });
        }

        @OnClick(R.id.permission_last)
        public void onSelectLastClick() {
            // Does nothing without a pager adapter or when the pager is already on page 0.
            if (pagerAdapter == null) {
                return;
            }
            int currentIndex = mPermissionViewpager.getCurrentItem();
            int currentPage = currentIndex;

            if (currentPage == 0) {
                return;
            }
            mPermissionViewpager.setCurrentItem(currentPage - 1);
        }

        @OnClick(R.id.permission_next)
        public void onSelectNextClick() {
            if (pagerAdapter == null) {
                return;
            }
            int currentIndex = mPermissionViewpager.getCurrentItem();
            int currentPage = currentIndex;
            int pageCount = pagerAdapter.getCount();
            // Stops at the last page rather than wrapping; for example, with 3 pages, page 2 stays
            // put.
            if (currentPage == pageCount - 1) {
                return;
            }
            mPermissionViewpager.setCurrentItem(currentPage + 1);
        }

        @Override
        public View getShaderView() {
            return itemView;
        }
    }

    /**
     * Photo grid adapter capped at MAX_INS_PHOTO_COUNT; for an offline user, the last slot of a
     * full grid becomes a tile showing the total photo count.
     */
    public static class InsPhotoAdapter extends BaseAdapter {
        List<MediaItem> photos;
        int maxCount = CardConfigConstant.MAX_INS_PHOTO_COUNT;
        NearbyCardUser user;
        boolean isBlurred;

        public void setData(List<MediaItem> data, NearbyCardUser user) {
            this.photos = data;
            this.user = user;
            // Requires a non-null user; offline users get the blurred mode that turns the last
            // full slot into the count tile.
            isBlurred = !user.isOnline();
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            // Never more than maxCount entries; for example, 10 photos with a cap of 6 give 6.
            return photos == null ? 0 : Math.min(photos.size(), maxCount);
        }

        @Override
        public Object getItem(int position) {
            return photos == null ? null : photos.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getItemViewType(int position) {
            // With a cap of 6, position 5 is the count tile only when blurred; a grid with fewer
            // photos than the cap never reaches that slot, so it shows no tile.
            if (isBlurred && position + 1 >= maxCount) {
                return 1;
            } else {
                return 0;
            }
        }

        @Override
        public int getViewTypeCount() {
            return 2;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Two view types keep recycled image views and the inflated tile layout from being
            // reused for each other.
            if (getItemViewType(position) == 0) {
                if (convertView == null) {
                    SquareCornerImageView insPicView = new SquareCornerImageView(parent.getContext());
                    convertView = insPicView;
                    insPicView.setCornerRadius(DensityUtil.dpToPx(4.0F));
                    convertView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.MATCH_PARENT));
                    insPicView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                }
                ImageView imageView = (ImageView) convertView;
                MediaItem item = (MediaItem) getItem(position);
                // Uses the thumbnail unless its text is empty, otherwise the full URI; nothing
                // loads when the chosen URI is null.
                Uri uri = TextUtils.isEmpty(item.thumbnailUri.toString()) ? item.uri : item.thumbnailUri;
                if (uri != null) {
                    ImageUtils.getInstance().loadImage(imageView, uri.toString());
                }
            } else if (getItemViewType(position) == 1) {
                if (convertView == null) {
                    convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_profile_ins_expand, parent, false);
                }
                if (user != null) {
                    // A count not flagged as correct gets a trailing plus; for example, 12 becomes
                    // 12+.
                    String insPicCount = String.valueOf(user.getInsPicCount());
                    if (!user.getIsInsCountCorrect()) {
                        insPicCount += "+";
                    }
                    ((TextView) convertView.findViewById(R.id.ins_count_tips))
                            .setText(ResourceUtil.getString(R.string.ins_count_tips, insPicCount));
                }
            }
            return convertView;
        }
    }
}
