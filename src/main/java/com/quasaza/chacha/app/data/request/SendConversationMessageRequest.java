/*
 * Posts a text message to the conversation named by conv_id, with an optional ExtraMessage payload
 * under extras.
 */
package com.quasaza.chacha.app.data.request;

import com.quasaza.chacha.app.data.ExtraMessage;
import com.google.gson.annotations.SerializedName;

public class SendConversationMessageRequest extends BaseRequest {

    @SerializedName("conv_id")
    private String convId;
    /**
     * Sent under the JSON key message; setMessagae is the only way to fill it.
     */
    @SerializedName("message")
    private String messagae;
    @SerializedName("extras")
    private ExtraMessage mExtraMessage;

    public void setConvId(String convId) {
        this.convId = convId;
    }

    public void setExtraMessage(ExtraMessage mExtraMessage) {
        this.mExtraMessage = mExtraMessage;
    }

    public void setMessagae(String messagae) {
        this.messagae = messagae;
    }
}
