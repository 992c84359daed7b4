/*
 * Keeps an in-memory set of the current user's recent call partners, filled page by page from a
 * request that subclasses send through requestRecentList; for a VideoRecentUserHelper, locally
 * stored items are merged in on a first load. getRecentList either answers from that set, sorted
 * newest first, or goes through loadRecentItems and fetchRemoteRecentList, which track the page
 * tokens. EventBus delete and welcome-message events and TxOnlineStatusHelper online callbacks all
 * change the same set. setCurrentUser must be called before getRecentList, which otherwise logs
 * and returns without invoking its callback. Adds, removals and status changes reach registered
 * OnDataChangeListeners, while online changes are posted as RecentOnlineStatusEvent.
 */
package com.quasaza.chacha.app.helper;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.collection.ArraySet;

import com.quasaza.chacha.app.callback.BaseGetObjectCallback;
import com.quasaza.chacha.app.data.OldMatchUser;
import com.quasaza.chacha.app.data.OldUser;
import com.quasaza.chacha.app.data.RecentCardItem;
import com.quasaza.chacha.app.data.parameter.WelcomeMessageParameter;
import com.quasaza.chacha.app.data.request.GetRecentListRequest;
import com.quasaza.chacha.app.data.response.GetRecentListResponse;
import com.quasaza.chacha.app.data.response.HttpResponse;
import com.quasaza.chacha.app.data.source.BaseDataSource;
import com.quasaza.chacha.app.data.source.local.RecentCardItemLocalDataSource;
import com.quasaza.chacha.app.event.RecentOnlineStatusEvent;
import com.quasaza.chacha.app.event.WelcomeMessageEvent;
import com.quasaza.chacha.app.mvp.recent.event.DeleteRecentEvent;
import com.quasaza.chacha.app.util.HttpRequestUtil;
import com.quasaza.chacha.app.util.ListUtil;
import com.quasaza.chacha.app.util.online.IOnlineStatusHelper;
import com.quasaza.chacha.app.util.online.OnLineStatus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.slf4j.Logger;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class AbstractRecentUserHelper {

    /**
     * Fired after an item is added, removed or has its status changed; it carries no data, so
     * listeners re-read the list themselves.
     */
    public interface OnDataChangeListener {
        void onDataChanged();
    }

    private Logger logger;

    private OldUser currentUser;

    /**
     * A HashSet, so registering the same listener twice keeps only one entry.
     */
    private final Set<OnDataChangeListener> dataChangeListeners;

    private final RecentCardItemLocalDataSource localDataSource;

    /**
     * Set to -1 by resetUpdateMarker, which runs after every notifyDataChanged and on refreshList.
     */
    private long pendingUpdateMarker;
    /**
     * CopyOnWriteArraySet iterates over a snapshot, so the loops below can remove items while
     * iterating without a ConcurrentModificationException; duplicates are judged by
     * RecentCardItem.equals.
     */
    private final Set<RecentCardItem> recentCardItems;

    /**
     * True once a first-page fetch succeeds; together with a non-empty set it lets getRecentList
     * skip the network. Cleared by refreshList.
     */
    private boolean listLoaded;

    /**
     * hasNextPage and nextPageToken come from the last successful response; loadingPageToken holds
     * the token of the request in flight and is reset to null on any response or failure.
     */
    private boolean hasNextPage;
    private String nextPageToken;
    private String loadingPageToken;

    private Comparator<RecentCardItem> recentComparator;

    protected AbstractRecentUserHelper() {
        // createLogger runs inside this superclass constructor, before the subclass's own field
        // initializers, so implementations must not depend on subclass fields.
        logger = createLogger();
        recentCardItems = new CopyOnWriteArraySet<>();
        dataChangeListeners = new HashSet<>();
        recentComparator = new Comparator<RecentCardItem>() {
            @Override
            public int compare(RecentCardItem o1, RecentCardItem o2) {
                // Negating the comparison gives newest first: createdAt 200 against 100 compares
                // as -1, so the item at 200 sorts ahead.
                int res = Long.compare(o1.getCreatedAt(), o2.getCreatedAt());
                return -res;
            }
        };
        localDataSource = new RecentCardItemLocalDataSource();
        // Registration is what lets the @Subscribe methods below receive delete and
        // welcome-message events.
        EventBus.getDefault().register(this);

        TxOnlineStatusHelper.getInstance().addOnlineListener(new IOnlineStatusHelper.OnlineListener() {
            @Override
            public void onNotifyOnlineChange(String mbxId, OnLineStatus status) {
                if (recentCardItems == null || recentCardItems.isEmpty() || status == null) {
                    return;
                }
                // Every item whose user's mbxUid equals mbxId is set to 1 or 0 in place; the event
                // is posted even if no item matched.
                for (RecentCardItem item : recentCardItems) {
                    OldMatchUser user = item.getUser();
                    if (user != null && !TextUtils.isEmpty(user.getMbxUid()) && user.getMbxUid().equals(mbxId)) {
                        user.setOnline(status.getOnline() ? 1 : 0);
                    }
                }
                EventBus.getDefault().post(new RecentOnlineStatusEvent());
            }

            @Override
            public void onNotifyOnlineChange(Map<String, OnLineStatus> statuses) {
                if (recentCardItems == null || recentCardItems.isEmpty() || statuses.isEmpty()) {
                    return;
                }
                // Each item's mbxUid is looked up in the map, and items missing from it keep their
                // previous online value.
                for (RecentCardItem item : recentCardItems) {
                    OldMatchUser user = item.getUser();
                    if (user != null && !TextUtils.isEmpty(user.getMbxUid())) {
                        OnLineStatus status = statuses.get(user.getMbxUid());
                        if (status != null) {
                            user.setOnline(status.getOnline() ? 1 : 0);
                        }
                    }
                }
                EventBus.getDefault().post(new RecentOnlineStatusEvent());
            }
        });
    }

    protected abstract Logger createLogger();

    private void fetchRemoteRecentList(OldUser currentUser, String pageToken, final BaseGetObjectCallback<List<RecentCardItem>> callback) {
        // A non-empty token equal to the one in flight drops the call, and the caller's callback
        // is then never invoked; the empty first-page token is not checked, so each first-page
        // call issues a request.
        if (!TextUtils.isEmpty(pageToken) && pageToken.equals(loadingPageToken)) {
            logger.debug("getRemoteRecentList: stop while loading");
            return;
        }
        loadingPageToken = pageToken;
        GetRecentListRequest request = new GetRecentListRequest();
        request.setToken(currentUser.getToken());
        if (!TextUtils.isEmpty(pageToken)) {
            request.setPageToken(pageToken);
        }

        requestRecentList(request, new Callback<HttpResponse<GetRecentListResponse>>() {
            @Override
            public void onResponse(@NonNull Call<HttpResponse<GetRecentListResponse>> call, @NonNull Response<HttpResponse<GetRecentListResponse>> response) {
                // Clearing the in-flight token first lets the same page be requested again after
                // this response.
                loadingPageToken = null;
                if (HttpRequestUtil.isSuccessful(response)) {
                    logger.debug("getRemoteRecentList success:{}", response.body().getData());
                    // Page state changes only on success, so after a failure a later load-more
                    // sends the same token again.
                    nextPageToken = response.body().getData().getNextToken();
                    hasNextPage = response.body().getData().isHasNext();
                    callback.onFetched(GetRecentListResponse.convertRecentList(response.body().getData().getHistoryList()));
                } else {
                    logger.debug("getRemoteRecentList no data");
                    callback.onError("getRemoteRecentList no data");
                }
            }

            @Override
            public void onFailure(@NonNull Call<HttpResponse<GetRecentListResponse>> call, @NonNull Throwable t) {
                loadingPageToken = null;
                logger.debug("getRemoteRecentList fail:{}", t);
                callback.onError("getRemoteRecentList no data");
            }
        });
    }

    /**
     * On a first page the cached set is replaced with localDatas plus the fetched items, and the
     * whole set is returned sorted; on a later page the new items are added and only they are
     * returned. Example: with 10 cached items, a load-more that fetches 5 leaves 15 in the set and
     * hands 5 to the callback.
     */
    private void loadRecentItems(final List<RecentCardItem> localDatas, final boolean isLoadMore, final BaseGetObjectCallback<List<RecentCardItem>> callback) {
        final List<RecentCardItem> sortList = new ArrayList<>();
        // An empty token asks for the first page.
        fetchRemoteRecentList(currentUser, isLoadMore ? nextPageToken : "", new BaseGetObjectCallback<List<RecentCardItem>>() {
            @Override
            public void onFetched(List<RecentCardItem> data) {
                logger.debug("getRemoteRecentList onFetched :isLoadMore = {};data ={}", isLoadMore, data);
                if (!isLoadMore) {
                    recentCardItems.clear();
                    if (localDatas != null && !localDatas.isEmpty()) {
                        recentCardItems.addAll(localDatas);
                    }
                    listLoaded = true;
                }
                recentCardItems.addAll(data);
                if (isLoadMore) {
                    sortList.addAll(data);
                } else {
                    sortList.addAll(recentCardItems);
                }
                Collections.sort(sortList, recentComparator);
                // Collects the distinct mbxUids of the items being returned.
                Set<String> mbxUids = new ArraySet<>();
                if (sortList != null && !sortList.isEmpty()) {
                    for (RecentCardItem item : sortList) {
                        if (item.getUser() != null && !TextUtils.isEmpty(item.getUser().getMbxUid())) {
                            mbxUids.add(item.getUser().getMbxUid());
                        }
                    }
                }
                // If any item has an mbxUid, the caller gets onError("need online status") instead
                // of the list and a subscription starts; the items are still in recentCardItems,
                // so a later first-page getRecentList with listLoaded true serves them from the
                // cache.
                if (mbxUids.isEmpty()) {
                    callback.onFetched(sortList);
                } else {
                    callback.onError("need online status");
                    subscribeOnlineStatus(mbxUids);
                }
            }

            @Override
            public void onError(String reason) {
                logger.warn("onDataNotAvailable: {}", reason);
                callback.onError(reason);
            }
        });
    }

    public void addOnDataChangeListener(OnDataChangeListener listener) {
        dataChangeListeners.add(listener);
    }

    public void resetUpdateMarker() {
        pendingUpdateMarker = -1;
    }

    protected abstract void requestRecentList(GetRecentListRequest request, Callback<HttpResponse<GetRecentListResponse>> callback);

    /**
     * Searches only the cached set, with no network call; the first match wins, and both an empty
     * cache and a miss report "no data".
     */
    public void getRecentCardItem(final long cardUserId, final BaseGetObjectCallback<RecentCardItem> callback) {
        if (!ListUtil.isEmpty(recentCardItems)) {
            RecentCardItem targetItem = null;
            for (RecentCardItem recentCardItem : recentCardItems) {
                if (recentCardItem.getCardUserId() == cardUserId) {
                    targetItem = recentCardItem;
                    break;
                }
            }
            if (targetItem != null) {
                callback.onFetched(targetItem);
            } else {
                callback.onError("no data");
            }
        } else {
            callback.onError("no data");
        }
    }

    public void getRecentList(final boolean isLoadMore, final BaseGetObjectCallback<List<RecentCardItem>> callback) {
        logger.debug("getRecentList: isLoadMore = {}", isLoadMore);
        if (currentUser == null) {
            logger.error("getRecentList: mCurrentUser = null");
            return;
        }

        // The cache answers a first-page request once loaded and non-empty, and also answers a
        // load-more when hasMorePages is false; in that case the whole cached list is returned,
        // not an empty page.
        if ((!isLoadMore && listLoaded && !recentCardItems.isEmpty()) || (isLoadMore && !hasMorePages())) {
            List<RecentCardItem> list = new ArrayList<>(recentCardItems);
            Collections.sort(list, recentComparator);
            callback.onFetched(list);
            return;
        }

        if (isLoadMore) {
            loadRecentItems(null, true, callback);
        } else {
            // Only VideoRecentUserHelper instances merge locally stored items; both the loaded and
            // the not-available paths still fetch from the remote.
            if (this instanceof VideoRecentUserHelper) {
                localDataSource.getRecentList(currentUser, new BaseDataSource.GetDataSourceCallback<List<RecentCardItem>>() {
                    @Override
                    public void onLoaded(@NonNull List<RecentCardItem> datas) {
                        loadRecentItems(datas, false, callback);
                    }

                    @Override
                    public void onDataNotAvailable() {
                        loadRecentItems(null, false, callback);
                    }
                });
            } else {
                loadRecentItems(null, false, callback);
            }

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveDelete(DeleteRecentEvent event) {
        if (event == null) {
            return;
        }

        // Ids of zero or below are ignored.
        if (event.getUserId() > 0) {
            removeByCardUserId(event.getUserId());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveSupMsg(WelcomeMessageEvent event) {
        if (event == null || event.getParameter() == null) {
            return;
        }

        WelcomeMessageParameter parameter = event.getParameter();
        // Needs a non-empty from and a positive paid uid; the matching item then gets status 2.
        if (!TextUtils.isEmpty(parameter.getFrom()) && parameter.getPaidUid() > 0) {
            updateItemStatus(parameter.getPaidUid(), 2);
        }
    }

    /**
     * Calls listeners synchronously on the caller's thread, then resets the marker.
     */
    private void notifyDataChanged() {
        logger.debug("onDataChange");
        for (OnDataChangeListener listener : dataChangeListeners) {
            listener.onDataChanged();
        }
        resetUpdateMarker();
    }


    /**
     * Same listener callback as notifyDataChanged, but it leaves pendingUpdateMarker untouched.
     */
    private void notifyItemUpdated(long id) {
        logger.debug("onItemUpdate");
        for (OnDataChangeListener listener : dataChangeListeners) {
            listener.onDataChanged();
        }
    }

    public boolean hasMorePages() {
        // Needs the server flag and a token that is neither empty nor "0": hasNext true with token
        // "0" gives false.
        return hasNextPage && !TextUtils.isEmpty(nextPageToken) && !nextPageToken.equals("0");
    }

    public AbstractRecentUserHelper setCurrentUser(@NonNull OldUser currentUser) {
        this.currentUser = currentUser;
        return this;
    }

    public void refreshList() {
        logger.debug("list refresh");
        // With the cache cleared and listLoaded false, the next getRecentList(false) fetches
        // again, and the empty token keeps hasMorePages false until then.
        nextPageToken = "";
        recentCardItems.clear();
        listLoaded = false;
        resetUpdateMarker();
    }

    public void removeOnDataChangeListener(OnDataChangeListener listener) {
        dataChangeListeners.remove(listener);
    }

    /**
     * A call that connected puts its partner in the recent list, replacing an older item of the
     * same user. A monkey match's partner is kept for this session only; others are also stored.
     */
    public void addRecentUser(RecentCardItem recentCardItem, boolean isMonkeyMatch) {
        if (recentCardItem == null) {
            return;
        }
        // Every item with the same card user id is removed, which is safe mid-iteration because of
        // the snapshot iterator.
        for (RecentCardItem item : recentCardItems) {
            if (item.getCardUserId() == recentCardItem.getCardUserId()) {
                recentCardItems.remove(item);
            }
        }
        recentCardItems.add(recentCardItem);
        if (!isMonkeyMatch) {
            localDataSource.set(currentUser, recentCardItem);
        }
        notifyDataChanged();
    }

    /**
     * Removes only the first item that matches and notifies once; nothing is notified when no item
     * matches, and local storage is not touched.
     */
    public void removeByCardUserId(long cardUserId) {
        if (recentCardItems == null || recentCardItems.isEmpty()) {
            return;
        }

        for (RecentCardItem item : recentCardItems) {
            if (cardUserId == item.getCardUserId()) {
                recentCardItems.remove(item);
                notifyDataChanged();
                break;
            }
        }
    }

    public void updateItemStatus(long cardUserId, int status) {
        logger.debug("update: uid ={},state={}", cardUserId, status);
        if (recentCardItems.isEmpty()) {
            return;
        }
        // Changes the first matching item in place.
        for (RecentCardItem item : recentCardItems) {
            if (item.getCardUserId() == cardUserId) {
                item.setStatus(status);
                notifyItemUpdated(cardUserId);
                break;
            }
        }
    }

    private void subscribeOnlineStatus(Set<String> mbxUids) {
        if (mbxUids == null || mbxUids.isEmpty()) {
            return;
        }
        logger.debug("subscribeOnlineStatus " + mbxUids.size());
        // Status results are applied to the items by the listener added in the constructor.
        TxOnlineStatusHelper.getInstance().subscribeInBatches(mbxUids);
    }
}
