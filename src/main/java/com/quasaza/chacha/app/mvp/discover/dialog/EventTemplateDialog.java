/*
 * Renders an event popup from an EventTemplateParameter: title, HTML body, date range, banner
 * image and an optional action button, each hidden when its data is missing. setParameter must be
 * called before the view is created; with no parameter only the close icon is wired. Link taps in
 * the body and button taps go to the Listener, and the close and button paths each report their
 * own statistics event.
 */
package com.quasaza.chacha.app.mvp.discover.dialog;

import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.quasaza.chacha.R;
import com.quasaza.chacha.app.CCApplication;
import com.quasaza.chacha.app.data.parameter.EventTemplateParameter;
import com.quasaza.chacha.app.util.DensityUtil;
import com.quasaza.chacha.app.util.DoubleClickUtil;
import com.quasaza.chacha.app.util.MarginUtil;
import com.quasaza.chacha.app.util.SpannableUtil;
import com.quasaza.chacha.app.util.TimeUtil;
import com.quasaza.chacha.app.util.WindowUtil;
import com.quasaza.chacha.app.util.statistics.StatisticUtils;
import com.quasaza.chacha.app.widget.BetterLinkMovementMethod;
import com.quasaza.chacha.app.widget.dialog.BaseDialog;
import com.quasaza.chacha.databinding.DialogEventTemplateBinding;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class EventTemplateDialog extends BaseDialog {

    private EventTemplateParameter parameter;

    private Listener listener;

    private DialogEventTemplateBinding binding;

    @Override
    protected int getLayoutRes() {
        return R.layout.dialog_event_template;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding = DialogEventTemplateBinding.bind(view);
        if (parameter != null) {
            binding.textView3.setText(parameter.getTitle());
            // The title and the divider view share one rule: both are hidden when the title is
            // empty.
            binding.textView3.setVisibility(TextUtils.isEmpty(parameter.getTitle()) ? View.GONE : View.VISIBLE);
            binding.view.setVisibility(TextUtils.isEmpty(parameter.getTitle()) ? View.GONE : View.VISIBLE);

            if (TextUtils.isEmpty(parameter.getBody())) {
                binding.textView1.setVisibility(View.GONE);
            } else {
                binding.textView1.setVisibility(View.VISIBLE);
                // From API 24 the compact HTML mode is used; older releases fall back to the
                // single-argument fromHtml.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    binding.textView1.setText(Html.fromHtml(parameter.getBody(), Html.FROM_HTML_MODE_COMPACT));
                } else {
                    binding.textView1.setText(Html.fromHtml(parameter.getBody()));
                }
                // Icon replacement runs after setText because these helpers take the TextView and
                // work on the text it holds at that point.
                SpannableUtil.applyDefaultGemIcons(binding.textView1);
                SpannableUtil.applyPointsIcons(binding.textView1);
                binding.textView1.setMovementMethod(BetterLinkMovementMethod.getInstance().setOnLinkClickListener(new BetterLinkMovementMethod.OnLinkClickListener() {
                    @Override
                    public boolean onLinkClicked(TextView view, String url) {
                        if (listener != null) {
                            listener.onLinkClick(url);
                        }
                        // Returning true claims every link tap, even when no listener is set to
                        // receive the URL.
                        return true;
                    }
                }));
            }

            // A date range appears only when both timestamps are positive; each is divided by 1000
            // before formatting, so 5000 is passed as 5.
            if (parameter.getStartAt() > 0 && parameter.getEndAt() > 0) {
                String dateText = TimeUtil.formatDate(parameter.getStartAt() / 1000) + " ~ " + TimeUtil.formatDate(parameter.getEndAt() / 1000);
                binding.textView2.setText(dateText);
                binding.textView2.setVisibility(View.VISIBLE);
            } else {
                binding.textView2.setVisibility(View.GONE);
            }

            if (TextUtils.isEmpty(parameter.getImageUrl())) {
                binding.imageView2.setVisibility(View.GONE);
            } else {
                // Image width is the screen width minus 64dp on each side, and height keeps a
                // 232:129 ratio; on a 1080px screen where 64dp is 192px, width is 1080 - 384 = 696
                // and height is 696 * 129 / 232 = 387.
                int totalPadding = DensityUtil.dpToPx(64.0F) * 2;
                int width = WindowUtil.getScreenWidth() - totalPadding;
                int imageHeight = width * 129 / 232;
                MarginUtil.setSize(binding.imageView2, width, imageHeight);
                // Loads through the application context, so the request follows the application's
                // lifecycle rather than this dialog's.
                Glide.with(CCApplication.getInstance()).load(parameter.getImageUrl()).into(binding.imageView2);
                binding.imageView2.setVisibility(View.VISIBLE);
            }

            String buttonTitle = parameter.getBtnTitle();
            if (TextUtils.isEmpty(buttonTitle)) {
                binding.button.setVisibility(View.GONE);
                // Clears the touch and click handlers along with hiding the button.
                binding.button.setOnTouchListener(null);
                binding.button.setOnClickListener(null);
            } else {
                binding.button.setText(buttonTitle);
                SpannableUtil.applyDefaultGemIcons(binding.button);
                SpannableUtil.applyPointsIcons(binding.button);
                binding.button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        NBSActionInstrumentation.onClickEventEnter(view);
                        if (DoubleClickUtil.isDoubleClick()) {
                            NBSActionInstrumentation.onClickEventExit();
                            return;
                        }
                        // Without a listener the tap does nothing: no event is logged and the
                        // dialog stays open.
                        if (listener != null) {
                            // The event carries source and claim_source only when the parameter
                            // provides them.
                            StatisticUtils utils = StatisticUtils.create("DISCOVERY_POPUP_CLICK");
                            if (!TextUtils.isEmpty(parameter.getEventJumpType())) {
                                utils.addParam("source", parameter.getEventJumpType());
                            }
                            if (!TextUtils.isEmpty(parameter.getEventClaimType())) {
                                utils.addParam("claim_source", parameter.getEventClaimType());
                            }
                            utils.track();
                            listener.onEventAction(parameter);
                            // Dismisses only after the listener has handled the action.
                            dismiss();
                        }
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });
                binding.button.setVisibility(View.VISIBLE);
            }
        }

        binding.imageView1.setOnClickListener(this::onCloseClick);
    }

    private void onCloseClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        close();
        NBSActionInstrumentation.onClickEventExit();
    }

    public void setParameter(EventTemplateParameter parameter) {
        this.parameter = parameter;
    }

    /**
     * Public so callers can close the popup and still log the close event.
     */
    public void close() {
        dismiss();
        StatisticUtils.create("DISCOVERY_POPUP_CLOSE").track();
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * Receives link URLs from the body text, and the whole parameter when the action button is
     * tapped.
     */
    public interface Listener {
        void onLinkClick(String url);
        void onEventAction(EventTemplateParameter parameter);
    }
}
