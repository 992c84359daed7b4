/*
 * Lets the text match command helper hand received matches to the discover presenter.
 */
package com.quasaza.chacha.app.mvp.discover.listener;

import com.quasaza.chacha.app.data.OldMatch;
import com.quasaza.chacha.app.mvp.discover.DiscoverContract;
import com.quasaza.chacha.app.mvp.textmatch.listener.TextMatchCommandHelper;

public class TextMatchChannelListener implements TextMatchCommandHelper.TextMatchCommandDispatchCallback {
    private DiscoverContract.Presenter presenter;

    public TextMatchChannelListener(DiscoverContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override // com.quasaza.chacha.app.mvp.textmatch.listener.TextMatchCommandHelper.TextMatchCommandDispatchCallback
    public boolean onMatchReceived(OldMatch oldMatch) {
        // The OldMatch argument is not passed on. The boolean returned to the helper is whatever
        // onTextMatchReceived returns.
        return this.presenter.onTextMatchReceived();
    }
}
