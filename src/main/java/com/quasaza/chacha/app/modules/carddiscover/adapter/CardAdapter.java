/*
 * Binds discovery cards into a RecyclerView and drives the top card, the one at position 0,
 * through a short lifecycle. Binding the top card fills its text and avatar and resets its Lottie
 * views. It then starts a single video download whose result goes to the PlayerListener, and
 * schedules a delayed online-status query that can turn the like button into a match animation.
 * Cards below the top only get text and images and have their player hidden. Two pieces of state
 * are shared across all holders: the card last bound at position 0 (firstCard) and one crossfade
 * AnimatorSet. Because of this, binding any card or starting a crossfade cancels the crossfade
 * that is running.
 */
package com.quasaza.chacha.app.modules.carddiscover.adapter;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.quasaza.chacha.R;
import com.quasaza.chacha.app.callback.BaseGetObjectCallback;
import com.quasaza.chacha.app.data.AppConfigInformation;
import com.quasaza.chacha.app.helper.AppInformationHelper;
import com.quasaza.chacha.app.helper.TxOnlineStatusHelper;
import com.quasaza.chacha.app.modules.backpack.CallCouponHelper;
import com.quasaza.chacha.app.modules.carddiscover.data.CardListResponse;
import com.quasaza.chacha.app.modules.carddiscover.download.DownloadListner;
import com.quasaza.chacha.app.modules.carddiscover.download.DownloadManager;
import com.quasaza.chacha.app.modules.carddiscover.util.ImagePreloadUtil;
import com.quasaza.chacha.app.modules.carddiscover.view.video.MediaHelper;
import com.quasaza.chacha.app.modules.carddiscover.view.video.player.CustomPlayerView;
import com.quasaza.chacha.app.util.NetworkUtil;
import com.quasaza.chacha.app.util.RandomUtil;
import com.quasaza.chacha.app.util.ResourceUtil;
import com.quasaza.chacha.app.util.online.IOnlineStatusHelper;
import com.quasaza.chacha.app.util.online.OnLineStatus;
import com.quasaza.chacha.app.widget.ShimmerFrameLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Adapter over a mutable card list whose views are always MyViewHolder instances. Only position 0
 * gets the download, player setup, like buttons and online check.
 */
public class CardAdapter extends RecyclerView.Adapter {

    /**
     * Used only for debug traces of bind, focus and download events.
     */
    private static final Logger logger = LoggerFactory.getLogger(CardAdapter.class);
    /**
     * Duration in milliseconds shared by the crossfade and the like-hint fade-in.
     */
    private final int animDuration = 300;
    /**
     * Used for resources, the files directory as the download target, network checks and posting
     * download results back to the UI thread.
     */
    private Activity activity;
    /**
     * Glide requests are tied to this fragment's lifecycle.
     */
    private Fragment fragment;
    private List<CardListResponse.CardData> cards = new ArrayList<>();
    /**
     * Card most recently bound at position 0. Rebinding position 0 with the same object returns
     * early. The delayed online check is dropped once this changes to another card.
     */
    private CardListResponse.CardData firstCard;
    /**
     * Last card reported through onCurrentCardChanged. Kept so that rebinding an unchanged top
     * card does not report it again.
     */
    private CardListResponse.CardData currentCard;
    private PlayerListener playerListener;
    /**
     * Single crossfade set shared by every holder. Only one crossfade can run at a time, and
     * resetLottieView clears it.
     */
    private AnimatorSet animatorSet;
    /**
     * Waiting duration handed to DownloadManager.addTask. It stays 10 unless the app config gives
     * a non-zero value.
     */
    private int waitingDuration = 10;
    /**
     * Created lazily on the first call and reused afterwards, so its target is the view passed on
     * that first call.
     */
    private ValueAnimator fadeAnimator;
    /**
     * Wall-clock milliseconds of the last top-card bind, taken just before the network check.
     */
    private long lastBindTime;
    /**
     * Applied to the player with setLooping each time the top card binds with a network present.
     */
    private boolean loopEnabled;

