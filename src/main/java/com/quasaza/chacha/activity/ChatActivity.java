/*
 * Shows one conversation with the friend named by the "uid" intent extra. The friend is loaded
 * from the chat cache or the local database, then the activity binds its views, streams messages
 * through a FirebaseChatAdapter and handles sending text, muting, accepting a friend request and a
 * slide-in video-call panel. onCreate and onNewIntent must resolve friendBean before updateViews,
 * setupRecyclerView and setupRemoteConfig run, since all three dereference it. Click handlers and
 * lifecycle callbacks share friendBean, videoPanelOpen and videoRequestPending. On pause the
 * newest message is copied onto the friend and saveChatState marks the chat read, saving the
 * friend only when its last message changed.
 */
package com.quasaza.chacha.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Point;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.quasaza.chacha.CCApplication;
import com.quasaza.chacha.R;
import com.quasaza.chacha.constants.AppConstants;
import com.quasaza.chacha.adapters.firbase.FirebaseChatAdapter;
import com.quasaza.chacha.data.DatabaseManager;
import com.quasaza.chacha.data.bean.BaseBean;
import com.quasaza.chacha.data.bean.ChatFriendsBean;
import com.quasaza.chacha.data.bean.FriendUsersBean;
import com.quasaza.chacha.data.bean.LoginTimeBean;
import com.quasaza.chacha.data.bean.SendMessageBean;
import com.quasaza.chacha.data.bean.UserBean;
import com.quasaza.chacha.data.net.NetApi;
import com.quasaza.chacha.utils.CallLogSender;
import com.quasaza.chacha.utils.ChatCacheManager;
import com.quasaza.chacha.utils.DurationFormatter;
import com.quasaza.chacha.utils.EventTracker;
import com.quasaza.chacha.utils.LoadingDialogHelper;
import com.quasaza.chacha.utils.LogUtil;
import com.quasaza.chacha.utils.Navigator;
import com.quasaza.chacha.utils.PermissionHelper;
import com.quasaza.chacha.utils.PermissionUtil;
import com.quasaza.chacha.utils.ResponseChecker;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.google.gson.JsonObject;

