/*
 * Loads a user's cross-app conversations and cross-app friends from the API, page by page, and
 * joins each entry with profile data from a second user-info request. Both flows need setUser
 * first and return without any callback while no user is set. Conversations collect in one shared
 * list across pages and calls until reset clears it. Friend results go to the caller for each
 * page, and loadCrossMatchRooms wraps each friend in a one-user MatchRoom. Each flow keeps its own
 * page cursor, and an empty cursor means there are no more pages.
 */
package com.quasaza.chacha.app.helper;

import com.quasaza.chacha.app.data.MatchRoom;
import android.text.TextUtils;
import android.util.LongSparseArray;

import com.quasaza.chacha.app.callback.BaseGetObjectCallback;
import com.quasaza.chacha.app.data.Conversation;
import com.quasaza.chacha.app.data.OldMatchUser;
import com.quasaza.chacha.app.data.OldUser;
import com.quasaza.chacha.app.data.RelationUser;
import com.quasaza.chacha.app.data.request.GetCrossConversationListRequest;
import com.quasaza.chacha.app.data.request.GetCrossFriendListRequest;
import com.quasaza.chacha.app.data.request.GetOtherInformationRequest;
import com.quasaza.chacha.app.data.response.GetCrossConversationListResponse;
import com.quasaza.chacha.app.data.response.GetCrossFriendListResponse;
import com.quasaza.chacha.app.data.response.GetOldOtherUserV3Response;
import com.quasaza.chacha.app.data.response.GetOtherInformationResponse;
import com.quasaza.chacha.app.data.response.HttpResponse;
import com.quasaza.chacha.app.util.ApiEndpointClient;
import com.quasaza.chacha.app.util.HttpRequestUtil;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CrossLoadDataHelper {
    private static final Logger logger = LoggerFactory.getLogger(CrossLoadDataHelper.class);
    /**
     * Supplies the token for every request; null turns all loads into silent no-ops.
     */
    private OldUser user;
    /**
     * Cursor returned by the last friend-list response; empty or null means no next page.
     */
    private String friendCursor;
    private String conversationCursor;
    /**
     * Grows across pages and across loadConversations calls, and each result callback receives
     * this same list, not a copy; only clearState empties it.
     */
    private volatile List<Conversation> conversations = new ArrayList<>();

    private static class LazyHolder {
        private static final CrossLoadDataHelper instance = new CrossLoadDataHelper();
    }

    public static CrossLoadDataHelper getInstance() {
        return LazyHolder.instance;
    }

    /**
     * Turns one page of conversation entries into Conversation objects by fetching the profiles of
     * their users and matching each profile back to its entry by uid.
     */
    private void loadConversationUsers(List<Long> userId, final LongSparseArray<GetCrossConversationListResponse.CrossConversationResponse> originUserMap, final boolean isComplete, final LoadConversationListener listener) {
        loadCrossUsers(userId, new BaseGetObjectCallback<List<GetOldOtherUserV3Response>>() {
            @Override
            public void onFetched(List<GetOldOtherUserV3Response> otherUsers) {
                List<String> deleteConvIdList = new ArrayList<>();
                for (GetOldOtherUserV3Response otherUser : otherUsers) {
                    Conversation conversation = new Conversation();
                    // The profile's uid is the key into originUserMap, so a profile whose uid
                    // matches no entry still becomes a Conversation, but with only its user set.
                    RelationUser relationUser = otherUser.getRelationUser(true);
                    conversation.setUser(relationUser);
                    GetCrossConversationListResponse.CrossConversationResponse originResponse = originUserMap.get(relationUser.getUid());
                    if (originResponse != null) {
                        conversation.setConvId(originResponse.getConvId());
                        // The server sends muted as an int; only the value 1 counts as muted.
                        conversation.setIsNotificationMuted(originResponse.getIsNotificationMuted() == 1);
                        conversation.setMatchPlus(originResponse.isMatchPlus());
                        conversation.setMatchRequestList(originResponse.getMatchPlusRequest());
                        conversation.setOrigin(originResponse.getOrigin());
                        conversation.setConversationType("NORMAL");
                        conversation.setConversationUserId(relationUser.getUid());
                        conversation.setPaidUserId(originResponse.getPaidUserId());
                        conversation.setCreatedAt(originResponse.getCreatedAt());
                        conversation.setLastCrossActiveAt(originResponse.getLastActiveAt());
                        conversation.setAddScene(originResponse.getAddScene());
                        conversation.setCrossStatus(originResponse.getStatus());
                    }
                    // Conversations flagged for deletion go only into the ID list passed to the
                    // listener and never into the shared list.
                    if (conversation.isDeleteCrossConversation()) {
                        deleteConvIdList.add(conversation.getConvId());
                    } else {
                        conversations.add(conversation);
                    }
                }
                // Receives the whole accumulated list, not just this page, together with this
                // page's IDs to delete.
                listener.loadCrossConversationResult(conversations, deleteConvIdList, isComplete);
            }

            @Override
            public void onError(String errorMessage) {
                // A failed or empty profile lookup is reported as no data, without an error
                // message.
                listener.onDataNotAvailable();
            }
        });
    }


    /**
     * Joins friend-list entries with fetched profiles by uid; unlike conversations, a profile with
     * no matching entry is dropped.
     */
    private void loadFriendUsers(List<Long> uidList, final LongSparseArray<GetCrossFriendListResponse.CrossFriendResponse> originUserMap, final BaseGetObjectCallback<List<OldMatchUser>> callback) {
        loadCrossUsers(uidList, new BaseGetObjectCallback<List<GetOldOtherUserV3Response>>() {
            @Override
            public void onFetched(List<GetOldOtherUserV3Response> otherUsers) {
                List<OldMatchUser> matchUsers = new ArrayList<>();
                for (GetOldOtherUserV3Response otherUser : otherUsers) {
                    OldMatchUser relationUser = otherUser.toOldMatchUser(true);
                    GetCrossFriendListResponse.CrossFriendResponse originResponse = originUserMap.get(relationUser.getUid());
                    if (originResponse != null) {
                        relationUser.setMatchTime(originResponse.getMatchTime());
                        relationUser.setOrigin(originResponse.getType());
                        relationUser.setConversationId(originResponse.getConversationId());
                        relationUser.setRecoverPaid(originResponse.isRecoverPaid());
                        relationUser.setRecoverTarget(originResponse.isRecoverTarget());
                        matchUsers.add(relationUser);
                    }
                }
                // The list may be empty when no profile matched an entry, and it is still
                // delivered as a success.
                callback.onFetched(matchUsers);
            }

            @Override
            public void onError(String errorMessage) {
                callback.onError(errorMessage);
            }
        });
    }

    /**
     * Sets both cursors to empty, so the next load starts from the first page, and removes the
     * user so loads do nothing until setUser is called again.
     */
    private void clearState() {
        this.user = null;
        this.friendCursor = "";
        this.conversationCursor = "";
        conversations.clear();
    }

    /**
     * Requests conversations since offsetTime and then keeps fetching the following pages by
     * itself until the server returns an empty cursor.
     */
    public void loadConversations(final long offsetTime, final boolean loadMore, final LoadConversationListener listener) {
        if (user == null) {
            return;
        }
        // A load-more with no stored cursor has no next page, so it is reported as no data.
        if (loadMore && TextUtils.isEmpty(conversationCursor)) {
            listener.onDataNotAvailable();
            return;
        }
        GetCrossConversationListRequest getCrossConversationListRequest = new GetCrossConversationListRequest();
        getCrossConversationListRequest.setToken(user.getToken());
        getCrossConversationListRequest.setSinceTime(offsetTime);
        // The stored cursor is sent whenever it is non-empty, whatever loadMore is.
        if (!TextUtils.isEmpty(conversationCursor)) {
            getCrossConversationListRequest.setCursor(conversationCursor);
        }
        ApiEndpointClient.getInstance().getCrossConversationList(getCrossConversationListRequest).enqueue(new Callback<HttpResponse<GetCrossConversationListResponse>>() {
            @Override
            public void onFailure(Call<HttpResponse<GetCrossConversationListResponse>> call, Throwable t) {
                listener.onDataNotAvailable();
            }

            @Override
            public void onResponse(Call<HttpResponse<GetCrossConversationListResponse>> call, Response<HttpResponse<GetCrossConversationListResponse>> response) {
                if (HttpRequestUtil.isSuccessful(response)) {
                    GetCrossConversationListResponse getCrossConversationListResponse = response.body().getData();
                    // Stored before anything else so the isComplete flags below and the next-page
                    // call read this response's cursor.
                    conversationCursor = getCrossConversationListResponse.getCursor();
                    List<GetCrossConversationListResponse.CrossConversationResponse> conversationResponseList = getCrossConversationListResponse.getConversations();
                    if (conversationResponseList.size() > 0) {
                        // Keyed by user ID; if two entries share a user ID, the later one replaces
                        // the earlier one in the map, while both IDs stay in uidList.
                        LongSparseArray<GetCrossConversationListResponse.CrossConversationResponse> originConversationMap = new LongSparseArray<>();
                        List<Long> uidList = new ArrayList<>();
                        for (GetCrossConversationListResponse.CrossConversationResponse crossConversationResponse : conversationResponseList) {
                            originConversationMap.put(crossConversationResponse.getUserId(), crossConversationResponse);
                            uidList.add(crossConversationResponse.getUserId());
                        }
                        // isComplete is true only on the last page: page one with cursor c2 passes
                        // false, and a following page with an empty cursor passes true.
                        loadConversationUsers(uidList, originConversationMap, TextUtils.isEmpty(conversationCursor), listener);
                    } else {
                        // An empty page still reports the accumulated list, with nothing to
                        // delete.
                        listener.loadCrossConversationResult(conversations, new ArrayList<String>(), TextUtils.isEmpty(conversationCursor));
                    }
                    // The next page is requested right away, without waiting for this page's
                    // profile lookup to finish.
                    if (!TextUtils.isEmpty(conversationCursor)) {
                        loadConversations(offsetTime, true, listener);
                    }
                } else {
                    listener.onDataNotAvailable();
                }
            }
        });
    }

    /**
     * Fetches profiles for the given uids in one request; an empty or missing list in the response
     * is reported as an error, so onFetched always receives at least one profile.
     */
    public void loadCrossUsers(List<Long> uidList, final BaseGetObjectCallback<List<GetOldOtherUserV3Response>> callback) {
        if (user == null) {
            // With no user set, this returns without calling the callback.
            return;
        }
        GetOtherInformationRequest request = new GetOtherInformationRequest();
        request.setIds(uidList);
        request.setToken(user.getToken());
        ApiEndpointClient.getInstance().getCrossUsersInfo(request).enqueue(new Callback<HttpResponse<GetOtherInformationResponse>>() {
            @Override
            public void onFailure(Call<HttpResponse<GetOtherInformationResponse>> call, Throwable t) {
                callback.onError("get cross user fail");
            }

            @Override
            public void onResponse(Call<HttpResponse<GetOtherInformationResponse>> call, Response<HttpResponse<GetOtherInformationResponse>> response) {
                if (HttpRequestUtil.isSuccessful(response)) {
                    List<GetOldOtherUserV3Response> getOldOtherUserV3ResponseList = response.body().getData().getGetOldOtherUserV3ResponseList();
                    if (getOldOtherUserV3ResponseList != null && !getOldOtherUserV3ResponseList.isEmpty()) {
                        callback.onFetched(getOldOtherUserV3ResponseList);
                    } else {
                        callback.onError("get cross user no data");
                    }
                } else {
                    callback.onError("get cross user no data");
                }
            }
        });
    }

    /**
     * The cross-app friends as match rooms of one user each, for the match history.
     */
    public void loadCrossMatchRooms(final boolean loadMore, final BaseGetObjectCallback<List<MatchRoom>> callback) {
        loadFriends(loadMore, new BaseGetObjectCallback<List<OldMatchUser>>() {
            @Override
            public void onFetched(List<OldMatchUser> users) {
                List<MatchRoom> rooms = new ArrayList<>();
                if (users != null) {
                    for (OldMatchUser matchUser : users) {
                        List<OldMatchUser> roomUsers = new ArrayList<>();
                        roomUsers.add(matchUser);
                        rooms.add(new MatchRoom(roomUsers, null));
                    }
                }
                callback.onFetched(rooms);
            }

            @Override
            public void onError(String error) {
                callback.onError(error);
            }
        });
    }

    /**
     * Loads one page of cross-app friends: loadMore false starts from the first page, and true
     * continues from the stored friend cursor.
     */
    public void loadFriends(final boolean loadMore, final BaseGetObjectCallback<List<OldMatchUser>> callback) {
        if (user == null) {
            return;
        }
        // Calling load-more after the last page fails with an error instead of reloading the first
        // page.
        if (loadMore && TextUtils.isEmpty(friendCursor)) {
            callback.onError("load more no next");
            return;
        }
        // An empty cursor is left out of the request, which asks for the first page.
        String cursor = loadMore ? friendCursor : "";
        GetCrossFriendListRequest getCrossFriendListRequest = new GetCrossFriendListRequest();
        getCrossFriendListRequest.setToken(user.getToken());
        if (!TextUtils.isEmpty(cursor)) {
            getCrossFriendListRequest.setCursor(cursor);
        }
        ApiEndpointClient.getInstance().getCrossFriendList(getCrossFriendListRequest).enqueue(new Callback<HttpResponse<GetCrossFriendListResponse>>() {
            @Override
            public void onFailure(Call<HttpResponse<GetCrossFriendListResponse>> call, Throwable t) {
                callback.onError("get cross friend fail");
            }

            @Override
            public void onResponse(Call<HttpResponse<GetCrossFriendListResponse>> call, Response<HttpResponse<GetCrossFriendListResponse>> response) {
                if (HttpRequestUtil.isSuccessful(response)) {
                    GetCrossFriendListResponse getCrossFriendListResponse = response.body().getData();
                    // Replaced by each response, so a first-page load also resets where load-more
                    // continues from.
                    friendCursor = getCrossFriendListResponse.getCursor();
                    List<GetCrossFriendListResponse.CrossFriendResponse> crossFriendResponseList = getCrossFriendListResponse.getMatchRoomList();
                    if (crossFriendResponseList.size() > 0) {
                        LongSparseArray<GetCrossFriendListResponse.CrossFriendResponse> originUserMap = new LongSparseArray<>();
                        List<Long> userId = new ArrayList<>();
                        for (GetCrossFriendListResponse.CrossFriendResponse crossFriendResponse : crossFriendResponseList) {
                            originUserMap.put(crossFriendResponse.getUserId(), crossFriendResponse);
                            userId.add(crossFriendResponse.getUserId());
                        }
                        // Profiles are fetched only for the uids on this page, and their results,
                        // or their error, go straight to the caller.
                        loadFriendUsers(userId, originUserMap, callback);
                    } else {
                        // A page with no entries is a success with an empty list, not an error.
                        callback.onFetched(new ArrayList<OldMatchUser>());
                    }
                } else {
                    callback.onError("get cross friend no data");
                }

            }
        });
    }

    /**
     * Must be called before any load; a null value makes every load return without any callback.
     */
    public void setUser(OldUser user) {
        this.user = user;
    }

    /**
     * Clears the stored user, both cursors and the accumulated conversations.
     */
    public void reset() {
        clearState();
    }

    public interface LoadConversationListener {
        /**
         * users is the shared accumulated list; removeConvIds holds only the IDs from the latest
         * page; isCompleted is true when no further page follows.
         */
        void loadCrossConversationResult(List<Conversation> users, List<String> removeConvIds, boolean isCompleted);

        void onDataNotAvailable();
    }

}
