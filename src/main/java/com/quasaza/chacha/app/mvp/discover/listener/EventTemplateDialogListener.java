/*
 * Forwards the event template dialog's actions to the presenter: an event action is passed on for
 * tracking, and a link click is sent as a greeting.
 */
package com.quasaza.chacha.app.mvp.discover.listener;

import com.quasaza.chacha.app.data.parameter.EventTemplateParameter;
import com.quasaza.chacha.app.mvp.discover.DiscoverContract;
import com.quasaza.chacha.app.mvp.discover.dialog.EventTemplateDialog;

public class EventTemplateDialogListener implements EventTemplateDialog.Listener {
    private DiscoverContract.Presenter presenter;

    public EventTemplateDialogListener(DiscoverContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onEventAction(EventTemplateParameter eventTemplateParameter) {
        presenter.trackEventTemplate(eventTemplateParameter);
    }

    @Override
    public void onLinkClick(String link) {
        // The link text itself is what gets sent, unchanged and unchecked.
        presenter.sendGreeting(link);
    }
}
