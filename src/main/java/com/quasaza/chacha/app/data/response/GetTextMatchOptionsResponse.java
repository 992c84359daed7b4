/*
 * Holds the text-match options the server returns (gender, price, age range and preferred
 * country). It converts them into a TextMatchOption with fallbacks for missing parts.
 */
package com.quasaza.chacha.app.data.response;

import com.quasaza.chacha.app.data.TextMatchAgeRange;
import com.quasaza.chacha.app.data.TextMatchOption;
import com.quasaza.chacha.app.data.TextMatchPrice;
import com.google.gson.annotations.SerializedName;

public class GetTextMatchOptionsResponse {

    @SerializedName("gender")
    private String gender;

    @SerializedName("price")
    private TextMatchPrice price;

    @SerializedName("age_range")
    private TextMatchAgeRange ageRange;

    @SerializedName("preferred_country")
    private String region;

    /**
     * Accepts null. With no response, gender becomes "", key and price become null, the filter is
     * disabled and ages default to 18 to 35. A response without an age range gets the same age
     * defaults and disabled state. The key comes from "preferred_country". Example: an age range
     * whose isEnabled() is true, with min 20 and max 30, gives enable true, min 20 and max 30.
     */
    public static TextMatchOption convert(GetTextMatchOptionsResponse response) {
        TextMatchOption textMatchOption = new TextMatchOption();
        textMatchOption.setGender(response != null && response.getGender() != null ? response.getGender() : "");

        textMatchOption.setKey(response != null ? response.getRegion() : null);
        textMatchOption.setPrice(response != null ? response.getPrice() : null);

        textMatchOption.setEnable(response != null && response.getAgeRange() != null && response.getAgeRange().isEnabled());

        textMatchOption.setMinAge(response != null && response.getAgeRange() != null ? response.getAgeRange().getMin() : 18);
        textMatchOption.setMaxAge(response != null && response.getAgeRange() != null ? response.getAgeRange().getMax() : 35);
        return textMatchOption;
    }

    public TextMatchAgeRange getAgeRange() {
        return ageRange;
    }

    public String getGender() {
        return gender;
    }

    public TextMatchPrice getPrice() {
        return price;
    }

    public String getRegion() {
        return region;
    }
}
