/*
 * Shows a reward dialog: once a reward is set, the view shows its gem count and a text built from
 * its increase count, with an icon image placed in the text. A tap on the claim area passes the
 * reward to the registered Listener. Whether the dialog may be shown is delegated to the main
 * view.
 */
package com.quasaza.chacha.app.mvp.discover.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.quasaza.chacha.R;
import com.quasaza.chacha.app.data.IncreaseGemReward;
import com.quasaza.chacha.app.mvp.discover.DiscoverContract;
import com.quasaza.chacha.app.util.DensityUtil;
import com.quasaza.chacha.app.util.ResourceUtil;
import com.quasaza.chacha.app.util.SpannableUtil;
import com.quasaza.chacha.app.widget.dialog.BaseDialog;

public class DiscoverIncreaseRewardDialog extends BaseDialog {

    @BindView(R.id.tv_dialog_increase_reward_claim_count)
    TextView mRewardClaimCount;

    @BindView(R.id.tv_dialog_increase_reward_content)
    TextView mRewardContent;

    private DiscoverContract.MainView mainView;
    private IncreaseGemReward reward;

    private Listener listener;

    @Override
    protected boolean isStateSavedSafe() {
        // mainView is dereferenced without a check, so setMainView must be called before
        // BaseDialog asks this.
        return mainView.canShowDialog();
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void setMainView(DiscoverContract.MainView mainView) {
        this.mainView = mainView;
    }

    public void setReward(IncreaseGemReward reward) {
        this.reward = reward;
    }

    @OnClick(R.id.ll_dialog_increase_reward_claim)
    public void onClaimClick() {
        // Taps are ignored until both a listener and a reward have been set.
        if (listener != null && reward != null) {
            listener.onClaim(reward);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The reward must be set before the view is created; otherwise the text views keep their
        // layout defaults.
        if (reward != null) {
            mRewardClaimCount.setText(String.valueOf(reward.getRewardGems()));
            mRewardContent.setText(ResourceUtil.getString(R.string.rise_price_popup_android, reward.getIncreaseCount()));
            // Puts the blue gem drawable, sized 20dp by 20dp, at the "[bgem]" token in the content
            // text.
            SpannableUtil.setImageSpan(mRewardContent, "[bgem]", R.drawable.blue_gem_24dp,
                    DensityUtil.dp2px(20.0F), DensityUtil.dp2px(20.0F));
        }
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.dialog_increase_reward;
    }

    public interface Listener {
        void onClaim(IncreaseGemReward reward);
    }
}
