/*
 * Screen for editing the user's first name, acting as the view half of a presenter pair. onCreate
 * builds the presenter and wires the text, focus and title-bar listeners, and onStart asks the
 * presenter to load the current user, which fills the input. Each edit goes through onNameChanged
 * to the presenter, which turns the title bar's next action on or off. Pressing next shows a
 * loading dialog and submits the name, and the presenter answers with onNameSaved or
 * showNameError.
 */
package com.quasaza.chacha.app.mvp.profilename;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.quasaza.chacha.R;
import com.quasaza.chacha.app.data.OldUser;
import com.quasaza.chacha.app.mvp.common.BaseTwoPInviteActivity;
import com.quasaza.chacha.app.util.ResourceUtil;
import com.quasaza.chacha.app.view.CustomTitleView;
import com.quasaza.chacha.databinding.ActivityProfileNameBinding;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class ProfileNameActivity extends BaseTwoPInviteActivity implements ProfileNameContract.View, CustomTitleView.OnNavigationListener {
    // The first text change comes from filling in the current name and shows no hint.
    private boolean skipNextTextChange = true;

    private ActivityProfileNameBinding binding;
    private ProfileNameContract.Presenter presenter;

    /**
     * Counts the trimmed name against a limit of 15; this method only displays the count and does
     * not enforce it. For example, input " Ann " gives "3/15".
     */
    private void updateNameCounter(String name) {
        binding.hintText.setText(name.length() + "/15");
    }

    /**
     * Next action from the title bar. Blank or whitespace-only input is ignored, so the loading
     * dialog opens only when the presenter's own empty-name check will also pass. presenter is
     * null after onDestroy, so late taps do nothing.
     */
    @Override
    public void onRightClick() {
        if (presenter != null) {
            if (binding.nameInput.getText().toString().trim().isEmpty()) {
                return;
            }
            showDialog();
            presenter.submitName();
        }
    }

    /**
     * Called for a rejected name or a failed check. It closes the loading dialog and reuses the
     * hint line for the error text, and focusing the input hides that line again.
     */
    @Override
    public void showNameError() {
        dismissDialog();
        binding.countText.setVisibility(View.VISIBLE);
        binding.countText.setText(ResourceUtil.getString(R.string.inappropriate_name_error));
    }

    @Override
    public void onLeftClick() {
        onBackPressed();
    }

    @Override
    public void setNextEnabled(boolean enabled) {
        binding.titleView.setRightDrawableAlpha(enabled);
    }

    @Override
    public void onTitleClick() {

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        NBSGestureInstrument.dispatchTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Fills the input with the stored first name, treating null as empty. setText fires the text
     * watcher, whose first call skips the hint line because of skipNextTextChange. The next action
     * ends up disabled because the text equals the stored name.
     */
    @Override
    public void showCurrentUser(OldUser currentUser) {
        binding.titleView.setRightDrawableAlpha(false);
        setNextEnabled(false);
        String name = currentUser.getFirstName();
        if (name == null) {
            name = "";
        }

        binding.nameInput.setText(name);
        // Puts the cursor after the name, and falls back to the start if that throws.
        try {
            binding.nameInput.setSelection(name.length());

        }catch (Exception e){

            binding.nameInput.setSelection(0);

        }
        updateNameCounter(name);
    }

    @Override
    public void dismissLoading() {
        dismissDialog();
    }

    /**
     * The save succeeded, so the dialog is closed and the screen is left.
     */
    @Override
    public void onNameSaved() {
        dismissDialog();
        onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Begin and end instrumentation calls bracket the create work, and the other lifecycle
        // overrides follow the same pattern.
        NBSAppInstrumentation.activityCreateBeginIns(this);
        super.onCreate(savedInstanceState);
        binding = ActivityProfileNameBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // The presenter must exist before onStart, which calls presenter.onStart.
        presenter = new ProfileNamePresenter(this, this);
        presenter.onCreate();

        binding.titleView.setOnNavigationListener(this);
        binding.nameInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                onNameChanged(editable);
            }
        });
        // Gaining focus shows the keyboard and hides the hint or error line; losing focus hides
        // the keyboard.
        binding.nameInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                toggleKeyboard(binding.nameInput, hasFocus);
            }
        });
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    protected void onDestroy() {
        // Clearing the presenter lets onRightClick's null check skip submits after teardown.
        presenter.onDestroy();
        presenter = null;
        binding.titleView.setOnLongClickListener(null);
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode);
        return super.onKeyDown(keyCode,event);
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
        // Loads the current user each time the screen becomes visible; the presenter keeps edits
        // already made rather than refilling the input.
        presenter.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        NBSAppInstrumentation.activityStop(this);
        presenter.onStop();
        super.onStop();
    }

    public void toggleKeyboard(EditText view, boolean show) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (show) {
            imm.showSoftInput(view, InputMethodManager.SHOW_FORCED);
            binding.countText.setVisibility(View.GONE);
        } else {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Sends the trimmed text to the presenter and updates the counter on every change, including
     * the initial fill, and only the hint line honours skipNextTextChange. After the first change,
     * empty text hides the hint and non-empty text shows a note that the name can be changed
     * later.
     */
    public void onNameChanged(Editable editable) {
        String name = editable.toString().trim();
        presenter.updateName(name);
        updateNameCounter(name);
        if (skipNextTextChange) {
            skipNextTextChange = false;
            return;
        }
        if (TextUtils.isEmpty(name)) {
            binding.countText.setVisibility(View.GONE);
        } else {
            binding.countText.setVisibility(View.VISIBLE);
            binding.countText.setText(ResourceUtil.getString(R.string.can_change_name_later));
        }
    }
}
