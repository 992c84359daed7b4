/*
 * Serializable user record stored in the ORM table named "MatchHistoryBean", with profile, account
 * and friendship fields. The primary key is uid, declared at the end of the class.
 */
package com.quasaza.chacha.data.bean;

import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.enums.AssignType;

import java.io.Serializable;

@Table("MatchHistoryBean")
public class HistoryUserBean implements Serializable {

    public String icon;
    public String icon_mini;
    public String gender;
    public String first_name;
    public String birthday;
    public String name;
    public String user_name;
    public String nation;
    public String city;
    public String timezone;
    public int praise;
    public int money;
    public int age;
    public String tel;
    public String token;
    public String firebase_token;
    public boolean is_block;
    public String time;
    public int friendship_status;
    public int banned;
    public boolean paid_to_send_message;
    public String instagram_id;
    public boolean mute;
    /**
     * Age is printed under the label "editAge". icon_mini, paid_to_send_message, instagram_id and
     * mute are not printed.
     */
    @Override
    public String toString() {
        return "HistoryUserBean{" +
                ", uid='" + uid + '\'' +
                ", icon='" + icon + '\'' +
                ", gender='" + gender + '\'' +
                ", first_name='" + first_name + '\'' +
                ", birthday='" + birthday + '\'' +
                ", name='" + name + '\'' +
                ", user_name='" + user_name + '\'' +
                ", nation='" + nation + '\'' +
                ", city='" + city + '\'' +
                ", timezone='" + timezone + '\'' +
                ", praise=" + praise +
                ", money=" + money +
                ", editAge=" + age +
                ", tel='" + tel + '\'' +
                ", token='" + token + '\'' +
                ", firebase_token='" + firebase_token + '\'' +
                ", is_block=" + is_block +
                ", time='" + time + '\'' +
                ", friendship_status=" + friendship_status +
                 ", banned=" + banned +
                '}';
    }

    /**
     * Assigned by the caller, not generated, so uid must be set before the ORM saves the row.
     */
    @PrimaryKey(AssignType.BY_MYSELF)
    public String        uid;
}
