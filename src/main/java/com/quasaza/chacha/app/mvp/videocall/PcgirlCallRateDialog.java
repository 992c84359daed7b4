/*
 * A dialog that lets the user rate a call up or down, or close it. Each rating button passes 1
 * (up) or 2 (down) to the Listener if one is set, dismisses the dialog, and logs an
 * ESTIMATE_SUBMIT event with review and result to two analytics utilities. Closing logs result
 * "cancel" and does not call the listener. The pcg_uid parameter comes from setPcgUid; if it was
 * never called, events carry "0", the long default.
 */
package com.quasaza.chacha.app.mvp.videocall;

import com.quasaza.chacha.R;

import butterknife.OnClick;

import com.quasaza.chacha.app.util.statistics.AnalyticsUtil;
import com.quasaza.chacha.app.util.statistics.DwhAnalyticUtil;
import com.quasaza.chacha.app.widget.dialog.BaseDialog;

public class PcgirlCallRateDialog extends BaseDialog {

    /**
     * Rating codes handed to Listener.onRate: 1 for up, 2 for down.
     */
    private final int rateUpValue = 1;
    private final int rateDownValue = 2;

    private Listener listener;

    private long pcgUid;

    private boolean submitEnabled;

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_girl_call_rate;
    }

    protected boolean isSubmitEnabled() {
        return submitEnabled;
    }

    public void setPcgUid(long pcgUid) {
        this.pcgUid = pcgUid;
    }

    /**
     * The companion binding class attaches a debounced click listener on btn_rate_close that calls
     * this method.
     */
    @OnClick({R.id.btn_rate_close})
    public void onCloseClick() {
        dismiss();
        DwhAnalyticUtil.getInstance().logEventWithTwoParams("ESTIMATE_SUBMIT", "result",
                "cancel", "pcg_uid", String.valueOf(pcgUid));
        AnalyticsUtil.getInstance().logEventWithTwoParams("ESTIMATE_SUBMIT",
                "result", "cancel",
                "pcg_uid", String.valueOf(pcgUid));
    }

    @OnClick({R.id.btn_rate_down})
    public void onRateDownClick() {
        // With no listener the rating is not delivered, but the dialog still dismisses and the
        // event is still logged.
        if(listener != null) {
            listener.onRate(rateDownValue);
        }
        dismiss();
        // The three-parameter form puts review=bad ahead of result=submit and pcg_uid; both
        // utilities receive the same keys and values.
        DwhAnalyticUtil.getInstance().logEventWithThreeParams("ESTIMATE_SUBMIT", "review",
                "bad", "result",
                "submit", "pcg_uid", String.valueOf(pcgUid));
        AnalyticsUtil.getInstance().logEventWithThreeParams("ESTIMATE_SUBMIT",
                "review", "bad",
                "result",
                "submit", "pcg_uid", String.valueOf(pcgUid));
    }

    @OnClick({R.id.btn_rate_up})
    public void onRateUpClick() {
        if(listener != null) {
            listener.onRate(rateUpValue);
        }
        dismiss();
        // Same event as the down path, with review=good instead of bad.
        DwhAnalyticUtil.getInstance().logEventWithThreeParams("ESTIMATE_SUBMIT", "review", "good",
                "result", "submit", "pcg_uid", String.valueOf(pcgUid));
        AnalyticsUtil.getInstance().logEventWithThreeParams("ESTIMATE_SUBMIT", "review", "good",
                "result", "submit", "pcg_uid", String.valueOf(pcgUid));
    }

    public interface Listener {

        /**
         * Receives 1 for up or 2 for down, taken from rateUpValue and rateDownValue.
         */
        void onRate(int rate);

    }

}
