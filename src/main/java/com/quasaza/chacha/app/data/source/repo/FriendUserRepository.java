/*
 * Holds two in-memory friend collections keyed by uid: "new" friends, and "all" friends, which
 * merges a remote page with users from CrossLoadDataHelper. Both are paged by their own cursor. A
 * list load needs a friend token first, and getFriendCount fetches it along with an unread count,
 * which is cached. The mbxUid of each loaded user is subscribed with TxOnlineStatusHelper, and the
 * listener registered in the constructor writes online flags into the cached user objects and
 * posts a FriendOnlineEvent. refresh marks both lists dirty and clears the count and token, so the
 * next first-page request goes back to the server.
 */
package com.quasaza.chacha.app.data.source.repo;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.collection.ArraySet;
import androidx.collection.LongSparseArray;

import com.quasaza.chacha.app.callback.BaseGetObjectCallback;
import com.quasaza.chacha.app.data.OldMatchUser;
import com.quasaza.chacha.app.data.OldUser;
import com.quasaza.chacha.app.data.enums.LikeStatus;
import com.quasaza.chacha.app.data.response.FriendCountResponse;
import com.quasaza.chacha.app.data.response.FriendListResponse;
import com.quasaza.chacha.app.data.source.BaseDataSource;
import com.quasaza.chacha.app.data.source.remote.FriendUserRemoteDataSource;
import com.quasaza.chacha.app.event.FriendOnlineEvent;
import com.quasaza.chacha.app.helper.CrossLoadDataHelper;
import com.quasaza.chacha.app.helper.TxOnlineStatusHelper;
import com.quasaza.chacha.app.util.ListUtil;
import com.quasaza.chacha.app.util.online.IOnlineStatusHelper;
import com.quasaza.chacha.app.util.online.OnLineStatus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

public class FriendUserRepository {
    private FriendUserRemoteDataSource mRemoteDataSource;
    /**
     * Null means it must be fetched. clearFriendCount can pin it to 0, and a later server response
     * does not overwrite that value until refresh sets it back to null.
     */
    private Integer friendCount;
    /**
     * Keyed by uid, so a user received again replaces the earlier entry. Null means not loaded or
     * discarded as dirty.
     */
    private LongSparseArray<OldMatchUser> mNewFriendUserList;
    private LongSparseArray<OldMatchUser> mAllFriendUserList;
    /**
     * Passed to every remote list call. It is set only by a successful getFriendCount response,
     * and while it is null both list getters fetch the count first.
     */
    private String friendToken;

    /**
     * A cursor is null on a new instance, or when the server returned none; a loadMore request
     * then reports no data. refresh sets both cursors to 0L.
     */
    private Long nextAllCursor;
    private Long nextNewCursor;

    /**
     * Set by refresh. The next list getter discards its cached list before anything else, and a
     * completed load clears the flag.
     */
    private boolean mCacheAllListIsDirty = false;
    private boolean mCacheNewListIsDirty = false;

