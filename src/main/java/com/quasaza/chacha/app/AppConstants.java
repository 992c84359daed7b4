package com.quasaza.chacha.app;

/**
 * Constants of the older store and match-option screens.
 */
public final class AppConstants {

    private AppConstants() {
    }

    /** Where the older store screens were opened from; passed as the STORE_CHANNEL extra. */
    public enum StoreChannel {
        me, pc_limit_noti, pc_popup
    }

    /** The channel the older gem store view reports its purchases under. */
    public enum ChannelType {
        me
    }

    /** Gender filter values of a match option; a filter's position here is its number. */
    public static final class GenderOptions {
        /** Any gender, female, male. */
        public static final String[] GENDERS = {"", "F", "M"};

        private GenderOptions() {
        }
    }
}
