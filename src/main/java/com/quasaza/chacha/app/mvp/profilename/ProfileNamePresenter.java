/*
 * Presenter that loads the current user, tracks the latest typed name and saves it after a text
 * check. name stays null until the view reports its first text, and this decides whether a fetched
 * user is shown or only used to recompute the next action. Submitting runs
 * SensitiveTextHelper.checkText, and on a valid result sends a SetMyInformationRequest through
 * CurrentUserHelper. Each callback checks isViewGone before touching the view.
 */
package com.quasaza.chacha.app.mvp.profilename;

import android.app.Activity;
import android.text.TextUtils;

import com.quasaza.chacha.app.callback.BaseGetObjectCallback;
import com.quasaza.chacha.app.callback.GetCurrentUser;
import com.quasaza.chacha.app.data.OldUser;
import com.quasaza.chacha.app.data.request.SetMyInformationRequest;
import com.quasaza.chacha.app.helper.CurrentUserHelper;
import com.quasaza.chacha.app.helper.SensitiveTextHelper;
import com.quasaza.chacha.app.util.ActivityUtil;

public class ProfileNamePresenter implements ProfileNameContract.Presenter{

    private Activity activity;
    private ProfileNameContract.View view;

    /**
     * Latest trimmed input; null means the view has not reported any text yet.
     */
    private String name;
    /**
     * Last fetched or saved user; null until the first fetch returns.
     */
    private OldUser currentUser;

    public ProfileNamePresenter(Activity activity, ProfileNameContract.View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onCreate() {

    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void onStart() {
        CurrentUserHelper.getInstance().get(new GetCurrentUser.SimpleCallback() {
            @Override
            public void onFetched(OldUser user) {
                currentUser = user;
                if (isViewGone()) {
                    return;
                }
                // When text already exists, for example on returning to the screen, it is kept and
                // only the next action is recomputed.
                if (name != null) {
                    view.setNextEnabled(hasNameChanged());
                    return;
                }
                view.showCurrentUser(user);
            }
        });
    }

    @Override
    public void onStop() {

    }

    @Override
    public void updateName(String name) {
        this.name = name;
        if (isViewGone()) {
            return;
        }
        view.setNextEnabled(hasNameChanged());
    }

    /**
     * Returns false until the user has been fetched, so the next action stays off while loading.
     */
    private boolean hasNameChanged() {
        if (currentUser == null) {
            return false;
        }
        return isNameDifferent();
    }

    @Override
    public void submitName() {
        if (TextUtils.isEmpty(name)) {
            return;
        }
        // An invalid result and a failed check both end in showNameError.
        SensitiveTextHelper.checkText(name, 9, new BaseGetObjectCallback<Boolean>() {
            @Override
            public void onFetched(Boolean isValid) {
                if (isViewGone()) {
                    return;
                }
                if (isValid) {
                    saveName();
                } else {
                    view.showNameError();
                }
            }

            @Override
            public void onError(String errorMsg) {
                if (isViewGone()) {
                    return;
                }
                view.showNameError();
            }
        });
    }

    private void saveName() {
        if (TextUtils.isEmpty(name)) {
            return;
        }
        SetMyInformationRequest request = new SetMyInformationRequest();
        request.setFirstName(name);
        CurrentUserHelper.getInstance().setUserInformation(request, new BaseGetObjectCallback<OldUser>() {
            @Override
            public void onFetched(OldUser user) {
                // Stored even when the view is gone, so later comparisons use the saved name.
                currentUser = user;
                if (isViewGone()) {
                    return;
                }
                view.onNameSaved();
                CurrentUserHelper.getInstance().refreshEditForm();
            }

            @Override
            public void onError(String errorMsg) {
                if (isViewGone()) {
                    return;
                }
                // On failure only the loading dialog is closed, and no message is shown.
                view.dismissLoading();
            }
        });
    }

    /**
     * Caller guarantees currentUser is non-null. For example, with stored "Ann", input "Ann" gives
     * false and input "Anna" gives true, and empty input never counts as a change.
     */
    private boolean isNameDifferent() {
        return name != null
                && !name.equals("")
                && !name.equals(currentUser.getFirstName());
    }

    private boolean isViewGone() {
        return ActivityUtil.isActivityUnavailable(activity) || view == null;
    }
}
