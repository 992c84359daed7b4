/*
 * LiteOrm table row keyed by version, holding an image, a url and a repeat flag, with a readable
 * toString.
 */
package com.quasaza.chacha.data.bean;

import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.enums.AssignType;

import java.io.Serializable;

@Table("PublishBean")
public class PublishBean implements Serializable {

	/**
	 * BY_MYSELF takes version as the caller sets it, so rows with equal version collide on the
	 * key.
	 */
	@PrimaryKey(AssignType.BY_MYSELF)
	public int version;
	public String img;
	public String url;
	public boolean repeat;

	@Override
	public String toString() {
		return "PublishBean{" +
				"version=" + version +
				", img='" + img + '\'' +
				", url='" + url + '\'' +
				", repeat=" + repeat +
				'}';
	}
}
