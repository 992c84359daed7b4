/*
 * Shows how a daily-coins product pays out: the coins given at once, and the daily amount over the
 * continuity days, with the numbers colored and gem icons applied, plus a button that closes the
 * dialog. The product comes from setProduct and must be set before the view is created. When it is
 * null, the texts stay as laid out, no detail event is logged and the button gets no click
 * listener. Closing goes through dismissDialog, which ignores repeated taps.
 */
package com.quasaza.chacha.app.mvp.store.dialog;

import android.os.Bundle;
import android.text.SpannableString;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quasaza.chacha.app.data.product.DailyCoinsProduct;
import com.quasaza.chacha.app.util.DoubleClickUtil;
import com.quasaza.chacha.app.util.ResourceUtil;
import com.quasaza.chacha.app.util.SpannableUtil;
import com.quasaza.chacha.app.util.statistics.StatisticUtils;
import com.quasaza.chacha.app.widget.dialog.BaseDialog;
import com.quasaza.chacha.databinding.DialogDailyCoinsInfoBinding;

public class DailyCoinsInfoDialog extends BaseDialog {
    private @Nullable DailyCoinsProduct dailyCoinsProduct;
    private Listener listener;
    private DialogDailyCoinsInfoBinding binding;

    @Override
    protected int getLayoutRes() {
        return 2131558729;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding = DialogDailyCoinsInfoBinding.bind(view);
        setCanceledOnTouchOutside(true);

        if (dailyCoinsProduct == null) {
            return;
        }
        String showInfoSource = dailyCoinsProduct.isMonthlyCoins() ? "month" : "week";

        String infoText1 = ResourceUtil.getFormattedString(2132017807, dailyCoinsProduct.getFirstCoins());
        // Colors the first-coins number where it appears as text in the sentence, so a value of
        // 100 colors "100".
        CharSequence infoText1WithColor = SpannableUtil.colorSubstring(infoText1, String.valueOf(dailyCoinsProduct.getFirstCoins()), ResourceUtil.getColor(2131100786));
        binding.infoText1.setText(infoText1WithColor);
        SpannableUtil.applyDefaultGemIcons(binding.infoText1);

        String infoText2 = ResourceUtil.getFormattedString(2132017808, dailyCoinsProduct.getContinuityDay(), dailyCoinsProduct.getDailyCoins());
        // Colors both the daily amount and the continuity days, each with the same color resource.
        CharSequence infoText2WithColor = SpannableUtil.colorTwoSubstrings(infoText2, String.valueOf(dailyCoinsProduct.getDailyCoins()), String.valueOf(dailyCoinsProduct.getContinuityDay()), ResourceUtil.getColor(2131100786), ResourceUtil.getColor(2131100786));
        binding.infoText2.setText(infoText2WithColor);
        SpannableUtil.applyDefaultGemIcons(binding.infoText2);

        StatisticUtils.create("COINS_PACKAGE_DETAIL")
                .addParam("item_type", showInfoSource)
                .track();

        binding.actionButton.setOnClickListener(this::onCloseButtonClick);
    }

    public void setProduct(@Nullable DailyCoinsProduct dailyCoinsProduct) {
        this.dailyCoinsProduct = dailyCoinsProduct;
    }

    private void onCloseButtonClick(View v) {
        dismissDialog();
    }

    public void dismissDialog() {
        if (DoubleClickUtil.isDoubleClick()) {
            return;
        }

        dismiss();
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public interface Listener {

    }
}
