/*
 * Callbacks for a card's user being skipped, its like or multi-like state changing, or its card
 * being clicked.
 */
package com.quasaza.chacha.app.mvp.recommand.forgirl;

import com.quasaza.chacha.app.modules.staggeredcard.data.UserInfo;

public interface RecommandAction {
    void onUserSkipped(UserInfo info);

    void onLikeStatusChanged(UserInfo info, boolean like, boolean multiLike);

    void onCardClicked(UserInfo info);
}
