/*
 * Holds a ban type code together with the source string that reported the ban.
 */
package com.quasaza.chacha.app.event;

public class BanStatusChangeEvent {
    private int banType;
    private String source;

    public BanStatusChangeEvent(int banType, String source) {
        this.banType= banType;
        this.source = source;
    }

    public int getBanType() {
        return banType;
    }

    /**
     * True for any source except the exact string "rvc", and also true when source is null.
     */
    public boolean isNotRvc() {
        return !"rvc".equals(source);
    }
}
