/*
 * Holds the JSON body of the save-config call: BaseRequest supplies the token, and the user's
 * settings go as one pre-serialized string under the key "data".
 */
package common.faceu.data.request;

import com.quasaza.chacha.app.data.request.BaseRequest;
import com.google.gson.annotations.SerializedName;

public class SaveFilterConfigRequest extends BaseRequest {

    @SerializedName("data")
    private String mFilterTypeConfigs;

    public String getmFilterTypeConfigs() {
        return mFilterTypeConfigs;
    }

    public void setmFilterTypeConfigs(String filterTypeConfigs) {
        this.mFilterTypeConfigs = filterTypeConfigs;
    }
}
