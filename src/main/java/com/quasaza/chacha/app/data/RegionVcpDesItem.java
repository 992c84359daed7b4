package com.quasaza.chacha.app.data;

/**
 * One page of the region dialog's VCP pager: the benefit key ("region_free" or
 * "region_discount") and the description shown for it.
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

    @Override
    public String toString() {
        return "RegionVcpDesItem{key='" + key + "', des='" + des + "'}";
    }
}
