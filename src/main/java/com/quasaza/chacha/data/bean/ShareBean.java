/*
 * Plain holder for share content: title, body text, link url and image.
 */
package com.quasaza.chacha.data.bean;

/**
 * 分享
 */

public class ShareBean {
	public String title;
	public String body;
	public String url;
	public String img;
}
