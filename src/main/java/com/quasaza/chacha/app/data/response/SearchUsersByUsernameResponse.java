/*
 * Holds the user_list array of a username search, each entry parsed as a
 * GetOldOtherUserV3Response, and toFriendSearchList turns those entries into FriendSearch objects
 * for the app.
 */
package com.quasaza.chacha.app.data.response;

import com.quasaza.chacha.app.data.FriendSearch;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class SearchUsersByUsernameResponse {
    @SerializedName("user_list")
    List<GetOldOtherUserV3Response> users;

    public List<GetOldOtherUserV3Response> getUsers() {
        return users;
    }

    @Override
    public String toString() {
        return "SearchUserByUsernameResponse{" +
                "users=" + users +
                '}';
    }

    /**
     * Copies fourteen profile fields, from uid through snapchat id, from each response into a new
     * FriendSearch, keeping list order, so three users give three results. The users list must be
     * non-null because the loop dereferences it; an empty user_list array gives an empty list.
     */
    public List<FriendSearch> toFriendSearchList() {
        List<FriendSearch> resultList = new ArrayList<>();
        for (GetOldOtherUserV3Response response : users) {
            FriendSearch friendSearch = new FriendSearch();
            friendSearch.setUid(response.getUid());
            friendSearch.setGender(response.getGender());
            friendSearch.setBanned(response.getBanned());
            friendSearch.setPraise(response.getPraise());
            friendSearch.setFirstName(response.getFirstName());
            friendSearch.setBirthday(response.getBirthday());
            friendSearch.setUserName(response.getUserName());
            friendSearch.setAvatar(response.getAvatar());
            friendSearch.setCity(response.getCity());
            friendSearch.setCountry(response.getCountry());
            friendSearch.setMoney(response.getMoney());
            friendSearch.setMiniAvatar(response.getMiniAvatar());
            friendSearch.setInstagramId(response.getInstagramId());
            friendSearch.setSnapchatId(response.getSnapchatId());

            resultList.add(friendSearch);
        }
        return resultList;
    }
}
