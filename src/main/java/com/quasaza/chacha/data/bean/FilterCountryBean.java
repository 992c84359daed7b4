/*
 * Serializable country option for match filtering, with an ORM auto-increment id, a country name,
 * an icon, a numeric value, a charge flag and a checked flag.
 */
package com.quasaza.chacha.data.bean;

import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.enums.AssignType;

import java.io.Serializable;

public class FilterCountryBean implements Serializable {
    @PrimaryKey(AssignType.AUTO_INCREMENT)
    public int id;
    public String country;
    public String icon;
    public int value;
    public boolean charge;
    public boolean checked;

    /**
     * Prints every field, id included.
     */
    @Override
    public String toString() {
        return "FilterCountryBean{" +
                "id=" + id +
                ", country='" + country + '\'' +
                ", icon='" + icon + '\'' +
                ", value=" + value +
                ", charge=" + charge +
                ", checked=" + checked +
                '}';
    }
}
