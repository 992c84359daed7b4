package com.quasaza.chacha.app.mvp.myperviewcard;

import android.app.Activity;

/**
 * Presenter of the own preview card screen. The screen loads the current user and draws the card
 * itself, so the presenter only holds the screen while it lives and lets go of it on destroy.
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
