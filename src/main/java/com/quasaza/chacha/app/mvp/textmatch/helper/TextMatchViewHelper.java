/*
 * Holds the text-match screen's subviews and creates the stage-one option view on first request,
 * from a stub in the main view, with its taps wired to the presenter. Each view it creates is
 * recorded in textMatchViews, so destroy can tear them all down before dropping its presenter and
 * main-view references.
 */
package com.quasaza.chacha.app.mvp.textmatch.helper;

import android.view.View;
import android.view.ViewStub;

import com.quasaza.chacha.R;
import com.quasaza.chacha.app.mvp.textmatch.TextMatchContract;
import com.quasaza.chacha.app.mvp.textmatch.listener.TextMatchStageOneOptionViewListener;
import com.quasaza.chacha.app.mvp.textmatch.view.BaseTextMatchView;
import com.quasaza.chacha.app.mvp.textmatch.view.TextMatchStageOneOptionView;

import java.util.ArrayList;
import java.util.List;

public class TextMatchViewHelper {
    private TextMatchContract.Presenter presenter;
    private TextMatchContract.MainView mainView;

    private TextMatchStageOneOptionView stageOneOptionView;
    /**
     * Views that destroy() must tear down; each lazily created view is added here exactly once.
     */
    private List<BaseTextMatchView> textMatchViews = new ArrayList<>();

    public TextMatchViewHelper(TextMatchContract.Presenter presenter, TextMatchContract.MainView mainView) {
        this.presenter = presenter;
        this.mainView = mainView;
    }

    public void destroy() {
        for (BaseTextMatchView matchView : textMatchViews) {
            matchView.destroy();
        }

        // After this, getStageOneOptionView must not be called if the option view was never
        // created, since mainView is now null.
        presenter = null;
        mainView = null;
    }

    public TextMatchStageOneOptionView getStageOneOptionView() {
        if (stageOneOptionView == null) {
            // The option view is inflated lazily from its stub on first access
            ViewStub viewStub = (ViewStub) mainView.findViewById(R.id.vs_text_match_option);
            // A ViewStub can be inflated only once because it replaces itself in the layout; the
            // null check on stageOneOptionView keeps this to the first call.
            View inflateView = viewStub.inflate();
            stageOneOptionView = new TextMatchStageOneOptionView(inflateView);
            stageOneOptionView.setListener(new TextMatchStageOneOptionViewListener(presenter));
            textMatchViews.add(stageOneOptionView);
        }
        return stageOneOptionView;
    }
}
