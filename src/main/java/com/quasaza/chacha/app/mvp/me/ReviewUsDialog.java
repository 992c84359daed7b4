/*
 * Shows a rate-the-app dialog with a good choice, a bad choice that opens a text feedback form,
 * and a close control. The text watcher copies the edit field into reviewText after every change
 * and updates the submit button, so submitReview hands the listener the latest typed text. Each
 * choice records a RATE_APP_ENTER statistic with its own action. Once the bad path is taken, close
 * no longer records a close. The good and submit paths call the listener, if one is set, before
 * dismissing.
 */
package com.quasaza.chacha.app.mvp.me;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.quasaza.chacha.R;
import com.quasaza.chacha.app.util.DoubleClickUtil;
import com.quasaza.chacha.app.util.KeyboardUtils;
import com.quasaza.chacha.app.util.ResourceUtil;
import com.quasaza.chacha.app.util.statistics.StatisticUtils;
import com.quasaza.chacha.app.widget.dialog.BaseDialog;
import com.quasaza.chacha.databinding.DialogReviewUsBinding;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class ReviewUsDialog extends BaseDialog {
    /**
     * Optional callback; every call to it is guarded by a null check, so the dialog also works
     * when no listener is set.
     */
    private Listener listener;
    /**
     * Set by showBadFeedback; once true, close stops recording the "close" rating action.
     */
    private boolean badRated = false;

    /**
     * Latest text of the edit field, kept by the text watcher; it stays null until the first edit,
     * which TextUtils.isEmpty treats as empty.
     */
    private String reviewText;
    private DialogReviewUsBinding binding;

    @Override
    protected int getLayoutRes() {
        return R.layout.dialog_review_us;
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(this, container);
        // Binds to the view that BaseDialog inflates from getLayoutRes.
        binding = DialogReviewUsBinding.bind(super.onCreateView(inflater, container, savedInstanceState));

        binding.imageView.setOnClickListener(this::onCloseClick);
        binding.secondButton.setOnClickListener(this::onGoodClick);
        binding.secondTextView.setOnClickListener(this::onBadClick);
        binding.firstButton.setOnClickListener(this::onSubmitClick);

        setCanceledOnTouchOutside(false);

        // Runs before the watcher is attached, so the submit button starts disabled while
        // reviewText is still null.
        updateSubmitState();
        binding.editText.addTextChangedListener(textWatcher);

        // Both texts put the app name into formatted strings; showBadFeedback later replaces the
        // thirdTextView text.
        binding.thirdTextView.setText(ResourceUtil.getFormattedString(R.string.feedback_format_tip, ResourceUtil.getString(R.string.mingle_app_name)));
        binding.firstTextView.setText(ResourceUtil.getFormattedString(R.string.edit_feedback_format, ResourceUtil.getString(R.string.mingle_app_name)));

        setCanceledOnTouchOutside(true);
        RelativeLayout root = binding.getRoot();
        NBSFragmentSession.fragmentOnCreateViewEnd(this);
        return root;
    }

    /**
     * Clickable and enabled follow the same emptiness test; for example, typing "a" turns submit
     * on, and deleting back to "" turns it off again.
     */
    protected void updateSubmitState() {
        binding.firstButton.setClickable(!TextUtils.isEmpty(reviewText));
        binding.firstButton.setEnabled(!TextUtils.isEmpty(reviewText));
    }

    private void onCloseClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v);
        close();
        NBSActionInstrumentation.onClickEventExit();
    }

    private void onSubmitClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v);
        submitReview();
        NBSActionInstrumentation.onClickEventExit();
    }

    private void onGoodClick(View v){
        NBSActionInstrumentation.onClickEventEnter(v);
        submitGood();
        NBSActionInstrumentation.onClickEventExit();
    }

    private void onBadClick(View v){
        NBSActionInstrumentation.onClickEventEnter(v);
        showBadFeedback();
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Reached from the close icon; the soft keyboard of the edit field is hidden before the dialog
     * is dismissed.
     */
    public void close() {
        if (!badRated) {
            trackRateAction("close");
        }

        KeyboardUtils.hideSoftKeyBoard(binding.editText);

        dismiss();
    }

    public void showBadFeedback() {
        // A rapid repeated tap returns here, so the statistic and the view switch happen once for
        // each accepted tap.
        if (DoubleClickUtil.isDoubleClick()) {
            return;
        }

        trackRateAction("bad");

        // Swaps the choice area for the feedback form and replaces the tip with the bad-rating
        // text, then opens the keyboard on the edit field.
        binding.secondLinearLayout.setVisibility(View.GONE);
        binding.firstLinearLayout.setVisibility(View.VISIBLE);
        binding.thirdTextView.setText(ResourceUtil.getFormattedString(R.string.edit_feedback_bad_tip, ResourceUtil.getString(R.string.mingle_app_name)));

        KeyboardUtils.showSoftKeyBoard(binding.editText);

        // Set last, after the statistic, so this "bad" event is still recorded but a later close
        // is not.
        badRated = true;
    }

    public void submitGood() {
        if (DoubleClickUtil.isDoubleClick()) {
            return;
        }

        trackRateAction("good");

        if (listener != null) {
            listener.onGood();
        }

        dismiss();
    }

    /**
     * When reached through the submit button, reviewText is non-empty, because updateSubmitState
     * keeps the button disabled otherwise.
     */
    public void submitReview() {
        if (listener != null) {
            listener.onSubmit(reviewText);
        }
        KeyboardUtils.hideSoftKeyBoard(binding.editText);

        dismiss();
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * onGood fires for the good choice; onSubmit receives the typed feedback.
     */
    public interface Listener {
        void onGood();

        void onSubmit(String text);
    }

    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Runs after every edit, so reviewText and the submit state always match the field's
            // content.
            reviewText = String.valueOf(s);
            updateSubmitState();
        }
    };

    /**
     * Every rating event goes to the same RATE_APP_ENTER statistic with a fixed "set_up" origin;
     * only the action varies among "close", "bad" and "good".
     */
    private void trackRateAction(String action) {
        StatisticUtils.create("RATE_APP_ENTER")
                .addParam("action", action)
                .addParam("origin", "set_up")
                .track();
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

}
