/*
 * Drives the redeem screen. onStart registers on the event bus and loads the current user, then
 * shows the user's match score and the product list. redeem sends the user's token and the chosen
 * product's name to the API. On success it writes the returned match score and money into the
 * cached user and saves it. onDestroy clears the shared activity, view and user fields, and each
 * callback checks isDetached before touching the view. onStop unregisters from the bus, so
 * point-refresh events only arrive between start and stop.
 */
package com.quasaza.chacha.app.mvp.redeem;

import android.app.Activity;

import com.quasaza.chacha.app.callback.BaseGetObjectCallback;
import com.quasaza.chacha.app.callback.BaseSetObjectCallback;
import com.quasaza.chacha.app.callback.GetCurrentUser;
import com.quasaza.chacha.app.data.MatchScoreProduct;
import com.quasaza.chacha.app.data.OldUser;
import com.quasaza.chacha.app.data.request.RedeemGemsToScoreRequest;
import com.quasaza.chacha.app.data.response.HttpResponse;
import com.quasaza.chacha.app.data.response.RedeemGemsToScoreResponse;
import com.quasaza.chacha.app.event.RefreshPointsEvent;
import com.quasaza.chacha.app.helper.CurrentUserHelper;
import com.quasaza.chacha.app.helper.RedeemHelper;
import com.quasaza.chacha.app.util.ActivityUtil;
import com.quasaza.chacha.app.util.ApiEndpointClient;
import com.quasaza.chacha.app.util.HttpRequestUtil;
import com.quasaza.chacha.app.util.statistics.AnalyticsUtil;
import com.quasaza.chacha.app.util.statistics.DwhAnalyticUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RedeemPresenter implements RedeemContract.Presenter {
    private static final Logger logger = LoggerFactory.getLogger(RedeemPresenter.class);
    /**
     * Read by isDetached through ActivityUtil; set to null in onDestroy, which makes isDetached
     * true from then on.
     */
    private Activity activity;

    /**
     * Set by the current-user fetch in onStart and replaced by RefreshPointsEvent. After onDestroy
     * it is null, which onResponse takes as the cue to drop the reply.
     */
    private OldUser user;
    private RedeemContract.View view;
    /**
     * Cache of the last fetched list. Null means loadProducts must fetch again; a successful
     * redeem resets it to force a fresh list.
     */
    private List<MatchScoreProduct> products;

    public RedeemPresenter(Activity activity, RedeemContract.View view) {
        this.activity = activity;
        this.view = view;
    }

    /**
     * Shows the cached list with the user's match score when one exists and the view is attached.
     * Otherwise it fetches through RedeemHelper. A cached list while detached also falls through
     * to a fetch, whose callbacks then return early.
     */
    private void loadProducts() {
        if (products != null && !isDetached()) {
            view.showProducts(user.getMatchScore(), products);
            return;
        }

        // The fetched list is stored before showing, so later calls reuse it until a redeem clears
        // it.
        RedeemHelper.getInstance().getRedeemList(new BaseGetObjectCallback<List<MatchScoreProduct>>() {
            @Override
            public void onFetched(List<MatchScoreProduct> redeemList) {
                if (isDetached()) {
                    return;
                }

                products = redeemList;
                view.showProducts(user.getMatchScore(), redeemList);
            }

            @Override
            public void onError(String msg) {
                if (isDetached()) {
                    return;
                }
                // Only hides the loading state. products stays null, so the next loadProducts call
                // fetches again.
                view.hideLoading();
            }
        });
    }

    /**
     * True once the activity is destroyed or onDestroy has cleared the view; every view call in
     * this class is guarded by it.
     */
    private boolean isDetached() {
        return ActivityUtil.isActivityDestroyed(activity) || view == null;
    }

    @Override
    public void redeem(final MatchScoreProduct product) {
        RedeemGemsToScoreRequest request = new RedeemGemsToScoreRequest();
        // Reads user without a null check, so this relies on onStart's fetch having set user
        // first.
        request.setToken(user.getToken());
        request.setName(product.getName());
        ApiEndpointClient.getApiService().redeemScoreToGems(request)
                .enqueue(new Callback<HttpResponse<RedeemGemsToScoreResponse>>() {
                    @Override
                    public void onResponse(Call<HttpResponse<RedeemGemsToScoreResponse>> call, Response<HttpResponse<RedeemGemsToScoreResponse>> response) {
                        // The user is gone after onDestroy, so even a successful reply is dropped
                        // and nothing is saved.
                        if (user == null) {
                            return;
                        }

                        if (HttpRequestUtil.isResponseSuccess(response)) {
                            final int matchScore = response.body().getData().getMatchScore();
                            final int newGems = response.body().getData().getMoney();
                            // The cached user is updated in memory first, then persisted through
                            // CurrentUserHelper.set.
                            user.setMatchScore(matchScore);
                            user.setMoney(newGems);
                            // The view is updated only in the save's onFinished or onError.
                            CurrentUserHelper.getInstance().set(user, new BaseSetObjectCallback<OldUser>() {
                                @Override
                                public void onFinished(OldUser user) {
                                    if (isDetached()) {
                                        return;
                                    }

                                    // The success dialog and the points update both get the
                                    // product's gem number; the points update also gets the new
                                    // score read from the response.
                                    view.showRedeemSuccess(product.getGemNumber());
                                    view.showMatchScore(RedeemPresenter.this.user);
                                    view.showPointsUpdate(matchScore, product.getGemNumber());

                                    // Clearing products makes loadProducts fetch the refreshed
                                    // list instead of showing the stale cache.
                                    RedeemHelper.getInstance().refresh();
                                    products = null;
                                    loadProducts();
                                }

                                @Override
                                public void onError(String msg) {
                                    if (isDetached()) {
                                        return;
                                    }
                                    view.showError();
                                }
                            });

                            // Analytics fire right after the save is started, whatever its
                            // outcome. When isLessOneDayCreate holds, both sinks get a third
                            // parameter, sign_up=d1; otherwise they get only item and value.
                            if (user != null && user.isLessOneDayCreate()) {
                                AnalyticsUtil.getInstance().logEventWithThreeParams("REDEEM_SUCCEED",
                                        "item", product.getName(),
                                        "value", String.valueOf(product.getGemNumber()),
                                        "sign_up", "d1");
                                DwhAnalyticUtil.getInstance().logEventWith3Params("REDEEM_SUCCEED",
                                        "item", product.getName(),
                                        "value", String.valueOf(product.getGemNumber()),
                                        "sign_up", "d1");
                            } else {
                                AnalyticsUtil.getInstance().logEventWithTwoParams("REDEEM_SUCCEED",
                                        "item", product.getName(),
                                        "value", String.valueOf(product.getGemNumber()));
                                DwhAnalyticUtil.getInstance().logEventWith2Params("REDEEM_SUCCEED",
                                        "item", product.getName(),
                                        "value", String.valueOf(product.getGemNumber()));
                            }
                        } else {
                            // A reply that HttpRequestUtil does not count as success shows the
                            // error view and leaves the user unchanged.
                            if (isDetached()) {
                                return;
                            }
                            view.showError();
                        }
                    }

                    @Override
                    public void onFailure(Call<HttpResponse<RedeemGemsToScoreResponse>> call, Throwable t) {
                        // Network or conversion failure; same error handling as an unsuccessful
                        // reply.
                        if (isDetached()) {
                            return;
                        }
                        view.showError();
                    }
                });
    }

    @Override
    public void onCreate() {
    }

    @Override
    public void onDestroy() {
        activity = null;
        view = null;
        user = null;
    }

    /**
     * Delivered on the main thread, so the view can be updated directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshPointsEvent(RefreshPointsEvent event) {
        if (isDetached() || event == null) {
            return;
        }
        logger.debug("event:" + event);
        // Only a non-null user in the event replaces the cached user and refreshes the score
        // display.
        if (event.getUser() != null) {
            user = event.getUser();
            view.showMatchScore(event.getUser());
        }
    }

    @Override
    public void onStart() {
        // The guard keeps a repeated onStart from registering twice, which EventBus would reject.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        CurrentUserHelper.getInstance().get(new GetCurrentUser.SimpleCallback() {
            @Override
            public void onFetched(OldUser currentUser) {
                // Stored before the detached check, so the cached user is set even when the view
                // is already gone.
                user = currentUser;
                if (isDetached()) {
                    return;
                }
                view.showMatchScore(currentUser);
                loadProducts();
            }
        });
    }

    @Override
    public void onStop() {
        // Guarded so an onStop without a matching registration does not make EventBus complain.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
