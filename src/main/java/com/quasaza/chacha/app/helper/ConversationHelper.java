/*
 * Manages the signed-in user's conversations. It loads, caches, saves and removes them through a
 * ConversationRepository on its own worker thread, and it creates, unlocks, mutes and unhides them
 * through REST calls. Each method that touches the repository first checks whether it is running
 * on the worker. If it is not, it packs its arguments into a Message for ConversationHandler,
 * which calls the same method again on the worker. Results return through callbacks, mostly posted
 * with runOnUiThread. initialize must supply the current user before worker actions run, because
 * ensureInitializeReadyLock polls until that user is set. Each created conversation is saved with
 * setConversation, and the caller gets it in a CombinedConversationWrapper whether or not the
 * local save succeeds.
 */
package com.quasaza.chacha.app.helper;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Process;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quasaza.chacha.app.callback.BaseGetObjectCallback;
import com.quasaza.chacha.app.callback.BaseSetObjectCallback;
import com.quasaza.chacha.app.callback.GetCurrentUser;
import com.quasaza.chacha.app.data.AppConfigInformation;
import com.quasaza.chacha.app.data.CombinedConversationWrapper;
import com.quasaza.chacha.app.data.Conversation;
import com.quasaza.chacha.app.data.ConversationWrapper;
import com.quasaza.chacha.app.data.OldMatchUser;
import com.quasaza.chacha.app.data.OldUser;
import com.quasaza.chacha.app.data.RelationUser;
import com.quasaza.chacha.app.data.enums.LikeStatus;
import com.quasaza.chacha.app.data.enums.UnlockType;
import com.quasaza.chacha.app.data.request.ConvMatchPlusRequest;
import com.quasaza.chacha.app.data.request.CreateConversationRequest;
import com.quasaza.chacha.app.data.request.CreateSupMsgConversationRequest;
import com.quasaza.chacha.app.data.request.DirectCallRequest;
import com.quasaza.chacha.app.data.request.HideConversationRequest;
import com.quasaza.chacha.app.data.request.MatchPlusRequest;
import com.quasaza.chacha.app.data.request.MuteConversationRequest;
import com.quasaza.chacha.app.data.request.SendGiftUnlockConvRequest;
import com.quasaza.chacha.app.data.request.UnlockTalentConvReq;
import com.quasaza.chacha.app.data.response.BaseResponse;
import com.quasaza.chacha.app.data.response.CreateConversationResponse;
import com.quasaza.chacha.app.data.response.CreateSupMsgConversationResponse;
import com.quasaza.chacha.app.data.response.HttpResponse;
import com.quasaza.chacha.app.data.response.SendGiftUnlockConvResponse;
import com.quasaza.chacha.app.data.response.VideoChatPreResponse;
import com.quasaza.chacha.app.data.source.BaseDataSource;
import com.quasaza.chacha.app.data.source.local.ConversationLocalDataSource;
import com.quasaza.chacha.app.data.source.remote.ConversationRemoteDataSource;
import com.quasaza.chacha.app.data.source.repo.ConversationRepository;
import com.quasaza.chacha.app.event.DeleteNewFriendEvent;
import com.quasaza.chacha.app.modules.backpack.data.GiftCouponTicket;
import com.quasaza.chacha.app.mvp.chatmessage.helper.ConversationCommonParamFactory;
import com.quasaza.chacha.app.mvp.sendGift.data.Gift;
import com.quasaza.chacha.app.mvp.sendGift.model.table.GiftCouponModel;
import com.quasaza.chacha.app.util.ApiEndpointClient;
import com.quasaza.chacha.app.util.HttpRequestUtil;
import com.quasaza.chacha.app.util.ResourceUtil;
import com.quasaza.chacha.app.util.business.UserRelationUtils;
import com.quasaza.chacha.app.util.statistics.StatisticUtils;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The helper is itself the worker thread. Methods compare Thread.currentThread() against this
 * instance to decide whether to run their work directly or post it to mHandler.
 */
public class ConversationHelper extends AbstractThreadHelper {
    /**
     * Sent as the type path argument of the createConversation API, and used by
     * createCommonConversation to add the target id and scene. createConversation switches on
     * literal names such as "RECOMMAND", not on these values; its "RANKING" case is what passes
     * this value.
     */
    public static final String RECOMMAND = "createConversation";
    /**
     * Default type for createCommonConversation. It is the only type whose successful local save
     * also posts a DeleteNewFriendEvent.
     */
    public static final String COMMON = "createFromMatch";
    /**
     * Text-match type. createCommonConversation sends the target id for it but no scene.
     */
    public static final String TEXT_MATCH = "createFromTextMatch";

    private static final Logger logger = LoggerFactory.getLogger(ConversationHelper.class);
    /**
     * Volatile so the unsynchronized first null check in getInstance sees a fully built helper
     * once another thread publishes it.
     */
    private static volatile ConversationHelper INSTANCE;
    /**
     * One monitor with three jobs: it guards singleton creation and teardown, and it is the object
     * that safeCurrentWait waits on and safeCurrentNotify notifies.
     */
    private static final Object lock = new Object();
    private ConversationRepository mConversationRepository;
    /**
     * Cleared when the worker exits.
     */
    private Map<String, CombinedConversationWrapper> mAttachedConversations = new HashMap<>();
    /**
     * Supplies the token for worker-side repository calls and several requests. initialize sets
     * it, and exit resets it to null.
     */
    private OldUser mCurrentUser; // set before execute any Action
    /**
     * Guarded by lock. It is true from safeCurrentPrepare until safeCurrentNotify, and
     * safeCurrentWait blocks while it stays true.
     */
    private volatile boolean mIsWaiting = false;

    /**
     * Bound to the worker's looper in getInstance. Posting to it is how off-thread calls are moved
     * onto the worker.
     */
    private ConversationHandler mHandler;
    /**
     * Values for Message.what that ConversationHandler switches on. They only need to be distinct
     * from each other.
     */
    private static final int ACTION_GET_CONVERSATION_LIST = 1;
    private static final int ACTION_CLEAN_CONVERSATION_MESSAGES = 3;
    private static final int ACTION_SET_CONVERSATION = 6;
    private static final int ACTION_REFRESH_CONVERSATION_LIST = 7;
    private static final int ACTION_EXIT = 8;
    private static final int ACTION_GET_NORMAL_LIST = 16;
    private static final int ACTION_REMOVE_CONVERSATION = 17;
    private static final int ACTION_GET_CONVERSATION = 18;
    private static final int ACTION_SET_RELATION_USER = 20;

    /**
     * Private so that getInstance is the only way to build a helper. Each new helper gets its own
     * repository, so the cached data does not survive an exit followed by a new getInstance.
     */
    private ConversationHelper() {
        mConversationRepository = new ConversationRepository(
                new ConversationRemoteDataSource(),
                new ConversationLocalDataSource()
        );
    }

    /**
     * Double-checked creation. start() runs before getLooper(), so the worker's looper exists when
     * the handler is bound. INSTANCE is assigned only after mHandler is set, so no thread can see
     * a helper without a handler.
     */
    public static ConversationHelper getInstance() {
        if (INSTANCE == null) {
            synchronized (lock) {
                if (INSTANCE == null) {
                    ConversationHelper helper = new ConversationHelper();
                    helper.setThreadHelperPriority(Process.THREAD_PRIORITY_DEFAULT);
                    helper.start();
                    helper.mHandler = new ConversationHandler(helper.getLooper(), helper);
                    INSTANCE = helper;
                }
            }
        }
        return INSTANCE;
    }

    /**
     * Synchronized setter that returns the helper for chaining. Until it runs,
     * ensureInitializeReadyLock keeps the worker waiting.
     */
    public synchronized ConversationHelper initialize(OldUser currentUser) {
        mCurrentUser = currentUser;
        return this;
    }

