/*
 * Shows a rating prompt with two choices, invite or skip, and reports the choice to the rest of
 * the app through EventBus and stored preferences. The owner must call setDialogState and
 * setPresenter before the dialog is shown, because canShowDialog and onViewCreated use those
 * fields without null checks. The invite listener is optional. While the dialog's view exists the
 * presenter is paused: onViewCreated pauses it and onDestroyView resumes it, so each button only
 * has to dismiss. Invite marks the prompt as shared. Skip counts one more ignore and zeroes the
 * stored match success duration.
 */
package com.quasaza.chacha.app.mvp.discover.dialog;

import com.quasaza.chacha.app.mvp.discover.DiscoverContract;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.quasaza.chacha.R;
import com.quasaza.chacha.app.mvp.discover.model.event.MatchDurationResetEvent;
import com.quasaza.chacha.app.mvp.discover.dispatch.events.SpecialRatingDialogShownMessageEvent;
import com.quasaza.chacha.app.mvp.discover.model.event.RatingIgnoredEvent;
import com.quasaza.chacha.app.mvp.discover.model.event.SpecialRatingSharedEvent;
import com.quasaza.chacha.app.util.PreferenceHelper;
import com.quasaza.chacha.app.widget.dialog.BaseDialog;

import org.greenrobot.eventbus.EventBus;

public class DiscoverRatingMatchDurationDialog extends BaseDialog {
    private DiscoverContract.MainView dialogState;
    private MatchDurationInviteListener inviteListener;
    private DiscoverContract.Presenter presenter;

    public interface MatchDurationInviteListener {
        void onInvited();
    }

    @Override
    protected boolean canShowDialog() {
        return this.dialogState.canShowDialog();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_discover_rating_match_duration;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        setCanceledOnTouchOutside(true);
        return dialog;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The pause here is balanced by the resume in onDestroyView, which runs whichever button
        // closes the dialog.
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

    public void setInviteListener(MatchDurationInviteListener listener) {
        this.inviteListener = listener;
    }

    public void setPresenter(DiscoverContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @OnClick({R.id.tv_dialog_discover_rating_match_duration_invite})
    public void onInviteClick() {
        // The listener is optional; the shared flag and event are still written when it is absent.
        if (this.inviteListener != null) {
            this.inviteListener.onInvited();
        }
        PreferenceHelper.getInstance().putBoolean("IS_SPECIAL_RATING_DIALOG_SHARED", true);
        SpecialRatingSharedEvent sharedEvent = new SpecialRatingSharedEvent();
        sharedEvent.setShared(true);
        EventBus.getDefault().post(sharedEvent);
        dismiss();
    }

    @OnClick({R.id.tv_dialog_discover_rating_match_duration_skip})
    public void onSkipClick() {
        // The count is read, incremented and written back: a stored 2 becomes 3, and that same 3
        // is posted so subscribers need not reread the preference.
        int count = PreferenceHelper.getInstance().getInt("SPECIAL_RATING_DIALOG_IGNORED_TIMES") + 1;
        PreferenceHelper.getInstance().putInt("SPECIAL_RATING_DIALOG_IGNORED_TIMES", count);
        RatingIgnoredEvent ignoredEvent = new RatingIgnoredEvent();
        ignoredEvent.setIgnoredTimes(count);
        EventBus.getDefault().post(ignoredEvent);
        // Skipping also zeroes the persisted duration and broadcasts 0, so subscribers can drop
        // any value they hold in memory.
        PreferenceHelper.getInstance().putLong("ONEP_MATCH_SUCCESS_DURATION", 0L);
        MatchDurationResetEvent resetEvent = new MatchDurationResetEvent();
        resetEvent.setDuration(0L);
        EventBus.getDefault().post(resetEvent);
        dismiss();
    }
}
