/*
 * Serializable gender option for match filtering, with an ORM auto-increment id, a value, a charge
 * flag and a checked flag.
 */
package com.quasaza.chacha.data.bean;

import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.enums.AssignType;

import java.io.Serializable;

public class FilterGenderBean implements Serializable {
    @PrimaryKey(AssignType.AUTO_INCREMENT)
    public int id;
    public String gender;
    public int value;
    public boolean charge;
    public boolean checked;

    /**
     * id is not included in this string.
     */
    @Override
    public String toString() {
        return "FilterGenderBean{" +
                "gender='" + gender + '\'' +
                ", value=" + value +
                ", charge=" + charge +
                ", checked=" + checked +
                '}';
    }
}
