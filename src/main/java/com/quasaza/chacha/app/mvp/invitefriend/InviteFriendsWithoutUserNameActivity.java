/*
 * Shows an invite-friends screen whose presenter loads share links and friend data, then calls
 * back into showInviteLinks and showFriends to store the links and reveal the share panel and the
 * friend grid. Each link-based share handler reads the stored links response and falls back to a
 * fixed value when a channel's link is missing. Each share tap is logged to two analytics
 * trackers. The header toggled by onSnapchatClicked is shared state: while it is visible, other
 * handlers log an extra redirect event, and onResume hides it again. Lifecycle calls are forwarded
 * to the presenter inside paired instrumentation hooks, and the network-error layout appears only
 * while the share panel is hidden and there is no connection.
 */
package com.quasaza.chacha.app.mvp.invitefriend;

import android.os.Bundle;
import android.text.ClipboardManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;

import com.quasaza.chacha.R;
import com.quasaza.chacha.app.CCApplication;
import com.quasaza.chacha.app.data.RelationUser;
import com.quasaza.chacha.app.data.response.GetAddFriendsLinksResponse;
import com.quasaza.chacha.app.mvp.common.BaseTwoPInviteActivity;
import com.quasaza.chacha.app.util.ActivityUtil;
import com.quasaza.chacha.app.util.DensityUtil;
import com.quasaza.chacha.app.util.DeviceUtil;
import com.quasaza.chacha.app.util.NetworkUtil;
import com.quasaza.chacha.app.util.ResourceUtil;
import com.quasaza.chacha.app.util.statistics.AnalyticsUtil;
import com.quasaza.chacha.app.util.statistics.DwhAnalyticUtil;
import com.quasaza.chacha.app.view.CustomTitleView;
import com.quasaza.chacha.app.widget.bottomSnackBar.BaseBottomSnackBar;
import com.quasaza.chacha.databinding.ActivityInviteFriendsNoUserNameBinding;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@NBSInstrumented
public class InviteFriendsWithoutUserNameActivity extends BaseTwoPInviteActivity implements InviteFriendsContract.View {
    private Logger logger = LoggerFactory.getLogger(getClass());

    private ActivityInviteFriendsNoUserNameBinding binding;
    private InviteFriendsPresenter presenter;
    /**
     * Stays null until showInviteLinks runs, so every link-based handler checks it, the channel
     * entry and the link text before using a server link; taps made before loading get the
     * fallback value.
     */
    private GetAddFriendsLinksResponse linksResponse;
    /**
     * Built on the first copy and reused afterwards, so repeated copies show the same snackbar
     * instance.
     */
    private BaseBottomSnackBar snackBar;
    /**
     * Comes from the launching intent and is -1 when the extra is absent; only the value 1 changes
     * the exit animation in onBackNavigated.
     */
    private int inviteSource;
    private InviteFriendTestAdapter adapter;

