/*
 * Shows the gender option guide to male users at match stage 6 whose match success count has
 * reached the remotely configured threshold, then reports the shown state to the server. The
 * constructor starts an asynchronous fetch of the user state that fills the shared guideShown
 * flag. Until that fetch answers, accepts rejects every event, because the flag starts true.
 * handleEvent sets the flag before sending it, so the request carries true and later accepts calls
 * fail.
 */
package com.quasaza.chacha.app.mvp.discover.dispatch.handlers;

import com.quasaza.chacha.app.callback.BaseGetObjectCallback;
import com.quasaza.chacha.app.data.AppUserStateInformation;
import com.quasaza.chacha.app.data.OnlineOption;
import com.quasaza.chacha.app.data.request.UpdateUserStateRequest;
import com.quasaza.chacha.app.helper.AppInformationHelper;
import com.quasaza.chacha.app.helper.CurrentUserHelper;
import com.quasaza.chacha.app.helper.FirebaseRemoteConfigHelper;
import com.quasaza.chacha.app.helper.MatchStageHelper;
import com.quasaza.chacha.app.mvp.discover.DiscoverContract;
import com.quasaza.chacha.app.mvp.discover.dispatch.BaseEvent;
import com.quasaza.chacha.app.mvp.discover.dispatch.BaseEventHandler;
import com.quasaza.chacha.app.mvp.discover.dispatch.events.EnterDiscoverFirstStageEvent;
import com.quasaza.chacha.app.mvp.discover.dispatch.events.EnterDiscoverTwoStageEvent;
import com.quasaza.chacha.app.mvp.discover.dispatch.events.StageOnePopEvent;
import com.quasaza.chacha.app.mvp.discover.helper.ViewHelper;
import com.quasaza.chacha.app.util.ApiEndpointClient;
import com.quasaza.chacha.app.util.business.MatchSuccessUtil;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 性别选择引导：男生满足条件时弹出该引导，并把引导状态同步到服务端
 */
public class GenderOptionGuideHandler implements BaseEventHandler {

    private static final Logger logger = LoggerFactory.getLogger(GenderOptionGuideHandler.class.getSimpleName());

    private DiscoverContract.Presenter presenter;
    private DiscoverContract.View view;

    /**
     * Static, so one value is shared by all instances and outlives any single handler; true blocks
     * the guide.
     */
    private static boolean guideShown = true;
    private ViewHelper viewHelper;

    /**
     * Outcome of the latest handleEvent call, read back by isPending.
     */
    private boolean wasHandled;

    public GenderOptionGuideHandler(DiscoverContract.View view, DiscoverContract.Presenter presenter) {
        this.presenter = presenter;
        this.view = view;
        this.viewHelper = view.getViewHelper();

        // 启动时 回拉接口获取数据源
        AppInformationHelper.getInstance().getAppUserStateInformation(new BaseGetObjectCallback<AppUserStateInformation>() {
            @Override
            public void onFetched(AppUserStateInformation appUserStateInformation) {
                guideShown = appUserStateInformation.isGuideShown();
                logger.debug("AppUserStateInformation: {}", appUserStateInformation);
            }

            @Override
            public void onError(String errorMsg) { }
        });
    }

    private boolean canShowGenderOption() {
        // A missing online option counts as allowing the guide; only an option that charges gems
        // for gender blocks it.
        OnlineOption onlineOption = presenter.getOnlineOption();
        return onlineOption == null || !onlineOption.isSpendGemsGender();
    }

    @Override
    public boolean isPending(BaseEvent event) {
        return wasHandled;
    }

    @Override
    public boolean accepts(BaseEvent event) {
        // All checks must hold; for example, a configured threshold of 3 passes once the success
        // count is 3 or more and fails at 2.
        return (event instanceof EnterDiscoverTwoStageEvent || event instanceof StageOnePopEvent
                || event instanceof EnterDiscoverFirstStageEvent)
                && presenter.getCurrentUser().isMale() && !guideShown && canShowGenderOption()
                && MatchStageHelper.getInstance().getStage() == 6
                && FirebaseRemoteConfigHelper.getInstance().getGenderGuideMatchCount() <= MatchSuccessUtil.getUpdateMatchSuccessCount();
    }

    @Override
    public boolean handleEvent(BaseEvent event) {
        // 判断有没有弹出dialog
        if (viewHelper != null && viewHelper.getDialogManager().isDialogShowing()) {
            wasHandled = false;
            return wasHandled;
        }
        view.showGenderOptionGuide();
        guideShown = true;

        // 更新Guide到服务端
        wasHandled = true;
        updateGuideState();
        return false;
    }

    protected void updateGuideState() {
        UpdateUserStateRequest request = new UpdateUserStateRequest();
        request.setGuideState(guideShown);
        request.setToken(CurrentUserHelper.getInstance().getToken());
        // The response is ignored, and the local flag is not rolled back if the request fails.
        ApiEndpointClient.getApiService().updateUserState(request).enqueue(new ApiEndpointClient.IgnoreResponseCallback<>());
    }

    @Override
    public void onTriggered() {

    }

    @Override
    public void destroy() {

    }
}
