/*
 * Sorts conversations most recently active first, by latest message time or, when there is no
 * message, by creation time.
 */
package com.quasaza.chacha.app.data.comparator;

import com.quasaza.chacha.app.data.Conversation;

import java.util.Comparator;

public class ConversationComparator implements Comparator<Conversation> {
    @Override
    public int compare(Conversation o1, Conversation o2) {
        long time1 = o1.getLatestMessage() == null ? o1.getCreatedAt() : o1.getLatestMessage().getCreateAt();
        long time2 = o2.getLatestMessage() == null ? o2.getCreatedAt() : o2.getLatestMessage().getCreateAt();
        if (time1 == time2) {
            return 0;
        }

        // A later time sorts first: comparing time1 200 with time2 100 returns -1, so o1 comes
        // before o2.
        return time1 < time2 ? 1 : -1;
    }
}
