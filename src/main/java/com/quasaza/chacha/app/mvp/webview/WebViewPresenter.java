/*
 * Keeps the current user loaded for the web view screen and reloads it after a store purchase.
 * onStart registers with the default EventBus and fetches the user. onStop unregisters, so
 * purchase events only cause a reload between onStart and onStop. The fetched user is cached in
 * currentUser even when the view is gone, and fetchOtherUser depends on that cache because it
 * drops its result until a current user has arrived. onDestroy clears the activity and view, which
 * isInvalid checks before any callback touches the view.
 */
package com.quasaza.chacha.app.mvp.webview;

import android.app.Activity;

import com.quasaza.chacha.app.callback.BaseGetObjectCallback;
import com.quasaza.chacha.app.callback.GetCurrentUser;
import com.quasaza.chacha.app.data.OldMatchUser;
import com.quasaza.chacha.app.data.OldUser;
import com.quasaza.chacha.app.event.StorePurchaseSuccessMessageEvent;
import com.quasaza.chacha.app.helper.CurrentUserHelper;
import com.quasaza.chacha.app.helper.GetOtherInformationHelper;
import com.quasaza.chacha.app.util.ActivityUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WebViewPresenter implements WebViewContract.Presenter {

    private Activity activity;
    private WebViewContract.View view;

    private OldUser currentUser;

    public WebViewPresenter(Activity activity, WebViewContract.View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onCreate() {

    }

    @Override
    public void onDestroy() {
        activity = null;
        view = null;
    }

    /**
     * Delivered on the main thread, so the resulting showUser call also happens there.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPurchaseSuccess(StorePurchaseSuccessMessageEvent event) {
        fetchCurrentUser();
    }

    @Override
    public void onStart() {
        // The guard is needed because EventBus rejects registering the same subscriber twice when
        // onStart repeats.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        fetchCurrentUser();
    }

    private void fetchCurrentUser() {
        CurrentUserHelper.getInstance().get(new GetCurrentUser.SimpleCallback() {
            @Override
            public void onFetched(OldUser user) {
                // Cached before the validity check, so a later fetchOtherUser can still use it.
                currentUser = user;
                if (isInvalid()) {
                    return;
                }
                view.showUser(currentUser);
            }
        });
    }

    @Override
    public void onStop() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    private boolean isInvalid() {
        return ActivityUtil.isActivityUnavailable(activity) || view == null;
    }

    public void fetchOtherUser(long userId) {
        GetOtherInformationHelper.getInstance().getOldMatchUser(userId, new BaseGetObjectCallback<OldMatchUser>() {
            @Override
            public void onFetched(OldMatchUser matchUser) {
                if (isInvalid() || currentUser == null) {
                    return;
                }
                // The user's money value is what the view receives as the diamond count.
                view.showMatchUser(matchUser, currentUser.getMoney());
            }

            @Override
            public void onError(String error) {

            }
        });
    }
}
