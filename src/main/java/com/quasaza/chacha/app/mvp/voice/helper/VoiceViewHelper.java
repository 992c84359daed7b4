/*
 * Inflates each ViewStub-backed panel of the voice screen on first request and wraps the inflated
 * view in its view class. Most panels also get a listener built from the presenter and main view.
 * Later calls return the cached wrapper, so each stub is inflated at most once. The score, match
 * user, stage one option and banned views are kept in views so release can destroy them. The
 * profile and new match user views are not listed and are not destroyed there.
 */
package com.quasaza.chacha.app.mvp.voice.helper;

import android.view.View;
import android.view.ViewStub;

import com.quasaza.chacha.R;
import com.quasaza.chacha.app.mvp.discover.view.MatchUserProfileView;
import com.quasaza.chacha.app.mvp.discover.view.NewMatchUserView;
import com.quasaza.chacha.app.mvp.voice.VoiceContract;
import com.quasaza.chacha.app.mvp.voice.listener.VoiceBannedViewListener;
import com.quasaza.chacha.app.mvp.voice.listener.VoiceMatchUserListener;
import com.quasaza.chacha.app.mvp.voice.listener.VoiceStageOneOptionViewListener;
import com.quasaza.chacha.app.mvp.voice.listener.VoiceUserViewListener;
import com.quasaza.chacha.app.mvp.voice.view.BaseVoiceView;
import com.quasaza.chacha.app.mvp.voice.view.VoiceBannedView;
import com.quasaza.chacha.app.mvp.voice.view.VoiceMatchUserView;
import com.quasaza.chacha.app.mvp.voice.view.VoiceScoreView;
import com.quasaza.chacha.app.mvp.voice.view.VoiceStageOneOptionView;

import java.util.ArrayList;
import java.util.List;

public class VoiceViewHelper {
    private VoiceContract.Presenter presenter;
    private VoiceContract.MainView mainView;

    private VoiceScoreView scoreView;
    private NewMatchUserView newMatchUserView;
    private VoiceMatchUserView matchUserView;
    private MatchUserProfileView matchUserProfileView;
    private VoiceStageOneOptionView stageOneOptionView;
    private VoiceBannedView bannedView;

    /**
     * Lists only the wrappers whose getters add them, in order of first request. release walks it
     * to call destroy.
     */
    private List<BaseVoiceView> views = new ArrayList<>();

    public VoiceViewHelper(VoiceContract.Presenter presenter, VoiceContract.MainView mainView) {
        this.presenter = presenter;
        this.mainView = mainView;
    }

    public void release() {
        for (BaseVoiceView baseVoiceView : views) {
            // Views are destroyed before the references below are cleared. Any wrapper never
            // requested was never inflated and is not in the list.
            baseVoiceView.destroy();
        }
        presenter = null;
        mainView = null;
    }

    public VoiceScoreView getScoreView() {
        if (scoreView == null) {
            // ViewStub.inflate replaces the stub in the hierarchy, so a later findViewById for
            // this id would no longer return the stub. Caching scoreView keeps this branch from
            // running a second time.
            View view = ((ViewStub) mainView.findViewById(R.id.stub_voice_match_score)).inflate();
            scoreView = new VoiceScoreView(view);
            views.add(scoreView);
        }

        return scoreView;
    }

    public MatchUserProfileView getMatchUserProfileView() {
        if (matchUserProfileView == null) {
            View view = ((ViewStub) mainView.findViewById(R.id.stub_match_user_profile)).inflate();
            // Gets no listener and is not added to views, so release leaves it alone.
            matchUserProfileView = new MatchUserProfileView(view);
        }

        return matchUserProfileView;
    }

    public VoiceMatchUserView getMatchUserView() {
        if (matchUserView == null) {
            View view = ((ViewStub) mainView.findViewById(R.id.stub_voice_match_user)).inflate();
            matchUserView = new VoiceMatchUserView(view);
            // This listener takes the presenter first and the main view second.
            // VoiceStageOneOptionViewListener below takes them in reverse order.
            matchUserView.setListener(new VoiceMatchUserListener(presenter, mainView));
            views.add(matchUserView);
        }

        return matchUserView;
    }

    public VoiceStageOneOptionView getStageOneOptionView() {
        if (stageOneOptionView == null) {
            View view = ((ViewStub) mainView.findViewById(R.id.stub_voice_match_stage_one_option)).inflate();
            stageOneOptionView = new VoiceStageOneOptionView(view);
            stageOneOptionView.setListener(new VoiceStageOneOptionViewListener(mainView, presenter));
            views.add(stageOneOptionView);
        }

        return stageOneOptionView;
    }

    public NewMatchUserView getNewMatchUserView() {
        if (newMatchUserView == null) {
            View view = ((ViewStub) mainView.findViewById(R.id.stub_voice_user)).inflate();
            newMatchUserView = new NewMatchUserView(view);
            // Has a listener but, like the profile view, stays out of views, so release does not
            // destroy it.
            newMatchUserView.setListener(new VoiceUserViewListener(presenter, mainView));
        }

        return newMatchUserView;
    }

    public VoiceBannedView getBannedView() {
        if (bannedView == null) {
            View view = ((ViewStub) mainView.findViewById(R.id.stub_banned_view)).inflate();
            bannedView = new VoiceBannedView(view);
            // The banned view's listener is created once here, with the presenter and main view
            // this helper holds at first request.
            bannedView.setListener(new VoiceBannedViewListener(presenter, mainView));
            views.add(bannedView);
        }

        return bannedView;
    }
}
