/*
 * Bridges the report dialog to DiscoverMainFragment's presenter for a single match. Opening the
 * dialog pauses the presenter. A chosen reason or a report result is sent as a match reply.
 * Teardown resumes the presenter and turns off the match view's foreground glow.
 */
package com.quasaza.chacha.app.mvp.discover.fragment;

import com.quasaza.chacha.app.data.OldMatch;
import com.quasaza.chacha.app.modules.report.BaseReportDialog;
import com.quasaza.chacha.app.modules.report.Item;

class DiscoverMainReportListener implements BaseReportDialog.Listener {
    final DiscoverMainFragment fragment;
    final OldMatch match;


    DiscoverMainReportListener(DiscoverMainFragment fragment, OldMatch match){
        this.fragment = fragment;
        this.match = match;
    }

    @Override
    public void onViewReady() {
        fragment.presenter.pause();
    }

    @Override
    public void onDismissed() {

    }

    @Override
    public void onItemSelected(Item item) {
        if(fragment.presenter == null || match == null){
            return;
        }
        // A plain selection is always sent with success false; onReportResult passes the actual
        // outcome.
        fragment.presenter.sendMatchReply(match, item.getReasonStr(), false);
    }

    @Override
    public void onReportResult(Item item, boolean success) {
        if(fragment.presenter == null || match == null){
            return;
        }
        fragment.presenter.sendMatchReply(match, item.getReasonStr(), success);
    }

    @Override
    public void onDestroyView() {
        fragment.presenter.resume();
        fragment.viewHelper.getMatchUserTestView().setForegroundGlow(false);
    }
}
