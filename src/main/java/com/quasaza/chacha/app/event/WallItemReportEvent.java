/*
 * Carries the long id of one wall item, fixed at construction.
 */
package com.quasaza.chacha.app.event;

public class WallItemReportEvent {
    private long itemId;

    public WallItemReportEvent(long itemId) {
        this.itemId = itemId;
    }

    public long getItemId() {
        return itemId;
    }
}
