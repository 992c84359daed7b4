/*
 * Login result: two tokens, login type and channel, and an isCompleteInfo flag.
 */
package com.quasaza.chacha.data.bean;

public class LoginBean {
   public String token;
   public String firebase_token;
   public int login_type;
   public int login_channel;
   public boolean isCompleteInfo;
}
