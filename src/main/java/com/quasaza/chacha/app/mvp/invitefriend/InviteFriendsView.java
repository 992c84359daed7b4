/*
 * Builds the invite-friends page: it inflates its layout, creates its own InviteFriendsPresenter,
 * and gets invite links and friend progress back through the contract's showInviteLinks, showError
 * and showFriends calls. Share buttons read the stored links and fall back to a default string or
 * shareUrl when a link is absent, and each click is logged to two analytics services. A separate
 * ad board follows AdsHelper state through a registered callback and a countdown timer. The
 * presenter is started on attach and whenever the view becomes visible, and stopped when it is
 * hidden; destroyView releases the presenter, the timer and the ad callback.
 */
package com.quasaza.chacha.app.mvp.invitefriend;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.ClipboardManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quasaza.chacha.R;
import com.quasaza.chacha.app.CCApplication;
import com.quasaza.chacha.app.data.RelationUser;
import com.quasaza.chacha.app.data.response.GetAddFriendsLinksResponse;
import com.quasaza.chacha.app.modules.ads.AdsHelper;
import com.quasaza.chacha.app.util.ActivityUtil;
import com.quasaza.chacha.app.util.DensityUtil;
import com.quasaza.chacha.app.util.DeviceUtil;
import com.quasaza.chacha.app.util.DoubleClickUtil;
import com.quasaza.chacha.app.util.ResourceUtil;
import com.quasaza.chacha.app.util.statistics.AnalyticsUtil;
import com.quasaza.chacha.app.util.statistics.DwhAnalyticUtil;
import com.quasaza.chacha.app.view.CustomTextView;
import com.quasaza.chacha.app.view.CustomTitleView;
import com.quasaza.chacha.app.widget.bottomSnackBar.BaseBottomSnackBar;
import com.quasaza.chacha.app.widget.dialog.NewStyleSingleConfirmDialog;
import com.quasaza.chacha.app.widget.matchfilter.FilterPage;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.TimeZone;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Presenter start and stop follow window attachment and visibility changes rather than a fragment
 * lifecycle.
 */
@SuppressLint("ViewConstructor")
public class InviteFriendsView extends FilterPage implements InviteFriendsContract.View {

    private Logger logger = LoggerFactory.getLogger(getClass());

    /**
     * Fallback for the Messenger share when the response has no usable Messenger link; the other
     * share actions fall back to a string resource instead.
     */
    public final String shareUrl = "http://invite.example";
    @BindView(R.id.rl_messenger)
    View mRlMessenger;
    @BindView(R.id.rl_whatsApp)
    View mRlWhatsApp;
    @BindView(R.id.rl_snapchat)
    View mRlSnapchat;

    @BindView(R.id.rl_moreApps)
    View mRlMoreApps;

    @BindView(R.id.rl_copy_url)
    View mRlCopyUrl;

    /**
     * Snapchat instruction panel: the Snapchat button toggles it and both paste-cancel handlers
     * hide it, and while it is visible the other share actions log an extra redirect event.
     */
    @BindView(R.id.rl_snapchat_tip)
    View mRlSnapchatTip;

    @BindView(R.id.ad_title_tv)
    TextView mTvAdTitle;
    @BindView(R.id.next_ad_time_remaining_tv)
    TextView mTvAdNextRemain;
    @BindView(R.id.ll_playAd_board)
    View mPlayAdBoard;
    @BindView(R.id.tv_not_quit)
    TextView mTvPasteOk;

    @BindView(R.id.custom_title_view)
    CustomTitleView mCustomTitleView;
    @BindView(R.id.vg_root)
    View mRootView;
    @BindView(R.id.vg_root_outside)
    View mRootOutsideView;

    @BindView(R.id.in_friend_header_board)
    View mInviteFriendDesContent;
    @BindView(R.id.in_friend_des)
    CustomTextView mInviteFriendDes;

    @BindView(R.id.rl_invite_friend)
    RecyclerView mInviteFriendRecycle;

    @BindView(R.id.btn_ad_play)
    Button mBtnADPlay;

