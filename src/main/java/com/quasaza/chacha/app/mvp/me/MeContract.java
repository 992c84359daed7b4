/*
 * Declares the contract between the Me screen's view and presenter. The view gets callbacks to
 * show follow and block state, a badge count, user info, an empty state and two lists of profile
 * tags; the presenter adds nothing to BasePresenter.
 */
package com.quasaza.chacha.app.mvp.me;

import com.quasaza.chacha.app.data.OldUser;
import com.quasaza.chacha.app.data.ProfileTag;
import com.quasaza.chacha.app.mvp.common.BasePresenter;
import com.quasaza.chacha.app.mvp.common.BaseView;

import java.util.List;

public interface MeContract {
    interface View extends BaseView<Presenter> {
        void showFollowState(boolean following, boolean follower);
        void showBlockState(boolean block, boolean blocked);
        void showBadgeCount(Integer count);
        void showUserInfo(OldUser oldUser);
        void showEmptyState();
        void showProfileTags(List<ProfileTag> userProfileTags, List<ProfileTag> otherUserProfileTags);
    }

    interface Presenter extends BasePresenter {
    }
}
