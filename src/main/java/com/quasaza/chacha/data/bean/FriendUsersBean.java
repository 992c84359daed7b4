/*
 * ORM table row per chat partner, keyed by session, holding status, mute, deletion marker, user,
 * last message and time, and room and media keys.
 */
package com.quasaza.chacha.data.bean;

import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.enums.AssignType;

import java.io.Serializable;

@Table("FriendUsersBean")
public class FriendUsersBean implements Serializable {
    /**
     * The session is the caller-assigned primary key; ChatBean.getChatFriendsBean copies it from
     * its own session.
     */
    @PrimaryKey(AssignType.BY_MYSELF)
    public String session;
    public int status;
    public boolean mute;
    public String del;
    public UserBean user;
    public String lastMessage;
    public String lastTime;
    public String room_id;
    public String media_key;
    public String dataSnapshotKey;
}
