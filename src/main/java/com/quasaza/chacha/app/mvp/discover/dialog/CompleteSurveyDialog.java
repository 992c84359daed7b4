/*
 * Modal survey dialog with three radio choices that map to the strings guy, girl and both,
 * confirmed by a save control. The dialog listens to its own radio group and stores the mapped
 * string in selectedGender, and onSaveClick passes that string to the SurveyListener. It can be
 * shown only when a presenter is set and allows it. A show event goes to two trackers each time
 * the view is created.
 */
package com.quasaza.chacha.app.mvp.discover.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quasaza.chacha.R;
import com.quasaza.chacha.app.mvp.discover.DiscoverContract;
import com.quasaza.chacha.app.util.EventTracker;
import com.quasaza.chacha.app.widget.dialog.BaseDialog;
import com.lanrario.datawarehouse.DwhAnalyticUtil;

public class CompleteSurveyDialog extends BaseDialog implements RadioGroup.OnCheckedChangeListener {
    private SurveyListener listener;
    private DiscoverContract.MainView presenter;
    private String selectedGender;

    public interface SurveyListener {
        void onGenderSelected(String gender);
    }

    public void setListener(SurveyListener listener) {
        this.listener = listener;
    }

    public void setPresenter(DiscoverContract.MainView presenter) {
        this.presenter = presenter;
    }

    @BindView(R.id.rg_complete_survey)
    RadioGroup mRadioGroup;

    @BindView(R.id.rl_complete_survey_save_content)
    View mSaveContent;

    @BindView(R.id.tv_complete_survey_save_text)
    TextView mSaveText;

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_complete_survey;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Modal: neither the back key nor a touch outside closes it.
        setCancelable(false);
        mRadioGroup.setOnCheckedChangeListener(this);
        // The show event is sent to both EventTracker and the data warehouse tracker.
        EventTracker.getInstance().logEvent("POPUP_LGBTQ_SHOW");
        DwhAnalyticUtil.getInstance().trackEvent("POPUP_LGBTQ_SHOW");
    }

    @Override
    protected boolean canShow() {
        // Here a missing presenter blocks showing, because both a presenter and its approval are
        // required.
        return presenter != null && presenter.canShowDialog();
    }

    @OnClick(R.id.rl_complete_survey_save_content)
    public void onSaveClick() {
        // Nothing happens before a radio button is checked or when no listener is set. This method
        // never dismisses, and since the dialog is not cancelable it stays open until dismissed
        // elsewhere.
        if (listener != null && !TextUtils.isEmpty(selectedGender)) {
            listener.onGenderSelected(selectedGender);
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Any checked change makes the save control clickable and sets its text to full opacity.
        mSaveContent.setClickable(true);
        mSaveText.setAlpha(1f);
        // An id that matches none of the three, such as -1 when the group's check is cleared,
        // leaves the previous selection in place.
        if (checkedId == R.id.rb_complete_survey_male) {
            selectedGender = "guy";
        } else if (checkedId == R.id.rb_complete_survey_female) {
            selectedGender = "girl";
        } else if (checkedId == R.id.rb_complete_survey_both) {
            selectedGender = "both";
        }
    }
}
