/*
 * Orders emoji stickers from most to least recently used.
 */
package com.quasaza.chacha.app.data.comparator;

import com.quasaza.chacha.app.data.EmojiSticker;
import com.google.common.collect.ComparisonChain;

import java.util.Comparator;

public class RoomEmojiComparator implements Comparator<EmojiSticker> {
    @Override
    public int compare(EmojiSticker o1, EmojiSticker o2) {
        // The swapped arguments make a later use timestamp sort first, and equal timestamps
        // compare as equal.
        return ComparisonChain.start()
                .compare(o2.getUseTimeStamp(), o1.getUseTimeStamp())
                .result();
    }
}
