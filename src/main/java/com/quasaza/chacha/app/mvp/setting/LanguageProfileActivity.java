/*
 * Screen where the user picks up to five profile languages and saves them, acting as the View half
 * of LanguageProfileContract. onCreate builds the list and wires the adapter's selection callback
 * to the presenter. Creating the presenter starts loading the user and their languages, and the
 * results come back through showLanguages and updateSaveButton. Saving shows a progress dialog. On
 * success, on cancel or on the back key, finishWithResult closes the screen and records a
 * statistic with the source extra, whether a save happened and the selected count. The presenter
 * gets onStart and onStop with the activity and is released in onDestroy.
 */
package com.quasaza.chacha.app.mvp.setting;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.quasaza.chacha.R;
import com.quasaza.chacha.app.data.response.LanguageProfileListResponse;
import com.quasaza.chacha.app.helper.MissionDetailsHelper;
import com.quasaza.chacha.app.mvp.common.BaseTwoPInviteActivity;
import com.quasaza.chacha.app.util.DoubleClickUtil;
import com.quasaza.chacha.app.util.ResourceUtil;
import com.quasaza.chacha.app.util.statistics.StatisticUtils;
import com.quasaza.chacha.app.view.CustomTitleView;
import com.quasaza.chacha.databinding.ActivityProfileLanguageLayoutBinding;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.HashMap;
import java.util.List;

@NBSInstrumented
public class LanguageProfileActivity extends BaseTwoPInviteActivity implements LanguageProfileContract.View {
    private ActivityProfileLanguageLayoutBinding binding;
    private LanguageProfileAdapter adapter;
    LanguageProfileContract.Presenter presenter;
    /**
     * Read from the intent's "source" extra. The value daily_task also completes a mission task
     * when the screen closes.
     */
    private String source = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSAppInstrumentation.activityCreateBeginIns(this);
        super.onCreate(savedInstanceState);
        binding = ActivityProfileLanguageLayoutBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Without extras there is no source to read, so the screen closes before the list or the
        // presenter is built.
        if (getIntent() == null || getIntent().getExtras() == null) {
            finish();
            NBSAppInstrumentation.activityCreateEndIns();
            return;
        }

        source = getIntent().getStringExtra("source");
        initViews();
        setPresenter(new LanguageProfilePresenter(this, this));
        StatisticUtils.create("LANGUAGE_SETTING_ENTER").track();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    private void initViews(){
        binding.confirmButton.setOnClickListener(this::onSaveClicked);
        // The save button starts disabled. Only updateSaveButton turns it on, after the user has
        // changed the selection.
        binding.confirmButton.setClickable(false);
        binding.confirmButton.setEnabled(false);

        binding.languageList.setLayoutManager(new LinearLayoutManager(getBaseContext()));
        adapter = new LanguageProfileAdapter(getBaseContext(), new LanguageProfileAdapter.onItemClick() {
            @Override
            public void onSelectionChanged(List<String> selectedLanguages) {
                // Checked because the presenter is assigned only after initViews returns and is
                // cleared again in onDestroy.
                if (presenter != null) {
                    presenter.updateSelection(selectedLanguages);
                }
            }
        });
        binding.languageList.setAdapter(adapter);

        binding.titleView.setOnNavigationListener(new CustomTitleView.OnNavigationListener() {
            @Override
            public void onRightClick() {
            }

            @Override
            public void onLeftClick() {
                if (presenter != null) {
                    presenter.onCancel();
                }
            }

            @Override
            public void onTitleClick() {
            }
        });
    }

    private void onSaveClicked(View v) {
        NBSActionInstrumentation.onClickEventEnter(v);
        saveLanguages();
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Assigning the presenter also starts the load, so the adapter built in initViews is already
     * in place when the results arrive.
     */
    public void setPresenter(LanguageProfileContract.Presenter presenter) {
        this.presenter = presenter;
        this.presenter.loadUserLanguages();
    }

    @Override
    public void showLanguages(List<LanguageProfileListResponse.LanguageData> languages) {
        // A null list means loading failed, and the list and button text are then left as they
        // were. Example: with three entries marked supported, the button shows the save_with_num
        // text for 3 and stays disabled, because nothing has changed yet.
        if(languages != null){
            adapter.setLanguages(languages);
            int selectedCount = 0;
            for (int i = 0; i < languages.size(); i++) {
                if (languages.get(i).isSupport()) {
                    selectedCount++;
                }
            }
            binding.confirmButton.setText(
                    ResourceUtil.getFormattedString(R.string.save_with_num, selectedCount));
        }
    }

    public void saveLanguages() {
        if (DoubleClickUtil.isDoubleClick()) {
            return;
        }
        if (presenter != null) {
            presenter.saveChanges();
        }
    }

    @Override
    public void showSaveProgress(){
        showDialog();
    }

    @Override
    public void updateSaveButton(int count, boolean enabled){
        binding.confirmButton.setText(
                ResourceUtil.getFormattedString(R.string.save_with_num, count));
        // The button is active only when the selection differs from the saved one and is not
        // empty. Clearing every language gives count 0, which keeps it off even though the
        // selection changed.
        binding.confirmButton.setClickable(enabled && count > 0);
        binding.confirmButton.setEnabled(enabled && count > 0);
    }

    @Override
    public void finishWithResult(boolean hasChanges) {
        // Once the instance state is saved, the close is skipped entirely, so no back navigation,
        // mission update or statistic runs after that point.
        if (isInstanceStateSaved()) {
            return;
        }
        if("daily_task".equals(source)) {
            MissionDetailsHelper.getInstance().completeMissionTask(108);
        }
        // Calls the base class directly, because this class's own onBackPressed routes to
        // finishWithResult and would loop.
        LanguageProfileActivity.super.onBackPressed();

        // hasChanges is true only when called from onSaveSuccess. The cancel button and the back
        // key pass false.
        int languageCount = adapter.getSelectedKeys() != null ? adapter.getSelectedKeys().size() : 0;
        HashMap map = new HashMap<>();
        map.put("source", source);
        map.put("is_language_save", hasChanges);
        map.put("language_save_num", String.valueOf(languageCount));
        StatisticUtils.create("PROFILE_LANGUAGE_SETTING").addParams(map).track();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        NBSGestureInstrument.dispatchTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onSaveSuccess(){
        dismissDialog();
        finishWithResult(true);
    }

    @Override
    public void onSaveError(){
        // The screen stays with the unsaved selection, so save can be tapped again.
        dismissDialog();
    }

    @Override
    public void onBackPressed() {
        // The back key closes the screen without saving, the same way as the title bar's left
        // button.
        finishWithResult(false);
    }

    @Override
    protected void onDestroy(){
        // The presenter is never created when the activity finishes early in onCreate
        if (presenter != null) {
            presenter.onDestroy();
        }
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
    protected void onStart(){
        NBSAppInstrumentation.activityStartBeginIns(this);
        super.onStart();
        presenter.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop(){
        NBSAppInstrumentation.activityStop(this);
        presenter.onStop();
        super.onStop();
    }
}
