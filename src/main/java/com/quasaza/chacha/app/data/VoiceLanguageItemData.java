package com.quasaza.chacha.app.data;

import java.util.Objects;

/**
 * One row of the voice-match language list: a language code and its display name. Two items are
 * equal when their codes are, so a list keeps one entry per language whatever the name says.
 */
public class VoiceLanguageItemData {
    private String languageCode;
    private String languageName;

    public String getLanguageCode() {
        return languageCode;
    }

    public void setLanguageCode(String languageCode) {
        this.languageCode = languageCode;
    }

    public String getLanguageName() {
        return languageName;
    }

    public void setLanguageName(String languageName) {
        this.languageName = languageName;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof VoiceLanguageItemData)) return false;
        return Objects.equals(languageCode, ((VoiceLanguageItemData) o).languageCode);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(languageCode);
    }

    @Override
    public String toString() {
        return "VoiceLanguageItemData{" +
                "languageCode='" + languageCode + '\'' +
                ", languageName='" + languageName + '\'' +
                '}';
    }
}
