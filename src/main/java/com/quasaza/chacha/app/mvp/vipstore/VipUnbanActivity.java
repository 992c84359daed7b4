/*
 * An Activity that offers VIP as the route out of a ban. It creates a VIPStorePresenter, sends an
 * "unban" purchase when the button is tapped and renders the offer the presenter pushes back. A
 * user who is already VIP is closed out at once, and a finished unban shows a banner and closes
 * 3000 ms later. It also builds the terms-and-privacy sentence with two clickable spans that open
 * a web view. Lifecycle, click, touch and key callbacks are wrapped in instrumentation hooks.
 */
package com.quasaza.chacha.app.mvp.vipstore;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.quasaza.chacha.R;
import com.quasaza.chacha.app.CCApplication;
import com.quasaza.chacha.app.data.VIPDescription;
import com.quasaza.chacha.app.mvp.common.BaseTwoPInviteActivity;
import com.quasaza.chacha.app.mvp.webview.WebViewActivity;
import com.quasaza.chacha.app.util.ResourceUtil;
import com.quasaza.chacha.app.util.statistics.AnalyticsUtil;
import com.quasaza.chacha.app.util.statistics.DwhAnalyticUtil;
import com.quasaza.chacha.databinding.ActUnlockStoreLayoutBinding;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class VipUnbanActivity extends BaseTwoPInviteActivity implements VIPStoreContract.View {
    // Set once the instance state has been saved, cleared again on resume
    private boolean instanceStateSaved;
    private VIPStoreContract.Presenter presenter;
    /**
     * Inflated in onCreate; the view callbacks read it, so they assume onCreate has already run.
     */
    private ActUnlockStoreLayoutBinding binding;

    @Override
    public void showProgress(boolean isLoading) {

    }

    @Override
    public void showBanners(VIPDescription[] descriptions) {

    }

    /**
     * A VIP user has nothing to buy here, so the screen closes before any text is set. enabledBuy
     * carries the presenter's visible flag. When it is false, the titleText button is greyed and
     * made unclickable and the success label is shown. When it is true, the blue button returns
     * and the formatted product description is shown.
     */
    @Override
    public void showVipInfo(VIPSubsInfo subsInfo, VIPStatusInfo statusInfo, String displayPriceText, boolean enabledBuy) {
        if (statusInfo.isVipUser()) {
            finish();
            return;
        }
        // The free-trial wording needs both canFreeTrial and hasFreeTrial to be true.
        setTermsText(subsInfo.getCanFreeTrial() && subsInfo.isHasFreeTrial(), binding.subtitleText);
        Resources resources = getResources();
        if (!enabledBuy) {
            binding.actionText.setText(resources.getString(R.string.vip_subscription_success_button));
            binding.actionText.setTextColor(resources.getColor(R.color.c47aBdb));
            binding.titleText.setBackground(resources.getDrawable(R.drawable.bg_action_disabled));
            binding.titleText.setTextColor(resources.getColor(R.color.black));
            binding.titleText.setClickable(false);
        } else {
            binding.titleText.setClickable(true);
            binding.titleText.setBackground(resources.getDrawable(R.drawable.bg_button_blue));
            binding.titleText.setTextColor(resources.getColor(R.color.whitefffbfe));
            binding.actionText.setText(subsInfo.getFormattedProductDes());
        }
    }

    @Override
    public void onVipStatusUpdated(VIPStatusInfo statusInfo) {
        Log.i("onSubsSuccess", statusInfo.toString());
    }

    @Override
    public void onCoinsResult(int coins, boolean isFirst) {

    }

    /**
     * The presenter calls this after a gem-paid unban succeeds. It shows the unlocked banner, then
     * closes the screen 3000 ms later through the handler.
     */
    @Override
    public void onVipStatusIdle(VIPStatusInfo statusInfo) {
        showTopBarView(0, ResourceUtil.getString(R.string.vip_unlocked), 5000);
        getHandler().postDelayed(() -> closeScreen(), 3000L);
    }

    private void closeScreen() {
        finish();
    }

    /**
     * Every close path goes through here: the close button, the VIP check and the delayed close.
     * Each of them therefore gets the fade-in and slide-right-out exit animation.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.fade_in, R.anim.slide_right_out);
    }

    public void setPresenter(VIPStoreContract.Presenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Fills the template with the privacy and terms link texts, then finds each with indexOf to
     * place a clickable span over it. If either text cannot be found, the sentence is set as plain
     * text without links. indexOf returns the first match, so a link text that also appears
     * earlier in the sentence gets its span there.
     */
    public void setTermsText(boolean hasFreeTrial, TextView textView) {
        String termsString = ResourceUtil.getString(R.string.term_of_service);
        String privacyPolicyString = ResourceUtil.getString(R.string.privacy_policy);
        String formattedString = ResourceUtil.getFormattedString(hasFreeTrial ? R.string.subscription_vip_desc_with_free_trial : R.string.subscription_vip_desc_without_free_trial, privacyPolicyString, termsString);
        final int termsFromIndex = formattedString.indexOf(termsString);
        final int policyFromIndex = formattedString.indexOf(privacyPolicyString);
        if (termsFromIndex == -1 || policyFromIndex == -1) {
            textView.setText(formattedString);
            return;
        }
        SpannableStringBuilder ssb = new SpannableStringBuilder(formattedString);
        // Example: in "See Terms and Privacy" with link texts "Terms" and "Privacy", the spans
        // cover [4, 9) and [14, 21).
        ssb.setSpan(new TermsServiceClickSpan(), termsFromIndex, termsFromIndex + termsString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.setSpan(new PrivacyPolicyClickSpan(), policyFromIndex, policyFromIndex + privacyPolicyString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Removes the tap highlight on the spans. LinkMovementMethod below is what routes taps to
        // the ClickableSpans.
        textView.setHighlightColor(Color.TRANSPARENT);
        textView.setText(ssb);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        NBSAppInstrumentation.activityCreateBeginIns(this);
        super.onCreate(savedInstanceState);
        binding = ActUnlockStoreLayoutBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // The presenter is built before its onCreate is called and before the click listeners that
        // use it are attached.
        setPresenter(new VIPStorePresenter(this));
        presenter.onCreate();
        AnalyticsUtil.getInstance().logEventWithParam("VIP_STORE_ENTER", "source", "unban");
        DwhAnalyticUtil.getInstance().logEventWithParam("VIP_STORE_ENTER", "source", "unban");
        binding.titleText.setOnClickListener(this::onUnbanClick);
        binding.iconImage.setOnClickListener(this::onCloseClick);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    private void onUnbanClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v);
        // Passes no selected product, so the presenter falls back to subsInfo's productId. The
        // "unban" source never picks the free popup product.
        presenter.onVipAction("unban", null);
        NBSActionInstrumentation.onClickEventExit();
    }

    private void onCloseClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v);
        finish();
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public void onPageClosed() {

    }

    @Override
    public void showErrorToast() {
        showTopBarView(0, ResourceUtil.getString(R.string.toast_store_failure), 5000);
    }

    @Override
    public boolean isInstanceStateSaved() {
        throw null;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Each touch is first reported to gesture instrumentation and then dispatched normally,
        // returning the super result.
        NBSGestureInstrument.dispatchTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode);
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Opens WebViewActivity with the URL under LOAD_URL and the title under TITLE_TEXT. The Intent
     * is built from the application context but started from this Activity.
     */
    private void openWebPage(String url, String title) {
        Intent rateIntent = new Intent(CCApplication.getInstance(), WebViewActivity.class);
        Bundle infoBundle1 = new Bundle();
        infoBundle1.putString("LOAD_URL", url);
        infoBundle1.putString("TITLE_TEXT", title);
        rateIntent.putExtras(infoBundle1);
        startActivity(rateIntent);
    }

    /**
     * On click, clears the TextView's background and opens the terms page in the web view.
     */
    @NBSInstrumented
    private class TermsServiceClickSpan extends ClickableSpan {

        @Override
        public void onClick(View widget) {
            NBSActionInstrumentation.onClickEventEnter(widget);
            widget.setBackgroundColor(Color.TRANSPARENT);
            openWebPage("https://service.example/terms.html", ResourceUtil.getString(R.string.term_of_service));
            NBSActionInstrumentation.onClickEventExit();
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // The super call applies the default ClickableSpan link styling, underline included,
            // and the next line overrides its color to black.
            super.updateDrawState(ds);
            ds.setColor(ResourceUtil.getColor(R.color.black));
        }
    }

    @NBSInstrumented
    private class PrivacyPolicyClickSpan extends ClickableSpan {

        @Override
        public void onClick(View widget) {
            NBSActionInstrumentation.onClickEventEnter(widget);
            widget.setBackgroundColor(Color.TRANSPARENT);
            openWebPage("https://service.example/privacy.html", ResourceUtil.getString(R.string.privacy_policy));
            NBSActionInstrumentation.onClickEventExit();
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            ds.setColor(ResourceUtil.getColor(R.color.black));
            // Underline is set explicitly on top of super's styling, and the color matches the
            // terms span.
            ds.setUnderlineText(true);
        }
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this);
        instanceStateSaved = false;
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        instanceStateSaved = true;
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onStart() {
        NBSAppInstrumentation.activityStartBeginIns(this);
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this);
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onStop() {
        NBSAppInstrumentation.activityStop(this);
        super.onStop();
    }
}
