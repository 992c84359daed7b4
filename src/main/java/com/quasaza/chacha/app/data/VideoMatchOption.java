/*
 * Holds one set of video-match preferences (gender, language, accept flag, fee, mode, location,
 * tags and the owning user id), which VideoMatchOptionDao writes to and reads from the
 * VIDEO_MATCH_OPTION table through the plain getters, setters and the eight-argument constructor.
 * The helper methods derive values from the stored fields: a gender index, a drawable, a region
 * text and several boolean checks. Equality and hashing cover only gender, language, showAccept,
 * matchFee and location, so options that differ only in id, mode, tags or user compare equal.
 */
package com.quasaza.chacha.app.data;

import android.text.TextUtils;

import com.quasaza.chacha.R;
import com.quasaza.chacha.app.AppConstants;
import com.quasaza.chacha.app.util.AppInstallUtil;
import com.quasaza.chacha.app.util.ResourceUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class VideoMatchOption {
    private Long id;
    private String gender;
    private String language;
    /**
     * Nullable: a null value is stored as SQL NULL, and isShowAccept reads null as false.
     */
    private Boolean showAccept;
    private int matchFee;
    private String mode;

    private String location;

    /**
     * Neither bound nor read by VideoMatchOptionDao, so this list lives only in memory and in
     * copies.
     */
    private List<MatchOptionTag> matchTagList;

    /**
     * Stored in a UNIQUE column, so the table holds at most one row per value.
     */
    private int currentUserId;

    /**
     * Copies the preference fields from another option; id stays null and currentUserId stays 0,
     * and matchTagList refers to the same list object as the source.
     */
    public VideoMatchOption(VideoMatchOption videoMatchOption) {
        this.gender = videoMatchOption.getGender();
        this.language = videoMatchOption.getLanguage();
        this.showAccept = videoMatchOption.getShowAccept();
        this.matchFee = videoMatchOption.getMatchFee();
        this.matchTagList = videoMatchOption.getMatchTagList();
        this.mode = videoMatchOption.getMode();
        this.location = videoMatchOption.getLocation();
    }

    /**
     * VideoMatchOptionDao.readEntity calls this with the eight column values in table order.
     */
    public VideoMatchOption(Long id, String gender, String language, Boolean showAccept, int matchFee, String mode, String location, int currentUserId) {
        this.id = id;
        this.gender = gender;
        this.language = language;
        this.showAccept = showAccept;
        this.matchFee = matchFee;
        this.mode = mode;
        this.location = location;
        this.currentUserId = currentUserId;
    }

    /**
     * Leaves every reference field null and matchFee and currentUserId at 0.
     */
    public VideoMatchOption() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getGender() {
        return this.gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getLanguage() {
        return this.language;
    }

    /**
     * True when language is null or empty, so an unset language counts as the all-languages
     * choice.
     */
    public boolean isSelectedAllLanguage(){
        return TextUtils.isEmpty(language);
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public Boolean getShowAccept() {
        return this.showAccept;
    }

    public void setShowAccept(Boolean showAccept) {
        this.showAccept = showAccept;
    }

    public int getMatchFee() {
        return this.matchFee;
    }

    public void setMatchFee(int matchFee) {
        this.matchFee = matchFee;
    }

    public List<MatchOptionTag> getMatchTagList() {
        return matchTagList;
    }

    public void setMatchTagList(List<MatchOptionTag> matchTagList) {
        this.matchTagList = matchTagList;
    }

    public String getMode() {
        return mode;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public int getCurrentUserId() {
        return this.currentUserId;
    }

    public void setCurrentUserId(int currentUserId) {
        this.currentUserId = currentUserId;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    /**
     * Looks up gender's position in AppConstants.GenderOptions.GENDERS; indexOf gives -1 when
     * gender matches no entry, so callers get -1 rather than an exception for unknown values.
     */
    public int getGenderAsInt(){
        List<String> stringList = new ArrayList<>(Arrays.asList(AppConstants.GenderOptions.GENDERS));
        return stringList.indexOf(gender);
    }

    /**
     * Maps null to false, avoiding the NullPointerException that unboxing getShowAccept directly
     * would throw.
     */
    public boolean isShowAccept() {
        return showAccept == null ? false : showAccept;
    }

    /**
     * Compares the five fields null-safely and ignores id, mode, matchTagList and currentUserId,
     * so a copy made by the copy constructor equals its source.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        VideoMatchOption that = (VideoMatchOption) o;

        return matchFee == that.matchFee
                    && (gender != null ? gender.equals(that.gender) : that.gender == null)
                && (language != null ? language.equals(that.language) : that.language == null)
                    && (location != null ? location.equals(that.location) : that.location == null)
                && (showAccept != null ? showAccept.equals(that.showAccept) : that.showAccept == null);
    }

    /**
     * Uses the same five fields as equals, so equal options get equal hashes; for example, with
     * every string and showAccept null and matchFee 5, result goes 0, 0, 0, then 31*0+5=5, then
     * 31*5+0=155.
     */
    @Override
    public int hashCode() {
        int result = gender != null ? gender.hashCode() : 0;
        result = 31 * result + (language != null ? language.hashCode() : 0);
        result = 31 * result + (showAccept != null ? showAccept.hashCode() : 0);
        result = 31 * result + matchFee;
        result = 31 * result + (location != null ? location.hashCode() : 0);
        return result;
    }

    /**
     * True only for the exact strings "F" and "M"; null or any other value gives false.
     */
    public boolean isSpendGemsGender(){
        return "F".equals(gender) || "M".equals(gender);
    }

    /**
     * Returns the boy icon for "M", the girl icon for "F", and the generic gender-filter icon for
     * null or anything else.
     */
    public int getGenderIcon() {
        if ("M".equals(gender)) {
            return R.drawable.icon_preferences_boy;
        } else if ("F".equals(gender)) {
            return R.drawable.icon_preferences_girl;
        } else {
            return R.drawable.icon_discover_genderfilter;
        }
    }

    public String getGenderString() {
        return "";
    }

    /**
     * True only when location is exactly "local"; null gives false because the literal is the
     * receiver.
     */
    public boolean isLocalOption() {
        return "local".equals(location);
    }

    @Override
    public String toString() {
        return "VideoMatchOption{" +
                "id=" + id +
                ", gender='" + gender + '\'' +
                ", language='" + language + '\'' +
                ", showAccept=" + showAccept +
                ", matchFee=" + matchFee +
                ", mode='" + mode + '\'' +
                ", location='" + location + '\'' +
                ", matchTagList=" + matchTagList +
                ", currentUserId=" + currentUserId +
                '}';
    }

    /**
     * Checks the install region in the order NA, default, LA and returns the first matching string
     * resource; if none matches, returns an empty string.
     */
    public String getLocalText(){
        if(AppInstallUtil.isRegionNa()){
            return ResourceUtils.getString(R.string.preferences_local_na);
        }else if(AppInstallUtil.isRegionDefault()){
            return ResourceUtils.getString(R.string.preferences_local_default);
        }else if(AppInstallUtil.isRegionLa()){
            return ResourceUtils.getString(R.string.preferences_local_la);
        }
        return "";
    }
}
