/*
 * Loads the conversation list, keeps only the conversations eligible for greeting, sorts them and
 * pushes them to the view. onStart registers for bus events and fetches app config, and the
 * arrival of that config triggers the first load. Message and protect-tip events cause a reload,
 * and online-status events are forwarded to the view. Each async result checks isFinished first,
 * so nothing reaches a view that onDestroy has cleared.
 */
package com.quasaza.chacha.app.mvp.greeting;

import android.app.Activity;
import android.text.TextUtils;

import com.quasaza.chacha.app.callback.BaseGetObjectCallback;
import com.quasaza.chacha.app.data.AppConfigInformation;
import com.quasaza.chacha.app.data.CombinedConversationWrapper;
import com.quasaza.chacha.app.data.comparator.CombinedConversationWrapperComparator;
import com.quasaza.chacha.app.event.ConvShowProtectTipChangeEvent;
import com.quasaza.chacha.app.event.ConversationMessageEvent;
import com.quasaza.chacha.app.event.TxConversationOnlineEvent;
import com.quasaza.chacha.app.helper.AppInformationHelper;
import com.quasaza.chacha.app.helper.ConversationHelper;
import com.quasaza.chacha.app.util.ActivityUtil;
import com.quasaza.chacha.app.util.ListUtil;
import com.quasaza.chacha.app.util.TimeUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GreetingPresenter implements GreetingContract.Presenter {

    private Activity activity;
    private GreetingContract.View view;
    /**
     * Set by the config fetch in onStart. While it is null, loadConversations keeps no rows and
     * shows the empty state.
     */
    private AppConfigInformation appConfig;

    public GreetingPresenter(Activity activity, GreetingContract.View view) {
        this.activity = activity;
        this.view = view;
    }

    private void loadConversations() {
        ConversationHelper.getInstance().getNormalConversationList(false, new BaseGetObjectCallback<List<CombinedConversationWrapper>>() {
            @Override
            public void onFetched(List<CombinedConversationWrapper> wrappers) {
                if (isFinished()) {
                    return;
                }

                if (ListUtil.isEmpty(wrappers)) {
                    view.showEmptyState();
                    return;
                }

                List<CombinedConversationWrapper> allData = new ArrayList<>();
                for (CombinedConversationWrapper wrapper : wrappers) {
                    // Skips rows with no conversation, user, first name or latest message, as well
                    // as hidden, team-flagged and blocked conversations.
                    if (wrapper.getConversation() == null || wrapper.getConversation().getUser() == null
                            || TextUtils.isEmpty(wrapper.getRelationUser().getFirstName())
                            || wrapper.getLatestMessage() == null) {
                        continue;
                    }
                    if (wrapper.getConversation().isHideStatus()) {
                        continue;
                    }
                    if (wrapper.isHollaTeam() || wrapper.getRelationUser().isVcpOfficialTeam()) {
                        continue;
                    }
                    if (wrapper.getConversation().getIsBlock()) {
                        continue;
                    }

                    // Only conversations inactive for longer than the configured greeting time
                    if (appConfig != null && wrapper.getLastActiveAtTemp() + appConfig.getGreetingTime() < TimeUtil.getCurrentTime()) {
                        // For example, last active at 1000 with a greeting time of 500 gives 1500,
                        // so the row is kept once the current time passes 1500.
                        allData.add(wrapper);
                    }
                }

                // If every row was filtered out, the empty state is shown instead of an empty
                // list.
                if (allData.size() > 0) {
                    Collections.sort(allData, new CombinedConversationWrapperComparator());
                    view.showConversations(allData);
                } else {
                    view.showEmptyState();
                }
            }

            @Override
            public void onError(String msg) {
                if (isFinished()) {
                    return;
                }
                // A failed fetch leaves the screen on the empty state, even if rows were shown
                // before.
                view.showEmptyState();
            }
        });
    }

    /**
     * True once the activity is unavailable or onDestroy has cleared the view.
     */
    private boolean isFinished() {
        return ActivityUtil.isActivityUnavailable(activity) || view == null;
    }

    @Override
    public void toggleConversationMute(CombinedConversationWrapper wrapper) {
        ConversationHelper.getInstance().muteConversation(wrapper, new BaseGetObjectCallback<CombinedConversationWrapper>() {
            @Override
            public void onFetched(CombinedConversationWrapper conversationWrapper) {
                if (isFinished()) {
                    return;
                }
                // The returned wrapper carries the new mute state for the row.
                view.refreshConversation(conversationWrapper);
            }

            @Override
            public void onError(String msg) {
                if (isFinished()) {
                    return;
                }
                // On failure the row is redrawn from the wrapper that was passed in, so it shows
                // its state from before the toggle.
                view.refreshConversation(wrapper);
            }
        });
    }

    /**
     * Protect-tip and message events both trigger a full reload on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onConvShowProtectTipChangeEvent(ConvShowProtectTipChangeEvent event) {
        loadConversations();
    }

    @Override
    public void onCreate() {

    }

    @Override
    public void onDestroy() {
        activity = null;
        view = null;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ConversationMessageEvent event) {
        loadConversations();
    }

    @Override
    public void onStart() {
        // The check avoids registering twice, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // Config is fetched on every start, and loading waits for it because the greeting-time
        // filter needs it.
        AppInformationHelper.getInstance().getAppConfigInformation(new BaseGetObjectCallback<AppConfigInformation>() {
            @Override
            public void onFetched(AppConfigInformation appConfigInformation) {
                appConfig =  appConfigInformation;
                loadConversations();
            }

            @Override
            public void onError(String msg) {

            }
        });
    }

    @Override
    public void onStop() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTxConversationOnlineEvent(TxConversationOnlineEvent event) {
        // Statuses are forwarded only when the list is non-empty and the view is still live.
        if (event != null && !ListUtil.isEmpty(event.getConversations()) && !isFinished()) {
            view.refreshOnlineStatus(event.getConversations());
        }
    }
}
