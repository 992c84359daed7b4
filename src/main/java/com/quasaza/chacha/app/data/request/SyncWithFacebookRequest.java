/*
 * Request body pairing a Facebook user access token with a list of attribute names to sync.
 * Callers set the token and call addField once for each attribute, for example FIELD_GENDER and
 * then FILED_AGE.
 */
package com.quasaza.chacha.app.data.request;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class SyncWithFacebookRequest extends BaseRequest {
    public static final String FIELD_GENDER = "gender";
    public static final String FILED_AGE = "age";

    @SerializedName("user_access_token")
    private String facebookToken;

    /**
     * Created lazily by addField, so it stays null when no field was added.
     */
    @SerializedName("attribute_sync")
    private List<String> fields;

    /**
     * Appends without checking for duplicates, so adding "age" twice gives ["age", "age"].
     */
    public void addField(String field) {
        if (fields == null) {
            fields = new ArrayList<>();
        }
        fields.add(field);
    }

    public String getFacebookToken() {
        return facebookToken;
    }

    public void setFacebookToken(String facebookToken) {
        this.facebookToken = facebookToken;
    }

    /**
     * Uses List.toString for the fields, for example fields='[gender, age]', or fields='null'
     * before any addField call.
     */
    @Override
    public String toString() {
        return "SyncWithFacebookRequest{" +
                "facebookToken='" + facebookToken + '\'' +
                ", fields='" + fields + '\'' +
                '}';
    }
}
