/*
 * Holds a match token and a money amount.
 */
package com.quasaza.chacha.data.bean;

public class MatchResultBean {

    public String matchToken;
    public int money;

}
