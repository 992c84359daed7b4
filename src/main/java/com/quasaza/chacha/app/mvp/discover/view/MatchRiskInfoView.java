/*
 * Shows a risk notice during matching, choosing one of three layouts by risk level, and routes
 * button presses to a Listener. updateRiskInfo keeps the highest-level risk seen since the last
 * rematch and draws it only while matching is being fetched; refresh redraws that stored risk.
 * Levels 1 and 3 start a five-second CountDownTimer. When it finishes, a high-level risk triggers
 * the first action and a low-level one hides the notice; level 2 waits for the user. hide clears
 * all three layouts, stops the timer and calls onDismissed, and destroy simply calls hide.
 */
package com.quasaza.chacha.app.mvp.discover.view;

import android.os.CountDownTimer;
import android.view.View;

import com.quasaza.chacha.R;
import com.quasaza.chacha.app.data.MatchRiskInfo;
import com.quasaza.chacha.app.util.DensityUtil;
import com.quasaza.chacha.app.util.DoubleClickUtil;
import com.quasaza.chacha.app.util.MarginUtil;
import com.quasaza.chacha.app.util.ResourceUtil;
import com.quasaza.chacha.databinding.ViewMatchRiskInfoBinding;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@NBSInstrumented
public class MatchRiskInfoView implements BaseDiscoverView {
    private Logger logger = LoggerFactory.getLogger(getClass());

    private View rootView;
    private ViewMatchRiskInfoBinding binding;

    private Listener listener;
    private CountDownTimer countDownTimer;

    private MatchRiskInfo riskInfo;

    public MatchRiskInfoView(View rootView, Listener listener) {
        this.rootView = rootView;
        this.listener = listener;
        this.binding = ViewMatchRiskInfoBinding.bind(this.rootView);

        this.binding.firstButton.setOnClickListener(this::onFirstButtonClick);
        this.binding.secondButton.setOnClickListener(this::onSecondButtonClick);

        // Top is 6dp+72dp+8dp (86dp) and the bottom value is 72dp twice plus 24dp (168dp). Both go
        // to MarginUtil.setMargins for firstLayout, along with 72dp and 0.
        int riskInfoViewTopMargin = DensityUtil.dimenToPx(R.dimen.dp_6) + DensityUtil.dimenToPx(R.dimen.dp_72) + DensityUtil.dimenToPx(R.dimen.dp_8);
        int riskInfoViewBottomMargin = DensityUtil.dimenToPx(R.dimen.dp_72) * 2 + DensityUtil.dimenToPx(R.dimen.dp_24);
        MarginUtil.setMargins(binding.firstLayout, DensityUtil.dimenToPx(R.dimen.dp_72), riskInfoViewTopMargin, riskInfoViewBottomMargin, 0);
    }

    private void onFirstButtonClick(View view) {
        handleFirstAction();
    }

    private void onSecondButtonClick(View view) {
        handleSecondAction();
    }

    /**
     * Shared by the first button and by the countdown finish for high-level risks. A banned risk
     * goes to onBanned; anything else, including no stored risk, goes to onWarned.
     */
    private void handleFirstAction() {
        if (DoubleClickUtil.isDoubleClick()) {
            return;
        }
        if (listener != null) {
            if (riskInfo != null && riskInfo.isBan()) {
                listener.onBanned();
            } else {
                listener.onWarned();
            }
        }
    }

    /**
     * Confirmation hides the view only when a Listener is set, so onDismissed follows right after
     * onConfirmed.
     */
    private void handleSecondAction() {
        if (DoubleClickUtil.isDoubleClick()) {
            return;
        }
        if (listener != null) {
            listener.onConfirmed();
            hide();
        }
    }

    @Override
    public void destroy() {
        hide();
    }

    /**
     * Every call reports onDismissed, even when the view was already hidden. This includes
     * low-level timer finishes and confirmations.
     */
    public void hide() {
        if (rootView == null) {
            return;
        }
        rootView.setVisibility(View.GONE);

        binding.firstLayout.setVisibility(View.GONE);
        binding.secondLayout.setVisibility(View.GONE);
        binding.linearLayout.setVisibility(View.GONE);

        if (countDownTimer != null) {
            countDownTimer.cancel();
        }

        if (listener != null) {
            listener.onDismissed();
        }
    }

