/*
 * Two reward amounts plus a list of users.
 */
package com.quasaza.chacha.data.bean;

import java.util.List;

public class InvitedResult {

    public int reward;
    public int reward_by_invited;
    public List<UserBean> list;

}
