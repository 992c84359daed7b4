package com.quasaza.chacha.app.mvp.nearby.fragment;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.PixelCopy;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.quasaza.chacha.R;
import com.quasaza.chacha.app.callback.BaseGetObjectCallback;
import com.quasaza.chacha.app.data.AppConfigInformation;
import com.quasaza.chacha.app.data.CombinedConversationWrapper;
import com.quasaza.chacha.app.data.NearbyCardUser;
import com.quasaza.chacha.app.data.NearbyOption;
import com.quasaza.chacha.app.data.OldMatch;
import com.quasaza.chacha.app.data.OldMatchMessage;
import com.quasaza.chacha.app.data.OldMatchUser;
import com.quasaza.chacha.app.data.OldUser;
import com.quasaza.chacha.app.helper.AppInformationHelper;
import com.quasaza.chacha.app.mvp.common.BaseAgoraActivity;
import com.quasaza.chacha.app.mvp.match.MatchConnectCardNearbyFragment;
import com.quasaza.chacha.app.mvp.nearby.NearbyActivity;
import com.quasaza.chacha.app.mvp.nearby.NearbyContract;
import com.quasaza.chacha.app.mvp.nearby.dialog.NearbyMatchRatingDialog;
import com.quasaza.chacha.app.mvp.nearby.helper.NearbyDialogHelper;
import com.quasaza.chacha.app.mvp.nearby.helper.NearbyFragmentHelper;
import com.quasaza.chacha.app.mvp.nearby.listener.NearbyMatchRatingDialogListener;
import com.quasaza.chacha.app.util.ActivityUtil;
import com.quasaza.chacha.app.util.ImageUtil;
import com.quasaza.chacha.app.util.KeyboardUtils;
import com.quasaza.chacha.app.util.NetworkUtil;

import java.io.File;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The swipe page of the nearby screen (page 0 of the vertical pager). NearbyPresenter drives it
 * through NearbyContract.View: the card stack itself lives in NearbyFragment (the wrapper view),
 * this page shows the call video, reactions, the in-call chat input, the match card sub-page and
 * the nearby dialogs.
 */
public class NearbyMainFragment extends AbstractNearbyContentFragment implements NearbyContract.View {
    private static final Logger logger = LoggerFactory.getLogger(NearbyMainFragment.class);

    FrameLayout fullLayout;
    View mFilterIcon;
    View noNetworkView;
    LottieAnimationView mReactionJoyAnimView;
    LottieAnimationView mReactionClamAnimView;
    LottieAnimationView mReactionHeartAnimView;
    LottieAnimationView mReactionFistSendAnimView;
    LottieAnimationView mReactionFistReceiveAnimView;
    LinearLayout mTouchableView;
    LinearLayout mInputLayout;
    EditText mEditChatMessage;
    ImageButton mBtnChatMessage;
    TextView mChatMessage;
    ImageView mExitBtn;
    FrameLayout mPreviewCardContainer;
    LinearLayout mPreviewLayer;
    FrameLayout miniLayout;

    private NearbyContract.Presenter presenter;
    private NearbyContract.WrapperView wrapperView;
    private NearbyActivity activity;
    private NearbyDialogHelper dialogHelper;
    private NearbyFragmentHelper fragmentHelper;

    /** Set by onShown/onHidden: the page is the one the user sees. */
    private boolean shown;
    /** Last requested filter icon state, applied again once the view exists. */
    private boolean filterIconVisible = true;

    public void setPresenter(NearbyContract.Presenter presenter) {
        this.presenter = presenter;
    }

    public void setWrapperView(NearbyContract.WrapperView wrapperView) {
        this.wrapperView = wrapperView;
    }

    public void setActivity(NearbyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dialogHelper = new NearbyDialogHelper(presenter, this);
        fragmentHelper = new NearbyFragmentHelper(presenter, this, wrapperView);
        // attachView ran in NearbyFragment.onCreate, so the internal presenter exists here.
        presenter.onCreate();
    }

    @Override
    public void onStart() {
        super.onStart();
        presenter.onStart();
    }

