/*
 * Settings screen that shows and changes the server-side notification flag, a locally stored blur
 * preference, sends Facebook app invites, signs out and opens an about screen. onCreate runs its
 * steps in a needed order: views are bound before the toolbar and blur switch use them,
 * progressDialog exists before loadNotificationSetting shows it, and netApi is assigned there
 * before loadShareInfo and the click handlers call it. refresh maps the user's "0"/"1"
 * notification flag onto btnSwitch and is called again after each server result that may change
 * it. Share URLs are cached in fields so inviteFriends only refetches while the URL is still
 * empty.
 */
package com.quasaza.chacha.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Switch;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.quasaza.chacha.CCApplication;
import com.quasaza.chacha.R;
import com.quasaza.chacha.constants.AppConstants;
import com.quasaza.chacha.data.bean.BaseBean;
import com.quasaza.chacha.data.bean.ShareToFacebook;
import com.quasaza.chacha.data.bean.UserBean;
import com.quasaza.chacha.data.net.NetApi;
import com.quasaza.chacha.utils.BalanceManager;
import com.quasaza.chacha.utils.EventTracker;
import com.quasaza.chacha.utils.LoadingDialogHelper;
import com.quasaza.chacha.utils.Navigator;
import com.quasaza.chacha.utils.PrefsUtil;
import com.quasaza.chacha.utils.ResponseChecker;
import com.facebook.FacebookSdk;
import com.facebook.accountkit.AccountKit;
import com.facebook.share.model.AppInviteContent;
import com.facebook.share.widget.AppInviteDialog;
import com.google.gson.JsonObject;

