/*
 * ORM table row linking a key to a session; the only constructor requires both values.
 */
package com.quasaza.chacha.data.bean;

import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.enums.AssignType;

@Table("FirebaseKeyBean")
public class FirebaseKeyBean {
    public FirebaseKeyBean(String session,String key){
        this.session = session;
        this.key = key;
    }
    /**
     * BY_MYSELF means the ORM does not generate the key; the caller must supply it.
     */
    @PrimaryKey(AssignType.BY_MYSELF)
    public String key;
    public String session;
}
