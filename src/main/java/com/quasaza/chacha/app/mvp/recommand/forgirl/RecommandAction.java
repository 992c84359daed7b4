package com.quasaza.chacha.app.mvp.recommand.forgirl;

import com.quasaza.chacha.app.modules.staggeredcard.data.UserInfo;

/**
 * Callbacks for the actions a user can take on one recommended card.
 */
public interface RecommandAction {
    /**
     * Sends the recommended user a greeting (the super-like on the wall).
     */
    void sayHello(UserInfo info);

    /**
     * Opens the user's card over the wall; likeShow and showWave say whether the user is already
     * liked and whether a conversation exists.
     */
    void showItem(UserInfo info, boolean likeShow, boolean showWave);
}
