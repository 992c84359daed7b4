/*
 * Lets the user pick a zodiac sign from a list and save it to the profile. setPresenter starts the
 * presenter, which loads the current user. onUserLoaded then builds the list with the user's
 * current sign marked. Tapping a row in the adapter reports back through onSignSelected. The
 * title's right button saves the selected sign number, and a successful save closes the screen.
 * Back navigation closes without saving, and each exit is tracked with whether a save happened.
 */
package com.quasaza.chacha.app.mvp.setting;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.quasaza.chacha.R;
import com.quasaza.chacha.app.CCApplication;
import com.quasaza.chacha.app.data.OldUser;
import com.quasaza.chacha.app.data.SignItemData;
import com.quasaza.chacha.app.mvp.common.BaseTwoPInviteActivity;
import com.quasaza.chacha.app.util.ResourceUtil;
import com.quasaza.chacha.app.util.StringUtil;
import com.quasaza.chacha.app.util.statistics.StatisticUtils;
import com.quasaza.chacha.app.view.CustomTitleView;
import com.quasaza.chacha.databinding.ActivityProfileSignLayoutBinding;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.List;

/**
 * 设置用户星座
 */
@NBSInstrumented
public class SignProfileActivity extends BaseTwoPInviteActivity implements SignProfileAdapter.onItemClick, SignProfileContract.View {

    private ActivityProfileSignLayoutBinding binding;

    private SignProfileAdapter adapter;
    private List<SignItemData> signItems = new ArrayList<>();
    /**
     * Holds the sign that the right button will save. It is null until a user's sign matches or a
     * row is tapped, and while null, saving does nothing.
     */
    private SignItemData selectedItem;
    private SignProfileContract.Presenter presenter;

    /**
     * Each entry in R.array.signs is "resourceName,number". The name part is looked up as a string
     * resource for display, and the number becomes the sign number. For example, with zodiac 3,
     * the entry whose number is 3 is marked selected and stored in selectedItem. This method uses
     * adapter and binding, so both must exist before the user data arrives.
     */
    private void populateSignList(int zodiac){
        String[] signArray = CCApplication.getInstance().getResources().getStringArray(R.array.signs);
        for(int i=0; i<signArray.length; i++){
            String[] sign = signArray[i].split(",");
            SignItemData signItem = new SignItemData();
            signItem.setSignNum(Integer.parseInt(sign[1]));
            signItem.setSignName(ResourceUtil.getStringByName(CCApplication.getInstance(), sign[0]));
            boolean isChecked = StringUtil.isInt(sign[1]) ? zodiac == Integer.parseInt(sign[1]): false;
            if(isChecked){
                selectedItem = signItem;
                signItem.setSelected(true);
            }
            signItems.add(signItem);
        }
        adapter.setItems(signItems);
        // A zodiac of 0 counts as no sign set, so the save icon is dimmed until a row is tapped.
        binding.titleView.setRightDrawableAlpha(zodiac != 0 ? true : false);
    }

    @Override
    public void finishSign(boolean isSave) {
        if (isInstanceStateSaved()) {
            return;
        }
        super.onBackPressed();
        StatisticUtils.create("PROFILE_SIGN_SETTING")
                .addParam("is_sign_save", String.valueOf(isSave))
                .track();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        NBSGestureInstrument.dispatchTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    /**
     * A null user leaves the list empty and the save icon unchanged.
     */
    @Override
    public void onUserLoaded(OldUser user) {
        if(user == null){
            return;
        }
        populateSignList(user.getZodiac());
    }

    /**
     * Closes the progress dialog before leaving, with isSave true for the statistic.
     */
    @Override
    public void onSaveSuccess() {
        dismissDialog();
        finishSign(true);
    }

    /**
     * Only the dialog is closed, so the screen stays open for another try.
     */
    @Override
    public void showSaveError() {
        dismissDialog();
    }

    /**
     * The adapter has already moved the selection flag, so this records the choice and enables the
     * save icon.
     */
    @Override
    public void onSignSelected(SignItemData signItemData) {
        selectedItem = signItemData;
        binding.titleView.setRightDrawableAlpha(true);
    }

    /**
     * Hardware back leaves without saving, unlike the title's left button, which goes through the
     * presenter's availability check first.
     */
    @Override
    public void onBackPressed() {
        finishSign(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSAppInstrumentation.activityCreateBeginIns(this);
        super.onCreate(savedInstanceState);
        binding = ActivityProfileSignLayoutBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setPresenter(new SignProfilePresenter(this, this));
        adapter = new SignProfileAdapter(this, this);
        binding.signList.setAdapter(adapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        binding.signList.setLayoutManager(layoutManager);

        binding.titleView.setOnNavigationListener(new CustomTitleView.OnNavigationListener() {
            @Override
            public void onRightClick() {
                // Saving needs both a presenter and a selection. Otherwise the tap is ignored.
                if(presenter != null && selectedItem != null){
                    presenter.saveZodiac(selectedItem.getSignNum());
                }
            }

            @Override
            public void onLeftClick() {
                if(presenter != null){
                    presenter.onBackClicked();
                }
            }

            @Override
            public void onTitleClick() {

            }
        });
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches the title's long-click listener when the activity is destroyed.
        binding.titleView.setOnLongClickListener(null);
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
    public void onStart() {
        NBSAppInstrumentation.activityStartBeginIns(this);
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }
    @Override
    public void onStop() {
        NBSAppInstrumentation.activityStop(this);
        super.onStop();
    }

    /**
     * Stores the presenter and starts it at once, which begins loading the current user.
     */
    public void setPresenter(SignProfileContract.Presenter presenter) {
        this.presenter = presenter;
        presenter.onStart();
    }
}