    /**
     * Sends the title bar's left button through the same back handling as the system back key.
     */
    private CustomTitleView.OnNavigationListener navigationListener = new CustomTitleView.OnNavigationListener.SimpleListener() {
        @Override
        public void onLeftClick() {
            onBackPressed();
            onBackNavigated();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSAppInstrumentation.activityCreateBeginIns(InviteFriendsWithoutUserNameActivity.this);
        super.onCreate(savedInstanceState);
        binding = ActivityInviteFriendsNoUserNameBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // A missing extra yields -1, which onBackNavigated treats as the default transition.
        inviteSource = getIntent().getIntExtra("DASHBOARD_INTENT_INVITE_FRIEND_KEY", -1);

        // The share panel stays hidden until links arrive. onResume and onNetworkTypeChanged read
        // a hidden panel as nothing loaded yet and show the error layout only then.
        binding.noUsernameLayout.getRoot().setVisibility(View.GONE);
        adapter = new InviteFriendTestAdapter();
        // Three-column grid for the entries that showFriends passes to the adapter.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        binding.testDescriptionLayout.recyclerView.setLayoutManager(layoutManager);
        binding.testDescriptionLayout.recyclerView.setAdapter(adapter);

        // The presenter must exist before onStart, which calls presenter.onStart;
        // presenter.onCreate runs once per activity instance.
        presenter = new InviteFriendsPresenter(this, this);
        presenter.onCreate();
        binding.titleView.setOnNavigationListener(navigationListener);
        binding.noUsernameLayout.messengerButton.setOnClickListener(this::onMessengerlicked);
        binding.noUsernameLayout.whatsAppButton.setOnClickListener(this::onWhatsAppClicked);
        binding.noUsernameLayout.snapchatButton.setOnClickListener(this::onSnapchatClicked);
        binding.noUsernameLayout.moreAppsButton.setOnClickListener(this::onMoreAppsClicked);
        binding.noUsernameLayout.copyButton.setOnClickListener(this::onCopyUrlClicked);
        binding.noUsernameLayout.closeButton.setOnClickListener((view -> onCloseHeaderClicked(view)));
        binding.inviteText.setOnClickListener(this::onPasteOkClicked);
        binding.contentLayout.setOnClickListener(view -> onContentClicked(view));
        binding.netErrorLayout.retryButton.setOnClickListener(view -> onRetryClicked(view));
        NBSAppInstrumentation.activityCreateEndIns();
    }

    /**
     * Tapping the content area dismisses the header, the same as its close button.
     */
    private void onContentClicked(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        binding.headerLayout.setVisibility(View.GONE);
        NBSActionInstrumentation.onClickEventExit();
    }

    private void onRetryClicked(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        reloadLinks();
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Retry reuses the presenter's start path, so it reloads the same way as returning to the
     * screen.
     */
    private void reloadLinks() {
        presenter.onStart();
    }

    private void onCloseHeaderClicked(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        binding.headerLayout.setVisibility(View.GONE);
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    protected void onDestroy() {
        // The presenter is told first and then dropped, so this activity holds no reference to it
        // after destruction.
        presenter.onDestroy();
        presenter = null;
        super.onDestroy();
    }

    public void onMessengerlicked(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        // The server link is used only when the response, the messenger entry and a non-empty link
        // all exist. Otherwise a fixed fallback address is shared.
        if (linksResponse != null && linksResponse.getAddFriendMessenger() != null
                && !TextUtils.isEmpty(linksResponse.getAddFriendMessenger().getLink())) {
            ActivityUtil.shareToMessenger(this, linksResponse.getAddFriendMessenger().getLink());
        } else {
            ActivityUtil.shareToMessenger(this, "https://invite.example");
        }
        AnalyticsUtil.getInstance().logEventWithParam("FREE_GEMS_CLICK",
                "source", "Messsenger");
        DwhAnalyticUtil.getInstance().logEventWith1Param("FREE_GEMS_CLICK",
                "source", "Messsenger");
        // A visible header means the tap happened while the header prompt was open, so an extra
        // INVITE_CLICK_SNAP event with result "redirect" is logged.
        if (binding.headerLayout.getVisibility() == View.VISIBLE) {
            AnalyticsUtil.getInstance().logEventWithParam("INVITE_CLICK_SNAP",
                    "result", "redirect");
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public void showError() {
        // Hiding the panel lets the network checks show the error layout again, since they require
        // the panel to be GONE.
        binding.noUsernameLayout.getRoot().setVisibility(View.GONE);
    }

    public void onWhatsAppClicked(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        if (linksResponse != null && linksResponse.getAddFriendWhatsapp() != null
                && !TextUtils.isEmpty(linksResponse.getAddFriendWhatsapp().getLink())) {
            // The shared text is the entry's content followed directly by its link, with no
            // separator added; without a link the whole text is a string resource.
            ActivityUtil.shareToWhatsApp(this, linksResponse.getAddFriendWhatsapp().getContent() + linksResponse.getAddFriendWhatsapp().getLink());
        } else {
            ActivityUtil.shareToWhatsApp(this, ResourceUtil.getString(R.string.wechat_invite_message));
        }
        AnalyticsUtil.getInstance().logEventWithParam("FREE_GEMS_CLICK",
                "source", "WhatsApp");
        DwhAnalyticUtil.getInstance().logEventWith1Param("FREE_GEMS_CLICK",
                "source", "WhatsApp");
        if (binding.headerLayout.getVisibility() == View.VISIBLE) {
            AnalyticsUtil.getInstance().logEventWithParam("INVITE_CLICK_SNAP",
                    "result", "redirect");
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    public void onSnapchatClicked(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        // The header toggles only when the app package is installed; otherwise a long toast
        // appears. The FREE_GEMS_CLICK events are logged in both cases.
        if (DeviceUtil.isPackageInstalled("com.snapchat.android")) {
            if (binding.headerLayout.getVisibility() == View.GONE) {
                binding.headerLayout.setVisibility(View.VISIBLE);
            } else {
                binding.headerLayout.setVisibility(View.GONE);
            }
        } else {
            Toast.makeText(CCApplication.getInstance(), ResourceUtil.getString(R.string.s_app_launch_no_installation_hint), Toast.LENGTH_LONG).show();
        }
        AnalyticsUtil.getInstance().logEventWithParam("FREE_GEMS_CLICK",
                "source", "Snapchat");
        DwhAnalyticUtil.getInstance().logEventWith1Param("FREE_GEMS_CLICK",
                "source", "Snapchat");
        NBSActionInstrumentation.onClickEventExit();
    }

    public void onMoreAppsClicked(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        if (linksResponse != null && linksResponse.getAddFriendMoreapps() != null
                && !TextUtils.isEmpty(linksResponse.getAddFriendMoreapps().getLink())) {
            // Same content-plus-link rule as the WhatsApp handler, but passed to a general text
            // share.
            ActivityUtil.shareText(this, linksResponse.getAddFriendMoreapps().getContent() + linksResponse.getAddFriendMoreapps().getLink());
        } else {
            ActivityUtil.shareText(this, ResourceUtil.getString(R.string.wechat_invite_message));
        }
        AnalyticsUtil.getInstance().logEventWithParam("FREE_GEMS_CLICK",
                "source", "Other Apps");
        DwhAnalyticUtil.getInstance().logEventWith1Param("FREE_GEMS_CLICK",
                "source", "Other Apps");
        if (binding.headerLayout.getVisibility() == View.VISIBLE) {
            AnalyticsUtil.getInstance().logEventWithParam("INVITE_CLICK_SNAP",
                    "result", "redirect");
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    public void onCopyUrlClicked(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        if (linksResponse != null && linksResponse.getAddFriendCopy() != null
                && !TextUtils.isEmpty(linksResponse.getAddFriendCopy().getLink())) {
            // The clipboard service may come back null, in which case nothing is copied.
            ClipboardManager manager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
            if (manager != null) {
                manager.setText(linksResponse.getAddFriendCopy().getLink());
            }
        } else {
            ClipboardManager manager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
            if (manager != null) {
                manager.setText(ResourceUtil.getString(R.string.wechat_invite_message));
            }
        }
        // The confirmation shows whichever branch ran, even when no clipboard service was
        // available.
        showCopiedSnackBar();
        AnalyticsUtil.getInstance().logEventWithParam("FREE_GEMS_CLICK",
                "source", "Copy URL");
        DwhAnalyticUtil.getInstance().logEventWith1Param("FREE_GEMS_CLICK",
                "source", "Copy URL");
        NBSActionInstrumentation.onClickEventExit();
    }

    public void showCopiedSnackBar() {
        View decorView = findViewById(android.R.id.content);
        // Returns without creating the snackbar when the content view is missing; the next copy
        // tries again.
        if (decorView == null) {
            return;
        }
        if (snackBar == null) {
            // The message is set once at creation because the instance is reused for every later
            // copy.
            snackBar = BaseBottomSnackBar.make((ViewGroup) findViewById(android.R.id.content));
            snackBar.setMessage("Copied");
        }
        snackBar.show();
    }

    public void onPasteOkClicked(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        // Copies the snapchat entry's link, or the invite message resource when it is missing,
        // before opening the app so the text is ready to paste there.
        if (linksResponse != null && linksResponse.getAddFriendSnapchat() != null
                && !TextUtils.isEmpty(linksResponse.getAddFriendSnapchat().getLink())) {
            ClipboardManager manager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
            if (manager != null) {
                manager.setText(linksResponse.getAddFriendSnapchat().getLink());
            }
        } else {
            ClipboardManager manager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
            if (manager != null) {
                manager.setText(ResourceUtil.getString(R.string.wechat_invite_message));
            }
        }
        ActivityUtil.openSnapchat(this);
        // The "copy and open" event is logged every time. The "redirect" event below is added only
        // while the header is visible.
        AnalyticsUtil.getInstance().logEventWithParam("INVITE_CLICK_SNAP",
                "result", "copy and open");

        if (binding.headerLayout.getVisibility() == View.VISIBLE) {
            AnalyticsUtil.getInstance().logEventWithParam("INVITE_CLICK_SNAP",
                    "result", "redirect");
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public void onBackPressed() {
        // The transition override runs after super, so it applies to the exit that super starts.
        super.onBackPressed();
        onBackNavigated();
    }

    public void onBackNavigated() {
        // With inviteSource 1 the exit uses the fade-and-scale pair; any other value, including
        // -1, keeps the default.
        if (inviteSource == 1) {
            overridePendingTransition(R.anim.fast_fade_in_scale_animation,
                    R.anim.fade_and_scale_out_animation);
        }
    }

    @Override
    public void showInviteLinks(GetAddFriendsLinksResponse response) {
        // Later share taps read this field, so the panel is revealed only once links are stored.
        this.linksResponse = response;
        binding.noUsernameLayout.getRoot().setVisibility(View.VISIBLE);
    }

    @Override
    public void showFriends(List<RelationUser> friends, List<Integer> layoutManagers) {
        binding.testDescriptionLayout.getRoot().setVisibility(View.VISIBLE);

        // The description is set only when the integer list has exactly three entries; otherwise
        // just the adapter is updated.
        if (layoutManagers.size() == 3) {
            String friendDescription;
            // The friend count picks both the string and the list index. With one friend and a
            // list of [a, b, c], the one-friend string is formatted with b.
            if (friends.size() == 0) {
                friendDescription = ResourceUtil.getFormattedString(R.string.invite_friend_thanks_desception_no_friends, layoutManagers.get(0));
            } else if (friends.size() == 1) {
                friendDescription = ResourceUtil.getFormattedString(R.string.invite_friend_thanks_desception_one_friend, layoutManagers.get(1));
            } else if (friends.size() == 2) {
                friendDescription = ResourceUtil.getFormattedString(R.string.invite_friend_thanks_desception_two_friends, layoutManagers.get(2));
            } else {
                // An empty string has no "[", so with three or more friends the text view keeps
                // its previous text.
                friendDescription = "";
            }
            // Only the text before the "[" placeholder is shown, followed by the gem icon
            if (friendDescription.contains("[")) {
                // Everything from the first "[" on is dropped, so "X [Y" shows as "X " followed by
                // a 20 dp gem icon.
                String title = friendDescription.substring(0, friendDescription.indexOf("["));
                binding.testDescriptionLayout.customTextView.setText(title);
                binding.testDescriptionLayout.customTextView.appendImage(R.drawable.ic_gem_image, DensityUtil.dpToPx(20.0F), DensityUtil.dpToPx(20.0F));
            }
        }
        // The adapter gets both lists whether or not a description was set. Having data, the error
        // layout is then hidden.
        adapter.updateData(friends, layoutManagers);
        binding.netErrorLayout.getRoot().setVisibility(View.GONE);
    }

    @Override
    protected void onNetworkTypeChanged(int newNetworkType) {
        super.onNetworkTypeChanged(newNetworkType);
        // Returns early when onCreate has not yet assigned binding or adapter.
        if (binding == null || adapter == null) {
            return;
        }
        // A negative network type counts as no connection. The error layout then shows only if no
        // links have revealed the panel.
        if (newNetworkType < 0 && binding.noUsernameLayout.getRoot().getVisibility() == View.GONE) {
            binding.netErrorLayout.getRoot().setVisibility(View.VISIBLE);
        } else {
            binding.netErrorLayout.getRoot().setVisibility(View.GONE);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Reports the touch to the instrumentation before normal dispatch, leaving the dispatch
        // result unchanged.
        NBSGestureInstrument.dispatchTouchEvent(event);
        return super.dispatchTouchEvent(event);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode);
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(InviteFriendsWithoutUserNameActivity.this);
        super.onResume();
        // Closes the header when the user comes back, so a header opened before leaving for
        // another app is not still open.
        if (binding.headerLayout.getVisibility() == View.VISIBLE) {
            binding.headerLayout.setVisibility(View.GONE);
        }
        // Repeats the network-error rule from onNetworkTypeChanged in case connectivity was lost
        // while the screen was not visible.
        if (!NetworkUtil.isNetworkAvailable() && binding.noUsernameLayout.getRoot().getVisibility() == View.GONE) {
            binding.netErrorLayout.getRoot().setVisibility(View.VISIBLE);
        }
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(InviteFriendsWithoutUserNameActivity.this);
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onStart() {
        NBSAppInstrumentation.activityStartBeginIns(InviteFriendsWithoutUserNameActivity.this);
        super.onStart();
        // Runs on every start, so links and friends are requested again each time the screen
        // becomes visible.
        presenter.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        NBSAppInstrumentation.activityStop(InviteFriendsWithoutUserNameActivity.this);
        // The presenter is stopped before super, mirroring onStart where it starts after super.
        presenter.onStop();
        super.onStop();
    }
}
