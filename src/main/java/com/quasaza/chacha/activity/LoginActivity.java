/*
 * Login screen with two sign-in paths, both ending in navigateToMain, which hands the returned
 * token to MainActivity and closes this screen. onCreate binds the views, builds the terms and
 * privacy links and a four-page guide pager, and wires the two buttons. It then creates the
 * Facebook callback manager and the loading dialog that the click handlers and onActivityResult
 * use later. loginType records which button was tapped last, so onActivityResult knows whether to
 * forward results to the callback manager. Phone results are matched by request code, and a null
 * token from BalanceManager's callback hides the dialog and leaves the user here.
 */
package com.quasaza.chacha.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.androidpagecontrol.PageControl;
import com.quasaza.chacha.CCApplication;
import com.quasaza.chacha.R;
import com.quasaza.chacha.utils.BalanceManager;
import com.quasaza.chacha.utils.ChatCacheManager;
import com.quasaza.chacha.utils.LoadingDialogHelper;
import com.quasaza.chacha.utils.LogUtil;
import com.quasaza.chacha.utils.Navigator;
import com.quasaza.chacha.utils.PrefsUtil;
import com.facebook.CallbackManager;
import com.facebook.accountkit.AccessToken;
import com.facebook.accountkit.AccountKit;
import com.facebook.accountkit.AccountKitLoginResult;
import com.facebook.accountkit.ui.AccountKitActivity;
import com.facebook.accountkit.ui.AccountKitConfiguration;
import com.facebook.accountkit.ui.LoginType;
import com.facebook.login.LoginManager;

import java.util.ArrayList;
import java.util.List;

public class LoginActivity extends BaseActivity {
    private static final String TAG4 = LoginActivity.class.getSimpleName();
    @InjectView(R.id.view_pager)
    ViewPager viewPager;
    @InjectView(R.id.page_control)
    PageControl pageControl;
    @InjectView(R.id.content_bg)
    RelativeLayout contenBg;
    @InjectView(R.id.text_login_message)
    public TextView messageText;
    /**
     * Created in onCreate, and given activity results in onActivityResult only while loginType is
     * 0.
     */
    private CallbackManager callbackManager;
    //验证码登入
    public static int ACCOUNT_KIT_REQUEST_CODE = 99;
    private Dialog loadingDialog;
    /**
     * Set to 0 by the first button and to 1 by the phone-number button; only the value 0 is
     * tested, in onActivityResult.
     */
    private int loginType = 0;

