/*
 * A plain entity for one block record that pairs a blocked uid with the current user's id;
 * BlockUserDao reads and writes it and keys each row by id.
 */
package com.quasaza.chacha.app.data;

public class BlockUser {

    /**
     * This stays null until an insert, when BlockUserDao.updateKeyAfterInsert sets it to the new
     * row id.
     */
    private Long id;

    long blockUid;

    private int currentUserId;

    public BlockUser(Long id, long blockUid, int currentUserId) {
        this.id = id;
        this.blockUid = blockUid;
        this.currentUserId = currentUserId;
    }

    public BlockUser() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public long getBlockUid() {
        return this.blockUid;
    }

    public void setBlockUid(long blockUid) {
        this.blockUid = blockUid;
    }

    public int getCurrentUserId() {
        return this.currentUserId;
    }

    public void setCurrentUserId(int currentUserId) {
        this.currentUserId = currentUserId;
    }
}
