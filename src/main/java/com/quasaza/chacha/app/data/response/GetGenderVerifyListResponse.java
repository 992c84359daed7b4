/*
 * Holds a Gson-parsed list of gender-verification entries, each with an id and a check status. The
 * static convert method copies them, in order, into new GenderVerifyItem objects used elsewhere in
 * the app.
 */
package com.quasaza.chacha.app.data.response;

import com.quasaza.chacha.app.data.GenderVerifyItem;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class GetGenderVerifyListResponse {
    @SerializedName("list")
    private List<VerifyItem> list;

    public List<VerifyItem> getList() {
        return list;
    }

    /**
     * Reads response.getList() and returns a new list with one GenderVerifyItem per entry, or an
     * empty list when the parsed list has no entries. For example, entries with ids 3 and 5
     * produce items with ids 3 and 5 in the same order.
     */
    public static List<GenderVerifyItem> convert(GetGenderVerifyListResponse response) {
        List<GenderVerifyItem> genderVerifyItems = new ArrayList<>();
        if (response.getList().size() > 0) {
            for (VerifyItem item:response.getList()) {
                GenderVerifyItem genderVerifyItem = new GenderVerifyItem();
                genderVerifyItem.setCheckStatus(item.getCheckStatus());
                genderVerifyItem.setId(item.getId());
                genderVerifyItems.add(genderVerifyItem);
            }
        }
        return genderVerifyItems;
    }

    /**
     * One element of the "list" array. A missing id or check_status stays 0.
     */
    public static class VerifyItem {
        @SerializedName("id")
        private int id;

        @SerializedName("check_status")
        private int checkStatus;

        public int getCheckStatus() {
            return checkStatus;
        }

        public int getId() {
            return id;
        }
    }
}
