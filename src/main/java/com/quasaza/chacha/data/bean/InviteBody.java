/*
 * Request body pairing a token with a list of invitees.
 */
package com.quasaza.chacha.data.bean;

import java.util.List;

public class InviteBody {

    public String token;
    public List<InviteBean> user_list;

}
