/*
 * Decides what the spotlight detail page's message button does and keeps the view's button and
 * coin count up to date. The constructor and refreshCoinCount load the current user.
 * checkMatchStatus works out whether a match is live through a chain of callbacks: an existing
 * conversation, then the match record, then the app config. onMsgClicked uses that state to open a
 * chat, start a super message or send the user to the store. Every callback checks whether the
 * view is detached, because onDestroy can null the view while a request is still pending.
 */
package com.quasaza.chacha.app.mvp.spotlight.gallery.item;

import com.quasaza.chacha.app.CCApplication;
import com.quasaza.chacha.app.callback.BaseGetObjectCallback;
import com.quasaza.chacha.app.callback.GetCurrentUser;
import com.quasaza.chacha.app.data.AppConfigInformation;
import com.quasaza.chacha.app.data.CombinedConversationWrapper;
import com.quasaza.chacha.app.data.OldMatchUser;
import com.quasaza.chacha.app.data.OldUser;
import com.quasaza.chacha.app.data.SpotlightUser;
import com.quasaza.chacha.app.helper.AppInformationHelper;
import com.quasaza.chacha.app.helper.ConversationHelper;
import com.quasaza.chacha.app.helper.CurrentUserHelper;
import com.quasaza.chacha.app.helper.MatchUserHelper;
import com.quasaza.chacha.app.mvp.spotlight.SpotLightHelper;
import com.quasaza.chacha.app.util.ActivityUtil;
import com.quasaza.chacha.app.util.statistics.AnalyticsUtil;
import com.quasaza.chacha.app.util.statistics.DwhAnalyticUtil;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ItemPresenter implements Contract.presenter {

    private static final Logger logger = LoggerFactory.getLogger("ItemPresenter");

    private Contract.View view;

    private CombinedConversationWrapper conversation;

    /**
     * Null until checkMatchStatus finishes; onMsgClicked treats null as "not known yet" and
     * ignores the tap.
     */
    private Boolean matched;

    private SpotlightUser user;

    /**
     * Filled asynchronously; onMsgClicked needs it for the super-message balance and ignores taps
     * until it arrives.
     */
    private OldUser currentUser;

    ItemPresenter(Contract.View view, SpotlightUser user) {
        this.view = view;
        this.user = user;

        CurrentUserHelper.getInstance().getCurrentUser(new GetCurrentUser.SimpleCallback() {
            @Override
            public void onFetched(OldUser user) {
                currentUser = user;
            }
        });
    }

    private void refreshCoinCount() {
        logger.debug("refreshCoinCount()");
        CurrentUserHelper.getInstance().getCurrentUser(new GetCurrentUser.SimpleCallback() {
            @Override
            public void onFetched(OldUser user) {
                currentUser = user;
                // The current user is stored even after detachment; only the view update is
                // skipped.
                if (isViewDetached()) return;
                view.updateCoinCount(user.getSuperMessage());
            }
        });
    }

    private boolean isViewDetached() {
        return view == null;
    }

    /**
     * 发送普通消息。
     */
    private void sendCommonMessage() {
        logger.debug("implSendCommonMessage()");
        if (isViewDetached() || user == null) return;

        // 检查是否有会话，有会话则直接打开。
        ConversationHelper.getInstance().getConversation(user.getUid(), new BaseGetObjectCallback.SimpleCallback<CombinedConversationWrapper>() {
            @Override
            public void onFetched(final CombinedConversationWrapper conversation) {
                if (isViewDetached()) return;
                ActivityUtil.openConversation(CCApplication.getInstance().getCurrentActivity(), conversation, false);
            }

            @Override
            public void onError(String msg) {
                if (isViewDetached()) return;

                // This is a match record built from the spotlight user, marked as a super message,
                // permanent and from spotlight. For example, createAt 1700000000000 ms becomes a
                // match time of 1700000000 s.
                OldMatchUser match = user.getOldMatchUser();
                match.setSupMsg(true);
                match.setForever(true);
                match.setOrigin("spotlight");
                match.setMatchTime(user.getCreateAt() / 1000L);
                ActivityUtil.openMatchChat(CCApplication.getInstance().getCurrentActivity(), match);
            }
        });
    }

    /**
     * 发送超级消息。
     */
    private void sendSuperMessage() {
        logger.debug("implSendSuperMessage()");
        if (isViewDetached() || user == null) return;

        // The record is set up as in sendCommonMessage but is not marked permanent, and this path
        // also logs an entry event.
        OldMatchUser match = user.getOldMatchUser();
        match.setSupMsg(true);
        match.setOrigin("spotlight");
        match.setMatchTime(user.getCreateAt() / 1000L);
        ActivityUtil.openMatchChat(CCApplication.getInstance().getCurrentActivity(), match);
        // The same event and parameter go to two analytics sinks.
        AnalyticsUtil.getInstance().logEventWithParam("SUPER_MSG_ENTER", "type", "spotlight");
        DwhAnalyticUtil.getInstance().logEventWithParam("SUPER_MSG_ENTER", "type", "spotlight");
    }

    private void checkMatchStatus() {
        if (user == null) return;

        final long uid = user.getUid();
        // Any existing conversation counts as matched, so the match record and its expiry are not
        // checked.
        ConversationHelper.getInstance().getConversation(uid, new BaseGetObjectCallback.SimpleCallback<CombinedConversationWrapper>() {
            @Override
            public void onFetched(final CombinedConversationWrapper conversation) {
                setMatched(true);
                ItemPresenter.this.conversation = conversation;
            }

            @Override
            public void onError(String msg) {
                if (isViewDetached()) return;
                // With no conversation, the match record decides. A missing record, or an error
                // from either lookup, counts as not matched.
                MatchUserHelper.getInstance().getMatchUser(uid, new BaseGetObjectCallback<OldMatchUser>() {
                    @Override
                    public void onFetched(final OldMatchUser oldMatchUser) {
                        if (isViewDetached()) return;
                        // 检查是否过期
                        AppInformationHelper.getInstance().getAppConfig(new BaseGetObjectCallback<AppConfigInformation>() {
                            @Override
                            public void onFetched(AppConfigInformation data) {
                                // The config's valid-seconds string is parsed as a long and passed
                                // to isMatchOutData; a true result means the match has expired and
                                // is shown as not matched.
                                if (oldMatchUser.isMatchOutData(Long.parseLong(data.getMatchValidSeconds()))) {
                                    setMatched(false);
                                } else {
                                    setMatched(true);
                                }
                            }

                            @Override
                            public void onError(String error) {
                                setMatched(false);
                            }
                        });
                    }


                    @Override
                    public void onError(String msg) {
                        setMatched(false);
                    }
                });
            }
        });
    }

    /**
     * The value is stored even when the view is detached, so onMsgClicked can still use it, but
     * only an attached view is updated.
     */
    private void setMatched(boolean matched) {
        this.matched = matched;
        if (isViewDetached()) return;
        view.updateMsgButton(this.matched);
    }

    @Override
    public void onMsgClicked() {
        // A tap before both async loads finish does nothing; the user must wait for the match
        // state and the current user.
        if (matched == null || currentUser == null || user == null) return;

        if (matched) {
            sendCommonMessage();
        } else {
            // A free super message or a positive balance lets the super message start; for
            // example, a balance of 0 with no free message goes to the store.
            if (SpotLightHelper.getInstance().hasFreeSuperMessage() || currentUser.getSuperMessage() > 0) {
                sendSuperMessage();
            } else {
                if (isViewDetached()) return;
                // Passing the user opens the store with the "insufficient_super_msg" source shown
                // in ItemFragment.
                view.goToSuperMsgStore(user);
            }
        }
    }

    public void onAttach() {

    }

    @Override
    public void onDestroy() {
        // Nulling the view makes isViewDetached true, which all later callbacks check before using
        // the view.
        view = null;
    }

    @Override
    public void onStop() {

    }

    @Override
    public void onStart() {
        // These two requests run independently, so the coin count and the button state can update
        // in either order.
        refreshCoinCount();

        checkMatchStatus();
    }
}