    /**
     * Built on the first ad-title click and then reused, so its message keeps the daily limit read
     * at that moment.
     */
    private NewStyleSingleConfirmDialog singleConfirmDialog;

    /**
     * Countdown to the next allowed ad; it is replaced on every refresh and cancelled in
     * destroyView.
     */
    private CountDownTimer countDownTimer;
    private SimpleDateFormat dateFormat;
    private Activity activity;
    /**
     * Created in initView and set to null by destroyView, so later start and stop calls do
     * nothing.
     */
    private InviteFriendsPresenter presenter;

    private BaseBottomSnackBar snackBar;


    private InviteFriendTestAdapter adapter;

    /**
     * Null until showInviteLinks runs; if only showError is called it stays null and every share
     * action uses its fallback.
     */
    private GetAddFriendsLinksResponse addFriendsLinks;


    /**
     * Registered in initView and removed in destroyView; since isAdPlaying returns false, each ad
     * state change runs refreshAdPlayState.
     */
    private AdsHelper.AdStateCallBack adStateCallBack = new AdsHelper.AdStateCallBack() {
        @Override
        public void onAdStateChanged() {
            if (isAdPlaying()) {
                return;
            }
            refreshAdPlayState();
        }
    };

    private boolean isAdPlaying() {
        return false;
    }