import me.drakeet.materialdialog.MaterialDialog;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SettingsActivity extends BaseActivity {

    /**
     * Public because the injector class assigns these directly during ButterKnife.inject in
     * onCreate.
     */
    @InjectView(R.id.toolbar_root)
    public View mToolbar;

    @InjectView(R.id.btn_switch)
    public Switch btnSwitch;
    @InjectView(R.id.blur_btn_switch)
    public Switch blurSwitch;
    @InjectView(R.id.blur_settings_container)
    public LinearLayout blur_settings_container;

    /**
     * Assigned only inside loadNotificationSetting; btn_switch and inviteFriends depend on
     * onCreate having run it first.
     */
    private NetApi netApi;
    /**
     * Empty means not loaded yet: loadShareInfo failures leave it empty, and inviteFriends then
     * fetches again.
     */
    private String facebookShareUrl = "";
    private String shareIconUrl = "";
    /**
     * Read by refresh and btn_switch; updates from server responses are written through
     * CCApplication.getCurrentUser().
     */
    private UserBean currentUser;
    /**
     * One loading dialog shared by the initial notification load and the invite fetch.
     */
    private Dialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FacebookSdk.sdkInitialize(getApplicationContext());
        AccountKit.initialize(getApplicationContext());
        setContentView(R.layout.activity_settings);
        // Must come before initToolbar and initBlurSwitch, which use the injected views.
        ButterKnife.inject(this);
        progressDialog = LoadingDialogHelper.getInstance().createLoadingDialog(this);
        initToolbar();
        initBlurSwitch();

        // Needed before loadNotificationSetting, which reads currentUser.token.
        currentUser = CCApplication.getCurrentUser();
        loadNotificationSetting();
        BalanceManager.getInstance().init(this);
        // Shows the cached flag at once; the server response from loadNotificationSetting calls
        // refresh again.
        refresh();
    }

    /**
     * Any value other than "0" or "1", including null, leaves the switch as it is. Programmatic
     * setChecked does not fire the click handler, so this never sends a request back.
     */
    private void refresh() {
        if ("0".equals(currentUser.is_receive_notification)) {
            btnSwitch.setChecked(false);
        } else if ("1".equals(currentUser.is_receive_notification)) {
            btnSwitch.setChecked(true);
        }
    }

    /**
     * The switch is already off when this opens. The negative button or a cancel turns it back
     * on, and only the positive button writes false.
     */
    private void showBlurOffDialog(final CompoundButton button) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AppTheme_Dialog);
        builder.setMessage(getString(R.string.settings_discovery_blur_off_tips));
        builder.setNegativeButton(R.string.filter_cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Cancelling keeps the blur effect on, so switch it back
                if (button != null) {
                    button.setChecked(true);
                }
            }
        });
        builder.setPositiveButton(R.string.match_blur_effect_remove_btn, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The only place false is stored; after this the switch stays off.
                PrefsUtil.putBoolean(SettingsActivity.this, "BLUR_ENABLED_PREF", false);
            }
        });
        builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                // Dismissing without a choice also keeps the blur effect on
                if (button != null) {
                    button.setChecked(true);
                }
            }
        });
        builder.create().show();
    }

    /**
     * When CCApplication.initialized is false the section is only hidden; the switch is still
     * loaded and its listener still attached.
     */
    private void initBlurSwitch() {
        if (!CCApplication.initialized) {
            blur_settings_container.setVisibility(View.GONE);
        }
        // Defaults to true when the preference was never written.
        blurSwitch.setChecked(PrefsUtil.getBoolean(this, "BLUR_ENABLED_PREF", true));
        // Attached after the initial setChecked, so loading the stored value triggers no write or
        // dialog. It also fires on programmatic changes: setChecked(true) from the dialog's cancel
        // path comes back here and writes true again.
        blurSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    PrefsUtil.putBoolean(SettingsActivity.this, "BLUR_ENABLED_PREF", isChecked);
                } else {
                    // Turning blur off needs confirmation first
                    showBlurOffDialog(buttonView);
                }
            }
        });
    }

    /**
     * Sends only the token to the same endpoint btn_switch uses with a value, and takes the
     * returned flag as current. On failure the dialog is dismissed and the switch keeps the cached
     * value.
     */
    private void loadNotificationSetting() {
        progressDialog.show();
        netApi = CCApplication.getNetApi();
        // Started alongside the notification request; it uses netApi set on the line above.
        loadShareInfo();
        JsonObject jsonObject1 = new JsonObject();
        jsonObject1.addProperty("token", currentUser.token);

        netApi.isReceiveNotification(jsonObject1)
                .enqueue(new Callback<BaseBean<UserBean>>() {
                    @Override
                    public void onFailure(Call<BaseBean<UserBean>> call, Throwable t) {
                        progressDialog.dismiss();
                    }

                    @Override
                    public void onResponse(Call<BaseBean<UserBean>> call, Response<BaseBean<UserBean>> response) {
                        if(response.isSuccessful() && ResponseChecker.getInstance().isSuccess(response.body(), SettingsActivity.this)) {
                            // Updated in memory only; saveCurrentUser is called from btn_switch,
                            // not here.
                            CCApplication.getCurrentUser().is_receive_notification = response.body().data.is_receive_notification;
                            refresh();
                        }
                        // Dismissed after both success and rejected responses.
                        progressDialog.dismiss();
                    }


                });

    }

    /**
     * Prefetches the invite link and preview image; failures are ignored and leave both fields
     * empty.
     */
    private void loadShareInfo() {
        JsonObject jsonObject = new JsonObject();
        // The user's icon is sent as user_url.
        jsonObject.addProperty("user_url", CCApplication.getCurrentUser().icon);
        jsonObject.addProperty("token", CCApplication.getCurrentUser().token);

        netApi.shareToFacebook(jsonObject)
                .enqueue(new Callback<BaseBean<ShareToFacebook>>() {
                    @Override
                    public void onFailure(Call<BaseBean<ShareToFacebook>> call, Throwable t) {

                    }

                    @Override
                    public void onResponse(Call<BaseBean<ShareToFacebook>> call, Response<BaseBean<ShareToFacebook>> response) {
                        if (response.isSuccessful() && ResponseChecker.getInstance().isSuccess(response.body(), SettingsActivity.this)) {
                            facebookShareUrl = response.body().data.facebook_share_url;
                            shareIconUrl = response.body().data.share_icon_url;
                        }
                    }
                });
    }

    private void initToolbar() {
        setupToolbar(getString(R.string.setting), mToolbar, this, true, 0, 0, 0);
    }

    /**
     * Asks for confirmation; on the positive button it tracks the event, then calls BalanceManager
     * logout, and only when its callback reports completion returns RESULT_OK and finishes the
     * activity.
     */
    @OnClick(R.id.sign_out)
    public void sign_out(View view) {
        final MaterialDialog dialog = new MaterialDialog(this);

        // Tapping outside dismisses the dialog with no action, like the negative button.
        dialog.setCanceledOnTouchOutside(true);
        dialog.setMessage(getString(R.string.want_sign_out)).setNegativeButton(getString(R.string.filter_cancel).toUpperCase(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        }).setPositiveButton(getString(R.string.sign_out).toUpperCase(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closed before logout starts, so the dialog is gone by the time the activity
                // finishes.
                dialog.dismiss();
                EventTracker.getInstance().track(SettingsActivity.this, AppConstants.EVENT_SIGN_OUT);
                BalanceManager.getInstance().logout(SettingsActivity.this, new BalanceManager.LogoutCallback() {
                    @Override
                    public void onLoggedOut() {
                        SettingsActivity.this.setResult(Activity.RESULT_OK);
                        SettingsActivity.this.finish();
                    }
                });
            }
        }).show();

    }

    @OnClick(R.id.about)
    public void about(View view) {
        Navigator.getInstance().startActivity(this, AboutChachaActivity.class, null);
    }

    /**
     * The click arrives after the Switch has toggled, so isChecked is the new state. Example:
     * stored "0", user taps, isChecked is true, "1" is sent; on success the stored "0" triggers
     * EVENT_NOTIFICATION_ON, then the response value replaces it and the user is saved. On failure
     * or rejection refresh resets the switch to the unchanged stored value.
     */
    @OnClick(R.id.btn_switch)
    public void btn_switch(View view) {
        String is_receive_notification;
        JsonObject jsonObject = new JsonObject();

        if (btnSwitch.isChecked()) {
            is_receive_notification = "1";
        } else {
            is_receive_notification = "0";
        }

        jsonObject.addProperty("token", currentUser.token);
        jsonObject.addProperty("is_receive_notification", is_receive_notification);

        netApi.isReceiveNotification(jsonObject)
                .enqueue(new Callback<BaseBean<UserBean>>() {
                    @Override
                    public void onFailure(Call<BaseBean<UserBean>> call, Throwable t) {
                        // The stored flag did not change, so refresh flips the switch back to it.
                        refresh();
                    }

                    @Override
                    public void onResponse(Call<BaseBean<UserBean>> call, Response<BaseBean<UserBean>> response) {
                        if (response.isSuccessful() && ResponseChecker.getInstance().isSuccess(response.body(), SettingsActivity.this)) {
                            // The stored value is still the old one here: "0" means notifications were just turned on
                            if ("0".equals(currentUser.is_receive_notification)) {
                                EventTracker.getInstance().track(SettingsActivity.this, AppConstants.EVENT_NOTIFICATION_ON);
                            }
                            CCApplication.getCurrentUser().is_receive_notification = response.body().data.is_receive_notification;
                            // Persisted here so the new flag survives beyond this screen.
                            CCApplication.saveCurrentUser();
                        } else {
                            refresh();
                        }
                    }

                });

    }

    @OnClick(R.id.invite)
    public void invite(View view) {
        inviteFriends();
    }

    /**
     * Shows progress first; with no cached URL it fetches one and opens the invite dialog only if
     * the fetch succeeds, dismissing progress on every path.
     */
    private void inviteFriends() {
        progressDialog.show();
        if (TextUtils.isEmpty(facebookShareUrl)) {
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("user_url", CCApplication.getCurrentUser().icon);
            jsonObject.addProperty("token", CCApplication.getCurrentUser().token);

            netApi.shareToFacebook(jsonObject)
                    .enqueue(new Callback<BaseBean<ShareToFacebook>>() {
                        @Override
                        public void onFailure(Call<BaseBean<ShareToFacebook>> call, Throwable t) {
                            progressDialog.dismiss();
                        }

                        @Override
                        public void onResponse(Call<BaseBean<ShareToFacebook>> call, Response<BaseBean<ShareToFacebook>> response) {
                            if (response.isSuccessful() && ResponseChecker.getInstance().isSuccess(response.body(), SettingsActivity.this)) {
                                facebookShareUrl = response.body().data.facebook_share_url;
                                shareIconUrl = response.body().data.share_icon_url;
                                // Both cached fields are set before showAppInviteDialog reads
                                // them.
                                showAppInviteDialog();
                            }
                            progressDialog.dismiss();
                        }
                    });

        } else {
            // Cached URL from loadShareInfo or an earlier invite, so no request is made.
            showAppInviteDialog();
            progressDialog.dismiss();
        }
    }

    private void showAppInviteDialog() {
        // When the dialog cannot be shown nothing happens and the user gets no message.
        if (AppInviteDialog.canShow()) {
            AppInviteContent content = new AppInviteContent.Builder()
                    .setApplinkUrl(facebookShareUrl)
                    .setPreviewImageUrl(shareIconUrl)
                    .build();
            AppInviteDialog.show(this, content);
        }
    }
}