    /**
     * Callbacks through which the hosting screen plays video and reacts to likes. canPlayVideo
     * gates the online query, and onDownloadError receives the holder whose download failed or
     * timed out.
     */
    public interface PlayerListener {
        void onDownloadError(MyViewHolder holder);
        void onVideoReady(CardListResponse.CardData cardData, CustomPlayerView playerView, String path);
        void onPlayerFocusChanged(CustomPlayerView playerView, boolean hasFocus);
        void onMatched(CardListResponse.CardData cardData);
        void onCurrentCardChanged(CardListResponse.CardData cardData);
        boolean canPlayVideo();
        void onMatchShown(CardListResponse.CardData cardData);
    }

    /**
     * Fetches the app config when the adapter is built. If that fetch errors, or the config
     * returns zero, waitingDuration stays at its default of 10.
     */
    public CardAdapter(Activity activity, Fragment fragment) {
        this.activity = activity;
        this.fragment = fragment;

        AppInformationHelper.getInstance().getAppConfigInformation(new BaseGetObjectCallback.SimpleCallback<AppConfigInformation>() {
            @Override
            public void onFetched(AppConfigInformation configInformation) {
                if (configInformation != null && configInformation.getMomento_download_waiting_duration() != 0) {
                    waitingDuration = configInformation.getMomento_download_waiting_duration();
                }
            }

            @Override
            public void onError(String error) {
            }
        });
    }

