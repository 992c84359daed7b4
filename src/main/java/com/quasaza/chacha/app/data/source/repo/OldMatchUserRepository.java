/*
 * Serves the user's match history as lists of match rooms by combining an in-memory list, a local
 * data source, a remote paged source and rooms from CrossLoadDataHelper, and keeps each cached
 * room's first user's online flag in step with IM presence callbacks. A history load uses memory
 * first, then goes to the network when the cache is marked dirty or more pages are asked for, and
 * otherwise reads the local source. Network results are merged and de-duplicated, written to the
 * local source, copied into memory, and then their IM ids are subscribed for presence. The cache,
 * dirty flag, cursor and page are shared by every path, and refresh() resets them so that the next
 * load goes to the network.
 */
package com.quasaza.chacha.app.data.source.repo;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.collection.ArraySet;

import com.quasaza.chacha.app.callback.BaseGetObjectCallback;
import com.quasaza.chacha.app.data.MatchRoom;
import com.quasaza.chacha.app.data.OldMatchUser;
import com.quasaza.chacha.app.data.OldUser;
import com.quasaza.chacha.app.data.enums.LikeStatus;
import com.quasaza.chacha.app.data.response.GetMatchListResponse;
import com.quasaza.chacha.app.data.source.BaseDataSource;
import com.quasaza.chacha.app.data.source.OldMatchUserDataSource;
import com.quasaza.chacha.app.data.source.remote.OldMatchUserRemoteDataSource;
import com.quasaza.chacha.app.event.OldMatchUserOnlineEvent;
import com.quasaza.chacha.app.helper.CrossLoadDataHelper;
import com.quasaza.chacha.app.helper.IMManageHelper;
import com.quasaza.chacha.app.listener.OnlineStatusHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class OldMatchUserRepository implements OldMatchUserDataSource {
    private static final Logger logger = LoggerFactory.getLogger(OldMatchUserRepository.class);

    private OldMatchUserRemoteDataSource mRemoteDataSource;

    private OldMatchUserDataSource mLocalDataSource;

    /**
     * Null means not loaded or invalidated; the user at index 0 of each room's user list is
     * treated as that room's match user throughout, so every room must hold at least one user.
     */
    private List<MatchRoom> mCachedMatchRoomList;

    /**
     * Starts false, so the first history load reads the local source; set by refresh() and cleared
     * whenever the memory cache is rebuilt.
     */
    private boolean mCacheIsDirty = false;

    /**
     * An empty string means no further page, and load-more then skips the network request.
     */
    private String mNextCursor;

    /**
     * Recorded by refreshMemoryDataSource; every caller of that method here passes 0.
     */
    private int mCurrentPage;

    public OldMatchUserRepository(OldMatchUserRemoteDataSource matchUserRemoteDataSource, OldMatchUserDataSource matchUserLocalDataSource) {
        mRemoteDataSource = matchUserRemoteDataSource;
        mLocalDataSource = matchUserLocalDataSource;
        // Presence updates change the user objects inside cached rooms in place and then post
        // OldMatchUserOnlineEvent so that observers read the cache again.
        IMManageHelper.getInstance().addOnlineListener(new OnlineStatusHelper.OnlineListener() {
            @Override
            public void onNotifyOnline(String imUid, boolean online) {
                logger.debug("onNotifyOnline=" + imUid + ", online=" + online);
                // Presence that arrives before any rooms are cached is dropped; a later full sync
                // can restore it.
                if (mCachedMatchRoomList == null) {
                    return;
                }

                // Iterates a snapshot so that setMatchRoom inserting or removing rooms during the
                // loop cannot break the iterator.
                for (MatchRoom matchRoom : new ArrayList<>(mCachedMatchRoomList)) {
                    OldMatchUser matchUser = matchRoom.getMatchUserList().get(0);
                    if (imUid.equals(matchUser.getImUid())) {
                        matchUser.setOnline(online ? 1 : 0);
                        EventBus.getDefault().post(new OldMatchUserOnlineEvent());
                        // Stops at the first room whose user has this id, and posts the event only
                        // when such a room was found.
                        break;
                    }
                }
            }

            @Override
            public void onNotifySyncedOnline(List<String> allImUidList) {
                logger.debug("onNotifySyncedOnline=" + allImUidList.size());
                if (mCachedMatchRoomList == null) {
                    return;
                }
                // Full sync: with allImUidList ["a","c"] and room users a, b, c, the flags end as
                // 1, 0, 1; the event is posted once, even when nothing changed.
                for (MatchRoom matchRoom : new ArrayList<>(mCachedMatchRoomList)) {
                    OldMatchUser matchUser = matchRoom.getMatchUserList().get(0);
                    // Each user is set offline first and then online if found in allImUidList.
                    matchUser.setOnline(0);
                    for (String imUid : allImUidList) {
                        // A user without an IM id can never match, so it stays offline.
                        if (matchUser.getImUid() == null) {
                            continue;
                        }
                        if (matchUser.getImUid().equals(imUid)) {
                            matchUser.setOnline(1);
                            break;
                        }
                    }
                }
                EventBus.getDefault().post(new OldMatchUserOnlineEvent());
            }
        });
    }

    @Override
    public void get(@NonNull OldUser currentUser, @NonNull GetDataSourceCallback<List<OldMatchUser>> callback) {
        getMatchRoomList(currentUser, mCurrentPage, new GetDataSourceCallback<List<MatchRoom>>() {
            @Override
            public void onDataNotAvailable() {
                callback.onDataNotAvailable();
            }

            @Override
            public void onLoaded(@NonNull List<MatchRoom> matchRooms) {
                List<OldMatchUser> list = getMatchUserFromRoom(matchRooms);

                callback.onLoaded(list);
            }
        });
    }

    /**
     * Keeps room order and includes every user of each room, not just the one at index 0.
     */
    private List<OldMatchUser> getMatchUserFromRoom(List<MatchRoom> matchRooms) {
        List<OldMatchUser> list = new ArrayList<>();
        for (MatchRoom matchRoom : matchRooms) {
            list.addAll(matchRoom.getMatchUserList());
        }
        return list;
    }

    @Override
    public void getMatchRoomList(OldUser currentUser, int page, @NonNull GetDataSourceCallback<List<MatchRoom>> callback) {

    }

    @Override
    public void setMatchRoomList(OldUser currentUser, List<MatchRoom> matchRoomList, @NonNull SetDataSourceCallback<List<MatchRoom>> callback) {

    }

    private void getMatchRoomHistoryList(OldUser currentUser, boolean isLoadMore,
                                        @NonNull GetDataSourceCallback<List<MatchRoom>> callback) {
        // A cache hit returns a copy, so callers cannot change the cached list; load-more always
        // bypasses the cache.
        if (mCachedMatchRoomList != null && !isLoadMore) {
            logger.debug("get match rooms from memory {}", mCachedMatchRoomList);
            callback.onLoaded(new ArrayList<>(mCachedMatchRoomList));
            return;
        }

        // With no cache, the network is used only when the cache is dirty or another page is
        // requested.
        if (mCacheIsDirty || isLoadMore) {
            CrossLoadDataHelper.getInstance().loadCrossMatchRooms(isLoadMore, new BaseGetObjectCallback<List<MatchRoom>>() {
                @Override
                public void onError(String errorStr) {
                    // A cross-load failure is not fatal; the remote load proceeds with no cross
                    // rooms.
                    getMatchRoomHistoryListFromRemote(currentUser, isLoadMore, new ArrayList<>(), callback);
                }

                @Override
                public void onFetched(List<MatchRoom> crossMatchRooms) {
                    if (crossMatchRooms != null) {
                        for (MatchRoom item : crossMatchRooms) {
                            List<OldMatchUser> matchUserList = item.getMatchUserList();
                            for (OldMatchUser user : matchUserList) {
                                // Users in cross-loaded rooms are tagged multiLike before they are
                                // merged with the remote rooms.
                                user.setLikeStatus(LikeStatus.multiLike);
                            }
                        }
                    }
                    getMatchRoomHistoryListFromRemote(currentUser, isLoadMore, crossMatchRooms != null ? crossMatchRooms : new ArrayList<>(), callback);
                }
            });
            return;
        }

        // A clean state with no cache reads local page 0, which also fills the memory cache.
        getMatchUserListFromLocalDataSource(currentUser, 0, callback);
    }

    private void getMatchRoomHistoryListFromRemote(OldUser currentUser, boolean isLoadMore, List<MatchRoom> crossMatchRooms,
                                                   @NonNull GetDataSourceCallback<List<MatchRoom>> callback) {
        // The first page sends an empty cursor, which asks the remote source to start from the
        // beginning.
        String nextCursor = isLoadMore ? mNextCursor : "";
        // When no next page is left, any cross rooms are still merged and stored without a network
        // call.
        if (isLoadMore && TextUtils.isEmpty(mNextCursor)) {
            if (crossMatchRooms.isEmpty()) {
                callback.onDataNotAvailable();
            } else {
                mergerRemoteData(currentUser, crossMatchRooms, callback);
            }
            return;
        }
        // touch the network
        mRemoteDataSource.getMatchRoomHistoryList(currentUser, nextCursor, new GetDataSourceCallback<GetMatchListResponse>() {
            @Override
            public void onLoaded(@NonNull GetMatchListResponse getMatchListResponse) {

                List<MatchRoom> matchRooms = GetMatchListResponse.convert(getMatchListResponse);

                // The cursor is set when there is a next page with a non-empty cursor.
                // Otherwise it is cleared.
                if (getMatchListResponse.isHasNext() && !TextUtils.isEmpty(getMatchListResponse.getPageCursor())) {
                    // A cursor is kept only when the response says there is a next page; otherwise
                    // load-more later ends without a request.
                    mNextCursor = getMatchListResponse.getPageCursor();
                } else {
                    mNextCursor = "";
                }

                // 合并 CrossLoadDataHelper 返回的数据
                matchRooms.addAll(crossMatchRooms);

                // Cross rooms are appended after the remote rooms, so in the de-duplication below
                // a cross room replaces a remote room for the same user.
                mergerRemoteData(currentUser, matchRooms, callback);
            }

            @Override
            public void onDataNotAvailable() {
                // A first-page failure falls back to the local list, but it hands the callback
                // straight through, so the memory cache stays null and the dirty flag stays set. A
                // load-more failure reports no data and leaves the cursor unchanged.
                if (!isLoadMore) {
                    mLocalDataSource.getMatchRoomList(currentUser, 0, callback);
                } else {
                    callback.onDataNotAvailable();
                }
            }
        });

    }

    /**
     * 合并网络数据
     */
    private void mergerRemoteData(OldUser currentUser, List<MatchRoom> matchRooms,
                                  @NonNull GetDataSourceCallback<List<MatchRoom>> callback) {

        // Collects the index-0 users' IM ids, which are subscribed for presence only after the
        // local write succeeds.
        Set<String> imUids = new ArraySet<>();

        logger.debug("get match room remote:{}", matchRooms);

        if (matchRooms.size() > 0) {
            // Keyed by the first user's uid, so a later room replaces an earlier one for the same
            // user; the resulting order follows HashMap iteration, not input order.
            Map<String, MatchRoom> map = new HashMap<>();
            for (MatchRoom matchRoom : matchRooms) {
                OldMatchUser matchUser = matchRoom.getMatchUserList().get(0);
                imUids.add(matchUser.getImUid());
                // remove repeat user
                map.put(String.valueOf(matchUser.getUid()), matchRoom);
            }

            matchRooms = new ArrayList<>(map.values());
        }

        // Whatever list the local source returns replaces the whole memory cache, even on
        // load-more.
        refreshLocalDataSource(currentUser, 0, matchRooms, new SetDataSourceCallback<List<MatchRoom>>() {
            @Override
            public void onUpdated(@NonNull List<MatchRoom> list) {
                subscribeOnlineStatus(imUids);
                callback.onLoaded(list);
            }

            @Override
            public void onError() {
                callback.onDataNotAvailable();
            }
        });
    }

    /**
     * Sets a match user in the local data source and replaces it in the cached match rooms.
     */
    @Override
    public void set(@NonNull OldUser currentUser, @NonNull OldMatchUser matchUser, @NonNull SetDataSourceCallback<OldMatchUser> callback) {
        logger.warn("don't support this function");
        mLocalDataSource.set(currentUser, matchUser, new SetDataSourceCallback<OldMatchUser>() {
            @Override
            public void onError() {
                callback.onError();
            }

            @Override
            public void onUpdated(@NonNull OldMatchUser matchUserLocal) {

                // The local write has already succeeded here, yet a missing memory cache is still
                // reported as an error.
                if (mCachedMatchRoomList == null) {
                    callback.onError();
                    return;
                }

                if (mCachedMatchRoomList.size() > 0) {
                    for (MatchRoom item : new ArrayList<>(mCachedMatchRoomList)) {
                        OldMatchUser user = item.getMatchUserList().get(0);
                        // Matches by OldMatchUser.equals and stores the caller's object, not the
                        // one returned by the local source.
                        if (user != null && user.equals(matchUser)) {
                            item.getMatchUserList().set(0, matchUser);
                        }
                    }
                }

                callback.onUpdated(matchUserLocal);
            }
        });
    }

    @Override
    public void setMatchRoom(OldUser currentUser, MatchRoom newMatchRoom, @NonNull SetDataSourceCallback<MatchRoom> callback) {
        mLocalDataSource.setMatchRoom(currentUser, newMatchRoom, new SetDataSourceCallback<MatchRoom>() {
            @Override
            public void onUpdated(@NonNull MatchRoom matchRoom) {

                if (mCachedMatchRoomList != null) {
                    // Uses MatchRoom.equals to find an existing copy, removes it and re-inserts
                    // the room at the front, so the latest room comes first. When the cache is
                    // null only the local source is updated, but presence is still subscribed.
                    int index = mCachedMatchRoomList.indexOf(newMatchRoom);
                    if (index >= 0) {
                        mCachedMatchRoomList.remove(index);
                    }
                    mCachedMatchRoomList.add(0, newMatchRoom);
                }

                OldMatchUser newMatchUser = newMatchRoom.getMatchUserList().get(0);
                subscribeOnlineStatus(Collections.singleton(newMatchUser.getImUid()));

                callback.onUpdated(matchRoom);
            }

            @Override
            public void onError() {
                callback.onError();
            }
        });
    }

    @Override
    public void set(@NonNull OldUser currentUser, @NonNull List<OldMatchUser> matchUserList, @NonNull SetDataSourceCallback<List<OldMatchUser>> callback) {
        logger.warn("don't support this function");
        // Bulk user updates always report an error without touching either source.
        callback.onError();
    }

    /**
     * Clears the memory cache and marks it dirty so the next load skips the local data source.
     */
    @Override
    public synchronized void refresh() {
        // After this the next history load skips memory and local and goes to the cross and remote
        // sources from the first page.
        mCachedMatchRoomList = null;
        mCacheIsDirty = true;
        mCurrentPage = 0;
        mNextCursor = "";
    }

    @Override
    public void refresh(OldUser currentUser) {
        mCachedMatchRoomList = null;
        mCacheIsDirty = true;
        mCurrentPage = 0;
        mNextCursor = "";
    }

    @Override
    public void del(@NonNull OldUser currentUser, long matchingId, @NonNull SetDataSourceCallback<Boolean> callback) {
        mLocalDataSource.del(currentUser, matchingId, new SetDataSourceCallback<Boolean>() {
            @Override
            public void onError() {
                callback.onError();
            }

            @Override
            public void onUpdated(@NonNull Boolean success) {
                // Drops the cache without marking it dirty, so the next history load reads the
                // local source again.
                mCachedMatchRoomList = null;
                callback.onUpdated(success);
            }
        });
    }

    /**
     * Flattens the loaded rooms into users; isLoadMore chooses between a cached or first-page load
     * and fetching the next page.
     */
    public void getMatchHistoryList(boolean isLoadMore, OldUser currentUser, @NonNull GetDataSourceCallback<List<OldMatchUser>> callback) {
        getMatchRoomHistoryList(currentUser, isLoadMore, new GetDataSourceCallback<List<MatchRoom>>() {
            @Override
            public void onDataNotAvailable() {
                callback.onDataNotAvailable();
            }

            @Override
            public void onLoaded(@NonNull List<MatchRoom> matchRooms) {
                List<OldMatchUser> list = getMatchUserFromRoom(matchRooms);

                callback.onLoaded(list);
            }
        });
    }

    private void getMatchUserListFromLocalDataSource(OldUser currentUser, int page, @NonNull GetDataSourceCallback<List<MatchRoom>> callback) {
        mLocalDataSource.getMatchRoomList(currentUser, page, new GetDataSourceCallback<List<MatchRoom>>() {
            @Override
            public void onLoaded(@NonNull List<MatchRoom> matchRooms) {
                // Local results become the memory cache and clear the dirty flag before the caller
                // sees them.
                refreshMemoryDataSource(page, matchRooms);
                callback.onLoaded(matchRooms);
            }

            @Override
            public void onDataNotAvailable() {
                callback.onDataNotAvailable();
            }
        });
    }

    private void refreshLocalDataSource(@NonNull OldUser currentUser, int page, List<MatchRoom> matchRooms, @NonNull SetDataSourceCallback<List<MatchRoom>> callback) {
        mLocalDataSource.setMatchRoomList(currentUser, matchRooms, new SetDataSourceCallback<List<MatchRoom>>() {
            @Override
            public void onUpdated(@NonNull List<MatchRoom> newMatchRooms) {
                logger.debug("refresh memory cache {}", newMatchRooms);
                refreshMemoryDataSource(page, newMatchRooms);
                callback.onUpdated(newMatchRooms);
            }

            @Override
            public void onError() {
                // A failed local write resets the cache, cursor and page and marks the cache
                // dirty, so the next load retries the network.
                refresh();
                callback.onError();
            }
        });
    }

    /**
     * 内存缓存
     */
    private synchronized void refreshMemoryDataSource(int page, List<MatchRoom> matchRooms) {
        mCurrentPage = page;
        // The list object is created once and then refilled in place with clear and addAll, so the
        // same instance stays in the field.
        if (mCachedMatchRoomList == null) {
            mCachedMatchRoomList = new ArrayList<>();
        }
        mCachedMatchRoomList.clear();
        mCachedMatchRoomList.addAll(matchRooms);

        mCacheIsDirty = false;
    }

    private void subscribeOnlineStatus(Set<String> createdImUids) {
        // Nothing to subscribe, so the IM helper is not called.
        if (createdImUids == null || createdImUids.isEmpty()) {
            return;
        }
        logger.debug("subscribeOnlineStatus " + createdImUids.size());
        IMManageHelper.getInstance().subscribeOnlineStatus(createdImUids);
    }
}
