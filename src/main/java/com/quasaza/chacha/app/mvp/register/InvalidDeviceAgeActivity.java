/*
 * Screen that shows a block period in days beside a linked agreement text. onCreate inflates the
 * binding and reads BLOCK_DAYS from the intent extras. It renders one inflated view per decimal
 * digit of that number, then builds the agreement text with clickable spans. The remaining
 * lifecycle and input overrides only bracket the base calls with NBS instrumentation calls.
 */
package com.quasaza.chacha.app.mvp.register;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quasaza.chacha.R;
import com.quasaza.chacha.app.mvp.common.BaseActivity;
import com.quasaza.chacha.app.util.DensityUtil;
import com.quasaza.chacha.app.util.ResourceUtil;
import com.quasaza.chacha.app.util.SpannableUtil;
import com.quasaza.chacha.databinding.ActivityInvalidDeviceAgeBinding;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class InvalidDeviceAgeActivity extends BaseActivity {
    private ActivityInvalidDeviceAgeBinding binding;

    /**
     * Substitutes the two link strings into a format string and finds each by its first
     * occurrence. Spans are attached only when both are found; otherwise the text is shown
     * unlinked.
     */
    private void setupAgreementText() {
        String eula = ResourceUtil.getString(2132018972);
        String pp = ResourceUtil.getString(2132018634);
        String agreement = ResourceUtil.getFormattedString(2132017259, eula, pp);
        // nicknameIndex holds the position of the first link string (eula) and userCodeIndex that
        // of the second (pp).
        int nicknameIndex = agreement.indexOf(eula);
        int userCodeIndex = agreement.indexOf(pp);

        SpannableStringBuilder ssb = new SpannableStringBuilder(agreement);
        if (nicknameIndex != -1 && userCodeIndex != -1) {
            // Each span covers exactly its substring, from its index up to index plus that
            // string's length.
            ssb.setSpan(new SpannableUtil.EULAClickSpan(InvalidDeviceAgeActivity.this, 2131100794), nicknameIndex, nicknameIndex + eula.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ssb.setSpan(new SpannableUtil.PrivacyPolicyClickSpan(InvalidDeviceAgeActivity.this, 2131100794), userCodeIndex, userCodeIndex + pp.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // The transparent highlight stops a tapped span from being tinted. LinkMovementMethod is
        // what routes taps to the clickable spans.
        binding.messageText.setHighlightColor(Color.TRANSPARENT);
        binding.messageText.setText(ssb);
        binding.messageText.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Each character of the decimal string gets its own view. For example, days = 14 gives "14"
     * and two views showing "1" and "4". Zero gives a single "0" view. A negative value would also
     * produce a view for the minus sign.
     */
    private void showBlockDays(long days) {
        String daysAsString = String.valueOf(days);
        for (int i = 0; i < daysAsString.length(); i++) {
            char day = daysAsString.charAt(i);
            // Inflated with no parent, so the layout params are supplied explicitly when the view
            // is added.
            View dayView = LayoutInflater.from(this).inflate(2131558955, null);
            TextView dayText = dayView.findViewById(R.id.dayValue);
            dayText.setText(String.valueOf(day));

            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
            // 4 dp on each side puts 8 dp between neighbouring digits.
            layoutParams.leftMargin = DensityUtil.dpToPx(4.0F);
            layoutParams.rightMargin = DensityUtil.dpToPx(4.0F);
            binding.contentLayout.addView(dayView, layoutParams);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        NBSGestureInstrument.dispatchTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSAppInstrumentation.activityCreateBeginIns(InvalidDeviceAgeActivity.this);
        super.onCreate(savedInstanceState);
        binding = ActivityInvalidDeviceAgeBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        Bundle bundle = getIntent().getExtras();
        // Without extras no digit views are added at all.
        if (bundle != null) {
            // Bundle.getLong returns 0 when the key is absent, so missing BLOCK_DAYS with other
            // extras present shows a single "0".
            long blockDays = bundle.getLong("BLOCK_DAYS");
            showBlockDays(blockDays);
        }
        setupAgreementText();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode);
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(InvalidDeviceAgeActivity.this);
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(InvalidDeviceAgeActivity.this);
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        NBSAppInstrumentation.activityStartBeginIns(InvalidDeviceAgeActivity.this);
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        NBSAppInstrumentation.activityStop(InvalidDeviceAgeActivity.this);
        super.onStop();
    }
}
