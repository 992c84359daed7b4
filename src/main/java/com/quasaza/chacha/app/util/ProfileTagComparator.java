package com.quasaza.chacha.app.util;

import com.quasaza.chacha.app.data.ProfileTag;
import com.google.common.collect.ComparisonChain;

import java.util.Comparator;

public class ProfileTagComparator implements Comparator<ProfileTag> {
    @Override
    public int compare(ProfileTag profileTag, ProfileTag profileTag2) {
        // A ComparisonChain keeps the first non-zero result, so getId only decides ties on
        // isEventTag.
        return ComparisonChain.start().compareTrueFirst(profileTag.isEventTag(), profileTag2.isEventTag()).compare(profileTag.getId(), profileTag2.getId()).result();
    }
}
