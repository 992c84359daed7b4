/*
 * Holds one translation, an id with its source and target text. The text getters and setters both
 * turn null into an empty string, so callers never see null text even if a field was never set.
 */
package com.quasaza.chacha.app.data.response;

public class TranslatorNewResponse {
    private int id;
    private String sourceText;
    private String targetText;

    /**
     * Stays at 0 until setId is called.
     */
    public int getId() {
        return id;
    }

    public String getSourceText() {
        return sourceText == null ? "" : sourceText;
    }

    public String getTargetText() {
        return targetText == null ? "" : targetText;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setSourceText(String sourceText) {
        this.sourceText = sourceText == null ? "" : sourceText;
    }

    public void setTargetText(String targetText) {
        this.targetText = targetText == null ? "" : targetText;
    }
}
