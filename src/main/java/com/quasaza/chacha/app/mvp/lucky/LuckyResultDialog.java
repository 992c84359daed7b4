/*
 * Shows the result of a wheel spin in a dialog. The static show method creates the dialog, stores
 * the prize as a serializable argument and attaches the confirm listener before showing it.
 * onViewCreated later reads the prize back and picks the artwork and which views are visible from
 * the prize's relation type. Tapping the confirm text passes that prize to the listener and then
 * closes the dialog, while tapping the second image closes it with no callback. A dialog recreated
 * from saved state dismisses itself at once, because the listener lives only in a field and a
 * recreated instance would have none.
 */
package com.quasaza.chacha.app.mvp.lucky;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.quasaza.chacha.R;
import com.quasaza.chacha.app.data.LotteryPrize;
import com.quasaza.chacha.app.util.WindowUtil;
import com.quasaza.chacha.app.util.imageloader.ImageUtils;
import com.quasaza.chacha.app.widget.dialog.BaseDialog;
import com.quasaza.chacha.databinding.DialogLuckyResultBinding;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class LuckyResultDialog extends BaseDialog {
    private DialogLuckyResultBinding binding;
    /**
     * Read from the arguments in onViewCreated and null until then; confirm hands it to the
     * listener unchanged.
     */
    LotteryPrize prize;
    /**
     * Set only through setConfirmListener and never written to the arguments, so it is lost when
     * the fragment is recreated.
     */
    OnDialogConfirmListener confirmListener;
    public interface OnDialogConfirmListener{
        void onConfirm(LotteryPrize prize);
    }

    /**
     * The listener is set before showDialog, and the prize goes into the arguments under the same
     * key that onViewCreated reads.
     */
    public static void show(FragmentManager fragmentManager, LotteryPrize prize, OnDialogConfirmListener listener) {
        LuckyResultDialog luckyResultDialog = new LuckyResultDialog();
        luckyResultDialog.setConfirmListener(listener);
        Bundle bundle = new Bundle();
        bundle.putSerializable("param_lottery_prize", prize);
        luckyResultDialog.setArguments(bundle);
        luckyResultDialog.showDialog(fragmentManager);
    }

    @Override
    protected int getHeight() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    @Override
    protected int getWidth() {
        // The dialog takes 80% of the screen width, so a 1080 px screen gives 864 px.
        return (int) (WindowUtil.getScreenWidth() * 0.8f);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.dialog_lucky_result;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A non-null state means the dialog was recreated without the listener that show attached,
        // so it closes itself.
        if (savedInstanceState != null) {
            dismissInternal();
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding = DialogLuckyResultBinding.bind(view);
        Bundle arguments = getArguments();
        // Without arguments the views keep their layout defaults and prize stays null, so a later
        // confirm would pass null to the listener.
        if (arguments == null) {
            return;
        }

        prize = (LotteryPrize) arguments.getSerializable("param_lottery_prize");
        binding.secondText.setText(prize.getDialogMessage());
        binding.firstText.setText(prize.getDialogButton());
        // COUPON and PRIME use fixed wheel drawables, and every other type loads the prize's own
        // icon. textView is shown only for PRIME, and secondImage, which dismisses the dialog on
        // tap, is hidden only for COUPON.
        switch (prize.getRelationType()) {
            case COUPON:
                binding.thirdImage.setImageResource(R.drawable.imgcouponwheel);
                binding.secondImage.setVisibility(View.GONE);
                binding.textView.setVisibility(View.GONE);
                break;
            case PRIME:
                binding.thirdImage.setImageResource(R.drawable.imageprimewheel);
                binding.secondImage.setVisibility(View.VISIBLE);
                binding.textView.setVisibility(View.VISIBLE);
                break;
            default:
                ImageUtils.getInstance().loadImage(binding.thirdImage, prize.getIcon());
                binding.secondImage.setVisibility(View.VISIBLE);
                binding.textView.setVisibility(View.GONE);
                break;
        }

        binding.secondImage.setOnClickListener(v -> onDismissClick(v));
        binding.firstText.setOnClickListener(v -> onConfirmClick(v));
    }

    private void onConfirmClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v);

        confirm();

        NBSActionInstrumentation.onClickEventExit();
    }

    private void onDismissClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v);

        dismissInternal();

        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Notifies the listener, if one is set, with the current prize and then closes. The dialog
     * closes even when no listener is set.
     */
    public void confirm() {
        if (confirmListener != null) {
            confirmListener.onConfirm(prize);
        }
        dismissInternal();
    }

    public void setConfirmListener(OnDialogConfirmListener listener) {
        confirmListener = listener;
    }
}
