/*
 * Orders profile tags with event tags first, then by ascending id.
 */
package com.quasaza.chacha.app.data.comparator;

import com.quasaza.chacha.app.data.ProfileTag;
import com.google.common.collect.ComparisonChain;

import java.util.Comparator;

public class ProfileTagComparator implements Comparator<ProfileTag> {
    @Override
    public int compare(ProfileTag o1, ProfileTag o2) {
        // There are no null checks here, so both tags must be non-null.
        return ComparisonChain.start()
                .compareTrueFirst(o1.isEventTag(), o2.isEventTag())
                .compare(o1.getId(), o2.getId())
                .result();
    }
}
