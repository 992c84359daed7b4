package com.quasaza.chacha.data.bean;

/**
 * 发送和得到的信息通用的派通用数据
 * 收到信息类型
 *
 */

/**
 * time	时间
 uid	发送人
 body	内容，如果是文本则正常，如果是图片则为文件名(用于图片下载)、如果是表情则是表情的名字、如果是tips提示则为提示信息、如果是表状则是表状的类型。
 read	对方是否已读
 type	类型，值相同的话属于同一个类型，text表示文本，media表示媒体，sticker表示表情，status表示表状。
 */
public class SendMessageBean {

	public String time;
	public String uid;
	public String body;
	/**
	 * read and type are strings, not boolean or enum; compare them with equals, not ==.
	 */
	public String read;
	public String type;

	@Override
	public String toString() {
		return "SendMessageBean{" +
				"time='" + time + '\'' +
				", uid='" + uid + '\'' +
				", body='" + body + '\'' +
				", read='" + read + '\'' +
				", type='" + type + '\'' +
				'}';
	}
}
