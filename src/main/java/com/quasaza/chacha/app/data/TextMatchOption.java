/*
 * Text-match filter made of gender, region key, age range, enabled flag and price, stored inside a
 * NewMatchOption as JSON text under the mode "TEXT_MATCH_MODE". convert parses that text back, and
 * getNewMatchOption serializes the current state, so the two round-trip through GsonConverter.
 */
package com.quasaza.chacha.app.data;

import android.text.TextUtils;

import com.quasaza.chacha.app.util.GsonConverter;

import java.util.Objects;

public class TextMatchOption {
    private String gender;
    private  String key;
    private TextMatchPrice price;
    private  boolean enable;
    private int minAge;
    private int maxAge;

    public static TextMatchOption convert(NewMatchOption option) {
        // Parses option.getOption() as the JSON text; a null option throws NullPointerException
        // here.
        return GsonConverter.fromJson(option.getOption(), TextMatchOption.class);
    }

    public TextMatchOption() {
    }

    /**
     * Copies field by field and shares the same TextMatchPrice instance. Gender goes through
     * getGender, so a null or empty gender becomes "B" in the copy. A null source leaves all
     * defaults.
     */
    public TextMatchOption(TextMatchOption p) {
        if (p != null) {
            this.gender = p.getGender();
            this.key = p.getKey();
            this.price = p.getPrice();
            this.enable = p.isEnable();
            this.minAge = p.getMinAge();
            this.maxAge = p.getMaxAge();
        }
    }

    public boolean isFemaleGender() {
        return "F".equals(gender);
    }

    public boolean isMaleGender() {
        return "M".equals(gender);
    }

    public boolean isLgbtqGender() {
        return "L".equals(gender);
    }

    /**
     * Uses the raw field, so an unset gender, which getGender reports as "B", matches none of the
     * three.
     */
    public boolean isSpendGemsGender() {
        return isMaleGender() || isFemaleGender() || isLgbtqGender();
    }

    public boolean isWorldWide() {
        // True when key is null or empty.
        return TextUtils.isEmpty(getKey());
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        TextMatchOption option = (TextMatchOption) o;
        // Price is left out of equality and hashCode. Gender is compared raw, so null and ""
        // differ here even though getGender returns "B" for both.
        return Objects.equals(gender, option.gender) &&
                Objects.equals(key, option.key) &&
                Boolean.valueOf(enable).equals(option.enable) &&
                Integer.valueOf(minAge).equals(option.minAge) &&
                Integer.valueOf(maxAge).equals(option.maxAge);
    }

    @Override
    public int hashCode() {
        return Objects.hash(gender, key, enable, minAge, maxAge);
    }

    public String getGender() {
        if (TextUtils.isEmpty(gender)) {
            return "B";
        }
        return gender;
    }

    public String getKey() {
        return key;
    }

    public int getMaxAge() {
        return maxAge;
    }

    public int getMinAge() {
        return minAge;
    }

    public NewMatchOption getNewMatchOption() {
        return new NewMatchOption("TEXT_MATCH_MODE", GsonConverter.toJson(this));
    }

    public TextMatchPrice getPrice() {
        return price;
    }

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setMaxAge(int maxAge) {
        this.maxAge = maxAge;
    }

    public void setMinAge(int minAge) {
        this.minAge = minAge;
    }

    public void setPrice(TextMatchPrice price) {
        this.price = price;
    }

    @Override
    public String toString() {
        return "TextMatchOption{" +
                "gender='" + gender + '\'' +
                ", key='" + key + '\'' +
                ", price=" + price +
                ", enable=" + enable +
                ", minAge=" + minAge +
                ", maxAge=" + maxAge +
                '}';
    }
}
