/*
 * Builds user cards in several forms and keeps the report and block dialogs for reuse. The static
 * show methods fetch the current user and then the app config through callbacks. Once both arrive,
 * they inflate a PCG or plain preview card into the container and set a black status bar on the
 * activity kept in currentActivity. createCard instead builds a card at once and returns its
 * holder, and users with a video URL get that video as the first entry in their picture list. The
 * instance from getInstance creates each dialog on first request and hands back the same one
 * afterwards.
 */
package com.quasaza.chacha.app.widget.card;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import com.quasaza.chacha.R;
import com.quasaza.chacha.app.callback.BaseGetObjectCallback;
import com.quasaza.chacha.app.callback.GetCurrentUser;
import com.quasaza.chacha.app.data.AbstractUser;
import com.quasaza.chacha.app.data.AppConfigInformation;
import com.quasaza.chacha.app.data.GoddessUser;
import com.quasaza.chacha.app.data.NearbyCardUser;
import com.quasaza.chacha.app.data.OldUser;
import com.quasaza.chacha.app.data.RelationUser;
import com.quasaza.chacha.app.helper.AppInformationHelper;
import com.quasaza.chacha.app.helper.CurrentUserHelper;
import com.quasaza.chacha.app.modules.block.BaseReportAndBlockDialog;
import com.quasaza.chacha.app.modules.block.BlockSuccessDialog;
import com.quasaza.chacha.app.modules.block.CommonBlockDialog;
import com.quasaza.chacha.app.modules.report.CommonImReportDialog;
import com.quasaza.chacha.app.modules.report.CommonReportDialog;
import com.quasaza.chacha.app.modules.report.ReportSuccessDialog;
import com.quasaza.chacha.app.modules.report.Type;
import com.quasaza.chacha.app.util.ResourceUtil;
import com.quasaza.chacha.app.modules.staggeredcard.data.UserInfo;
import com.quasaza.chacha.app.widget.pcgcard.PcgPreviewCardViewHolder;
import com.quasaza.chacha.databinding.ViewPcgPreviewCardBinding;
import com.quasaza.chacha.databinding.ViewPreviewCardBinding;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.List;

public class CardFactory {

    /**
     * Static and package-private, and set only after a preview card is bound. setStatusBar reads
     * it instead of taking an activity, so the status bar change goes to the last activity a
     * preview card was shown in.
     */
    static FragmentActivity currentActivity;

    private CommonBlockDialog blockDialog;
    private BlockSuccessDialog blockSuccessDialog;
    private BaseReportAndBlockDialog reportAndBlockDialog;
    private CommonReportDialog reportDialog;
    private CommonImReportDialog imReportDialog;
    private ReportSuccessDialog reportSuccessDialog;
    private BlockSuccessDialog unmatchCard;

    /**
     * Holder idiom: INSTANCE is built the first time getInstance touches LazyHolder, and class
     * initialization makes that happen once without explicit locking.
     */
    private static class LazyHolder {
        private static final CardFactory INSTANCE = new CardFactory();
    }

    /**
     * Same as showCard with previewMatchTipsEnable false, so a PCG user's card has those match
     * tips off.
     */
    public static void show(FragmentActivity activity, ViewGroup container, NearbyCardUser user, PreviewCardViewHolder.Callback listener, boolean isCommonOperateEnable,
                            boolean isLikeEnable, boolean isSuperLikeEnable, boolean isEnterGreetGroup,
                            boolean isRewindEnabled, boolean isPhoneEnabled, boolean visibleOnlineStatus) {
        showCard(activity, container, user, listener, isCommonOperateEnable, isLikeEnable, isSuperLikeEnable,
                isEnterGreetGroup, isRewindEnabled, isPhoneEnabled, visibleOnlineStatus, false);
    }

