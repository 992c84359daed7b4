/*
 * Holds a single last-time value as a string.
 */
package com.quasaza.chacha.data.bean;

public class LoginTimeBean {

    public String last_time;

}
