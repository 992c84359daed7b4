/*
 * Creates the quick-recharge page's dialogs on demand and keeps each one it creates in a list.
 */
package com.quasaza.chacha.app.mvp.store.quickrecharge;

import com.quasaza.chacha.app.mvp.store.dialog.DailyCoinsInfoDialog;
import com.quasaza.chacha.app.widget.dialog.BaseDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 快速充值页 Dialog 管理器
 */
public class QuickRechargeDialogHelper {
    private DailyCoinsInfoDialog dailyCoinsInfoDialog;
    private List<BaseDialog> dialogs = new ArrayList<>();

    /**
     * Creates the info dialog on first call and returns the same instance afterwards, so it enters
     * the list only once.
     */
    public DailyCoinsInfoDialog getDailyCoinsInfoDialog() {
        if (null == dailyCoinsInfoDialog) {
            dailyCoinsInfoDialog = new DailyCoinsInfoDialog();
            dialogs.add(dailyCoinsInfoDialog);
        }
        return dailyCoinsInfoDialog;
    }
}
