/*
 * Holds one page of the goddess wall: a cursor, a has_next flag and the list of users, with
 * setters alongside the getters. The static convert maps each GoddessUserResponse to a GoddessUser
 * through toGoddessUser.
 */
package com.quasaza.chacha.app.data.response;

import com.quasaza.chacha.app.data.GoddessUser;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

//女神墙列表
public class GoddessWallResponse extends BaseResponse {
    @SerializedName("cursor")
    private String cursor;

    @SerializedName("has_next")
    private boolean hasNext;

    @SerializedName("list")
    private List<GoddessUserResponse> list;


    public String getCursor() {
        return cursor;
    }

    public List<GoddessUserResponse> getList() {
        return list;
    }

    public boolean isHasNext() {
        return hasNext;
    }

    public void setCursor(String cursor) {
        this.cursor = cursor;
    }

    public void setHasNext(boolean hasNext) {
        this.hasNext = hasNext;
    }

    public void setList(List<GoddessUserResponse> list) {
        this.list = list;
    }

    /**
     * A null response or missing list returns an empty list, never null. Otherwise each entry is
     * converted in its original order.
     */
    public static List<GoddessUser> convert(GoddessWallResponse response){
        List<GoddessUser> list = new ArrayList<>();
        if(response == null || response.getList() == null){
            return list;
        }
        else {
            for (GoddessUserResponse goddessUserResponse : response.getList()) {
                list.add(goddessUserResponse.toGoddessUser());
            }
            return list;
        }
    }


}