    public static void showCard(FragmentActivity activity, ViewGroup container, NearbyCardUser user, PreviewCardViewHolder.Callback listener, boolean isCommonOperateEnable,
                            boolean isLikeEnable, boolean isSuperLikeEnable, boolean isEnterGreetGroup,
                            boolean isRewindEnabled, boolean isPhoneEnabled, boolean visibleOnlineStatus, boolean previewMatchTipsEnable) {
        // Returns before any card exists. The card is inflated later, inside the second nested
        // callback, only after the current user and then the app config have been delivered.
        CurrentUserHelper.getInstance().get(new GetCurrentUser.SimpleCallback() {
            @Override
            public void onFetched(OldUser currentUser) {
                AppInformationHelper.getInstance().getAppConfigInformation(new BaseGetObjectCallback<AppConfigInformation>() {
                    @Override
                    public void onFetched(AppConfigInformation info) {
                        // activity is the argument captured by showCard, so this only stops a call
                        // made with a null activity.
                        if(activity == null){
                            return;
                        }
                        // The user's PCG flag alone picks the layout; the option flags other than
                        // listener and previewMatchTipsEnable do not reach the PCG card.
                        boolean showPcg = user.getIsPcGirl();
                        // Example: in review, or a current user who is not a group public match
                        // user, gives true; otherwise it is false.
                        boolean isUnableDisplayConnectAnchor = info.isInReview() || !currentUser.isGroupPublicMatchUser();
                        if (showPcg) {
                            // inflate with attachToRoot true adds the card to container at once,
                            // so the holder is not added again.
                            PcgPreviewCardViewHolder viewHolder = new PcgPreviewCardViewHolder(ViewPcgPreviewCardBinding.inflate(LayoutInflater.from(activity), container, true));
                            // previewMatchTipsEnable is passed plain and negated, so exactly one
                            // of these two bind flags is true.
                            viewHolder.bind(user, !previewMatchTipsEnable, previewMatchTipsEnable, isUnableDisplayConnectAnchor, listener);
                        } else {
                            PreviewCardViewHolder viewHolder = new PreviewCardViewHolder(ViewPreviewCardBinding.inflate(LayoutInflater.from(activity), container, true));
                            viewHolder.bind(user, listener, isLikeEnable, isCommonOperateEnable, isEnterGreetGroup,
                                    isPhoneEnabled, isRewindEnabled, info.isTestUser(), currentUser, isSuperLikeEnable, visibleOnlineStatus);
                        }
                        // Set before setStatusBar, which reads this field rather than the local
                        // activity.
                        currentActivity = activity;
                        setStatusBar(R.color.black, false);
                    }

                    @Override
                    public void onError(String errorCause) {
                        if(activity == null){
                            return;
                        }
                        // With no config, even a PCG user gets the plain card, and the test-user
                        // flag is passed as false.
                        PreviewCardViewHolder viewHolder = new PreviewCardViewHolder(ViewPreviewCardBinding.inflate(LayoutInflater.from(activity), container, true));
                        viewHolder.bind(user, listener, isLikeEnable, isCommonOperateEnable, isEnterGreetGroup,
                                isPhoneEnabled, isRewindEnabled, false, currentUser, isSuperLikeEnable, visibleOnlineStatus);
                        currentActivity = activity;
                        setStatusBar(R.color.black, false);
                    }
                });
            }
        });
    }

    /**
     * Converts the staggered user into a goddess user with its video first, then goes through
     * show, so the match tips flag is false.
     */
    public static void showStaggeredCard(FragmentActivity activity, ViewGroup container, UserInfo user, PreviewCardViewHolder.Callback listener, boolean isCommonOperateEnable,
                                         boolean isLikeEnable, boolean isSuperLikeEnable, boolean isEnterGreetGroup,
                                         boolean isRewindEnabled, boolean isPhoneEnabled, boolean visibleOnlineStatus) {
        show(activity, container, toGoddessUser(user), listener, isCommonOperateEnable, isLikeEnable, isSuperLikeEnable,
                isEnterGreetGroup, isRewindEnabled, isPhoneEnabled, visibleOnlineStatus);
    }