    public FriendUserRepository(FriendUserRemoteDataSource remoteDataSource) {
        this.mRemoteDataSource = remoteDataSource;

        // The listener mutates the same OldMatchUser objects held in the caches, so later reads of
        // the cached lists show the new online flag.
        TxOnlineStatusHelper.getInstance().addOnlineListener(new IOnlineStatusHelper.OnlineListener() {
            @Override
            public void onNotifyOnlineChange(String mbxUid, OnLineStatus status) {
                // Nothing has been loaded, so there is nothing to update and no event is posted.
                if (mAllFriendUserList == null && mNewFriendUserList == null) {
                    return;
                }
                if (status != null) {
                    Map<Long, OldMatchUser> changedMap = new HashMap<>();
                    // The loop runs over a fresh ArrayList built from the cached users instead of
                    // over the sparse array itself.
                    ArrayList<OldMatchUser> originNewFriendList = new ArrayList<>(ListUtil.toList(mNewFriendUserList));
                    if (!ListUtil.isEmpty(originNewFriendList)) {
                        for (OldMatchUser user : originNewFriendList) {
                            if (user != null && !TextUtils.isEmpty(user.getMbxUid()) && TextUtils.equals(mbxUid, user.getMbxUid())) {
                                // Online is stored as an int: 1 for online, 0 for offline.
                                user.setOnline(status.getOnline() ? 1 : 0);
                                changedMap.put(user.getUid(), user);
                            }
                        }
                    }

                    ArrayList<OldMatchUser> originAllFriendList = new ArrayList<>(ListUtil.toList(mAllFriendUserList));
                    if (!ListUtil.isEmpty(originAllFriendList)) {
                        for (OldMatchUser user : originAllFriendList) {
                            // The changedMap check skips users already updated from the new list.
                            // For example, if uid 7 is in both lists, it is updated once and
                            // appears once in the event.
                            if (user != null && !TextUtils.isEmpty(user.getMbxUid()) && TextUtils.equals(mbxUid, user.getMbxUid()) && changedMap.get(user.getUid()) == null) {
                                user.setOnline(status.getOnline() ? 1 : 0);
                                changedMap.put(user.getUid(), user);
                            }
                        }
                    }
                    // Posted whenever status is non-null, even if no cached user matched and the
                    // list is empty.
                    EventBus.getDefault().post(new FriendOnlineEvent(ListUtil.valuesToList(changedMap)));
                }
            }

            @Override
            public void onNotifyOnlineChange(Map<String, OnLineStatus> statusList) {
                if (mAllFriendUserList == null && mNewFriendUserList == null) {
                    return;
                }
                if (!ListUtil.isEmptyMap(statusList)) {
                    Map<Long, OldMatchUser> changedMap = new HashMap<>();
                    ArrayList<OldMatchUser> originNewFriendList = new ArrayList<>(ListUtil.toList(mNewFriendUserList));
                    if (!ListUtil.isEmpty(originNewFriendList)) {
                        for (OldMatchUser user : originNewFriendList) {
                            if (user != null && !TextUtils.isEmpty(user.getMbxUid())) {
                                OnLineStatus status = statusList.get(user.getMbxUid());
                                if (status != null) {
                                    user.setOnline(status.getOnline() ? 1 : 0);
                                    changedMap.put(user.getUid(), user);
                                }
                            }
                        }
                    }

                    ArrayList<OldMatchUser> originAllFriendList = new ArrayList<>(ListUtil.toList(mAllFriendUserList));
                    if (!ListUtil.isEmpty(originAllFriendList)) {
                        for (OldMatchUser user : originAllFriendList) {
                            if (user != null && !TextUtils.isEmpty(user.getMbxUid()) && changedMap.get(user.getUid()) == null) {
                                OnLineStatus status = statusList.get(user.getMbxUid());
                                if (status != null) {
                                    user.setOnline(status.getOnline() ? 1 : 0);
                                    changedMap.put(user.getUid(), user);
                                }
                            }
                        }
                    }
                    EventBus.getDefault().post(new FriendOnlineEvent(ListUtil.valuesToList(changedMap)));
                }
            }
        });
    }

    /**
     * Order of checks: drop a dirty cache, serve a first-page request from the cache, refuse
     * loadMore when no cursor remains, then fetch the token if it is missing and load one page.
     */
    public void getNewFriendList(OldUser currentUser, boolean loadMore, BaseDataSource.GetDataSourceCallback<List<OldMatchUser>> callback) {
        if (mCacheNewListIsDirty) {
            mNewFriendUserList = null;
        }

        if (!loadMore && mNewFriendUserList != null) {
            // Returns every page stored so far, not only the first page.
            callback.onLoaded(ListUtil.toList(mNewFriendUserList));
            return;
        }

        // On a new instance, loadMore=true fails here. A first-page call with an empty cache goes
        // on, and the cursor starts at 0.
        if (loadMore && nextNewCursor == null) {
            callback.onDataNotAvailable();
            return;
        }

        if (friendToken != null) {
            loadNewFriendListFromRemote(currentUser, loadMore, callback);
        } else {
            // The count call is made only to obtain friendToken. Its value is ignored here.
            getFriendCount(currentUser, new BaseDataSource.GetDataSourceCallback<Integer>() {
                @Override
                public void onLoaded(@NonNull Integer response) {
                    loadNewFriendListFromRemote(currentUser, loadMore, callback);
                }

                @Override
                public void onDataNotAvailable() {
                    callback.onDataNotAvailable();
                }
            });
        }
    }