    /**
     * Both handlers use loadingDialog and callbackManager, which onCreate assigns after this call
     * but before any click can run.
     */
    private void refresh() {
        findViewById(R.id.btn_fb_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loginType = 0;
                loadingDialog.show();
                // The cast binds before the subtraction, and the trailing + "" turns the int into
                // text: 1000000000123 ms gives 1000000000 s, minus 20 is 999999980, which is sent
                // as "999999980".
                String start = (int) (System.currentTimeMillis() / 1000) - 20 + "";
                BalanceManager.getInstance().login(start, LoginActivity.this, callbackManager, new BalanceManager.LoginCallback() {
                    @Override
                    public void onResult(String fireBaseToken) {
                        // A null token means the login gave nothing back, so only then is the
                        // dialog hidden; on success navigateToMain finishes the activity instead.
                        if (fireBaseToken != null) {
                            loginType = 0;
                            navigateToMain(fireBaseToken);
                        } else {
                            loadingDialog.dismiss();
                        }
                    }
                }, null);
            }
        });
        findViewById(R.id.btn_number_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loginType = 1;
                // When Account Kit is not yet initialized, this tap only initializes it and starts
                // no login; a later tap reaches the branch below.
                if (!AccountKit.isInitialized()) {
                    AccountKit.initialize(LoginActivity.this);
                } else {
                    AccessToken accessToken = AccountKit.getCurrentAccessToken();
                    // An existing Account Kit token is tried first; if the login returns no token,
                    // the phone flow starts again to get a fresh one.
                    if (accessToken != null) {
                        loadingDialog.show();
                        BalanceManager.getInstance().login(LoginActivity.this, accessToken.getToken(), new BalanceManager.LoginCallback() {
                            @Override
                            public void onResult(String fireBaseToken) {
                                if (fireBaseToken != null) {
                                    navigateToMain(fireBaseToken);
                                } else {
                                    loadingDialog.dismiss();
                                    startAccountKitLogin();
                                }
                            }
                        });
                    } else {
                        startAccountKitLogin();
                    }
                }
            }
        });


    }

    /**
     * Passes the token under the extra key "fireBaseToken" and finishes, so pressing back does not
     * return to login.
     */
    private void navigateToMain(String firebaseToken) {
        Intent mainAct = new Intent(this, MainActivity.class);
        mainAct.putExtra("fireBaseToken", firebaseToken);
        startActivity(mainAct);
        finish();
    }

    /**
     * Opens Account Kit's phone-number screen and asks for an access token rather than an
     * authorization code; the answer arrives in onActivityResult under ACCOUNT_KIT_REQUEST_CODE.
     */
    private void startAccountKitLogin() {
        final Intent intent = new Intent(this, AccountKitActivity.class);
        AccountKitConfiguration.AccountKitConfigurationBuilder configurationBuilder =
                new AccountKitConfiguration.AccountKitConfigurationBuilder(
                        LoginType.PHONE,
                        AccountKitActivity.ResponseType.TOKEN);
        intent.putExtra(
                AccountKitActivity.ACCOUNT_KIT_ACTIVITY_CONFIGURATION,
                configurationBuilder.build());
        startActivityForResult(intent, ACCOUNT_KIT_REQUEST_CODE);
    }


    /**
     * Appends to messageText an intro line and two tappable links, terms of service and privacy
     * policy, each opening WebViewActivity with a url and title bundle, then fills the guide
     * pager.
     */
    private void setupMessageAndGuide() {
        messageText.append("\n" + getString(R.string.login_text1) + " ");
        SpannableString termsService = new SpannableString(getString(R.string.terms_of_service));
        termsService.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Bundle bundle = new Bundle();
                bundle.putString("url", "http://www.videochat.example/term/");
                bundle.putString("title", getString(R.string.terms_of_service));
                Navigator.getInstance().navigateTo(
                        LoginActivity.this, WebViewActivity.class, bundle);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.black_alpha_54));
                ds.setUnderlineText(true);
            }
        }, 0, getString(R.string.terms_of_service).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        messageText.append(termsService);
        // Without LinkMovementMethod the TextView would not pass taps on to the ClickableSpan.
        messageText.setMovementMethod(LinkMovementMethod.getInstance());
        messageText.append(" " + getString(R.string.and) + " ");
        SpannableString privacyPolicy = new SpannableString(getString(R.string.privacy_policy));
        privacyPolicy.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Bundle bundle = new Bundle();
                bundle.putString("url", "http://www.videochat.example/privacy/");
                bundle.putString("title", getString(R.string.privacy_policy));
                Navigator.getInstance().navigateTo(
                        LoginActivity.this, WebViewActivity.class, bundle);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.black_alpha_54));
                ds.setUnderlineText(true);
            }
        }, 0, getString(R.string.privacy_policy).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        messageText.append(privacyPolicy);
        messageText.setMovementMethod(LinkMovementMethod.getInstance());
        //Guide
        final List<View> pages = new ArrayList<>();

        // The two arrays are paired by index, so page i shows tip i over picture i; the loop bound
        // of 4 has to match both lengths.
        int[] guideTipIds = new int[]{R.string.guide_tips_1, R.string.guide_tips_2, R.string.guide_tips_3, R.string.guide_tips_4};
        int[] guidePicIds = new int[]{R.mipmap.guide_01, R.mipmap.guide_02, R.mipmap.guide_03, R.mipmap.guide_04};
        for (int i = 0; i < 4; i++) {
            // Inflated with a null parent because the adapter attaches each page to the pager
            // itself.
            View guidePage = getLayoutInflater().inflate(R.layout.item_guide_page, null);
            ImageView guide = (ImageView) guidePage.findViewById(R.id.iv_guide);
            guide.setImageDrawable(getResources().getDrawable(guidePicIds[i]));
            TextView tip = (TextView) guidePage.findViewById(R.id.tv_tips);
            tip.setText(guideTipIds[i]);
            pages.add(guidePage);
        }

        // Pages are built once and reused: instantiateItem attaches the stored view and returns it
        // as the key, isViewFromObject compares by identity, and destroyItem detaches that same
        // view.
        PagerAdapter adapter = new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View page = pages.get(position);
                ((ViewPager) container).addView(page);
                return page;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public int getItemPosition(Object object) {
                // Delegating to the default returns POSITION_UNCHANGED, so the pager keeps
                // existing pages on notifyDataSetChanged.
                return super.getItemPosition(object);
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                ((ViewPager) container).removeView(pages.get(position));
            }
        };
        viewPager.setAdapter(adapter);
        // The indicator follows the pager once attached to it, starting on the first page.
        pageControl.setViewPager(viewPager);
        pageControl.setPosition(0);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results reach the Facebook callback manager only when the first button was the last one
        // tapped.
        if (loginType == 0) {
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }

        // Checked whatever loginType is, so a phone result is handled even after a Facebook
        // attempt.
        if (resultCode == Activity.RESULT_OK && requestCode == ACCOUNT_KIT_REQUEST_CODE) {
            // The result is read under the key "account_kit_log_in_result"; errors and
            // cancellations are only logged.
            final AccountKitLoginResult loginResult = data.getParcelableExtra("account_kit_log_in_result");
            if (loginResult.getError() != null) {
                LogUtil.error("info", "----->" + loginResult.getError());
            } else if (loginResult.wasCancelled()) {
                LogUtil.error("info", "----->Cancelled");
            } else {
                if (loginResult.getAccessToken() != null) {
                    // Same seconds-minus-20 string as the first button uses, kept in
                    // CCApplication.loginTime and saved in preferences under "loginTime".
                    CCApplication.loginTime = ((int) (System.currentTimeMillis() / 1000) - 20) + "";
                    LogUtil.debug("info", "------>筛选时间 原始" + CCApplication.loginTime);
                    PrefsUtil.save(getApplicationContext(), "loginTime", CCApplication.loginTime + "");
                    loadingDialog.show();
                    BalanceManager.getInstance().login(this, loginResult.getAccessToken().getToken(), new BalanceManager.LoginCallback() {
                        @Override
                        public void onResult(String fireBaseToken) {
                            if (fireBaseToken != null) {
                                navigateToMain(fireBaseToken);
                            } else {
                                loadingDialog.dismiss();
                            }
                        }
                    });

                } else {
                    LogUtil.error("info", "----->getAccessToken null");
                }

            }
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_in);
        // Must run before setupMessageAndGuide, which uses the injected messageText, viewPager and
        // pageControl.
        ButterKnife.inject(this);
        ChatCacheManager.getInstance().clear();
        setupMessageAndGuide();
        refresh();
        callbackManager = CallbackManager.Factory.create();
        loadingDialog = LoadingDialogHelper.getInstance().createDialog(this);
        // Logging out of any earlier Facebook session makes the first button begin a new login.
        LoginManager.getInstance().logOut();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing here keeps the dialog from staying attached to a destroyed activity's window.
        loadingDialog.dismiss();
    }
}
