/*
 * Holds a phone number split into country prefix and national part, plus the entered verification
 * code and the extras used when asking for one, and turns them into two JSON bodies: toSendJson
 * carries ticket and rand_str, and toCheckJson carries the code. Both bodies also embed device
 * data from a fresh SmsExtraParam. Only countryCode, phoneNumber, securityCode and countryLang
 * pass through a Parcel, so a copy rebuilt from one has null ticket and randStr.
 */
package com.quasaza.chacha.app.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.quasaza.chacha.app.util.GsonConverter;
import com.google.gson.JsonObject;

public class SecurityCodeInfo implements Parcelable {

    private String countryCode;
    private String phoneNumber;
    private String securityCode;
    private String countryLang;
    private String ticket;
    private String randStr;

    public SecurityCodeInfo() {

    }

    public SecurityCodeInfo(String countryCode, String phoneNumber) {
        this.countryCode = countryCode;
        this.phoneNumber = phoneNumber;
    }

    public SecurityCodeInfo(String countryLang, String countryCode, String phoneNumber) {
        this.countryLang = countryLang;
        this.countryCode = countryCode;
        this.phoneNumber = phoneNumber;
    }

    /**
     * Reads the four strings in exactly the order writeToParcel writes them; changing one order
     * without the other shifts every later field into the wrong slot.
     */
    protected SecurityCodeInfo(Parcel in) {
        countryCode = in.readString();
        phoneNumber = in.readString();
        securityCode = in.readString();
        countryLang = in.readString();
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getCountryLang() {
        return countryLang;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getSecurityCode() {
        return securityCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setCountryLang(String countryLang) {
        this.countryLang = countryLang;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setRandStr(String randStr) {
        this.randStr = randStr;
    }

    public void setSecurityCode(String securityCode) {
        this.securityCode = securityCode;
    }

    public void setTicket(String ticket) {
        this.ticket = ticket;
    }

    /**
     * Nests the number under a phone object and puts the code beside it at the top level. number
     * joins prefix and national part with no separator, e.g. "44" and "7000000000" give
     * "447000000000", and a null part becomes the text "null".
     */
    public JsonObject toCheckJson() {
        JsonObject jsonObject = new JsonObject();
        JsonObject phoneObj = new JsonObject();
        jsonObject.add("phone", phoneObj);
        phoneObj.addProperty("country_prefix", countryCode);
        phoneObj.addProperty("national_number", phoneNumber);
        phoneObj.addProperty("number", countryCode + phoneNumber);
        // phone_attributes goes in through addProperty, so it is one property value holding the
        // serialized device data, not a nested object like phone.
        phoneObj.addProperty("phone_attributes", GsonConverter.toJson(new SmsExtraParam()));
        jsonObject.addProperty("code", securityCode);
        return jsonObject;
    }

    /**
     * Flat body with the same three number keys as toCheckJson plus ticket and rand_str, which
     * stay null unless setTicket and setRandStr were called before this.
     */
    public JsonObject toSendJson() {
        JsonObject obj = new JsonObject();
        obj.addProperty("country_prefix", countryCode);
        obj.addProperty("national_number", phoneNumber);
        obj.addProperty("number", countryCode + phoneNumber);
        obj.addProperty("ticket", ticket);
        obj.addProperty("rand_str", randStr);
        obj.addProperty("phone_attributes", GsonConverter.toJson(new SmsExtraParam()));
        return obj;
    }

    @Override
    public String toString() {
        // Two lines, "+prefix-national" then the code, e.g. "+44-7000000000" above "123456".
        return "+" + countryCode + "-" + phoneNumber + "\n" + securityCode;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Write order must match the Parcel constructor's read order.
        parcel.writeString(countryCode);
        parcel.writeString(phoneNumber);
        parcel.writeString(securityCode);
        parcel.writeString(countryLang);
    }

    /**
     * Rebuilds instances through the Parcel constructor; newArray only allocates an empty array of
     * the given size.
     */
    public static final Creator<SecurityCodeInfo> CREATOR = new Creator<SecurityCodeInfo>() {
        @Override
        public SecurityCodeInfo createFromParcel(Parcel in) {
            return new SecurityCodeInfo(in);
        }

        @Override
        public SecurityCodeInfo[] newArray(int size) {
            return new SecurityCodeInfo[size];
        }
    };
}