    /**
     * Same sequence as getNewFriendList, but a load goes through the cross helper first and then
     * the remote all-friends page.
     */
    public void getAllFriendList(OldUser currentUser, boolean loadMore, BaseDataSource.GetDataSourceCallback<List<OldMatchUser>> callback) {
        if (mCacheAllListIsDirty) {
            mAllFriendUserList = null;
        }

        if (!loadMore && mAllFriendUserList != null) {
            callback.onLoaded(ListUtil.toList(mAllFriendUserList));
            return;
        }

        if (loadMore && nextAllCursor == null) {
            callback.onDataNotAvailable();
            return;
        }

        if (friendToken != null) {
            loadFriendListFromCross(currentUser, loadMore, callback);
        } else {
            getFriendCount(currentUser, new BaseDataSource.GetDataSourceCallback<Integer>() {
                @Override
                public void onLoaded(@NonNull Integer response) {
                    loadFriendListFromCross(currentUser, loadMore, callback);
                }

                @Override
                public void onDataNotAvailable() {
                    callback.onDataNotAvailable();
                }
            });
        }
    }

    private void loadNewFriendListFromRemote(OldUser currentUser, boolean loadMore, BaseDataSource.GetDataSourceCallback<List<OldMatchUser>> callback) {
        // A null cursor becomes 0 so that the first page is requested.
        if (nextNewCursor == null) {
            nextNewCursor = 0L;
        }

        mRemoteDataSource.getNewFriendList(currentUser, friendToken, nextNewCursor, new BaseDataSource.GetDataSourceCallback<FriendListResponse>() {
            @Override
            public void onDataNotAvailable() {
                // Clearing the flag on failure still allows a retry, because the dirty cache was
                // already set to null.
                mCacheNewListIsDirty = false;
                callback.onDataNotAvailable();
            }

            @Override
            public void onLoaded(@NonNull FriendListResponse response) {
                if (mNewFriendUserList == null) {
                    mNewFriendUserList = new LongSparseArray<>();
                }
                // A null next cursor ends paging: the next loadMore call gets onDataNotAvailable.
                nextNewCursor = response.getNextCursor();
                List<OldMatchUser> userList = response.getMatchUserList();
                Set<String> matchMbxUids = new ArraySet<>();
                if (!ListUtil.isEmpty(userList)) {
                    for (OldMatchUser user : userList) {
                        if (user != null) {
                            // Each page is added into the same sparse array, so the cache grows
                            // across pages.
                            mNewFriendUserList.put(user.getUid(), user);
                            if (!TextUtils.isEmpty(user.getMbxUid())) {
                                matchMbxUids.add(user.getMbxUid());
                            }
                        }
                    }
                }

                subscribeOnlineStatus(matchMbxUids);

                mCacheNewListIsDirty = false;
                // The caller gets this page's list exactly as the server returned it, not the
                // whole cache.
                callback.onLoaded(userList);
            }
        });
    }