import java.util.Formatter;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChatActivity
        extends BaseActivity
        implements GoogleApiClient.OnConnectionFailedListener {

    private static final String TAG = ChatActivity.class.getSimpleName();
    /**
     * The friend's last message as it was when the friend was loaded; saveChatState compares the
     * current last message against it to decide whether the cache needs saving.
     */
    public String lastMessageSnapshot;
    private String friendName;
    private String friendUid;
    private String currentUid;
    /**
     * Becomes true once a text message is sent from this screen and is never reset within this
     * class.
     */
    public boolean messageSent = false;
    /**
     * True while the video-call panel is slid in. inputRightBtnClick uses it to choose between
     * opening the panel and starting a call; closeVideoBg clears it.
     */
    public boolean videoPanelOpen = false;
    /**
     * The injected view fields stay null until ButterKnife.inject runs in updateViews.
     */
    @InjectView(R.id.toolbar)
    public Toolbar toolbar;
    @InjectView(R.id.input_right_button)
    public ImageView inputRightBtn;
    @InjectView(R.id.message_recycleview)
    public RecyclerView mMessageRecyclerView;
    @InjectView(R.id.confirm_friend_layout)
    public LinearLayout friendConfirmView;
    @InjectView(R.id.lyt_video_call_bg)
    public RelativeLayout videoCallBg;
    @InjectView(R.id.messageEditText)
    public EditText messageEditText;
    @InjectView(R.id.tv_call)
    public TextView callText;
    @InjectView(R.id.notification)
    public TextView friendConfirmText;
    @InjectView(R.id.tv_name)
    public TextView nameText;
    @InjectView(R.id.tv_time)
    public TextView timeText;
    @InjectView(R.id.btn_mute)
    public ImageView muteBtn;
    @InjectView(R.id.icon_mute)
    public ImageView muteIcon;
    /**
     * The friend whose chat is open. If loadChatFriend cannot resolve one, the activity finishes
     * before any view code touches it.
     */
    private ChatFriendsBean friendBean;
    private FirebaseChatAdapter messageAdapter;
    private FirebaseAuth firebaseAuth;
    private FirebaseUser currentUser;
    private FirebaseRemoteConfig remoteConfig;
    private NetApi netApi;
    private InputMethodManager inputMethodManager;

    /**
     * Opens PersonInfoActivity with the user under the "userbean" key, except for uid "1", which
     * returns without navigating. The uid must be non-null, or the equals call throws.
     */
    public static void openPersonInfo(Context context, UserBean bean) {
        if (bean.uid.equals("1")) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putSerializable("userbean", bean);
        Navigator.getInstance()
                .startActivity(context, PersonInfoActivity.class, bundle);
    }

    /**
     * Default shared preferences; this class only reads "friendly_msg_length" from them.
     */
    private SharedPreferences preferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_main);
        preferences = PreferenceManager.getDefaultSharedPreferences(this);
        netApi = CCApplication.getNetApi();
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        loadChatFriend(getIntent());  //Acquire the user information
        // friendBean is null here when no user is signed in, the "uid" extra is missing or empty,
        // or the uid is in neither the cache nor the database.
        if (friendBean == null) {
            finish();
        } else {
            // The snapshot is taken before anything can change the last message, so onPause and
            // saveChatState can later detect a change.
            lastMessageSnapshot = friendBean.usersBean.lastMessage;
            // Marks this session as the current one in the cache; onDestroy resets it to "".
            ChatCacheManager.getInstance().currentSession = friendBean.session;
            updateViews();
            setupRecyclerView();  //Set up the history message
            setupRemoteConfig();
        }
    }

    /**
     * Reuses the activity for another friend. The old adapter is cleaned up, and old scroll
     * listeners are cleared so that each setupRecyclerView call does not add another listener that
     * would also call loadMore.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        loadChatFriend(intent);
        if (friendBean == null) {
            finish();
        } else {
            lastMessageSnapshot = friendBean.usersBean.lastMessage;
            ChatCacheManager.getInstance().currentSession = friendBean.session;
            updateViews();
            if (messageAdapter != null) {
                messageAdapter.cleanup();
            }
            mMessageRecyclerView.clearOnScrollListeners();
            setupRecyclerView();
            setupRemoteConfig();
        }
    }

    @Override
    protected void onDestroy() {
        if (messageAdapter != null) {
            messageAdapter.cleanup();
        }
        // The current session is cleared so the cache no longer treats this chat as open.
        ChatCacheManager.getInstance().currentSession = "";
        super.onDestroy();
    }

    /**
     * If a video-call permission request is pending and every media permission is now granted, the
     * call starts. The flag is cleared either way, so one request leads to at most one call from
     * here.
     */
    @Override
    protected void onResume() {
        super.onResume();
        String[] perms = PermissionUtil.getDeniedPermissions(this, CCApplication.mediaPermissions);
        if (videoRequestPending && perms.length == 0) {
            refresh();
        }
        videoRequestPending = false;
    }

    @Override
    protected void onPause() {
        // Copies the newest message's body and time onto the friend, or "" for both when the list
        // is empty and lastMessageSnapshot is empty. This must happen before saveChatState, which
        // compares against lastMessageSnapshot.
        int messageCount = messageAdapter.getItemCount();
        if (messageCount > 0) {
            SendMessageBean msgBean = messageAdapter.getMessage(messageCount - 1);
            friendBean.usersBean.lastMessage = msgBean.body;
            friendBean.usersBean.lastTime = msgBean.time;
        } else if (TextUtils.isEmpty(lastMessageSnapshot)) {
            friendBean.usersBean.lastMessage = "";
            friendBean.usersBean.lastTime = "";
        }
        // Runs after the last message has been copied, so saveChatState sees the updated value.
        // For example, with 5 messages, index 4 supplies body and time.
        super.onPause();
        saveChatState();
    }

    /**
     * When no user is signed in, starts LoginActivity and leaves friendBean unchanged. friendName
     * first takes the signed-in user's display name and is replaced by the friend's name once a
     * friend is found.
     */
    private void loadChatFriend(Intent intent) {
        firebaseAuth = FirebaseAuth.getInstance();
        currentUser = firebaseAuth.getCurrentUser();  //获取当前用户
        if (currentUser == null) {  //若未登录跳转登录页面
            startActivity(new Intent(this, LoginActivity.class));
        } else {
            friendName = currentUser.getDisplayName();
            currentUid = currentUser.getUid();
            // Without a non-empty "uid" extra, friendBean keeps whatever value it already had.
            if (intent.getExtras() != null && !TextUtils.isEmpty(intent.getStringExtra("uid"))) {
                friendBean = ChatCacheManager.getInstance().getChatFriend(intent.getStringExtra("uid"));
                if (friendBean == null) {
                    // Falls back to a linear scan over every stored FriendUsersBean and keeps the
                    // first whose user uid matches the extra.
                    Iterator iterator = DatabaseManager.getInstance().query(FriendUsersBean.class).iterator();
                    while (iterator.hasNext()) {
                        FriendUsersBean friendUsersBean = (FriendUsersBean) iterator.next();
                        if (friendUsersBean.user.uid.equals(intent.getStringExtra("uid"))) {
                            friendBean = new ChatFriendsBean(0, friendUsersBean);
                            break;
                        }
                    }
                }

                if (friendBean != null) {
                    friendName = friendBean.usersBean.user.name;
                    friendUid = friendBean.usersBean.user.uid;
                } else {
                    friendBean = null;
                }

            }
        }
    }

    private void updateViews() {
        // Binds the fields and handlers; every view access below depends on it. On onNewIntent it
        // runs again and rebinds.
        ButterKnife.inject(this);

        //特殊tip
        if (friendBean.usersBean.user.friendship_status == 2 && friendBean.usersBean.user.paid_to_send_message) {
            friendConfirmView.setVisibility(View.VISIBLE);
            Formatter formatter = new Formatter();
            try {
                formatter = formatter.format(getResources().getString(R.string.requesting), friendBean.usersBean.user.name);
                friendConfirmText.setText(formatter.toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            friendConfirmView.setVisibility(View.GONE);
        }

        DisplayMetrics dm = getResources().getDisplayMetrics();
        // The panel is pushed right by half the screen width with no animation, so it starts
        // closed; on a 1080 px wide screen that is 540 px. closeVideoBg uses the same offset.
        videoCallBg.animate().translationX(dm.widthPixels / 2).setDuration(0).start();
        // transparent white: the call label is hidden while the video panel is closed
        callText.setTextColor(0x00FFFFFF);

        // For uid "1" the send look is set permanently, because textChanged returns early for that
        // uid and never switches it back.
        if ("1".equals(friendBean.uid)) {
            videoCallBg.setBackgroundResource(R.color.colorAccent);
            inputRightBtn.setImageResource(R.mipmap.input_send);
        }

        setupToolbar();  //toolbar部分

        //特殊mute按钮
        muteIcon.setVisibility(friendBean.usersBean.mute ? View.VISIBLE : View.GONE);
    }

    /**
     * Developer mode makes fetchRemoteConfig use a cache expiration of 0. The in-app default for
     * "friendly_msg_length" is 100.
     */
    private void setupRemoteConfig() {
        remoteConfig = FirebaseRemoteConfig.getInstance();

        // Create Remote Config Setting to enable developer mode.
        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                .setDeveloperModeEnabled(true)
                .build();
        remoteConfig.setConfigSettings(configSettings);

        // Define Remote Config Default Values
        Map<String, Object> defaultConfigMap = new HashMap<>();
        defaultConfigMap.put("friendly_msg_length", 100);
        remoteConfig.setDefaults(defaultConfigMap);

        // Task listeners added without an executor run on the main thread, so they fire after this
        // method returns. applyMessageLengthLimit then replaces the preference-based filter set on
        // the next line.
        fetchRemoteConfig();
        messageEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(preferences.getInt("friendly_msg_length", 100))});
    }

    /**
     * stackFromEnd starts the list at the bottom. The adapter reads from the friend's session
     * child under CallLogSender's root reference, and CallLogSender is told the current friend
     * first.
     */
    private void setupRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setStackFromEnd(true);

        CallLogSender.getInstance().setChatFriend(friendBean);
        messageAdapter = new FirebaseChatAdapter(this,
                currentUid, messageEditText, friendBean,
                CallLogSender.getInstance().getRootReference().child(friendBean.session));

        // Scroll down when a new message arrives
        messageAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                super.onItemRangeInserted(positionStart, itemCount);
                // Any insertion scrolls the list to the first inserted position, so newly arrived
                // messages come into view.
                mMessageRecyclerView.scrollToPosition(positionStart);
            }
        });
        mMessageRecyclerView.setLayoutManager(linearLayoutManager);
        mMessageRecyclerView.setAdapter(messageAdapter);
        mMessageRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                LogUtil.debug("info", "-------->recyclerView:" + "dy" + dy);
                LogUtil.debug("info", "-------->recyclerView:" + "imm.isActive()" + inputMethodManager.isActive());

                int firstCompletelyVisibleItemPosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstCompletelyVisibleItemPosition();
                // When item 0 is fully visible, older messages are requested. onScrolled can fire
                // many times while the top stays visible, and each call reaches loadMore.
                if (firstCompletelyVisibleItemPosition == 0) {
                    messageAdapter.loadMore();
                }
                LogUtil.debug("info", "-------->recyclerView:" + "firstCompletelyVisibleItemPosition" + firstCompletelyVisibleItemPosition);
                super.onScrolled(recyclerView, dx, dy);
            }
        });

        mMessageRecyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                LogUtil.debug("info", "-------->recyclerView:" + "onTouch" + inputMethodManager.isActive());
                if (inputMethodManager.isActive()) {
                    inputMethodManager.hideSoftInputFromWindow(messageEditText.getWindowToken(), 2);
                }
                // Returning false leaves the touch to the RecyclerView, so scrolling still works
                // after the keyboard is hidden.
                return false;
            }
        });
    }

    /**
     * The navigation icon finishes the activity. For uid "1" the mute button is hidden and a fixed
     * "always online" text is shown. Otherwise the server is asked for the friend's last login
     * time, and a failed call leaves timeText unchanged.
     */
    private void setupToolbar() {
        setSupportActionBar(toolbar);
        toolbar.setTitleTextColor(getResources().getColor(R.color.white));
        toolbar.setNavigationIcon(R.mipmap.nav_btn_back_normal);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        nameText.setText(friendName);
        if ("1".equals(friendBean.usersBean.user.uid)) {  //如果是CCbot
            muteBtn.setVisibility(View.GONE);
            timeText.setText(getString(R.string.always_online));
        } else { //如果是别的用户
            JsonObject params = new JsonObject();
            params.addProperty("token", CCApplication.getCurrentUser().token);
            params.addProperty("other_id", friendUid);
            //显示好友最后的登录时间
            netApi.getLastLoginTime(params)
                    .enqueue(new Callback<BaseBean<LoginTimeBean>>() {
                        @Override
                        public void onResponse(Call<BaseBean<LoginTimeBean>> call, Response<BaseBean<LoginTimeBean>> response) {
                            if (response.isSuccessful() && ResponseChecker.getInstance().isSuccess(response.body(), ChatActivity.this)) {
                                LoginTimeBean loginTimeBean = response.body().data;
                                timeText.setText(DurationFormatter
                                        .getInstance()
                                        .format(ChatActivity.this.getApplicationContext(), loginTimeBean.last_time));
                            }
                        }

                        @Override
                        public void onFailure(Call<BaseBean<LoginTimeBean>> call, Throwable t) {

                        }
                    });
        }
    }

    /**
     * Reads "friendly_msg_length" from Remote Config (the activated value, else the default 100)
     * and replaces the input filter. Long.intValue keeps only the low 32 bits.
     */
    private void applyMessageLengthLimit() {
        Long fml = remoteConfig.getLong("friendly_msg_length");
        messageEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(fml.intValue())});
        LogUtil.info(TAG, "FML is: " + fml);
    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
        LogUtil.info(TAG, "onConnectionFailed:" + connectionResult);
    }

    /**
     * Switches the right button between the send and video looks. The video look returns only when
     * count equals the text length, meaning the change covers the whole text. Deleting the only
     * character gives count 0 and length 0, so the look switches. Typing a second space after one
     * gives count 1 and length 2, so nothing changes.
     */
    @OnTextChanged(value = R.id.messageEditText,
            callback = OnTextChanged.Callback.TEXT_CHANGED)
    public void textChanged(CharSequence s, int start, int before, int count) {
        if ("1".equals(friendBean.uid)) return;  //如果是aibot不处理
        String trimStr = messageEditText.getText().toString().trim();
        if (trimStr.length() > 0) {
            videoCallBg.setBackgroundResource(R.color.colorAccent);
            inputRightBtn.setImageResource(R.mipmap.input_send);
        } else {
            if (count == s.length()) {
                videoCallBg.setBackgroundResource(R.color.colorPurple);
                inputRightBtn.setImageResource(R.mipmap.input_video);
            }
        }
    }

    /**
     * The readChat request is only logged. The friend is marked read locally and handed to
     * CallLogSender, and saved to the cache only when lastMessage is non-null and differs from the
     * snapshot.
     */
    private void saveChatState() {
        JsonObject params = new JsonObject();
        params.addProperty("token", CCApplication.getCurrentUser().token);
        params.addProperty("uid", friendBean.uid);
        CCApplication.getNetApi().readChat(params).enqueue(new Callback<BaseBean>() {
            @Override
            public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                Log.i(TAG, "" + response);
            }

            @Override
            public void onFailure(Call<BaseBean> call, Throwable t) {

            }
        });
        ChatCacheManager.getInstance().markRead(friendBean);
        CallLogSender.getInstance().setChatFriend(friendBean);
        if (friendBean.usersBean.lastMessage != null && !friendBean.usersBean.lastMessage.equals(lastMessageSnapshot)) {
            ChatCacheManager.getInstance().saveChatFriend(friendBean);
        }
    }

    /**
     * Starts VideoChatActivity with the friend's usersBean under "call_me_user" and call_state 1.
     */
    public void refresh() {
        Intent intent = new Intent(this, VideoChatActivity.class);
        intent.putExtra("call_me_user", friendBean.usersBean);
        intent.putExtra("call_state", 1);
        startActivity(intent);
    }

    /**
     * The loading dialog is dismissed on success, on a rejected response and on network failure.
     * Only a successful response clears this user's system messages node, sets friendship_status
     * to 1, saves the friend, sends the become-friends message and hides the notice.
     */
    @OnClick(R.id.accept)
    public void acceptButtonClick(View sender) {
        JsonObject params = new JsonObject();
        params.addProperty("token", CCApplication.getCurrentUser().token);
        params.addProperty("uid", friendUid);
        Log.i("Accept", "" + friendBean);
        final Dialog dialog = LoadingDialogHelper.getInstance().createDialog(this);
        dialog.show();
        netApi.addFriendConfirm(params)
                .enqueue(new Callback<BaseBean>() {
                    @Override
                    public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                        String SYSTEM = "messages/system/" + currentUid;
                        if (response.isSuccessful() && ResponseChecker.getInstance().isSuccess(response.body(), ChatActivity.this)) {
                            CallLogSender.getInstance().getRootReference().child(SYSTEM).removeValue();
                            friendBean.usersBean.user.friendship_status = 1;
                            ChatCacheManager.getInstance().saveChatFriend(friendBean);
                            CallLogSender.getInstance().sendMessage(ChatActivity.this, friendBean.uid,
                                    ChatActivity.this.getString(R.string.become_friends), friendBean.session, "4", "0");
                            friendConfirmView.setVisibility(View.GONE);
                        }
                        dialog.dismiss();
                    }

                    @Override
                    public void onFailure(Call<BaseBean> call, Throwable t) {
                        dialog.dismiss();
                    }
                });
    }

    public void fetchRemoteConfig() {

        // Normally the fetched config is cached for 3600 seconds. Developer mode, which
        // setupRemoteConfig always enables, lowers this to 0, so every call fetches.
        long cacheExpiration = 3600;
        if (remoteConfig.getInfo().getConfigSettings().isDeveloperModeEnabled()) {
            cacheExpiration = 0;
        }

        remoteConfig.fetch(cacheExpiration)
                .addOnSuccessListener(new OnSuccessListener<Void>() {
                    @Override
                    public void onSuccess(Void aVoid) {
                        // Make the fetched config available
                        // via FirebaseRemoteConfig get<type> calls.
                        remoteConfig.activateFetched();
                        // activateFetched must come first, or applyMessageLengthLimit would read
                        // the previously active value.
                        applyMessageLengthLimit(); //设置消息长度限制
                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        // There has been an error fetching the config
                        Log.w(TAG, "Error fetching config: " + e.getMessage());
                        // On failure the limit is still applied, using the last activated value or
                        // the default.
                        applyMessageLengthLimit();
                    }
                });
    }

    @OnClick(R.id.btn_close)
    public void closeVideoBg(View sender) {
        DisplayMetrics dm = getResources().getDisplayMetrics();
        messageEditText.animate().translationX(0).start();
        videoCallBg.animate().translationX(dm.widthPixels / 2).setDuration(300).start();
        callText.setTextColor(0x00FFFFFF);
        videoPanelOpen = false;
    }

    @OnClick(R.id.lyt_video_call_bg)
    public void inputRightBtnClick(View sender) {  //发送按钮
        // This check comes first, so when friendship_status is 0 even typed text is not sent.
        // first_name is formatted twice, and the + "" turns a null name into "null".
        if (friendBean.usersBean.user.friendship_status == 0) {  //如果是非好友 禁用视频
            AlertDialog.Builder alertBuilder = new AlertDialog.Builder(this, R.style.AppTheme_Dialog);
            Formatter formatter = new Formatter();
            try {
                formatter = formatter.format(getString(R.string.chat_unfriend_msg_alert), friendBean.usersBean.user.first_name + "", friendBean.usersBean.user.first_name + "");
                alertBuilder.setMessage(formatter.toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
            alertBuilder.setNegativeButton("OK", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                }
            });
            AlertDialog alert = alertBuilder.create();
            alert.show();
            return;
        }

        // Non-empty trimmed text is sent. Empty text instead opens the panel on the first click
        // and tries a call on the next.
        String msgText = messageEditText.getText().toString().trim();
        if (msgText.length() > 0) {
            CallLogSender.getInstance().sendMessage(this, friendBean.uid, msgText, friendBean.session, "1", "0");

            EventTracker.getInstance().logEvent(this, AppConstants.SEND_MESSAGE_EVENT);

            messageEditText.setText("");
            messageSent = true;
        } else {
            if ("1".equals(friendBean.uid)) return;  //aibot
            if (!videoPanelOpen) { //如果不是aibot且videopanel没有打开
                // The text field slides left by its own measured width, so the panel can take its
                // place.
                int offset = messageEditText.getMeasuredWidth();
                messageEditText.animate().translationX(0 - offset).start();
                videoCallBg.animate().translationX(0).setDuration(300).start();
                callText.setTextColor(0xFFFFFFFF);
                videoPanelOpen = true;
                messageEditText.clearFocus();
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(messageEditText.getWindowToken(), 0);
            } else {
                if (friendBean.usersBean.user.friendship_status != 1) {      //如果不是好友，禁用视频
                    AlertDialog.Builder alertBuilder = new AlertDialog.Builder(this, R.style.AppTheme_Dialog);
                    Formatter formatter = new Formatter();
                    try {
                        formatter = formatter.format(getString(friendBean.usersBean.user.paid_to_send_message ? R.string.chat_video_alert_text_recipient : R.string.chat_video_alert_text_sender), friendBean.usersBean.user.first_name + "");
                        alertBuilder.setMessage(formatter.toString());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    alertBuilder.setNegativeButton("OK", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    });
                    AlertDialog alert = alertBuilder.create();
                    alert.show();
                } else { //如果满足以上所有条件
                    // If any media permission is denied, videoRequestPending is set and
                    // permissions are requested. The call then starts from
                    // onRequestPermissionsResult or onResume once every permission is granted.
                    String[] perms = PermissionUtil.getDeniedPermissions(this, CCApplication.mediaPermissions);
                    if (perms.length > 0) {
                        if (permissionRequester == null) {
                            permissionRequester = new PermissionHelper();
                        }
                        videoRequestPending = true;
                        permissionRequester.setRationale(R.string.access_ui_video_chat_des);
                        permissionRequester.requestPermissions(this, CCApplication.mediaPermissions);
                    } else {
                        refresh();
                    }
                }
            }
        }
    }

    @OnClick(R.id.btn_mute)
    public void muteButtonClick(final View sender) { //免打扰
        WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        Point screenSize = new Point();
        windowManager.getDefaultDisplay().getSize(screenSize);
        final TextView notify = new TextView(this);
        notify.setText(getResources().getString(friendBean.usersBean.mute ? R.string.chat_unmute_notify : R.string.chat_mute_notify));
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        notify.setLayoutParams(params);
        notify.setGravity(Gravity.CENTER);
        final PopupWindow pop = new PopupWindow(notify, screenSize.x / 2, screenSize.x / 8);
        pop.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_mute_bg));
        pop.setOutsideTouchable(true);
        pop.setFocusable(true);
        pop.showAsDropDown(sender);
        notify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop.dismiss();
                JsonObject params = new JsonObject();
                params.addProperty("token", CCApplication.getCurrentUser().token);
                params.addProperty("uid", friendBean.uid);
                params.addProperty("mute", friendBean.usersBean.mute ? 0 : 1);
                final Dialog LoadingDialog = LoadingDialogHelper.getInstance().createDialog(ChatActivity.this);
                LoadingDialog.show();

                netApi.muteChat(params)
                        .enqueue(new Callback<BaseBean>() {
                            @Override
                            public void onResponse(Call<BaseBean> call, Response<BaseBean> response) {
                                Log.i("reponse", String.valueOf(response.body()));
                                if (response.isSuccessful() && ResponseChecker.getInstance().isSuccess(response.body(), ChatActivity.this)) {
                                    friendBean.usersBean.mute = !friendBean.usersBean.mute;
                                    muteIcon.setVisibility(friendBean.usersBean.mute ? View.VISIBLE : View.GONE);
                                }
                                LoadingDialog.dismiss();
                            }

                            @Override
                            public void onFailure(Call<BaseBean> call, Throwable t) {
                                LoadingDialog.dismiss();
                            }
                        });
            }
        });
    }

    @OnClick(R.id.user_title)
    public void showFriendInfo(View sender) {
        // Uses the application context; openPersonInfo does nothing for uid "1".
        openPersonInfo(getApplicationContext(), friendBean.usersBean.user);
    }

    /**
     * Created on the first permission request and reused afterwards.
     */
    private PermissionHelper permissionRequester;
    /**
     * Set when a video-call permission request starts; cleared by onResume and by a fully granted
     * result.
     */
    private boolean videoRequestPending;

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        // The result is forwarded to the helper with the "hasAskedPermissionsVideoChat" key. The
        // call then starts whenever no media permission is denied, whatever the requestCode, and
        // the pending flag is cleared so onResume does not start a second call.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (permissionRequester != null) {
            permissionRequester.onRequestPermissionsResult(this, requestCode, permissions, grantResults, "hasAskedPermissionsVideoChat");
        }
        String[] perms = PermissionUtil.getDeniedPermissions(this, CCApplication.mediaPermissions);
        if (perms.length == 0) {
            videoRequestPending = false;
            refresh();
        }
    }
}
