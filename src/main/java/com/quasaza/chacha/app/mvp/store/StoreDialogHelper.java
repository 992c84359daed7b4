/*
 * Keeps one lazily built instance of each of three store dialogs, so repeated getter calls return
 * the same dialog object. Every instance it creates is also appended to a shared list. The
 * constructor stores the view and presenter, and detach drops both references; the getters use
 * neither.
 */
package com.quasaza.chacha.app.mvp.store;

import com.quasaza.chacha.app.modules.ads.dialog.ExitRewardAdDialog;
import com.quasaza.chacha.app.mvp.discover.dialog.UnlimitedMatchGuideDialog;
import com.quasaza.chacha.app.mvp.store.dialog.DailyCoinsGuideDialog;
import com.quasaza.chacha.app.widget.dialog.BaseDialog;

import java.util.ArrayList;
import java.util.List;

public class StoreDialogHelper {

    private DailyCoinsGuideDialog dailyCoinsGuideDialog;
    private ExitRewardAdDialog exitRewardAdDialog;
    private UnlimitedMatchGuideDialog unlimitedMatchGuideDialog;

    /**
     * Holds each dialog from its first getter call onward, at most one per kind; nothing here
     * removes entries.
     */
    private List<BaseDialog> dialogs = new ArrayList<>();

    private StoreContract.View view;
    private StoreContract.Presenter presenter;

    public StoreDialogHelper(StoreContract.View view, StoreContract.Presenter presenter) {
        this.view = view;
        this.presenter = presenter;
    }

    /**
     * Clears only the view and presenter references; the cached dialogs and the list stay in
     * place.
     */
    public void detach() {
        presenter = null;
        view = null;
    }

    public DailyCoinsGuideDialog getDailyCoinsGuideDialog() {
        // Creation and registration happen together, so a dialog is added to the list exactly
        // once.
        if (dailyCoinsGuideDialog == null) {
            dailyCoinsGuideDialog = new DailyCoinsGuideDialog();
            dialogs.add(dailyCoinsGuideDialog);
        }
        return dailyCoinsGuideDialog;
    }

    public ExitRewardAdDialog getExitRewardAdDialog() {
        if (exitRewardAdDialog == null) {
            exitRewardAdDialog = new ExitRewardAdDialog();
            dialogs.add(exitRewardAdDialog);
        }
        return exitRewardAdDialog;
    }

    public UnlimitedMatchGuideDialog getUnlimitedMatchGuideDialog() {
        if (unlimitedMatchGuideDialog == null) {
            unlimitedMatchGuideDialog = new UnlimitedMatchGuideDialog();
            dialogs.add(unlimitedMatchGuideDialog);
        }
        return unlimitedMatchGuideDialog;
    }
}
