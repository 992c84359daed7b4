package common.modules.banner2.data;

import com.google.gson.annotations.SerializedName;
import com.quasaza.chacha.app.data.request.BaseRequest;

/**
 * Asks for the banners of one placement (location), e.g. "homepage".
 */
public class BannerRequest extends BaseRequest {

    @SerializedName("location")
    private String location;

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }
}