    /**
     * Synchronous: builds a call card (the goddess form, with call fee and online badge) for the
     * user, adds it to container and returns its holder. Photos switch on tap; the call and
     * message buttons show when showCallOptions is set, the message button lit when isMsgActive.
     */
    public static CardViewHolder createCard(Context context, ViewGroup container, UserInfo user, CardViewHolder.Callback callback,
                                            boolean showCallOptions, boolean isMsgActive, boolean reportEnabled) {
        CardViewHolder holder = new GoddessCardHolder(context, container);
        holder.bind(toGoddessUser(user), callback, true, true, reportEnabled, false, false,
                showCallOptions, isMsgActive, false);
        container.addView(holder.itemView);
        return holder;
    }

    /**
     * As above with the report icon off.
     */
    public static CardViewHolder createCard(Context context, ViewGroup container, UserInfo user, CardViewHolder.Callback callback,
                                            boolean showCallOptions, boolean isMsgActive) {
        return createCard(context, container, user, callback, showCallOptions, isMsgActive, false);
    }

    /**
     * Synchronous: builds a plain card for a nearby user, adds it to container and returns its
     * holder. Photos switch on tap; reportEnabled shows the report icon and showCallOptions the
     * call and message buttons.
     */
    public static CardViewHolder createCard(Context context, ViewGroup container, NearbyCardUser user, boolean reportEnabled,
                                            CardViewHolder.Callback callback, boolean showCallOptions) {
        CardViewHolder holder = new CardViewHolder(context, container);
        // withVideoPicture may hand back a copy, so this card can show the video first while the
        // caller's user keeps its own picture list.
        holder.bind(withVideoPicture(user), callback, true, true, reportEnabled, false, false,
                showCallOptions, false, false);
        container.addView(holder.itemView);
        return holder;
    }

    /**
     * Only the dialog getters are instance methods; the card builders are static and do not use
     * this instance.
     */
    public static CardFactory getInstance() {
        return LazyHolder.INSTANCE;
    }

    /**
     * Unlike showCard, this binds at once with no user or config fetch. It turns every option flag
     * off and passes userInfo as the current user.
     */
    public static void showPreviewCard(FragmentActivity activity, ViewGroup container, NearbyCardUser user, OldUser userInfo, PreviewCardViewHolder.Callback listener) {
        PreviewCardViewHolder viewHolder = new PreviewCardViewHolder(ViewPreviewCardBinding.inflate(LayoutInflater.from(activity), container, true));
        viewHolder.bind(withVideoPicture(user), listener, false, false, false,
                false, false, false, userInfo, false, false);

        currentActivity = activity;
        setStatusBar(R.color.black, false);
    }

    /**
     * Works on the object from convertCardUser. Example: video URL v with pictures [a, b] becomes
     * [v, a, b], and with no pictures it becomes [v]; a null or empty URL leaves the list as
     * converted.
     */
    protected static GoddessUser toGoddessUser(UserInfo user) {
        GoddessUser goddessUser = user.convertCardUser();
        if (!TextUtils.isEmpty(goddessUser.getVideoUrl())) {
            List<NearbyCardUser.NearbyUserPicture> pictures = new ArrayList<>();
            pictures.add(new NearbyCardUser.NearbyUserPicture(goddessUser.getVideoUrl()));
            if (goddessUser.getPicList() != null) {
                pictures.addAll(goddessUser.getPicList());
            }
            goddessUser.setPicList(pictures);
        }

        return goddessUser;
    }

    /**
     * Same ordering as toGoddessUser, but the new list goes on user.clone(), so the object passed
     * in keeps its list reference. If cloning throws, the trace is printed and the original user
     * comes back with its list unchanged.
     */
    protected static NearbyCardUser withVideoPicture(NearbyCardUser user) {
        if (!TextUtils.isEmpty(user.getVideoUrl())) {
            try {
                user = user.clone();
                List<NearbyCardUser.NearbyUserPicture> pictures = new ArrayList<>();
                pictures.add(new NearbyCardUser.NearbyUserPicture(user.getVideoUrl()));
                if (user.getPicList() != null) {
                    pictures.addAll(user.getPicList());
                }
                user.setPicList(pictures);
            } catch (CloneNotSupportedException e) {
                e.printStackTrace();
            }
        }
        return user;
    }

