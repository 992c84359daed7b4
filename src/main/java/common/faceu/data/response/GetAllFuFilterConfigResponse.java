/*
 * Carries the full effect catalogue, read from the JSON key "list" as AllFilterConfig entries,
 * together with the id and owner uid that let the same object be stored as a row.
 */
package common.faceu.data.response;

import com.quasaza.chacha.app.data.response.BaseResponse;
import com.google.gson.annotations.SerializedName;

import common.faceu.data.AllFilterConfig;

import java.util.List;

/**
 * Used both as a Gson-parsed reply and as the stored row of GetAllFuFilterConfigResponseDao.
 */
public class GetAllFuFilterConfigResponse extends BaseResponse {

    /**
     * Boxed Long, so unlike currentUserId it can be null.
     */
    private Long id;

    @SerializedName("list")
    private List<AllFilterConfig> mAllFilterConfig;
    /**
     * The uid of the user the stored row belongs to; one row per user.
     */
    private long currentUserId;

    public GetAllFuFilterConfigResponse() {
    }

    public GetAllFuFilterConfigResponse(Long id, List<AllFilterConfig> mAllFilterConfig, long currentUserId) {
        this.id = id;
        this.mAllFilterConfig = mAllFilterConfig;
        this.currentUserId = currentUserId;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public long getCurrentUserId() {
        return currentUserId;
    }

    public void setCurrentUserId(long currentUserId) {
        this.currentUserId = currentUserId;
    }

    /**
     * getMAllFilterConfig and getmAllFilterConfig return the same field; fetchAllFilterConfigs
     * reads the catalogue through the lowercase-m one.
     */
    public List<AllFilterConfig> getMAllFilterConfig() {
        return mAllFilterConfig;
    }

    public void setMAllFilterConfig(List<AllFilterConfig> mAllFilterConfig) {
        this.mAllFilterConfig = mAllFilterConfig;
    }

    public List<AllFilterConfig> getmAllFilterConfig() {
        return mAllFilterConfig;
    }
}
