/*
 * Plain public-field holder for a captcha result: ticket, randstr, return code and error details.
 */
package com.quasaza.chacha.app.data;

public class Captcha {
    public String ticket;
    public String randstr;
    public int ret;
    public String errorCode;
    public String errorMessage;
}
