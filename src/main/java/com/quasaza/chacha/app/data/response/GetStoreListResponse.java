/*
 * Lists the gem products shown in the store, together with a one-life configuration. Its Limited
 * part holds the events that show it and a store gap value. Gson fills both from "list" and
 * "one_life_config". copy() lets a caller change the product list of a copy without touching this
 * response.
 */
package com.quasaza.chacha.app.data.response;

import com.quasaza.chacha.app.data.product.StoreGemProduct;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class GetStoreListResponse extends BaseResponse {

    @SerializedName("list")
    private List<StoreGemProduct> mProductInfoResponseList;
    @SerializedName("one_life_config")
    private OneLifeConfig mOneLifeConfig;

    /**
     * The copy gets a new ArrayList of the same product objects, so adding or removing items in
     * one list leaves the other alone. The product objects and the OneLifeConfig are shared by
     * both.
     */
    public GetStoreListResponse copy() {
        GetStoreListResponse response = new GetStoreListResponse();
        response.setProductInfoResponseList(new ArrayList<>(getStoreList()));
        response.setOneLifeConfig(mOneLifeConfig);
        return response;
    }

    public OneLifeConfig getOneLifeConfig() {
        return mOneLifeConfig;
    }

    public List<StoreGemProduct> getStoreList() {
        return mProductInfoResponseList;
    }

    public void setOneLifeConfig(OneLifeConfig mOneLifeConfig) {
        this.mOneLifeConfig = mOneLifeConfig;
    }

    public void setProductInfoResponseList(List<StoreGemProduct> mProductInfoResponseList) {
        this.mProductInfoResponseList = mProductInfoResponseList;
    }

    /**
     * Wraps the "limited" object; limited is null when that key is missing.
     */
    public class OneLifeConfig{
        @SerializedName("limited")
        private Limited limited;

        public Limited getLimited() {
            return limited;
        }

        public void setLimited(Limited limited) {
            this.limited = limited;
        }
    }
    public class Limited{
        @SerializedName("show_event")
        private List<String> showEvents;
        @SerializedName("show_in_store_gap")
        private int showInStoreGap;

        public List<String> getShowEvents() {
            return showEvents;
        }

        public void setShowEvents(List<String> showEvents) {
            this.showEvents = showEvents;
        }

        public int getShowInStoreGap() {
            return showInStoreGap;
        }

        public void setShowInStoreGap(int showInStoreGap) {
            this.showInStoreGap = showInStoreGap;
        }
    }

    /**
     * Prints only the product list and leaves out the one-life config.
     */
    @Override
    public String toString() {
        return "GetStoreListResponse{" +
                "mProductInfoResponseList=" + mProductInfoResponseList +
                '}';
    }
}
