/*
 * Serializable chat entry whose getChatFriendsBean copies its fields into a FriendUsersBean and
 * wraps it with the unread count.
 */
package com.quasaza.chacha.data.bean;

import java.io.Serializable;

public class ChatBean implements Serializable {

    public String uid;
    public String session;
    public UserBean user;
    public int mute;
    public String removed_chat;
    public String last_message;
    public String last_updated;
    public int nb_unread_msg;
    public String create_date;

    public ChatFriendsBean getChatFriendsBean(){
        FriendUsersBean usersBean = new FriendUsersBean();
        usersBean.user = this.user;
        // Any nonzero mute value maps to true; for example, 2 becomes true.
        usersBean.mute = mute==0?false:true;
        usersBean.del = this.removed_chat;
        usersBean.session = this.session;
        usersBean.lastMessage = this.last_message;
        usersBean.lastTime = this.last_updated;
        return new ChatFriendsBean(nb_unread_msg,usersBean);
    }

}
