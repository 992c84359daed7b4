/*
 * One invitee: phone number, name and invite channel.
 */
package com.quasaza.chacha.data.bean;

public class InviteBean {

    public String tel;
    public String name;
    public String invite_channel;

}