    /**
     * riskInfoLayoutBottomMarginDp is passed to MarginUtil.applyMargins unchanged.
     */
    public void updateRiskInfo(MatchRiskInfo newRisk, int riskInfoLayoutBottomMarginDp, boolean isFetchMatching, boolean isReMatching) {
        logger.debug("matchTaskInfoChange show:{}, new:{}, current:{}", isFetchMatching, newRisk, riskInfo);
        // A rematch drops the stored risk first, so a lower level can replace it.
        if (isReMatching) {
            riskInfo = null;
        }
        if (rootView == null || newRisk == null) {
            return;
        }

        // Only an equal or higher level replaces the stored risk. With level 3 stored, an incoming
        // level 1 is ignored without redrawing, while a stored 1 accepts a 3. The accepted risk is
        // stored even when it is not drawn, so refresh can draw it later.
        if (riskInfo == null || riskInfo.getRiskLevel() <= newRisk.getRiskLevel()) {
            riskInfo = newRisk;
        } else {
            return;
        }

        // Outside a fetch the risk is only remembered.
        if (!isFetchMatching) {
            return;
        }

        // A default-level risk hides everything, which also cancels any running countdown.
        if (newRisk.isDefaultLevel()) {
            hide();
            return;
        }

        MarginUtil.applyMargins(rootView, 0, riskInfoLayoutBottomMarginDp, 0, 0);
        // Resetting every layout and cancelling the old timer ensures only the new level's layout
        // shows and no stale countdown fires.
        binding.firstLayout.setVisibility(View.GONE);
        binding.secondLayout.setVisibility(View.GONE);
        binding.linearLayout.setVisibility(View.GONE);

        if (countDownTimer != null) {
            countDownTimer.cancel();
        }

        // levels 1 and 3 act on their own after a countdown
        boolean isNeedCountdown = false;
        int riskLevel = newRisk.getRiskLevel();
        // A level outside 1 to 3 shows no layout, yet the root still becomes visible.
        switch (riskLevel) {
            case 3:
                if (newRisk.isBan()) {
                    binding.thirdTextView.setText(R.string.banned_to_matching_hint);
                } else {
                    binding.thirdTextView.setText(R.string.warned_to_matching_hint);
                }
                binding.linearLayout.setVisibility(View.VISIBLE);
                isNeedCountdown = true;
                break;
            case 2:
                binding.secondTextView.setText(newRisk.getRiskLabel());
                binding.secondLayout.setVisibility(View.VISIBLE);
                break;
            case 1:
                binding.firstTextView.setText(newRisk.getRiskLabel());
                binding.firstLayout.setVisibility(View.VISIBLE);
                isNeedCountdown = true;
                break;
        }

        rootView.setVisibility(View.VISIBLE);

        if (isNeedCountdown) {
            countDownTimer = new CountDownTimer(5000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    if (binding == null) {
                        return;
                    }
                    // Only high-level risks get the countdown label on firstButton. At 4300 ms
                    // left, ceil gives 5, so the button reads the continue tip plus " (5s)".
                    if (newRisk.isHighLevel()) {
                        long seconds = (long) Math.ceil(millisUntilFinished / 1000.0);
                        String firstButtonText = ResourceUtil.getString(R.string.continue_tip) + " (" + seconds + "s)";
                        binding.firstButton.setText(firstButtonText);
                    }
                }

                @Override
                public void onFinish() {
                    // A high-level risk acts as if the first button were pressed, and a low-level
                    // one just hides. A risk that is neither stays on screen.
                    if (newRisk.isHighLevel()) {
                        handleFirstAction();
                    } else if (newRisk.isLowLevel()) {
                        hide();
                    }
                }
            };
            countDownTimer.start();
        }
    }

    /**
     * Redraws the stored risk as if matching were being fetched. A risk always passes the level
     * check against itself, and nothing happens if no risk is stored.
     */
    public void refresh(int riskInfoLayoutBottomMarginDp) {
        updateRiskInfo(riskInfo, riskInfoLayoutBottomMarginDp, true, false);
    }

    public interface Listener {
        void onWarned();

        void onBanned();

        void onConfirmed();

        void onDismissed();
    }
}
