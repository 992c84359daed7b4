/*
 * Holds a title, an integer version and a list of sections, set once in the constructor. The list
 * reference is stored and returned as given.
 */
package com.quasaza.chacha.app.data;

import java.util.List;

public class LatestChangeInfo {
    private String title;
    private int version;
    private List<SectionEntity> sections;

    public LatestChangeInfo(String title, int version, List<SectionEntity> sections) {
        this.title = title;
        this.version = version;
        this.sections = sections;
    }

    public String getTitle() {
        return title;
    }

    public int getVersion() {
        return version;
    }

    public List<SectionEntity> getSections() {
        return sections;
    }
}
