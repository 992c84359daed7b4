/*
 * Defines how the goddess item screen's view and presenter talk to each other. The presenter takes
 * message clicks, call clicks and the user being shown. The view reports call errors, follow state
 * and message icon changes, and shows the low-balance call dialog.
 */
package com.quasaza.chacha.app.mvp.goddess.item;

import com.quasaza.chacha.app.data.OldMatchUser;
import com.quasaza.chacha.app.modules.staggeredcard.data.UserInfo;
import com.quasaza.chacha.app.mvp.common.BasePresenter;
import com.quasaza.chacha.app.mvp.common.BaseView;

public interface Contract {
    interface presenter extends BasePresenter {

        void onMsgClicked(String msgSource);

        void onCallClicked();

        void setUserInfo(UserInfo userInfo);
    }

    interface View extends BaseView<presenter> {

        void showCallError();

        void setFollowState(boolean followState);

        void showErrorToast();

        void setMsgIcon(boolean isFollow);

        void showNoMoneyForCallDialog(OldMatchUser user, int remainMoney);
    }
}
