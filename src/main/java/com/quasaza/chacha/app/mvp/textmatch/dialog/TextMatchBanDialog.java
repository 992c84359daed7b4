/*
 * Shows a notice that text matching is banned, with an appeal button and a cancel link drawn in
 * titleText. Both clicks take the same steps: skip double taps, do nothing while no Listener is
 * set, log an APPEAL_POPUP_CLICK event of type text_match_appeal, record a per-user flag that the
 * notice was shown, call the matching listener method, then dismiss. The flag key is
 * HAS_SHOW_TEXT_BAN followed by the current uid, so each account on the device keeps its own flag.
 */
package com.quasaza.chacha.app.mvp.textmatch.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.quasaza.chacha.R;
import com.quasaza.chacha.app.helper.CurrentUserHelper;
import com.quasaza.chacha.app.util.DoubleClickUtil;
import com.quasaza.chacha.app.util.ResourceUtil;
import com.quasaza.chacha.app.util.SharedPrefUtils;
import com.quasaza.chacha.app.util.statistics.StatisticUtils;
import com.quasaza.chacha.app.widget.dialog.BaseDialog;
import com.quasaza.chacha.databinding.ActDeviceBanNoticeLayoutBinding;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class TextMatchBanDialog extends BaseDialog {

    private ActDeviceBanNoticeLayoutBinding binding;
    private Listener listener;

    @Override
    protected int getLayoutRes() {
        return R.layout.act_device_ban_notice_layout;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(this, container);
        binding = ActDeviceBanNoticeLayoutBinding.bind(super.onCreateView(inflater, container, savedInstanceState));
        RelativeLayout root = binding.getRoot();
        NBSFragmentSession.fragmentOnCreateViewEnd(this);
        return root;
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentResumeBegin(this);
        super.onResume();
        NBSFragmentSession.fragmentResumeEnd(this);
    }

    @Override
    public void onStart() {
        NBSFragmentSession.fragmentStartBegin(this);
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(this);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Labels are set in code through ResourceUtil on a layout reused from the device ban
        // notice. titleText is labelled cancel and acts as the cancel control.
        binding.messageText.setText(ResourceUtil.getString(R.string.text_match_ban_message));
        binding.confirmButton.setText(ResourceUtil.getString(R.string.appeal));
        binding.titleText.setText(ResourceUtil.getString(R.string.cancel));

        binding.confirmButton.setOnClickListener(this::onAppealClick);
        binding.titleText.setOnClickListener(this::onCancelClick);
    }

    public void onAppealClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        if (DoubleClickUtil.isDoubleClick()) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        // Without a listener the tap is swallowed: no event is logged, no flag is stored and the
        // dialog stays open. setListener must therefore come before the user can tap.
        if (listener == null) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        StatisticUtils.create("APPEAL_POPUP_CLICK")
                .addParam("action", "appeal")
                .addParam("type", "text_match_appeal")
                .track();
        // The flag is stored before listener.onAppeal runs, so anything the listener reads from
        // preferences already sees it.
        SharedPrefUtils.getInstance().putBoolean("HAS_SHOW_TEXT_BAN" + CurrentUserHelper.getInstance().getCurrentUid(), true);
        listener.onAppeal();
        dismiss();
        NBSActionInstrumentation.onClickEventExit();
    }

    public void onCancelClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        if (DoubleClickUtil.isDoubleClick()) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        // Same guard as the appeal click. Cancel differs only in its action parameter and in
        // calling listener.close.
        if (listener == null) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        StatisticUtils.create("APPEAL_POPUP_CLICK")
                .addParam("action", "cancel")
                .addParam("type", "text_match_appeal")
                .track();
        SharedPrefUtils.getInstance().putBoolean("HAS_SHOW_TEXT_BAN" + CurrentUserHelper.getInstance().getCurrentUid(), true);
        listener.close();
        dismiss();
        NBSActionInstrumentation.onClickEventExit();
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * onAppeal answers the appeal button and close answers the cancel link. Each is called once
     * per accepted tap, just before dismiss.
     */
    public interface Listener {
        void onAppeal();

        void close();
    }


}
