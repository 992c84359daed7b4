/*
 * Orders conversation wrappers newest first by their latest activity time.
 */
package com.quasaza.chacha.app.data.comparator;

import com.quasaza.chacha.app.data.CombinedConversationWrapper;
import com.google.common.collect.ComparisonChain;

import java.util.Comparator;

public class CombinedConversationWrapperComparator implements Comparator<CombinedConversationWrapper> {
    @Override
    public int compare(CombinedConversationWrapper o1, CombinedConversationWrapper o2) {
        // The activity time is the latest message's creation time, or the conversation's own
        // creation time when there is no message. In that case the conversation must be non-null.
        long o1Time = o1.getLatestMessage() == null ? o1.getConversation().getCreatedAt() : o1.getLatestMessage().getCreateAt();
        long o2Time = o2.getLatestMessage() == null ? o2.getConversation().getCreatedAt() : o2.getLatestMessage().getCreateAt();
        // Swapped arguments put the later time first: o1 at 200 and o2 at 150 give compare(150,
        // 200) < 0, so o1 comes first.
        return ComparisonChain.start()
                .compare(o2Time, o1Time)
                .result();
    }
}
