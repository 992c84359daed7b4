// Stand-in for Firebase Remote Config (com.google.firebase.remoteconfig): fetch settings.
package com.google.firebase.remoteconfig;

public class FirebaseRemoteConfigSettings {
    private final long minimumFetchIntervalInSeconds;
    private final boolean developerModeEnabled;

    private FirebaseRemoteConfigSettings(Builder builder) {
        minimumFetchIntervalInSeconds = builder.minimumFetchIntervalInSeconds;
        developerModeEnabled = builder.developerModeEnabled;
    }

    public long getMinimumFetchIntervalInSeconds() {
        return minimumFetchIntervalInSeconds;
    }

    public boolean isDeveloperModeEnabled() {
        return developerModeEnabled;
    }

    public static class Builder {
        private long minimumFetchIntervalInSeconds = 12 * 60 * 60;
        private boolean developerModeEnabled;

        public Builder setMinimumFetchIntervalInSeconds(long seconds) {
            minimumFetchIntervalInSeconds = seconds;
            return this;
        }

        public Builder setDeveloperModeEnabled(boolean enabled) {
            developerModeEnabled = enabled;
            return this;
        }

        public FirebaseRemoteConfigSettings build() {
            return new FirebaseRemoteConfigSettings(this);
        }
    }
}
