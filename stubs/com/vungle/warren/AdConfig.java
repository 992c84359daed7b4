// Stand-in for the Vungle ads SDK (com.vungle.warren, not served): play options.
package com.vungle.warren;

public class AdConfig {
    private int adOrientation;
    private boolean backButtonImmediatelyEnabled;
    private boolean muted;

    public void setAdOrientation(int orientation) {
        adOrientation = orientation;
    }

    public void setBackButtonImmediatelyEnabled(boolean enabled) {
        backButtonImmediatelyEnabled = enabled;
    }

    public void setMuted(boolean muted) {
        this.muted = muted;
    }
}
