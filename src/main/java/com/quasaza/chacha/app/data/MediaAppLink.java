/*
 * Gson target for a JSON object whose about and team arrays each become a list of MediaLink; a
 * missing key leaves its list null, as there are no setters or defaults.
 */
package com.quasaza.chacha.app.data;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MediaAppLink {
    @SerializedName("about")
    private List<MediaLink> aboutMediaLink;
    
    @SerializedName("team")
    private List<MediaLink> teamMediaLink;

    public List<MediaLink> getAboutMediaLink() {
        return aboutMediaLink;
    }

    public List<MediaLink> getTeamMediaLink() {
        return teamMediaLink;
    }
}