    /**
     * The activity is stored before initView because initView passes getActivity() to the new
     * presenter; swapping the two calls would hand the presenter null.
     */
    public InviteFriendsView(Context context, FragmentActivity activity) {
        super(context);
        setActivity(activity);
        initView();
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    private Activity getActivity() {
        return activity;
    }

    /**
     * Leaves the presenter field untouched; the view builds its own presenter in initView.
     */
    public void setPresenter(InviteFriendsContract.Presenter presenter) {

    }

    @Override
    public void showInviteLinks(GetAddFriendsLinksResponse response) {
        addFriendsLinks = response;
        mRootView.setVisibility(VISIBLE);
    }

    @Override
    public void showError() {
        mRootView.setVisibility(VISIBLE);
    }

    @Override
    public void bindData(Object data) {

    }

    /**
     * Undoes what initView set up: the presenter is destroyed once, a running countdown is
     * cancelled, and the ad callback is removed so AdsHelper no longer calls into this view.
     */
    public void destroyView() {
        if (null != presenter) {
            presenter.onDestroy();
            presenter = null;
        }

        if (null != countDownTimer) {
            countDownTimer.cancel();
        }
        AdsHelper.getInstance().removeAdReadyCallback(adStateCallBack);
    }

    /**
     * Views are bound before any is touched, and the page stays hidden until the presenter
     * answers. The presenter is created only after the grid and adapter exist, so any view call it
     * makes finds them ready. The ad board is refreshed once before the callback is registered, so
     * it shows the current state at once.
     */
    protected void initView() {

        LayoutInflater.from(getContext()).inflate(R.layout.view_invite_friend, this, true);
        ButterKnife.bind(this);

        mRootOutsideView.setBackgroundColor(Color.TRANSPARENT);

        mRootView.setVisibility(GONE);


        adapter = new InviteFriendTestAdapter();


        GridLayoutManager manager = new GridLayoutManager(getContext(), 3);

        mInviteFriendRecycle.setLayoutManager(manager);
        mInviteFriendRecycle.setAdapter(adapter);

        presenter = new InviteFriendsPresenter(getActivity(), this);

        presenter.onCreate();

        mCustomTitleView.setOnNavigationListener(navigationListener);
        refreshAdPlayState();
        AdsHelper.getInstance().addAdReadyCallback(adStateCallBack);
    }

    @Override
    public void showFriends(List<RelationUser> relationUsers, List<Integer> needInviteList) {
        mInviteFriendDesContent.setVisibility(VISIBLE);
        String text = "";
        if (needInviteList.size() == 3) {
            if (relationUsers.size() == 0) {
                text = ResourceUtil.getFormatString(R.string.invite_a_friends_for, needInviteList.get(0));
            } else if (relationUsers.size() == 1) {
                text = ResourceUtil.getFormatString(R.string.invite_b_friends_for, needInviteList.get(1));
            } else if (relationUsers.size() == 2) {
                text = ResourceUtil.getFormatString(R.string.invite_c_friends_for, needInviteList.get(2));
            }
            // Everything from "[" on is replaced by the gem icon
            if (text.contains("[")) {
                String gemText = text.substring(0, text.indexOf("["));
                mInviteFriendDes.setText(gemText);
                mInviteFriendDes.appendImage(R.drawable.free_gems_icon, DensityUtil.dpToPx(20.0F), DensityUtil.dpToPx(20.0F));
            }
        }
        adapter.updateData(relationUsers, needInviteList);

    }

    /**
     * Does nothing when there is no root view; the snack bar is created once, attached to the root
     * view cast to a ViewGroup, and reused.
     */
    public void showCopiedSnackBar() {
        if (null == getRootView()) return;

        if (null == snackBar) {
            snackBar = BaseBottomSnackBar.make((ViewGroup) getRootView());
            snackBar.setMessage("Copied");
        }

        snackBar.show();
    }

    /**
     * The null check matters because destroyView clears the presenter while attach and visibility
     * callbacks can still arrive.
     */
    protected void startPresenter() {

        if (null != presenter) {
            presenter.onStart();
        }

    }

    protected void stopPresenter() {

        if (null != presenter) {
            presenter.onStop();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        startPresenter();
        super.onAttachedToWindow();
    }

    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (visibility == View.VISIBLE) {
            startPresenter();
        } else
            stopPresenter();
    }

    private CustomTitleView.OnNavigationListener navigationListener = new CustomTitleView.OnNavigationListener.SimpleListener() {
        @Override
        public void onLeftClick() {
            goBack();
        }
    };

    /**
     * Shows or hides the ad board and counts down until the next ad can be played.
     */
    private void refreshAdPlayState() {
        // The countdown below treats remain as milliseconds; a negative value with no ad played
        // yet hides the whole board.
        int remain = AdsHelper.getInstance().getNextPlayRemain();
        logger.debug("refreshAdPlayState(): remain = {}", remain);
        if (remain < 0 && !AdsHelper.getInstance().isAdPlayed()) {
            mPlayAdBoard.setVisibility(GONE);
            return;
        } else {
            mPlayAdBoard.setVisibility(VISIBLE);
        }
        // Play is allowed only when no wait remains. A negative remain after an ad has been played
        // keeps the board visible with the button disabled, the label hidden and no timer.
        mBtnADPlay.setEnabled(remain == 0);
        if (remain > 0) {
            mTvAdNextRemain.setVisibility(VISIBLE);
            // The raw resource text is a placeholder until the timer's ticks replace it with the
            // formatted time.
            mTvAdNextRemain.setText(R.string.ad_remaining_time);

        } else {
            mTvAdNextRemain.setVisibility(GONE);
        }


        // The earlier countdown is cancelled so that two timers never update the same label and
        // button.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if (remain > 0) {

            // GMT keeps the zone offset out of the formatted duration, so 3725000 ms shows as
            // 01:02:05; HH wraps at 24 hours, so 90000000 ms shows as 01:00:00.
            dateFormat = new SimpleDateFormat("HH:mm:ss");
            dateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
            // Ticks once a second for remain ms; when it finishes, play is enabled again without
            // asking AdsHelper.
            countDownTimer = new CountDownTimer(remain, 1000) {
                @Override
                public void onFinish() {
                    mTvAdNextRemain.setVisibility(GONE);
                    mBtnADPlay.setEnabled(true);
                }

                @Override
                public void onTick(long millisUntilFinished) {
                    mTvAdNextRemain.setText(ResourceUtil.getFormatString(R.string.ad_remaining_time, dateFormat.format(millisUntilFinished)));
                }
            };
            countDownTimer.start();
        }
    }


