/*
 * Loads Lottie animations from URLs into a view. playAnimation only accepts non-empty URLs ending
 * in "json" or "zip". It resets the view to frame zero, makes it visible, hands the URL to
 * loadAnimation and starts playback. loadAnimation attaches a failure listener: failures that
 * Lottie's Utils counts as network errors are only logged as warnings, and every other failure
 * goes to Crashlytics with the URL in its message.
 */
package com.quasaza.chacha.app.util;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.View;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.utils.Utils;
import com.bumptech.glide.request.RequestOptions;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class LottieUtil {
    private static final Logger logger = LoggerFactory.getLogger("LottieUtil");

    private static RequestOptions requestOptions = new RequestOptions().centerCrop().dontAnimate();

    /**
     * When Utils.isNetworkException(error) holds, only a warning is logged. Every other failure
     * goes to Crashlytics with the url attached.
     */
    private static void logLoadError(String url, Throwable error) {
        if (Utils.isNetworkException(error)) {
            logger.warn("Unable to load composition.", error);
        } else {
            FirebaseCrashlytics.getInstance().recordException(new IllegalStateException("Unable to parse composition : url = " + url, error));
        }
    }

    @SuppressLint("RestrictedApi")
    public static void loadAnimation(LottieAnimationView animationView, String animationUrl) {
        animationView.setAnimationFromUrl(animationUrl);
        animationView.setFailureListener(th -> logLoadError(animationUrl, th));
    }

    public static void playAnimation(LottieAnimationView animationView, String jsonUrl) {
        // The suffix test has no dot, so a URL ending "...json" also passes. Other URLs leave the
        // view, including its visibility, as it was.
        if (!TextUtils.isEmpty(jsonUrl) && (jsonUrl.endsWith("json") || jsonUrl.endsWith("zip"))) {
            // Cancelling and zeroing progress keeps an earlier animation from continuing while the
            // new one loads.
            animationView.cancelAnimation();
            animationView.setProgress(0.0f);
            animationView.setVisibility(View.VISIBLE);
            loadAnimation(animationView, jsonUrl);
            animationView.playAnimation();
        }
    }
}
