package com.quasaza.chacha.data.bean;

import java.io.Serializable;

/**
 * Serializable match record with session, status, user, room, tokens, media and record keys, extra
 * record data and an is_record flag. Accessors exist only for session, status and user; the other
 * fields are used directly.
 */
public class MatchBean implements Serializable {

    public String uid;
    public String session;
    public int status;
    public UserBean user;
    public String room_id;
    public String match_token;
    public String media_key;
    public String user_verson;
    public String record_key;
    public UserVideoRecordData ext;
    public boolean is_record;

    public String getSession() {
        return session;
    }

    public int getStatus() {
        return status;
    }

    public UserBean getUser() {
        return user;
    }

    public void setSession(String session) {
        this.session = session;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setUser(UserBean user) {
        this.user = user;
    }

    /**
     * Only room_id, session, status and user are printed.
     */
    @Override
    public String toString() {
        return "MatchBean{" +
                "room_id=" + room_id +
                ", session='" + session + '\'' +
                ", status=" + status +
                ", user=" + user +
                '}';
    }

}
