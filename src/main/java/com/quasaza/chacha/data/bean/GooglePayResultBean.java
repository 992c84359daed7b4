/*
 * Holds a single money value, kept as a string.
 */
package com.quasaza.chacha.data.bean;

public class GooglePayResultBean {

    public String money;

}
