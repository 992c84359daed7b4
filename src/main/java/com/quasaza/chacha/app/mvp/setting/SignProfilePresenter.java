/*
 * Loads the current user for the sign screen and saves the chosen zodiac code. onStart fetches the
 * user and passes it to the view. saveZodiac sends a request and reports success or error. Back
 * goes to finishSign(false). Each path checks that the activity and view are still usable before
 * calling the view.
 */
package com.quasaza.chacha.app.mvp.setting;

import android.app.Activity;

import com.quasaza.chacha.app.callback.BaseGetObjectCallback;
import com.quasaza.chacha.app.callback.GetCurrentUser;
import com.quasaza.chacha.app.data.OldUser;
import com.quasaza.chacha.app.data.request.SetMyInformationRequest;
import com.quasaza.chacha.app.helper.CurrentUserHelper;
import com.quasaza.chacha.app.util.ActivityUtil;

public class SignProfilePresenter implements SignProfileContract.Presenter {


    private Activity activity;
    private SignProfileContract.View view;
    private OldUser user;

    public SignProfilePresenter(Activity activity, SignProfileContract.View view){
        this.activity = activity;
        this.view = view;
    }

    /**
     * True when the activity is finishing or gone, or no view was given, so late callbacks are
     * dropped.
     */
    private boolean isViewUnavailable(){
        return ActivityUtil.isActivityUnavailable(activity) || view == null;
    }

    @Override
    public void saveZodiac(int value) {
        // The request carries only the zodiac code, and the returned user is not passed on to the
        // view.
        SetMyInformationRequest request = new SetMyInformationRequest();
        request.setZodiacCode(value);
        CurrentUserHelper.getInstance().setUserInformation(request, new BaseGetObjectCallback<OldUser>() {
            @Override
            public void onFetched(OldUser oldUser) {
                if(isViewUnavailable()) return;
                view.onSaveSuccess();
            }

            @Override
            public void onError(String errorMsg) {
                if(isViewUnavailable()) return;
                view.showSaveError();
            }
        });
    }

    @Override
    public void onStart() {
        CurrentUserHelper.getInstance().get(new GetCurrentUser.SimpleCallback() {
            @Override
            public void onFetched(OldUser oldUser) {
                // The user is stored before the availability check, so it is kept even when the
                // view can no longer be updated.
                user = oldUser;
                if(isViewUnavailable()) return;
                view.onUserLoaded(oldUser);
            }
        });
    }

    @Override
    public void onBackClicked() {
        if(isViewUnavailable()) return;
        view.finishSign(false);
    }
}
