package com.quasaza.chacha.app.mvp.helpcenter;

import com.quasaza.chacha.app.mvp.common.BasePresenter;
import com.quasaza.chacha.app.mvp.common.BaseView;

public interface HelpCenterContract {

    interface Presenter extends BasePresenter {
        /** Called once by the view right after the presenter is made. */
        void start();
    }

    interface View extends BaseView<Presenter> {
        /**
         * A null or empty faqUrl means the config has no FAQ link.
         */
        void showFaq(String faqUrl);
    }
}