    /**
     * Rapid repeat taps are dropped. The cast needs getActivity() to be a FragmentActivity,
     * because the dialog is shown through its support fragment manager.
     */
    @OnClick(R.id.ad_title_tv)
    public void onAdTitleClicked() {
        if (DoubleClickUtil.isDoubleClick()) {
            return;
        }

        if (null == singleConfirmDialog) {
            singleConfirmDialog = new NewStyleSingleConfirmDialog();
            singleConfirmDialog.setTextValues(null, ResourceUtil.getFormatString(R.string.ads_limiting, String.valueOf(AdsHelper.getInstance().getTimesPerDay())), ResourceUtil.getString(R.string.reminded_tomorrow));
        }

        singleConfirmDialog.show(((FragmentActivity) getActivity()).getSupportFragmentManager(), "adPlayTimesDialog");
    }

    /**
     * The button stays disabled when an ad starts and is enabled again when tryPlayFreeAd refuses;
     * the click event is logged only when an ad starts.
     */
    @OnClick(R.id.btn_ad_play)
    public void onPlayClicked() {
        boolean isPlayAd = AdsHelper.getInstance().tryPlayFreeAd();
        mBtnADPlay.setEnabled(!isPlayAd);
        if (isPlayAd){
            AnalyticsUtil.getInstance().logEventWithParam("FREE_GEMS_CLICK", "source", "ad");
            DwhAnalyticUtil.getInstance().logEventWithParam("FREE_GEMS_CLICK", "source", "ad");
        }
    }

    /**
     * Copies the server's copy link when it is non-empty, otherwise the default share text. The
     * snack bar and analytics events follow in both cases, even when no clipboard service is
     * returned.
     */
    @OnClick
    public void onCopyUrlClicked(View view) {
        if(addFriendsLinks != null && addFriendsLinks.getAddFriendCopy() != null && !TextUtils.isEmpty(addFriendsLinks.getAddFriendCopy().getLink())) {
            ClipboardManager cm = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
            if (cm != null) {
                cm.setText(addFriendsLinks.getAddFriendCopy().getLink());
            }
        }else {
            ClipboardManager cm = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
            if (cm != null) {
                cm.setText(ResourceUtil.getString(R.string.invite_friend_default_share_content));
            }
        }
        showCopiedSnackBar();
        AnalyticsUtil.getInstance().logEventWithParam("FREE_GEMS_CLICK", "source", "Copy URL");
        DwhAnalyticUtil.getInstance().logEventWithParam("FREE_GEMS_CLICK", "source", "Copy URL");
    }

    /**
     * With Snapchat installed each click toggles the tip panel, and without it a toast is shown;
     * the click is logged in both cases.
     */
    @OnClick
    public void onSnapchatClicked(View view) {
        if (DeviceUtil.isPackageInstalled("com.snapchat.android")) {
            if (mRlSnapchatTip.getVisibility() == View.GONE) {
                mRlSnapchatTip.setVisibility(View.VISIBLE);
            } else {
                mRlSnapchatTip.setVisibility(View.GONE);
            }

        } else {
            Toast.makeText(CCApplication.getInstance(), ResourceUtil.getString(R.string.snapchat_off), Toast.LENGTH_LONG).show();
        }
        AnalyticsUtil.getInstance().logEventWithParam("FREE_GEMS_CLICK", "source", "Snapchat");
        DwhAnalyticUtil.getInstance().logEventWithParam("FREE_GEMS_CLICK", "source", "Snapchat");
    }

