/*
 * Groups the matched users of one room with their optional conversations and exposes them as
 * wrapper objects. getOtherUserWrappers pairs each user with the conversation whose relation user
 * has the same uid, then caches the result; the setters for users and conversations reset that
 * cache. The DAO stores only id, current user, update time and token, so a room read back has no
 * user list until setMatchUserList is called. The token is derived from the users' uids, and
 * together with the current user id it identifies a room row.
 */
package com.quasaza.chacha.app.data;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MatchRoom {

    private static final Logger logger = LoggerFactory.getLogger(MatchRoom.class);

    private Long id;

    /**
     * Stays null when the room is built by the four-argument constructor; getOtherUserWrappers,
     * equals and setMatchRoomToken need it set.
     */
    private List<OldMatchUser> mMatchUserList;

    @Nullable
    private List<CombinedConversationWrapper> mCombinedConversationWrappers;

    private long currentUserId;

    private long updatedAt;

    private String matchRoomToken = "";

    /**
     * Cache of wrappers in user-list order; an empty list means it is not built yet, so with no
     * users it is rebuilt on every call.
     */
    private List<OtherUserWrapper> mOtherUserWrapperList = new ArrayList<>();

    // Copied from the match the room was built for; in memory only, like the user list.
    private int matchMode;

    private boolean isPicking;

    public MatchRoom() {
    }

    public MatchRoom(List<OldMatchUser> matchUserList, @Nullable List<CombinedConversationWrapper> combinedConversationWrappers) {
        mMatchUserList = matchUserList;
        mCombinedConversationWrappers = combinedConversationWrappers;
    }

    public MatchRoom(Long id, long currentUserId, long updatedAt, String matchRoomToken) {
        this.id = id;
        this.currentUserId = currentUserId;
        this.updatedAt = updatedAt;
        this.matchRoomToken = matchRoomToken;
    }

    /**
     * Sorts and reverses the cached list itself, not a copy, so it then runs from highest to
     * lowest by the wrappers' compareTo, and getFirst/LastMatchUserWrapper see that order.
     */
    private List<OtherUserWrapper> getSortedWrapperList() {
        List<OtherUserWrapper> list = getOtherUserWrappers();
        Collections.sort(list);
        Collections.reverse(list);
        return list;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        if (!(o instanceof MatchRoom)) {
            return false;
        }

        // Two rooms are equal when they hold the same uids in the same count; both user lists are
        // sorted in place first, so arrival order does not matter.
        MatchRoom room = (MatchRoom) o;
        if (mMatchUserList.isEmpty()) {
            return room.mMatchUserList.isEmpty();
        }

        if (mMatchUserList.size() != room.mMatchUserList.size()) {
            return false;
        }

        Collections.sort(mMatchUserList);
        Collections.sort(room.mMatchUserList);

        // Once one position differs, the flag stays false for the rest of the loop.
        boolean isMatched = true;
        for (int i = 0; i < mMatchUserList.size(); i++) {
            if (isMatched && mMatchUserList.get(i).getUid() == room.mMatchUserList.get(i).getUid()) {
                isMatched = true;
            } else {
                isMatched = false;
            }
        }

        return isMatched;
    }

    @Nullable
    public List<CombinedConversationWrapper> getCombinedConversationWrappers() {
        return mCombinedConversationWrappers;
    }

    public long getCurrentUserId() {
        return this.currentUserId;
    }

    @Nullable
    public OtherUserWrapper getFirstMatchUserWrapper() {
        if (getOtherUserWrappers().isEmpty()) {
            return null;
        }
        return getOtherUserWrappers().get(0);
    }

    public Long getId() {
        return this.id;
    }

    @Nullable
    public OtherUserWrapper getLastMatchUserWrapper() {
        if (getOtherUserWrappers().isEmpty()) {
            return null;
        }
        return getOtherUserWrappers().get(getOtherUserWrappers().size() - 1);
    }

    /**
     * Returns the lowest wrapper by compareTo, which is the last entry after the descending sort,
     * or null when there are no users.
     */
    public OtherUserWrapper getLeftMatchUserWrapper() {
        if (getSortedWrapperList().isEmpty()) {
            return null;
        }
        return getSortedWrapperList().get(getSortedWrapperList().size() - 1);
    }

    @Nullable
    public OldMatchUser.MatchMedia getMatchMedia() {
        OtherUserWrapper first = getFirstMatchUserWrapper();
        return first == null ? null : first.getOldMatchUser().getMatchMedia();
    }

    public String getMatchRoomToken() {
        return matchRoomToken;
    }

    public List<OldMatchUser> getMatchUserList() {
        return mMatchUserList;
    }

    public List<OtherUserWrapper> getOtherUserWrappers() {
        if (!mOtherUserWrapperList.isEmpty()) {
            return mOtherUserWrapperList;
        }

        // If two conversations share a relation uid the later one wins; a user with no
        // conversation gets a wrapper with a null conversation.
        Map<Long, CombinedConversationWrapper> map = new HashMap<>();
        if (null != mCombinedConversationWrappers) {
            for (CombinedConversationWrapper wrapper : mCombinedConversationWrappers) {
                map.put(wrapper.getRelationUser().getUid(), wrapper);
            }
        }

        for (OldMatchUser user : mMatchUserList) {
            OtherUserWrapper wrapper = new OtherUserWrapper(user, map.get(user.getUid()));
            mOtherUserWrapperList.add(wrapper);
        }

        return mOtherUserWrapperList;
    }

    /**
     * Returns the highest wrapper by compareTo, which is the first entry after the descending
     * sort.
     */
    public OtherUserWrapper getRightMatchUserWrapper() {
        if (getSortedWrapperList().isEmpty()) {
            return null;
        }
        return getSortedWrapperList().get(0);
    }

    public long getUpdatedAt() {
        return this.updatedAt;
    }

    public boolean isMatchOnePRoom() {
        return getOtherUserWrappers().size() == 1;
    }

    public boolean isMatchTwoPRoom() {
        return getOtherUserWrappers().size() == 2;
    }

    public void setCombinedConversationWrappers(@NonNull List<CombinedConversationWrapper> conversationWrappers) {
        mCombinedConversationWrappers = conversationWrappers;
        // A fresh list drops the cached wrappers so they are rebuilt against the new
        // conversations; lists handed out earlier are left unchanged.
        mOtherUserWrapperList = new ArrayList<>();
    }

    public void setCurrentUserId(long currentUserId) {
        this.currentUserId = currentUserId;
    }

    public void setId(Long id) {
        this.id = id;
    }

    /**
     * Needs at least one user. One user gives its uid alone; otherwise the uids of the first and
     * last users are joined with the larger first, so uids 5 and 9 in either order give "9_5".
     */
    public void setMatchRoomToken() {
        if (getMatchUserList().size() == 1) {
            matchRoomToken = String.valueOf(getMatchUserList().get(0).getUid());
        } else {
            long first = getMatchUserList().get(0).getUid();
            long second = getMatchUserList().get(getMatchUserList().size() - 1).getUid();
            if (first > second) {
                matchRoomToken = first + "_" + second;
            } else {
                matchRoomToken = second + "_" + first;
            }
        }
    }

    public void setMatchRoomToken(String matchRoomToken) {
        this.matchRoomToken = matchRoomToken;
    }

    public void setMatchUserList(List<OldMatchUser> matchUserList) {
        mMatchUserList = matchUserList;
        // Clears the cache in place, so a wrapper list returned earlier is emptied too.
        mOtherUserWrapperList.clear();
    }

    public void setUpdatedAt(long updatedAt) {
        this.updatedAt = updatedAt;
    }

    @Override
    public String toString() {
        return "MatchRoom{" +
                "id=" + id +
                ", mMatchUserList=" + mMatchUserList +
                ", currentUserId=" + currentUserId +
                ", updatedAt=" + updatedAt +
                ", matchRoomToken='" + matchRoomToken + '\'' +
                '}';
    }

    public int getMatchMode() {
        return matchMode;
    }

    public void setMatchMode(int matchMode) {
        this.matchMode = matchMode;
    }

    public boolean isPicking() {
        return isPicking;
    }

    public void setIsPicking(boolean isPicking) {
        this.isPicking = isPicking;
    }
}
