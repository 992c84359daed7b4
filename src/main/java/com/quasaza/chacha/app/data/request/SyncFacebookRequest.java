/*
 * Request body carrying a Facebook user access token and the list of profile attributes to sync,
 * with that list stored as a JSON string.
 */
package com.quasaza.chacha.app.data.request;

import com.quasaza.chacha.app.util.GsonConverter;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class SyncFacebookRequest extends BaseRequest {
    @SerializedName(value = "user_access_token")
    private String facebookToken;
    @SerializedName(value = "attribute_sync")
    private String fields;

    public String getFacebookToken() {
        return facebookToken;
    }

    public void setFacebookToken(String facebookToken) {
        this.facebookToken = facebookToken;
    }

    public String getFields() {
        return fields;
    }

    /**
     * Each call parses the stored string, appends one name and serializes the list again, so
     * duplicates are kept. For example, a stored array of "a" plus "b" yields an array of "a" and
     * "b".
     */
    public void addField(String field) {
        // fields is kept as a JSON array of attribute names
        List<String> fieldList = GsonConverter.fromJson(fields, new TypeToken<List<String>>(){}.getType());
        fieldList.add(field);
        this.fields = GsonConverter.toJson(fieldList);
    }
}
