package com.telriren.liveness.cw.api;

/**
 * Settings of a liveness session: the account, the region and environment of the liveness
 * server, the language, which pages are shown, and the time limits (the stage limits are in
 * seconds, the face-missing interval in milliseconds).
 */
public class TDLivenessOption {
    private String partnerCode = "";
    private String partnerKey = "";
    private String env = "";
    private String language = "";
    private String country = TDLiveness.COUNTRY_US;
    private boolean showReadyPage = true;
    private boolean playAudio = true;
    private boolean showSuccessResultPage = true;
    private boolean showFailResultPage = true;
    private String detectionThreshold = "";
    private int httpTimeout = 15000;
    private int faceMissingInterval = 1000;
    private int prepareStageTimeout = 10;
    private int actionStageTimeout = 10;

    public String getPartnerCode() { return partnerCode; }
    public String getPartnerKey() { return partnerKey; }
    public String getEnv() { return env; }
    public String getLanguage() { return language; }
    public String getCountry() { return country; }
    public boolean isShowReadyPage() { return showReadyPage; }
    public boolean isPlayAudio() { return playAudio; }
    public boolean isShowSuccessResultPage() { return showSuccessResultPage; }
    public boolean isShowFailResultPage() { return showFailResultPage; }
    public String getDetectionThreshold() { return detectionThreshold; }
    public int getHttpTimeout() { return httpTimeout; }
    public int getFaceMissingInterval() { return faceMissingInterval; }
    public int getPrepareStageTimeout() { return prepareStageTimeout; }
    public int getActionStageTimeout() { return actionStageTimeout; }

    /**
     * Builds the options step by step; {@link #build()} hands them out.
     */
    public static class Builder {
        private final TDLivenessOption option = new TDLivenessOption();

        public Builder partnerCode(String partnerCode) { option.partnerCode = partnerCode; return this; }
        public Builder partnerKey(String partnerKey) { option.partnerKey = partnerKey; return this; }
        public Builder env(String env) { option.env = env; return this; }
        public Builder language(String language) { option.language = language; return this; }
        public Builder country(String country) { option.country = country; return this; }
        public Builder showReadyPage(boolean show) { option.showReadyPage = show; return this; }
        public Builder playAudio(boolean play) { option.playAudio = play; return this; }
        public Builder showSuccessResultPage(boolean show) { option.showSuccessResultPage = show; return this; }
        public Builder showFailResultPage(boolean show) { option.showFailResultPage = show; return this; }
        public Builder detectionThreshold(String threshold) { option.detectionThreshold = threshold; return this; }
        public Builder httpTimeout(int millis) { option.httpTimeout = millis; return this; }
        public Builder faceMissingInterval(int millis) { option.faceMissingInterval = millis; return this; }
        public Builder prepareStageTimeout(int seconds) { option.prepareStageTimeout = seconds; return this; }
        public Builder actionStageTimeout(int seconds) { option.actionStageTimeout = seconds; return this; }

        public TDLivenessOption build() {
            return option;
        }
    }
}