    private void loadAllFriendListFromRemote(OldUser currentUser, boolean loadMore,
                                             List<OldMatchUser> allCrossMatches, BaseDataSource.GetDataSourceCallback<List<OldMatchUser>> callback) {
        if (nextAllCursor == null) {
            nextAllCursor = 0L;
        }

        mRemoteDataSource.getAllFriendList(currentUser, friendToken, nextAllCursor, new BaseDataSource.GetDataSourceCallback<FriendListResponse>() {
            @Override
            public void onDataNotAvailable() {
                // A remote failure still delivers the cross users, merged with an empty remote
                // list. nextAllCursor stays as it was.
                mergeRemoteData(allCrossMatches, new ArrayList<OldMatchUser>(), callback);
            }

            @Override
            public void onLoaded(@NonNull FriendListResponse response) {
                nextAllCursor = response.getNextCursor();
                List<OldMatchUser> userList = response.getMatchUserList();
                mergeRemoteData(allCrossMatches, userList, callback);
            }
        });
    }

    /**
     * Builds the returned list with remote users first, then cross users. Both go into
     * mAllFriendUserList by uid, so on a clash the cross user wins in the cache while both appear
     * in the returned list. Example: remote [A uid 5] and cross [B uid 5] return [A, B], and the
     * cache holds B.
     */
    private void mergeRemoteData(List<OldMatchUser> allCrossMatches, List<OldMatchUser> allMatchUsers, BaseDataSource.GetDataSourceCallback<List<OldMatchUser>> callback) {
        Set<String> matchMbxUids = new ArraySet<>();
        List<OldMatchUser> userList = new ArrayList<>();
        if (!ListUtil.isEmpty(allMatchUsers)) {
            // The cache is created only when there are users to add. If both inputs are empty, the
            // field keeps its previous value, which may be null.
            if (mAllFriendUserList == null) {
                mAllFriendUserList = new LongSparseArray<>();
            }
            for (OldMatchUser user : allMatchUsers) {
                if (user != null) {
                    userList.add(user);
                    mAllFriendUserList.put(user.getUid(), user);
                    if (!TextUtils.isEmpty(user.getMbxUid())) {
                        matchMbxUids.add(user.getMbxUid());
                    }
                }
            }
        }

        if (!ListUtil.isEmpty(allCrossMatches)) {
            if (mAllFriendUserList == null) {
                mAllFriendUserList = new LongSparseArray<>();
            }
            for (OldMatchUser user : allCrossMatches) {
                if (user != null) {
                    userList.add(user);
                    mAllFriendUserList.put(user.getUid(), user);
                    if (!TextUtils.isEmpty(user.getMbxUid())) {
                        matchMbxUids.add(user.getMbxUid());
                    }
                }
            }
        }

        subscribeOnlineStatus(matchMbxUids);

        // Cleared even when nothing was merged.
        mCacheAllListIsDirty = false;
        callback.onLoaded(userList);
    }

    private void loadFriendListFromCross(OldUser currentUser, boolean loadMore, BaseDataSource.GetDataSourceCallback<List<OldMatchUser>> callback) {
        // Cross users are fetched first, then the remote page. A cross error counts as no cross
        // users.
        CrossLoadDataHelper.getInstance().loadFriends(loadMore, new BaseGetObjectCallback<List<OldMatchUser>>() {
            @Override
            public void onError(String reason) {
                loadAllFriendListFromRemote(currentUser, loadMore, new ArrayList<OldMatchUser>(), callback);
            }

            @Override
            public void onFetched(List<OldMatchUser> matchUsers) {
                if (!ListUtil.isEmpty(matchUsers)) {
                    for (OldMatchUser matchUser : matchUsers) {
                        // Cross users are tagged multiLike before the merge, so the tag is in both
                        // the cache and the returned list.
                        matchUser.setLikeStatus(LikeStatus.multiLike);
                    }
                }
                loadAllFriendListFromRemote(currentUser, loadMore, matchUsers, callback);
            }
        });
    }

