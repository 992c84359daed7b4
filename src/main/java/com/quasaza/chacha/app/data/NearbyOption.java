/*
 * Holds a nearby-search filter: an optional gender and an optional age range. The filter is stored
 * as a NewMatchOption under the key NEARBY_OPTION, with getNewMatchOption writing it out as JSON
 * and convert parsing it back. Two filters are equal when all three fields match.
 */
package com.quasaza.chacha.app.data;

import com.quasaza.chacha.app.util.GsonConverter;

import java.util.Objects;

public class NearbyOption {
    private String gender;
    /**
     * The age bounds are Integer, so null can mean no bound. Both equals and the JSON round trip
     * keep a null distinct from 0.
     */
    private Integer minAge;
    private Integer maxAge;

    public static NearbyOption convert(NewMatchOption newMatchOption) {
        // Parses the string held in the NewMatchOption. Fields absent from that string stay null.
        return GsonConverter.fromJson(newMatchOption.getOption(), NearbyOption.class);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (!(obj instanceof NearbyOption)) {
            return false;
        }

        NearbyOption option = (NearbyOption) obj;
        // Objects.equals makes the comparison null-safe. For example, two options with gender "F",
        // minAge null and maxAge 30 are equal.
        return Objects.equals(gender, option.gender) && Objects.equals(minAge, option.minAge) && Objects.equals(maxAge, option.maxAge);
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public Integer getMaxAge() {
        return maxAge;
    }

    public void setMaxAge(Integer maxAge) {
        this.maxAge = maxAge;
    }

    public Integer getMinAge() {
        return minAge;
    }

    public void setMinAge(Integer minAge) {
        this.minAge = minAge;
    }

    public boolean isGirlGender() {
        // Putting the "F" literal first means a null gender returns false instead of throwing.
        return "F".equals(gender);
    }

    public boolean isSpendGemsGender() {
        // Returns true only for "F" or "M". A null gender or any other value, such as "A", gives
        // false.
        return "F".equals(gender) || "M".equals(gender);
    }

    public NewMatchOption getNewMatchOption() {
        return new NewMatchOption("NEARBY_OPTION", GsonConverter.toJson(this));
    }

    @Override
    public String toString() {
        return "NearbyOption{" +
                "gender='" + gender + '\'' +
                ", minAge=" + minAge +
                ", maxAge=" + maxAge +
                '}';
    }
}
