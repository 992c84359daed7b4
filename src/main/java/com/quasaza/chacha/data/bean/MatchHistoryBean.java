/*
 * One page of history users, with is_next flagging that more pages exist.
 */
package com.quasaza.chacha.data.bean;

import java.util.List;

public class MatchHistoryBean {

    public boolean is_next;

    public List<HistoryUserBean> list;

    @Override
    public String toString() {
        return "MatchHistoryBean{" +
                "list=" + list +
                ", is_next=" + is_next +
                '}';
    }
}
