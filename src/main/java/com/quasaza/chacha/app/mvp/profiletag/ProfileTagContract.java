/*
 * Pairs the tag screen with its presenter: the view passes on selections and save requests, and
 * the presenter answers with tag lists, the save-enabled state and the save outcome.
 */
package com.quasaza.chacha.app.mvp.profiletag;

import com.quasaza.chacha.app.data.ProfileTag;
import com.quasaza.chacha.app.mvp.common.BasePresenter;
import com.quasaza.chacha.app.mvp.common.BaseView;

import java.util.List;

public interface ProfileTagContract {
    interface Presenter extends BasePresenter {
        void updateSelectedTags(List<ProfileTag> tags, boolean isEvent);

        void saveTags();
    }

    interface View extends BaseView<Presenter> {
        void setSaveEnabled(boolean enabled);
        void onSaveFailed();
        void onSaveSucceeded();
        void showTags(List<ProfileTag> tags, List<ProfileTag> eventTags);

    }
}
