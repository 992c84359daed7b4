/*
 * Orders profile tags with event tags ahead of all others, then by ascending id within each group,
 * using Guava's ComparisonChain.
 */
package com.quasaza.chacha.app.util;

import com.quasaza.chacha.app.data.ProfileTag;
import com.google.common.collect.ComparisonChain;

import java.util.Comparator;

public class ProfileTagComparator implements Comparator<ProfileTag> {
    @Override
    public int compare(ProfileTag first, ProfileTag second) {
        return ComparisonChain.start().compareTrueFirst(first.isEventTag(), second.isEventTag()).compare(first.getId(), second.getId()).result();
    }
}