    /**
     * Does nothing until some preview card has set currentActivity. Every caller here passes black
     * with isDarkMode false, which asks ImmersionBar for light status bar text.
     */
    protected static void setStatusBar(int color, boolean isDarkMode) {
        if(currentActivity == null){
            return;
        }
        ImmersionBar.with(currentActivity)
                .statusBarColor(color)
                .statusBarDarkFont(isDarkMode).init();
    }


    /**
     * Made on first request and kept on the singleton, so every caller shares this one dialog.
     */
    public BaseReportAndBlockDialog getReportAndBlockDialog() {
        if (reportAndBlockDialog == null) {
            reportAndBlockDialog = new BaseReportAndBlockDialog();
        }
        return reportAndBlockDialog;
    }

    /**
     * Reuses one dialog and overwrites its uid, source and user on each call, so whoever holds it
     * sees the latest call's target.
     */
    public CommonBlockDialog getBlockDialog(long uid, String photo, AbstractUser relationUser) {
        if (blockDialog == null) {
            blockDialog = new CommonBlockDialog();
        }
        blockDialog.setUid(uid);
        blockDialog.setSource(photo);
        blockDialog.setUser(relationUser);
        return blockDialog;
    }

    public BlockSuccessDialog getBlockSuccessDialog() {
        if (blockSuccessDialog == null) {
            blockSuccessDialog = new BlockSuccessDialog();
        }
        return blockSuccessDialog;
    }

    /**
     * One shared dialog; each call sets its type and target and also forces the block option and
     * icons on.
     */
    public CommonReportDialog getReportDialog(boolean isFromTp, Type type, long targetId, NearbyCardUser user) {
        if (reportDialog == null) {
            reportDialog = new CommonReportDialog();
        }
        reportDialog.setType(type);
        reportDialog.setShowBlockOption(true);
        reportDialog.setShowIcons(true);
        reportDialog.setTargetUid(targetId);
        reportDialog.setWithTp(isFromTp);
        reportDialog.setTargetUser(user);

        return reportDialog;
    }

    /**
     * A separate cached dialog from getReportDialog, set with type, source flag and target but not
     * the block option or icons.
     */
    public CommonImReportDialog getImReportDialog(boolean isFromTp, Type type, long targetId, NearbyCardUser user) {
        if (imReportDialog == null) {
            imReportDialog = new CommonImReportDialog();
        }
        imReportDialog.setReportType(type);
        imReportDialog.setWithTp(isFromTp);
        imReportDialog.setTargetUid(targetId);
        imReportDialog.setTargetUser(user);

        return imReportDialog;
    }

    /**
     * Reports the relation user through its nearby-user form, sharing the one report dialog and
     * its settings.
     */
    public CommonReportDialog getRelationReportDialog(boolean isFromTp, Type type, long targetId, RelationUser user) {
        return getReportDialog(isFromTp, type, targetId, user.getNearbyUser());
    }

    /**
     * The card shown after an unmatch went through: the block-success card with the unmatch
     * message.
     */
    public BlockSuccessDialog createUnmatchCard() {
        // The unmatch message is set only when the dialog is first made; later calls return it as
        // is.
        if (unmatchCard == null) {
            unmatchCard = new BlockSuccessDialog();
            unmatchCard.setMessage(ResourceUtil.getString(R.string.unmatch_success_tips));
        }
        return unmatchCard;
    }

    public ReportSuccessDialog getReportSuccessDialog() {
        if (reportSuccessDialog == null) {
            reportSuccessDialog = new ReportSuccessDialog();
        }
        return reportSuccessDialog;
    }
}
