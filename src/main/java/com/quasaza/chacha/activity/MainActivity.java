/*
 * Runs the app's main screen: a three-page pager with the profile, discover and chat fragments,
 * plus the session and update checks that start when it opens. onCreate injects views, registers
 * with EventBus, builds the pager, then calls refresh. refresh either confirms that the app user
 * and the Firebase user both exist, signs in with a token carried in the intent, or sends the user
 * to login. checkVersion posts to the server, saves the returned config, may show an update
 * dialog, and two seconds later decides whether to show the publish popup. EventBus handlers route
 * filter, network and user-info events to the fragments, and the static instance and isRunning
 * fields let other code reach this activity while it lives.
 */
package com.quasaza.chacha.activity;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.b.a.a;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.quasaza.chacha.CCApplication;
import com.quasaza.chacha.R;
import com.quasaza.chacha.constant.AppConstants;
import com.quasaza.chacha.adapters.FragmentTabAdapter;
import com.quasaza.chacha.data.DatabaseManager;
import com.quasaza.chacha.data.event.FilterEvent;
import com.quasaza.chacha.data.event.NetworkStateEvent;
import com.quasaza.chacha.data.event.UserInfoEvent;
import com.quasaza.chacha.data.bean.BaseBean;
import com.quasaza.chacha.data.bean.CheckVersionBean;
import com.quasaza.chacha.data.bean.ConfigBean;
import com.quasaza.chacha.data.bean.PublishBean;
import com.quasaza.chacha.fragments.ChatFragment;
import com.quasaza.chacha.fragments.DiscoverFragment;
import com.quasaza.chacha.fragments.MyselfFragment;
import com.quasaza.chacha.utils.BalanceManager;
import com.quasaza.chacha.utils.CallLogSender;
import com.quasaza.chacha.utils.CustomPopup;
import com.quasaza.chacha.utils.DensityUtil;
import com.quasaza.chacha.utils.LoadingDialogHelper;
import com.quasaza.chacha.utils.LogUtil;
import com.quasaza.chacha.utils.Navigator;
import com.quasaza.chacha.utils.PermissionUtil;
import com.quasaza.chacha.utils.PrefsUtil;
import com.quasaza.chacha.utils.ResponseChecker;
import com.quasaza.chacha.utils.TipTextHelper;
import com.quasaza.chacha.views.MainViewPager;
import com.quasaza.chacha.widgets.ViewPager;
import com.facebook.accountkit.AccountKit;
import com.google.android.gms.appindexing.Action;
import com.google.android.gms.appindexing.AppIndex;
import com.google.android.gms.appindexing.Thing;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DatabaseException;
import com.google.firebase.database.FirebaseDatabase;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.materialdialog.MaterialDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MainActivity extends BaseActivity {
    /**
     * Assigned in onCreate and cleared in onDestroy.
     */
    public static MainActivity instance;
    private static final String TAG5 = MainActivity.class.getSimpleName();
    /**
     * Created in initViewPager before refresh runs; refresh hands chatFragment to CallLogSender,
     * so that order in onCreate must be kept.
     */
    private MyselfFragment myselfFragment;
    public DiscoverFragment discoverFragment;
    public ChatFragment chatFragment;
    /**
     * Pages in pager order: profile, discover, chat, or chat, discover, profile when the language
     * contains "ar"; discover is index 1 in both orders.
     */
    private List<Fragment> fragments = new ArrayList<Fragment>();

    @InjectView(R.id.view_pager)
    public MainViewPager mViewPager;
    /**
     * Time of the last back press that showed the exit toast. Starting at zero makes the first
     * press always show the toast, because the elapsed time then exceeds 2000 ms.
     */
    private long lastBackPressTime = 0;
    /**
     * Filled in onCreate from DensityUtil before the status bar tint is applied.
     */
    public float statusBarHeight;
    /**
     * True from the end of onCreate until onDestroy begins.
     */
    public static boolean isRunning = false;
    public static String goToChatKey = "go_to_chat";
    private GoogleApiClient googleApiClient;
    /**
     * Set to true by refresh when both users exist or when Firebase sign-in returns a user; set to
     * false at the start of initViewPager and when sign-in fails or returns no user.
     */
    public boolean isAuthenticated = false;
    /**
     * Tracks the visible lifecycle: true between onStart and onStop.
     */
    public boolean isStarted;

    /**
     * Compares the server's ad version with the stored one and shows the popup when the server's
     * is newer, or when they are equal and repeat is set. Only the first stored row is read, and a
     * missing row counts as version -1, so any ad with version 0 or above is new. Example: stored
     * 3 and server 4 shows the popup and stores 4; stored 4 and server 4 shows it only if repeat;
     * stored 5 and server 4 shows nothing and keeps 5.
     */
    private void showPublishIfNew(CheckVersionBean checkVersionBean){
        ArrayList<PublishBean> arrayList = DatabaseManager.getInstance().query(PublishBean.class);
        PublishBean publishBeanLast = null;
        if (arrayList!=null && arrayList.size()>0){
            publishBeanLast = arrayList.get(0);
        }
        if (publishBeanLast == null){
            publishBeanLast = new PublishBean();
            publishBeanLast.version = -1;
        }
        if (publishBeanLast.version < checkVersionBean.config.ad.version){
            showPublishDialog(checkVersionBean.config.ad);
            // Replaces every stored row with the current ad so the next comparison reads this
            // version.
            DatabaseManager.getInstance().deleteAll(PublishBean.class);
            DatabaseManager.getInstance().save(checkVersionBean.config.ad);
            //新的
        }else if (publishBeanLast.version == checkVersionBean.config.ad.version){
            if (checkVersionBean.config.ad.repeat){
                showPublishDialog(checkVersionBean.config.ad);
            }
            DatabaseManager.getInstance().deleteAll(PublishBean.class);
            DatabaseManager.getInstance().save(checkVersionBean.config.ad);
        }
    }

    /**
     * Signs in with a server-issued custom token; a null or empty token does nothing. Listeners
     * are tied to this activity. On success with a user, refresh runs again and, with both users
     * now present, starts CallLogSender; BalanceManager's login time is then stamped.
     */
    private void signInFirebase(String customToken) {
        if (!TextUtils.isEmpty(customToken)) {
            FirebaseAuth.getInstance().signInWithCustomToken(customToken)
                    .addOnCompleteListener(this, new OnCompleteListener<AuthResult>() {
                        @Override
                        public void onComplete(@NonNull Task<AuthResult> task) {
                            LogUtil.debug("info", "fireBase---->onComplete");
                        }
                    })
                    .addOnSuccessListener(this, new OnSuccessListener<AuthResult>() {
                        @Override
                        public void onSuccess(AuthResult authResult) {
                            LogUtil.debug("info", "fireBase---->onSuccess");
                            FirebaseUser user = authResult.getUser();
                            // A success result with no user is treated as a failed login and shown
                            // to the user.
                            if (user == null) {
                                Toast.makeText(MainActivity.this, "Authentication failed.", Toast.LENGTH_SHORT).show();
                                isAuthenticated = false;
                            } else {
                                isAuthenticated = true;
                                LogUtil.debug("info", "-------firebase---->onSuccess");
                                refresh();
                                BalanceManager.loginTime = System.currentTimeMillis();
                            }
                        }
                    })
                    .addOnFailureListener(this, new OnFailureListener() {
                        @Override
                        public void onFailure(@NonNull Exception e) {
                            isAuthenticated = false;
                        }
                    });
        }
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    private void setTranslucentStatusBar() {
        // Tint the status bar with a translucent black
        a systemBarTintManager = new a(this);
        systemBarTintManager.a(true);
        systemBarTintManager.a(Color.parseColor("#80000000"));
    }

    /**
     * Opens this app's page through the market: scheme; when no installed app handles it, a toast
     * appears instead of an uncaught exception. Used by the rating prompt in onResume.
     */
    private void openMarket() {
        try {
            Uri uri = Uri.parse("market://details?id=" + getPackageName());
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } catch (ActivityNotFoundException anfe) {
            Toast.makeText(this, getString(R.string.can_not_launch_market), Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Builds the three pages and the pager; it must run after ButterKnife.inject, since it uses
     * mViewPager.
     */
    private void initViewPager(){
        isAuthenticated = false;
        // setPersistenceEnabled throws once the database has already been used in this process,
        // for example when this activity is created a second time. That case is logged and
        // ignored.
        try {
            FirebaseDatabase.getInstance().setPersistenceEnabled(true);
        } catch (DatabaseException e) {
            LogUtil.debug(TAG5, "setPersistenceEnabled :calledAlready");
        }
        // Guarantees an extras bundle, so every fragment receives non-null arguments and the
        // video-chat launch below can copy the extras.
        if(getIntent().getExtras() == null) {
            Bundle bundle = new Bundle();
            getIntent().putExtras(bundle);
        }

        chatFragment = new ChatFragment();
        chatFragment.setArguments(getIntent().getExtras());

        discoverFragment = new DiscoverFragment();
        discoverFragment.setArguments(getIntent().getExtras());

        myselfFragment = new MyselfFragment();
        myselfFragment.setArguments(getIntent().getExtras());
        // language comes from the base activity; a value containing "ar" reverses the outer pages.
        if (language.contains("ar")) {
                fragments.add(chatFragment);
                fragments.add(discoverFragment);
                fragments.add(myselfFragment);
        } else {
                fragments.add(myselfFragment);
                fragments.add(discoverFragment);
                fragments.add(chatFragment);
        }

        FragmentTabAdapter pagerAdapter1 = new FragmentTabAdapter(getSupportFragmentManager());
        pagerAdapter1.addFragment(fragments.get(0));
        pagerAdapter1.addFragment(fragments.get(1));
        pagerAdapter1.addFragment(fragments.get(2));
        mViewPager.setAdapter(pagerAdapter1);
        mViewPager.setOffscreenPageLimit(0);
        mViewPager.setScrollable(true);
        // Starts on index 1, which is discover in both page orders.
        mViewPager.setCurrentItem(1);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Pages are matched by type rather than by index, so this works in either order.
                // Selecting chat reloads history and invited friends, selecting profile checks the
                // Instagram prompt, and discover triggers nothing.
                if (fragments.get(position) instanceof ChatFragment) {
                    ((ChatFragment) fragments.get(position)).loadHistory();
                    ((ChatFragment) fragments.get(position)).loadInvitedFriends();
                } else if (fragments.get(position) instanceof MyselfFragment) {
                    ((MyselfFragment) fragments.get(position)).checkInstagramPrompt();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // A launch mode of 1 opens VideoChatActivity with the same extras. The extra is reset to 0
        // first, so later reads of this intent do not open it again; 0 or any other value does
        // nothing.
        int lanuchModel = getIntent().getIntExtra("lanuch_model",0);
        if (lanuchModel != 0) {
            if (lanuchModel == 1) {
                getIntent().putExtra("lanuch_model",0);
                Intent intent = new Intent(MainActivity.this, VideoChatActivity.class);
                intent.putExtras(getIntent().getExtras());
                startActivity(intent);
            }
        }
    }

    /**
     * Returns early when no app user is logged in. Sends the token, language, versionCode and
     * device type; if the package lookup fails, version is left out of the request. Retrofit
     * delivers the callback on the main thread, so dialogs can be built directly.
     */
    private void checkVersion() {
        if (CCApplication.getCurrentUser() == null) {
            return;
        }
        JsonObject params = new JsonObject();
        params.addProperty("token", CCApplication.getCurrentUser().token);
        params.addProperty("language", language);
        try {
            params.addProperty("version", getPackageManager().getPackageInfo(getPackageName(), 0).versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        params.addProperty("device_type", "android");

        Call<BaseBean<CheckVersionBean>> call = CCApplication.getNetApi().checkVersion(params);
        call.enqueue(new Callback<BaseBean<CheckVersionBean>>() {
            @Override
            public void onFailure(Call<BaseBean<CheckVersionBean>> call, Throwable t) {
                LogUtil.debug(TAG5, "checkVersion:onFailure:" + t.getMessage());
            }

            @Override
            public void onResponse(Call<BaseBean<CheckVersionBean>> call, Response<BaseBean<CheckVersionBean>> response) {
                LogUtil.debug(TAG5, "checkVersion:onResponse:" + response.body());
                // Non-2xx responses and bodies that ResponseChecker rejects stop here: no config
                // is saved and no popup is scheduled.
                if (!response.isSuccessful()) {
                    return;
                }
                if (!ResponseChecker.getInstance().check(response.body(), MainActivity.this)) {
                    return;
                }
                final CheckVersionBean data = response.body().data;
                // Match tips and config are stored before any update fields are read, so they are
                // kept even if those fields are incomplete.
                ConfigBean configBean = data.config;
                TipTextHelper.setMatchTips(configBean.match_tips);
                CCApplication.instance.saveConfig(configBean);

                final MaterialDialog dialog;
                // Any exception while reading the update fields, such as a missing version section
                // causing a null dereference, is swallowed so the publish check below still gets
                // scheduled.
                try {
                    // No dialog appears unless normal update is set. If force update is also set,
                    // the dialog has only an update button and cannot be dismissed by touching
                    // outside it. With normal update alone, a cancel button is added.
                    if (data.android_version.android_normal_update) {
                        if (data.android_version.android_force_update) {
                            dialog = new MaterialDialog(MainActivity.this);
                            dialog.setCanceledOnTouchOutside(false)
                                    .setTitle(getString(R.string.new_version))
                                    .setMessage(data.version.android.tips);

                            dialog.setPositiveButton(getString(R.string.update).toUpperCase(), new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    try {
                                        Uri uri = Uri.parse("market://details?id=" + getPackageName());
                                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        startActivity(intent);
                                    } catch (ActivityNotFoundException anfe) {
                                        Toast.makeText(getApplicationContext(), getString(R.string.can_not_launch_market), Toast.LENGTH_SHORT).show();
                                    }
                                }
                            }).show();
                        } else {
                            dialog = new MaterialDialog(MainActivity.this);
                            dialog.setCanceledOnTouchOutside(false)
                                    .setTitle(getString(R.string.new_version))
                                    .setMessage(data.version.android.tips);
                            dialog.setPositiveButton(getString(R.string.update).toUpperCase(), new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    Intent intent = new Intent(Intent.ACTION_VIEW);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    intent.setData(Uri.parse("market://details?id=" + getPackageName()));
                                    // resolveActivity checks for a handler before starting. If the
                                    // market link has none, the web store page is tried; if that
                                    // also has none, only a log line is written.
                                    if (intent.resolveActivity(getPackageManager()) != null) {
                                        startActivity(intent);
                                    } else {
                                        intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName()));
                                        if (intent.resolveActivity(getPackageManager()) != null) {
                                            startActivity(intent);
                                        } else {
                                            LogUtil.debug("info", "no 浏览器");
                                        }
                                    }
                                }
                            }).setNegativeButton(getString(R.string.filter_cancel).toUpperCase(), new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    dialog.dismiss();
                                }
                            }).show();

                        }
                    }
                } catch (Exception e) {

                }
                // Runs two seconds after the response, on the pager's handler; data is declared
                // final so the Runnable can capture it.
                mViewPager.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        showPublishIfNew(data);
                    }
                },2*1000);
            }
        });
    }

    /**
     * Inflates the publish layout and loads the ad image with Glide. The popup is created only in
     * onResourceReady, so a failed load shows nothing. Nothing happens below API 17 or once the
     * activity is finishing or destroyed, because isDestroyed needs API 17.
     */
    public void showPublishDialog(PublishBean publishBean){
        LayoutInflater layoutInflater = getLayoutInflater();
        final View view = layoutInflater.inflate(R.layout.activity_publish,null);
        ImageView imageView = (ImageView) view.findViewById(R.id.img_content);
        if (Build.VERSION.SDK_INT>=17 && !isDestroyed() && !isFinishing()){
            Glide.with(this)
                    .load(publishBean.img)
                    .listener(new RequestListener<String, GlideDrawable>() {
                        @Override
                        public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                            // Returning false lets Glide carry on with its normal error handling.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                            final CustomPopup customPopup = LoadingDialogHelper.getInstance().showPopup(MainActivity.this,view,-70);
                            view.findViewById(R.id.img_close).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    customPopup.dismiss();
                                }
                            });
                            // Returning false lets Glide still put the image into imageView after
                            // the popup is opened.
                            return false;
                        }
                    })
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .into(imageView);
        }
    }

    /**
     * Returns true only when both the app user and the Firebase user exist; in that case it marks
     * the activity authenticated and starts CallLogSender with chatFragment. Otherwise it either
     * signs in with the intent's fireBaseToken, whose success calls this method again, or, with no
     * token, opens LoginActivity and finishes. Both of those paths return false, even if sign-in
     * later succeeds.
     */
    public boolean refresh() {
        if(CCApplication.getCurrentUser() == null || FirebaseAuth.getInstance().getCurrentUser() == null) {
            String fireBaseToken = getIntent().getStringExtra("fireBaseToken");
            if (!TextUtils.isEmpty(fireBaseToken)) {
                signInFirebase(fireBaseToken);
                LogUtil.debug("info", "-------firebase---->" + "isEmpty(fireBaseToken)");
            } else {
                Intent intent = new Intent(this, LoginActivity.class);
                startActivity(intent);
                finish();
            }
            return false;
        } else {
            isAuthenticated = true;
            CallLogSender.getInstance().start(chatFragment);
            LogUtil.debug("info", "-------firebase---->FirebaseMessageUtil");
            return true;
        }
    }

    /**
     * Builds a completed VIEW action for the main page. onStart and onStop each build a new one to
     * start and end the App Indexing session.
     */
    public Action buildAppIndexAction() {
        Thing object = new Thing.Builder()
                .setName("Main Page") // TODO: Define a title for the content shown.
                .setUrl(Uri.parse("http://[ENTER-YOUR-URL-HERE]"))
                .build();
        return new Action.Builder(Action.TYPE_VIEW)
                .setObject(object)
                .setActionStatus(Action.STATUS_TYPE_COMPLETED)
                .build();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 1002 with RESULT_OK sends the user to LoginActivity and closes this screen;
        // every other result is ignored here.
        if (resultCode == RESULT_OK && requestCode == 1002) {
            Navigator.getInstance().navigate(MainActivity.this, LoginActivity.class, null);
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Account Kit is initialised before the layout and fragments are created.
        AccountKit.initialize(getApplicationContext());

        setContentView(R.layout.activity_main);
        ButterKnife.inject(this);
        // Paired with unregister in onDestroy; the @Subscribe handlers below only fire while
        // registered.
        EventBus.getDefault().register(this);
        initViewPager();
        // Runs after initViewPager because the authenticated path passes chatFragment to
        // CallLogSender.
        refresh();
        isRunning = true;

        statusBarHeight = DensityUtil.getStatusBarHeight(this);
        LogUtil.debug("----->状态栏高度", statusBarHeight + "");
        setTranslucentStatusBar();
        googleApiClient = new GoogleApiClient.Builder(this).addApi(AppIndex.API).build();
        instance = this;

        checkVersion();
        // A forward of "me" selects index 0, "chat" selects index 2, and any other non-null value
        // selects index 1; null keeps the page chosen in initViewPager.
        String forward = getIntent().getStringExtra("forward");
        if (forward!=null){
            if ("me".equals(forward)){
                mViewPager.setCurrentItem(0);
            }else{
                if ("chat".equals(forward)){
                    mViewPager.setCurrentItem(2);
                }else{
                    mViewPager.setCurrentItem(1);
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        isRunning = false;
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        CallLogSender.getInstance().stop();
        // The check keeps a newer instance's reference if it was created before this one is
        // destroyed.
        if (instance == this) {
            instance = null;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFilterEvent(FilterEvent filterEvent) {
        // Null checks guard handlers that could run before initViewPager has created the
        // fragments.
        if (discoverFragment != null) {
            discoverFragment.refreshFilterOptions();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onInternetStateChanged(NetworkStateEvent networkStateEvent) {
        // A state of 0 or less is treated as offline, and the profile and discover pages show
        // loading; any positive state reloads user info and refreshes the filters.
        if (networkStateEvent.state <= 0) {
            if (myselfFragment != null) {
                myselfFragment.showLoadingState();
            }
            if (discoverFragment != null) {
                discoverFragment.showLoading();
            }
        } else {
            if (myselfFragment != null) {
                myselfFragment.reloadUserInfo();
            }
            if (discoverFragment != null) {
                discoverFragment.refreshFilters();
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is intercepted. matchState 3 asks whether to leave the chat and 2 asks whether to
        // leave the search; otherwise two presses within 2000 ms exit. Example: presses at t=0 and
        // t=1500 exit, while presses at t=0 and t=2500 each show the toast.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (DiscoverFragment.matchState == 3) {
                discoverFragment.showChatExitDialog();
            } else {
                if (DiscoverFragment.matchState == 2) {
                    discoverFragment.showSearchExitDialog();
                } else {
                    if ((System.currentTimeMillis() - lastBackPressTime) > 2000) {
                        Toast.makeText(getApplicationContext(), getString(R.string.exit_app), Toast.LENGTH_SHORT).show();
                        lastBackPressTime = System.currentTimeMillis();
                        return false;
                    } else {
                        // Exit path: WelcomeActivity is started with exit=true and CLEAR_TOP, the
                        // task moves to the background, and 220 ms later the process ends with
                        // System.exit.
                        Intent intent = new Intent(getApplicationContext(), WelcomeActivity.class);
                        intent.putExtra("exit", true);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                System.exit(0);
                            }
                        }, 220);

                        moveTaskToBack(true);
                        return true;
                    }
                }
            }
            // Both matchState branches consume the key, so the activity stays open behind the
            // dialog.
            return true;
        } else return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Uses the same forward mapping as onCreate. The new intent is not passed to setIntent, so
        // getIntent still returns the launch intent.
        String forward = intent.getStringExtra("forward");
        if (forward != null) {
            if ("me".equals(forward)){
                mViewPager.setCurrentItem(0);
            } else if ("chat".equals(forward)){
                mViewPager.setCurrentItem(2);
            } else{
                mViewPager.setCurrentItem(1);
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String permissions[], @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (discoverFragment != null) {
            // When discover's permission helper accepts this result, its dialog is dismissed, and
            // video resumes only if the camera permission is now granted.
            if (discoverFragment.permissionHelper != null && discoverFragment.permissionHelper.handleResult(this, requestCode, permissions, grantResults, "hasAskedPermissionsVideoChat")) {
                discoverFragment.permissionHelper.dismiss();

                String[] deniedPermissions = PermissionUtil.getDeniedPermissions(this, new String[]{Manifest.permission.CAMERA});
                if (deniedPermissions.length == 0) {
                    discoverFragment.resumeVideo();
                }
            }

            // Checked independently of the helper: any still-denied media permission is passed to
            // discover so it can update its permission state.
            String[] deniedPermissions = PermissionUtil.getDeniedPermissions(this, CCApplication.mediaPermissions);
            if (deniedPermissions.length > 0) {
                discoverFragment.updatePermissionState(deniedPermissions);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // A PK_NEED_RATING value of 1 shows the rating prompt once. The value is set to 2 at once,
        // so later resumes skip the prompt whichever button is chosen; cancel does nothing else.
        int needRating = PrefsUtil.getInt(this, AppConstants.PK_NEED_RATING);
        if (needRating == 1) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AppTheme_Dialog);
            builder.setMessage(getString(R.string.rate_for_gem_tip));
            builder.setNegativeButton(R.string.filter_cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {

                }
            });
            builder.setPositiveButton(R.string.match_timeout_confirm, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    openMarket();
                }
            });

            builder.create().show();
            PrefsUtil.putInt(this, AppConstants.PK_NEED_RATING, 2);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        isStarted = true;
        // The client connects before the indexing session starts; onStop ends the session before
        // disconnecting.
        googleApiClient.connect();
        AppIndex.AppIndexApi.start(googleApiClient, buildAppIndexAction());
    }

    @Override
    public void onStop() {
        super.onStop();
        isStarted = false;
        AppIndex.AppIndexApi.end(googleApiClient, buildAppIndexAction());
        googleApiClient.disconnect();
    }

    /**
     * No threadMode is given, so EventBus calls this on the posting thread. The profile refreshes
     * only while its fragment is added, and the avatar is set only when the event carries one.
     */
    @Subscribe
    public void refreshFragment(UserInfoEvent event){
        MyselfFragment myselfFragment = this.myselfFragment;
        if (myselfFragment.isAdded()){
            myselfFragment.refreshUserInfo();
            if (event.getAvatar() != null) {
                myselfFragment.setAvatar(event.getAvatar());
            }
        }
    }
}
