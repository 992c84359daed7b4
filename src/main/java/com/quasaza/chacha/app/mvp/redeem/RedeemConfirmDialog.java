/*
 * Confirmation dialog for a points redemption. setPointsText must run before the view is created,
 * because onViewCreated only copies the stored message into the message view.
 */
package com.quasaza.chacha.app.mvp.redeem;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.quasaza.chacha.app.util.DensityUtil;
import com.quasaza.chacha.app.util.ResourceUtil;
import com.quasaza.chacha.app.util.SpannableUtil;
import com.quasaza.chacha.app.widget.dialog.NewStyleBaseConfirmDialog;

public class RedeemConfirmDialog extends NewStyleBaseConfirmDialog {

    private CharSequence message;

    /**
     * Formats the string with gemNumber and score, replaces the "[pointspic]" placeholder with a
     * 16dp square icon, then replaces the currency markers with another 16dp icon. The result is
     * kept as a spannable CharSequence.
     */
    public void setPointsText(int gemNumber, int score) {
        message = SpannableUtil.replaceCurrencyIcons(
                SpannableUtil.replaceWithIcon(
                        ResourceUtil.getFormattedString(2132017959, gemNumber, score),
                        "[pointspic]",
                        2131231960,
                        DensityUtil.dpToPx(16.0F),
                        DensityUtil.dpToPx(16.0F)
                ),
                2131231263,
                DensityUtil.dpToPx(16.0F),
                DensityUtil.dpToPx(16.0F)
        );
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after super, so the inherited title, button and message views already exist.
        titleView.setVisibility(View.GONE);
        cancelButton.setText(2132017958);
        confirmButton.setText(2132017960);
        messageView.setText(message);
    }
}
