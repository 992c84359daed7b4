/*
 * Hosts the language settings screen. It builds the list and the title bar, creates its presenter
 * in onCreate, and forwards row taps, back presses and save-button clicks to that presenter. The
 * presenter calls back through the View methods to fill the list, enable the save button, show the
 * confirm dialogs and report the save result. The save and leave dialogs are created on first use
 * and then reused, and confirming either one saves without asking again. When the presenter
 * reports that a restart is needed, the app's launch activity is started again and the current
 * process is killed.
 */
package com.quasaza.chacha.app.mvp.language;

import android.content.Intent;
import android.os.Bundle;
import android.os.Process;
import android.view.KeyEvent;
import android.view.MotionEvent;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.quasaza.chacha.app.data.response.LanguageSetListResponse;
import com.quasaza.chacha.app.mvp.common.BaseTwoPInviteActivity;
import com.quasaza.chacha.app.util.SharedPrefUtils;
import com.quasaza.chacha.app.util.statistics.StatisticUtils;
import com.quasaza.chacha.app.view.CustomTitleView;
import com.quasaza.chacha.app.widget.dialog.NewStyleBaseConfirmDialog;
import com.quasaza.chacha.databinding.ActivitySettingLanguageLayoutBinding;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.List;

@NBSInstrumented
public class LanguageSetActivity extends BaseTwoPInviteActivity implements LanguageSetContract.View {
    LanguageSetContract.Presenter presenter;
    private LanguageAdapter adapter;
    private ActivitySettingLanguageLayoutBinding binding;
    private SaveLanguageConfirmDialog saveDialog;
    private NewStyleBaseConfirmDialog leaveDialog;

    /**
     * Created once per activity and then reused. Confirming calls saveLanguage(false), so the
     * confirmation step is skipped, and returns true from onConfirm. Cancelling does nothing.
     */
    private SaveLanguageConfirmDialog getSaveDialog(){
        if (saveDialog == null){
            saveDialog = new SaveLanguageConfirmDialog();
            saveDialog.setListener(new NewStyleBaseConfirmDialog.Listener() {
                @Override
                public boolean onConfirm() {
                    if (presenter != null){
                        presenter.saveLanguage(false);
                    }
                    return true;
                }

                @Override
                public void onCancel() {

                }
            });
        }
        return saveDialog;
    }

    private void initViews() {
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getBaseContext()));
        adapter = new LanguageAdapter(getBaseContext(), new LanguageAdapter.onItemClick() {
            @Override
            public void onItemSelected(LanguageSetListResponse.LanguageData language) {
                if (presenter != null){
                    presenter.selectLanguage(language);
                }
            }
        });
        binding.recyclerView.setAdapter(adapter);
        // The save button starts at 0.48 alpha and disabled, the same state setSaveEnabled(false)
        // gives. It stays so until the presenter reports that the selection differs from the saved
        // language.
        binding.titleView.setRightDrawable(2131231446);
        binding.titleView.setRightButtonState(0.48f,false);
        binding.titleView.setOnNavigationListener(new CustomTitleView.OnNavigationListener() {
            @Override
            public void onLeftClick() {
                if (presenter != null){
                    presenter.handleBack();
                }
            }

            @Override
            public void onRightClick() {
                if (presenter != null){
                    // The preference defaults to true, so the first save asks for confirmation.
                    // SaveLanguageConfirmDialog writes false once its view is created, so later
                    // saves from this button go straight to the request.
                    boolean firstSave = SharedPrefUtils.getInstance().getBooleanWithDefault("IS_FIRST_SAVE_LANGUAGE", true);
                    presenter.saveLanguage(firstSave);
                }
            }

            @Override
            public void onTitleClick() {

            }
        });
    }

    /**
     * The clear-top and clear-task flags start the launch activity in a fresh task. Killing the
     * process right after makes the app start again from its launch activity.
     */
    private void restartApp(){
        Intent mStartActivity = getPackageManager().getLaunchIntentForPackage(getPackageName());
        mStartActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(mStartActivity);
        Process.killProcess(Process.myPid());
    }

    /**
     * Fetching the current user starts the chain that loads the language list. That chain ends in
     * showLanguages, which fills the adapter, so the presenter must be set after initViews has
     * created the adapter.
     */
    public void setPresenter(LanguageSetContract.Presenter presenter) {
        this.presenter = presenter;
        this.presenter.fetchCurrentUser();
    }

    @Override
    public void showSaveConfirm(String name) {
        SaveLanguageConfirmDialog dialog = getSaveDialog();
        dialog.setLanguageName(name);
        dialog.showDialog(getSupportFragmentManager());
    }

    @Override
    public void showLanguages(List<LanguageSetListResponse.LanguageData> data) {
        // The presenter sends null when loading fails, and that leaves the current rows as they
        // are.
        if (data != null){
            adapter.setItems(data);
        }
    }

    @Override
    public void exitPage() {
        // Back navigation is not run once the instance state has been saved.
        if (isInstanceStateSaved()){
            return;
        }
        // Calls the base back handling directly, because this class's own onBackPressed goes to
        // the presenter and would run the changed-selection check again.
        super.onBackPressed();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        NBSGestureInstrument.dispatchTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void showLoading() {
        showDialog();
    }

    @Override
    public void onBackPressed() {
        // Back goes through the presenter. If there are unsaved changes it asks the user to
        // confirm leaving; otherwise it calls exitPage.
        presenter.handleBack();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSAppInstrumentation.activityCreateBeginIns(this);
        super.onCreate(savedInstanceState);
        binding = ActivitySettingLanguageLayoutBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        initViews();
        // Created after initViews, because setPresenter at once starts loading the data that the
        // adapter shows.
        setPresenter(new LanguageSetPresenter(this,this));
        StatisticUtils.create("LANGUAGE_SETTING_ENTER").track();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    protected void onDestroy() {
        // onDestroy nulls the presenter's activity and view, so its validity check drops any
        // network callback that arrives later.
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

    @Override
    public void setSaveEnabled(boolean isEnabled) {
        // Uses the same dimmed alpha of 0.48 that initViews sets for the disabled state.
        float alpha = isEnabled?1f:0.48f;
        binding.titleView.setRightButtonState(alpha,isEnabled);
    }

    @Override
    public void onSaveFinished(boolean needRestart) {
        // Closes the loading dialog opened by showLoading whether the save worked or failed.
        dismissDialog();
        if (needRestart){
            restartApp();
        }
    }

    /**
     * Confirming saves the current selection without another confirmation. Cancelling finishes the
     * activity and drops the unsaved choice.
     */
    public NewStyleBaseConfirmDialog getLeaveDialog(){
        if (leaveDialog == null){
            leaveDialog = new NewStyleBaseConfirmDialog();
            leaveDialog.setTexts(0,2132018173,
                    0,2132018943,2132018949);
            leaveDialog.setListener(new NewStyleBaseConfirmDialog.Listener() {
                @Override
                public boolean onConfirm() {
                    if (presenter != null){
                        presenter.saveLanguage(false);
                    }
                    return true;
                }

                @Override
                public void onCancel() {
                    finish();
                }
            });
        }
        return leaveDialog;
    }

    @Override
    public void showLeaveConfirm() {
        getLeaveDialog().showDialog(getSupportFragmentManager());
    }
}
