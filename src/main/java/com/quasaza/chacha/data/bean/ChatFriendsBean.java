package com.quasaza.chacha.data.bean;

import com.litesuits.orm.db.annotation.Ignore;
import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.enums.AssignType;

import java.io.Serializable;

@Table("ChatFriendsBean")
public class ChatFriendsBean implements Serializable {
    public String uid;
    @PrimaryKey(AssignType.BY_MYSELF)
    public String session;
    public int unread = 0;
    public FriendUsersBean usersBean;
    @Ignore
    public boolean fromFirebase;

    public ChatFriendsBean() {
    }

    /**
     * usersBean and its user must be non-null; uid and session are copied from them.
     */
    public ChatFriendsBean(int unread, FriendUsersBean usersBean) {
        this.uid = usersBean.user.uid;
        this.session = usersBean.session;
        this.usersBean = usersBean;
        this.unread = unread;
    }

    @Override
    public boolean equals(Object o) {
        ChatFriendsBean chatFriendsBean = (ChatFriendsBean) o;
        return chatFriendsBean == null ? false : this.session.equals(chatFriendsBean.session);
    }
}
