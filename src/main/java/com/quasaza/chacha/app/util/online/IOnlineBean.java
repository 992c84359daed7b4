/*
 * A row keyed by a user id that holds that user's online flag and custom status.
 */
package com.quasaza.chacha.app.util.online;

public interface IOnlineBean {
    String getOnlineMbxUid();

    void setUserOnline(boolean online);

    void setCustomStatus(TxCustomStatus customStatus);

    TxCustomStatus getCustomStatus();

    boolean isUserOnline();
}
