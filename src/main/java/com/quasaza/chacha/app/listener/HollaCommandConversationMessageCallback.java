/*
 * Reacts to command messages from the IM listener by turning each message type into local state
 * updates and EventBus events. handleDefaultMsg switches on msg.getMsgType() and, for many types,
 * refreshes one or more singleton helpers, parses the JSON parameter through GsonConverter and
 * posts an event; types with no case fall to default and are ignored. The dedicated handleMsgTypeN
 * methods either return a fixed boolean or, for 1, 39, 40, 135 and 216, do work of their own. Many
 * branches chain asynchronous callbacks (load a conversation, save it, clear a new-friend entry,
 * then post) and also post from the error paths, so subscribers still receive the event when a
 * step fails. Shared state lives in the helper singletons, SharedPrefUtils and sticky EventBus
 * events; the class itself holds only a logger.
 */
package com.quasaza.chacha.app.listener;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.quasaza.chacha.app.CCApplication;
import com.quasaza.chacha.app.callback.BaseGetObjectCallback;
import com.quasaza.chacha.app.callback.BaseSetObjectCallback;
import com.quasaza.chacha.app.callback.GetCurrentUser;
import com.quasaza.chacha.app.data.AdMaxConfig;
import com.quasaza.chacha.app.data.AppConfigInformation;
import com.quasaza.chacha.app.data.CombinedConversationWrapper;
import com.quasaza.chacha.app.data.Conversation;
import com.quasaza.chacha.app.data.FreeUnlimitedMatch;
import com.quasaza.chacha.app.data.MatchOptionalRegion;
import com.quasaza.chacha.app.data.OldConversationMessage;
import com.quasaza.chacha.app.data.OldUser;
import com.quasaza.chacha.app.data.enums.LikeStatus;
import com.quasaza.chacha.app.data.parameter.BackpackRefreshParameter;
import com.quasaza.chacha.app.data.parameter.BanStatusChangeParameter;
import com.quasaza.chacha.app.data.parameter.FriendStatusChangeParameter;
import com.quasaza.chacha.app.data.parameter.InformationIdentifyStatusParameter;
import com.quasaza.chacha.app.data.parameter.InputVoiceStatusChangeMessageParameter;
import com.quasaza.chacha.app.data.parameter.MissionStatusChangeParameter;
import com.quasaza.chacha.app.data.parameter.PermanentBanMessageParameter;
import com.quasaza.chacha.app.data.parameter.RewardAdCompleteParameter;
import com.quasaza.chacha.app.data.parameter.TopBarCommandParameter;
import com.quasaza.chacha.app.data.parameter.UserModeChangeParameter;
import com.quasaza.chacha.app.data.response.MissionDetailsResponse;
import com.quasaza.chacha.app.event.BanStatusChangeEvent;
import com.quasaza.chacha.app.event.ConversationMessageEvent;
import com.quasaza.chacha.app.event.DailyCoinsStatusChangedEvent;
import com.quasaza.chacha.app.event.DeleteMatchMessageEvent;
import com.quasaza.chacha.app.event.FriendListStatusChangeEvent;
import com.quasaza.chacha.app.event.FriendStatusChangeEvent;
import com.quasaza.chacha.app.event.GenderVerifyChangeMessageEvent;
import com.quasaza.chacha.app.event.HasFaceAvatarMessageEvent;
import com.quasaza.chacha.app.event.MatchLimitAdRewardCommonEvent;
import com.quasaza.chacha.app.event.MatchLimitAdRewardEvent;
import com.quasaza.chacha.app.event.MatchPlusCompleteMessageEvent;
import com.quasaza.chacha.app.event.MatchPlusRequestMessageEvent;
import com.quasaza.chacha.app.event.MissionCompleteEvent;
import com.quasaza.chacha.app.event.NewMatchConversationMessageEvent;
import com.quasaza.chacha.app.event.PermanentBanMessageEvent;
import com.quasaza.chacha.app.event.PictureDeleteMessageEvent;
import com.quasaza.chacha.app.event.PictureRemovedMessageEvent;
import com.quasaza.chacha.app.event.ReceiveLeaveRoomMessageEvent;
import com.quasaza.chacha.app.event.RefreshPointsEvent;
import com.quasaza.chacha.app.event.ReportScreenshotMessageEvent;
import com.quasaza.chacha.app.event.RewardAdCompleteEvent;
import com.quasaza.chacha.app.event.SingleConvChangeMessageEvent;
import com.quasaza.chacha.app.event.SubscriptionChangeStickyEvent;
import com.quasaza.chacha.app.event.SubscriptionChangedMessageEvent;
import com.quasaza.chacha.app.event.TemporaryBanMessageEvent;
import com.quasaza.chacha.app.event.TextMatchBanStatusChangeEvent;
import com.quasaza.chacha.app.event.TopBarCommandEvent;
import com.quasaza.chacha.app.event.UnbanMessageEvent;
import com.quasaza.chacha.app.event.UnmatchMessageEvent;
import com.quasaza.chacha.app.event.UserInfoChangedMessageEvent;
import com.quasaza.chacha.app.event.WelcomeMessageEvent;
import com.quasaza.chacha.app.helper.AccountInfoHelper;
import com.quasaza.chacha.app.helper.AdMaxConfigHelper;
import com.quasaza.chacha.app.helper.AgoraEngineWorkerHelper;
import com.quasaza.chacha.app.helper.AppInformationHelper;
import com.quasaza.chacha.app.helper.BanAuthHelper;
import com.quasaza.chacha.app.helper.ConversationHelper;
import com.quasaza.chacha.app.helper.ConversationMessageHelper;
import com.quasaza.chacha.app.helper.CurrentUserHelper;
import com.quasaza.chacha.app.helper.FriendUserHelper;
import com.quasaza.chacha.app.helper.GenderVerifyHelper;
import com.quasaza.chacha.app.helper.InformationIdentifyHelper;
import com.quasaza.chacha.app.helper.MatchBanHelper;
import com.quasaza.chacha.app.helper.MissionDetailsHelper;
import com.quasaza.chacha.app.helper.NewMatchOptionHelper;
import com.quasaza.chacha.app.helper.RewardAdHelper;
import com.quasaza.chacha.app.helper.UnlimitedMatchHelper;
import com.quasaza.chacha.app.helper.VideoInputVoiceHelper;
import com.quasaza.chacha.app.modules.ads.RewardedAdsActivity;
import com.quasaza.chacha.app.modules.backpack.BackpackDataHelper;
import com.quasaza.chacha.app.modules.backpack.data.TicketType;
import com.quasaza.chacha.app.modules.billing.AllProductsHelper;
import com.quasaza.chacha.app.mvp.dailycoins.DailyCoinsHelper;
import com.quasaza.chacha.app.mvp.emojisticker.EmojiStickerHelper;
import com.quasaza.chacha.app.mvp.recent.event.DeleteRecentEvent;
import com.quasaza.chacha.app.mvp.vcpstore.VCPHelper;
import com.quasaza.chacha.app.mvp.vipstore.VIPHelper;
import com.quasaza.chacha.app.util.ActivityUtil;
import com.quasaza.chacha.app.util.GsonConverter;
import com.quasaza.chacha.app.util.SharedPrefUtils;
import com.quasaza.chacha.app.util.statistics.RangersAppLogUtil;
import com.google.gson.reflect.TypeToken;

