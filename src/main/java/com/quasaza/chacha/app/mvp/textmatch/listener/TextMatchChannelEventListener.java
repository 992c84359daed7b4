/*
 * Acts as a dispatch callback for TextMatchCommandHelper and decides whether an incoming match is
 * claimed by the text-match presenter. Returning true stops the helper from offering the match to
 * later callbacks and from showing its received-match dialog.
 */
package com.quasaza.chacha.app.mvp.textmatch.listener;

import com.quasaza.chacha.app.data.OldMatch;
import com.quasaza.chacha.app.mvp.textmatch.TextMatchContract;
import com.quasaza.chacha.app.util.ThreadExecutor;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class TextMatchChannelEventListener implements TextMatchCommandHelper.TextMatchCommandDispatchCallback {
    private static final Logger logger = LoggerFactory.getLogger(TextMatchChannelEventListener.class);
    private TextMatchContract.Presenter presenter;

    public TextMatchChannelEventListener(TextMatchContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public boolean onMatchReceived(OldMatch match) {
        // A null match is reported as consumed, so the helper does nothing further with it.
        if (match == null) {
            return true;
        }
        logger.debug("active:{}, match:{}", match.isActiveMatch(), presenter.isMatching());
        if (match.isActiveMatch()) {
            // The match arrives on a worker thread; the presenter works on the main thread.
            ThreadExecutor.runOnUiThread(() -> presenter.handleActiveMatch(match));
            // Returns true at once, before the posted handleActiveMatch has run on the UI thread.
            return true;
        }
        // A match that is not active is swallowed while the presenter is matching. Otherwise false
        // lets the helper try other callbacks or show its dialog.
        if (presenter.isMatching()) {
            return true;
        }
        return false;
    }
}
