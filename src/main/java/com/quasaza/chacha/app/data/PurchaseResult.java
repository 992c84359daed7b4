/*
 * Plain holder for the result of a purchase: the money amount, the kind of purchase and four coin
 * balances. There are no serialization annotations, so every field is filled through its setter,
 * and toString prints them all for logging.
 */
package com.quasaza.chacha.app.data;

public class PurchaseResult  {
    /**
     * An int here, while the money in the other user's profile data is a long.
     */
    private int money;
    /**
     * A free-form string; nothing in this class checks it against a fixed set of values.
     */
    private String buyType;
    /**
     * Balances of the coin products after the purchase, as the server reports them.
     */
    private int likeMeCoin;
    /**
     * The reconnect, spotlight and super message counts are set and read the same way as
     * likeMeCoin.
     */
    private int reconnectCoin;
    private int spotlightCoin;
    private int superMessage;

    public String getBuyType() {
        return buyType;
    }

    public int getMoney() {
        return money;
    }

    public void setBuyType(String buyType) {
        this.buyType = buyType;
    }

    public void setMoney(int money) {
        this.money = money;
    }

    public int getLikeMeCoin() {
        return likeMeCoin;
    }

    public void setLikeMeCoin(int likeMeCoin) {
        this.likeMeCoin = likeMeCoin;
    }

    public int getReconnectCoin() {
        return reconnectCoin;
    }

    public void setReconnectCoin(int reconnectCoin) {
        this.reconnectCoin = reconnectCoin;
    }

    public int getSpotlightCoin() {
        return spotlightCoin;
    }

    public void setSpotlightCoin(int spotlightCoin) {
        this.spotlightCoin = spotlightCoin;
    }

    public int getSuperMessage() {
        return superMessage;
    }

    public void setSuperMessage(int superMessage) {
        this.superMessage = superMessage;
    }

    /**
     * Prints every field, with buyType in single quotes.
     */
    @Override
    public String toString() {
        return "PurchaseResult{" +
                "money=" + money +
                ", buyType='" + buyType + '\'' +
                ", likeMeCoin=" + likeMeCoin +
                ", reconnectCoin=" + reconnectCoin +
                ", spotlightCoin=" + spotlightCoin +
                ", superMessage=" + superMessage +
                '}';
    }
}
