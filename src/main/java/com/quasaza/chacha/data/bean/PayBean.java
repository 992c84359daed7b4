/*
 * Plain holder for one payment product, with every field a String, so counts, prices and the
 * is_hot flag all arrive as text.
 */
package com.quasaza.chacha.data.bean;

/**
 * 支付
 */

public class PayBean {

    public String productId;
    public String order_number;
    public String gemcount;
    public String discount;
    public String is_hot;
    public String price;
    public String title;
    public String description;
    public String url;
    public String type;
    
    public String price_amount_micros;
    public String price_currency_code;

}
