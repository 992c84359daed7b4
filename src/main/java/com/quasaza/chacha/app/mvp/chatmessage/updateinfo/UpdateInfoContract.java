/*
 * Pairs the sync screen's view and presenter. The view receives success and event codes with
 * optional parameters, and it names the field to sync. The presenter adds nothing beyond its base.
 */
package com.quasaza.chacha.app.mvp.chatmessage.updateinfo;

import com.quasaza.chacha.app.mvp.common.BasePresenter;
import com.quasaza.chacha.app.mvp.common.ViewBase;

public interface UpdateInfoContract {
    interface View extends ViewBase<Presenter>,UpdateInfoContract {
        void onSuccess(Object obj);

        void onSyncEvent(String event, Object... params);

        String getSyncType();
    }

    interface Presenter extends BasePresenter,UpdateInfoContract {
    }
}
