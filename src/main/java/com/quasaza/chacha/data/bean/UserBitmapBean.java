/*
 * LiteOrm row pairing a uid key with raw image bytes; the only constructor takes both, so the
 * class has no no-arg constructor.
 */
package com.quasaza.chacha.data.bean;

import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.enums.AssignType;

@Table("UserBitmapBean")
public class UserBitmapBean {

	@PrimaryKey(AssignType.BY_MYSELF)//主键
	public String uid;
	public byte[] bitmap;

	public UserBitmapBean(String uid, byte[] bitmap) {
		this.uid = uid;
		this.bitmap = bitmap;
	}
}
