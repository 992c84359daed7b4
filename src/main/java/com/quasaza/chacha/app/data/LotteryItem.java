/*
 * Serializable Gson model of one lottery item. Its relation_type integer is turned into a
 * RelationType that selects a local drawable. getIconResId and getLargeIconResId map COIN, COUPON,
 * PRIME and SCORE to a small or large drawable, and return -1 for UNKNOWN and GIFT_DISCOUNT.
 */
package com.quasaza.chacha.app.data;

import com.quasaza.chacha.R;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class LotteryItem implements Serializable {
    private static final long serialVersionUID = 2580281365216685729L;
    @SerializedName("id")
    private int id;

    @SerializedName("relation_type")
    private int relationType;

    /**
     * 中奖消息内容
     */
    @SerializedName("text")
    private String text;

    /**
     * icon, discount and smallIcon have package access, which lets the LotteryPrize constructor
     * set icon directly.
     */
    @SerializedName("icon")
    String icon;

    @SerializedName("discount")
    int discount;

    @SerializedName("small_icon")
    String smallIcon;

    public int getId() {
        return id;
    }

    /**
     * Converted on every call; a number with no matching constant, such as 5, becomes UNKNOWN.
     */
    public RelationType getRelationType() {
        return RelationType.frome(relationType);
    }

    public String getText() {
        return text;
    }

    public String getIcon() {
        return icon;
    }

    /**
     * -1 means no drawable: for example, relation_type 8 gives GIFT_DISCOUNT, which falls to the
     * default branch.
     */
    public int getIconResId() {
        switch (getRelationType()) {
            case COIN:
                return R.drawable.ic_lottery_coin;
            case COUPON:
                return R.drawable.ic_lottery_priv;
            case PRIME:
                return R.drawable.ic_lottery_vip;
            case SCORE:
                return R.drawable.ic_lottery_rating;
            default:
                return -1;
        }
    }

    public int getLargeIconResId() {
        switch (getRelationType()) {
            case COIN:
                return R.drawable.ic_lottery_wi_coin;
            case COUPON:
                return R.drawable.ic_lottery_wi_priv;
            case PRIME:
                return R.drawable.ic_lottery_wi_vip;
            case SCORE:
                return R.drawable.ic_lottery_wi_rating;
            default:
                return -1;
        }
    }

    public String getSmallIcon() {
        return smallIcon;
    }

    public int getDiscount() {
        return discount;
    }

    /**
     * 与抽奖项关联的类型int值对应<br>
     * <val>1</val>:代表金币<br>
     * <val>2</val>:代表积分<br>
     * <val>3</val>:代表Prime<br>
     * <val>4</val>:代表优惠券<br>
     * <val>8</val>:代表礼物折扣<br>
     */
    public enum RelationType {

        UNKNOWN(0), COIN(1), SCORE(2), PRIME(3), COUPON(4), GIFT_DISCOUNT(8);

        private int typeInt;

        RelationType(int typeInt) {
            this.typeInt = typeInt;
        }

        public int getTypeInt() {
            return typeInt;
        }

        /**
         * Scans values() in order, comparing typeInt. For example, 3 returns PRIME, while 0 or any
         * unlisted number returns UNKNOWN.
         */
        public static RelationType frome(int typeInt) {
            for (RelationType relationType : values()) {
                if (relationType.typeInt == typeInt) {
                    return relationType;
                }
            }
            return UNKNOWN;
        }
    }
}
