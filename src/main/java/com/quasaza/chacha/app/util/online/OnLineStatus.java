package com.quasaza.chacha.app.util.online;

/**
 * A user's online state as the IM service reports it, with the custom status they publish (null
 * when none).
 */
public class OnLineStatus {

    private final boolean online;
    private final TxCustomStatus customStatus;

    public OnLineStatus(boolean online, TxCustomStatus customStatus) {
        this.online = online;
        this.customStatus = customStatus;
    }

    public boolean getOnline() {
        return online;
    }

    public TxCustomStatus getCustomStatus() {
        return customStatus;
    }

    @Override
    public String toString() {
        return "OnLineStatus{online=" + online + ", customStatus=" + customStatus + '}';
    }
}
