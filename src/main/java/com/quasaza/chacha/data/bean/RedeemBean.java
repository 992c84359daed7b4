/*
 * Serializable redeem card with a name, gem amount, smile cost, buyer count and a limited flag.
 */
package com.quasaza.chacha.data.bean;

import java.io.Serializable;

/**
 * 兑换卡片
 */

public class RedeemBean implements Serializable {

	public String name;
	public int gem_number;
	public int smile_cost;
	public int nb_user_buy;
	public boolean is_limited;

}
