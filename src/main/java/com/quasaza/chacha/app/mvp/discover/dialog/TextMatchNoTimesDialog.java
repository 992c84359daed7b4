/*
 * Shows a dialog when the user is out of text-match tries or refresh chances, offering to
 * continue, go to video, or close. Each choice logs a HI_MATCH_POPUP or HI_REFRESH_POPUP
 * statistic, picked by the enter source. The caller must call setEnterSource before the view is
 * created and before any click, because every handler and the fetch callback read it without a
 * null check; the listener is optional. On view creation it asks HiPlusHelper for subscription
 * info, and if that arrives while the dialog is still visible, it replaces the title and tip with
 * the coin cost for the current source.
 */
package com.quasaza.chacha.app.mvp.discover.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.quasaza.chacha.R;
import com.quasaza.chacha.app.callback.BaseGetObjectCallback;
import com.quasaza.chacha.app.data.TextMatchNewEnterSource;
import com.quasaza.chacha.app.mvp.hiplus.HiPlusHelper;
import com.quasaza.chacha.app.mvp.hiplus.HiPlusSubsInfo;
import com.quasaza.chacha.app.util.ResourceUtil;
import com.quasaza.chacha.app.util.statistics.StatisticUtils;
import com.quasaza.chacha.app.view.DefaultBtnTextView;
import com.quasaza.chacha.app.widget.dialog.BaseDialog;

public class TextMatchNoTimesDialog extends BaseDialog {

    @BindView(R.id.tv_continue)
    DefaultBtnTextView mTvContinue;
    @BindView(R.id.ll_goto_video)
    View mLlGotoVideo;
    @BindView(R.id.tv_no_time_tip)
    TextView tvNoTimeTip;
    @BindView(R.id.tv_title)
    TextView mTvTitle;

    /**
     * Receives the video target id; when it is null, the go-to-video button does nothing at all,
     * not even dismiss.
     */
    private Listener listener;
    private TextMatchNewEnterSource enterSource;

    @OnClick({R.id.iv_dialog_close})
    public void onCancelClick(View v) {
        // A tap after the dialog is hidden neither dismisses again nor logs a close action.
        if (isVisible()) {
            dismiss();
            if (enterSource.isNOTimes()) {
                StatisticUtils.event("HI_MATCH_POPUP")
                        .putParam("action", "2")
                        .send();
            }else {
                StatisticUtils.event("HI_REFRESH_POPUP")
                        .putParam("action", "2")
                        .send();
            }
        }
    }

    @OnClick({R.id.tv_continue})
    public void onConfirmClick(View v) {
        // Unlike close, this path has no visibility check; it logs click 2 and dismisses each time
        // it runs.
        if (enterSource.isNOTimes()) {
            StatisticUtils.event("HI_MATCH_POPUP")
                    .putParam("click", "2")
                    .send();

        }else {
            StatisticUtils.event("HI_REFRESH_POPUP")
                    .putParam("click", "2")
                    .send();
        }
        dismiss();
    }

    @OnClick({R.id.ll_goto_video})
    public void onGoToVideoClick(View v) {
        if (null != listener) {
            // The target id given to the listener follows the statistic event: hi_match goes with
            // HI_MATCH_POPUP and hi_refresh with HI_REFRESH_POPUP, both logged as click 1.
            if (enterSource.isNOTimes()) {
                listener.onVideoTargetSelected("hi_match");
                StatisticUtils.event("HI_MATCH_POPUP")
                        .putParam("click", "1")
                        .send();
            }else {
                listener.onVideoTargetSelected("hi_refresh");
                StatisticUtils.event("HI_REFRESH_POPUP")
                        .putParam("click", "1")
                        .send();
            }
            dismiss();
        }
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    protected int getLayoutId() {
        return 2131558570;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        HiPlusHelper.getInstance().fetchVipSubsInfo(new BaseGetObjectCallback<HiPlusSubsInfo>() {
            @Override
            public void onFetched(HiPlusSubsInfo object) {
                // The fetch may finish after the dialog is gone; returning here keeps the callback
                // from writing into views of a hidden dialog.
                if (!isVisible()) {
                    return;
                }
                if (object == null || object.getConfigs() == null || object.getConfigs().getGuideConfig() == null) {
                    return;
                }

                // Show the coin cost that matches why the dialog was opened
                if (TextMatchNoTimesDialog.this.enterSource.isNOTimes()) {
                    mTvTitle.setText(ResourceUtil.getString(2131952903));
                    tvNoTimeTip.setText(ResourceUtil.getString(2131952910,object.getConfigs().getGuideConfig().getTextMatchTimesCoins()));
                }else if (TextMatchNoTimesDialog.this.enterSource.isRefreshSuccess()) {
                    // Reached only when the source is not out of tries; if it is not a refresh
                    // success either, both texts keep their layout defaults.
                    mTvTitle.setText(ResourceUtil.getString(2131951945));
                    tvNoTimeTip.setText(ResourceUtil.getString(2131951944,object.getConfigs().getGuideConfig().getRefreshTimeCoins()));
                }


            }

            // Errors are ignored, so the dialog keeps whatever title and tip the layout provides.
            @Override
            public void onError(String errMsg) {
            }
        });
        view.findViewById(R.id.iv_dialog_close).setVisibility(View.VISIBLE);
        // Logged on every view creation, whatever the source, in addition to the per-choice
        // events.
        StatisticUtils.event("TEXT_MATCH_REMAIN_TIME_OUT").send();
    }

    public void setEnterSource(@NonNull TextMatchNewEnterSource enterSource) {
        this.enterSource = enterSource;
    }

    public interface Listener {
        void onVideoTargetSelected(String targetId);
    }
}
