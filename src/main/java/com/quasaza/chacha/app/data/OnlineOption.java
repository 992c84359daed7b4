/*
 * Holds a match filter: a gender code, a fee, three region lists and a PreferOption of age,
 * language and region choices that is switched on by a flag. It travels as JSON inside a
 * NewMatchOption: getNewMatchOption writes it under the ONLINE_OPTION tag and convert reads it
 * back. The gender code also selects a label string and an icon resource. The copy constructor
 * duplicates the PreferOption, and equals compares every field, the PreferOption included.
 */
package com.quasaza.chacha.app.data;

import com.quasaza.chacha.app.util.GsonConverter;
import com.quasaza.chacha.app.util.ResourceUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class OnlineOption implements Serializable {
    private String gender;
    private int fee;
    private List<String> regionList;
    private List<String> regionNameList;
    private List<Integer> regionFlagList;
    private boolean enablePreferOption;
    private PreferOption preferOption;

    public OnlineOption() {

    }

    /**
     * A null source leaves every field at its default. The region lists are assigned by reference,
     * so the copy and the source share them, while preferOption gets fresh lists through
     * createTempOnlineOption.
     */
    public OnlineOption(OnlineOption option) {
        if (option != null) {
            this.gender = option.getGender();
            this.fee = option.getFee();
            this.regionNameList = option.getRegionNameList();
            this.regionFlagList = option.getRegionFlagList();
            this.regionList = option.getRegionList();
            this.preferOption = createTempOnlineOption(option.preferOption);
            this.enablePreferOption = option.isEnablePreferOption();
        }
    }

    /**
     * Returns an empty PreferOption for null input, so any copy made from a non-null source ends
     * with a non-null preferOption. Otherwise the three lists are copied into new ArrayLists, and
     * each must be non-null or that constructor throws NullPointerException.
     */
    public PreferOption createTempOnlineOption(PreferOption preferOption){
        PreferOption result = new PreferOption();
        if (preferOption == null){
            return result;
        }
        result.setMinAge(preferOption.getMinAge());
        result.setMaxAge(preferOption.getMaxAge());
        result.setLanguagesList(new ArrayList<>(preferOption.getLanguagesList()));
        result.setLikeRegionList(new ArrayList<>(preferOption.getLikeRegionList()));
        result.setDisLikeRegionList(new ArrayList<>(preferOption.getDisLikeRegionList()));

        return result;
    }

    /**
     * The inverse of getNewMatchOption: parses the stored option string back into an OnlineOption.
     */
    public static OnlineOption convert(NewMatchOption newMatchOption) {
        return GsonConverter.fromJson(newMatchOption.getOption(), OnlineOption.class);
    }

    public boolean isMaleGender() {
        return "M".equals(gender);
    }

    public boolean isFemaleGender() {
        return "F".equals(gender);
    }

    public boolean isLgbtqGender() {
        return "L".equals(this.gender);
    }

    /**
     * True for M, F and L; any other code, null included, gives false.
     */
    public boolean isSpendGemsGender() {
        return isMaleGender() || isFemaleGender() || isLgbtqGender();
    }

    /**
     * Each check puts the constant first, so a null gender falls through to the last branch
     * instead of throwing.
     */
    public String getGenderString() {
        if (isMaleGender()) {
            return ResourceUtil.getString(2132019001);
        } else if (isFemaleGender()) {
            return ResourceUtil.getString(2132018996);
        } else if (isLgbtqGender()) {
            return ResourceUtil.getString(2132019022);
        } else {
            return ResourceUtil.getString(2132018936);
        }
    }

    /**
     * There are only three icons: L shares the final one with any other code or null.
     */
    public int getGenderOptionIcon(){
        if (isMaleGender()) {
            return 2131231907;
        } else if (isFemaleGender()) {
            return 2131231905;
        } else {
           return 2131231904;
        }
    }

    public String getGender() {
        return gender;
    }

    public int getFee() {
        return fee;
    }

    /**
     * Serializes the whole object, preferOption included, under the ONLINE_OPTION tag; convert
     * reads it back.
     */
    public NewMatchOption getNewMatchOption() {
        return new NewMatchOption("ONLINE_OPTION", GsonConverter.toJson(this));
    }

    public List<String> getRegionNameList() {
        return regionNameList;
    }

    public List<Integer> getRegionFlagList() {
        return regionFlagList;
    }

    public List<String> getRegionList() {
        return regionList;
    }

    public boolean isEnablePreferOption() {
        return enablePreferOption;
    }

    public PreferOption getPreferOption() {
        return preferOption;
    }

    public void setPreferOption(PreferOption preferOption) {
        this.preferOption = preferOption;
    }

    public void setEnablePreferOption(boolean enablePreferOption) {
        this.enablePreferOption = enablePreferOption;
    }

    public void setFee(int fee) {
        this.fee = fee;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setRegionFlagList(List<Integer> regionFlagList) {
        this.regionFlagList = regionFlagList;
    }

    public void setRegionList(List<String> regionList) {
        this.regionList = regionList;
    }

    public void setRegionNameList(List<String> regionNameList) {
        this.regionNameList = regionNameList;
    }

    /**
     * Leaves out enablePreferOption and preferOption, although equals compares both.
     */
    @Override
    public String toString() {
        return "OnlineOption{" +
                "gender='" + gender + '\'' +
                ", fee=" + fee +
                ", regionList=" + regionList +
                ", regionNameList=" + regionNameList +
                ", regionFlagList=" + regionFlagList +
                '}';
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof OnlineOption)) {
            return false;
        }

        OnlineOption option = (OnlineOption) obj;
        // The lists compare by their own equals, so for ArrayList values the order counts.
        // preferOption is compared with PreferOption's equals.
        return getFee() == option.getFee() &&
                enablePreferOption == option.enablePreferOption &&
                Objects.equals(getGender(), option.getGender()) &&
                Objects.equals(getRegionList(), option.getRegionList()) &&
                Objects.equals(getRegionNameList(), option.getRegionNameList()) &&
                Objects.equals(getRegionFlagList(), option.getRegionFlagList()) &&
                Objects.equals(preferOption, option.preferOption);
    }

    /**
     * Uses the fields equals compares, except preferOption, whose hashCode is not known here.
     */
    @Override
    public int hashCode() {
        return Objects.hash(getFee(), enablePreferOption, getGender(), getRegionList(),
                getRegionNameList(), getRegionFlagList());
    }
}
