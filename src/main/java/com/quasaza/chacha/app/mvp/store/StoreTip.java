/*
 * Lists the kinds of store tip; each constant carries a string equal to its own name.
 */
package com.quasaza.chacha.app.mvp.store;

import java.io.Serializable;

public enum StoreTip implements Serializable {
    common("common"), unban_no("unban_no"), match_no("match_no"), gift_male("gift_male"), gift_female("gift_female"), no_gem_private_call("no_gem_private_call");

    private String name;

    StoreTip(String name) {
        this.name = name;
    }

    /**
     * Gives a debug form such as StoreTip{name='common'}, not the bare string; name() returns the
     * constant name.
     */
    @Override
    public String toString() {
        return "StoreTip{" +
                "name='" + name + '\'' +
                '}';
    }
}
