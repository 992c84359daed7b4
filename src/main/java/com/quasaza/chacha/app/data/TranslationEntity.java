/*
 * Record of one translation: the source text, the target language code and the translated result,
 * with a Long id that stays null until set.
 */
package com.quasaza.chacha.app.data;

import java.util.Objects;

public class TranslationEntity {

    private Long id;
    private String rawText;
    private String targetLan;
    private String resultText;

    public TranslationEntity() {

    }

    /**
     * Leaves id null; setId can fill it later.
     */
    public TranslationEntity(String rawText, String targetLan, String resultText) {
        this.rawText = rawText;
        this.targetLan = targetLan;
        this.resultText = resultText;
    }

    public TranslationEntity(Long id, String rawText, String targetLan, String resultText) {
        this.id = id;
        this.rawText = rawText;
        this.targetLan = targetLan;
        this.resultText = resultText;
    }

    @Override
    public boolean equals(Object object) {
        // Equality looks only at rawText, so entries with the same source but different target
        // languages, results or ids are equal.
        if (this == object) {
            return true;
        }
        if (!(object instanceof TranslationEntity)) {
            return false;
        }
        TranslationEntity that = (TranslationEntity) object;
        return Objects.equals(getRawText(),that.getRawText());
    }

    public Long getId() {
        return id;
    }

    public String getRawText() {
        return rawText;
    }

    public String getResultText() {
        return resultText;
    }

    public String getTargetLan() {
        return targetLan;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setRawText(String rawText) {
        this.rawText = rawText;
    }

    public void setResultText(String resultText) {
        this.resultText = resultText;
    }

    public void setTargetLan(String targetLan) {
        this.targetLan = targetLan;
    }

    @Override
    public String toString() {
        // Ends with "@" and hashCode(). Since this class does not override hashCode, the suffix is
        // the identity hash from Object.
        return "TranslationEntity{" +
                "id=" + id +
                ", rawText='" + rawText + '\'' +
                ", targetLan='" + targetLan + '\'' +
                ", resultText='" + resultText + '\'' +
                "}@" + this.hashCode();
    }
}
