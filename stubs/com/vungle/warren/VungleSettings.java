// Stand-in for the Vungle ads SDK (com.vungle.warren, not served): SDK settings.
package com.vungle.warren;

public class VungleSettings {
    private VungleSettings() {
    }

    public static class Builder {
        public VungleSettings build() {
            return new VungleSettings();
        }
    }
}
