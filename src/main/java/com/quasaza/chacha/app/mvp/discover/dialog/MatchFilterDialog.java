/*
 * Lets the user edit a VideoMatchOption (gender preference, language and the show-accept switch)
 * while showing the match fee and the user's gem balance. The user, loader, presenter, callback,
 * matchOption and languages fields are read without null checks from onViewCreated on, so they
 * must be populated before the view is created. onViewCreated fills the views from matchOption and
 * user and calls presenter.onDialogShown, and onDestroyView pairs it with onDialogClosed. The
 * "both" row, the switch and language picks write straight into matchOption, while the boy row,
 * the girl row and Done hand off to FilterCallback. Languages are picked in a child
 * LanguageChooseFragment, whose adapter reports back through LanguageSelectHandler.
 */
package com.quasaza.chacha.app.mvp.discover.dialog;

import android.app.Dialog;
import android.os.Bundle;
import androidx.fragment.app.FragmentTransaction;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.quasaza.chacha.R;
import com.quasaza.chacha.app.data.AppConfigInformation;
import com.quasaza.chacha.app.data.OldUser;
import com.quasaza.chacha.app.data.VideoMatchOption;
import com.quasaza.chacha.app.mvp.discover.adapter.MatchLanguageFilterAdapter;
import com.quasaza.chacha.app.mvp.discover.helper.DiscoverDialogCallback;
import com.quasaza.chacha.app.mvp.discover.helper.DiscoverDialogPolicy;
import com.quasaza.chacha.app.mvp.discover.fragment.LanguageChooseFragment;
import com.quasaza.chacha.app.util.ActivityLauncher;
import com.quasaza.chacha.app.util.AnalyticsTracker;
import com.quasaza.chacha.app.util.MatchUtil;
import com.quasaza.chacha.app.widget.dialog.BaseDialog;
import com.kyleduo.switchbutton.SwitchButton;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MatchFilterDialog extends BaseDialog {
    private static final Logger LOG = LoggerFactory.getLogger(MatchFilterDialog.class);

    private OldUser user;
    private DiscoverDialogPolicy loader;
    private DiscoverDialogCallback presenter;
    private FilterCallback callback;
    private LanguageChooseFragment languageFragment;
    /**
     * Mutated in place by the handlers, and this same object is passed to onFilterDone.
     */
    private VideoMatchOption matchOption;
    /**
     * Used both to resolve the label for a code and to find the adapter's starting index.
     */
    private List<AppConfigInformation.Language> languages;
    /**
     * Created together with the language fragment, and set to null in onDestroyView.
     */
    private LanguageSelectHandler languageListener;

    @BindView(R.id.textview_choose_language_specifed_language)
    TextView mLanguageTextView;
    @BindView(R.id.linearlayout_discover_match_dialog_choose_gender_boygirl)
    LinearLayout mBoyGirlView;
    @BindView(R.id.linearlayout_discover_match_dialog_choose_gender_boy)
    LinearLayout mBoyView;
    @BindView(R.id.linearlayout_discover_match_dialog_choose_gender_girl)
    LinearLayout mGirlView;
    @BindView(R.id.switchbtn_discover_match_filter_dialog)
    SwitchButton mAcceptButton;
    @BindView(R.id.textview_discover_match_dialog_gems)
    TextView mGemsTextView;
    @BindView(R.id.textview_discover_match_filter_done)
    View mDoneBtn;
    @BindView(R.id.tv_discover_match_dialog_male_fee)
    TextView mTvMaleFee;
    @BindView(R.id.tv_discover_match_dialog_female_fee)
    TextView mTvFemaleFee;

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_discover_match_filter;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Both fee labels show the same single fee from the option.
        mTvMaleFee.setText(String.valueOf(matchOption.getMatchFee()));
        mTvFemaleFee.setText(String.valueOf(matchOption.getMatchFee()));
        // A code that is not in languages, or a null code, resolves to Language.DEFAULT.
        AppConfigInformation.Language language = findLanguage(matchOption.getLanguage());

        setLanguageText(language);

        String gender = matchOption.getGender();

        // "M" and "F" select the single-gender rows, and any other value, including the "" written
        // by the both handler, highlights the both row.
        if ("M".equals(gender)) {
            highlightGender(mBoyView);
        } else if ("F".equals(gender)) {
            highlightGender(mGirlView);
        } else {
            highlightGender(mBoyGirlView);
        }

        // Sets the switch from the option without firing onToggleButtonCheckedChange, so opening
        // the dialog logs no accept event.
        mAcceptButton.setCheckedNoEvent(matchOption.isShowAccept());
        mGemsTextView.setText(String.valueOf(user.getMoney()));
        presenter.onDialogShown();
    }

    @Override
    public void onDestroyView() {
        // Paired with onDialogShown, so the presenter sees each show and close exactly once per
        // view.
        presenter.onDialogClosed();
        languageListener = null;
        super.onDestroyView();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Builds a title-less dialog whose window fills the screen over a transparent background
        // and slides in from the top.
        RelativeLayout contentView = new RelativeLayout(getActivity());
        contentView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(contentView);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogSlideTopAnimation;

        return dialog;
    }

    @OnClick
    public void onChooseBoyAndGirlBtnClicked(View view) {
        // Choosing both takes effect locally right away: the row is highlighted and the gender
        // becomes "", which onViewCreated reads as no preference.
        highlightGender(view);
        matchOption.setGender("");
    }

    @OnClick
    public void onChooseBoyBtnClicked(View view) {
        // The row is made unclickable before delegating, so a second tap cannot fire the callback
        // twice, and this class never re-enables it.
        view.setClickable(false);
        // Unlike the both row, this neither highlights nor edits matchOption; the callback decides
        // what happens.
        callback.onBoyChosen();
    }

    @OnClick
    public void onChooseGirlBtnClicked(View view) {
        view.setClickable(false);
        callback.onGirlChosen();
    }

    @OnClick
    public void onChooseLanguageBtnClicked(View view) {
        LanguageChooseFragment fragment = getLanguageFragment();
        // A tap while the list is already open would otherwise add the same fragment instance
        // twice.
        if (fragment.isAdded()) {
            return;
        }

        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        // The same slide is used for the push and for the pop, so the list enters and leaves from
        // the right.
        transaction.setCustomAnimations(
                R.anim.enter_from_right, R.anim.exit_to_right, R.anim.enter_from_right, R.anim.exit_to_right);
        transaction.add(R.id.frame_discover_match_filter_languages, fragment, "MATCH_LANGUAGE_CHOOSE_FRAGMENT");
        // The back-stack entry makes Back close the language list and return to the filter.
        transaction.addToBackStack(null);
        transaction.commit();
    }

    @OnCheckedChanged
    public void onToggleButtonCheckedChange(SwitchButton button) {
        // The option is updated on every change, so Done sends the switch's latest state.
        matchOption.setShowAccept(button.isChecked());
        if (button.isChecked()) {
            AnalyticsTracker.getInstance().logEvent("MATCH_ACCEPT_TURN_ON");
        } else {
            AnalyticsTracker.getInstance().logEvent("MATCH_ACCEPT_TURN_OFF");
        }
    }

    @OnClick
    public void onDoneBtnClicked(View view) {
        view.setClickable(false);
        callback.onFilterDone(matchOption, user);
    }

    @OnClick
    public void onBuyBtnClicked(View view) {
        // Taps that MatchUtil.isFastClick reports as too quick are ignored, so a double tap opens
        // the store only once.
        if (!MatchUtil.isFastClick()) {
            ActivityLauncher.openGemsStore(getContext(), 1);
            presenter.onStoreOpened(0);
        }
    }

    private LanguageChooseFragment getLanguageFragment() {
        // Built once and reused. The adapter's starting index comes from the option's language at
        // first creation: for languages [all, en, fr] and code "fr" it starts at 2, and an unknown
        // code starts at 0.
        if (languageFragment == null) {
            languageFragment = new LanguageChooseFragment();
            languageListener = new LanguageSelectHandler();
            // The handler's dialog reference is set before the adapter can call it;
            // onLanguageSelected would fail on a null dialog.
            languageListener.dialog = this;
            languageFragment.setAdapter(new MatchLanguageFilterAdapter(languages, indexOfLanguage(matchOption.getLanguage()), languageListener));
        }
        return languageFragment;
    }

    private void setLanguageText(AppConfigInformation.Language language) {
        // The all-languages entry shows a fixed string resource instead of its name.
        if (language.isAllLanguages()) {
            mLanguageTextView.setText(R.string.filter_all_languages);
        } else {
            mLanguageTextView.setText(language.getName());
        }
    }

    private void highlightGender(View view) {
        // The cast requires the view's parent to be a LinearLayout. Every child is reset to the
        // unselected background, and then only the given view gets the selected one.
        LinearLayout parent = (LinearLayout) view.getParent();
        int count = parent.getChildCount();
        for (int i = 0; i < count; i++) {
            View child = parent.getChildAt(i);

            child.setBackgroundResource(R.drawable.selector_common_white_blue_lighter_rectange);
        }
        view.setBackgroundResource(R.drawable.shape_common_blue_lighter_rectange);
    }

    private AppConfigInformation.Language findLanguage(String code) {
        AppConfigInformation.Language language = null;
        for (AppConfigInformation.Language temp : languages) {
            // The first matching code wins, so duplicate codes resolve to the earlier entry.
            if (temp.getCode().equals(code)) {
                language = temp;
                break;
            }
        }
        if (language == null) {
            language = AppConfigInformation.Language.DEFAULT;
        }
        return language;
    }

    private int indexOfLanguage(String code) {
        for (int i = 0; i < languages.size(); i++) {
            if (languages.get(i).getCode().equals(code)) {
                return i;
            }
        }
        // Falling back to index 0 makes an unknown code start on the first list entry.
        return 0;
    }

    @Override
    public boolean isCancelable() {
        return loader.isCancelAllowed();
    }

    /**
     * A static class, so it holds the dialog only through its explicit field and not through a
     * hidden outer reference.
     */
    private static class LanguageSelectHandler implements MatchLanguageFilterAdapter.LanguageSelectListener {

        private MatchFilterDialog dialog;

        @Override
        public void onLanguageSelected(AppConfigInformation.Language language) {
            // Writes the code into the shared option and refreshes the label, and it leaves the
            // language fragment open.
            dialog.matchOption.setLanguage(language.getCode());
            dialog.setLanguageText(language);
        }
    }

    /**
     * Implemented by the owner, which handles the boy and girl choices and the final Done.
     */
    public interface FilterCallback {

        void onBoyChosen();

        void onFilterDone(VideoMatchOption matchOption, OldUser user);

        void onGirlChosen();
    }
}
