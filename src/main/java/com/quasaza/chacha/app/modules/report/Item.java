/*
 * Lists the report reasons a dialog can offer. Each has an analytics source string, a numeric
 * reason code sent to the server, left and right icon resources and a label string resource. The
 * three static methods return fixed subsets in display order, and BaseReportDialog.setType chooses
 * among them by Type.requestSource.
 */
package com.quasaza.chacha.app.modules.report;

import com.quasaza.chacha.R;

public enum  Item {
    //pron
    report_pron_btn("porn", 1, R.drawable.icon_pron, 0, R.string.report_item_pron),
    //violence
    report_violence_btn("violence",2, R.drawable.icon_violence, 0, R.string.report_item_violence),
    //Minors
    report_minors_btn("minors",3, R.drawable.icon_minor, 0, R.string.report_item_minors),
    //Gender Mismatch
    report_gender_mismatch_btn("gender_mismatch",4, R.drawable.icon_gender_mismatch, 0, R.string.report_item_gender_mismatch),
    //Hate or Harassment
    report_hate_btn("hate",5, R.drawable.icon_hateorharassment, 0, R.string.report_item_hate_harassment),
    //Spam or Scam
    report_ads_scams_btn("ads_scams",6, R.drawable.icon_spamorscam, 0, R.string.report_item_scam),
    //Inappropriate message
    report_inappropriate_btn("inappropriate",7, R.drawable.icon_inappropriatemessage, 0, R.string.report_item_message);

    public String source;
    public int reason;
    public int iconLeftResId;
    public int iconRightResId;
    public int text;

    /**
     * A right icon id of 0 means no icon; each constant passes 0, so only the left icon can show.
     */
    Item(String source, int reason, int iconLeftResId, int iconRightResId, int text) {
        this.source = source;
        this.reason = reason;
        this.iconLeftResId = iconLeftResId;
        this.iconRightResId = iconRightResId;
        this.text = text;
    }

    /**
     * Five reasons, without gender mismatch or hate.
     */
    public static Item[] getProfileItems() {
        return new Item[]{
                report_pron_btn,
                report_violence_btn,
                report_minors_btn,
                report_ads_scams_btn,
                report_inappropriate_btn
        };
    }

    /**
     * Six reasons: every reason except gender mismatch.
     */
    public static Item[] getIMOrPCItems() {
        return new Item[]{
                report_pron_btn,
                report_violence_btn,
                report_minors_btn,
                report_hate_btn,
                report_ads_scams_btn,
                report_inappropriate_btn
        };
    }

    /**
     * Six reasons: every reason except inappropriate message, and the only list with gender
     * mismatch.
     */
    public static Item[] getRvcItems() {
        return new Item[]{
                report_pron_btn,
                report_violence_btn,
                report_minors_btn,
                report_gender_mismatch_btn,
                report_hate_btn,
                report_ads_scams_btn
        };
    }

    public int getReason() {
        return reason;
    }

    /**
     * Returns the analytics source string, not a label.
     */
    public String getReasonStr() {
        return source;
    }
}
