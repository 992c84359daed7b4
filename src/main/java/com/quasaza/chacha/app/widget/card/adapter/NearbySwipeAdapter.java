/*
 * Backs a swipeable card stack in which each NearbyCardUser's type selects a holder: 0
 * CardViewHolder, 1 PermissionViewHolder, 2 GuideViewHolder, 3 PartyViewHolder. onBindViewHolder
 * tints every card but the top one, fills it by type, and may start an entry animation. One shared
 * OnlineCardAnimator slides the top card (position 0) in from above. A holder attached while it
 * runs, from the position-1 binding, has its shader alpha ramped and its offset moved in step. The
 * permission holder runs its own pager with arrows and a timer-driven auto-advance.
 * InsPhotoAdapter is a separate list adapter for a user's capped photo grid.
 */
package com.quasaza.chacha.app.widget.card.adapter;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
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

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bytedance.applog.tracker.Tracker;
import com.quasaza.chacha.app.CCApplication;
import com.quasaza.chacha.app.data.NearbyCardUser;
import com.quasaza.chacha.app.mvp.common.BaseTwoPInviteActivity;
import com.quasaza.chacha.app.mvp.login.PermissionHorizonViewPagerAdapter;
import com.quasaza.chacha.app.mvp.photoselector.entity.MediaItem;
import com.quasaza.chacha.app.util.DensityUtil;
import com.quasaza.chacha.app.util.PermissionUtil;
import com.quasaza.chacha.app.util.ResourceUtil;
import com.quasaza.chacha.app.util.imageloader.ImageUtils;
import com.quasaza.chacha.app.view.HorizontalViewPager;
import com.quasaza.chacha.app.view.SquareCornerImageView;
import com.quasaza.chacha.app.widget.card.CardViewHolder;
import com.quasaza.chacha.app.widget.swipecard.card.ShaderAble;
import com.quasaza.chacha.app.widget.swipecard.swipe.CardConfigConstant;