    @Override
    protected void ensureInitializeReadyLock() {
        // Polls every 20 ms while the thread is still running and no user has been set. Interrupts
        // are ignored, so only a user or a stop ends the loop.
        while (isRunning() && mCurrentUser == null) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException ignored) {
            }
            logger.debug("wait for currentUser in " + getClass().getSimpleName());
        }
        // Reached when the thread stopped before a user arrived; the helper then tears itself
        // down.
        if (!isRunning()) {
            exit();
        }
    }

    /**
     * Teardown has to run on the worker. From any other thread the method only posts ACTION_EXIT,
     * and the handler calls it again on the worker. stopThread runs first in both cases.
     */
    public final void exit() {
        stopThread();
        if (Thread.currentThread() != this) {
            logger.debug("exit() = worker thread asynchronously");
            mHandler.sendEmptyMessage(ACTION_EXIT);
            return;
        }
        logger.debug("exit() > start");
        // Quitting the looper ends the worker's message loop.
        getLooper().quit();
        mAttachedConversations.clear();
        // After release, handleMessage logs and drops any message still queued instead of calling
        // into this helper.
        mHandler.release();
        this.mCurrentUser = null;
        // Clearing INSTANCE under the same lock used for creation means the next getInstance
        // builds and starts a new helper.
        synchronized (lock) {
            INSTANCE = null;
        }
        logger.debug("exit() > end");
    }

    /**
     * Returns whatever total the repository reports, or null when there is no repository.
     */
    public Integer getCommonTotal() {
        if (mConversationRepository != null) {
            return mConversationRepository.getTotal();
        } else {
            return null;
        }
    }

    /**
     * Looks up the conversation with the given user uid in the total conversation list.
     */
    public void getConversation(long uid, final BaseGetObjectCallback<CombinedConversationWrapper> callback) {
        // Loads the whole list and returns the first wrapper whose relation user has the given
        // uid. The list callback arrives on the UI thread. A failed list load comes back as an
        // empty list, which leads to the "No such conversation" error here.
        getTotalConversationList(new BaseGetObjectCallback<List<CombinedConversationWrapper>>() {
            @Override
            public void onFetched(List<CombinedConversationWrapper> data) {
                for (CombinedConversationWrapper wrapper : data) {
                    long targetId = wrapper.getRelationUser().getUid();
                    if (targetId == uid) {
                        callback.onFetched(wrapper);
                        return;
                    }
                }
                callback.onError("No such conversation uid=" + uid);
            }

            @Override
            public void onError(String errorMsg) {
                callback.onError(errorMsg);
            }
        });
    }

    // Lookups and saves under the names callers use.
    public void getConversationByUid(long uid, final BaseGetObjectCallback<CombinedConversationWrapper> callback) {
        // Same as getConversation(long, ...): a linear scan of the full list.
        getConversation(uid, callback);
    }

    public void getConversationById(String conversationId, final BaseGetObjectCallback<CombinedConversationWrapper> callback) {
        // Passes forceRemote false, so a cached conversation is served without a network call.
        getConversation(conversationId, false, callback);
    }

    public void getConversationById(String conversationId, boolean forceRemote, final BaseGetObjectCallback<CombinedConversationWrapper> callback) {
        getConversation(conversationId, forceRemote, callback);
    }

    public void getAllConversations(final BaseGetObjectCallback<List<CombinedConversationWrapper>> callback) {
        getTotalConversationList(callback);
    }

    public void updateConversation(Conversation conversation, BaseSetObjectCallback<Conversation> callback) {
        // Same as setConversation, including the posting to the worker and the result on the UI
        // thread.
        setConversation(conversation, callback);
    }

    public void getBigRConversation(final BaseGetObjectCallback<CombinedConversationWrapper> callback) {
        // Returns the first conversation in the full list for which isHollaBigR is true, or an
        // error when none matches or the list came back empty.
        getTotalConversationList(new BaseGetObjectCallback<List<CombinedConversationWrapper>>() {
            @Override
            public void onFetched(List<CombinedConversationWrapper> data) {
                for (CombinedConversationWrapper wrapper : data) {
                    if (wrapper.isHollaBigR()) {
                        callback.onFetched(wrapper);
                        return;
                    }
                }
                callback.onError("No such BigR ");
            }

            @Override
            public void onError(String errorMsg) {
                callback.onError(errorMsg);
            }
        });
    }

    public void unlockConversation(long targetId, UnlockType unlockType, int convUnlockType, final BaseGetObjectCallback<CombinedConversationWrapper> callback) {
        // The request needs the current user's token. Without one the callback fails at once and
        // nothing is sent.
        if (mCurrentUser == null || TextUtils.isEmpty(mCurrentUser.getToken())) {
            callback.onError("null mCurrentUser");
            return;
        }
        UnlockTalentConvReq req = new UnlockTalentConvReq();
        req.setToken(mCurrentUser.getToken());
        req.setTargetId(targetId);
        // convUnlockType is sent only when it is positive, so 0 or a negative value leaves the
        // request's unlock type unset.
        if (convUnlockType > 0) {
            req.setUnlockType(convUnlockType);
        }
        // The UnlockType enum name is the path argument of the unlock call.
        ApiEndpointClient.getApiService().unlockConv(unlockType.name(), req).enqueue(new Callback<HttpResponse<CreateConversationResponse>>() {
            @Override
            public void onResponse(Call<HttpResponse<CreateConversationResponse>> call, Response<HttpResponse<CreateConversationResponse>> response) {
                if (HttpRequestUtil.isSuccessWithData(response)) {
                    // The response carries the new balance. It is written onto the stored current
                    // user, and the result of that save is not checked.
                    CurrentUserHelper.getInstance().get(new GetCurrentUser.SimpleCallback() {
                        @Override
                        public void onFetched(OldUser user) {
                            user.setMoney(response.body().getData().getMoney());
                            CurrentUserHelper.getInstance().set(user, new BaseSetObjectCallback.SimpleCallback<OldUser>() {
                            });
                        }
                    });
                    // The SPEND_GEMS amount comes from the configured unlock price, not from the
                    // change in balance. The event is skipped if the config cannot be read.
                    AppInformationHelper.getInstance().getAppConfigInformation(new BaseGetObjectCallback<AppConfigInformation>() {
                        @Override
                        public void onFetched(AppConfigInformation data) {

                            StatisticUtils.create("SPEND_GEMS")
                                    .addParam("reason", "recommend_unlock_convo")
                                    .addParam("reason_str", "recommend_unlock_convo")
                                    .addParam("amount", String.valueOf(data.getUnlockUserConvPrice()))
                                    .addParam("type", response.body().getData().getGemType())
                                    .track();
                        }

                        @Override
                        public void onError(String errorMsg) {

                        }
                    });

                    // Marks the target in the recent-user list with state 1, whether or not the
                    // local save below succeeds.
                    UserRelationUtils.Companion.updateRecentUserState(targetId, 1);
                    Conversation conversation = response.body().getData().getConversationResponse().getConversation();
                    // Conversations unlocked here are stored with type NORMAL.
                    conversation.setConversationType("NORMAL");
                    // Either way the caller gets a wrapper: the saved entity when the local save
                    // succeeds, otherwise the conversation as the server returned it.
                    setConversation(conversation, new BaseSetObjectCallback<Conversation>() {
                        @Override
                        public void onFinished(Conversation result) {
                            CombinedConversationWrapper wrapper = new CombinedConversationWrapper(null, new ConversationWrapper(result));
                            attachIfNotDid(wrapper);
                            callback.onFetched(wrapper);
                        }

                        @Override
                        public void onError(String errorMsg) {
                            CombinedConversationWrapper wrapper = new CombinedConversationWrapper(null, new ConversationWrapper(conversation));
                            attachIfNotDid(wrapper);
                            callback.onFetched(wrapper);
                        }
                    });
                } else {
                    // A response without data and a transport failure produce the same kind of
                    // error message.
                    callback.onError("create conversation fail");
                }
            }

            @Override
            public void onFailure(Call<HttpResponse<CreateConversationResponse>> call, Throwable t) {
                callback.onError("create converation fail");
            }
        });
    }

    /**
     * Returns null after posting ACTION_GET_CONVERSATION_LIST when called off the worker. The
     * handler then runs getTotalConversationList, and through it this method, on the worker. On
     * the worker it blocks until the repository answers and returns the loaded list.
     */
    @Nullable
    protected List<Conversation> loadConversations(BaseGetObjectCallback<List<CombinedConversationWrapper>> callback) {
        if (Thread.currentThread() != this) {
            Message msg = new Message();
            msg.what = ACTION_GET_CONVERSATION_LIST;
            msg.obj = callback;
            mHandler.sendMessage(msg);
            return null;
        }

        final List<Conversation> loaded = new ArrayList<>();
        // The flag must be set before the repository call. If the callback fires synchronously
        // inside that call, it clears the flag first and safeCurrentWait returns at once; with the
        // flag set afterwards, the notify would be lost and the wait would never end.
        safeCurrentPrepare();
        mConversationRepository.LoadTotalConversations(mCurrentUser, new BaseDataSource.GetDataSourceCallback<List<Conversation>>() {
            @Override
            public void onLoaded(@NonNull List<Conversation> conversations) {
                loaded.addAll(conversations);
                // Both callbacks clear the flag so the wait below always returns.
                // onDataNotAvailable leaves the list empty.
                safeCurrentNotify();
            }

            @Override
            public void onDataNotAvailable() {
                logger.error("can not get new conversations");
                safeCurrentNotify();
            }
        });
        // Blocks the worker. While it waits, no other queued action is handled.
        safeCurrentWait();
        // May be empty, but never null on the worker.
        return loaded;
    }

    /**
     * A null result means the request was re-posted to the worker, which will call this method
     * again with the same callback.
     */
    public void getTotalConversationList(final BaseGetObjectCallback<List<CombinedConversationWrapper>> callback) {
        List<Conversation> loaded = loadConversations(callback);
        if (loaded == null) {
            return;
        }
        // Combining runs in a TotalCombineTask started here, so the worker does not wait for it.
        // Both outcomes are posted to the UI thread.
        new TotalCombineTask("getTotal", loaded, new BaseGetObjectCallback<List<CombinedConversationWrapper>>() {
            @Override
            public void onFetched(final List<CombinedConversationWrapper> data) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        callback.onFetched(data);
                    }
                });
            }

            @Override
            public void onError(String errorMsg) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A combine error reaches the caller as an empty list, so callers of this
                        // method do not get onError from this path.
                        callback.onFetched(new ArrayList<CombinedConversationWrapper>());
                    }
                });
            }
        }).start();
    }

    public void getNormalConversationList(boolean refresh, final BaseGetObjectCallback<List<CombinedConversationWrapper>> callback) {
        // Uses the repository's cached normal conversations without loading anything. Unlike
        // getTotalConversationList, a combine error reaches the caller as onError on the UI
        // thread.
        new TotalCombineTask("getNormal", mConversationRepository.getCachedNormal(), new BaseGetObjectCallback<List<CombinedConversationWrapper>>() {
            @Override
            public void onFetched(final List<CombinedConversationWrapper> data) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        callback.onFetched(data);
                    }
                });
            }

            @Override
            public void onError(final String errorMsg) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        callback.onError(errorMsg);
                    }
                });
            }
        }).start();
    }

    /**
     * Off the worker this only posts ACTION_REFRESH_CONVERSATION_LIST. On the worker it refreshes
     * the repository and then reloads.
     */
    public void refresh() {
        if (Thread.currentThread() != this) {
            logger.debug("refresh() - worker thread asynchronously");
            Message.obtain(mHandler, ACTION_REFRESH_CONVERSATION_LIST).sendToTarget();
            return;
        }
        mConversationRepository.refresh();
        // The no-op callback is not used for the result. loadConversations on the worker blocks
        // until the reload finishes, so the worker holds later actions until then.
        loadConversations(new BaseGetObjectCallback.SimpleCallback<List<CombinedConversationWrapper>>());
    }

    /**
     * Off the worker this posts conversation and callback as an Object[] for
     * ACTION_SET_CONVERSATION. On the worker it saves through the repository, blocks for the
     * result, and reports on the UI thread.
     */
    public void setConversation(Conversation conversation, BaseSetObjectCallback<Conversation> callback) {
        if (Thread.currentThread() != this) {
            logger.debug("setConversation() - worker thread asynchronously");
            Message msg = new Message();
            msg.what = ACTION_SET_CONVERSATION;
            msg.obj = new Object[]{conversation, callback};
            mHandler.sendMessage(msg);
            return;
        }
        final List<Conversation> saved = new ArrayList<>();
        logger.debug("setConversation conversation = "+conversation.getConvId());
        // Prepared before the save call so a synchronous callback cannot be missed, the same
        // ordering as in loadConversations.
        safePrepare();
        mConversationRepository.setConversation(mCurrentUser, conversation, new BaseDataSource.SetDataSourceCallback<Conversation>() {
            @Override
            public void onUpdated(@NonNull Conversation entity) {
                saved.add(entity);
                // safeNotify runs on both success and error, so the safeWait below returns in
                // either case.
                safeNotify();
            }

            @Override
            public void onError() {
                logger.error("onError");
                safeNotify();
            }
        });
        safeWait();
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // An empty list means the repository reported an error. Otherwise the saved entity
                // goes to the caller, and it may differ from the conversation that was passed in.
                if (saved.isEmpty()) {
                    callback.onError("failed to set conversation to local data source");
                } else {
                    logger.debug("setConversation callback onFinished = "+saved.get(0).getConvId());
                    callback.onFinished(saved.get(0));
                }
            }
        });
    }

    /**
     * Off the worker this posts the relation user for ACTION_SET_RELATION_USER. On the worker it
     * stores it with the current user and returns nothing.
     */
    public void setRelationUser(@NonNull RelationUser relationUser) {
        if (Thread.currentThread() != this) {
            Message msg = new Message();
            msg.what = ACTION_SET_RELATION_USER;
            msg.obj = relationUser;
            mHandler.sendMessage(msg);
            return;
        }
        if(mConversationRepository == null){
            return;
        }
        mConversationRepository.setRelationUser(relationUser, mCurrentUser);
    }

    public void cleanConversationMessages(final CombinedConversationWrapper wrapper, final BaseSetObjectCallback<Boolean> callback) {
        // A null wrapper returns without calling the callback.
        if (wrapper == null) {
            return;
        }
        if (Thread.currentThread() != this) {
            logger.debug("cleanConversationMessages() - worker thread asynchronously");
            Message msg = new Message();
            msg.what = ACTION_CLEAN_CONVERSATION_MESSAGES;
            msg.obj = new Object[]{wrapper, callback};
            mHandler.sendMessage(msg);
            return;
        }

        // The cached latest message is cleared on the wrapper before the stored messages are
        // removed.
        wrapper.cleanLatestMessage();
        // Whether or not the removal succeeds, a wrapper that has a new conversation wrapper has
        // its conversation saved again. The callback reports true on success, whatever result the
        // removal returned.
        ConversationMessageHelper.getInstance().removeConversationMessages(wrapper, new BaseSetObjectCallback<Boolean>() {
            @Override
            public void onFinished(Boolean result) {
                if (wrapper.hasNewConversationWrapper()) {
                    setConversation(wrapper.getConversation(), new BaseSetObjectCallback.SimpleCallback<Conversation>());
                }
                callback.onFinished(true);
            }

            @Override
            public void onError(String errorMsg) {
                if (wrapper.hasNewConversationWrapper()) {
                    setConversation(wrapper.getConversation(), new BaseSetObjectCallback.SimpleCallback<Conversation>());
                }
                callback.onError(errorMsg);
            }
        });
    }

    public void requestVideoPermission(final OldUser user, final CombinedConversationWrapper conv, final BaseGetObjectCallback<CombinedConversationWrapper> callback) {
        // For monkeyId users no request is sent. The match request list is set to just the current
        // user's uid and saved locally, and the caller gets the saved copy.
        if (conv.getConversation().getUser().isMonkeyId()) {
            List<Long> list = new ArrayList<>();
            list.add(user.getUid());
            Conversation conversation = conv.getConversation();
            conversation.setMatchRequestList(list);
            setConversation(conversation, new BaseSetObjectCallback<Conversation>() {
                @Override
                public void onFinished(Conversation result) {
                    CombinedConversationWrapper wrapper = new CombinedConversationWrapper(null, new ConversationWrapper(result));
                    callback.onFetched(wrapper);
                }

                @Override
                public void onError(String errorMsg) {
                    callback.onError("set failed");
                }
            });
        } else {
            // For other users the server records the request by conversation id, and
            // matchPlusApiEnd saves and returns what the server sends back.
            MatchPlusRequest req = new MatchPlusRequest();
            req.setToken(user.getToken());
            req.setConvId(conv.getConversation().getConvId());
            ApiEndpointClient.getApiService().requestMatchPlus(req).enqueue(new Callback<HttpResponse<CreateConversationResponse>>() {
                @Override
                public void onResponse(Call<HttpResponse<CreateConversationResponse>> call, Response<HttpResponse<CreateConversationResponse>> response) {
                    matchPlusApiEnd(response, callback);
                }

                @Override
                public void onFailure(Call<HttpResponse<CreateConversationResponse>> call, Throwable t) {
                    callback.onError("request match plus fail");
                }
            });
        }
    }

    /**
     * Calls the same accept endpoint as acceptMatchPlus but goes through matchPlusApiEnd. The
     * server conversation is saved before the callback, and its type is not changed to NORMAL.
     */
    public void acceptVideoPermission(final OldUser user, final CombinedConversationWrapper conv, final BaseGetObjectCallback<CombinedConversationWrapper> callback) {
        MatchPlusRequest req = new MatchPlusRequest();
        req.setToken(user.getToken());
        req.setConvId(conv.getConversation().getConvId());
        ApiEndpointClient.getApiService().acceptMatchPlus(req).enqueue(new Callback<HttpResponse<CreateConversationResponse>>() {
            @Override
            public void onResponse(Call<HttpResponse<CreateConversationResponse>> call, Response<HttpResponse<CreateConversationResponse>> response) {
                matchPlusApiEnd(response, callback);
            }

            @Override
            public void onFailure(Call<HttpResponse<CreateConversationResponse>> call, Throwable t) {
                callback.onError("request match plus fail");
            }
        });
    }

    public void rejectVideoPermission(OldUser user, CombinedConversationWrapper conv, final BaseGetObjectCallback<CombinedConversationWrapper> callback) {
        // Missing data returns without calling the callback.
        if (user == null || conv == null || conv.getConversation() == null || conv.getConversation().getUser() == null) {
            return;
        }
        // These requests identify the target by uid and union id instead of conversation id.
        ConvMatchPlusRequest req = new ConvMatchPlusRequest();
        req.setToken(user.getToken());
        req.setTargetUid(conv.getConversation().getUser().getUid());
        req.setTargetUnionUid(conv.getConversation().getUser().getUnionId());
        ApiEndpointClient.getApiService().rejectMatchPlus(req).enqueue(new Callback<HttpResponse<CreateConversationResponse>>() {
            @Override
            public void onResponse(Call<HttpResponse<CreateConversationResponse>> call, Response<HttpResponse<CreateConversationResponse>> response) {
                matchPlusApiEnd(response, callback);
            }

            @Override
            public void onFailure(Call<HttpResponse<CreateConversationResponse>> call, Throwable t) {
                callback.onError("request match plus fail");
            }
        });
    }

    public void cancelVideoPermission(OldUser user, CombinedConversationWrapper conv, final BaseGetObjectCallback<CombinedConversationWrapper> callback) {
        // Same guard as the reject path: missing data ends the call with no callback.
        if (user == null || conv == null || conv.getConversation() == null || conv.getConversation().getUser() == null) {
            return;
        }
        ConvMatchPlusRequest req = new ConvMatchPlusRequest();
        req.setToken(user.getToken());
        req.setTargetUid(conv.getConversation().getUser().getUid());
        req.setTargetUnionUid(conv.getConversation().getUser().getUnionId());
        ApiEndpointClient.getApiService().cancelMatchPlus(req).enqueue(new Callback<HttpResponse<CreateConversationResponse>>() {
            @Override
            public void onResponse(Call<HttpResponse<CreateConversationResponse>> call, Response<HttpResponse<CreateConversationResponse>> response) {
                matchPlusApiEnd(response, callback);
            }

            @Override
            public void onFailure(Call<HttpResponse<CreateConversationResponse>> call, Throwable t) {
                callback.onError("request match plus fail");
            }
        });
    }

    /**
     * Unlike acceptVideoPermission, the conversation is marked NORMAL. The save is started without
     * waiting for it, and the caller gets the server's conversation at once.
     */
    public void acceptMatchPlus(final OldUser user, final CombinedConversationWrapper conv, final BaseGetObjectCallback<CombinedConversationWrapper> callback) {
        MatchPlusRequest req = new MatchPlusRequest();
        req.setToken(user.getToken());
        final String convId = conv.getConversation().getConvId();
        req.setConvId(convId);
        ApiEndpointClient.getApiService().acceptMatchPlus(req).enqueue(new Callback<HttpResponse<CreateConversationResponse>>() {
            @Override
            public void onResponse(Call<HttpResponse<CreateConversationResponse>> call, Response<HttpResponse<CreateConversationResponse>> response) {
                if (HttpRequestUtil.isSuccessWithData(response)) {
                    CreateConversationResponse conversationResponse = response.body().getData();
                    if (conversationResponse.getConversationResponse() != null) {
                        Conversation conversation = conversationResponse.getConversationResponse().getConversation();
                        conversation.setConversationType("NORMAL");
                        setConversation(conversation, new BaseSetObjectCallback.SimpleCallback<Conversation>());
                        CombinedConversationWrapper wrapper = new CombinedConversationWrapper(null, new ConversationWrapper(conversation));
                        callback.onFetched(wrapper);
                    } else {
                        // A success response with no conversation is recorded to Crashlytics as a
                        // NullPointerException that carries the conversation id.
                        if (user != null)
                            FirebaseCrashlytics.getInstance().recordException(new NullPointerException("acceptMatchPlus/" + ", ConvId:{}" + convId));
                        callback.onError("request match plus fail");
                    }
                } else {
                    callback.onError("request match plus fail");
                }
            }

            @Override
            public void onFailure(Call<HttpResponse<CreateConversationResponse>> call, Throwable t) {
                callback.onError("request match plus fail");
            }
        });
    }

    /**
     * Runs only when a current user exists. Looks up an existing conversation with the matched
     * user by uid and creates one only when that lookup ends in an error, which includes the
     * no-match case.
     */
    public void getUnlockConv(final OldMatchUser matchUser) {
        CurrentUserHelper.getInstance().get(new GetCurrentUser.SimpleCallback() {
            @Override
            public void onFetched(OldUser currentUser) {
                if (currentUser == null) {
                    return;
                }
                ConversationHelper.getInstance().getConversation(matchUser.getUid(), new BaseGetObjectCallback<CombinedConversationWrapper>() {
                    @Override
                    public void onFetched(CombinedConversationWrapper data) {
                        if (data == null) {
                            createConversationAndSendUnlockMessage(currentUser, matchUser);
                        }
                    }

                    @Override
                    public void onError(String errorMsg) {
                        createConversationAndSendUnlockMessage(currentUser, matchUser);
                    }
                });
            }
        });
    }

    /**
     * Creates a conversation with the RECOMMAND type and scene 43. If the result has a relation
     * user with a non-empty display name, it tracks CONVO_CREATE and adds a system unlock message
     * to the conversation.
     */
    final void createConversationAndSendUnlockMessage(OldUser user, final OldMatchUser matchUser) {
        getInstance().createCommonConversation(RECOMMAND, user, matchUser.getUid(), new BaseGetObjectCallback<CombinedConversationWrapper>() {
            @Override
            public void onFetched(CombinedConversationWrapper data) {
                if (data != null && data.getRelationUser() != null && !TextUtils.isEmpty(data.getRelationUser().getAvailableName())) {
                    // The recipient parameters are built from mCurrentUser, not from the user
                    // argument.
                    Map<String, String> params = ConversationCommonParamFactory.buildRecipientParams(mCurrentUser, matchUser, data);
                    params.put("source", "unlock_profile");
                    StatisticUtils.create("CONVO_CREATE")
                            .addParams(params)
                            .track();
                    String sysMsg;
                    // Each unlockConvType from 1 to 4 selects its own string resource, formatted
                    // with the partner's name. Any other value, such as 0, uses the default
                    // resource.
                    switch (matchUser.getUnlockConvType()) {
                        case 1:
                            sysMsg = ResourceUtil.getFormattedString(2132019597, data.getRelationUser().getAvailableName());
                            break;
                        case 2:
                            sysMsg = ResourceUtil.getFormattedString(2132019599, data.getRelationUser().getAvailableName());
                            break;
                        case 3:
                            sysMsg = ResourceUtil.getFormattedString(2132019600, data.getRelationUser().getAvailableName());
                            break;
                        case 4:
                            sysMsg = ResourceUtil.getFormattedString(2132019598, data.getRelationUser().getAvailableName());
                            break;
                        default:
                            sysMsg = ResourceUtil.getFormattedString(2132019601, data.getRelationUser().getAvailableName());
                    }
                    ConversationMessageHelper.getInstance().addUnlockConvMessage(data, sysMsg);
                }
            }

            @Override
            public void onError(String errorMsg) {
                logger.error("getUnlockConv faild, conv unlock but getConv is error ,reason =" + errorMsg);
            }
        }, 43);
    }

    /**
     * Maps the caller's type name to a creation path. RECOMMAND, VIDEO_SUP_MSG and VOICE_SUP_MSG
     * go through the paid super-message call with superMsgId. RANKING and TEXT_MATCH go through
     * createCommonConversation with scenes 19 and 34, and any other name goes to COMMON with scene
     * 0.
     */
    public void createConversation(final String type, final OldUser user, final long targetUid, int superMsgId, final BaseGetObjectCallback<CombinedConversationWrapper> callback) {
        logger.debug("createConversation: type = {}", type);
        switch (type) {
            case "RECOMMAND":
                // The recommend path sends a null type, and createSupMsgConversation turns that
                // into the recommend_unlock_convo spending reason.
                createSupMsgConversation(null, user, targetUid, superMsgId, "recommend", callback);
                break;
            case "VIDEO_SUP_MSG":
                createSupMsgConversation("video", user, targetUid, superMsgId, "video", callback);
                break;
            case "VOICE_SUP_MSG":
                createSupMsgConversation("voice", user, targetUid, superMsgId, "voice", callback);
                break;
            case "RANKING":
                // RANKING passes the value of RECOMMAND, so its request also carries the target id
                // and scene 19.
                createCommonConversation("createConversation", user, targetUid, callback, 19);
                break;
            case "TEXT_MATCH":
                createCommonConversation(TEXT_MATCH, user, targetUid, callback, 34);
                break;
            default: // "COMMON"
                createCommonConversation(COMMON, user, targetUid, callback, 0);
        }
    }
    /**
     * Sends the super-message creation request, with superMsgId as the app id. On success it
     * updates the balance, tracks spending and consumption, and saves the conversation as NORMAL.
     * Error codes 21 and 14 become the distinct messages "duplicate_request" and "out_of_money".
     */
    private void createSupMsgConversation(String type, final OldUser user, final long targetUid, int superMsgId,  String statType, final BaseGetObjectCallback<CombinedConversationWrapper> callback) {

        CreateSupMsgConversationRequest createSupMsgConversationRequest = new CreateSupMsgConversationRequest();
        createSupMsgConversationRequest.setToken(user.getToken());
        createSupMsgConversationRequest.setTargetUid(targetUid);
        createSupMsgConversationRequest.setType(type);
        createSupMsgConversationRequest.setAppId(superMsgId);

        ApiEndpointClient.getApiService().creatSupMsgConver(createSupMsgConversationRequest).enqueue(new Callback<HttpResponse<CreateSupMsgConversationResponse>>() {
            @Override
            public void onFailure(Call<HttpResponse<CreateSupMsgConversationResponse>> call, Throwable t) {
                callback.onError("create supmsg converation fail");
            }

            @Override
            public void onResponse(Call<HttpResponse<CreateSupMsgConversationResponse>> call, Response<HttpResponse<CreateSupMsgConversationResponse>> response) {
                if (HttpRequestUtil.isSuccessWithData(response)) {
                    CreateSupMsgConversationResponse createSupMsgConversationResponse = response.body().getData();
                    // The response carries the balance after payment.
                    int money = createSupMsgConversationResponse.getMoney();
                    CurrentUserHelper.getInstance().get(new GetCurrentUser.SimpleCallback() {
                        @Override
                        public void onFetched(OldUser user) {
                            // Spending is tracked only when the balance went down. For example,
                            // 100 before and 70 after gives an amount of 30, while an unchanged
                            // balance tracks nothing; the new balance is stored in either case.
                            if (user.getMoney() > money) {
                                String reason;
                                // A null or empty type (the recommend path) gives
                                // recommend_unlock_convo; "video" and "voice" give
                                // history_unlock_convo.
                                if (TextUtils.isEmpty(type))
                                    reason = "recommend_unlock_convo";
                                else
                                    reason = "history_unlock_convo";
                                StatisticUtils.create("SPEND_GEMS")
                                        .addParam("reason", reason)
                                        .addParam("reason_str", reason)
                                        .addParam("amount", String.valueOf(user.getMoney() - money))
                                        .addParam("type", response.body().getData().getGemType())
                                        .track();
                            }
                            user.setMoney(money);
                            CurrentUserHelper.getInstance().set(user, new BaseSetObjectCallback.SimpleCallback<OldUser>());
                            // The two branches differ only in the flag passed to
                            // getSuperMsgCommonParams, which adds sign_up=d1 for users that
                            // isLessOneDayCreate reports as created less than a day ago.
                            if(user.isLessOneDayCreate()){
                                StatisticUtils.create("SUPER_MSG_CONSUME")
                                        .addParams(getSuperMsgCommonParams( createSupMsgConversationResponse.getConversationResponse().getConversation().getUser(),statType,true))
                                        .track();
                            }else {
                                StatisticUtils.create("SUPER_MSG_CONSUME")
                                        .addParams(getSuperMsgCommonParams( createSupMsgConversationResponse.getConversationResponse().getConversation().getUser(),statType,false))
                                        .track();
                            }
                        }
                    });
                    // Marks the target in the video recent-user list with status 1.
                    VideoRecentUserHelper.getInstance().updateItemStatus(targetUid, 1);
                    Conversation conversation = createSupMsgConversationResponse.getConversationResponse().getConversation();
                    conversation.setConversationType("NORMAL");
                    // A successful save also removes the target from the new-friend list. A failed
                    // save still returns the server's conversation but leaves that list unchanged.
                    setConversation(conversation, new BaseSetObjectCallback<Conversation>() {
                        @Override
                        public void onFinished(Conversation conversation) {
                            CombinedConversationWrapper wrapper = new CombinedConversationWrapper(null, new ConversationWrapper(conversation));
                            attachIfNotDid(wrapper);
                            FriendUserHelper.getInstance().deleteNewFriendUser(conversation.getUser().getUid(), new BaseSetObjectCallback.SimpleCallback<Boolean>());
                            callback.onFetched(wrapper);
                        }

                        @Override
                        public void onError(String errorMsg) {
                            CombinedConversationWrapper wrapper = new CombinedConversationWrapper(null, new ConversationWrapper(conversation));
                            attachIfNotDid(wrapper);
                            callback.onFetched(wrapper);
                        }
                    });
                } else if (HttpRequestUtil.isErrorCode(response, 21)) {
                    callback.onError("duplicate_request");
                } else if (HttpRequestUtil.isErrorCode(response, 14)) {
                    callback.onError("out_of_money");
                } else {
                    callback.onError("create supmsg conversation fail");
                }
            }
        });

    }

    /**
     * Receiver id, gender and country are added only for a non-null user. type is always present,
     * and sign_up is added only when first is true.
     */
    private HashMap<String, String> getSuperMsgCommonParams(RelationUser user, String statType, boolean first) {

        HashMap<String, String> stringHashMap = new HashMap<>();
        if (user != null) {
            stringHashMap.put("receiver_id", String.valueOf(user.getUid()));
            stringHashMap.put("receiver_gender", user.getGender());
            stringHashMap.put("receiver_country", user.getCountry());
        }
        stringHashMap.put("type", statType);
        if(first){
            stringHashMap.put("sign_up", "d1");
        }
        return stringHashMap;
    }
    /**
     * 创建当前用户和该用户间的聊天对话
     * 匹配成功后调用
     *
     * @param user       current用户
     * @param targetUid 与current用户匹配成功的别的用户id
     */
    public void createCommonConversation(final OldUser user, final long targetUid,
                                         final BaseGetObjectCallback<CombinedConversationWrapper> callback) {
        // A match-created conversation: COMMON type and scene 0.
        createCommonConversation(COMMON, user, targetUid, callback, 0);
    }

    /**
     * 创建当前用户和指定用户的对话
     *
     * @param user    current用户
     * @param targetUid 用户id
     */
    public void createCommonConversation(final String type, final OldUser user, final long targetUid, final BaseGetObjectCallback<CombinedConversationWrapper> callback, int scene) {
        // A null user returns without calling the callback.
        if (user == null) {
            return;
        }
        CreateConversationRequest createConversationRequest = new CreateConversationRequest();
        createConversationRequest.setToken(user.getToken());
        // The type decides the extra fields. COMMON sets the matched id, the RECOMMAND value sets
        // the target id and scene, and TEXT_MATCH sets the target id. Any other type adds nothing
        // here.
        if (COMMON.equals(type)) {
            createConversationRequest.setMatchedId(targetUid);
        } else if (RECOMMAND.equals(type)) {
            createConversationRequest.setTargetId(targetUid);
            createConversationRequest.setScene(scene);
        } else if (TEXT_MATCH.equals(type)) {
            createConversationRequest.setTargetId(targetUid);
        }

        // Runs for every type, so each request carries targetUid as its matched id in addition to
        // any fields set above.
        createConversationRequest.setMatchedId(targetUid);
        // type is also the path argument, so the same value picks both the endpoint and the
        // request fields.
        ApiEndpointClient.getApiService().createConversation(type, createConversationRequest).enqueue(new Callback<HttpResponse<CreateConversationResponse>>() {
            @Override
            public void onFailure(Call<HttpResponse<CreateConversationResponse>> call, Throwable t) {
                callback.onError("create converation fail");
            }

            @Override
            public void onResponse(Call<HttpResponse<CreateConversationResponse>> call, Response<HttpResponse<CreateConversationResponse>> response) {
                if (HttpRequestUtil.isSuccessWithData(response)) {
                    CreateConversationResponse conversationResponse = response.body().getData();
                    if (conversationResponse.getConversationResponse() != null) {
                        Conversation conversation = conversationResponse.getConversationResponse().getConversation();
                        // A conversation created here is stored with greeting type off and type
                        // NORMAL.
                        conversation.getUser().setGreetingType(false);
                        conversation.setConversationType("NORMAL");
                        setConversation(conversation, new BaseSetObjectCallback<Conversation>() {
                            @Override
                            public void onFinished(Conversation conversation) {
                                CombinedConversationWrapper wrapper = new CombinedConversationWrapper(null, new ConversationWrapper(conversation));
                                attachIfNotDid(wrapper);
                                // After a successful save the target is removed from the
                                // new-friend list. Only for COMMON, and only when that removal
                                // succeeds, is a DeleteNewFriendEvent posted.
                                FriendUserHelper.getInstance().deleteNewFriendUser(conversation.getUser().getUid(), new BaseSetObjectCallback<Boolean>() {
                                    @Override
                                    public void onFinished(Boolean result) {
                                        if (COMMON.equals(type))
                                            EventBus.getDefault().post(new DeleteNewFriendEvent());
                                    }

                                    @Override
                                    public void onError(String errorMsg) {

                                    }
                                });
                                callback.onFetched(wrapper);
                            }

                            @Override
                            public void onError(String errorMsg) {
                                // When the local save fails, the server's conversation is still
                                // returned and the new-friend entry is still removed, but no event
                                // is posted.
                                CombinedConversationWrapper wrapper = new CombinedConversationWrapper(null, new ConversationWrapper(conversation));
                                attachIfNotDid(wrapper);
                                FriendUserHelper.getInstance().deleteNewFriendUser(conversation.getUser().getUid(), new BaseSetObjectCallback.SimpleCallback<Boolean>());
                                callback.onFetched(wrapper);
                            }
                        });
                    } else {
                        // A success response with no conversation is recorded to Crashlytics with
                        // the type and target uid before the callback fails.
                        if (user != null) {
                            FirebaseCrashlytics.getInstance().recordException(new NullPointerException("Conversation/" + type + ", targetUid:{}" + targetUid));
                        }
                        callback.onError("create conversation fail");
                    }
                } else {
                    callback.onError("create conversation fail");
                }
            }
        });
    }

    public void createGiftConversation(final OldUser user, final OldMatchUser matchUser, Gift sendGift, final BaseGetObjectCallback<CombinedConversationWrapper> callback) {
        // Nothing happens, and the callback is not called, unless both users and the gift are
        // present and the matched user has getSupMsg set.
        if (user == null || matchUser == null || !matchUser.getSupMsg() || sendGift == null) {
            return;
        }
        final String source;
        final String reason;
        // An origin of "recommand" maps to source "recommend" and reason
        // "supermsg_unlock_recommend"; any other origin, including null, maps to the history pair.
        if ("recommand".equals(matchUser.getOrigin())) {
            source = "recommend";
            reason = "supermsg_unlock_recommend";
        } else {
            source = "history";
            reason = "supermsg_unlock_history";
        }
        final long targetUid = matchUser.getUid();
        SendGiftUnlockConvRequest sendGiftUnlockConvRequest = new SendGiftUnlockConvRequest();
        sendGiftUnlockConvRequest.setToken(user.getToken());
        sendGiftUnlockConvRequest.setTargetUid(targetUid);
        sendGiftUnlockConvRequest.setGiftId(sendGift.getId());
        sendGiftUnlockConvRequest.setSource(source);

        // A coupon for this gift, if GiftCouponModel has one, is sent with the request.
        GiftCouponTicket couponTicket = GiftCouponModel.instance.findCoupon(sendGift.getId());
        if (couponTicket != null) {
            sendGiftUnlockConvRequest.setCouponId(couponTicket.getId());
        }

        ApiEndpointClient.getApiService().sendGiftUnlockConv(sendGiftUnlockConvRequest).enqueue(new Callback<HttpResponse<SendGiftUnlockConvResponse>>() {
            @Override
            public void onFailure(Call<HttpResponse<SendGiftUnlockConvResponse>> call, Throwable t) {
                callback.onError("create super gift conversation fail");
            }

            @Override
            public void onResponse(Call<HttpResponse<SendGiftUnlockConvResponse>> call, Response<HttpResponse<SendGiftUnlockConvResponse>> response) {
                if (HttpRequestUtil.isSuccessWithData(response)) {
                    final SendGiftUnlockConvResponse conversationResponse = response.body().getData();
                    // As in createSupMsgConversation, this is the balance after payment.
                    // SPEND_GEMS is tracked only when it dropped, and the new balance is stored
                    // either way.
                    final int money = conversationResponse.getMoney();
                    CurrentUserHelper.getInstance().get(new GetCurrentUser.SimpleCallback() {
                        @Override
                        public void onFetched(OldUser oldUser) {
                            if (oldUser.getMoney() > money) {
                                StatisticUtils.create("SPEND_GEMS")
                                        .addParam("reason", reason)
                                        .addParam("reason_str", reason)
                                        .addParam("amount", String.valueOf(oldUser.getMoney() - money))
                                        .addParam("type", conversationResponse.getGemType())
                                        .track();
                            }
                            oldUser.setMoney(money);
                            CurrentUserHelper.getInstance().set(oldUser, new BaseSetObjectCallback.SimpleCallback<>());
                        }
                    });

                    VideoRecentUserHelper.getInstance().updateItemStatus(targetUid, 1);

                    // The coupon is marked used only when the server reports a positive used
                    // coupon id.
                    if (conversationResponse.getUsedCouponId() > 0) {
                        GiftCouponModel.instance.markCouponUsed(conversationResponse.getUsedCouponId());
                    }

                    if (matchUser != null && sendGift != null) {
                        String receiveType;
                        if (matchUser.getIsPcGirl()) {
                            receiveType = "pcg";
                        } else {
                            receiveType = "user";
                        }

                        Map<String, String> params = new HashMap<>();
                        params.put("item", sendGift.getAnalyticsName());
                        params.put("room_type", reason);
                        params.put("send_type", receiveType);
                        params.put("price", String.valueOf(sendGift.getPrice()));
                        params.put("item_id", String.valueOf(sendGift.getId()));
                        params.put("receive_uid", String.valueOf(targetUid));
                        params.put("gift_sets", "false");
                        // gift_discount reflects whether a coupon was found before the request,
                        // not whether the server used it.
                        params.put("gift_discount", String.valueOf(couponTicket != null));
                        if (couponTicket != null) {
                            params.put("gift_coupon_id", String.valueOf(couponTicket.getId()));
                            params.put("discount_price", String.valueOf(couponTicket.getDiscountPrice()));
                        }
                        StatisticUtils.create("GIFT_SEND")
                                .addParams(params)
                                .track();
                    }

                    // Stored as NORMAL. A successful save also clears the new-friend entry; a
                    // failed one returns the server's conversation without doing so.
                    Conversation conversation = conversationResponse.getConversationResponse().getConversation();
                    conversation.setConversationType("NORMAL");
                    setConversation(conversation, new BaseSetObjectCallback<Conversation>() {
                        @Override
                        public void onFinished(Conversation conversation) {
                            CombinedConversationWrapper wrapper = new CombinedConversationWrapper(null, new ConversationWrapper(conversation));
                            attachIfNotDid(wrapper);
                            FriendUserHelper.getInstance().deleteNewFriendUser(conversation.getUser().getUid(), new BaseSetObjectCallback.SimpleCallback<Boolean>());
                            callback.onFetched(wrapper);
                        }

                        @Override
                        public void onError(String errorMsg) {
                            CombinedConversationWrapper wrapper = new CombinedConversationWrapper(null, new ConversationWrapper(conversation));
                            attachIfNotDid(wrapper);
                            callback.onFetched(wrapper);
                        }
                    });

                    // This callback runs off the worker, so setConversation only posts the save.
                    // SUPER_MSG_CONSUME is tracked without waiting for it, using the server's
                    // relation user and the source chosen above.
                    if (conversation.getUser() != null) {
                        HashMap<String, String> stringHashMap = new HashMap<>();
                        RelationUser relationUser = conversation.getUser();
                        stringHashMap.put("receiver_id", String.valueOf(relationUser.getUid()));
                        stringHashMap.put("receiver_gender", relationUser.getGender());
                        stringHashMap.put("receiver_country", relationUser.getCountry());
                        stringHashMap.put("receiver_pcg", String.valueOf(relationUser.getIsPcGirl()));
                        stringHashMap.put("type", source);
                        StatisticUtils.create("SUPER_MSG_CONSUME")
                                .addParams(stringHashMap)
                                .track();
                    }
                } else {
                    callback.onError("create super gift conversation fail");
                }
            }
        });
    }

    /**
     * Looks up a conversation by id. A cached copy is combined and returned. With forceRemote, or
     * on a cache miss, the conversation is fetched from the server on the worker, merged with its
     * local type, and saved. Every result reaches the caller through uiCallback on the UI thread.
     */
    public void getConversation(String conversationId, boolean forceRemote, final BaseGetObjectCallback<CombinedConversationWrapper> callback) {
        BaseGetObjectCallback<CombinedConversationWrapper> uiCallback = new BaseGetObjectCallback<CombinedConversationWrapper>() {
            @Override
            public void onFetched(final CombinedConversationWrapper data) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        callback.onFetched(data);
                    }
                });
            }

            @Override
            public void onError(final String errorMsg) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        callback.onError(errorMsg);
                    }
                });
            }
        };
        // An empty or null id fails through uiCallback without touching the cache.
        if (TextUtils.isEmpty(conversationId)) {
            uiCallback.onError("can not get conversation null convId");
            return;
        }
        // The cache is read on the calling thread before the worker check.
        final Conversation conversation = mConversationRepository.getCachedConversation(conversationId);
        if (forceRemote || conversation == null) { // remote
            // The posted array holds uiCallback, so on the worker it is wrapped once more; results
            // still end up on the UI thread.
            if (Thread.currentThread() != this) {
                logger.debug("getConversation() - worker thread asynchronously");
                Message msg = new Message();
                msg.what = ACTION_GET_CONVERSATION;
                msg.obj = new Object[]{conversationId, forceRemote, uiCallback};
                mHandler.sendMessage(msg);
                return;
            }
            MatchPlusRequest req = new MatchPlusRequest();
            req.setConvId(conversationId);
            req.setToken(mCurrentUser.getToken());
            ApiEndpointClient.getApiService().getSingleConversation(req).enqueue(new Callback<HttpResponse<CreateConversationResponse>>() {
                @Override
                public void onResponse(Call<HttpResponse<CreateConversationResponse>> call, Response<HttpResponse<CreateConversationResponse>> response) {
                    if (HttpRequestUtil.isSuccessWithData(response) && response.body().getData().getConversationResponse() != null) {
                        final Conversation conversation = response.body().getData().getConversationResponse().getConversation();
                        // GREETING is the default. If the full list holds a conversation with this
                        // id, its type and protect-tip flag replace the server's. For example, a
                        // chat already stored as NORMAL stays NORMAL, while one not in the list is
                        // saved as GREETING.
                        conversation.setConversationType("GREETING");
                        getTotalConversationList(new BaseGetObjectCallback<List<CombinedConversationWrapper>>() {
                            @Override
                            public void onFetched(List<CombinedConversationWrapper> data) {
                                for (CombinedConversationWrapper wrapper : data) {
                                    if (conversationId.equals(wrapper.getConversation().getConvId())) {
                                        conversation.setConversationType(wrapper.getConversation().getConversationType());
                                        conversation.setHasShowProtectTip(wrapper.getConversation().getHasShowProtectTip());
                                    }
                                }
                                // The caller always gets a wrapper once the server answered: the
                                // saved entity on success, otherwise the merged server
                                // conversation.
                                setConversation(conversation, new BaseSetObjectCallback<Conversation>() {
                                    @Override
                                    public void onFinished(Conversation conversation) {
                                        CombinedConversationWrapper wrapper = new CombinedConversationWrapper(null, new ConversationWrapper(conversation));
                                        uiCallback.onFetched(wrapper);
                                    }

                                    @Override
                                    public void onError(String errorMsg) {
                                        CombinedConversationWrapper wrapper = new CombinedConversationWrapper(null, new ConversationWrapper(conversation));
                                        uiCallback.onFetched(wrapper);
                                    }
                                });
                            }

                            @Override
                            public void onError(String errorMsg) {
                                // If the list cannot be loaded, the server conversation is saved
                                // with the GREETING default.
                                setConversation(conversation, new BaseSetObjectCallback<Conversation>() {
                                    @Override
                                    public void onFinished(Conversation conversation) {
                                        CombinedConversationWrapper wrapper = new CombinedConversationWrapper(null, new ConversationWrapper(conversation));
                                        uiCallback.onFetched(wrapper);
                                    }

                                    @Override
                                    public void onError(String errorMsg) {
                                        CombinedConversationWrapper wrapper = new CombinedConversationWrapper(null, new ConversationWrapper(conversation));
                                        uiCallback.onFetched(wrapper);
                                    }
                                });
                            }
                        });
                    } else {
                        uiCallback.onError("can not get conversation from remote");
                    }
                }

                @Override
                public void onFailure(Call<HttpResponse<CreateConversationResponse>> call, Throwable t) {
                    uiCallback.onError("can not get conversation from remote");
                }
            });
        } else {
            // The cached conversation is combined on its own. If the result is not exactly one
            // wrapper, the full list is scanned by conversation id instead.
            new TotalCombineTask("getConversation", Collections.singletonList(conversation), new BaseGetObjectCallback<List<CombinedConversationWrapper>>() {
                @Override
                public void onFetched(List<CombinedConversationWrapper> data) {
                    if (data == null || data.size() != 1) {
                        getTotalConversationList(new BaseGetObjectCallback<List<CombinedConversationWrapper>>() {
                            @Override
                            public void onFetched(List<CombinedConversationWrapper> data) {
                                for (CombinedConversationWrapper wrapper : data) {
                                    if (conversationId.equals(wrapper.getConversation().getConvId())) {
                                        uiCallback.onFetched(wrapper);
                                        return;
                                    }
                                }
                                uiCallback.onError("can not get conversation from convId");
                            }

                            @Override
                            public void onError(String errorMsg) {
                                uiCallback.onError("can not get conversation from convId");
                            }
                        });
                    } else {
                        uiCallback.onFetched(data.get(0));
                    }
                }

                @Override
                public void onError(String errorMsg) {
                    uiCallback.onError(errorMsg);
                }
            }).start();
        }
    }

    public void muteConversation(final CombinedConversationWrapper wrapper, final BaseGetObjectCallback<CombinedConversationWrapper> callback) {
        // Fails immediately when there is no wrapper or no current user.
        if (wrapper == null || mCurrentUser == null) {
            callback.onError("data is null");
            return;
        }
        MuteConversationRequest request = new MuteConversationRequest();
        request.setToken(mCurrentUser.getToken());
        request.setConvId(wrapper.getConversation().getConvId());
        // Toggles the mute state: a muted wrapper calls the unmute endpoint, otherwise the mute
        // endpoint. Success needs only a success status, not response data.
        if (wrapper.isNotificationMuted()) {
            ApiEndpointClient.getApiService().unmuteConversation(request).enqueue(new Callback<HttpResponse<BaseResponse>>() {
                @Override
                public void onResponse(Call<HttpResponse<BaseResponse>> call, Response<HttpResponse<BaseResponse>> response) {
                    if (HttpRequestUtil.isSuccess(response)) {
                        // On success the flag is set on the conversation, which is then saved
                        // without waiting, and also on the wrapper. The same wrapper object goes
                        // back to the caller.
                        Conversation conversation = wrapper.getConversation();
                        conversation.setIsNotificationMuted(false);
                        getInstance().setConversation(conversation, new BaseSetObjectCallback.SimpleCallback<Conversation>());
                        wrapper.muteNotification(false);
                        callback.onFetched(wrapper);
                    } else {
                        callback.onError("unmute api no data");
                    }
                }

                @Override
                public void onFailure(Call<HttpResponse<BaseResponse>> call, Throwable t) {
                    callback.onError("unmute failed");
                }
            });
        } else {
            ApiEndpointClient.getApiService().muteConversation(request).enqueue(new Callback<HttpResponse<BaseResponse>>() {
                @Override
                public void onResponse(Call<HttpResponse<BaseResponse>> call, Response<HttpResponse<BaseResponse>> response) {
                    if (HttpRequestUtil.isSuccess(response)) {
                        Conversation conversation = wrapper.getConversation();
                        conversation.setIsNotificationMuted(true);
                        getInstance().setConversation(conversation, new BaseSetObjectCallback.SimpleCallback<Conversation>());
                        wrapper.muteNotification(true);
                        callback.onFetched(wrapper);
                    } else {
                        callback.onError("mute api no data");
                    }
                }

                @Override
                public void onFailure(Call<HttpResponse<BaseResponse>> call, Throwable t) {
                    callback.onError("mute failed");
                }
            });
        }
    }

    /**
     * Off the worker this posts conversation and callback for ACTION_REMOVE_CONVERSATION. On the
     * worker it forwards the repository's result unchanged, without a runOnUiThread hop.
     */
    public void removeConversation(final Conversation conversation, final BaseSetObjectCallback<Boolean> callback) {
        if (Thread.currentThread() != this) {
            logger.debug("removeConversation() - worker thread asynchronously");
            Message msg = new Message();
            msg.what = ACTION_REMOVE_CONVERSATION;
            msg.obj = new Object[]{conversation, callback};
            mHandler.sendMessage(msg);
            return;
        }
        mConversationRepository.removeConversation(conversation, new BaseSetObjectCallback<Boolean>() {
            @Override
            public void onFinished(Boolean result) {
                callback.onFinished(result);
            }

            @Override
            public void onError(String errorMsg) {
                callback.onError(errorMsg);
            }
        });
    }

    /**
     * Asks the server to prepare a direct call with the target, with the scene given and pc scene
     * 0. The token comes from CurrentUserHelper rather than mCurrentUser.
     */
    public void preStartConversation(long targetUid, final String scene, final BaseGetObjectCallback<CombinedConversationWrapper> callback) {
        DirectCallRequest req = new DirectCallRequest();
        req.setTargetUid(targetUid);
        req.setToken(CurrentUserHelper.getInstance().getCurrentUserToken());
        req.setScene(scene);
        req.setPcScene(0);
        ApiEndpointClient.getApiService().preDirectCall(req).enqueue(new Callback<HttpResponse<VideoChatPreResponse>>() {
            @Override
            public void onFailure(Call<HttpResponse<VideoChatPreResponse>> call, Throwable t) {
                callback.onError("preDirectCall onFailure");
            }

            @Override
            public void onResponse(Call<HttpResponse<VideoChatPreResponse>> call, Response<HttpResponse<VideoChatPreResponse>> response) {
                if (HttpRequestUtil.isSuccessWithData(response)) {
                    final Conversation conversation = response.body().getData().getConversation().getConversation();
                    // The returned conversation is stored with greeting type off and type NORMAL.
                    conversation.getUser().setGreetingType(false);
                    conversation.setConversationType("NORMAL");
                    ConversationHelper.getInstance().setConversation(conversation, new BaseSetObjectCallback<Conversation>() {
                        @Override
                        public void onFinished(Conversation conversation) {
                            // Only the saved copy has its user marked online (1). The fallback
                            // after a failed save returns the server conversation unchanged.
                            conversation.getUser().setOnline(1);
                            CombinedConversationWrapper wrapper = new CombinedConversationWrapper(null, new ConversationWrapper(conversation));
                            attachIfNotDid(wrapper);
                            callback.onFetched(wrapper);
                        }

                        @Override
                        public void onError(String errorMsg) {
                            CombinedConversationWrapper wrapper = new CombinedConversationWrapper(null, new ConversationWrapper(conversation));
                            attachIfNotDid(wrapper);
                            callback.onFetched(wrapper);
                        }
                    });
                } else {
                    callback.onError("preDirectCall response failed");
                }
            }
        });
    }

    public void unHideConversation(CombinedConversationWrapper targetConv) {
        // Nothing is sent unless a target conversation and a current user exist, and only a hidden
        // conversation goes on to the request.
        if (targetConv == null || mCurrentUser == null || targetConv.getConversation() == null) {
            return;
        }
        final Conversation conversation = targetConv.getConversation();
        if (conversation.isHideStatus()) {
            // 已隐藏，先取消隐藏

            HideConversationRequest req = new HideConversationRequest();
            req.setTargetUid(conversation.getUser().getUid());
            req.setToken(mCurrentUser.getToken());
            // The in-memory conversation is shown again with cross status 1 before the request. It
            // is saved locally only if the server reports success, and failures are silent.
            conversation.setIsHide(false);
            conversation.setCrossStatus(1);

            // 请求网络完结不回调成功失败
            retrofit2.Callback<HttpResponse<BaseResponse>> unhideCallback = new Callback<HttpResponse<BaseResponse>>() {
                @Override
                public void onFailure(Call<HttpResponse<BaseResponse>> call, Throwable t) {
                }

                @Override
                public void onResponse(Call<HttpResponse<BaseResponse>> call, Response<HttpResponse<BaseResponse>> response) {
                    if (HttpRequestUtil.isSuccess(response)) {
                        ConversationHelper.getInstance().setConversation(conversation, new BaseSetObjectCallback<Conversation>() {
                            @Override
                            public void onFinished(Conversation result) {
                            }

                            @Override
                            public void onError(String errorMsg) {
                            }
                        });
                    }
                }
            };
            // Conversations with monkeyId users use the cross-conversation unhide endpoint.
            if (conversation.getUser().isMonkeyId()) {
                ApiEndpointClient.getApiService().unHideCrossConversation(req).enqueue(unhideCallback);
            } else {
                ApiEndpointClient.getApiService().unHideConversation(req).enqueue(unhideCallback);
            }
        }
    }

    public void updateLikeStatus(final long targetUid, final LikeStatus likeStatus) {
        // Finds the conversation by uid. If the relation user is not already multiLike, it sets
        // the new status and stores the relation user on the worker. Lookup errors are ignored.
        getConversation(targetUid, new BaseGetObjectCallback<CombinedConversationWrapper>() {
            @Override
            public void onFetched(CombinedConversationWrapper data) {
                if (data != null && data.getRelationUser() != null) {
                    RelationUser relationUser = data.getRelationUser().getRelationUser();
                    if (relationUser != null && LikeStatus.multiLike != relationUser.getLikeStatus()) {
                        relationUser.setLikeStatus(likeStatus);
                        setRelationUser(relationUser);
                    }
                }
            }

            @Override
            public void onError(String errorMsg) {
            }
        });
    }

    public void attachIfNotDid(CombinedConversationWrapper wrapper) {

    }

    /**
     * Waits on lock until safeCurrentNotify clears the flag. The loop re-checks the flag after
     * each wakeup, so an early wakeup or an interrupt (logged) only waits again.
     */
    private void safeCurrentWait() {
        synchronized (lock) {
            while (mIsWaiting) {
                try {
                    lock.wait();
                } catch (InterruptedException e) {
                    logger.warn("interrupted excetion when waiting", e);
                }
            }
        }
    }

    /**
     * Does nothing unless a wait was prepared. It clears the flag before notify, so the waiting
     * thread leaves its loop.
     */
    private void safeCurrentNotify() {
        synchronized (lock) {
            if (mIsWaiting) {
                mIsWaiting = false;
                lock.notify();
            }
        }
    }

    /**
     * Must run before the operation whose callback will call safeCurrentNotify.
     */
    private void safeCurrentPrepare() {
        synchronized (lock) {
            mIsWaiting = true;
        }
    }
    /**
     * Shared ending for the match-plus calls. Without a callback it does nothing. On success it
     * saves the server's conversation unchanged and returns the saved copy; a failed save becomes
     * "set failed".
     */
    private void matchPlusApiEnd(Response<HttpResponse<CreateConversationResponse>> response, final BaseGetObjectCallback<CombinedConversationWrapper> callback) {
        if (callback == null) {
            return;
        }
        if (HttpRequestUtil.isSuccessWithData(response)) {
            final CreateConversationResponse conversationResponse = response.body().getData();
            setConversation(conversationResponse.getConversationResponse().getConversation(), new BaseSetObjectCallback<Conversation>() {
                @Override
                public void onFinished(Conversation conversation) {
                    CombinedConversationWrapper wrapper = new CombinedConversationWrapper(null, new ConversationWrapper(conversation));
                    callback.onFetched(wrapper);
                }

                @Override
                public void onError(String errorMsg) {
                    callback.onError("set failed");
                }
            });
        } else {
            callback.onError("match plus api fail");
        }
    }

    /**
     * Static nested class that holds the helper explicitly. It runs on the worker's looper and
     * turns each posted action back into a call to the same public method, which then passes the
     * thread check and does its work directly.
     */
    private static class ConversationHandler extends Handler {
        private ConversationHelper mHelper;

        public ConversationHandler(Looper looper, ConversationHelper helper) {
            super(looper);
            mHelper = helper;
        }

        /**
         * The casts rely on each sender's msg.obj layout. For example, ACTION_GET_CONVERSATION
         * expects {String, Boolean, callback}, and the (boolean) cast unboxes the Boolean that was
         * autoboxed when the array was built.
         */
        @SuppressWarnings("unchecked")
        @Override
        public void handleMessage(Message msg) {
            if (mHelper == null) {
                logger.debug("handler is already released" + msg.what);
                return;
            }
            switch (msg.what) {
                case ACTION_GET_CONVERSATION_LIST:
                    mHelper.getTotalConversationList((BaseGetObjectCallback<List<CombinedConversationWrapper>>) msg.obj);
                    break;
                case ACTION_CLEAN_CONVERSATION_MESSAGES:
                    Object[] cleanParams = (Object[]) msg.obj;
                    mHelper.cleanConversationMessages((CombinedConversationWrapper) cleanParams[0], (BaseSetObjectCallback<Boolean>) cleanParams[1]);
                    break;
                case ACTION_SET_CONVERSATION:
                    Object[] setParams = (Object[]) msg.obj;
                    mHelper.setConversation((Conversation) setParams[0], (BaseSetObjectCallback<Conversation>) setParams[1]);
                    break;
                case ACTION_REFRESH_CONVERSATION_LIST:
                    mHelper.refresh();
                    break;
                case ACTION_EXIT:
                    mHelper.exit();
                    break;
                // Expects {Boolean refresh, callback} in msg.obj.
                case ACTION_GET_NORMAL_LIST:
                    Object[] normalParams = (Object[]) msg.obj;
                    mHelper.getNormalConversationList((Boolean) normalParams[0], (BaseGetObjectCallback<List<CombinedConversationWrapper>>) normalParams[1]);
                    break;
                case ACTION_REMOVE_CONVERSATION:
                    Object[] removeParams = (Object[]) msg.obj;
                    mHelper.removeConversation((Conversation) removeParams[0], (BaseSetObjectCallback<Boolean>) removeParams[1]);
                    break;
                case ACTION_GET_CONVERSATION:
                    Object[] getParams = (Object[]) msg.obj;
                    mHelper.getConversation((String) getParams[0], (boolean) getParams[1], (BaseGetObjectCallback<CombinedConversationWrapper>) getParams[2]);
                    break;
                case ACTION_SET_RELATION_USER:
                    mHelper.setRelationUser((RelationUser) msg.obj);
                    break;
                default:
                    break;
            }
        }

        /**
         * Called from exit. Once the helper reference is dropped, later messages are logged and
         * skipped.
         */
        public void release() {
            mHelper = null;
        }
    }
}
