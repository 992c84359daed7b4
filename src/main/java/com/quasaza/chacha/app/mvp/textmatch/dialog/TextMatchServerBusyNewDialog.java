/*
 * Dialog shown when a text match request times out: it pauses the presenter while its view is up
 * and resumes the presenter when the view is destroyed. bind() must supply the presenter and
 * option before the view is created, and setListener() supplies the callbacks. The second button's
 * label and its action both depend on whether the user's gender equals the option's gender, so
 * onViewCreated and onFilterClick run the same test. Each handled click logs a
 * TEXT_MATCH_REQUEST_TIME_OUT_PAGE event with an action name and then dismisses the dialog.
 */
package com.quasaza.chacha.app.mvp.textmatch.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.quasaza.chacha.R;
import com.quasaza.chacha.app.data.TextMatchOption;
import com.quasaza.chacha.app.mvp.textmatch.TextMatchContract;
import com.quasaza.chacha.app.util.DoubleClickUtil;
import com.quasaza.chacha.app.util.ResourceUtil;
import com.quasaza.chacha.app.util.statistics.StatisticUtils;
import com.quasaza.chacha.app.widget.dialog.BaseDialog;
import com.quasaza.chacha.databinding.DialogTextmatchServerBusyNewBinding;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.Map;

@NBSInstrumented
public class TextMatchServerBusyNewDialog extends BaseDialog {
    private TextMatchContract.Presenter presenter;
    private TextMatchOption option;
    /**
     * Copied from option.getGender() in onViewCreated and onFilterClick; the empty default only
     * holds before either of them runs.
     */
    private String gender = "";

    private DialogTextmatchServerBusyNewBinding binding;
    private Listener listener;

    @Override
    protected int getLayoutRes() {
        return R.layout.dialog_textmatch_server_busy_new;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(this, container);
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // BaseDialog builds the view from getLayoutRes(), and the binding wraps that same view, so
        // the returned root is the view the superclass made.
        binding = DialogTextmatchServerBusyNewBinding.bind(view);
        NBSFragmentSession.fragmentOnCreateViewEnd(this);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        // This runs whenever a presenter is bound, even if onViewCreated returned before it paused
        // the presenter.
        if (null != this.presenter) {
            this.presenter.resume();
        }
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without all three, no texts are set and no click listeners are attached, so the dialog
        // keeps the layout's texts and ignores taps.
        if (null == this.presenter || null == this.option || null == this.presenter.getCurrentUser()) {
            return;
        }
        this.presenter.pause();
        gender = option.getGender();
        // A matching, nonempty user gender offers a filter change. For example, user "M" with
        // option "M" gets the change-filter texts, while user "M" with option "F", or user "" with
        // option "", gets the video texts.
        if (presenter.getCurrentUser().getGender().equals(gender) && !presenter.getCurrentUser().getGender().equals("")) {
            binding.titleText.setText(ResourceUtil.getString(R.string.dialog_server_busy_title_new_change_filter));
            binding.messageText.setText(R.string.dialog_textmatch_busy_change_filter_btn);
        } else {
            binding.titleText.setText(ResourceUtil.getString(R.string.dialog_server_busy_title_new_try_rvc));
            binding.messageText.setText(R.string.dialog_server_busy_enable_rvc_btn_new);
        }

        // The button retries, messageText acts as the second action, and imageView closes.
        binding.button.setOnClickListener(this::onRetryClick);
        binding.messageText.setOnClickListener(this::onFilterClick);
        binding.imageView.setOnClickListener(this::onCloseClick);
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

    public void bind(TextMatchContract.Presenter presenter, TextMatchOption option) {
        this.presenter = presenter;
        this.option = option;
    }

    public void onCloseClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        // Quick repeat taps and an unbound presenter are ignored; the exit call still runs on this
        // early return, so every enter call is paired with an exit.
        if (DoubleClickUtil.isDoubleClick() || null == presenter) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        Map<String, String> params = presenter.getCommonParams();
        params.put("action", "close");
        params.put("type", "true");
        // Close only logs and dismisses; the listener is not called.
        StatisticUtils.event("TEXT_MATCH_REQUEST_TIME_OUT_PAGE").addParams(params).send();
        dismissInternal();
        NBSActionInstrumentation.onClickEventExit();
    }

    public void onRetryClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        // Retry is also refused while the presenter is loading or when no listener is set, so a
        // tap cannot start a second request over one that is already running.
        if (DoubleClickUtil.isDoubleClick() || null == presenter || presenter.isLoading() || null == listener) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        Map<String, String> params = presenter.getCommonParams();
        params.put("action", "retry");
        params.put("type", "true");
        StatisticUtils.event("TEXT_MATCH_REQUEST_TIME_OUT_PAGE").addParams(params).send();
        // The listener is called before dismissInternal, while the dialog is still attached.
        listener.onRetry();
        dismissInternal();
        NBSActionInstrumentation.onClickEventExit();
    }

    public void onFilterClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        if (DoubleClickUtil.isDoubleClick() || null == presenter || presenter.isLoading() || null == listener || null == presenter.getCurrentUser() || null == option) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }

        // Reads the gender again so that the action chosen matches the label set in onViewCreated
        // for the same option.
        gender = option.getGender();
        Map<String, String> params = presenter.getCommonParams();
        params.put("type", "true");
        // Same test as in onViewCreated: a matching, nonempty gender gives change_filter and
        // onChangeOption; any other case gives try_rvc and onGoToVideo.
        if (presenter.getCurrentUser().getGender().equals(gender) && !presenter.getCurrentUser().getGender().equals("")) {
            params.put("action", "change_filter");
            listener.onChangeOption();
        } else {
            params.put("action", "try_rvc");
            listener.onGoToVideo();
        }
        // Unlike the other two clicks, the event is sent after the listener call, because the
        // action name is only known once the branch has run.
        StatisticUtils.event("TEXT_MATCH_REQUEST_TIME_OUT_PAGE").addParams(params).send();
        dismissInternal();
        NBSActionInstrumentation.onClickEventExit();
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * Retry asks again; the second button either changes the filter or tries the video match, as
     * its label says.
     */
    public interface Listener {
        void onRetry();

        void onGoToVideo();

        void onChangeOption();
    }
}
