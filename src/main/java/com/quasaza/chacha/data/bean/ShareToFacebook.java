/*
 * Holds the icon url and link url used for a Facebook share.
 */
package com.quasaza.chacha.data.bean;

/**
 * facebook分享
 */

public class ShareToFacebook {

    public String share_icon_url;
    public String facebook_share_url;

}
