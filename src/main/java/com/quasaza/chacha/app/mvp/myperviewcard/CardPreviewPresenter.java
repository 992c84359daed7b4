package com.quasaza.chacha.app.mvp.myperviewcard;

import android.app.Activity;

/**
 * Presenter of the own-card preview. The screen draws the card itself from the current user, so
 * the presenter only holds its activity and view for the screen's lifetime and lets go of both
 * when it is destroyed.
 */
public class CardPreviewPresenter implements CardPreviewContract.Presenter {

    private Activity activity;
    private CardPreviewContract.View view;

    public CardPreviewPresenter(Activity activity, CardPreviewContract.View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onDestroy() {
        activity = null;
        view = null;
    }
}
