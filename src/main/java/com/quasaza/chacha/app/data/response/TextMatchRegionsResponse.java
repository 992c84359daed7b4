/*
 * Wraps the single "list" key of a region-option reply, and getMatchRegionOptions returns null if
 * that key was missing.
 */
package com.quasaza.chacha.app.data.response;

import com.quasaza.chacha.app.data.TextMatchRegionOption;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TextMatchRegionsResponse {
    @SerializedName("list")
    private List<TextMatchRegionOption> matchRegionOptions;

    public List<TextMatchRegionOption> getMatchRegionOptions() {
        return matchRegionOptions;
    }

    public void setMatchRegionOptions(List<TextMatchRegionOption> matchRegionOptions) {
        this.matchRegionOptions = matchRegionOptions;
    }
}
