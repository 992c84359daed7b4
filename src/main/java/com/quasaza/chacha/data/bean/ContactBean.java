/*
 * Plain holder for a phone contact: number, sort key, id, display name, lookup key, formatted
 * number and pinyin, plus a selected flag that starts false.
 */
package com.quasaza.chacha.data.bean;

public class ContactBean {
    public String phoneNum;
    public String sortKey;
    public int contactId;
    public String dispalyName;
    public String lookupKey;
    public String formattedNumber;
    public boolean selected = false;
    public String pinyin;
}
