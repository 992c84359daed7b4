/*
 * Shows the match-time variant of the rating prompt, with invite and skip choices whose outcome
 * goes out over EventBus. setDialogState and setPresenter must be called before showing, since
 * canShowDialog and onViewCreated use them unguarded. The presenter stays paused from view
 * creation until onDestroyView. Invite stores the shared flag and posts a shared event. Skip
 * stores one more ignore and posts a match time reset of 0.
 */
package com.quasaza.chacha.app.mvp.discover.dialog;

import com.quasaza.chacha.app.mvp.discover.DiscoverContract;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.quasaza.chacha.R;
import com.quasaza.chacha.app.mvp.discover.model.event.MatchTimeResetEvent;
import com.quasaza.chacha.app.mvp.discover.dispatch.events.SpecialRatingDialogShownMessageEvent;
import com.quasaza.chacha.app.mvp.discover.model.event.RatingIgnoredEvent;
import com.quasaza.chacha.app.mvp.discover.model.event.SpecialRatingSharedEvent;
import com.quasaza.chacha.app.util.PreferenceHelper;
import com.quasaza.chacha.app.widget.dialog.BaseDialog;

import org.greenrobot.eventbus.EventBus;

public class DiscoverRatingMatchTimeDialog extends BaseDialog {
    private DiscoverContract.MainView dialogState;
    private MatchTimeInviteListener inviteListener;
    private DiscoverContract.Presenter presenter;

    public interface MatchTimeInviteListener {
        void onInvited();
    }

    @Override
    protected boolean canShowDialog() {
        return this.dialogState.canShowDialog();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_discover_rating_match_time;
    }

    @Override
    public Dialog onCreateDialog(Bundle bundle) {
        Dialog dialog = super.onCreateDialog(bundle);
        this.setCanceledOnTouchOutside(true);
        return dialog;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // The shown event is posted after the presenter is paused. onDestroyView undoes only the
        // pause; this class posts no matching event when the dialog closes.
        this.presenter.pause();
        SpecialRatingDialogShownMessageEvent dialogShownEvent = new SpecialRatingDialogShownMessageEvent();
        dialogShownEvent.setShown(true);
        EventBus.getDefault().post(dialogShownEvent);
    }

    @Override
    public void onDestroyView() {
        this.presenter.resume();
        super.onDestroyView();
    }

    public void setDialogState(DiscoverContract.MainView dialogPresenter) {
        this.dialogState = dialogPresenter;
    }

    public void setInviteListener(MatchTimeInviteListener matchTimeInviteListener) {
        this.inviteListener = matchTimeInviteListener;
    }

    public void setPresenter(DiscoverContract.Presenter discoverPresenter) {
        this.presenter = discoverPresenter;
    }

    @OnClick({R.id.tv_dialog_discover_rating_match_time_invite})
    public void onInviteClick() {
        // The listener is optional; the shared flag is stored and posted regardless.
        if (this.inviteListener != null) {
            this.inviteListener.onInvited();
        }
        PreferenceHelper.getInstance().putBoolean("IS_SPECIAL_RATING_DIALOG_SHARED", true);
        SpecialRatingSharedEvent sharedEvent = new SpecialRatingSharedEvent();
        sharedEvent.setShared(true);
        EventBus.getDefault().post(sharedEvent);
        this.dismiss();
    }

    @OnClick({R.id.tv_dialog_discover_rating_match_time_skip})
    public void onSkipClick() {
        // The stored count plus one, for example 4 becoming 5, is both saved and carried in the
        // ignored event.
        int count = PreferenceHelper.getInstance().getInt("SPECIAL_RATING_DIALOG_IGNORED_TIMES") + 1;
        PreferenceHelper.getInstance().putInt("SPECIAL_RATING_DIALOG_IGNORED_TIMES", count);
        // Unlike the duration dialog, this reset is only posted and no preference is written for
        // match time. It also goes out before the ignored event.
        MatchTimeResetEvent resetEvent = new MatchTimeResetEvent();
        resetEvent.setMatchTime(0);
        EventBus.getDefault().post(resetEvent);
        RatingIgnoredEvent ignoredEvent = new RatingIgnoredEvent();
        ignoredEvent.setIgnoredTimes(count);
        EventBus.getDefault().post(ignoredEvent);
        this.dismiss();
    }
}
