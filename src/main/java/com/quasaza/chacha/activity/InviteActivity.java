/*
 * Shows the friends the current user has invited, with a count and reward line and a tappable
 * list, and offers three ways to invite more: SMS through the contacts screen, a Facebook app
 * invite, or the system share sheet. A banner offering to link Facebook appears once when the
 * user's login channel is not 0, and a preference flag keeps it from showing again. One loading
 * dialog, created in onCreate, is shown by each network action and dismissed in its callbacks. The
 * SMS path runs a contacts-permission flow: explain first, then request, and later offer the app
 * settings page when PermissionUtil says so.
 */
package com.quasaza.chacha.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AlertDialog;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.quasaza.chacha.CCApplication;
import com.quasaza.chacha.R;
import com.quasaza.chacha.constants.AppConstants;
import com.quasaza.chacha.adapters.InvitedAdapter;
import com.quasaza.chacha.data.bean.BaseBean;
import com.quasaza.chacha.data.bean.FaceBookBean;
import com.quasaza.chacha.data.bean.InvitedResult;
import com.quasaza.chacha.data.bean.ShareToFacebook;
import com.quasaza.chacha.data.bean.UserBean;
import com.quasaza.chacha.utils.BalanceManager;
import com.quasaza.chacha.utils.EventTracker;
import com.quasaza.chacha.utils.LoadingDialogHelper;
import com.quasaza.chacha.utils.Navigator;
import com.quasaza.chacha.utils.PermissionUtil;
import com.quasaza.chacha.utils.PrefsUtil;
import com.quasaza.chacha.utils.ResponseChecker;
import com.facebook.CallbackManager;
import com.facebook.FacebookSdk;
import com.facebook.share.model.AppInviteContent;
import com.facebook.share.widget.AppInviteDialog;
import com.google.gson.JsonObject;