import java.util.List;
import java.util.Objects;
import java.util.Timer;
import java.util.TimerTask;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class NearbySwipeAdapter extends RecyclerView.Adapter<NearbySwipeAdapter.ShaderViewHolder> {
    private static final Logger logger = LoggerFactory.getLogger(NearbySwipeAdapter.class);

    /**
     * A null list counts as empty here, but getItemViewType reads it unguarded, so type lookups
     * need a non-null list and an in-range position.
     */
    protected List<NearbyCardUser> users;
    /**
     * Created on first use by animateCard and reused for every later top card. The position-1
     * binding only attaches to it once it exists.
     */
    private OnlineCardAnimator cardAnimator;
    private Callback callback;
    private RequestOptions requestOptions;

    /**
     * Restarts the shared animator on a new view. Cancelling a running ValueAnimator also fires
     * onAnimationEnd, which snaps the previous card to rest before reset clears the targets.
     */
    private void animateCard(View view) {
        if (cardAnimator != null) {
            if (cardAnimator.isRunning()) {
                cardAnimator.reset();
            }
        } else {
            cardAnimator = new OnlineCardAnimator();
        }
        cardAnimator.setView(view);
        cardAnimator.startAnimator();
    }

    /**
     * Types 0, 1 and 3 are bound here, and type 2 needs no binding. Any other type, or a holder of
     * the wrong class, throws IllegalArgumentException.
     */
    private void bindItemData(RecyclerView.ViewHolder holder, NearbyCardUser bean, int position) {
        // The type is read again from the list, and the instanceof test catches a holder of
        // another class. Of CardViewHolder's flags, only the third argument (position == 0) and
        // the fifth (user offline) vary here.
        if (getItemViewType(position) == 0 && holder instanceof CardViewHolder) {
            ((CardViewHolder) holder).bind(bean, callback, position == 0, false, !bean.isOnline(), true, false,
                    false, false, false);
        } else if (getItemViewType(position) == 1 && holder instanceof PermissionViewHolder) {
            ((PermissionViewHolder) holder).bindPermissionState(callback);
        } else if (getItemViewType(position) == 3 && holder instanceof PartyViewHolder) {
            bindPartyPic((PartyViewHolder) holder, bean, callback);
        } else if (getItemViewType(position) == 2 && holder instanceof GuideViewHolder) {
            // The guide card's content comes from its layout.
        } else {
            throw new IllegalArgumentException("wrong view type when bindItemData");
        }
    }

    private void bindPartyPic(PartyViewHolder holder, NearbyCardUser bean, Callback callback) {
        // Using the application context ties the request to the app's lifecycle rather than an
        // activity's.
        Glide.with(CCApplication.getInstance())
                .load(bean.getPartyPic())
                .apply(requestOptions)
                .into(holder.mPic);
    }

    public NearbyCardUser getUser(int position) {
        // Returns null past the end of the list or when no list is set.
        if (users != null && position < users.size()) {
            return users.get(position);
        }

        return null;
    }

    @Override
    public void onBindViewHolder(final ShaderViewHolder holder, int position) {
        NearbyCardUser bean = getUser(position);
        // A position with no user fails here with a message rather than deeper in binding.
        Objects.requireNonNull(bean, "bean can't be null");

        // The shader view is cast to ShaderAble, so it must implement that interface. The top card
        // is clear and every other card gets one fixed tint.
        if (holder.getShaderView() != null) {
            if (position == 0) {
                ((ShaderAble) holder.getShaderView()).setShader(Color.TRANSPARENT);
            } else {
                ((ShaderAble) holder.getShaderView()).setShader(-1647849);
            }
        } else {
            logger.error("item don't have ShaderAbleCardView");
        }

        bindItemData(holder, bean, position);

        // Only a top card whose user is online or flagged for slide-down animates. Starting a run,
        // or ending it, clears any attached holder, so the position-1 holder follows only if bound
        // after the run begins.
        if (position == 0 && (bean.isOnline() || bean.getNeedSlideDown())) {
            animateCard(holder.itemView);
        } else if (position == 1) {
            if (cardAnimator != null) {
                cardAnimator.setHolder(holder);
            }
        }
    }

    @NonNull
    @Override
    public ShaderViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        logger.debug("nearby card onCreateViewHolder");
        // Each type inflates its own layout without attaching it to the parent, as RecyclerView
        // requires.
        if (viewType == 0) {
            View view = LayoutInflater.from(parent.getContext()).inflate(2131558684, parent, false);
            return new CardViewHolder(view);
        } else if (1 == viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(2131558685, parent, false);
            return new PermissionViewHolder(view);
        } else if (2 == viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(2131558635, parent, false);
            return new GuideViewHolder(view);
        } else if (3 == viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(2131558649, parent, false);
            return new PartyViewHolder(view);
        }

        // Any type outside 0 to 3 coming from NearbyCardUser.getType() ends here.
        throw new IllegalArgumentException("wrong view type when onCreateViewHolder");
    }

    @Override
    public int getItemCount() {
        return users == null ? 0 : users.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The type comes straight from the data, so it must be one of the four values
        // onCreateViewHolder handles.
        return users.get(position).getType();
    }

    /**
     * getShaderView names the view that is tinted and animated. Callers cast it to ShaderAble, and
     * the three nested holders here return their item view.
     */
    public static abstract class ShaderViewHolder extends RecyclerView.ViewHolder {

        public ShaderViewHolder(@NonNull View itemView) {
            super(itemView);
        }

        public abstract View getShaderView();
    }

    public static class GuideViewHolder extends ShaderViewHolder {
        @BindView(2131362338)
        ImageView mPic;
        @BindView(2131363489)
        TextView mTittle;
        @BindView(2131363488)
        TextView mMsg;
        @BindView(2131363487)
        TextView mConfirm;

        public GuideViewHolder(@NonNull View itemView) {
            super(itemView);
            // Fills the @BindView fields through the matching _ViewBinding class, which throws if
            // a view is missing, so fields are usable only after this line.
            ButterKnife.bind(this, itemView);
        }

        @Override
        public View getShaderView() {
            return itemView;
        }
    }

    public static class PartyViewHolder extends ShaderViewHolder {
        @BindView(2131362382)
        ImageView mPic;

        public PartyViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public View getShaderView() {
            return itemView;
        }
    }

    public static class PermissionViewHolder extends ShaderViewHolder {
        @BindView(2131362261)
        ImageView mIvCameraState;
        @BindView(2131363284)
        TextView mEnableCamera;
        @BindView(2131363564)
        TextView mEnableMicro;
        @BindView(2131362376)
        ImageView mIvMicrophoneState;

        @BindView(2131363912)
        HorizontalViewPager mPermissionViewpager;
        @BindView(2131362346)
        ImageView mPermissionLast;
        @BindView(2131362347)
        ImageView mPermissionNext;

        /**
         * Stays null unless the holder lives in a BaseTwoPInviteActivity. The arrow handlers test
         * it before touching the pager.
         */
        private PermissionHorizonViewPagerAdapter pagerAdapter;

        /**
         * The Timer, Handler and Runnable are set together by startAutoScroll and nulled together
         * by stopAutoScroll, so all three null means auto-advance is stopped.
         */
        private Timer scrollTimer;
        private Handler handler;
        private Runnable scrollRunnable;

        public PermissionViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // With swiping off, pages change only through the arrows and the auto-advance.
            mPermissionViewpager.setEnableSwipe(false);
            Context context = itemView.getContext();
            // Outside that activity there is no pager adapter, so the arrows keep their layout
            // visibility and nothing auto-advances.
            if (context != null && context instanceof BaseTwoPInviteActivity) {
                BaseTwoPInviteActivity activity = (BaseTwoPInviteActivity) context;
                pagerAdapter = new PermissionHorizonViewPagerAdapter(activity.getSupportFragmentManager());
                mPermissionViewpager.setAdapter(pagerAdapter);
                mPermissionViewpager.setCurrentItem(0);
                mPermissionLast.setVisibility(View.GONE);
                mPermissionNext.setVisibility(View.VISIBLE);
                mPermissionViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageSelected(int position) {
                        // Maps position modulo 3 to arrow visibility: 0 hides back, 1 shows both,
                        // 2 hides next. Position 4, for example, gives 1 and shows both.
                        int realPos = position % 3;
                        switch (realPos) {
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
                            default:
                        }
                    }

                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {

                    }
                });

                // Started from the constructor, not from bind, so rebinding a recycled holder does
                // not start a second timer.
                startAutoScroll();
            }
        }

        // Advances the permission pages every 4 seconds until the last page is shown.
        private void startAutoScroll() {
            // Captured once, so a later change in the adapter's page count is not seen by the
            // runnable.
            final int pageCount = pagerAdapter.getCount();
            // The Handler uses the constructing thread's looper, so the runnable moves the pager
            // there rather than on the Timer's thread.
            handler = new Handler();
            scrollRunnable = new Runnable() {
                @Override
                public void run() {
                    if (mPermissionViewpager == null) {
                        return;
                    }
                    int currentItem = mPermissionViewpager.getCurrentItem();
                    // On the last page the runnable stops without moving. With one page it stops
                    // on the first run.
                    if (currentItem >= pageCount - 1) {
                        stopAutoScroll();
                        return;
                    }
                    // On the second-to-last page the timer is stopped first, and the last step
                    // still happens below. With 3 pages: a run at 0 moves to 1, and a run at 1
                    // stops the timer and shows 2.
                    if (currentItem == pageCount - 2) {
                        stopAutoScroll();
                    }
                    // Never wraps to 0, because the last-page case returned above.
                    mPermissionViewpager.setCurrentItem((currentItem + 1) % pageCount);
                }
            };

            final long duration = 4000;
            scrollTimer = new Timer();
            scrollTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    // Local copies, because stopAutoScroll can null the fields between the check
                    // and the post.
                    Handler currentHandler = handler;
                    Runnable currentRunnable = scrollRunnable;
                    if (currentHandler == null || currentRunnable == null) {
                        return;
                    }
                    // The Timer first fires after 4 s and then every 4 s, and each firing posts
                    // with a further 4 s delay. So the first advance comes about 8 s after
                    // construction and later ones about every 4 s.
                    currentHandler.postDelayed(currentRunnable, duration);
                }
            }, duration, duration);
        }

        /**
         * Can run repeatedly. Cancel ends future firings, removeCallbacks drops pending posts, and
         * nulling the fields makes an in-flight timer tick return early.
         */
        private void stopAutoScroll() {
            if (scrollTimer != null) {
                scrollTimer.cancel();
            }

            if (handler != null && scrollRunnable != null) {
                handler.removeCallbacks(scrollRunnable);
            }

            scrollTimer = null;
            handler = null;
            scrollRunnable = null;
        }

        public void bindPermissionState(Callback permissionCallback) {
            // Read on every bind, so a permission granted since the last bind swaps its button for
            // the state icon.
            boolean cameraGranted = PermissionUtil.hasCameraPermission();
            boolean microGranted = PermissionUtil.hasMicrophonePermission();

            if (cameraGranted) {
                mIvCameraState.setVisibility(View.VISIBLE);
                mEnableCamera.setVisibility(View.GONE);
            } else {
                mIvCameraState.setVisibility(View.GONE);
                mEnableCamera.setVisibility(View.VISIBLE);
            }

            if (microGranted) {
                mIvMicrophoneState.setVisibility(View.VISIBLE);
                mEnableMicro.setVisibility(View.GONE);
            } else {
                mIvMicrophoneState.setVisibility(View.GONE);
                mEnableMicro.setVisibility(View.VISIBLE);
            }

            // Replaced on each bind rather than added, so listeners do not stack. Both buttons
            // record the click through Tracker and then call the same callback. With a null
            // callback, a click is only recorded.
            mEnableCamera.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Tracker.onClick(v);
                    if (permissionCallback != null) {
                        permissionCallback.onPermissionRequest();
                    }
                }
            });

            mEnableMicro.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Tracker.onClick(v);
                    if (permissionCallback != null) {
                        permissionCallback.onPermissionRequest();
                    }
                }
            });
        }

        @OnClick(2131362346)
        public void onSelectLastClick() {
            if (pagerAdapter == null) {
                return;
            }
            int currentItem = mPermissionViewpager.getCurrentItem();
            // Already on the first page, so there is nothing to go back to.
            if (currentItem == 0) {
                return;
            }
            mPermissionViewpager.setCurrentItem(currentItem - 1);
        }

        @OnClick(2131362347)
        public void onSelectNextClick() {
            if (pagerAdapter == null) {
                return;
            }
            int currentItem = mPermissionViewpager.getCurrentItem();
            // On the last page the next arrow does nothing.
            if (currentItem == pagerAdapter.getCount() - 1) {
                return;
            }
            mPermissionViewpager.setCurrentItem(currentItem + 1);
        }

        @Override
        public View getShaderView() {
            return itemView;
        }
    }

    /**
     * Adds the permission prompt's request hook to the card callback, so one object serves every
     * holder type.
     */
    public interface Callback extends com.quasaza.chacha.app.widget.card.CardViewHolder.Callback {
        void onPermissionRequest();
    }

    /**
     * Wraps one reusable ValueAnimator. Targets are set between runs and cleared when a run ends
     * or is reset. Being an inner class, it keeps a reference to its adapter.
     */
    public class OnlineCardAnimator implements ValueAnimator.AnimatorUpdateListener {
        private ValueAnimator animator;
        private View animatedView;
        private ShaderViewHolder animatedHolder;

        public OnlineCardAnimator() {
            animator = ValueAnimator.ofFloat(0f, 1f);
            // Runs 250 ms with the fraction going from 0 to 1.
            animator.setDuration(250);

            animator.addUpdateListener(this);
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    // Also fires after cancel. It forces the final state so the card rests exactly
                    // at offset 0, whatever fraction the last frame reached.
                    applyProgress(1f);
                    animatedView = null;
                    animatedHolder = null;
                }

                @Override
                public void onAnimationStart(Animator animation) {
                    super.onAnimationStart(animation);
                }
            });
        }

        private void applyProgress(float fraction) {
            if (animatedView == null) {
                return;
            }

            // Slides the card down from one full height above. For height 600: fraction 0 gives
            // -600, 0.5 gives -300 and 1 gives 0. X offset and rotation are reset to 0.
            animatedView.setTranslationY((fraction - 1f) * animatedView.getHeight());
            animatedView.setTranslationX(0);
            animatedView.setRotation(0);
            if (animatedHolder != null) {
                ((ShaderAble) animatedHolder.getShaderView()).setShaderAlpha(fraction);
                View itemView = animatedHolder.itemView;
                if (itemView != null) {
                    // The attached holder's card moves from offset 0 to CARD_TRANSLATION_Y over
                    // the run.
                    itemView.setTranslationY(CardConfigConstant.CARD_TRANSLATION_Y * fraction);
                }
            }
        }

        /**
         * Cancelling a started run fires the end listener, which snaps the current view to rest
         * before the targets are cleared.
         */
        public void reset() {
            if (animator != null) {
                animator.cancel();
            }
            animatedView = null;
            animatedHolder = null;
        }

        public boolean isRunning() {
            return animator != null && animator.isStarted();
        }

        public void setView(final View view) {
            this.animatedView = view;
        }

        public void setHolder(ShaderViewHolder shaderViewHolder) {
            this.animatedHolder = shaderViewHolder;
        }

        public void startAnimator() {
            if (animator != null) {
                animator.start();
            }
        }

        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            applyProgress(animation.getAnimatedFraction());
        }

    }

    public static class InsPhotoAdapter extends BaseAdapter {
        List<MediaItem> mediaItems;
        NearbyCardUser user;
        int maxCount = CardConfigConstant.MAX_INS_PIC_COUNT;
        boolean limited;

        public void setData(List<MediaItem> mediaItems, NearbyCardUser user) {
            this.mediaItems = mediaItems;
            this.user = user;
            // user must be non-null. A user who is not online turns on the count tile.
            this.limited = !user.isOnline();
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            // Shows at most maxCount cells however many items there are.
            return mediaItems == null ? 0 : Math.min(mediaItems.size(), maxCount);
        }

        @Override
        public int getViewTypeCount() {
            // Two types, so the ListView recycles image cells and tile cells separately, which
            // keeps the convertView casts in getView valid.
            return 2;
        }

        @Override
        public int getItemViewType(int position) {
            // When limited, the last slot under the cap becomes the count tile. With a cap of N
            // and at least N items, positions 0 to N-2 are photos and N-1 is the tile. With fewer
            // than N items no tile appears.
            if (limited) {
                // 数组下标+1=>显示数量
                if (position + 1 >= maxCount) {
                    return 1;
                }
            }

            return 0;
        }

        @Override
        public Object getItem(int position) {
            return mediaItems == null ? null : mediaItems.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (getItemViewType(position) == 0) {
                // Only a fresh cell is configured: 4 dp corners, filling its grid slot,
                // centre-cropped. Recycled cells keep these settings.
                if (convertView == null) {
                    SquareCornerImageView imageView = new SquareCornerImageView(parent.getContext());
                    convertView = imageView;

                    imageView.setCornerRadius(DensityUtil.dip2px(4.0f));
                    convertView.setLayoutParams(new AbsListView.LayoutParams(
                            AbsListView.LayoutParams.MATCH_PARENT,
                            AbsListView.LayoutParams.MATCH_PARENT));
                    imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                }
                MediaItem item = (MediaItem) getItem(position);
                Uri uri;
                // thumbnailUri must be non-null. An empty thumbnail string falls back to the full
                // uri.
                if (TextUtils.isEmpty(item.thumbnailUri.toString())) {
                    uri = item.uri;
                } else {
                    uri = item.thumbnailUri;
                }

                if (uri != null) {
                    ImageUtils.getInstance().load((ImageView) convertView, uri.toString());
                }
            } else if (getItemViewType(position) == 1) {
                if (convertView == null) {
                    convertView = LayoutInflater.from(parent.getContext()).inflate(2131558652, parent, false);
                }
                if (user != null) {
                    // A count of 12 that is not exact becomes "12+" before being placed into the
                    // formatted string.
                    String countTxt = String.valueOf(user.getInsPicCount());
                    if (!user.getIsInsCountCorrect()) {
                        countTxt = countTxt + "+";
                    }
                    ((TextView) convertView.findViewById(2131363855)).setText(ResourceUtil.getString(2131952339, countTxt));
                }
            }
            return convertView;
        }
    }
}