    /**
     * Crossfade on a new AnimatorSet kept in the shared field: one view shrinks and fades out while
     * the other grows in, and a new call cancels the running one. If either view is null, nothing
     * happens and the listener is not called.
     */
    private void crossfadeLottie(final LottieAnimationView animViewHide, final LottieAnimationView animViewShow, final AnimListener listener) {
        if (animViewHide == null || animViewShow == null) {
            return;
        }
        // On Android, cancelling an AnimatorSet still delivers onAnimationEnd to its listeners. So
        // the earlier crossfade jumps to its end state, shows its target view and calls its
        // listener before this new set starts.
        if (animatorSet != null) {
            animatorSet.cancel();
        }
        animatorSet = new AnimatorSet();

        // The hide view goes from full size and opacity to zero on all three properties, in step
        // with the show view below.
        ObjectAnimator scaleX = ObjectAnimator.ofPropertyValuesHolder(animViewHide,
                PropertyValuesHolder.ofFloat("scaleX", 1F, 0f),
                PropertyValuesHolder.ofFloat("scaleY", 1f, 0f),
                PropertyValuesHolder.ofFloat("alpha", 1f, 0f))
                .setDuration(animDuration);

        ObjectAnimator alpha = ObjectAnimator.ofPropertyValuesHolder(animViewShow,
                PropertyValuesHolder.ofFloat("scaleX", 0f, 1F),
                PropertyValuesHolder.ofFloat("scaleY", 0f, 1F),
                PropertyValuesHolder.ofFloat("alpha", 0f, 1f))
                .setDuration(animDuration);
        // Both animators run together, so the swap takes one animDuration.
        animatorSet.play(scaleX).with(alpha);
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Restores scale and alpha on both views once they are GONE or visible. A view
                // hidden here can be shown again later at full size, without being stuck at zero
                // from this animation.
                if (animViewHide != null && animViewShow != null) {
                    animViewHide.setVisibility(View.GONE);
                    animViewHide.setScaleX(1F);
                    animViewHide.setScaleY(1f);
                    animViewHide.setAlpha(1f);
                    animViewShow.setScaleX(1F);
                    animViewShow.setScaleY(1F);
                    animViewShow.setAlpha(1f);

                    animViewShow.setVisibility(View.VISIBLE);
                    // The show view's Lottie animation starts only after the crossfade ends, so it
                    // plays at full size.
                    animViewShow.playAnimation();

                    if (listener != null)
                        listener.onFinished();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animatorSet.start();
    }

    /**
     * Calls playerListener without a null check, so setPlayerListener must be called before a top
     * card is bound. The listener is told only when the card object differs from the last one.
     */
    private void setCurrentCard(CardListResponse.CardData card) {
        if (card != currentCard) {
            playerListener.onCurrentCardChanged(card);
        }
        currentCard = card;
    }

    /**
     * On later calls the target argument is ignored, and only the duration is set again on the
     * existing animator.
     */
    private ValueAnimator getFadeInAnimator(View target) {
        if (fadeAnimator == null) {
            fadeAnimator = ObjectAnimator.ofFloat(target, "alpha", 0f, 1f);
        }
        fadeAnimator.setDuration(animDuration);
        return fadeAnimator;
    }

    /**
     * Runs after a random delay from bindCard. It does nothing if another card has become the top
     * card since then, or if the listener says video cannot play. Either notify variant ends in
     * handleOnlineStatus.
     */
    private void checkOnlineStatus(CardListResponse.CardData cardData, MyViewHolder viewHolder) {
        if (firstCard != cardData) return;
        if (playerListener.canPlayVideo()) {
            TxOnlineStatusHelper.getInstance().queryOnlineStatus(cardData.getMbxUid(), new IOnlineStatusHelper.OnlineListener() {
                @Override
                public void onNotifyOnlineChange(String mbxId, OnLineStatus onLineStatus) {
                    handleOnlineStatus(onLineStatus, cardData, viewHolder);
                }

                @Override
                public void onNotifyOnlineChange(Map<String, OnLineStatus> onLineStatusMap) {
                    // The batch variant only acts when the map holds an entry for this card's id.
                    // Other ids and an empty or null map are ignored.
                    if (onLineStatusMap == null || onLineStatusMap.isEmpty()) {return;}
                    if (onLineStatusMap.containsKey(cardData.getMbxUid())) {
                        OnLineStatus onLineStatus = onLineStatusMap.get(cardData.getMbxUid());
                        handleOnlineStatus(onLineStatus, cardData, viewHolder);
                    }
                }
            });
        }
    }

    private void notifyFocusChanged(MyViewHolder viewHolder, boolean hasFocus) {
        logger.debug("hasFocus = " + hasFocus);
        if (playerListener != null) {
            playerListener.onPlayerFocusChanged(viewHolder.playerView, hasFocus);
        }
    }

    /**
     * Acts only on an online status, never on null or offline. It first calls setPcLikeMe, which
     * the click handlers later read through isPcLikeMe. If the user has already liked the card,
     * the pass view crossfades to the match animation and onMatchShown fires when it ends.
     * Otherwise the like button crossfades into the like animation and the hint text changes.
     */
    final void handleOnlineStatus(OnLineStatus onLineStatus, CardListResponse.CardData cardData, MyViewHolder viewHolder) {
        if (onLineStatus == null || !onLineStatus.getOnline())  return;

        cardData.setPcLikeMe();

        if (cardData.isCardLike()) {
            viewHolder.likeButtonView.setVisibility(View.GONE);
            crossfadeLottie(viewHolder.passAnimView, viewHolder.matchAnimView, new AnimListener() {
                @Override
                public void onFinished() {
                    if (playerListener != null)
                        playerListener.onMatchShown(cardData);
                }
            });
        } else {
            crossfadeLottie(viewHolder.likeButtonView, viewHolder.likeAnimView, null);
            viewHolder.likeHintText.setText(R.string.card_like_him_hint);
        }
    }

    /**
     * Removes the listeners before cancelling. Cancel would otherwise deliver onAnimationEnd and
     * make the old crossfade show its view and call its listener. Since the set is shared, every
     * call stops any crossfade on any holder, even when animView is null.
     */
    private void resetLottieView(LottieAnimationView animView) {
        if (animatorSet != null) {
            animatorSet.removeAllListeners();
            animatorSet.cancel();
            animatorSet = null;
        }
        if (animView == null) return;
        animView.setVisibility(View.GONE);
        animView.cancelAnimation();
        animView.setProgress(0F);
        animView.setScaleX(1F);
        animView.setScaleY(1F);
        animView.setAlpha(1f);
    }

    /**
     * Whether the top card's video starts over when it ends. Read when the top card is bound.
     */
    public void setLoopEnabled(boolean loopEnabled) {
        this.loopEnabled = loopEnabled;
    }

    public void setPlayerListener(PlayerListener playerListener) {
        this.playerListener = playerListener;
    }

    /**
     * Appends after the current end and notifies the range starting at the old size. For example,
     * 3 existing cards plus 2 new ones notify positions 3 and 4.
     */
    public void addData(List<CardListResponse.CardData> cardDataList) {
        int count = cards.size();
        cards.addAll(cardDataList);
        notifyItemRangeChanged(count, cardDataList.size());
    }

    @Override
    public int getItemCount() {
        return cards.size();
    }

    /**
     * Returns the live backing list, so changes made by callers affect the adapter directly
     * without a notify.
     */
    public List<CardListResponse.CardData> getCards() {
        return cards;
    }

    public long getLastBindTime() {
        return lastBindTime;
    }

    /**
     * Returns null when position is at or past the end of the list.
     */
    public CardListResponse.CardData getCard(int position) {
        if (cards != null && cards.size() > position) {
            return cards.get(position);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindCard((MyViewHolder)holder, position);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List payloads) {
        bindWithPayloads((MyViewHolder)holder, position, payloads);
    }

    /**
     * Delegates to RecyclerView.Adapter's payload overload, which calls the two-argument
     * onBindViewHolder. Payloads therefore lead to a full bindCard.
     */
    public void bindWithPayloads(@NonNull final MyViewHolder viewHolder, int position, @NonNull List<Object> payloads) {
        super.onBindViewHolder(viewHolder, position, payloads);
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.card_list_item, viewGroup, false);
        return new MyViewHolder(view);
    }

    /**
     * Returns null on an empty list. It issues no notify call itself, and the cast to T is
     * unchecked, so the caller picks the type.
     */
    public <T> T removeCard(int position) {
        if (cards.size() == 0) {
            return null;
        }
        return (T)cards.remove(position);
    }

    /**
     * Replaces the whole list and refreshes every item. firstCard is not cleared, so a top card
     * that is the same object as before is not rebound.
     */
    public void setCards(List<CardListResponse.CardData> cardDataList) {
        if (cards.size() > 0) {
            cards.clear();
        }
        cards.addAll(cardDataList);
        notifyDataSetChanged();
    }

    /**
     * Updates every card, but notifies only the first two positions with the flag as payload. For
     * example, 5 cards notify positions 0 and 1, and 1 card notifies position 0 alone.
     */
    public void setAllFirstFreeCall(boolean firstFreeCall) {
        if (cards != null && cards.size() > 0) {
            for (int i = 0; i < cards.size(); i++) {
                cards.get(i).setFirstFreeCall(firstFreeCall);
            }

            notifyItemRangeChanged(0, Math.min(cards.size(), 2), firstFreeCall);
        }
    }

    /**
     * A null entry is skipped. Rebinding position 0 with the card already recorded as firstCard
     * returns early, which keeps its running download, animations and player state intact.
     */
    public void bindCard(@NonNull final MyViewHolder holder, final int position) {
        if (cards.get(position) == null) {
            return;
        }
        final CardListResponse.CardData cardData = cards.get(position);

        if (position == 0 && firstCard == cardData) return;

        logger.debug("onBindViewHolder   " + position + "   " + cardData.getFirst_name());
        // The avatar is the full-size first picture. The card-background colour is the placeholder
        // while it loads.
        if (cardData.getPicture_list() != null && cardData.getPicture_list().size() > 0) {
            String avatarUrl = cardData.getPicture_list().get(0).getFullsize();
            RequestOptions requestOptions = new RequestOptions().placeholder(R.color.card_background).centerCrop();
            Glide.with(fragment).load(avatarUrl).apply(requestOptions).into(holder.avatarView);
        }
        ImagePreloadUtil.preloadImage(cardData.getIcon_mini(), fragment);

        holder.nameText.setText(cardData.getFirst_name() + ", " + cardData.getAge());
        if (!TextUtils.isEmpty(cardData.getNation())) {
            holder.nationText.setText(cardData.getNation());
            holder.hintBackgroundView.setVisibility(View.VISIBLE);
        } else {
            holder.nationText.setText("");
            holder.hintBackgroundView.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(cardData.getIntroduction())) {
            holder.introText.setText(cardData.getIntroduction());
        } else {
            holder.introText.setText("");
        }
        // With a coupon, the base fee is shown struck through in white next to the discounted fee.
        // Without one, the strike flag is cleared again, since the view may be recycled, and a
        // zero fee shows as empty text.
        if (CallCouponHelper.getInstance().hasCoupon()) {
            holder.feeText.setText(ResourceUtil.getFormattedString(R.string.coins_amount, cardData.getPrivate_call_fee()));
            holder.feeText.setTextColor(ResourceUtil.getColor(R.color.white));
            holder.feeText.setPaintFlags(holder.feeText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            holder.couponView.setVisibility(View.VISIBLE);
            holder.discountFeeText.setText(ResourceUtil.getFormattedString(R.string.coins_amount, CallCouponHelper.getInstance().applyDiscount(cardData.getPrivate_call_fee())));
        } else {
            holder.feeText.setTextColor(ResourceUtil.getColor(R.color.grey_c2c2c2));
            holder.feeText.setPaintFlags(holder.feeText.getPaintFlags() & (~Paint.STRIKE_THRU_TEXT_FLAG));
            holder.couponView.setVisibility(View.GONE);
            if (cardData.getPrivate_call_fee() != 0) {
                holder.feeText.setText(ResourceUtil.getFormattedString(R.string.coins_amount, cardData.getPrivate_call_fee()));
            } else {
                holder.feeText.setText("");
            }
        }

        holder.likeHintText.setText("");
        holder.likeHintText.setVisibility(View.VISIBLE);
        holder.likeHintText.setShadowLayer(28, 0, 1, ResourceUtil.getColor(R.color.black_20));

        // Each reset also cancels the shared crossfade, so binding any card stops a crossfade that
        // is running on the top card.
        resetLottieView(holder.matchAnimView);
        resetLottieView(holder.passAnimView);
        resetLottieView(holder.likeAnimView);
        resetLottieView(holder.likeButtonView);

        // The hint starts hidden and transparent. It only becomes visible when the fade-in below
        // ends.
        holder.likeHintView.setVisibility(View.GONE);
        holder.likeHintView.setAlpha(0f);
        holder.likeButtonView.setAlpha(1f);
        holder.likeButtonView.setScaleX(1F);
        holder.likeButtonView.setScaleY(1F);

        if (position == 0) {
            firstCard = cardData;
            if (cardData.hasShowLike()) {
                // The shared animator is stripped of old listeners and cancelled first, so an end
                // callback left from an earlier bind cannot fire for this holder.
                ValueAnimator va = getFadeInAnimator(holder.likeHintView);
                va.removeAllListeners();
                va.cancel();
                va.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // The listener removes itself, so it runs once per start.
                        if (animation != null) {
                            animation.removeAllListeners();
                        }
                        if (holder.likeHintView.getVisibility() != View.VISIBLE) {
                            holder.likeHintView.setVisibility(View.VISIBLE);
                            holder.likeHintView.setAlpha(1f);

                            holder.likeButtonView.playAnimation();
                            holder.likeButtonView.setVisibility(View.VISIBLE);
                            holder.likeButtonView.setAlpha(1f);
                        }
                    }
                });
                va.start();

                // The delay is a random step count times 100 ms plus 300 ms. For example, a draw
                // of 20 gives 2300 ms before the online query.
                int delay = RandomUtil.nextIntInRange(10, 30) * 100 + 300;
                holder.likeAnimView.postDelayed(() -> checkOnlineStatus(cardData, holder), delay);
            }

            // Tapping the like animation marks the card liked once. Only if the other side already
            // likes it (set by handleOnlineStatus) does the button hide, the match animation play
            // and onMatched fire after the crossfade.
            holder.likeAnimView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (cardData.isCardLike()) return;
                    cardData.setCardLike(true);
                    if (cardData.isPcLikeMe()) {
                        holder.likeButtonView.setVisibility(View.GONE);
                        crossfadeLottie(holder.likeAnimView, holder.matchAnimView, new AnimListener() {
                            @Override
                            public void onFinished() {
                                if (playerListener != null)
                                    playerListener.onMatched(cardData);
                            }
                        });
                    }
                }
            });

            // Tapping the like button marks the card liked once. With a mutual like, the match
            // animation plays and onMatched fires when it ends. Otherwise the hint text changes,
            // the pass animation plays and onMatched fires immediately.
            holder.likeButtonView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (cardData.isCardLike()) return;
                    cardData.setCardLike(true);
                    if (cardData.isPcLikeMe()) {
                        crossfadeLottie(holder.likeButtonView, holder.matchAnimView, new AnimListener() {
                            @Override
                            public void onFinished() {
                                if (playerListener != null)
                                    playerListener.onMatched(cardData);
                            }
                        });
                    } else {
                        holder.likeHintText.setText(R.string.card_like_you_hint);
                        crossfadeLottie(holder.likeButtonView, holder.passAnimView, null);

                        if (playerListener != null)
                            playerListener.onMatched(cardData);
                    }
                }
            });

            setCurrentCard(cardData);

            // Recorded even when there is no network.
            lastBindTime = System.currentTimeMillis();
            int networkType = NetworkUtil.getNetworkType(activity);
            // A network type of -1 is treated as offline. The no-connection state is shown, the
            // shimmer stops, and no download or player setup happens.
            if (networkType == -1) {
                holder.loadingIcon.setVisibility(View.GONE);
                holder.noNetworkIcon.setVisibility(View.VISIBLE);
                holder.loadingText.setText(activity.getResources().getString(R.string.no_connection));
                holder.shimmerLayout.stopShimmer();
            } else {
                holder.loadingIcon.setVisibility(View.VISIBLE);
                holder.noNetworkIcon.setVisibility(View.INVISIBLE);
                holder.loadingText.setText(activity.getResources().getString(R.string.fetching_data));
                holder.shimmerLayout.setAngle(ShimmerFrameLayout.MaskAngle.CW_0);
                holder.shimmerLayout.setMaskShape(ShimmerFrameLayout.MaskShape.LINEAR);
                holder.shimmerLayout.startShimmer();
                logger.debug(cardData.getFirst_name() + "   " + position);

                DownloadManager dm = DownloadManager.getInstance();
                // Earlier downloads are cancelled first, so only the current top card's video
                // downloads. Every top card writes to the same card_video.mp4 name in the app
                // files directory.
                dm.cancelAll();
                dm.addTask(cardData.getVideo_url(), activity.getFilesDir().toString(),
                        "card_video.mp4", waitingDuration, new DownloadListner() {

                    private void handleFailed(MyViewHolder holder) {
                        if (playerListener != null)
                            playerListener.onDownloadError(holder);
                    }

                    private void handleTimeout(MyViewHolder holder) {
                        if (playerListener != null)
                            playerListener.onDownloadError(holder);
                    }

                    @Override
                    public void onSuccess(final String path) {
                        logger.debug("onFinished   " + path);
                        cardData.setFilePath(path);
                        activity.runOnUiThread(new Runnable() {
                            public void run() {
                                if (!MediaHelper.getInstance().isPlaying()) {
                                    if (playerListener != null)
                                        playerListener.onVideoReady(cardData, holder.playerView, path);
                                }
                            }
                        });
                    }

                    @Override
                    public void onFailed(String url) {
                        logger.debug("onDownloadFailed  " + url);
                        activity.runOnUiThread(() -> handleFailed(holder));
                    }

                    @Override
                    public void onTimeout(String url) {
                        logger.debug("onDownloadTimeOut");
                        activity.runOnUiThread(() -> handleTimeout(holder));
                    }
                });
                dm.startTasks(cardData.getVideo_url());

                // Focus changes from the player are passed on to the listener through
                // notifyFocusChanged.
                holder.playerView.setPlayerFocusChanged((focused) -> notifyFocusChanged(holder, focused));
                holder.playerView.setResizeMode(4);
                holder.playerView.setLimitToVideoSize(true);
                holder.playerView.setLooping(loopEnabled);
                holder.playerView.setMute(false);
                // The video area is sized from the 140dp and 160dp dimensions, converted to pixels
                // and truncated to int.
                holder.playerView.setVideoSize((int)(activity.getResources().getDimension(R.dimen._140dp)),
                        (int)(activity.getResources().getDimension(R.dimen._160dp)));
            }
        } else {
            // Cards below the top never show a player.
            holder.playerView.setVisibility(View.GONE);
        }
    }

    /**
     * Inner, not static, because the swipe handlers read colours through the adapter's activity.
     * Fields are looked up once when the holder is built.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public ImageView avatarView;
        public ImageView rightMaskView;
        public ImageView leftMaskView;
        public RelativeLayout containerLayout;
        public CustomPlayerView playerView;
        public TextView nameText;
        public TextView nationText;
        public TextView feeText;
        public TextView discountFeeText;
        public View couponView;
        public TextView introText;
        public ImageView noNetworkIcon;
        public ImageView loadingIcon;
        ShimmerFrameLayout shimmerLayout;
        TextView loadingText;
        LottieAnimationView matchAnimView;
        LottieAnimationView likeAnimView;
        LottieAnimationView passAnimView;
        LottieAnimationView likeButtonView;

        TextView likeHintText;
        View likeHintView;
        View hintBackgroundView;

        MyViewHolder(View view) {
            super(view);
            avatarView = view.findViewById(R.id.iv_card_avatar);
            rightMaskView = view.findViewById(R.id.iv_mask_right);
            leftMaskView = view.findViewById(R.id.iv_mask_left);
            containerLayout = view.findViewById(R.id.ll_container);
            playerView = view.findViewById(R.id.ac_player_view);
            nameText = view.findViewById(R.id.tv_name);
            nationText = view.findViewById(R.id.tv_nation);
            feeText = view.findViewById(R.id.tv_fee);
            discountFeeText = view.findViewById(R.id.tv_discount_fee);
            couponView = view.findViewById(R.id.ll_discount_coupon);
            introText = view.findViewById(R.id.tv_intro);
            noNetworkIcon = view.findViewById(R.id.iv_no_network);
            loadingIcon = view.findViewById(R.id.iv_loading);
            shimmerLayout = view.findViewById(R.id.shimmer_layout);
            loadingText = view.findViewById(R.id.tv_loading);

            matchAnimView = view.findViewById(R.id.lv_match_anim);
            likeAnimView = view.findViewById(R.id.lv_like_anim);
            passAnimView = view.findViewById(R.id.lv_pass_anim);
            likeButtonView = view.findViewById(R.id.lv_like_button);

            likeHintText = view.findViewById(R.id.tv_like_hint);
            likeHintView = view.findViewById(R.id.v_like_hint);
            hintBackgroundView = view.findViewById(R.id.v_hint_background);
        }

        /**
         * Resets the swipe visuals to their neutral state, then pauses the player and hides it.
         */
        public void onSwipeFinished() {
            itemView.setAlpha(1f);
            leftMaskView.setAlpha(0f);
            rightMaskView.setAlpha(0f);
            containerLayout.setBackgroundColor(activity.getResources().getColor(R.color.transparent));
            playerView.pausePlayback();
            playerView.setVisibility(View.GONE);
        }

        /**
         * The position argument is compared against ItemTouchHelper.LEFT and RIGHT. For example,
         * xProgress of -0.1 on a left swipe sets the mask alpha to 0.6 and the container alpha to
         * 0.1 over a red background. Any other value clears the background and both masks.
         */
        public void updateSwipeState(int position, float xProgress) {
            if (position == ItemTouchHelper.LEFT) {
                leftMaskView.setAlpha(Math.abs(xProgress) * 6);
                containerLayout.setAlpha(Math.abs(xProgress));
                containerLayout.setBackgroundColor(activity.getResources().getColor(R.color.dazzling_red));
            } else if (position == ItemTouchHelper.RIGHT) {
                rightMaskView.setAlpha(Math.abs(xProgress) * 6);
                containerLayout.setAlpha(Math.abs(xProgress));
                containerLayout.setBackgroundColor(activity.getResources().getColor(R.color.turquoise));
            } else {
                containerLayout.setBackgroundColor(activity.getResources().getColor(R.color.transparent));
                leftMaskView.setAlpha(0);
                rightMaskView.setAlpha(0);
            }
        }

        /**
         * Returns false when the layout had no player view.
         */
        public boolean isPlaying() {
            if (playerView != null) {
                return playerView.isPlayingState();
            }
            return false;
        }

        public void play() {
            if (playerView != null) {
                playerView.startPlayback();
            }
        }

        public void release() {
            if (playerView != null) {
                playerView.stopPlayback();
            }
        }

        public void pause() {
            if (playerView != null) {
                playerView.pausePlayback();
            }
        }
    }

    /**
     * Called once a crossfade ends, after both views are restored and the shown view has started
     * playing.
     */
    private interface AnimListener {
        void onFinished();
    }
}
