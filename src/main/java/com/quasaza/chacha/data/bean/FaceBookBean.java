/*
 * ORM-mapped row for the "FaceBookBean" table holding profile fields (name parts, gender,
 * birthday, icon, email), identifiers, phone, timezone and several token strings. The id is
 * private and auto-assigned.
 */
package com.quasaza.chacha.data.bean;

import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.enums.AssignType;

import java.io.Serializable;

@Table("FaceBookBean")
public class FaceBookBean implements Serializable {
    public String gender;
    /**
     * AUTO_INCREMENT lets the ORM assign this id on insert; no accessor exposes it.
     */
    @PrimaryKey(AssignType.AUTO_INCREMENT)
    private int id;
    public String device_id;
    public String last_name;
    public String first_name;
    public String name;
    public String birthday;
    public String icon;
    public String email;
    public String facebook_id;
    public String tel;
    public String token;
    public String push_token;
    public String timezone;
    public String input_token ;

    /**
     * Prints every field except id.
     */
    @Override
    public String toString() {
        return "FaceBookBean{" +
                ", input_token='" + input_token + '\'' +
                ", gender='" + gender + '\'' +
                ", last_name='" + last_name + '\'' +
                ", first_name='" + first_name + '\'' +
                ", name='" + name + '\'' +
                ", birthday='" + birthday + '\'' +
                ", icon='" + icon + '\'' +
                ", email='" + email + '\'' +
                ", facebook_id='" + facebook_id + '\'' +
                ", tel='" + tel + '\'' +
                ", device_id='" + device_id + '\'' +
                ", token='" + token + '\'' +
                ", push_token='" + push_token + '\'' +
                ", timezone='" + timezone + '\'' +
                '}';
    }

}
