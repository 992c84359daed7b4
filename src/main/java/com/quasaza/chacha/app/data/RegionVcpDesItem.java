package com.quasaza.chacha.app.data;

/**
 * One page of the region dialog's VCP roll: the key of the VCP benefit it advertises
 * ("region_free" or "region_discount") and the description text shown for it.
 */
public class RegionVcpDesItem {
    private String key;
    private String des;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getDes() {
        return des;
    }

    public void setDes(String des) {
        this.des = des;
    }
}
