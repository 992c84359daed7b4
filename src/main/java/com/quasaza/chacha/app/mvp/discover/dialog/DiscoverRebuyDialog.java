/*
 * Shows a rebuy-match progress dialog: a count headline, a progress bar, a three-row step track
 * built from the gem tiers, a tips line, a VIP fee line and an optional VIP entrance. `setData`
 * stores the data, and `onViewCreated` later reads it to fill the views, so data must be set
 * before the view is created. Each of the three data objects may be null, and a null one just
 * skips its part of the UI. The listener, when set, receives back presses and VIP clicks. Cancel
 * dismisses the dialog directly.
 */
package com.quasaza.chacha.app.mvp.discover.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.quasaza.chacha.R;
import com.quasaza.chacha.app.data.AppConfigInformation;
import com.quasaza.chacha.app.data.OldUser;
import com.quasaza.chacha.app.data.RebuyMatchGem;
import com.quasaza.chacha.app.util.DoubleClickUtil;
import com.quasaza.chacha.app.util.ResourceUtil;
import com.quasaza.chacha.app.util.SpannableUtil;
import com.quasaza.chacha.app.view.CustomTextView;
import com.quasaza.chacha.app.widget.dialog.BaseDialog;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DiscoverRebuyDialog extends BaseDialog {
    private static final Logger LOG = LoggerFactory.getLogger(DiscoverRebuyDialog.class);

    @BindView(R.id.count_text)
    TextView mCountText;
    @BindView(R.id.progress)
    ProgressBar mProgressBar;
    @BindView(R.id.count_progress)
    LinearLayout mCountProgress;
    @BindView(R.id.gems_progress)
    LinearLayout mGemsProgress;
    @BindView(R.id.line_content)
    LinearLayout mLineContent;
    @BindView(R.id.tips_text)
    TextView mTipsText;
    @BindView(R.id.vip_tips)
    CustomTextView mVipTips;
    @BindView(R.id.vip_entrance)
    View mVipEntrance;
    /**
     * Optional. When it is null, back falls through to the base dialog and VIP clicks do nothing.
     */
    private Listener listener;
    /**
     * These three values are read only in `onViewCreated`, so changing them after the view is
     * built does not refresh the UI.
     */
    private RebuyMatchGem rebuyMatchGem;
    private AppConfigInformation appConfig;
    private OldUser oldUser;

    @Override
    protected int getLayoutId() {
        return 2131558553;
    }

    /**
     * When a listener is set, it fully replaces the base back handling.
     */
    @Override
    protected void onBackPressed() {
        if (listener != null) {
            listener.onBackPressed();
            return;
        }
        super.onBackPressed();
    }

    public void setData(RebuyMatchGem rebuyMatchGem, AppConfigInformation appConfig, OldUser oldUser) {
        this.rebuyMatchGem = rebuyMatchGem;
        this.appConfig = appConfig;
        this.oldUser = oldUser;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * Cancel dismisses without consulting the listener.
     */
    @OnClick(R.id.cancel_view)
    public void onCancelClick() {
        dismiss();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without rebuy data, the headline, progress bar and step track stay as the layout defines
        // them.
        if (rebuyMatchGem != null) {
            // The formatted headline has the match-times value and the date-range text
            // highlighted, both in the same color.
            mCountText.setText(SpannableUtil.highlightTwoParts(ResourceUtil.getFormattedString(2131952593, rebuyMatchGem.getMatchTimes(), rebuyMatchGem.getStartDate(), rebuyMatchGem.getEndDate()), rebuyMatchGem.getMatchTimes()
                    , ResourceUtil.getFormattedString(2131952795, rebuyMatchGem.getStartDate(), rebuyMatchGem.getEndDate()), ResourceUtil.getColor(2131100110), ResourceUtil.getColor(2131100110)));

            // A maximum of 100 lets the fractional progress be shown as a percentage.
            mProgressBar.setMax(100);
            // Progress is set in a posted runnable, which runs on the main thread after the
            // current layout pass.
            mProgressBar.post(new Runnable() {
                @Override
                public void run() {
                    // The runnable runs later, so it re-checks that the data and the bound bar
                    // still exist before using them.
                    if (rebuyMatchGem == null || mProgressBar == null) {
                        return;
                    }
                    LOG.debug("rebuy gems progress:{}", rebuyMatchGem);
                    // The fraction is scaled and truncated, for example 0.375 times 100 gives
                    // 37.5, which becomes 37.
                    mProgressBar.setProgress((int) (rebuyMatchGem.getProgress() * 100.0f));
                }
            });

            // Each gem tier adds one column to three parallel rows (count, line and gems), so the
            // three rows stay aligned column by column.
            for (int i = 0; i < rebuyMatchGem.getGemsList().size(); i++) {
                RebuyMatchGem.Gems gems = rebuyMatchGem.getGemsList().get(i);
                // Read once per tier, then compared with this tier's and the next tier's
                // thresholds to choose the line drawable and whether the marker shows.
                int currentCount = rebuyMatchGem.getCurrentCount();
                // Each item is inflated with no parent and is added to its row later with explicit
                // layout params.
                View countItem = LayoutInflater.from(getActivity()).inflate(2131558752, null);
                LinearLayout countLayout = countItem.findViewById(2131362724);
                TextView countText = countItem.findViewById(2131363829);
                countText.setText(String.valueOf(gems.getCount()));

                View gemsItem = LayoutInflater.from(getActivity()).inflate(2131558753, null);
                View gemsLayout = gemsItem.findViewById(2131363176);
                View fiLIne = gemsItem.findViewById(2131362725);
                View imageView = gemsItem.findViewById(2131364239);
                TextView gemsText = gemsItem.findViewById(2131362726);
                gemsText.setText(String.valueOf(gems.getGems()));

                View lineItem = LayoutInflater.from(getActivity()).inflate(2131558754, null);
                View lineLayout = lineItem.findViewById(2131362727);
                View lineView = lineItem.findViewById(2131364240);

                // One weight params object is shared by the column's three items, so all three
                // rows get the same weight and line up. Gravity params position the count and gems
                // content inside its column.
                LinearLayout.LayoutParams layoutParamsWeight = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
                LinearLayout.LayoutParams layoutParamsGravity = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                LinearLayout.LayoutParams layoutParamsGravity2 = (LinearLayout.LayoutParams) lineLayout.getLayoutParams();

                // The first column hugs the start edge with weight 1. For tiers with counts 5, 10
                // and 20 and a current count of 12, the next threshold 10 is reached, so the
                // marker shows and the first line dims to half alpha.
                if (i == 0) {
                    layoutParamsGravity.gravity = Gravity.START;
                    layoutParamsGravity2.gravity = Gravity.START;
                    layoutParamsWeight.weight = 1.0f;
                    // The size check keeps a single-tier list from reading past its end.
                    if (i + 1 < rebuyMatchGem.getGemsList().size()
                            && currentCount >= rebuyMatchGem.getGemsList().get(i + 1).getCount()) {
                        imageView.setVisibility(View.VISIBLE);
                        fiLIne.setAlpha(0.5f);
                    }
                    lineView.setBackgroundResource(2131230885);
                } else if (i == rebuyMatchGem.getGemsList().size() - 1) {
                    layoutParamsGravity.gravity = Gravity.END;
                    layoutParamsGravity2.gravity = Gravity.END;
                    layoutParamsWeight.weight = 1.0f;
                    if (currentCount < gems.getCount()) {
                        lineView.setBackgroundResource(2131230884);
                    } else {
                        lineView.setBackgroundResource(2131230885);
                    }
                } else {
                    layoutParamsGravity.gravity = Gravity.CENTER;
                    layoutParamsGravity2.gravity = Gravity.CENTER;
                    layoutParamsWeight.weight = 2.0f;
                    if (currentCount < gems.getCount()) {
                        lineView.setBackgroundResource(2131230884);
                    } else {
                        lineView.setBackgroundResource(2131230885);
                        // A middle column always has a next tier, so `i + 1` is in range. With
                        // counts 5, 10 and 20 and a current count of 12, 12 is below 20 and no
                        // marker shows.
                        if (currentCount >= rebuyMatchGem.getGemsList().get(i + 1).getCount()) {
                            imageView.setVisibility(View.VISIBLE);
                            fiLIne.setAlpha(0.5f);
                        }
                    }
                }

                countLayout.setLayoutParams(layoutParamsGravity);
                mCountProgress.addView(countItem, layoutParamsWeight);

                lineLayout.setLayoutParams(layoutParamsGravity2);
                mLineContent.addView(lineItem, layoutParamsWeight);

                gemsLayout.setLayoutParams(layoutParamsGravity);
                mGemsProgress.addView(gemsItem, layoutParamsWeight);
            }
        }

        // The two tip strings are joined with a space, and only the second part is coloured.
        String tips = ResourceUtil.getString(2131952136) + " " + ResourceUtil.getString(2131952137);
        mTipsText.setText(SpannableUtil.highlightPart(tips, ResourceUtil.getString(2131952137), ResourceUtil.getColor(2131100110)));

        // The VIP fee text is formatted first, then style tags and colour tags are applied to it.
        if (appConfig != null) {
            mVipTips.setText(ResourceUtil.getFormattedString(2131952412, appConfig.getMatchFilterFee_VIP()));
            SpannableUtil.applyStyleTags(mVipTips);
            SpannableUtil.applyColorTags(mVipTips);
        }
        // The VIP entrance is only made visible, never hidden here, and only for a known user who
        // is neither VIP nor VCP.
        if (oldUser != null && !oldUser.getIsVip() && !oldUser.getIsVcp()) {
            mVipEntrance.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.vip_entrance)
    public void onVipClick() {
        // A rapid second tap is ignored before the listener is reached.
        if (DoubleClickUtil.isDoubleClick()) {
            return;
        }

        if (listener != null) {
            listener.onVipClicked();
        }
    }

    /**
     * `onBackPressed` returns a boolean, but this dialog ignores the result and never calls the
     * base handling once a listener is set.
     */
    public interface Listener {
        boolean onBackPressed();
        void onVipClicked();
    }
}
