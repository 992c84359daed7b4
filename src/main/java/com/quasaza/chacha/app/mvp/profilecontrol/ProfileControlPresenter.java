/*
 * Loads the current user on start and renders it, remembers the two flags the switches report, and
 * saves them whenever the user flips a switch. A rendering flag marks calls that come from pushing
 * data into the view, so switch callbacks during a render only update the cached flags. Between
 * onStart and onStop it is registered for subscription-change events; each one refetches the user,
 * re-renders it, then ticks both switches so they are saved. A failed save re-renders the last
 * known user.
 */
package com.quasaza.chacha.app.mvp.profilecontrol;

import android.app.Activity;

import com.quasaza.chacha.app.callback.BaseGetObjectCallback;
import com.quasaza.chacha.app.callback.GetCurrentUser;
import com.quasaza.chacha.app.data.OldUser;
import com.quasaza.chacha.app.data.request.SetMyInformationRequest;
import com.quasaza.chacha.app.event.SubscriptionChangedMessageEvent;
import com.quasaza.chacha.app.helper.CurrentUserHelper;
import com.quasaza.chacha.app.util.ActivityUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Keeps its own copy of both flags. Any change outside a render sends both of them in one request.
 */
public class ProfileControlPresenter implements ProfileControlContract.Presenter {

    /**
     * Both start false. A render updates them without sending a request.
     */
    private boolean noVipAge;
    private boolean noVipDistance;
    /**
     * True only while renderWithoutSaving is inside view.renderUser; the setters read it to skip
     * saving.
     */
    private boolean rendering;
    private Activity activity;
    private ProfileControlContract.View view;
    /**
     * Latest user from a fetch or a successful save; a failed save re-renders from it.
     */
    private OldUser user;

    public ProfileControlPresenter(Activity activity, ProfileControlContract.View view) {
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
        // Must stay paired with the unregister in onStop, since EventBus rejects registering the
        // same subscriber twice.
        EventBus.getDefault().register(this);
        CurrentUserHelper.getInstance().get(new GetCurrentUser.SimpleCallback() {
            @Override
            public void onFetched(OldUser currentUser) {
                user = currentUser;

                if (isViewGone()) {
                    return;
                }

                renderWithoutSaving(currentUser);
            }
        });

    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSubscriptionChanged(SubscriptionChangedMessageEvent event) {
        CurrentUserHelper.getInstance().get(new GetCurrentUser.SimpleCallback() {
            @Override
            public void onFetched(OldUser currentUser) {
                user = currentUser;

                if (isViewGone()) {
                    return;
                }

                renderWithoutSaving(currentUser);
                // Runs after the render has finished, so the switch changes it causes are saved.
                view.checkBothSwitches();
            }
        });
    }

    @Override
    public void setNoVipDistance(boolean noVipDistance) {
        // Equal values return early, so a setChecked that reports the current flag sends nothing.
        if (this.noVipDistance == noVipDistance) {
            return;
        }

        this.noVipDistance = noVipDistance;
        if (!rendering) {
            saveSettings();
        }
    }

    @Override
    public void setNoVipAge(boolean noVipAge) {
        if (this.noVipAge == noVipAge) {
            return;
        }

        this.noVipAge = noVipAge;
        if (!rendering) {
            saveSettings();
        }
    }

    private void saveSettings() {
        SetMyInformationRequest request = new SetMyInformationRequest();
        request.setNoVipAge(noVipAge);
        request.setNoVipDistance(noVipDistance);

        CurrentUserHelper.getInstance().setUserInformation(request, new BaseGetObjectCallback<OldUser>() {
            @Override
            public void onFetched(OldUser currentUser) {
                user = currentUser;
            }

            @Override
            public void onError(String error) {
                // Example: age was false, the user turns it on, and the request fails. The
                // re-render unchecks switch1, setNoVipAge(false) runs while rendering, and the
                // flag reverts with no new request.
                if (user == null || isViewGone()) {
                    return;
                }

                renderWithoutSaving(user);
            }
        });
    }

    private boolean isViewGone() {
        return ActivityUtil.isActivityUnavailable(activity) || view == null;
    }

    private void renderWithoutSaving(OldUser currentUser) {
        rendering = true;
        try {
            view.renderUser(currentUser);
        } finally {
            rendering = false;
        }
    }
}
