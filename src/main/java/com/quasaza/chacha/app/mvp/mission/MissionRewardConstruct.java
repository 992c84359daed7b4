/*
 * Contract between the mission reward screen and its presenter: the view receives loaded details
 * with the current user, while the presenter adds nothing to BasePresenter.
 */
package com.quasaza.chacha.app.mvp.mission;

import com.quasaza.chacha.app.data.OldUser;
import com.quasaza.chacha.app.data.response.MissionDetailsResponse;
import com.quasaza.chacha.app.mvp.common.BasePresenter;
import com.quasaza.chacha.app.mvp.common.BaseView;

public class MissionRewardConstruct {

    interface View extends BaseView<Presenter> {

        /**
         * animateProgress asks the view to slide the score arrow when the score has grown.
         */
        void showMissionDetails(MissionDetailsResponse response, OldUser currentUser, boolean animateProgress);
    }

    interface Presenter extends BasePresenter {

    }
}
