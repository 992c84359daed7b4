package com.quasaza.chacha.app.data;

/**
 * Row of the table kept by OldChatMessageDao; the DAO reads and writes the fields in the order of the full constructor.
 */
public class OldChatMessage {
    private String key;
    private int uid;
    private String body;
    private int type;
    private long time;
    private int read;
    private String session;

    public OldChatMessage() {
    }

    public OldChatMessage(String key, int uid, String body, int type, long time, int read, String session) {
        this.key = key;
        this.uid = uid;
        this.body = body;
        this.type = type;
        this.time = time;
        this.read = read;
        this.session = session;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public int getRead() {
        return read;
    }

    public void setRead(int read) {
        this.read = read;
    }

    public String getSession() {
        return session;
    }

    public void setSession(String session) {
        this.session = session;
    }

}
