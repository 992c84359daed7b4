/*
 * Serializable holder for match data: session, room, matched user, match token, recording flag and
 * keys, with recording details in ext. Only session, status and user have getter and setter pairs;
 * the other fields are read and written directly.
 */
package com.quasaza.chacha.data.bean;

import java.io.Serializable;

/**
 * 匹模块
 * 匹配成功数据类型
 */

public class MathBean implements Serializable {

	public String user_verson;

	public int status;

	public String session;

	public String room_id;

	public String uid;

	public UserBean user;

	public String match_token;

	public boolean is_record;

	public String record_key;

	public String media_key;

	public UserVideoRecordData ext;

	public String getSession() {
		return session;
	}

	public void setSession(String session) {
		this.session = session;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public UserBean getUser() {
		return user;
	}

	public void setUser(UserBean user) {
		this.user = user;
	}

	@Override
	public String toString() {
		// The text shows room_id unquoted and leaves out uid, match_token, the record fields and
		// ext.
		return "MathBean{" +
				"room_id=" + room_id +
				", session='" + session + '\'' +
				", status=" + status +
				", user=" + user +
				'}';
	}
}
