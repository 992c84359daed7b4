/*
 * Serializable user profile that is also a LiteOrm table keyed by uid, and that MathBean and
 * MessageBean carry as their user. Plain public fields hold profile data, counters, account tokens
 * and flags.
 */
package com.quasaza.chacha.data.bean;

import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.enums.AssignType;

import java.io.Serializable;

/**
 * UserBean
 */
@Table("UserBean")
public class UserBean implements Serializable {

	/**
	 * uid, not the int id, is the primary key and the caller sets it, so two beans with one uid
	 * map to the same row.
	 */
	@PrimaryKey(AssignType.BY_MYSELF)//主键
	public String uid;
	public int id;
	public String first_name;
	public String name;
	public String nation;

	public String birthday;
	public String icon_mini;
	public String gender;
	public String icon;
	public String city;
	public int age;
	public int praise;
	public int friendship_status;
	public int money;
	public boolean isCompelete;// 用于标记本地用户是否已经完善资料


	public String update_time;

	public int login_channel;

	public String tel;
	public String token;
	public String firebase_token;
	public String instagram_id;
	/**
	 * Unlike is_block, this flag is a String.
	 */
	public String is_receive_notification;
	public boolean is_block;
	public String invite_channel;
	public boolean paid_to_send_message;

}
