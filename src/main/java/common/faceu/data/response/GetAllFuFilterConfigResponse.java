package common.faceu.data.response;

import com.quasaza.chacha.app.data.response.BaseResponse;
import com.google.gson.annotations.SerializedName;

import common.faceu.data.AllFilterConfig;

import java.util.List;

public class GetAllFuFilterConfigResponse extends BaseResponse {

    /**
     * Filled from the "list" field. It stays null when that key is absent, since nothing
     * initialises it.
     */
    @SerializedName("list")
    private List<AllFilterConfig> mAllFilterConfig;

    public List<AllFilterConfig> getmAllFilterConfig() {
        return mAllFilterConfig;
    }
}
