/*
 * Serializable message with a timestamp, sender uid, body and numeric type.
 */
package com.quasaza.chacha.data.bean;

import java.io.Serializable;

public class DiscoverMessageBean implements Serializable {

    public long time;
    public String uid;
    public String body;
    public int type;

    /**
     * The type field is printed under the label "state", and time is quoted although it is a long.
     */
    @Override
    public String toString() {
        return "DiscoverMessageBean{" +
                "time='" + time + '\'' +
                ", uid='" + uid + '\'' +
                ", body='" + body + '\'' +
                ", state=" + type +
                '}';
    }
}
