package com.quasaza.chacha.app.data;

/**
 * Plain holder with no Gson names, filled only through setters. money is 0 and buyType null until
 * set.
 */
public class PurchaseResult  {
    private int money;
    private String buyType;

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

    @Override
    public String toString() {
        return "PurchaseResult{" +
                "money=" + money +
                ", buyType='" + buyType + '\'' +
                '}';
    }
}
