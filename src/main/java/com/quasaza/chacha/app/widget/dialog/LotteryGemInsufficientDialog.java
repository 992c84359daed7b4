package com.quasaza.chacha.app.widget.dialog;

import com.quasaza.chacha.R;

/**
 * Told when the lucky wheel's spin costs more gems than the user has. Confirming is left to the
 * caller's listener (the wheel opens the store); cancelling just closes.
 */
public class LotteryGemInsufficientDialog extends NewStyleBaseConfirmDialog {

    public LotteryGemInsufficientDialog() {
        setTexts(R.string.lottery_gem_insufficient_title, R.string.lottery_gem_insufficient_des, 0,
                R.string.cancel, R.string.lottery_gem_insufficient_btn);
    }
}
