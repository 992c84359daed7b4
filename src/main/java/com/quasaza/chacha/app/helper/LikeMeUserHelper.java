/*
 * Caches the users who liked the current user and pages through a remote like-list endpoint, 20
 * entries per request, using a page token. loadLikeList answers from the cache when a first page
 * is already loaded, or else fetches the first page or the next page through getRemoteLikeList.
 * getRemoteLikeList records nextToken and total before handing the page back, and loadLikeList
 * then merges the page into likeBeans. resetLikeList returns the state to not-loaded, and
 * removeLikeUser keeps total in step with the cached set.
 */
package com.quasaza.chacha.app.helper;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.quasaza.chacha.app.callback.BaseGetObjectCallback;
import com.quasaza.chacha.app.callback.GetCurrentUser;
import com.quasaza.chacha.app.data.NearbyCardUser;
import com.quasaza.chacha.app.data.OldUser;
import com.quasaza.chacha.app.data.request.GetLikeListRequest;
import com.quasaza.chacha.app.data.response.GetLikeListResponse;
import com.quasaza.chacha.app.data.response.HttpResponse;
import com.quasaza.chacha.app.mvp.likelist.forboy.LikeBean;
import com.quasaza.chacha.app.util.ApiEndpointClient;
import com.quasaza.chacha.app.util.HttpRequestUtil;
import com.quasaza.chacha.app.util.statistics.AnalyticsUtil;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LikeMeUserHelper {
    private static final Logger logger = LoggerFactory.getLogger(LikeMeUserHelper.class);
    /**
     * Guards only the creation of the singleton in getInstance.
     */
    private final static Object lock = new Object();

    private static LikeMeUserHelper instance;

    public static LikeMeUserHelper getInstance() {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new LikeMeUserHelper();
                }
            }
        }
        return instance;
    }

    private OldUser currentUser;
    /**
     * This is a set, so a bean returned on two pages is stored once, as decided by LikeBean's
     * equals and hashCode. Its iteration order is not the server's order.
     */
    private final Set<LikeBean> likeBeans = new HashSet<>();
    /**
     * Page token of the request currently in flight, or null when none is in flight. It is used to
     * drop a second request for the same non-empty page.
     */
    private String loadingToken;
    /**
     * Token for the next page, taken from the last successful response. An empty or null value
     * makes load-more stop.
     */
    private String nextToken;
    /**
     * Like count reported by the server. A value of -1 means no page has arrived since
     * construction or since the last reset.
     */
    private int total = -1;

    /**
     * After a reset, the next loadLikeList call with isLoadMore false fetches the first page
     * again, and a load-more call returns at once because nextToken is empty. loadingToken is left
     * unchanged.
     */
    public void resetLikeList() {
        logger.debug("like list refresh");
        nextToken = "";
        total = -1;
        likeBeans.clear();
    }

    /**
     * Removes at most one bean whose user equals the given card user, and decrements total so that
     * the load-more check likeBeans.size() == total stays aligned. For example, 20 beans with
     * total 35 become 19 and 34.
     */
    public void removeLikeUser(NearbyCardUser nearbyCardUser) {
        Iterator<LikeBean> iterator = likeBeans.iterator();
        while (iterator.hasNext()) {
            LikeBean next = iterator.next();
            if (nearbyCardUser.equals(next.getUser())) {
                // Removing through the iterator avoids a ConcurrentModificationException while the
                // set is being iterated.
                iterator.remove();
                total--;
                break;
            }
        }
    }

    /**
     * Returns this so the call can be chained with a following loadLikeList.
     */
    public synchronized LikeMeUserHelper setCurrentUser(@NonNull OldUser oldUser) {
        this.currentUser = oldUser;
        return this;
    }

    private void getRemoteLikeList(OldUser currentUser, String token, BaseGetObjectCallback<List<LikeBean>> baseGetObjectCallback) {
        // Only non-empty tokens are deduplicated. A first-page request uses an empty token and is
        // always sent, even while another request is in flight.
        if (!TextUtils.isEmpty(token) && token.equals(this.loadingToken)) {
            //the same page is already loading, skip this request
            logger.debug("getRemoteLikeList: stop while loading");
            return;
        }
        // This marks the page as in flight until one of the two response paths below clears it.
        this.loadingToken = token;

        GetLikeListRequest getLikeListRequest = new GetLikeListRequest();
        getLikeListRequest.setToken(currentUser.getToken());
        // The user's token is always sent. A page token is added only for later pages, and each
        // request asks for at most 20 likes.
        if (!TextUtils.isEmpty(token)) {
            getLikeListRequest.setPageToken(token);
        }
        getLikeListRequest.setLimit(20);

        ApiEndpointClient.getService().getLikeList(getLikeListRequest).enqueue(new Callback<HttpResponse<GetLikeListResponse>>() {
            @Override
            public void onFailure(@NonNull Call<HttpResponse<GetLikeListResponse>> call, @NonNull Throwable t) {
                // Clearing the in-flight token on failure lets the same page be requested again.
                loadingToken = null;
                logger.debug("getRemoteLikeList fail:{}",t);
                baseGetObjectCallback.onError("getRemoteLikeList no data");
            }

            @Override
            public void onResponse(@NonNull Call<HttpResponse<GetLikeListResponse>> call, @NonNull Response<HttpResponse<GetLikeListResponse>> response) {
                loadingToken = null;
                if (HttpRequestUtil.isSuccessful(response)) {
                    logger.debug("getRemoteLikeList success:{}", response.body().getData());
                    // nextToken and total are stored before the callback runs, so the load-more
                    // checks in loadLikeList see the new page state.
                    nextToken = response.body().getData().getNextToken();
                    total = response.body().getData().getTotal();

                    baseGetObjectCallback.onFetched(response.body().getData().getLikeList());
                } else {
                    logger.debug("getRemoteLikeList no data");
                    baseGetObjectCallback.onError("getRemoteLikeList no data");
                }
            }
        });
    }

    /**
     * When isLoadMore is false and a page is already loaded, this returns a copy of the cache
     * without a request. Otherwise it fetches the first page (isLoadMore false) or the next page.
     * The callback always receives a new list holding every cached bean, not only the new page.
     */
    public void loadLikeList(boolean isLoadMore, BaseGetObjectCallback<List<LikeBean>> baseGetObjectCallback) {
        if (currentUser == null) {
            // With no current user yet, the user is fetched first and this method retries itself.
            // baseGetObjectCallback is reached only through that retry in onFetched.
            CurrentUserHelper.getInstance().getCurrentUser(new GetCurrentUser.SimpleCallback() {
                @Override
                public void onFetched(OldUser currentUser) {
                    LikeMeUserHelper.this.currentUser = currentUser;
                    loadLikeList(isLoadMore, baseGetObjectCallback);
                }
            });
            return;
        }

        final List<LikeBean> likeBeanList = new ArrayList<>();
        // A total of 0 or more means at least one page has arrived since the last reset.
        if (!isLoadMore && total >= 0) {
            //already loaded, just return
            likeBeanList.addAll(likeBeans);
            baseGetObjectCallback.onFetched(likeBeanList);
        } else {
            // Load-more returns silently, without calling the callback, when the cache already
            // holds total beans or no next token exists. For example, 40 beans with total 40 stop
            // paging, as does an empty nextToken after the last page.
            if (isLoadMore && (likeBeans.size() == total || TextUtils.isEmpty(nextToken))) {
                //all likes have been loaded, stop to load more
                return;
            }

            // A first-page fetch always starts from an empty token, whatever nextToken holds.
            String token = isLoadMore ? nextToken : "";
            getRemoteLikeList(currentUser, token, new BaseGetObjectCallback<List<LikeBean>>() {
                @Override
                public void onFetched(List<LikeBean> likeMeUsers) {
                    logger.debug("getRemoteLikeList onFetched :isLoadMore = {};data ={}", isLoadMore,
                            likeMeUsers);
                    // The event is logged only when a non-empty page arrives while beans are
                    // already cached.
                    if (likeBeans.size() > 0 && likeMeUsers != null && likeMeUsers.size() > 0) {
                        AnalyticsUtil.getInstance().logEvent("LIKE_LIST_FETCH_MORE");
                    }
                    // A first-page result replaces the cache, while a load-more result is merged
                    // into it.
                    if (!isLoadMore) {
                        likeBeans.clear();
                    }
                    if (likeMeUsers != null) {
                        likeBeans.addAll(likeMeUsers);
                    }
                    likeBeanList.addAll(likeBeans);
                    baseGetObjectCallback.onFetched(likeBeanList);
                }

                @Override
                public void onError(String errorMsg) {
                    // Errors are only logged; baseGetObjectCallback is not called on this path, so
                    // the caller gets no reply.
                    logger.warn("onDataNotAvailable");
                }
            });
        }
    }

    /**
     * Returns true when nothing is cached or no page has arrived. A server answer with an empty
     * list leaves likeBeans empty, so this stays true.
     */
    public boolean needsLoad() {
        return likeBeans.isEmpty() || total < 0;
    }

    /**
     * Returns -1 until the first page arrives after construction or a reset.
     */
    public int getTotal() {
        return total;
    }
}
