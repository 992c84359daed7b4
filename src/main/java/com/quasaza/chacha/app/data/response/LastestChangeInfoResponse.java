/*
 * Carries a title, a version number and a list of sections, and getLastestChangeInfo packs the
 * three into a new LatestChangeInfo each time it is called.
 */
package com.quasaza.chacha.app.data.response;

import com.quasaza.chacha.app.data.LatestChangeInfo;
import com.quasaza.chacha.app.data.SectionEntity;

import java.util.List;

public class LastestChangeInfoResponse {
    private String title;
    private int version;
    private List<SectionEntity> sections;

    public LatestChangeInfo getLastestChangeInfo() {
        final LatestChangeInfo latestChangeInfo = new LatestChangeInfo(title, version, sections);
        return latestChangeInfo;
    }
}
