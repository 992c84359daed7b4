/*
 * Holds a region code, a region name and the int regionFlagRes. equals and hashCode use all three
 * fields, so two items match only when code, name and regionFlagRes are all equal.
 */
package com.quasaza.chacha.app.data;

import java.util.Objects;

public class RegionItemdata {

    private String regionCode;

    private String regionName;

    /**
     * It is an int, so it reads as 0 until set, and it takes part in equals.
     */
    private int regionFlagRes;

    public String getRegionCode() {
        return regionCode;
    }

    public int getRegionFlagRes() {
        return regionFlagRes;
    }

    public String getRegionName() {
        return regionName;
    }

    public void setRegionCode(String regionCode) {
        this.regionCode = regionCode;
    }

    public void setRegionFlagRes(int regionFlagRes) {
        this.regionFlagRes = regionFlagRes;
    }

    public void setRegionName(String regionName) {
        this.regionName = regionName;
    }

    @Override
    public String toString() {
        return "RegionItemdata{" +
                "regionCode='" + regionCode + '\'' +
                ", regionName='" + regionName + '\'' +
                ", regionFlagRes=" + regionFlagRes +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        RegionItemdata that = (RegionItemdata) o;
        // The int is compared first with ==, and the two Strings with Objects.equals, so null
        // names or codes compare without throwing.
        return regionFlagRes == that.regionFlagRes &&
                Objects.equals(regionCode, that.regionCode) &&
                Objects.equals(regionName, that.regionName);
    }

    @Override
    public int hashCode() {
        // Hashes the same three fields that equals compares, which keeps equal items hashing
        // alike; null fields are allowed.
        return Objects.hash(regionCode, regionName, regionFlagRes);
    }
}
