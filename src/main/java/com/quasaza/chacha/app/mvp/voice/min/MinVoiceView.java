/*
 * Defines the calls a presenter makes to drive a voice-match screen: the waiting and match states,
 * the matched user with VIP status, volume and progress, countdown status, toasts, switching to a
 * video call and ending the call. Because it extends StopWatchView.UpdateListener, every
 * implementation also receives stopwatch updates.
 */
package com.quasaza.chacha.app.mvp.voice.min;

import com.quasaza.chacha.app.data.OldMatch;
import com.quasaza.chacha.app.data.OldUser;
import com.quasaza.chacha.app.data.RelationUserWrapper;
import com.quasaza.chacha.app.mvp.vipstore.VIPStatusInfo;
import com.quasaza.chacha.app.mvp.voice.view.VoiceMatchUserView;
import com.quasaza.chacha.app.view.StopWatchView;

public interface MinVoiceView extends StopWatchView.UpdateListener {
    void showWaiting();

    void showMatch(OldMatch match);

    void showMatchedUser(OldMatch match, OldUser user, VIPStatusInfo vipStatusInfo);

    void showMatchUser(VoiceMatchUserView matchUserView);

    void setVolume(float volume);

    void setProgress(float percentage);

    void showVideoCall();

    void showToast(String message);

    void finishCall();

    void showRelationUser(RelationUserWrapper relationUser);

    void setMatchStatus(int countdown, boolean settingChanged);

    void setClickListener(ClickListener clickListener);

    /**
     * Mirrors the match view's like state: the add-friend icon, with the red dot for a received
     * like.
     */
    void setLikeIcon(int iconResId, boolean showRedDot);

    /**
     * Callback with no arguments, so the receiver cannot tell from the call alone which element
     * was clicked.
     */
    interface ClickListener {
        void onClick();
    }
}
