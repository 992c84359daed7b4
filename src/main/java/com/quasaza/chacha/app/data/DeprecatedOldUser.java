/*
 * Maps rows of a LiteOrm table named UserBean onto public fields, one field per column as named by
 * each @Column annotation. The class is marked @Deprecated, and besides the mapping it only adds a
 * toString that prints every field.
 */
package com.quasaza.chacha.app.data;

import com.litesuits.orm.db.annotation.Column;
import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.enums.AssignType;

@Deprecated
@Table("UserBean")
public class DeprecatedOldUser {
    /**
     * The int id is an ordinary column and not the primary key. Rows are keyed by uid instead.
     */
    @Column("id")
    public int id;

    /**
     * With AssignType.BY_MYSELF, LiteOrm does not generate this key, so uid must be set before a
     * row is saved.
     */
    @PrimaryKey(AssignType.BY_MYSELF)
    @Column("uid")
    public String uid;

    @Column("icon")
    public String icon;

    @Column("icon_mini")
    public String icon_mini;

    @Column("gender")
    public String gender;

    @Column("first_name")
    public String first_name;

    @Column("birthday")
    public String birthday;

    @Column("name")
    public String name;

    @Column("nation")
    public String nation;

    @Column("city")
    public String city;

    @Column("praise")
    public int praise;

    @Column("money")
    public int money;

    @Column("age")
    public int age;

    @Column("tel")
    public String tel;

    @Column("token")
    public String token;

    @Column("firebase_token")
    public String firebase_token;

    @Column("is_block")
    public boolean is_block;

    /**
     * Stored as text rather than a boolean, unlike is_block, so its values are whatever strings
     * were written.
     */
    @Column("is_receive_notification")
    public String is_receive_notification;

    @Column("update_time")
    public String update_time;

    @Column("login_channel")
    public int login_channel;

    /**
     * The column name is spelled isCompelete, and the annotation value is what LiteOrm uses to
     * match the existing column. Renaming it would stop the field from reading that column.
     */
    @Column("isCompelete")
    public boolean isCompelete;

    @Column("friendship_status")
    public int friendship_status;

    /**
     * Like is_block and isCompelete, this boolean column reads as false when the stored value is
     * not true.
     */
    @Column("paid_to_send_message")
    public boolean paid_to_send_message;

    @Column("instagram_id")
    public String instagram_id;

    @Column("invite_channel")
    public String invite_channel;

    @Override
    public String toString() {
        // Prints all 25 fields, including token, firebase_token and tel, with string values
        // quoted.
        return "DeprecatedOldUser{" +
                "id=" + id +
                ", uid='" + uid + '\'' +
                ", icon='" + icon + '\'' +
                ", icon_mini='" + icon_mini + '\'' +
                ", gender='" + gender + '\'' +
                ", first_name='" + first_name + '\'' +
                ", birthday='" + birthday + '\'' +
                ", name='" + name + '\'' +
                ", nation='" + nation + '\'' +
                ", city='" + city + '\'' +
                ", praise=" + praise +
                ", money=" + money +
                ", age=" + age +
                ", tel='" + tel + '\'' +
                ", token='" + token + '\'' +
                ", firebase_token='" + firebase_token + '\'' +
                ", is_block=" + is_block +
                ", is_receive_notification='" + is_receive_notification + '\'' +
                ", update_time='" + update_time + '\'' +
                ", login_channel=" + login_channel +
                ", isCompelete=" + isCompelete +
                ", friendship_status=" + friendship_status +
                ", paid_to_send_message=" + paid_to_send_message +
                ", instagram_id='" + instagram_id + '\'' +
                ", invite_channel='" + invite_channel + '\'' +
                '}';
    }
}
