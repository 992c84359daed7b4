/*
 * Orders friends so unread ones come first, then by most recent friend creation time.
 */
package com.quasaza.chacha.app.data.comparator;

import com.quasaza.chacha.app.data.OldMatchUser;
import com.google.common.collect.ComparisonChain;

import java.util.Comparator;

public class ChatFriendComparator implements Comparator<OldMatchUser> {

    @Override
    public int compare(OldMatchUser o1, OldMatchUser o2) {
        if (o1 == null) {
            return -1;
        } else if (o2 == null) {
            return -1;
        } else {
            // compareTrueFirst puts unread before read. Within each group the creation times are
            // swapped, so a time of 300 sorts ahead of 100.
            return ComparisonChain.start()
                    .compareTrueFirst(o1.isUnread(), o2.isUnread())
                    .compare(o2.getFriendCreateTime(), o1.getFriendCreateTime())
                    .result();
        }
    }
}