import java.util.Formatter;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class InviteActivity extends BaseActivity {
  @InjectView(R.id.tv_invited_msg) public TextView invitedMsg;
  @InjectView(R.id.ll_invited) public LinearLayout invitedLayout;

  @InjectView(R.id.toolbar_root) public View toolBar;
  @InjectView(R.id.invited_list) public ListView invitedList;
  @InjectView(R.id.tv_skip) public TextView skip;
  @InjectView(R.id.alert_view) View alertView;
  @InjectView(R.id.btn_close) View closeBtn;
  /**
   * An empty shareUrl means the share links have not been fetched yet; once set, later Facebook
   * invites reuse them without a request.
   */
  private String shareUrl = "";
  private String shareIconUrl = "";
  private Dialog progressDialog;
  private CallbackManager callbackManager;

  /**
   * Fetches the invited friends with the user's token and fills the message, list and item dialog
   * from the reply; the loading dialog is dismissed on failure, on a null result and at the end of
   * every response.
   */
  private void refresh() {
    progressDialog.show();
    JsonObject params = new JsonObject();
    params.addProperty("token", CCApplication.getCurrentUser().token);

    CCApplication.getNetApi().getMyInvitedFriends(params).enqueue(new Callback<BaseBean<InvitedResult>>() {
      @Override public void onFailure(Call<BaseBean<InvitedResult>> call, Throwable e) {
          progressDialog.dismiss();
      }

      @Override public void onResponse(Call<BaseBean<InvitedResult>> call,
          Response<BaseBean<InvitedResult>> response) {
        if (response.isSuccessful() && ResponseChecker.getInstance().check(response.body(), InviteActivity.this)) {
          final InvitedResult result = response.body().data;
          // The invited section is shown only when there is at least one friend, since onCreate
          // hides it by default.
          if (result != null && !result.list.isEmpty()) {
            invitedLayout.setVisibility(View.VISIBLE);
          }
          if (result == null) {
            progressDialog.dismiss();
            return;
          }
          try {
            Formatter formatter = new Formatter();
            // The reward is the per-invite reward times the friend count, e.g. 3 friends at 50
            // each gives 150, and the count is passed as a string; a format error is caught so the
            // list below still gets filled.
            formatter = formatter.format(getResources().getString(R.string.invite_intro_get_reward), result.reward_by_invited * result.list.size(), result.list.size() + "");
            invitedMsg.setText(formatter.toString());
          } catch (Exception e) {
            e.printStackTrace();
          }
          InvitedAdapter adapter = new InvitedAdapter(InviteActivity.this, result.list);
          invitedList.setAdapter(adapter);
          // The listener captures result, so row index i maps straight into result.list, and the
          // dialog's single button only closes it.
          invitedList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
              UserBean bean = result.list.get(i);
              AlertDialog.Builder builder = new AlertDialog.Builder(InviteActivity.this, R.style.AppTheme_Dialog);
              try {
                Formatter formatter = new Formatter();
                formatter = formatter.format(getResources().getString(R.string.invite_friend_list_tag), bean.first_name);
                builder.setMessage(formatter.toString());
              } catch (Exception e) {
                e.printStackTrace();
              }
              builder.setNegativeButton(R.string.match_timeout_confirm, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                }
              });
              AlertDialog dialog = builder.create();
              dialog.show();
            }
          });
        }
        progressDialog.dismiss();
      }
    });
  }

  /**
   * The first invite asks the server for the share and icon URLs and opens the invite from the
   * reply; later invites reuse the stored URLs and open at once.
   */
  private void inviteOnFacebook() {
    progressDialog.show();
    if (TextUtils.isEmpty(shareUrl)) {
      JsonObject params = new JsonObject();
      params.addProperty("user_url", CCApplication.getCurrentUser().icon_mini);
      params.addProperty("token",CCApplication.getCurrentUser().token);
      CCApplication.getNetApi().shareToFacebook(params).enqueue(new Callback<BaseBean<ShareToFacebook>>() {
        @Override public void onFailure(Call<BaseBean<ShareToFacebook>> call, Throwable e) {
            progressDialog.dismiss();
        }

        @Override public void onResponse(Call<BaseBean<ShareToFacebook>> call,
            Response<BaseBean<ShareToFacebook>> response) {
          if (response.isSuccessful() && ResponseChecker.getInstance().check(response.body(), InviteActivity.this)) {
            shareUrl = response.body().data.facebook_share_url;
            shareIconUrl = response.body().data.share_icon_url;
            showFacebookInviteDialog();
          }
          progressDialog.dismiss();
        }
      });
    }else {
      showFacebookInviteDialog();
      progressDialog.dismiss();
    }

  }

  private void showFacebookInviteDialog() {
    // When the Facebook invite dialog cannot be shown, nothing happens and the tap ends without
    // feedback.
    if (AppInviteDialog.canShow()) {
      AppInviteContent content = new AppInviteContent.Builder()
          .setApplinkUrl(shareUrl)
          .setPreviewImageUrl(shareIconUrl)
          .build();
      AppInviteDialog.show(this, content);
    }
  }

  @OnClick(R.id.btn_close)
  public void close(View view){
    alertView.setVisibility(View.GONE);
    closeBtn.setVisibility(View.GONE);
  }

  /**
   * connectFb点击通知
   */
  @OnClick(R.id.btn_connect_fb)
  public void connectFb(View view){
    // A new callback manager is made on each tap, and onActivityResult hands the login result to
    // it, so it must exist before the login screen returns.
    FacebookSdk.sdkInitialize(getApplicationContext());
    callbackManager = CallbackManager.Factory.create();
    progressDialog.show();
    // The first argument is the current Unix time in seconds minus 20, as a string, e.g. 1,000,000
    // ms gives 1000, then "980"; only a successful login dismisses the loading dialog and hides
    // the banner.
    BalanceManager.getInstance().loginWithFacebook((int) (System.currentTimeMillis() / 1000) - 20 + "", this, callbackManager,
        null, new BalanceManager.FacebookLoginCallback() {
          @Override public void onLogin(FaceBookBean faceBookBean) {
            progressDialog.dismiss();
            alertView.setVisibility(View.GONE);
            closeBtn.setVisibility(View.GONE);
          }
        });
  }

  @OnClick(R.id.lyt_fb_invite) public void fbInvite(View view) {
    inviteOnFacebook();
  }

  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    // request code of the Facebook login flow
    if (requestCode == 64206) {
      // callbackManager is set only in connectFb, so this branch relies on that tap having come
      // first.
      callbackManager.onActivityResult(requestCode, resultCode, data);
    } else {
      super.onActivityResult(requestCode, resultCode, data);
    }
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_invite);
    ButterKnife.inject(this);
    setupToolbar(getString(R.string.invite_title), toolBar, this, true, 0, 0, 0);
    progressDialog = LoadingDialogHelper.getInstance().createLoadingDialog(this);
    // The request is only enqueued here, so hiding the invited section two lines below happens
    // before the reply can show it again.
    refresh();
    invitedLayout.setVisibility(View.GONE);
    // The skip text is underlined by wrapping it in HTML u tags.
    skip.setText(Html.fromHtml("<u>" + getResources().getString(R.string.string_skip) + "</u>"));

    boolean hasShow = PrefsUtil.getBoolean(this, "hasShowConnectFbDialog", false);
    if (!hasShow
        &&CCApplication.getCurrentUser().login_channel != 0) {
      alertView.setVisibility(View.VISIBLE);
      closeBtn.setVisibility(View.VISIBLE);
      // The flag is written as soon as the banner shows, so it appears at most once even if the
      // user never acts on it.
      PrefsUtil.putBoolean(this,"hasShowConnectFbDialog",true);
      EventTracker.getInstance().logEvent(this, AppConstants.CONNECT_FB_ALERT_SHOWN);
    }

  }
  @Override public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
      @NonNull int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    // Marking that contacts access was asked sends the next smsInvite tap into its asked-before
    // branch; the contacts screen opens only when no contacts permission is still denied.
    PrefsUtil.putBoolean(this,"hasAskedPermissionsContact",true);
    if (PermissionUtil.getDeniedPermissions(this, CCApplication.contactPermission).length !=0){
    }else{
      Navigator.getInstance().startActivity(InviteActivity.this, ContactActivity.class, null);
    }
  }

  @OnClick(R.id.lyt_share)
  public void share(View view) {
    // Sends a plain-text share with a fixed subject and the share string through a chooser titled
    // with this activity's title.
    Intent myIntent = new Intent(Intent.ACTION_SEND);
    myIntent.setType("text/plain");
    String subject = "ChaCha";
    String body = getString(R.string.share_content);
    myIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
    myIntent.putExtra(Intent.EXTRA_TEXT, body);
    myIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    startActivity(Intent.createChooser(myIntent, getTitle()));
  }

  @OnClick(R.id.tv_skip)
  public void skip(View view) {
    alertView.setVisibility(View.GONE);
    closeBtn.setVisibility(View.GONE);
  }

  @OnClick(R.id.lyt_sms_invite) public void smsInvite(View view) {
    // With every contacts permission granted, the contacts screen opens directly; otherwise the
    // path depends on whether access was asked before.
    if (PermissionUtil.getDeniedPermissions(this, CCApplication.contactPermission).length
        != 0) {
      if (PrefsUtil.getBoolean(InviteActivity.this,
          "hasAskedPermissionsContact", false)) {
        // When PermissionUtil says asking again will not help, offer a dialog whose positive
        // button opens this app's details page in system settings.
        if (PermissionUtil.shouldGoToSettings(this,
            CCApplication.contactPermission, "hasAskedPermissionsContact")) {
          AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AppTheme_Dialog);
          builder.setMessage(getString(R.string.invite_alert_des_contacts));
          builder.setNegativeButton(R.string.filter_cancel, new DialogInterface.OnClickListener() {
            @Override public void onClick(DialogInterface dialog, int which) {

            }
          });
          builder.setPositiveButton(R.string.access_btn_settings, new DialogInterface.OnClickListener() {

            @Override public void onClick(DialogInterface dialog, int which) {
              Intent intent = new Intent();
              intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
              intent.addCategory(Intent.CATEGORY_DEFAULT);
              intent.setData(Uri.parse("package:" + getPackageName()));
              intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
              intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
              intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
              startActivity(intent);
            }

          });
          AlertDialog dialog = builder.create();
          dialog.show();
        } else {
          // Asked before but still worth asking, so the system request is shown directly; its
          // answer arrives in onRequestPermissionsResult.
          ActivityCompat.requestPermissions(this, CCApplication.contactPermission, 0);
        }
      } else {
        // Never asked: an explanation comes first, and only its Next button triggers the system
        // permission request.
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AppTheme_Dialog);
        builder.setMessage(getString(R.string.invite_tip_des_contacts));
        builder.setNegativeButton(R.string.filter_cancel, new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int which) {
          }
        });
        builder.setPositiveButton(R.string.string_next, new DialogInterface.OnClickListener() {

          @Override public void onClick(DialogInterface dialog, int which) {
            ActivityCompat.requestPermissions(InviteActivity.this, CCApplication.contactPermission, 0);
          }
        });
        builder.create().show();
      }
    } else {
      Navigator.getInstance().startActivity(InviteActivity.this, ContactActivity.class, null);
    }
  }
}
