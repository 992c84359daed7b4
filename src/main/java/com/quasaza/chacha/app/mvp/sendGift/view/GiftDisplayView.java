/*
 * Plays a full-width gift effect through one of three players: an MP4 in VideoGiftView, a Lottie
 * animation or an SVGA animation. showGift is the only public entry; it hides the container and
 * the Lottie and SVGA children, then routes by the gift's fields, and each player path makes the
 * container visible again once playback starts. Each player child is built lazily on first use,
 * added to this FrameLayout and reused afterward. The Lottie and SVGA end callbacks hide the
 * container when playback finishes. The view also observes the lifecycle owner passed with the
 * first video gift and pauses the video on destroy.
 */
package com.quasaza.chacha.app.mvp.sendGift.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.airbnb.lottie.LottieAnimationView;
import com.quasaza.chacha.R;
import com.quasaza.chacha.app.mvp.sendGift.data.Gift;
import com.quasaza.chacha.app.mvp.sendGift.GiftDataHelper;
import com.quasaza.chacha.app.util.LottieUtil;
import com.quasaza.chacha.app.util.WindowUtil;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.opensource.svgaplayer.utils.SVGARect;
import com.ss.ugc.android.alpha_player.IMonitor;
import com.ss.ugc.android.alpha_player.IPlayerAction;
import com.ss.ugc.android.alpha_player.model.ScaleType;

