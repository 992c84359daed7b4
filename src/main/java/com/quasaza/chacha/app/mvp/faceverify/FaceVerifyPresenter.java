/*
 * Presenter for the face verification screen that holds the activity and view; onDestroy is its
 * only lifecycle callback with any behaviour.
 */
package com.quasaza.chacha.app.mvp.faceverify;

import android.app.Activity;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FaceVerifyPresenter implements FaceVerifyContract.Presenter {
    private static final Logger LOG = LoggerFactory.getLogger(FaceVerifyPresenter.class);

    private Activity activity;
    private FaceVerifyContract.View view;

    public FaceVerifyPresenter(Activity activity, FaceVerifyContract.View view) {
        this.activity = activity;
        this.view = view;
    }

    /**
     * Drops both references, so the presenter no longer holds the activity after it is destroyed.
     */
    @Override
    public void onDestroy() {
        activity = null;
        view = null;
    }

    @Override
    public void onCreate() {

    }

    @Override
    public void onStart() {

    }

    @Override
    public void onStop() {

    }
}
