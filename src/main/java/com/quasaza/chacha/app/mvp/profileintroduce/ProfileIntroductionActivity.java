/*
 * Edits the user's introduction text and saves it through the presenter. The text field reports
 * every edit, trimmed, to the presenter, which decides whether the title bar's right-hand save
 * control is shown as active. Tapping that control shows a loading dialog and asks the presenter
 * to validate. The presenter answers with onSaveSuccess, onSaveError or showSensitiveError; each
 * of these dismisses the dialog, and success also leaves the screen.
 */
package com.quasaza.chacha.app.mvp.profileintroduce;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.quasaza.chacha.app.data.OldUser;
import com.quasaza.chacha.app.mvp.common.BaseTwoPInviteActivity;
import com.quasaza.chacha.app.util.ResourceUtil;
import com.quasaza.chacha.app.view.CustomTitleView;
import com.quasaza.chacha.databinding.ActivityProfileIntroduceBinding;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class ProfileIntroductionActivity extends BaseTwoPInviteActivity
        implements ProfileIntroductionContract.View, CustomTitleView.OnNavigationListener {

    private ProfileIntroductionContract.Presenter presenter;
    private ActivityProfileIntroduceBinding binding;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        NBSGestureInstrument.dispatchTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Setting the text fires afterTextChanged, so the presenter receives the stored text right
     * away and keeps save inactive because nothing differs. The introduction must be non-null,
     * because its length positions the caret and feeds the counter.
     */
    @Override
    public void renderUser(OldUser user) {
        binding.titleView.setRightDrawableAlpha(false);
        setSaveEnabled(false);

        String introduction = user.getIntroduction();

        binding.introduceInput.setText(introduction);
        binding.introduceInput.setSelection(introduction.length());

        updateCounter(introduction);
    }

    private void updateCounter(String introduction) {
        // The counter shows a length out of 150 without limiting input. Edited text is counted
        // after trimming, so "  hi " shows "2/150".
        String counter = introduction.length() + "/150";
        binding.hintText.setText(counter);
    }

    @Override
    public void setSaveEnabled(boolean enabled) {
        binding.titleView.setRightDrawableAlpha(enabled);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSAppInstrumentation.activityCreateBeginIns(this);

        super.onCreate(savedInstanceState);
        binding = ActivityProfileIntroduceBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // The presenter holds this activity both as the Activity it checks for availability and as
        // the view it calls back.
        presenter = new ProfileIntroductionPresenter(this, this);
        presenter.onCreate();

        binding.titleView.setOnNavigationListener(this);
        // Only afterTextChanged is used, so each edit is handled once, with the final text.
        binding.introduceInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                onIntroductionEdited(s);
            }
        });

        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    protected void onDestroy() {
        presenter.onDestroy();
        presenter = null;

        binding.titleView.setOnLongClickListener(null);

        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode);
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this);

        super.onRestart();

        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this);

        super.onResume();

        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onStart() {
        NBSAppInstrumentation.activityStartBeginIns(this);

        super.onStart();
        presenter.onStart();

        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        NBSAppInstrumentation.activityStop(this);

        presenter.onStop();
        super.onStop();
    }

    /**
     * Leaves the screen only after a successful save, once the dialog is closed.
     */
    @Override
    public void onSaveSuccess() {
        dismissDialog();
        onBackPressed();
    }

    @Override
    public void onSaveError() {
        dismissDialog();
    }

    /**
     * The message stays visible until the next edit hides it in onIntroductionEdited.
     */
    @Override
    public void showSensitiveError() {
        dismissDialog();
        binding.countText.setVisibility(View.VISIBLE);
        binding.countText.setText(ResourceUtil.getString(2132018144));
    }

    @Override
    public void onLeftClick() {
        onBackPressed();
    }

    @Override
    public void onRightClick() {
        // Blank or whitespace-only text is ignored without showing the dialog; a null presenter
        // means the activity has been destroyed.
        if (presenter != null) {
            if (binding.introduceInput.getText().toString().trim().isEmpty()) {
                return;
            }
            showLoadingDialog();
            presenter.validateIntroduction();
        }
    }

    @Override
    public void onTitleClick() {
    }

    /**
     * Because the text is trimmed here, leading or trailing spaces alone never count as a change
     * in the presenter.
     */
    public void onIntroductionEdited(Editable s) {
        String introduction = s.toString().trim();
        presenter.onIntroductionChanged(introduction);
        updateCounter(introduction);

        binding.countText.setVisibility(View.GONE);
    }
}
