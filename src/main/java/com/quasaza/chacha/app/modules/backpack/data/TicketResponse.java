/*
 * Gson mapping of one raw ticket record, which the ticket classes copy from. A single extras shape
 * serves all ticket types, and each class reads only the keys it needs. extras may be absent, and
 * missing keys keep Java defaults: 0, false or null.
 */
package com.quasaza.chacha.app.modules.backpack.data;

import com.google.gson.annotations.SerializedName;

import javax.annotation.Nullable;

public class TicketResponse {
    @SerializedName("id")
    public long id;
    @SerializedName("type")
    public TicketType type;
    /**
     * These times are copied multiplied by 1000 in BaseTicket.
     */
    @SerializedName("created_at")
    public long created_at;
    @SerializedName("expire_at")
    public long expire_at;
    @SerializedName("updated_at")
    public long updated_at;
    @SerializedName("status")
    public TicketState status;
    /**
     * BaseTicket only checks whether this is above 0.
     */
    @SerializedName("send_task_id")
    public int sendTaskId;
    @SerializedName("start_at")
    public long start_at;
    @SerializedName("extras")
    @Nullable
    public ExtraResp extra;

    public static class ExtraResp {
        @SerializedName("discount_product_id")
        public String disProductId;
        @SerializedName("discount_dollar_price")
        public String dollarPrice;
        @SerializedName("product_id")
        public String productId;
        @SerializedName("discount")
        public int discount;
        @SerializedName("desc")
        public String desc;
        @SerializedName("gift_id")
        public int giftId;
        @SerializedName("discount_price")
        public int discountPrice;
        @SerializedName("frame_url")
        public String frameUrl;
        @SerializedName("is_using")
        public boolean isUsing;
        @SerializedName("msg_bg_url")
        public String msgUrl;
        @SerializedName("title")
        public String title;
        @SerializedName("free_trial_day")
        public int freeTrialDay;
    }
}
