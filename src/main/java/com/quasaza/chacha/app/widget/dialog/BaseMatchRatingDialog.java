/*
 * A rating prompt built on BaseDialog: setSourceType picks the title, the message and a statistics
 * origin for one of two known sources, onViewCreated writes the texts and wires two buttons, and
 * each button tells the Listener, records a RATE_APP_ENTER event with its action and origin, then
 * dismisses. setSourceType must run before the view is created, while the listener is read at
 * click time; a touch outside the content also dismisses it.
 */
package com.quasaza.chacha.app.widget.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.quasaza.chacha.R;
import com.quasaza.chacha.app.util.ResourceUtil;
import com.quasaza.chacha.app.util.statistics.StatisticUtils;
import com.quasaza.chacha.databinding.DialogBaseMatchRatingBinding;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class BaseMatchRatingDialog extends BaseDialog {

    /**
     * May be null; clicks then still record the event and dismiss.
     */
    private Listener listener;
    /**
     * Null until setSourceType matches a known source.
     */
    private String origin;
    private DialogBaseMatchRatingBinding binding;

    private String titleText;
    private String messageText;

    @Override
    protected int getLayoutRes() {
        return R.layout.dialog_base_match_rating;
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(this, container);
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The dialog already exists here, so this sets both the flag read by the root touch
        // listener and the dialog's own setting.
        setCanceledOnTouchOutside(true);
        binding = DialogBaseMatchRatingBinding.bind(view);
        NBSFragmentSession.fragmentOnCreateViewEnd(this);
        return view;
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
        // Without both texts the method returns before any click listener is set, leaving outside
        // touch as a way to close.
        if (TextUtils.isEmpty(titleText) || TextUtils.isEmpty(messageText)) {
            return;
        }
        // subtitleText shows titleText and titleText shows messageText.
        binding.subtitleText.setText(titleText);
        binding.titleText.setText(messageText);
        binding.ratingText.setOnClickListener(this:: onCloseClick);
        binding.confirmButton.setOnClickListener(this::onGoodClick);
    }

    /**
     * Order is listener, event, then dismiss, so the listener runs while the dialog is still
     * attached.
     */
    public void onCloseClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        if (listener != null) {
            listener.onClose();
        }
        trackAction("close");
        dismiss();
        NBSActionInstrumentation.onClickEventExit();
    }

    public void onGoodClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        if (listener != null) {
            listener.onGood();
        }
        trackAction("good");
        dismiss();
        NBSActionInstrumentation.onClickEventExit();
    }

    private void trackAction(String action) {
        // For example, closing a dialog set up with COME_FROM_STORE records action close with
        // origin charge_guide.
        StatisticUtils.create("RATE_APP_ENTER").addParam("action", action).addParam("origin", origin).track();
    }

    public void setSourceType(String sourceType) {
        // A switch on a null String throws NullPointerException; an unknown source leaves all
        // three fields as they were.
        switch (sourceType) {
            case "ENOUGH_VIDEO_TIME" -> {
                titleText = ResourceUtil.getString(2132018669);
                messageText = ResourceUtil.getString(2132018666);
                origin = "match_guide";
            }
            case "COME_FROM_STORE" -> {
                // Both strings for this source are formatted with the same resource string as
                // their argument.
                titleText = ResourceUtil.getFormattedString(2132018668, ResourceUtil.getString(2132019003));
                messageText = ResourceUtil.getFormattedString(2132018665, ResourceUtil.getString(2132019003));
                origin = "charge_guide";
            }
            default -> {

            }
        }
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public interface Listener {
        void onClose();
        void onGood();
    }
}
