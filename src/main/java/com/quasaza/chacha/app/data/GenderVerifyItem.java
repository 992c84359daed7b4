/*
 * Plain holder for an item id and its check status, with a toString that prints both values.
 */
package com.quasaza.chacha.app.data;

public class GenderVerifyItem {

    private int checkStatus;
    private int id;

    public int getCheckStatus() {
        return checkStatus;
    }

    public int getId() {
        return id;
    }

    public void setCheckStatus(int checkStatus) {
        this.checkStatus = checkStatus;
    }

    public void setId(int id) {
        this.id = id;
    }

    @Override
    public String toString() {
        return "GenderVerifyItem{" +
                "id=" + id +
                ", checkStatus=" + checkStatus +
                '}';
    }
}
