/*
 * Keeps the loaded user and the latest trimmed text from the view, and tells the view whether save
 * should be active. Validation first runs the text through SensitiveTextHelper, and only a passing
 * result leads to the save request. A failing check, or a check that ends in an error, shows the
 * sensitive-text error. Each callback reports to the view only while the activity is still
 * available and the view is set.
 */
package com.quasaza.chacha.app.mvp.profileintroduce;

import android.app.Activity;
import android.text.TextUtils;

import com.quasaza.chacha.app.callback.BaseGetObjectCallback;
import com.quasaza.chacha.app.callback.GetCurrentUser;
import com.quasaza.chacha.app.data.OldUser;
import com.quasaza.chacha.app.data.request.SetMyInformationRequest;
import com.quasaza.chacha.app.helper.CurrentUserHelper;
import com.quasaza.chacha.app.helper.SensitiveTextHelper;
import com.quasaza.chacha.app.util.ActivityUtil;

public class ProfileIntroductionPresenter implements ProfileIntroductionContract.Presenter {
    private Activity activity;
    private ProfileIntroductionContract.View view;

    private OldUser user;
    /**
     * Latest trimmed text from the view; null until the first edit reaches onIntroductionChanged.
     */
    private String introduction;

    public ProfileIntroductionPresenter(Activity activity, ProfileIntroductionContract.View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onIntroductionChanged(String introduction) {
        this.introduction = introduction;

        if (isViewGone()) {
            return;
        }
        view.setSaveEnabled(isIntroductionChanged());
    }

    @Override
    public void validateIntroduction() {
        if (TextUtils.isEmpty(introduction)) {
            return;
        }

        // An error from the check itself is shown the same way as a failed check.
        SensitiveTextHelper.checkText(introduction, 10, new BaseGetObjectCallback<Boolean>() {
            @Override
            public void onFetched(Boolean passed) {
                if (!isViewGone()) {
                    if (passed) {
                        saveIntroduction();
                    } else {
                        view.showSensitiveError();
                    }
                }
            }

            @Override
            public void onError(String error) {
                if (!isViewGone()) {
                    view.showSensitiveError();
                }
            }
        });
    }

    @Override
    public void onCreate() {
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public void onStart() {
        // Runs on every start, and each render replaces the field's text with the stored
        // introduction.
        CurrentUserHelper.getInstance().get(new GetCurrentUser.SimpleCallback() {
            @Override
            public void onFetched(OldUser currentUser) {
                user = currentUser;

                if (isViewGone()) {
                    return;
                }

                view.renderUser(currentUser);
            }
        });
    }

    @Override
    public void onStop() {

    }

    private void saveIntroduction() {
        if (TextUtils.isEmpty(introduction)) {
            return;
        }

        SetMyInformationRequest request = new SetMyInformationRequest();
        request.setIntroduction(introduction);

        CurrentUserHelper.getInstance().setUserInformation(request, new BaseGetObjectCallback<OldUser>() {
            @Override
            public void onFetched(OldUser currentUser) {
                // If the user was never loaded, the result is dropped but the view is still told.
                if (user == null) {
                    if (!isViewGone()) {
                        view.onSaveSuccess();
                    }
                    return;
                }
                // Only a user that was already loaded is replaced by the saved result.
                user = currentUser;

                if (!isViewGone()) {
                    view.onSaveSuccess();
                }
            }

            @Override
            public void onError(String error) {
                if (!isViewGone()) {
                    view.onSaveError();
                }
            }
        });
    }

    /**
     * Example: a stored "hello" with text "hello" gives false, "hello!" gives true, and empty text
     * or a user not yet loaded gives false.
     */
    private boolean isIntroductionChanged() {
        return introduction != null && user != null
                && !introduction.equals("")
                && !introduction.equals(user.getIntroduction());
    }

    /**
     * Callbacks arrive after asynchronous work, so each one checks that the activity is still
     * usable before touching the view.
     */
    private boolean isViewGone() {
        return ActivityUtil.isActivityUnavailable(activity) || view == null;
    }
}