    @Override
    public void onStop() {
        presenter.onStop();
        super.onStop();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_nearby_main, container, false);
        unbinder = ButterKnife.bind(this, view);
        mFilterIcon.setVisibility(filterIconVisible ? View.VISIBLE : View.GONE);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // instanceStateSaved is cleared by BaseFragment.onResume, so dialogs that were asked for
        // while the state was saved can be shown now.
        dialogHelper.showDialogs();
    }

    @Override
    public void onDestroy() {
        if (presenter != null) {
            presenter.onDestroy();
        }
        presenter = null;
        wrapperView = null;
        activity = null;
        super.onDestroy();
    }

    // ---- calls from NearbyFragment ----

    /** A tap on the top card's detail: the match card page for that user. */
    public void showCardDetail(final NearbyCardUser cardUser) {
        AppInformationHelper.getInstance().getAppConfig(new BaseGetObjectCallback.SimpleCallback<AppConfigInformation>() {
            @Override
            public void onFetched(AppConfigInformation config) {
                if (presenter != null) {
                    showCardDetail(cardUser, presenter.getUser(), config);
                }
            }

            @Override
            public void onError(String errMsg) {
                logger.error("showCardDetail: no app config {}", errMsg);
            }
        });
    }

    public void setFilterIconVisible(boolean visible) {
        filterIconVisible = visible;
        if (mFilterIcon != null) {
            mFilterIcon.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /** Asks the presenter to refresh the card stack (its reportScreenshot answers with refreshCards). */
    public void refreshContent() {
        if (presenter != null) {
            presenter.reportScreenshot();
        }
    }

    /** The page came into view: a match session starts (stopTimer) and matching resumes. */
    public void onShown() {
        shown = true;
        if (presenter != null) {
            presenter.stopTimer();
            presenter.resume();
        }
    }

    /** The page left the view: the match session is hidden (loadCards). */
    public void onHidden() {
        shown = false;
        hideKeyboard();
        if (presenter != null) {
            presenter.loadCards();
        }
    }

    public void pauseContent() {
        if (presenter != null) {
            presenter.pause();
        }
    }

    // ---- view handlers (bound in NearbyMainFragment_ViewBinding) ----

    /** endSwipe answers with showNearbyCard once the option and the user are loaded. */
    void onFilterIconClick() {
        if (presenter != null) {
            presenter.endSwipe();
        }
    }

    void onInputLayoutClick() {
        mEditChatMessage.requestFocus();
        KeyboardUtils.showKeyboard(mEditChatMessage);
    }

    boolean onEditImeOptionsClick(TextView view, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEND || actionId == EditorInfo.IME_ACTION_DONE) {
            onSendMessageBtnClicked(view);
            return true;
        }
        return false;
    }

    void onInputFocusChanged(EditText view, boolean hasFocus) {
        mInputLayout.setVisibility(hasFocus ? View.VISIBLE : View.GONE);
        if (!hasFocus) {
            hideKeyboard();
        }
    }

    void onInputMessageChanged() {
        mBtnChatMessage.setEnabled(!TextUtils.isEmpty(mEditChatMessage.getText().toString().trim()));
    }

    void onSendMessageBtnClicked(View view) {
        String text = mEditChatMessage.getText().toString().trim();
        if (TextUtils.isEmpty(text) || presenter == null) {
            return;
        }
        presenter.loadUser(text);
        mEditChatMessage.setText("");
    }

    void onExitMatchBtnClicked(View view) {
        dialogHelper.getExitConfirmDialog().showDialog(getChildFragmentManager());
    }

    void onCloseCardClick() {
        mPreviewCardContainer.removeAllViews();
        mPreviewLayer.setVisibility(View.GONE);
    }

    // ---- NearbyContract.View ----

    @Override
    public Activity getHostActivity() {
        return activity != null ? activity : getActivity();
    }

    /** An incoming video call: the receive bar on the nearby page. */
    @Override
    public void showConversationPreview(CombinedConversationWrapper conversation, String ringUserId, String id, String source) {
        nearbyFragment.showVideoCallReceive(conversation, ringUserId, id, source);
    }

    /** An incoming voice call: the receive bar on the nearby page. */
    @Override
    public void showConversationInfo(CombinedConversationWrapper conversation, String ringUserId, String id, String source) {
        nearbyFragment.showVoiceCallReceive(conversation, ringUserId, id, source);
    }

    /** The voice call was accepted: the voice answer screen takes over. */
    @Override
    public void showConversationPrompt(CombinedConversationWrapper conversation, String ringUserId, String id, String source, boolean isCountdown) {
        nearbyFragment.hideVoiceCallReceive();
        ActivityUtil.startVoiceCall(getHostActivity(), conversation, source, ringUserId, true, "nearby");
    }

    /** The video call was accepted: the video answer screen takes over. */
    @Override
    public void showConversationFull(CombinedConversationWrapper conversation, String ringUserId, String id, String source, boolean isCountdown) {
        nearbyFragment.hideVideoCallReceive();
        ActivityUtil.startVideoAnswer(getHostActivity(), conversation, source, ringUserId, true, (String) null);
    }

    /** The video call was declined. */
    @Override
    public void hideCardView() {
        nearbyFragment.hideVideoCallReceive();
    }

    /** The call was declined, cancelled or ended before it was answered. */
    @Override
    public void hideCallView() {
        nearbyFragment.hideVoiceCallReceive();
        nearbyFragment.hideVideoCallReceive();
    }

    @Override
    public void hideConversation() {
        hideLoading();
        nearbyFragment.showToast(getString(R.string.network_error));
    }

    @Override
    public void showMatchMessage(OldMatchMessage message) {
        mChatMessage.setText(message.getBody());
        mChatMessage.setVisibility(View.VISIBLE);
    }

    /** A word typed in a call: shown as the last own message. */
    @Override
    public void showNotice(String message) {
        mChatMessage.setText(message);
        mChatMessage.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideOverlay() {
        mPreviewLayer.setVisibility(View.GONE);
    }

    /** A reaction: sent (isWarning true) or received. */
    @Override
    public void showAlert(boolean isSent, String reaction) {
        LottieAnimationView anim;
        if ("joy".equals(reaction)) {
            anim = mReactionJoyAnimView;
        } else if ("clap".equals(reaction)) {
            anim = mReactionClamAnimView;
        } else if ("heart".equals(reaction)) {
            anim = mReactionHeartAnimView;
        } else if ("fist".equals(reaction)) {
            anim = isSent ? mReactionFistSendAnimView : mReactionFistReceiveAnimView;
        } else {
            return;
        }
        anim.setVisibility(View.VISIBLE);
        anim.playAnimation();
    }

    /** The filter dialog for the current option. */
    @Override
    public void showNearbyCard(NearbyOption option, OldUser user) {
        dialogHelper.getFilterDialog().initOptions(option, user);
        dialogHelper.getFilterDialog().showDialog(getChildFragmentManager());
    }

    @Override
    public void stopSession() {
        dialogHelper.getFilterDialog().dismiss();
    }

    /** A match arrived: the match card page, not yet accepted. */
    @Override
    public void showMatchResult(final OldMatch match, final OldUser user) {
        AppInformationHelper.getInstance().getAppConfig(new BaseGetObjectCallback.SimpleCallback<AppConfigInformation>() {
            @Override
            public void onFetched(AppConfigInformation config) {
                if (isAdded()) {
                    showMatchInfo(match, user, false, config);
                }
            }

            @Override
            public void onError(String errMsg) {
                logger.error("showMatchResult: no app config {}", errMsg);
            }
        });
    }

    @Override
    public void showMatchInfo(OldMatch match, OldUser matchedUser, boolean isLike, AppConfigInformation appConfigInformation) {
        MatchConnectCardNearbyFragment card = fragmentHelper.getMatchCardFragment();
        card.bindMatchRoom(match, matchedUser, 0, isLike, appConfigInformation);
        card.showFragment();
        nearbyFragment.setSwipeEnabled(false);
    }

    @Override
    public void showCardDetail(NearbyCardUser cardUser, OldUser user, AppConfigInformation appConfigInformation) {
        MatchConnectCardNearbyFragment card = fragmentHelper.getMatchCardFragment();
        card.bindNearbyCard(cardUser, user, appConfigInformation);
        card.showFragment();
    }

    @Override
    public void hideMatchView() {
        fragmentHelper.getMatchCardFragment().hideFragment();
        fragmentHelper.getEnterBackgroundFragment().hideFragment();
        nearbyFragment.setSwipeEnabled(true);
    }

    /** Chatting needs an avatar: the profile editor opens for the user to add one. */
    @Override
    public void showNoAvatarLimitGuide() {
        ActivityUtil.startEditProfileActivity(getActivity(), "nearby_no_avatar");
    }

    /** The match ended (skipped or reported): back to the cards. */
    @Override
    public void showMatchStart(OldMatch match, OldUser user) {
        clearCallState();
        hideMatchView();
    }

    /** Left while matched: the background page for that match. */
    @Override
    public void updateMatchState(boolean isMatching, OldMatch match, OldUser user) {
        NearbyEnterBackgroundFragment background = fragmentHelper.getEnterBackgroundFragment();
        if (isMatching) {
            background.hideFragment();
        } else {
            background.setMatch(match);
            background.showFragment();
        }
    }

    /** The call could not connect. */
    @Override
    public void showMatchedUser(OldMatch match, OldUser user) {
        clearCallState();
        hideMatchView();
        nearbyFragment.showToast(getString(R.string.network_error));
    }

    /** The peer left the room: the report dialog for that match. */
    @Override
    public void showMatchDialog(OldMatch match, OldUser user, boolean isMatch) {
        if (isMatch) {
            dialogHelper.getMatchReportDialog().setMatch(match);
            dialogHelper.getMatchReportDialog().showDialog(getChildFragmentManager());
        }
        showMatchStart(match, user);
    }

    @Override
    public void finishCall() {
        OldMatch match = presenter.getMatch();
        if (match != null) {
            dialogHelper.getMatchReportDialog().setMatch(match);
        }
        dialogHelper.getMatchReportDialog().showDialog(getChildFragmentManager());
    }

    @Override
    public void showMatchUser(OldMatchUser matchUser) {
        ActivityUtil.startChatMessageActivityWithMatch(getHostActivity(), matchUser);
    }

    /** Send-message tap in a call: opens the input. */
    @Override
    public void resetMatchState() {
        mInputLayout.setVisibility(View.VISIBLE);
        onInputLayoutClick();
    }

    /** The peer's video joined the call. */
    @Override
    public void showVideoCall(OldMatch match, SurfaceView surface, OldUser user, boolean isLive) {
        if (surface.getParent() != null) {
            ((ViewGroup) surface.getParent()).removeView(surface);
        }
        fullLayout.removeAllViews();
        fullLayout.addView(surface, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        fullLayout.setVisibility(View.VISIBLE);
        if (isLive) {
            mExitBtn.setVisibility(View.VISIBLE);
            setFilterIconVisible(false);
        }
    }

    @Override
    public void startCall() {
        wrapperView.resetWrapper();
    }

    @Override
    public void stopCall() {
        clearCallState();
    }

    @Override
    public void clearSurface() {
        fullLayout.removeAllViews();
        miniLayout.removeAllViews();
        fullLayout.setVisibility(View.GONE);
        miniLayout.setVisibility(View.GONE);
    }

    @Override
    public void clearCallState() {
        clearSurface();
        hideKeyboard();
        mExitBtn.setVisibility(View.GONE);
        mInputLayout.setVisibility(View.GONE);
        mChatMessage.setVisibility(View.GONE);
        setFilterIconVisible(true);
    }

    @Override
    public void resetViews() {
        clearCallState();
        onCloseCardClick();
        noNetworkView.setVisibility(View.GONE);
    }

    /** Cards were loaded again: the stack starts over. */
    @Override
    public void startSession() {
        wrapperView.refreshWrapper();
    }

    @Override
    public void refreshCards() {
        wrapperView.refreshWrapper();
    }

    @Override
    public void showCardUsers(List<NearbyCardUser> cardUsers, boolean needReset, boolean needSmoothScrollToTop) {
        noNetworkView.setVisibility(View.GONE);
        wrapperView.showCardList(cardUsers, needReset);
    }

    @Override
    public void showConfig(AppConfigInformation appConfigInformation) {
        wrapperView.applyConfig(appConfigInformation);
    }

    @Override
    public void showConfigUpdate(AppConfigInformation appConfigInformation) {
        wrapperView.applyConfigUpdate(appConfigInformation);
    }

    @Override
    public void showEmptyState() {
        wrapperView.showWrapperEmpty();
    }

    @Override
    public void showUserHeader(OldUser user) {
        nearbyFragment.showCircleContent(true, user, false);
    }

    @Override
    public void showUserProfile(OldUser user) {
        nearbyFragment.updateCurrentUser(user, false);
    }

    @Override
    public void showUserWithOption(OldUser user, NearbyOption option) {
        nearbyFragment.showCircleContent(true, user, false);
    }

    @Override
    public void showUserOption(OldUser user, NearbyOption option) {
        nearbyFragment.showCircleContent(false, user, true);
    }

    /** The user could not be loaded while starting: the matching circle goes. */
    @Override
    public void hideSwipeHint() {
        nearbyFragment.showCircleContent(false, null, false);
    }

    @Override
    public void showSwipeHint() {
        nearbyFragment.showCircleContent(true, presenter.getUser(), false);
    }

    @Override
    public void showRetry() {
        noNetworkView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showNetworkError() {
        noNetworkView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showCountdown(int networkState) {
        noNetworkView.setVisibility(networkState == NetworkUtil.NETWORK_NONE ? View.VISIBLE : View.GONE);
    }

    /** Camera is ready: no permission card is needed any more. */
    @Override
    public void showCallGuide() {
        nearbyFragment.setShowPermissionCard(false);
    }

    @Override
    public void showUserStatus(OldUser user, boolean isLoading, boolean canStart) {
        nearbyFragment.setShowPermissionCard(false);
        nearbyFragment.showCircleContent(!isLoading, user, false);
    }

    /** The status codes NearbyPresenter sends: 10 alert dismissed, 7 suspicious user, 1 reported. */
    @Override
    public void showStatus(int status, String text) {
        if (status == 10) {
            mChatMessage.setVisibility(View.GONE);
        } else if (!TextUtils.isEmpty(text)) {
            nearbyFragment.showToast(text);
        }
    }

    /**
     * The ended match asks for a screenshot of the peer's video (type 2 after a skip): the video
     * surface is copied with PixelCopy and handed to sendImageFile, which uploads it as a report
     * for that room.
     */
    @Override
    public void showScreenshotTip(int type, String channelName) {
        logger.debug("showScreenshotTip type={} channel={}", type, channelName);
        if (fullLayout == null || fullLayout.getChildCount() == 0 || !(fullLayout.getChildAt(0) instanceof SurfaceView)
                || Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            return;
        }
        SurfaceView surface = (SurfaceView) fullLayout.getChildAt(0);
        if (surface.getWidth() == 0 || surface.getHeight() == 0) {
            return;
        }
        final Bitmap bitmap = Bitmap.createBitmap(surface.getWidth(), surface.getHeight(), Bitmap.Config.ARGB_8888);
        final File file = new File(requireContext().getCacheDir(), "nearby_screenshot_" + channelName + ".jpg");
        PixelCopy.request(surface, bitmap, result -> {
            if (result == PixelCopy.SUCCESS && presenter != null) {
                presenter.sendImageFile(ImageUtil.saveBitmap(file, bitmap));
            }
            bitmap.recycle();
        }, new Handler(Looper.getMainLooper()));
    }

    /** A rating prompt key (ENOUGH_VIDEO_TIME, ENOUGH_SWIPE_COUNT, COME_FROM_STORE). */
    @Override
    public void showTip(String sourceType) {
        NearbyMatchRatingDialog dialog = new NearbyMatchRatingDialog();
        dialog.setPresenter(presenter);
        dialog.setView(this);
        dialog.setSourceType(sourceType);
        dialog.setListener(new NearbyMatchRatingDialogListener(presenter));
        dialog.showDialog(getChildFragmentManager());
    }

    @Override
    public void showUserDetail(OldUser user) {
        clearCallState();
        hideMatchView();
        nearbyFragment.updateCurrentUser(user, false);
    }

    @Override
    public void showLocationPermissionDialog() {
        dialogHelper.getLocationSettingDialog().showDialog(getChildFragmentManager());
    }

    @Override
    public void showLoading() {
        if (!ActivityUtil.isActivityFinished(getHostActivity())) {
            dialogHelper.getLoadingDialog().show();
        }
    }

    @Override
    public void hideLoading() {
        if (getHostActivity() != null && dialogHelper.getLoadingDialog().isShowing()) {
            dialogHelper.getLoadingDialog().dismiss();
        }
    }

    @Override
    public void dismissDialog() {
        hideLoading();
        dialogHelper.getFilterDialog().dismiss();
    }

    @Override
    public void setSwipeEnabled(boolean enabled) {
        nearbyFragment.setSwipeEnabled(enabled);
    }

    @Override
    public boolean isPermissionGranted() {
        return getHostActivity() instanceof BaseAgoraActivity && ((BaseAgoraActivity) getHostActivity()).hasCallPermissions();
    }

    /** Follows the sibling pages: true while the state is saved, so no transaction or dialog runs. */
    @Override
    public boolean isViewActive() {
        return instanceStateSaved;
    }

    @Override
    public boolean isMatchingEnabled() {
        return isAdded() && shown;
    }

    @Override
    public boolean isCallReady() {
        return fullLayout != null && fullLayout.getVisibility() == View.VISIBLE;
    }

    @Override
    public boolean isSurfaceReady() {
        return wrapperView != null && wrapperView.isWrapperReady();
    }

    @Override
    public boolean isChatEnabled() {
        return mEditChatMessage != null && mEditChatMessage.hasFocus();
    }

    @Override
    public android.view.View findViewById(int id) {
        return getView() == null ? null : getView().findViewById(id);
    }

    private void hideKeyboard() {
        if (mEditChatMessage != null) {
            mEditChatMessage.clearFocus();
            KeyboardUtils.hideKeyboard(mEditChatMessage);
        }
    }
}
