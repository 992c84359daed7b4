/*
 * Read-only holder that Gson fills from new_relationship and user_id. user_id lands in an int
 * field, so its value must fit in an int.
 */
package com.quasaza.chacha.app.data.parameter;

import com.google.gson.annotations.SerializedName;

public class CurrentCardRelationshipChangeMessageParameter {
    @SerializedName("new_relationship")
    private String newRelationShip;

    @SerializedName("user_id")
    private int useId;

    public String getNewRelationShip() {
        return newRelationShip;
    }

    public int getUseId() {
        return useId;
    }
}
