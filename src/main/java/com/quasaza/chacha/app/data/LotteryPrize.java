/*
 * Lottery item extended with a relation value and a dialog message and button label, either parsed
 * by Gson or built directly.
 */
package com.quasaza.chacha.app.data;

import com.google.gson.annotations.SerializedName;

public class LotteryPrize extends LotteryItem {
    private static final long serialVersionUID = 5024897591180083889L;
    @SerializedName("relation_value")
    private String relationValue;

    @SerializedName("dialog_message")
    private String dialogMessage;

    @SerializedName("dialog_button")
    private String dialogButton;

    public LotteryPrize() {
        super();
    }

    /**
     * Sets only these fields and the inherited icon. id, relationType and text keep their
     * defaults, so getRelationType gives UNKNOWN and both icon resource getters return -1.
     */
    public LotteryPrize(String relationValue, String dialogMessage, String dialogButton, String icon) {
        this.relationValue = relationValue;
        this.dialogMessage = dialogMessage;
        this.dialogButton = dialogButton;
        this.icon = icon;
    }

    public String getDialogButton() {
        return dialogButton;
    }

    public String getDialogMessage() {
        return dialogMessage;
    }

    public String getRelationValue() {
        return relationValue;
    }
}
