/*
 * LiteOrm store product row, saved in the table named friendsbean and keyed by android_product.
 */
package com.quasaza.chacha.data.bean;

import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.enums.AssignType;

/**
 * 获取商店信息
 */
@Table("friendsbean")//定义表名
public class StoreBean {

	/**
	 * The caller must set android_product before saving, because BY_MYSELF uses the key as given.
	 */
	@PrimaryKey(AssignType.BY_MYSELF)//主键
	public String android_product;
	public String order_number;
	public String gemcount;
	public String discount;
	public String is_hot;
	public String url;
	public String product;
	public String product_id;
	public String id;
	public String dollar;
	public String send;
	public String type;


}
