package com.quasaza.chacha.app;

/**
 * App-wide constants. The enums name where a user came from or what they pay with; their names
 * (or tags) are the values sent to the server and to analytics, so renaming one changes what is
 * reported.
 */
public final class AppConstant {

    /**
     * Token of the translation service, appended to the string it signs (see
     * TranslationRemoteDataSource). The token is issued to the app by that service and is not part
     * of this source, so it is empty here; the service then refuses the signature.
     */
    public static final String APP_TOKEN = "";

    private AppConstant() {
    }

    /**
     * Where a purchase or store visit started. The tag is what is reported; it is the constant's
     * name except where given.
     */
    public enum EnterSource {
        GIFT_SETS("gift_sets"),
        MAKE_UP("make_up"),
        auto_popup_group_a,
        backpack,
        behalf_anchor,
        cardwall,
        conve_get_back,
        demand_bar,
        direct_call,
        discovery_video,
        empty(""),
        free_end_text_match,
        gender_banner_unlimited,
        gender_video,
        gender_voice,
        gift_demand,
        gift_discount_popup,
        gift_recharge,
        gift_send,
        insufficient,
        language,
        like_me,
        limit_discount,
        limited_product,
        match_exit_group_a,
        match_pc_guide_page,
        match_time_limit_bar,
        match_tips_video,
        me,
        paid_msg,
        pc_guide,
        pc_guide_direct,
        pc_link,
        pc_link_new,
        pc_popup,
        pc_popup_normal,
        pc_recommend,
        pc_top_up_1,
        pc_top_up_2,
        pcg_call,
        pcg_flow,
        popup_coins_package,
        preference_video,
        preference_voice,
        profile_flow,
        push_accept,
        reconnect,
        refresh_hiplus,
        regional,
        roll,
        rvc_ban,
        stage_6,
        store_exit_group_a,
        sup_msg,
        supermsg_unlock_history,
        supermsg_unlock_recommend,
        swipe_guide,
        team_message,
        text_match_change,
        unlimited_card_guide_popup,
        unlimited_card_renew,
        unlimited_intro_exp,
        voice_translation,
        waterfall,
        web_store_enter;

        private final String tag;

        EnterSource() {
            this.tag = name();
        }

        EnterSource(String tag) {
            this.tag = tag;
        }

        public String getTag() {
            return tag;
        }

        /**
         * The source whose tag or name is the given text; {@link #empty} for null or unknown text.
         */
        public static EnterSource fromString(String text) {
            if (text == null) {
                return empty;
            }
            for (EnterSource source : values()) {
                if (source.tag.equals(text) || source.name().equals(text)) {
                    return source;
                }
            }
            return empty;
        }
    }

    /** How a gift is paid: not yet known, with coins, at a discount, or from a gift package. */
    public enum GiftPayMethod {
        none, coins, discount, package_gift
    }

    /** Where the lucky wheel was opened from. */
    public enum LotterySource {
        backpack, pc, pc_chest, popup, icon
    }

    /** Store channels set on a PayInfo. */
    public enum StoreChannel {
        MAKE_UP, limit_discount, limited_product
    }

    /** Where the mission reward screen was opened from. */
    public enum MissionRewardEnterSource {
        finish_task, me, msg, push
    }

    /** Where the daily task screen was opened from. */
    public enum DailyTaskSource {
        discovery
    }

    /** The screen a payment is made from; its name is sent as the pay scene. */
    public enum PayScene {
        freetrial, hi_popup, store
    }

    /** The kind of store a product was bought in; its name is sent as the store type. */
    public enum StoreType {
        first_pay, half_store, match_break, other, simple_store, whole_store
    }
}
