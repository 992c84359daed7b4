/*
 * Serializable message with a type and a time string, plus a nested Body that carries a session, a
 * room id and a UserBean.
 */
package com.quasaza.chacha.data.bean;

import java.io.Serializable;

/**
 * Message 信息 消息
 */

public class MessageBean implements Serializable {

    public Body body;
    public String type;
    public String time;

    public static class Body implements Serializable {
        public String session;
        public String room_id;
        public UserBean user;
    }

}
