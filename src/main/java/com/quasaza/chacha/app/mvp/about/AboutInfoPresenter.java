/*
 * Fetches the current user when the screen starts and passes its uid to the view. It holds the
 * activity and view only between construction and onDestroy.
 */
package com.quasaza.chacha.app.mvp.about;

import android.app.Activity;

import com.quasaza.chacha.app.callback.GetCurrentUser;
import com.quasaza.chacha.app.data.OldUser;
import com.quasaza.chacha.app.helper.CurrentUserHelper;
import com.quasaza.chacha.app.util.ActivityUtil;

public class AboutInfoPresenter implements AboutInfoContract.Presenter {
    private Activity activity;
    private AboutInfoContract.View view;

    public AboutInfoPresenter(Activity activity, AboutInfoContract.View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onCreate() {

    }

    @Override
    public void onDestroy() {
        // Clearing both references lets a pending fetch callback detect that the screen is gone.
        this.activity = null;
        this.view = null;
    }

    @Override
    public void onStart() {
        CurrentUserHelper.getInstance().get(new GetCurrentUser.SimpleCallback() {
            @Override
            public void onFetched(OldUser user) {
                // The callback can arrive after the activity is no longer available or after
                // onDestroy, so both are checked before the view is called.
                if (ActivityUtil.isActivityUnavailable(activity)
                        || view == null) {
                    return;
                }
                view.showUid(user.getUid());
            }
        });
    }

    @Override
    public void onStop() {

    }
}
