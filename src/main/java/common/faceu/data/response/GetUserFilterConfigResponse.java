/*
 * Holds a user's filter configuration: Gson fills mUserFilterConfigResponse from the JSON key
 * "list", while id and currentUserId serve local storage, where GetUserFilterConfigResponseDao
 * reads rows through the three-argument constructor and writes them through the getters.
 */
package common.faceu.data.response;

import com.quasaza.chacha.app.data.response.BaseResponse;
import com.google.gson.annotations.SerializedName;

public class GetUserFilterConfigResponse extends BaseResponse {

    private Long id;
    @SerializedName("list")
    private UserFilterConfigResponse mUserFilterConfigResponse;
    /**
     * Primitive, so it is 0 until set, and the DAO always writes it to the NOT NULL column.
     */
    private long currentUserId;

    public GetUserFilterConfigResponse() {
    }

    public GetUserFilterConfigResponse(Long id, UserFilterConfigResponse mUserFilterConfigResponse,
            long currentUserId) {
        this.id = id;
        this.mUserFilterConfigResponse = mUserFilterConfigResponse;
        this.currentUserId = currentUserId;
    }

    public long getCurrentUserId() {
        return this.currentUserId;
    }

    public Long getId() {
        return this.id;
    }

    public UserFilterConfigResponse getMUserFilterConfigResponse() {
        return this.mUserFilterConfigResponse;
    }

    /**
     * Returns the same field as getMUserFilterConfigResponse, which is the getter the DAO uses.
     */
    public UserFilterConfigResponse getUserFilterConfigResponse() {
        return mUserFilterConfigResponse;
    }

    public void setCurrentUserId(long currentUserId) {
        this.currentUserId = currentUserId;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setMUserFilterConfigResponse(UserFilterConfigResponse mUserFilterConfigResponse) {
        this.mUserFilterConfigResponse = mUserFilterConfigResponse;
    }
}