    /**
     * Sends the server's content followed directly by its link, or the default share text when the
     * link is missing or empty.
     */
    @OnClick
    public void onWhatsAppClicked(View view) {
        if(addFriendsLinks != null && addFriendsLinks.getAddFriendWhatsapp() != null && !TextUtils.isEmpty(addFriendsLinks.getAddFriendWhatsapp().getLink())) {
            ActivityUtil.shareToWhatsApp(getActivity(),addFriendsLinks.getAddFriendWhatsapp().getContent() + addFriendsLinks.getAddFriendWhatsapp().getLink());
        }else {
            ActivityUtil.shareToWhatsApp(getActivity(), ResourceUtil.getString(R.string.invite_friend_default_share_content));
        }
        AnalyticsUtil.getInstance().logEventWithParam("FREE_GEMS_CLICK", "source", "WhatsApp");
        DwhAnalyticUtil.getInstance().logEventWithParam("FREE_GEMS_CLICK", "source", "WhatsApp");

        // This redirect event goes to AnalyticsUtil only, not to DwhAnalyticUtil.
        if (mRlSnapchatTip.getVisibility() == View.VISIBLE) {
            AnalyticsUtil.getInstance().logEventWithParam("INVITE_CLICK_SNAP", "result", "redirect");
        }
    }

    @OnClick
    public void onMessengerlicked(View view) {
        if(addFriendsLinks != null && addFriendsLinks.getAddFriendMessenger() != null && !TextUtils.isEmpty(addFriendsLinks.getAddFriendMessenger().getLink())) {
            ActivityUtil.shareToMessenger(getActivity(), addFriendsLinks.getAddFriendMessenger().getLink());
        }else {
            ActivityUtil.shareToMessenger(getActivity(), shareUrl);
        }
        AnalyticsUtil.getInstance().logEventWithParam("FREE_GEMS_CLICK", "source", "Messsenger");
        DwhAnalyticUtil.getInstance().logEventWithParam("FREE_GEMS_CLICK", "source", "Messsenger");
        if (mRlSnapchatTip.getVisibility() == View.VISIBLE) {
            AnalyticsUtil.getInstance().logEventWithParam("INVITE_CLICK_SNAP", "result", "redirect");
        }
    }

    @OnClick
    public void onMoreAppsClicked(View view) {
        if(addFriendsLinks != null && addFriendsLinks.getAddFriendMoreapps() != null && !TextUtils.isEmpty(addFriendsLinks.getAddFriendMoreapps().getLink())) {
            ActivityUtil.shareToMoreApps(getActivity(), addFriendsLinks.getAddFriendMoreapps().getContent() + addFriendsLinks.getAddFriendMoreapps().getLink());
        }else {
            ActivityUtil.shareToMoreApps(getActivity(), ResourceUtil.getString(R.string.invite_friend_default_share_content));
        }
        AnalyticsUtil.getInstance().logEventWithParam("FREE_GEMS_CLICK", "source", "Other Apps");
        DwhAnalyticUtil.getInstance().logEventWithParam("FREE_GEMS_CLICK", "source", "Other Apps");
        if (mRlSnapchatTip.getVisibility() == View.VISIBLE) {
            AnalyticsUtil.getInstance().logEventWithParam("INVITE_CLICK_SNAP", "result", "redirect");
        }
    }

    /**
     * Bound to the transparent outer root view.
     */
    @OnClick
    public void onPasteCancel(View view) {
        mRlSnapchatTip.setVisibility(View.GONE);
    }

    @OnClick
    public void onPasteCancelClicked(View view) {
        mRlSnapchatTip.setVisibility(View.GONE);
    }

    @OnClick
    public void onPasteOkClicked(View view) {

        if(addFriendsLinks != null && addFriendsLinks.getAddFriendSnapchat() != null && !TextUtils.isEmpty(addFriendsLinks.getAddFriendSnapchat().getLink())) {
            ClipboardManager cm = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
            if (cm != null) {
                cm.setText(addFriendsLinks.getAddFriendSnapchat().getLink());
            }
        }else {
            ClipboardManager cm = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
            if (cm != null) {
                cm.setText(ResourceUtil.getString(R.string.invite_friend_default_share_content));
            }
        }
        ActivityUtil.openSnapchat(getActivity());
        AnalyticsUtil.getInstance().logEventWithParam("INVITE_CLICK_SNAP", "result", "copy and open");
        if (mRlSnapchatTip.getVisibility() == View.VISIBLE) {
            AnalyticsUtil.getInstance().logEventWithParam("INVITE_CLICK_SNAP", "result", "redirect");
        }
    }
}
