/*
 * Mutable settings read by IMMessager.initialize. The access token seeds the base component, and
 * the manual-mode flag selects which message keeper is built.
 */
package world.holla.lib;

public class Config {
    private String accessToken;
    private boolean debugEnabled;
    private boolean manualMode = false;
    /**
     * Defaults to 50; setPageSize accepts any int without a range check.
     */
    private int pageSize = 50;

    public String getAccessToken() {
        return accessToken;
    }

    public int getPageSize() {
        return pageSize;
    }

    public boolean isDebugEnabled() {
        return debugEnabled;
    }

    public boolean isManualMode() {
        return manualMode;
    }

    /**
     * Setters return this so that calls can be chained.
     */
    public Config setAccessToken(String accessToken) {
        this.accessToken = accessToken;
        return this;
    }

    public Config setManualMode(boolean manualMode) {
        this.manualMode = manualMode;
        return this;
    }

    public Config setPageSize(int pageSize) {
        this.pageSize = pageSize;
        return this;
    }
}