    private void subscribeOnlineStatus(Set<String> matchUserMbxUids) {
        // Null or empty sets are skipped, so no subscribe call is made for a page with no mbxUids.
        if (matchUserMbxUids != null && !matchUserMbxUids.isEmpty()) {
            TxOnlineStatusHelper.getInstance().subscribeInBatches(matchUserMbxUids);
        }
    }

    /**
     * Removes only from the cached new list; the all list and the server are not touched. Reports
     * an error if the list is not loaded or the uid is absent.
     */
    public void deleteFriendUser(OldUser currentUser, long userId, BaseDataSource.SetDataSourceCallback<Boolean> callback) {
        if (mNewFriendUserList == null) {
            callback.onError();
            return;
        }

        OldMatchUser matchUser = mNewFriendUserList.get(userId);
        if (matchUser == null) {
            callback.onError();
        } else {
            mNewFriendUserList.remove(userId);
            callback.onUpdated(true);
        }
    }

    /**
     * Removes the uid from whichever lists are loaded, and reports success even if neither list
     * held it.
     */
    public void deleteContainFriendUser(OldUser currentUser, long userId, BaseDataSource.SetDataSourceCallback<Boolean> callback) {
        if (mNewFriendUserList == null && mAllFriendUserList == null) {
            callback.onError();
            return;
        }

        if (mNewFriendUserList != null) {
            OldMatchUser newFriendMatchUser = mNewFriendUserList.get(userId);
            if (newFriendMatchUser != null) {
                mNewFriendUserList.remove(userId);
            }
        }

        if (mAllFriendUserList != null) {
            OldMatchUser allFriendMatchUser = mAllFriendUserList.get(userId);
            if (allFriendMatchUser != null) {
                mAllFriendUserList.remove(userId);
            }
        }

        callback.onUpdated(true);
    }

    public void setFriendUser(OldUser currentUser, OldMatchUser matchUser, BaseDataSource.SetDataSourceCallback<OldMatchUser> callback) {
        if (mNewFriendUserList == null) {
            callback.onError();
            return;
        }

        // LongSparseArray.indexOfValue compares with ==, so this succeeds only when this exact
        // object is already cached. Its slot is then set to the same instance.
        if (mNewFriendUserList.size() <= 0 || mNewFriendUserList.indexOfValue(matchUser) < 0) {
            callback.onError();
            return;
        }

        mNewFriendUserList.setValueAt(mNewFriendUserList.indexOfValue(matchUser), matchUser);
        callback.onUpdated(matchUser);
    }

    public void getFriendCount(OldUser currentUser, BaseDataSource.GetDataSourceCallback<Integer> callback) {
        // The cache is used only when both count and token are present. If either is missing, the
        // server is asked again.
        if (friendCount != null && friendToken != null) {
            callback.onLoaded(friendCount);
            return;
        }

        mRemoteDataSource.getFriendCount(currentUser, new BaseDataSource.GetDataSourceCallback<FriendCountResponse>() {
            @Override
            public void onDataNotAvailable() {
                callback.onDataNotAvailable();
            }

            @Override
            public void onLoaded(@NonNull FriendCountResponse response) {
                // friendCount holds the response's unread count unless clearFriendCount already set it.
                if (friendCount == null) {
                    friendCount = response.getUnreadCount();
                }
                // The token is always taken from the latest response, even when the count is
                // pinned.
                friendToken = response.getFriendToken();
                callback.onLoaded(friendCount);
            }
        });
    }

    /**
     * After refresh, the next first-page requests discard their lists, fetch a new token and
     * count, and start from cursor 0.
     */
    public void refresh() {
        mCacheAllListIsDirty = true;
        mCacheNewListIsDirty = true;
        friendCount = null;
        friendToken = null;
        // The cursors are set to 0L, not null, so a loadMore call right after refresh is allowed
        // and asks for cursor 0.
        nextNewCursor = nextAllCursor = 0L;
    }

    public void clearFriendCount() {
        // Pins the count to 0. A later server count is ignored until refresh sets the count back
        // to null.
        friendCount = 0;
    }
}