import common.safety.tongdun.TDRiskHelper;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Holds no per-instance state, so what each handler does depends only on the message and the
 * helper singletons it calls.
 */
public class HollaCommandConversationMessageCallback
        implements IMCommandMessageReceiveListener.IMConversationCommandMessageCallback {
    /**
     * Used only by the subscription-change branch, to note that the message arrived.
     */
    private static final Logger logger = LoggerFactory.getLogger(HollaCommandConversationMessageCallback.class);

    /**
     * Returns true without reading the message; the handlers for types 99, 55, 69, 37, 74, 54, 52,
     * 56, 68, 57, 73, 41, 53, 7 and 72 do the same.
     */
    @Override
    public boolean handleMsgType75(OldConversationMessage msg) {
        return true;
    }

    @Override
    public boolean handleMsgType99(OldConversationMessage msg) {
        return true;
    }

    /**
     * Dispatches on the numeric message type; every branch ends in break, and the method returns
     * true for every type, including those with no case. Several branches start callback chains
     * and may return before those chains post anything. The branches for 150, 151, 165, 168, 172,
     * 187, 193 and 199 do nothing when the parameter string is empty or GsonConverter yields null.
     */
    @Override
    public boolean handleDefaultMsg(@NonNull OldConversationMessage msg) {
        switch (msg.getMsgType()) {
            // Starts a refresh of the cached current user, then posts TemporaryBanMessageEvent
            // carrying the raw message; nothing here waits for the refresh to finish.
            case 10:
                CurrentUserHelper.getInstance().refresh();
                EventBus.getDefault().post(new TemporaryBanMessageEvent(msg));
                break;

            case 11: {
                // The parameter is parsed without an emptiness check; a null result, a missing
                // current activity or a ban that is not an age ban each send control to the else
                // branch.
                PermanentBanMessageParameter parameter = GsonConverter.fromJson(msg.getParameter(),
                        PermanentBanMessageParameter.class);
                if (parameter != null && CCApplication.getInstance().getCurrentActivity() != null
                        && parameter.isAgeBan()) {
                    // On the age-ban path the auth code is stored before the notice opens, and the
                    // user refresh and PermanentBanMessageEvent of the else branch are skipped.
                    BanAuthHelper.getInstance().setAuthCode(parameter.getAuth());
                    ActivityUtil.startAgeBanNotice(CCApplication.getInstance().getCurrentActivity(),
                            CurrentUserHelper.getInstance().getCurrentUid());
                } else {
                    CurrentUserHelper.getInstance().refresh();
                    EventBus.getDefault().post(new PermanentBanMessageEvent(msg));
                }
                break;
            }

            // The match-ban state is refreshed only after UnbanMessageEvent has been posted, so
            // subscribers that run during the post come before that refresh call.
            case 12:
                CurrentUserHelper.getInstance().refresh();
                EventBus.getDefault().post(new UnbanMessageEvent(msg));

                MatchBanHelper.INSTANCE.refresh();
                break;

            // Posted as is, with no helper refresh.
            case 14:
                EventBus.getDefault().post(new ReportScreenshotMessageEvent(msg));
                break;

            case 17:
                CurrentUserHelper.getInstance().refresh();
                EventBus.getDefault().post(new PictureDeleteMessageEvent(msg));
                break;

            case 18:
                // Starts a refresh and then requests the current user with a callback that ignores
                // the result; no event is posted for this type.
                CurrentUserHelper.getInstance().refresh();
                CurrentUserHelper.getInstance().get(new GetCurrentUser.SimpleCallback() {
                    @Override
                    public void onFetched(OldUser user) {

                    }
                });
                break;

            case 27:
                CurrentUserHelper.getInstance().refresh();
                // UserInfoChangedMessageEvent is built without the message, so none of its
                // parameter is passed on.
                EventBus.getDefault().post(new UserInfoChangedMessageEvent());
                break;

            // Case 22 follows 27 in the source; case order has no effect on which branch runs.
            case 22:
                EventBus.getDefault().post(new ReceiveLeaveRoomMessageEvent(msg));
                break;

            case 32: {
                HasFaceAvatarMessageEvent hasFaceAvatarMessageEvent = new HasFaceAvatarMessageEvent(msg);
                EventBus.getDefault().post(hasFaceAvatarMessageEvent);
                break;
            }

            case 35:
                EventBus.getDefault().post(new PictureRemovedMessageEvent(msg));
                break;

            // Unmatch: removes the conversation named by getRemoveConvId(), then its messages,
            // then the new-friend entry for getUnmatchedUserId(), and posts UnmatchMessageEvent
            // exactly once at the end of whichever path runs. A failure at any step jumps straight
            // to posting, so a failed conversation removal skips the message and friend cleanup
            // but subscribers still hear of the unmatch.
            case 36:
                UnmatchMessageEvent event = new UnmatchMessageEvent(msg);
                // The false flag is passed through to getConversation; the new-match branch passes
                // true instead.
                ConversationHelper.getInstance().getConversation(
                        event.getParameter().getRemoveConvId(), false, new BaseGetObjectCallback<CombinedConversationWrapper>() {
                            @Override
                            public void onFetched(CombinedConversationWrapper conversationWrapper) {
                                ConversationHelper.getInstance().removeConversation(conversationWrapper.getConversation(), new BaseSetObjectCallback<Boolean>() {
                                    @Override
                                    public void onFinished(Boolean aBoolean) {
                                        ConversationMessageHelper.getInstance().removeConversationMessages(conversationWrapper, new BaseSetObjectCallback<Boolean>() {
                                            @Override
                                            public void onFinished(Boolean aBoolean) {
                                                FriendUserHelper.getInstance().deleteNewFriendUser(event.getParameter().getUnmatchedUserId(), new BaseSetObjectCallback<Boolean>() {
                                                    @Override
                                                    public void onFinished(Boolean aBoolean) {
                                                        EventBus.getDefault().post(event);
                                                    }

                                                    @Override
                                                    public void onError(String errorMessage) {
                                                        EventBus.getDefault().post(event);
                                                    }
                                                });
                                            }

                                            @Override
                                            public void onError(String errorMessage) {
                                                EventBus.getDefault().post(event);
                                            }
                                        });
                                    }

                                    @Override
                                    public void onError(String errorMessage) {
                                        EventBus.getDefault().post(event);
                                    }
                                });
                            }

                            // If the conversation cannot be loaded, conversation and message
                            // removal are skipped, but the new-friend entry is still deleted
                            // before the event is posted.
                            @Override
                            public void onError(String errorMessage) {
                                FriendUserHelper.getInstance().deleteNewFriendUser(event.getParameter().getUnmatchedUserId(), new BaseSetObjectCallback<Boolean>() {
                                    @Override
                                    public void onFinished(Boolean aBoolean) {
                                        EventBus.getDefault().post(event);
                                    }

                                    @Override
                                    public void onError(String errorMessage) {
                                        EventBus.getDefault().post(event);
                                    }
                                });
                            }
                        });
                // Posted as soon as the chain has been started rather than from its callbacks, so
                // it can reach subscribers before UnmatchMessageEvent.
                EventBus.getDefault().post(new DeleteRecentEvent((int) event.getParameter().getUnmatchedUserId()));
                break;

            case 37:
                // Posted here with no helper work; handleMsgType37 separately returns true without
                // posting anything.
                WelcomeMessageEvent newUserWelcomeEvent = new WelcomeMessageEvent(msg);
                EventBus.getDefault().post(newUserWelcomeEvent);
                break;

            case 38:
                // New match: waits for the current user, loads the conversation with the true
                // flag, tags it NORMAL when the parameter type is 1 and GREETING for any other
                // value (type 2 gives GREETING), saves it, clears the peer's new-friend entry and
                // posts the event with the wrapper attached.
                NewMatchConversationMessageEvent newMatchConversationMessageEvent = new NewMatchConversationMessageEvent(msg);
                // The fetched user is not read; the callback only delays the rest of the chain
                // until the current user has been returned.
                CurrentUserHelper.getInstance().get(new GetCurrentUser.SimpleCallback() {
                    @Override
                    public void onFetched(OldUser user) {
                        ConversationHelper.getInstance().getConversation(
                                newMatchConversationMessageEvent.getParameter().getConvId(), true, new BaseGetObjectCallback<CombinedConversationWrapper>() {
                                    @Override
                                    public void onFetched(CombinedConversationWrapper conversationWrapper) {
                                        Conversation conversation = conversationWrapper.getConversation();
                                        conversation.setConversationType(newMatchConversationMessageEvent.getParameter().getType() == 1 ? "NORMAL" : "GREETING");
                                        ConversationHelper.getInstance().setConversation(conversation, new BaseSetObjectCallback<Conversation>() {
                                            @Override
                                            public void onFinished(Conversation conversation) {
                                                // The uid comes from the conversation handed back by
                                                // setConversation, not from the message parameter.
                                                FriendUserHelper.getInstance().deleteNewFriendUser(conversation.getUser().getUid(), new BaseSetObjectCallback<Boolean>() {
                                                    @Override
                                                    public void onFinished(Boolean aBoolean) {
                                                        newMatchConversationMessageEvent.setConversationWrapper(conversationWrapper);
                                                        EventBus.getDefault().post(newMatchConversationMessageEvent);
                                                    }

                                                    @Override
                                                    public void onError(String errorMessage) {
                                                        newMatchConversationMessageEvent.setConversationWrapper(conversationWrapper);
                                                        EventBus.getDefault().post(newMatchConversationMessageEvent);
                                                    }
                                                });
                                            }

                                            @Override
                                            public void onError(String errorMessage) {
                                                // A save failure still attaches the wrapper and
                                                // posts, but skips the new-friend deletion.
                                                newMatchConversationMessageEvent.setConversationWrapper(conversationWrapper);
                                                EventBus.getDefault().post(newMatchConversationMessageEvent);
                                            }
                                        });
                                    }

                                    @Override
                                    public void onError(String errorMessage) {
                                        // If loading fails, the event is posted with its wrapper
                                        // never set.
                                        EventBus.getDefault().post(newMatchConversationMessageEvent);
                                    }
                                });
                    }
                });
                break;

            case 43:
                // Subscription change: refreshes the user, VIP, VCP (with false) and match-option
                // state, force-reloads the ad config and posts two events.
                // SubscriptionChangedMessageEvent waits for the match-region fetch and is posted
                // on success or failure; SubscriptionChangeStickyEvent waits for the current user.
                CurrentUserHelper.getInstance().refresh();
                VIPHelper.getInstance().refresh();
                VCPHelper.getInstance().refresh(false);
                NewMatchOptionHelper.getInstance().refresh();
                logger.debug("receive SubscriptionChangedMessageEvent");
                // The fetched regions are not read here; the fetch only decides when the event
                // goes out.
                AccountInfoHelper.getInstance().fetchMatchOptionalRegions(new BaseGetObjectCallback<List<MatchOptionalRegion>>() {
                    @Override
                    public void onFetched(List<MatchOptionalRegion> matchOptionalRegions) {
                        EventBus.getDefault().post(new SubscriptionChangedMessageEvent());
                    }

                    @Override
                    public void onError(String errorMessage) {
                        EventBus.getDefault().post(new SubscriptionChangedMessageEvent());
                    }
                });
                // The forced reload is started without waiting for the region fetch, and its
                // result is discarded.
                AdMaxConfigHelper.getInstance().loadConfig(true, new BaseGetObjectCallback.SimpleCallback<>());
                CurrentUserHelper.getInstance().get(new GetCurrentUser.SimpleCallback() {
                    @Override
                    public void onFetched(OldUser user) {
                        // postSticky keeps the last event of this type in EventBus, so subscribers
                        // that register later still receive it.
                        EventBus.getDefault().postSticky(new SubscriptionChangeStickyEvent());
                    }
                });
                break;

            case 49:
                // Delete match: the new-friend entry for the parameter uid is removed first; only
                // on success are DeleteMatchMessageEvent and a DeleteRecentEvent for the same uid
                // posted, and on failure neither is.
                DeleteMatchMessageEvent deleteMatchMessageEvent = new DeleteMatchMessageEvent(msg);
                final long uid = deleteMatchMessageEvent.getParameter().getUid();
                FriendUserHelper.getInstance().deleteNewFriendUser(uid, new BaseSetObjectCallback<Boolean>() {
                    @Override
                    public void onFinished(Boolean aBoolean) {
                        EventBus.getDefault().post(deleteMatchMessageEvent);
                        EventBus.getDefault().post(new DeleteRecentEvent((int) uid));
                    }

                    @Override
                    public void onError(String errorMessage) {
                    }
                });
                break;

            case 50:
                // only seed the counter when it has not been set yet
                if (SharedPrefUtils.getInstance().getInt("NEED_SCREENSHOT_SEXY_COUNT") == 0) {
                    // Example: a stored 0 becomes 3, while a stored 2 is left as is, so repeat
                    // messages never reset a count already in use.
                    SharedPrefUtils.getInstance().putInt("NEED_SCREENSHOT_SEXY_COUNT", 3);
                }
                break;

            case 63:
                // The event is built before the gender-verify refresh starts and posted right
                // after it has been started.
                GenderVerifyChangeMessageEvent genderVerifyChangeMessageEvent = new GenderVerifyChangeMessageEvent(msg);
                GenderVerifyHelper.getInstance().refresh();
                EventBus.getDefault().post(genderVerifyChangeMessageEvent);
                break;

            case 90:
                // Needs a current activity to launch from; with none the message is dropped. The
                // second argument is passed as an empty string.
                if (CCApplication.getInstance().getCurrentActivity() != null) {
                    ActivityUtil.startDeviceBanNotice(CCApplication.getInstance().getCurrentActivity(), "",
                            CurrentUserHelper.getInstance().getCurrentUid());
                }
                break;

            case 145:
                // Refresh first, then post; the posted event carries no data.
                DailyCoinsHelper.getInstance().refresh();
                EventBus.getDefault().post(new DailyCoinsStatusChangedEvent());
                break;

            case 147:
                // Only reloads the sticker data; no event is posted.
                EmojiStickerHelper.getInstance().reload();
                break;

            case 150: {
                // Refreshes backpack data for the ticket type named in the parameter; an empty
                // parameter or a failed parse leaves the backpack untouched.
                String parameter = msg.getParameter();
                if (!TextUtils.isEmpty(parameter)) {
                    BackpackRefreshParameter backpackParam = GsonConverter.fromJson(parameter, BackpackRefreshParameter.class);
                    if (backpackParam != null) {
                        TicketType ticketType = backpackParam.getType();
                        // Remote_All is passed on as null
                        if (ticketType == TicketType.Remote_All) {
                            ticketType = null;
                        }
                        // Example: a parameter whose type parses to Remote_All reaches refresh as
                        // null, while any other type is passed on unchanged.
                        BackpackDataHelper.INSTANCE.refresh(ticketType);
                    }
                }
                break;
            }

            case 151: {
                // Ban status change: the new status is written onto the fetched current-user
                // object and a BanStatusChangeEvent with the status and ban type is posted;
                // CurrentUserHelper.set is not called in this branch, unlike 155 and 156.
                String parameter = msg.getParameter();
                if (!TextUtils.isEmpty(parameter)) {
                    BanStatusChangeParameter banParameter = GsonConverter.fromJson(parameter, BanStatusChangeParameter.class);
                    if (banParameter != null) {
                        CurrentUserHelper.getInstance().get(new GetCurrentUser.SimpleCallback() {
                            @Override
                            public void onFetched(OldUser user) {
                                int banStatus = banParameter.getBanStatus();
                                user.setBanStatus(banStatus);
                                BanStatusChangeEvent banStatusChangeEvent = new BanStatusChangeEvent(banStatus, banParameter.getBanType());
                                EventBus.getDefault().post(banStatusChangeEvent);
                            }
                        });
                    }
                }
                break;
            }

            case 155:
                // Refreshes the user and match options, then reads the current user; when
                // isTextMatchBan() is true it posts TextMatchBanStatusChangeEvent with 1,
                // otherwise it posts nothing.
                CurrentUserHelper.getInstance().refresh();
                NewMatchOptionHelper.getInstance().refresh();
                CurrentUserHelper.getInstance().get(new GetCurrentUser.SimpleCallback() {
                    @Override
                    public void onFetched(OldUser user) {
                        if (user != null) {
                            // Writes the fetched user back through set before checking the flag; a
                            // null user skips both.
                            CurrentUserHelper.getInstance().set(user, new BaseSetObjectCallback.SimpleCallback());
                            if (user.isTextMatchBan()) {
                                TextMatchBanStatusChangeEvent event = new TextMatchBanStatusChangeEvent(1);
                                EventBus.getDefault().post(event);
                            }
                        }
                    }
                });
                break;
            case 156:
                // Clears the text-match ban locally: the status is set to 0, the user saved and
                // the event posted with 0. Unlike 155 there is no refresh, so the change is made
                // on whatever user get returns.
                CurrentUserHelper.getInstance().get(new GetCurrentUser.SimpleCallback() {
                    @Override
                    public void onFetched(OldUser user) {
                        if (user != null) {
                            user.setTextMatchBanStatus(0);
                            CurrentUserHelper.getInstance().set(user, new BaseSetObjectCallback.SimpleCallback());
                            TextMatchBanStatusChangeEvent event = new TextMatchBanStatusChangeEvent(0);
                            EventBus.getDefault().post(event);
                        }
                    }
                });
                break;
            case 157:
                FriendUserHelper.getInstance().refresh();
                // The friend count is fetched only to order the event after the refresh call; the
                // count itself is ignored and a fetch error posts nothing.
                FriendUserHelper.getInstance().getFriendCount(new BaseGetObjectCallback<Integer>() {
                    @Override
                    public void onFetched(Integer integer) {
                        EventBus.getDefault().post(new FriendListStatusChangeEvent());
                    }

                    @Override
                    public void onError(String errorMessage) {
                    }
                });
                break;
            case 160:
                // App config change: if the stored charge-coins multiplier is non-zero, the
                // product cache is invalidated and the multiplier reset to 0.0 and saved, so the
                // same config does not cause a second invalidation. Example: 1.5 leads to
                // invalidate() and a stored 0.0, while 0.0 does nothing.
                AppInformationHelper.getInstance().getAppConfigInformation(new BaseGetObjectCallback<AppConfigInformation>() {
                    @Override
                    public void onFetched(AppConfigInformation info) {
                        if (info == null) {
                            return;
                        }
                        if (info.getChargeCoinsMulti() != 0.0f) {
                            AllProductsHelper.getInstance().invalidate();
                            info.setChargeCoinsMulti(0.0f);
                            AppInformationHelper.getInstance().setAppConfigInformation(info, new BaseSetObjectCallback.SimpleCallback<>());
                        }
                    }

                    @Override
                    public void onError(String errorMessage) {
                    }
                });
                // Started right after the config request, without waiting for its callback, and
                // runs whether or not that fetch succeeds.
                AdMaxConfigHelper.getInstance().loadConfig(true, new BaseGetObjectCallback.SimpleCallback<>());
                break;
            case 165: {
                // Top bar command: the parsed parameter is wrapped and posted; empty or unparsable
                // input does nothing.
                String parameter = msg.getParameter();
                if (!TextUtils.isEmpty(parameter)) {
                    TopBarCommandParameter topBarCommandParameter = GsonConverter.fromJson(parameter, TopBarCommandParameter.class);
                    if (topBarCommandParameter != null) {
                        EventBus.getDefault().post(new TopBarCommandEvent(topBarCommandParameter));
                    }
                }
                break;
            }
            case 167:
                // The result is discarded through SimpleCallback; the fetch is run only for its
                // effect inside UnlimitedMatchHelper.
                UnlimitedMatchHelper.getInstance().fetchMatchInfo(new BaseGetObjectCallback.SimpleCallback<>());
                break;
            case 168: {
                // Stores the identify status from the parameter; only when it equals 3 is the ad
                // config also force-reloaded, so for example 2 just stores the value.
                String parameter = msg.getParameter();
                if (!TextUtils.isEmpty(parameter)) {
                    InformationIdentifyStatusParameter identifyStatusParameter =
                            GsonConverter.fromJson(parameter, InformationIdentifyStatusParameter.class);
                    if (identifyStatusParameter != null) {
                        int identifyStatus = identifyStatusParameter.getIdentifyStatus();
                        InformationIdentifyHelper.getInstance().setIdentifyStatus(identifyStatus);
                        if (identifyStatus == 3) {
                            AdMaxConfigHelper.getInstance().loadConfig(true, new BaseGetObjectCallback.SimpleCallback<>());
                        }
                    }
                }
                break;
            }
            case 169:
                // A narrower form of 43: only the user and match options are refreshed and
                // SubscriptionChangedMessageEvent is posted at once, with no region fetch, ad
                // reload or sticky event.
                CurrentUserHelper.getInstance().refresh();
                NewMatchOptionHelper.getInstance().refresh();
                EventBus.getDefault().post(new SubscriptionChangedMessageEvent());
                break;
            case 173: {
                // Mission status: with a non-empty parameter, mission details are refreshed with
                // false, fetched, and then the current user is read before MissionCompleteEvent is
                // posted. A null parse still refreshes and posts and only skips the per-user flag;
                // if the details fetch fails nothing is posted.
                String parameter = msg.getParameter();
                if (!TextUtils.isEmpty(parameter)) {
                    MissionStatusChangeParameter statusParam = GsonConverter.fromJson(parameter, MissionStatusChangeParameter.class);
                    MissionDetailsHelper.getInstance().refresh(false);
                    MissionDetailsHelper.getInstance().getMissionDetails(new BaseGetObjectCallback<MissionDetailsResponse>() {
                        @Override
                        public void onFetched(MissionDetailsResponse missionDetail) {
                            CurrentUserHelper.getInstance().get(new GetCurrentUser.SimpleCallback() {
                                @Override
                                public void onFetched(OldUser user) {
                                    if (statusParam != null && statusParam.needShowMissionDetail()) {
                                        // The key ends with the uid, e.g. uid 42 sets
                                        // NEED_SHOW_MISSION_DETAILS_42, so each account keeps its
                                        // own flag.
                                        SharedPrefUtils.getInstance().putBoolean("NEED_SHOW_MISSION_DETAILS_" + user.getUid(), true);
                                    }
                                    EventBus.getDefault().post(new MissionCompleteEvent());
                                }
                            });
                        }

                        @Override
                        public void onError(String errorMessage) {
                        }
                    });
                }
                break;
            }
            case 172: {
                // Like-status change: the stored conversation is updated for the target uid before
                // FriendStatusChangeEvent with the same uid and status is posted.
                String parameter = msg.getParameter();
                if (!TextUtils.isEmpty(parameter)) {
                    FriendStatusChangeParameter statusParam = GsonConverter.fromJson(parameter, FriendStatusChangeParameter.class);
                    if (statusParam != null) {
                        long userId = statusParam.getTargetUid();
                        LikeStatus status = statusParam.getLikeStatus();
                        ConversationHelper.getInstance().updateLikeStatus(userId, status);
                        EventBus.getDefault().post(new FriendStatusChangeEvent(userId, status));
                    }
                }
                break;
            }
            case 177: {
                // Everything here waits for the forced ad config reload; on error nothing is
                // posted and no message is stored. On success the raw parameter goes out in a
                // sticky MatchLimitAdRewardEvent, a plain common event follows and the whole
                // message is stored on RewardedAdsActivity.
                AdMaxConfigHelper.getInstance().loadConfig(true, new BaseGetObjectCallback<AdMaxConfig>() {
                    @Override
                    public void onFetched(AdMaxConfig adMaxConfig) {
                        // The parameter is read inside the callback and passed on unparsed.
                        String parameter = msg.getParameter();
                        EventBus.getDefault().postSticky(new MatchLimitAdRewardEvent(parameter));
                        EventBus.getDefault().post(new MatchLimitAdRewardCommonEvent());
                        RewardedAdsActivity.setPendingMessage(msg);
                    }

                    @Override
                    public void onError(String errorMessage) {
                    }
                });
                break;
            }
            case 187: {
                // User mode change: the mode from the parameter is written into the cached app
                // config, saved, broadcast through UserModeChangeParameter.post and set as the
                // model_type log header. Nothing changes if the config comes back null or cannot
                // be fetched.
                String parameter = msg.getParameter();
                if (parameter == null || TextUtils.isEmpty(parameter)) {
                    break;
                }
                final UserModeChangeParameter modeParam = GsonConverter.fromJson(parameter, UserModeChangeParameter.class);
                if (modeParam == null) {
                    break;
                }
                AppInformationHelper.getInstance().getAppConfigInformation(new BaseGetObjectCallback<AppConfigInformation>() {
                    @Override
                    public void onFetched(AppConfigInformation info) {
                        if (info == null) {
                            return;
                        }
                        int userMode = modeParam.getUserMode();
                        info.setUserMode(userMode);
                        AppInformationHelper.getInstance().setAppConfigInformation(info,
                                new BaseSetObjectCallback.SimpleCallback<>());
                        UserModeChangeParameter.post(userMode);
                        RangersAppLogUtil.getInstance().setHeader("model_type", String.valueOf(userMode));
                    }

                    @Override
                    public void onError(String errorMessage) {
                    }
                });
                break;
            }
            case 193: {
                // Reward completion: the kinds are checked in the order free coins, unlimited,
                // notice, and at most one branch runs; a parameter matching none is ignored. Each
                // branch force-reloads the ad config and stores the message on RewardedAdsActivity
                // only after that reload succeeds.
                String parameter = msg.getParameter();
                if (TextUtils.isEmpty(parameter)) {
                    break;
                }
                final RewardAdCompleteParameter rewardParam = GsonConverter.fromJson(parameter, RewardAdCompleteParameter.class);
                if (rewardParam == null) {
                    break;
                }
                if (rewardParam.isFreeCoinsReward()) {
                    // Posted before the reload starts, so it goes out even if the reload then
                    // fails.
                    EventBus.getDefault().post(new RewardAdCompleteEvent());
                    AdMaxConfigHelper.getInstance().loadConfig(true, new BaseGetObjectCallback<AdMaxConfig>() {
                        @Override
                        public void onFetched(AdMaxConfig adMaxConfig) {
                            // The user is refreshed only for a complete reward; handleRewardResult
                            // runs in both cases with the parsed completion flag and score.
                            if (rewardParam.isComplete()) {
                                CurrentUserHelper.getInstance().refresh();
                                CurrentUserHelper.getInstance().get(new GetCurrentUser.SimpleCallback() {
                                    @Override
                                    public void onFetched(OldUser user) {
                                    }
                                });
                            }

                            RewardAdHelper.getInstance().handleRewardResult(true,
                                    rewardParam.isComplete(), rewardParam.getRewardScore());
                            RewardedAdsActivity.setPendingMessage(msg);
                        }

                        @Override
                        public void onError(String errorMessage) {
                        }
                    });
                } else if (rewardParam.isUnlimitedRvcReward()) {
                    // The per-user flag is set before the reload, so it stays set even when the
                    // reload fails and the remaining steps are skipped.
                    SharedPrefUtils.getInstance().putBooleanForUser("NEED_SHOW_UNLIMITED_AD_REWARD_FINISH", true);
                    AdMaxConfigHelper.getInstance().loadConfig(true, new BaseGetObjectCallback<AdMaxConfig>() {
                        @Override
                        public void onFetched(AdMaxConfig adMaxConfig) {
                            // A new FreeUnlimitedMatch carries only the end time from the
                            // parameter and is handed over with null as the second argument.
                            FreeUnlimitedMatch freeUnlimitedMatch = new FreeUnlimitedMatch();
                            freeUnlimitedMatch.setFreeUnlimitedMatchEndAt(rewardParam.getFreeUnlimitedMatchEndAt());
                            RewardAdHelper.getInstance().onFreeUnlimitedMatchFetched(freeUnlimitedMatch, null);
                            RewardAdHelper.getInstance().postUnlimitedRvcComplete(rewardParam.getRewardDuration(),
                                    rewardParam.getFreeUnlimitedMatchEndAt());
                            RewardedAdsActivity.setPendingMessage(msg);
                        }

                        @Override
                        public void onError(String errorMessage) {
                        }
                    });
                } else if (rewardParam.isNoticeReward()) {
                    SharedPrefUtils.getInstance().putBooleanForUser("NEED_SHOW_UNLIMITED_AD_REWARD_FINISH", true);
                    AdMaxConfigHelper.getInstance().loadConfig(true, new BaseGetObjectCallback<AdMaxConfig>() {
                        @Override
                        public void onFetched(AdMaxConfig adMaxConfig) {
                            // Points are refreshed by re-reading the user and posting it in
                            // RefreshPointsEvent; handleNoticeAdComplete is called without waiting
                            // for that read.
                            CurrentUserHelper.getInstance().refresh();
                            CurrentUserHelper.getInstance().get(new GetCurrentUser.SimpleCallback() {
                                @Override
                                public void onFetched(OldUser user) {
                                    EventBus.getDefault().post(new RefreshPointsEvent(user));
                                }
                            });

                            RewardAdHelper.getInstance().handleNoticeAdComplete();
                            RewardedAdsActivity.setPendingMessage(msg);
                        }

                        @Override
                        public void onError(String errorMessage) {
                        }
                    });
                }
                break;
            }
            case 199: {
                // Input voice status: a parsed parameter goes straight to VideoInputVoiceHelper;
                // empty or unparsable input is dropped.
                String parameter = msg.getParameter();
                if (TextUtils.isEmpty(parameter)) {
                    break;
                }
                InputVoiceStatusChangeMessageParameter param = GsonConverter.fromJson(parameter,
                        InputVoiceStatusChangeMessageParameter.class);
                if (param == null) {
                    break;
                }
                VideoInputVoiceHelper.INSTANCE.onStatusChangeMessage(param);
                break;
            }
            case 210:
                // Reruns TDRiskHelper's app-level initialisation; the message content is not read.
                TDRiskHelper.INSTANCE.initFromApp();
                break;
            // Types with no case land here and are ignored, and the method still returns true for
            // them.
            default:
                break;
        }
        return true;
    }

    /**
     * Single conversation change: loads the conversation with the true flag, saves it unchanged,
     * clears the peer's new-friend entry and posts SingleConvChangeMessageEvent with the wrapper.
     * It follows the type 38 chain minus the current-user wait and the type tagging: a load
     * failure posts the event without a wrapper, and a save failure posts it with the wrapper but
     * skips the new-friend deletion.
     */
    @Override
    public boolean handleMsgType216(OldConversationMessage msg) {
        SingleConvChangeMessageEvent event = new SingleConvChangeMessageEvent(msg);
        ConversationHelper.getInstance().getConversation(
                event.getParameter().getConvId(), true, new BaseGetObjectCallback<CombinedConversationWrapper>() {
                    @Override
                    public void onFetched(CombinedConversationWrapper conversationWrapper) {
                        Conversation conversation = conversationWrapper.getConversation();
                        ConversationHelper.getInstance().setConversation(conversation, new BaseSetObjectCallback<Conversation>() {
                            @Override
                            public void onFinished(Conversation conversation) {
                                FriendUserHelper.getInstance().deleteNewFriendUser(conversation.getUser().getUid(), new BaseSetObjectCallback<Boolean>() {
                                    @Override
                                    public void onFinished(Boolean aBoolean) {
                                        event.setConversationWrapper(conversationWrapper);
                                        EventBus.getDefault().post(event);
                                    }

                                    @Override
                                    public void onError(String errorMessage) {
                                        event.setConversationWrapper(conversationWrapper);
                                        EventBus.getDefault().post(event);
                                    }
                                });
                            }

                            @Override
                            public void onError(String errorMessage) {
                                event.setConversationWrapper(conversationWrapper);
                                EventBus.getDefault().post(event);
                            }
                        });
                    }

                    @Override
                    public void onError(String errorMessage) {
                        EventBus.getDefault().post(event);
                    }
                });
        return true;
    }

    @Override
    public boolean handleMsgType55(OldConversationMessage msg) {
        return true;
    }

    /**
     * Returns false without acting; the handlers for 8, 6, 0 and 9 do the same, and type 1 also
     * returns false after posting its event.
     */
    @Override
    public boolean handleMsgType4(OldConversationMessage msg) {
        return false;
    }

    @Override
    public boolean handleMsgType69(OldConversationMessage msg) {
        return true;
    }

    @Override
    public boolean handleMsgType37(OldConversationMessage msg) {
        return true;
    }

    @Override
    public boolean handleMsgType74(OldConversationMessage msg) {
        return true;
    }

    @Override
    public boolean handleMsgType8(OldConversationMessage msg) {
        return false;
    }

    @Override
    public boolean handleMsgType54(OldConversationMessage msg) {
        return true;
    }

    @Override
    public boolean handleMsgType52(OldConversationMessage msg) {
        return true;
    }

    @Override
    public boolean handleMsgType56(OldConversationMessage msg) {
        return true;
    }

    @Override
    public boolean handleMsgType6(OldConversationMessage msg) {
        return false;
    }

    @Override
    public boolean handleMsgType0(OldConversationMessage msg) {
        return false;
    }

    @Override
    public boolean handleMsgType68(OldConversationMessage msg) {
        return true;
    }

    /**
     * Match-plus completion: loads the conversation with the false flag, records the sender in its
     * match request list, marks it match-plus and saves it. The event is posted with the wrapper
     * whether the save succeeds or fails, and without it if the load fails.
     */
    @Override
    public boolean handleMsgType40(OldConversationMessage msg) {
        MatchPlusCompleteMessageEvent event = new MatchPlusCompleteMessageEvent(msg);
        ConversationHelper.getInstance().getConversation(
                event.getParameter().getConvId(), false, new BaseGetObjectCallback<CombinedConversationWrapper>() {
                    @Override
                    public void onFetched(CombinedConversationWrapper conversationWrapper) {
                        Conversation conversation = conversationWrapper.getConversation();
                        conversation.updateMatchRequestList(event.getParameter().getSendUserId());
                        conversation.setMatchPlus(true);
                        ConversationHelper.getInstance().setConversation(conversation, new BaseSetObjectCallback<Conversation>() {
                            @Override
                            public void onFinished(Conversation conversation) {
                                event.setConversationWrapper(conversationWrapper);
                                EventBus.getDefault().post(event);
                            }

                            @Override
                            public void onError(String errorMessage) {
                                event.setConversationWrapper(conversationWrapper);
                                EventBus.getDefault().post(event);
                            }
                        });
                    }

                    @Override
                    public void onError(String errorMessage) {
                        EventBus.getDefault().post(event);
                    }
                });
        return true;
    }

    /**
     * Parses the parameter as a string map and starts recording with 2 and the room_id value, e.g.
     * {"room_id":"r1"} gives startRecorder(2, "r1"). A null map or an empty or missing room_id
     * returns true without recording.
     */
    @Override
    public boolean handleMsgType135(OldConversationMessage msg) {
        Map<String, String> map = GsonConverter.fromJsonWithType(msg.getParameter(), new TypeToken<Map<String, String>>() {
        });
        if (map == null || TextUtils.isEmpty(map.get("room_id"))) {
            return true;
        }

        AgoraEngineWorkerHelper.getInstance().startRecorder(2,
                map.get("room_id"));
        return true;
    }

    /**
     * The only handler here that both posts an event and returns false.
     */
    @Override
    public boolean handleMsgType1(OldConversationMessage msg) {
        ConversationMessageEvent event = new ConversationMessageEvent(msg);
        EventBus.getDefault().post(event);
        return false;
    }

    @Override
    public boolean handleMsgType57(OldConversationMessage msg) {
        return true;
    }

    @Override
    public boolean handleMsgType9(OldConversationMessage msg) {
        return false;
    }

    @Override
    public boolean handleMsgType73(OldConversationMessage msg) {
        return true;
    }

    /**
     * Match-plus request: the same chain as type 40, except that only the sender is added to the
     * match request list and the match-plus flag is left as loaded.
     */
    @Override
    public boolean handleMsgType39(OldConversationMessage msg) {
        MatchPlusRequestMessageEvent event = new MatchPlusRequestMessageEvent(msg);
        ConversationHelper.getInstance().getConversation(
                event.getParameter().getConvId(), false, new BaseGetObjectCallback<CombinedConversationWrapper>() {
                    @Override
                    public void onFetched(CombinedConversationWrapper conversationWrapper) {
                        Conversation conversation = conversationWrapper.getConversation();
                        conversation.updateMatchRequestList(event.getParameter().getSendUserId());
                        ConversationHelper.getInstance().setConversation(conversation, new BaseSetObjectCallback<Conversation>() {
                            @Override
                            public void onFinished(Conversation conversation) {
                                event.setConversationWrapper(conversationWrapper);
                                EventBus.getDefault().post(event);
                            }

                            @Override
                            public void onError(String errorMessage) {
                                event.setConversationWrapper(conversationWrapper);
                                EventBus.getDefault().post(event);
                            }
                        });
                    }

                    @Override
                    public void onError(String errorMessage) {
                        EventBus.getDefault().post(event);
                    }
                });
        return true;
    }

    @Override
    public boolean handleMsgType41(OldConversationMessage msg) {
        return true;
    }

    @Override
    public boolean handleMsgType53(OldConversationMessage msg) {
        return true;
    }

    @Override
    public boolean handleMsgType7(OldConversationMessage msg) {
        return true;
    }

    @Override
    public boolean handleMsgType72(OldConversationMessage msg) {
        return true;
    }
}
