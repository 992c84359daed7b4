/*
 * Draws a three-tab bar (video, voice, text) and keeps one tab highlighted according to
 * selectedTab. A click maps the tapped button to tab id 2, 3 or 4 and passes it to selectTab. The
 * callback and two analytics loggers run only when the selection really changed. setSelection sets
 * the tab from outside without notifying the callback. The text tab's visibility and money count
 * are changed separately.
 */
package com.quasaza.chacha.app.widget.swipecard.swipe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bytedance.applog.tracker.Tracker;
import com.quasaza.chacha.R;
import com.quasaza.chacha.app.util.ResourceUtil;
import com.quasaza.chacha.app.util.statistics.AnalyticsUtil;
import com.quasaza.chacha.app.util.statistics.DwhAnalyticUtil;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class DiscoverTabView extends LinearLayout {
    @BindView(R.id.rl_video_btn)
    View mVideoBtn;
    @BindView(R.id.rl_voice_btn)
    View mVoiceBtn;
    @BindView(R.id.rl_text_btn)
    View mTextBtn;
    @BindView(R.id.itv_select_video)
    View mVideoIcon;
    @BindView(R.id.itv_video)
    View mVideoText;
    @BindView(R.id.line_video)
    View mVideoArrow;
    @BindView(R.id.itv_select_voice)
    View mVoiceIcon;
    @BindView(R.id.itv_voice)
    View mVoiceText;
    @BindView(R.id.line_voice)
    View mVoiceArrow;
    @BindView(R.id.itv_select_text)
    View mTextIcon;
    @BindView(R.id.line_text)
    View mTextArrow;
    @BindView(R.id.ll_text_content)
    View mTextContent;
    @BindView(R.id.itv_text_count)
    TextView mTextCount;

    /**
     * May stay null; clicks still change the highlight, but nothing is notified and no event is
     * logged.
     */
    private Callback callback;

    // Tab ids: 2 = video, 3 = voice, 4 = text
    private int selectedTab = 2;

    public DiscoverTabView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // Inflating with attach set to true adds the layout as this view's children, so
        // ButterKnife binds with this view as both target and source.
        LayoutInflater.from(getContext()).inflate(R.layout.layout_discover_tab, this, true);
        ButterKnife.bind(this, this);

        // The field initializer for tabClickListener runs before the constructor body calls init,
        // so the listener is already non-null here.
        mVideoBtn.setOnClickListener(tabClickListener);
        mVoiceBtn.setOnClickListener(tabClickListener);
        mTextBtn.setOnClickListener(tabClickListener);
    }

    /**
     * init does not call refreshSelection, so until selectTab or setSelection runs, the tabs show
     * whatever states the layout defines.
     */
    OnClickListener tabClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            NBSActionInstrumentation.onClickEventEnter(v, this);
            Tracker.i(v);
            // tabId stays 0 for any view other than the three buttons, and the tabId > 0 test then
            // skips all handling.
            int tabId = 0;
            String type = "null";
            if (v == mVideoBtn) {
                tabId = 2;
                type = "video";
            } else if (v == mVoiceBtn) {
                tabId = 3;
                type = "voice";
            } else if (v == mTextBtn) {
                tabId = 4;
                type = "text";
            }

            // selectTab runs before callback is checked, so the highlight changes even without a
            // callback. Tapping the voice tab while 3 is already selected returns false, and
            // neither the callback nor the two log calls fire.
            if (tabId > 0 && DiscoverTabView.this.selectTab(tabId) && callback != null) {
                callback.onTabSelected(selectedTab);
                AnalyticsUtil.getInstance().logEventWithParam("DISCOVERY_SWITCH_BTN", "type", type);
                DwhAnalyticUtil.getInstance().logEventWithParam("DISCOVERY_SWITCH_BTN", "type", type);
            }
            NBSActionInstrumentation.onClickEventExit();
        }
    };

    /**
     * Ids other than 2, 3 and 4 match no branch and leave every tab's views as they were.
     */
    private void refreshSelection() {
        if (selectedTab == 2) {
            updateVideoTab(true);
            updateVoiceTab(false);
            updateTextTab(false);
        } else if (selectedTab == 3) {
            updateVideoTab(false);
            updateVoiceTab(true);
            updateTextTab(false);
        } else if (selectedTab == 4) {
            updateVideoTab(false);
            updateVoiceTab(false);
            updateTextTab(true);
        }
    }

    private void updateTextTab(boolean select) {
        mTextBtn.setSelected(select);
        mTextIcon.setSelected(select);
        // An unselected tab dims its label to 0.7 alpha and removes its indicator line from the
        // layout with GONE.
        mTextContent.setAlpha(select ? 1f : 0.7f);
        mTextArrow.setVisibility(select ? VISIBLE : GONE);
    }

    private void updateVideoTab(boolean select) {
        mVideoBtn.setSelected(select);
        mVideoIcon.setSelected(select);
        mVideoText.setAlpha(select ? 1f : 0.7f);
        mVideoArrow.setVisibility(select ? VISIBLE : GONE);
    }

    private void updateVoiceTab(boolean select) {
        mVoiceBtn.setSelected(select);
        mVoiceIcon.setSelected(select);
        mVoiceText.setAlpha(select ? 1f : 0.7f);
        mVoiceArrow.setVisibility(select ? VISIBLE : GONE);
    }

    public void setTextTabVisible(boolean visible) {
        // Guards against calls made while the views are unbound and the fields are null.
        if (mTextBtn == null) {
            return;
        }
        mTextBtn.setVisibility(visible ? VISIBLE : GONE);
    }

    /**
     * Returns true only when the tab changes; a repeated id neither redraws nor reports a change.
     */
    public boolean selectTab(int tab) {
        if (selectedTab != tab) {
            selectedTab = tab;
            refreshSelection();
            return true;
        }

        return false;
    }

    public void updateTextCount(boolean isBlack, int moneyCount) {
        if (mTextCount == null) {
            return;
        }
        // Negative counts are clamped to 0, so -5 is shown as 0. isBlack only controls whether the
        // label is visible.
        mTextCount.setText(ResourceUtil.getString(R.string.money, Math.max(moneyCount, 0)));
        mTextCount.setVisibility(isBlack ? VISIBLE : GONE);
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /**
     * Unlike selectTab, this always redraws, even for the current id, and never calls the
     * callback.
     */
    public void setSelection(int tabId) {
        selectedTab = tabId;
        refreshSelection();
    }

    public interface Callback {
        void onTabSelected(int tabId);
    }
}
