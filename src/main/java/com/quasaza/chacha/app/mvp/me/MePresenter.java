/*
 * Fetches the data for the profile screen and pushes it to the view through MeContract.View.
 * refreshOnVisible starts three flows: a user load followed by its profile tags; a subscription
 * chain that goes from subscription info to status info to block state to the mission count; and,
 * when visible, the name and age flag check. Every asynchronous result is checked against
 * isInactive, because onDestroy nulls both view and activity. Between onStart and onStop the
 * presenter is registered on the default EventBus, and mission, picture, user and subscription
 * events re-run the matching loads.
 */
package com.quasaza.chacha.app.mvp.me;

import com.quasaza.chacha.app.callback.BaseGetObjectCallback;
import com.quasaza.chacha.app.callback.GetCurrentUser;
import com.quasaza.chacha.app.data.OldUser;
import com.quasaza.chacha.app.data.ProfileTag;
import com.quasaza.chacha.app.event.MissionCompleteEvent;
import com.quasaza.chacha.app.event.MissionDailyFinishEvent;
import com.quasaza.chacha.app.event.MissionMutualClaimEvent;
import com.quasaza.chacha.app.event.PictureDeleteMessageEvent;
import com.quasaza.chacha.app.event.SubscriptionChangedMessageEvent;
import com.quasaza.chacha.app.event.UserInfoChangedMessageEvent;
import com.quasaza.chacha.app.helper.AccountInfoHelper;
import com.quasaza.chacha.app.helper.CurrentUserHelper;
import com.quasaza.chacha.app.helper.MissionDetailsHelper;
import com.quasaza.chacha.app.mvp.common.BaseActivity;
import com.quasaza.chacha.app.mvp.vcpstore.VCPHelper;
import com.quasaza.chacha.app.mvp.vcpstore.VCPStatusInfo;
import com.quasaza.chacha.app.mvp.vcpstore.VCPSubsInfo;
import com.quasaza.chacha.app.util.ActivityUtil;
import com.quasaza.chacha.app.util.DeviceUtil;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MePresenter implements MeContract.Presenter {

    private static final Logger LOGGER = LoggerFactory.getLogger(MePresenter.class);

    /**
     * Nulled in onDestroy; callbacks must test isInactive or check it for null before use.
     */
    private MeContract.View view;
    private BaseActivity activity;
    /**
     * The last user fetched, kept for copyUidToClipboard; null until the first fetch.
     */
    private OldUser currentUser;

    public MePresenter(BaseActivity activity, MeContract.View view) {
        this.activity = activity;
        this.view = view;
    }

    private void refreshUserInfo(){
        LOGGER.debug("refreshUserInfo()");
        loadUserInfo();
    }

    /**
     * currentUser is stored before the activity check, so the ID can still be copied even if the
     * view had gone when the result came. Tags come from the full catalogue, filtered to the IDs
     * in the user's list. For example, catalogue A(1), B(2, event), C(3) with user IDs {1, 2}
     * gives userList [A, B] and nonEventList [A]. A null or empty catalogue, a user with no tag
     * list, or an error sends two empty lists.
     */
    private void loadUserInfo() {
        CurrentUserHelper.getInstance().get(new GetCurrentUser.SimpleCallback() {
            @Override
            public void onFetched(OldUser user) {
                currentUser = user;
                if (isInactive()) return;

                view.showUserInfo(user);
                AccountInfoHelper.getInstance().fetchProfileTags(new BaseGetObjectCallback<List<ProfileTag>>() {
                    @Override
                    public void onFetched(List<ProfileTag> list) {
                        if (isInactive()) return;
                        if (list == null || list.isEmpty() || user.getProfileTags() == null) {
                            view.showProfileTags(new ArrayList<>(), new ArrayList<>());
                        } else {
                            List<ProfileTag> userList = new ArrayList<>();
                            List<ProfileTag> nonEventList = new ArrayList<>();
                            for (ProfileTag tag: list) {
                                if (user.getProfileTags().contains(tag.getId())) {
                                    userList.add(tag);
                                    if (tag.isEventTag()) {
                                        continue;
                                    }
                                    nonEventList.add(tag);
                                }
                            }
                            view.showProfileTags(userList, nonEventList);
                        }
                    }

                    @Override
                    public void onError(String msg) {
                        if (isInactive()) return;
                        view.showProfileTags(new ArrayList<>(), new ArrayList<>());
                    }
                });
            }
        });
    }

    /**
     * A fetched count, even null, is passed on unchanged (the fragment shows null as 0); an error
     * shows 0.
     */
    private void loadCompleteMissionCount() {
        MissionDetailsHelper.getInstance().getCompleteMissionCount(new BaseGetObjectCallback<Integer>() {
            @Override
            public void onFetched(Integer count) {
                if (isInactive()) return;
                view.showBadgeCount(count);
            }

            @Override
            public void onError(String msg) {
                if (isInactive()) return;
                view.showBadgeCount(0);
            }
        });
    }

    /**
     * The subscription info result is only a trigger; its value is not read. The status fetch
     * follows, a null status is skipped, and the mission count is loaded only after the block
     * state has been shown. Status errors are only logged.
     */
    private void loadVipStatus() {
        VCPHelper.getInstance().getVCPSubsInfo(new BaseGetObjectCallback.SimpleCallback<VCPSubsInfo>() {
            @Override
            public void onFetched(VCPSubsInfo vcpSubsInfo) {
                if (!ActivityUtil.isActivityUnavailable(activity) && view != null) {
                    VCPHelper.getInstance().getVCPStatusInfo(new BaseGetObjectCallback<VCPStatusInfo>() {
                        @Override
                        public void onFetched(VCPStatusInfo vcpStatusInfo) {
                            if (!ActivityUtil.isActivityUnavailable(activity) && view != null && vcpStatusInfo != null) {
                                view.showBlockState(vcpStatusInfo.isVcpEnabled(),vcpStatusInfo.isSvip());
                                loadCompleteMissionCount();
                            }
                        }

                        @Override
                        public void onError(String msg) {
                            LOGGER.error("getVIPStatusInfo failed：{}",msg);
                        }
                    });
                }
            }
        });
    }

    private void refreshVipStatus(){
        if (!ActivityUtil.isActivityUnavailable(activity) && view != null) {
            loadVipStatus();
        }
    }

    public void onStorePressed() {
        if (isInactive()) return;

        view.showEmptyState();
    }

    /**
     * Returns without copying until a user has been fetched.
     */
    public void copyUidToClipboard() {
        if(currentUser == null){
            return;
        }
        DeviceUtil.copyToClipboard(String.valueOf(currentUser.getUid()));
    }

    /**
     * True once onDestroy has run or the activity is no longer usable; results after that are
     * dropped.
     */
    public boolean isInactive() {
        return ActivityUtil.isActivityUnavailable(activity) || view == null;
    }

    /**
     * Always reloads the user and the subscription state. Only a visible refresh (true) also
     * fetches the name and age flags, and errors from that fetch are ignored.
     */
    public void refreshOnVisible(boolean visible){
        refreshUserInfo();
        refreshVipStatus();
        if (visible){
            CurrentUserHelper.getInstance().checkEditForm(new CurrentUserHelper.EditFormCallback() {
                @Override
                public void onResult(boolean isFollowed, boolean isAged) {
                    if (isInactive()) return;
                    view.showFollowState(isFollowed,isAged);
                }

                @Override
                public void onError(String errorMsg) {
                }
            });
        }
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
     * The three mission events each reload the badge count on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMissionDailyFinishEvent(@Nullable MissionDailyFinishEvent event) {
        loadCompleteMissionCount();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMissionMutualClaimEvent(@Nullable MissionMutualClaimEvent event) {
        loadCompleteMissionCount();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMissionRewardCompleteEvent(MissionCompleteEvent e) {
        loadCompleteMissionCount();
    }

    /**
     * Paired with onStop; events are received only between the fragment's start and stop.
     */
    @Override
    public void onStart() {
        LOGGER.debug("register");
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        LOGGER.debug("unregister");
        EventBus.getDefault().unregister(this);
    }

    /**
     * A picture deletion event reloads the user info and, with it, the tags.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUploadProfilePictureResult(PictureDeleteMessageEvent event) {
        loadUserInfo();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserInfoChange(UserInfoChangedMessageEvent event) {
        loadUserInfo();
    }

    /**
     * A subscription change reloads both the user info and the subscription chain.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVIPStatusRefresh(SubscriptionChangedMessageEvent event) {
        refreshUserInfo();
        refreshVipStatus();
    }
}
