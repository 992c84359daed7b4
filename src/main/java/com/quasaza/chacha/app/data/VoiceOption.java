/*
 * Holds a gender code and two language lists, and converts to and from a NewMatchOption whose
 * option string is JSON, using GsonConverter in both directions. convert parses
 * option.getOption(), and getNewMatchOption writes this object back out under the type
 * "VOICE_OPTION". The gender codes "M", "F" and "L" each pick their own icon int and string, and
 * any other value, including null, picks a default.
 */
package com.quasaza.chacha.app.data;

import com.quasaza.chacha.app.util.GsonConverter;
import com.quasaza.chacha.app.util.ResourceUtil;

import java.util.List;
import java.util.Objects;

public class VoiceOption {
    private String gender;
    private List<String> languages;
    private List<String> languagesName;

    public VoiceOption() {

    }

    /**
     * option must not be null, since getOption is called on it without a check.
     */
    public static VoiceOption convert(NewMatchOption option) {
        return GsonConverter.fromJson(option.getOption(), VoiceOption.class);
    }

    /**
     * The two lists are shared, not copied, so a change to a list through one object shows in the
     * other. A null argument leaves all three fields null.
     */
    public VoiceOption(VoiceOption option) {
        if (option != null) {
            this.gender = option.getGender();
            this.languages = option.getLanguages();
            this.languagesName = option.getLanguagesName();
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        // languagesName is ignored, so two options with the same gender and languages but
        // different display names are equal. List.equals also compares order, so ["en","es"]
        // differs from ["es","en"].
        VoiceOption that = (VoiceOption) o;
        return Objects.equals(gender, that.gender)
                && Objects.equals(languages, that.languages);
    }

    @Override
    public int hashCode() {
        // Hashes the same two fields that equals compares, so equal options hash alike.
        return Objects.hash(gender, languages);
    }

    public String getGender() {
        return gender;
    }

    /**
     * Codes are matched case-sensitively, so "m" or null falls through to the last branch.
     */
    public int getGenderOptionIcon() {
        if ("M".equals(gender)) {
            return 2131231740;
        } else if ("F".equals(gender)) {
            return 2131231738;
        } else if ("L".equals(gender)) {
            return 2131231739;
        } else {
            return 2131231737;
        }
    }

    /**
     * Uses the same branch order as getGenderOptionIcon, so each code picks its string the same
     * way it picks its icon.
     */
    public String getGenderString() {
        if ("M".equals(gender)) {
            return ResourceUtil.getString(2131952375);
        } else if ("F".equals(gender)) {
            return ResourceUtil.getString(2131952370);
        } else if ("L".equals(gender)) {
            return ResourceUtil.getString(2131952394);
        } else {
            return ResourceUtil.getString(2131952365);
        }
    }

    public List<String> getLanguages() {
        return languages;
    }

    public List<String> getLanguagesName() {
        return languagesName;
    }

    public NewMatchOption getNewMatchOption() {
        // The JSON comes from this object's current fields, so convert on the result reads back
        // the same gender and language lists.
        return new NewMatchOption("VOICE_OPTION", GsonConverter.toJson(this));
    }

    public boolean isGirlGender() {
        return "F".equals(gender);
    }

    public boolean isLgbtqGender() {
        return "L".equals(gender);
    }

    /**
     * True for any of the three known codes; false for null or any other value, which are the ones
     * that take the default branch above.
     */
    public boolean isSpendGemsGender() {
        return "F".equals(gender) || "M".equals(gender) || "L".equals(gender);
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setLanguages(List<String> languages) {
        this.languages = languages;
    }

    public void setLanguagesName(List<String> languagesName) {
        this.languagesName = languagesName;
    }

    @Override
    public String toString() {
        return "VoiceOption{" +
                "gender='" + gender + '\'' +
                ", languages=" + languages +
                ", languagesName=" + languagesName +
                '}';
    }
}