import java.net.MalformedURLException;
import java.net.URL;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class GiftDisplayView extends FrameLayout implements LifecycleEventObserver {
    /**
     * Built once by the first playSvga call and reused for every later decode; on success it shows
     * and starts the parsed animation, and on error it hides the container.
     */
    SVGAParser.ParseCompletion svgaParseCallback;
    AnimatorListenerAdapter lottieEndListener;
    /**
     * Stays null until a video gift arrives with a non-null lifecycle owner; after that the same
     * player is reused and later owners are ignored.
     */
    VideoGiftView videoView = null;
    /**
     * Created by getLottieAnimationView for the first Lottie gift; null until then, which
     * hideAllViews checks.
     */
    LottieAnimationView lottieView;
    private final Logger logger = LoggerFactory.getLogger(GiftDisplayView.class);
    /**
     * Created by getSVGAImageView; hideAllViews stops its animation with the clear flag set.
     */
    SVGAImageView svgaView;

    public GiftDisplayView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    // Scales the view height to the animation's aspect ratio.
    private void resizeSvgaView(SVGAVideoEntity item, SVGAImageView svgaView) {
        // Nothing is resized when either argument is null or the size is zero or negative, which
        // also keeps the ratio from dividing by zero. The height follows the screen width, not
        // this view's width: a 750 by 1334 animation on a 1080-pixel-wide screen gives a ratio of
        // about 0.562, and 1080 divided by that ratio truncates to 1920.
        if (item != null && svgaView != null) {
            SVGARect rect = item.getVideoSize();
            double itemWidth = rect.getWidth();
            double itemHeight = rect.getHeight();
            if (itemWidth > 0 && itemHeight > 0) {
                int width = WindowUtil.getScreenWidth();
                double itemRatio = itemWidth / itemHeight;
                int newHeight = (int) (width / itemRatio);
                svgaView.getLayoutParams().height = newHeight;
                svgaView.requestLayout();
            }
        }
    }

    /**
     * Runs before every new gift; the video child is left as it is.
     */
    private void hideAllViews() {
        setVisibility(GONE);
        if (lottieView != null) {
            lottieView.setVisibility(GONE);
        }
        if (svgaView != null) {
            svgaView.setVisibility(GONE);
            svgaView.stopAnimation(true);
        }
    }

    private void playLottie(String lottieUrl) {
        LottieAnimationView animationView = getLottieAnimationView();
        // Made once; it captures this view's single Lottie child, which getLottieAnimationView
        // returns every time once created.
        if (lottieEndListener == null) {
            lottieEndListener = new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    setVisibility(GONE);
                    animationView.setVisibility(GONE);
                }
            };
        }
        // Removing before adding keeps a single registration of the shared listener however many
        // gifts play; without it each call would stack another copy.
        animationView.removeAnimatorListener(lottieEndListener);
        setVisibility(VISIBLE);
        animationView.setVisibility(VISIBLE);
        LottieUtil.playAnimation(animationView, lottieUrl);
        animationView.addAnimatorListener(lottieEndListener);
    }

    private void playVideo(String videoUrl, LifecycleOwner lifecycleOwner) {
        // The first video gift builds the player; without a lifecycle owner nothing is created and
        // the gift is dropped, and a later call that has an owner will build it.
        if (videoView == null) {
            if (lifecycleOwner == null) {
                return;
            }
            // Registered once, together with the player, so onStateChanged can pause it on
            // destroy.
            lifecycleOwner.getLifecycle().addObserver(this);
            videoView = new VideoGiftView(getContext());
            // -1 is MATCH_PARENT for both sides, anchored to the bottom like the SVGA child.
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-1, -1);
            layoutParams.gravity = Gravity.BOTTOM;
            addView(videoView, layoutParams);
            // The player and monitor callbacks only log, so the end of a video does not change
            // visibility here.
            IPlayerAction iAction = new IPlayerAction() {
                @Override
                public void endAction() {
                    logger.info("endAction");
                }

                @Override
                public void onVideoSizeChanged(int videoWidth, int videoHeight, @NonNull ScaleType scaleType) {
                    logger.info("onVideoSizeChanged:" + scaleType);
                }

                @Override
                public void startAction() {
                    logger.info("startAction");
                }
            };
            IMonitor monitor = new IMonitor() {
                @Override
                public void monitor(boolean result, @NonNull String playType, int what, int extra, @NonNull String errorInfo) {
                    logger.info("monitor:" + result + "  S:" + playType + "  s1:" + errorInfo);
                }

            };
            // The player is initialized with the owner and callbacks and started before the first
            // URL is handed to it; later calls go straight to playMp4Url.
            videoView.initPlayer(getContext(), lifecycleOwner, iAction, monitor);
            videoView.playVideo();
        }

        // A null URL stops here, after the player has been created if this was the first call.
        if (videoUrl == null) {
            return;
        }
        videoView.playMp4Url(videoUrl);
        setVisibility(VISIBLE);
    }

    /**
     * Lazily creates the Lottie child at full size (-1 by -1 is MATCH_PARENT), cropping the
     * animation to fill the view.
     */
    private LottieAnimationView getLottieAnimationView() {
        if (lottieView == null) {
            lottieView = new LottieAnimationView(getContext());
            lottieView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            this.addView(lottieView, -1, -1);
        }
        return lottieView;
    }

    /**
     * Lazily creates the SVGA child: full size, bottom-anchored, stretched to fit and given a
     * background color; resizeSvgaView later sets its height.
     */
    private SVGAImageView getSVGAImageView() {
        if (svgaView == null) {
            svgaView = new SVGAImageView(getContext());
            svgaView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_gift_effect_background));
            // With a single loop, onFinished fires after one pass and hides the container.
            svgaView.setLoops(1);
            svgaView.setScaleType(ImageView.ScaleType.FIT_XY);
            svgaView.setCallback(new SVGACallback() {
                @Override
                public void onRepeat() {

                }

                @Override
                public void onFinished() {
                    GiftDisplayView.this.setVisibility(GONE);
                    svgaView.setVisibility(GONE);
                }

                @Override
                public void onStep(int frame, double percentage) {

                }
            });
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-1, -1);
            layoutParams.gravity = Gravity.BOTTOM;
            addView(svgaView, layoutParams);
        }
        return svgaView;
    }

    private void playSvga(String aUrl) {
        SVGAImageView svgaImage = getSVGAImageView();
        // Decoding is asynchronous through the shared parser; the view shows only once onComplete
        // arrives, so a slow or failed download leaves it hidden by hideAllViews.
        if (svgaParseCallback == null) {
            svgaParseCallback = new SVGAParser.ParseCompletion() {
                @Override
                public void onComplete(SVGAVideoEntity videoItem) {
                    GiftDisplayView.this.setVisibility(VISIBLE);
                    svgaImage.setVisibility(VISIBLE);
                    // Clears any animation still running from an earlier gift before the new item
                    // is set.
                    svgaImage.stopAnimation(true);
                    resizeSvgaView(videoItem, svgaImage);
                    svgaImage.requestLayout();
                    svgaImage.setVideoItem(videoItem);
                    svgaImage.startAnimation();
                }

                @Override
                public void onError() {
                    GiftDisplayView.this.setVisibility(GONE);
                    svgaImage.setVisibility(GONE);
                }
            };
        }

        try {
            SVGAParser.Companion.shareParser().decodeFromURL(new URL(aUrl), svgaParseCallback);
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
    }

    public void showGift(Gift gift, LifecycleOwner lifecycleOwner) {
        // A gift with an empty Lottie field is ignored even when it has an MP4 URL.
        if (gift == null || TextUtils.isEmpty(gift.getLottie())) {
            return;
        }
        hideAllViews();

        String lottieUrl = gift.getLottie();
        String videoUrl = gift.getMp4();
        logger.debug(videoUrl);
        // Video wins when an MP4 URL exists and GiftDataHelper reports isNew; otherwise the Lottie
        // field's suffix picks the player, so a URL ending in json plays as Lottie and one ending
        // in svga as SVGA. Any other suffix plays nothing and leaves the view hidden.
        if (!TextUtils.isEmpty(videoUrl) && GiftDataHelper.getInstance().isNew()) {
            playVideo(videoUrl, lifecycleOwner);
        } else if (lottieUrl.endsWith("json")) {
            playLottie(lottieUrl);
        } else if (lottieUrl.endsWith("svga")) {
            playSvga(lottieUrl);
        }
    }

    @Override
    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
        // Only ON_DESTROY acts, pausing the video; any exception is sent to Crashlytics instead of
        // escaping the lifecycle callback.
        try {
            logger.debug(" onStateChanged  " + event);
            if (Lifecycle.Event.ON_DESTROY == event) {
                if (videoView != null) {
                    videoView.pauseVideo();
                }
            }
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }
}
