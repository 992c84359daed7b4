/*
 * Holds a single guideShown flag with its accessors, and a toString that prints it.
 */
package com.quasaza.chacha.app.data;

public class AppUserStateInformation {
    private boolean guideShown;

    public boolean isGuideShown() {
        return guideShown;
    }

    public void setGuideShown(boolean guideShown) {
        this.guideShown = guideShown;
    }

    @Override
    public String toString() {
        return "AppUserStateInformation{" +
                "guideShown=" + guideShown +
                '}';
    }
}
