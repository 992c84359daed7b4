/*
 * Sends the store's purchase and catalogue calls to the server and turns each reply into a
 * data-source callback. updateRemoteServer, createPurchase and finishPurchaseTransaction each
 * build a request from the user's token and the given purchase fields, queue it on an
 * ApiEndpointClient API, and map the HTTP result to one callback: onUpdated or onLoaded on
 * success, onError or onDataNotAvailable otherwise. The two methods that settle a purchase also
 * treat an already-processed reply as success. getStoreList leaves the fetch to AllProductsHelper,
 * then converts and sorts the items. The class keeps no state of its own, so removeLocalDate and
 * refresh have nothing to act on here.
 */
package com.quasaza.chacha.app.data.source.remote;

import com.quasaza.chacha.app.callback.BaseGetObjectCallback;
import com.quasaza.chacha.app.data.OldUser;
import com.quasaza.chacha.app.data.PurchaseResult;
import com.quasaza.chacha.app.data.request.CreatePurchaseRequest;
import com.quasaza.chacha.app.data.request.FinishPurchaseRequest;
import com.quasaza.chacha.app.data.request.GooglePlayCallbackRequest;
import com.quasaza.chacha.app.data.response.CreatePurchaseResponse;
import com.quasaza.chacha.app.data.response.FinishPurchaseResponse;
import com.quasaza.chacha.app.data.response.GetStoreItemResponse;
import com.quasaza.chacha.app.data.response.GetStoreListResponse;
import com.quasaza.chacha.app.data.response.GooglePlayCallbackResponse;
import com.quasaza.chacha.app.data.response.HttpResponse;
import com.quasaza.chacha.app.data.source.BaseDataSource;
import com.quasaza.chacha.app.data.source.StoreDataSource;
import com.quasaza.chacha.app.helper.AllProductsHelper;
import com.quasaza.chacha.app.mvp.store.PayInfo;
import com.quasaza.chacha.app.mvp.store.ProductInfo;
import com.quasaza.chacha.app.util.ApiEndpointClient;
import com.quasaza.chacha.app.util.HttpRequestUtil;
import com.quasaza.chacha.app.util.statistics.AmplitudeAnalyticUtil;
import com.quasaza.chacha.app.util.statistics.AnalyticsUtil;
import com.quasaza.chacha.app.util.statistics.DwhAnalyticUtil;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class StoreRemoteDataSource implements StoreDataSource {
    private static final Logger logger = LoggerFactory.getLogger(StoreRemoteDataSource.class);

    /**
     * Reports a store purchase to the payment-callback API. The request is queued and the method
     * returns at once; the callback runs later, when the reply or a network failure arrives.
     */
    @Override // com.quasaza.chacha.app.data.source.StoreDataSource
    public void updateRemoteServer(OldUser oldUser, String purchaseData, String dataSignature, final BaseDataSource.SetDataSourceCallback<PurchaseResult> callback) {
        GooglePlayCallbackRequest googlePlayCallbackRequest = new GooglePlayCallbackRequest();
        googlePlayCallbackRequest.setToken(oldUser.getToken());
        googlePlayCallbackRequest.setDataSignature(dataSignature);
        googlePlayCallbackRequest.setPurchaseData(purchaseData);
        // purchaseData must be the text of a JSON object, because it is parsed here on the calling
        // thread. A malformed or non-object value throws before any request is queued. The same
        // string is also sent raw next to the parsed copy.
        googlePlayCallbackRequest.setPriceInfo(new JsonParser().parse(purchaseData).getAsJsonObject());
        // Final alias so the anonymous callback can read the user. Its money is read when the
        // reply arrives, not when the request is built.
        final OldUser currentUser = oldUser;
        ApiEndpointClient.getPaymentCallbackApi().googlePayCallback(googlePlayCallbackRequest).enqueue(new Callback<HttpResponse<GooglePlayCallbackResponse>>() {
            @Override // retrofit2.Callback
            public void onResponse(Call<HttpResponse<GooglePlayCallbackResponse>> call, Response<HttpResponse<GooglePlayCallbackResponse>> response) {
                // There are three outcomes. Success converts the server data together with the
                // user. An already-processed reply still counts as success. Any other status, like
                // a network failure in onFailure, reaches onError, so exactly one callback method
                // runs for each request.
                if (HttpRequestUtil.isSuccessful(response)) {
                    GooglePlayCallbackResponse data = response.body().getData();
                    Integer.parseInt(data.getMoney());
                    callback.onUpdated(GooglePlayCallbackResponse.convert(currentUser, data));
                } else if (HttpRequestUtil.isAlreadyProcessed(response)) {
                    // No server data is used on this path, so the result carries only the balance
                    // the user object holds at reply time, and every other PurchaseResult field is
                    // left unset.
                    PurchaseResult purchaseResult = new PurchaseResult();
                    purchaseResult.setMoney(currentUser.getMoney());
                    callback.onUpdated(purchaseResult);
                } else {
                    callback.onError();
                }
            }

            @Override // retrofit2.Callback
            public void onFailure(Call<HttpResponse<GooglePlayCallbackResponse>> call, Throwable throwable) {
                callback.onError();
            }
        });
    }

    /**
     * Asks the purchase API to open an order for productId and hands back the transaction token
     * from the reply, which finishPurchaseTransaction takes later. payInfo is used only for
     * analytics: every outcome logs PAY_REQUEST_ORDER to three analytics sinks, with the item, the
     * result, the store channel tag and the dollar price as text.
     */
    @Override // com.quasaza.chacha.app.data.source.StoreDataSource
    public void createPurchase(OldUser oldUser, final String productId, final PayInfo payInfo, final BaseDataSource.GetDataSourceCallback<String> callback) {
        CreatePurchaseRequest createPurchaseRequest = new CreatePurchaseRequest();
        createPurchaseRequest.setToken(oldUser.getToken());
        createPurchaseRequest.setProductId(productId);
        ApiEndpointClient.getPurchaseApi().createPurchase(createPurchaseRequest).enqueue(new Callback<HttpResponse<CreatePurchaseResponse>>() {
            @Override // retrofit2.Callback
            public void onResponse(Call<HttpResponse<CreatePurchaseResponse>> call, Response<HttpResponse<CreatePurchaseResponse>> response) {
                if (HttpRequestUtil.isSuccessful(response)) {
                    String transactionToken = response.body().getData().getTransactionToken();
                    callback.onLoaded(transactionToken);
                    // On success the caller is notified before the events are logged, so the
                    // caller's code runs first.
                    AnalyticsUtil.getInstance().logEventWithFourParams("PAY_REQUEST_ORDER", "item", productId, "result", "success", "source", payInfo.getStoreChannelTag(), "value", String.valueOf(payInfo.getDollarPrice()));
                    AmplitudeAnalyticUtil.getInstance().logEvent("PAY_REQUEST_ORDER", "item", productId, "result", "success", "source", payInfo.getStoreChannelTag(), "value", String.valueOf(payInfo.getDollarPrice()));
                    DwhAnalyticUtil.getInstance().logEventWithFourParams("PAY_REQUEST_ORDER", "item", productId, "result", "success", "source", payInfo.getStoreChannelTag(), "value", String.valueOf(payInfo.getDollarPrice()));
                    return;
                }
                // Any HTTP reply that is not successful ends here. It logs the same event with
                // result failed and then calls onDataNotAvailable. The network-failure path below
                // repeats this exactly, so a change to one should be made to the other as well.
                AnalyticsUtil.getInstance().logEventWithFourParams("PAY_REQUEST_ORDER", "item", productId, "result", "failed", "source", payInfo.getStoreChannelTag(), "value", String.valueOf(payInfo.getDollarPrice()));
                AmplitudeAnalyticUtil.getInstance().logEvent("PAY_REQUEST_ORDER", "item", productId, "result", "failed", "source", payInfo.getStoreChannelTag(), "value", String.valueOf(payInfo.getDollarPrice()));
                DwhAnalyticUtil.getInstance().logEventWithFourParams("PAY_REQUEST_ORDER", "item", productId, "result", "failed", "source", payInfo.getStoreChannelTag(), "value", String.valueOf(payInfo.getDollarPrice()));
                callback.onDataNotAvailable();
            }

            @Override // retrofit2.Callback
            public void onFailure(Call<HttpResponse<CreatePurchaseResponse>> call, Throwable throwable) {
                AnalyticsUtil.getInstance().logEventWithFourParams("PAY_REQUEST_ORDER", "item", productId, "result", "failed", "source", payInfo.getStoreChannelTag(), "value", String.valueOf(payInfo.getDollarPrice()));
                AmplitudeAnalyticUtil.getInstance().logEvent("PAY_REQUEST_ORDER", "item", productId, "result", "failed", "source", payInfo.getStoreChannelTag(), "value", String.valueOf(payInfo.getDollarPrice()));
                DwhAnalyticUtil.getInstance().logEventWithFourParams("PAY_REQUEST_ORDER", "item", productId, "result", "failed", "source", payInfo.getStoreChannelTag(), "value", String.valueOf(payInfo.getDollarPrice()));
                callback.onDataNotAvailable();
            }
        });
    }

    /**
     * Completes a purchase on the server. It sends the purchase data, the signature, a transaction
     * token such as the one createPurchase delivers, and the product type. It maps replies the
     * same way updateRemoteServer does.
     */
    @Override // com.quasaza.chacha.app.data.source.StoreDataSource
    public void finishPurchaseTransaction(OldUser oldUser, String purchaseData, String dataSignature, String transactionToken, String productType, final BaseDataSource.SetDataSourceCallback<PurchaseResult> callback) {
        final OldUser currentUser = oldUser;
        FinishPurchaseRequest finishPurchaseRequest = new FinishPurchaseRequest();
        finishPurchaseRequest.setToken(currentUser.getToken());
        finishPurchaseRequest.setPurchaseData(purchaseData);
        finishPurchaseRequest.setDataSignature(dataSignature);
        finishPurchaseRequest.setTransactionToken(transactionToken);
        finishPurchaseRequest.setProductType(productType);
        ApiEndpointClient.getPurchaseApi().finishTransaction(finishPurchaseRequest).enqueue(new Callback<HttpResponse<FinishPurchaseResponse>>() {
            @Override // retrofit2.Callback
            public void onResponse(Call<HttpResponse<FinishPurchaseResponse>> call, Response<HttpResponse<FinishPurchaseResponse>> response) {
                if (HttpRequestUtil.isSuccessful(response)) {
                    callback.onUpdated(FinishPurchaseResponse.convert(currentUser, response.body().getData()));
                } else if (HttpRequestUtil.isAlreadyProcessed(response)) {
                    PurchaseResult purchaseResult = new PurchaseResult();
                    purchaseResult.setMoney(currentUser.getMoney());
                    callback.onUpdated(purchaseResult);
                } else {
                    callback.onError();
                }
            }

            @Override // retrofit2.Callback
            public void onFailure(Call<HttpResponse<FinishPurchaseResponse>> call, Throwable throwable) {
                callback.onError();
            }
        });
    }

    /**
     * oldUser is not used here; the list comes from AllProductsHelper.fetchStoreList.
     */
    @Override // com.quasaza.chacha.app.data.source.StoreDataSource
    public void getStoreList(OldUser oldUser, final BaseDataSource.GetDataSourceCallback<List<ProductInfo>> getDataSourceCallback) {
        AllProductsHelper.getInstance().fetchStoreList(new BaseGetObjectCallback<GetStoreListResponse>() {
            @Override
            public void onError(String error) {
                getDataSourceCallback.onDataNotAvailable();
            }

            @Override // com.quasaza.chacha.app.callback.BaseGetObjectCallback
            public void onFetched(GetStoreListResponse getStoreListResponse) {
                ArrayList arrayList;
                // A null response is reported the same way as an error, through
                // onDataNotAvailable.
                if (getStoreListResponse != null) {
                    List<GetStoreItemResponse> storeList = getStoreListResponse.getStoreList();
                    arrayList = new ArrayList();
                    // Each item becomes a ProductInfo through GetStoreItemResponse.convert, in
                    // server order. An empty store list still reaches onLoaded as an empty list.
                    for (int i = 0; i < storeList.size(); i++) {
                        arrayList.add(GetStoreItemResponse.convert(storeList.get(i)));
                    }
                    // Sorts by ProductInfo's natural ordering, so the caller sees the order given
                    // by its compareTo, not the server's order.
                    Collections.sort(arrayList);
                    getDataSourceCallback.onLoaded(arrayList);
                    return;
                }
                getDataSourceCallback.onDataNotAvailable();
            }
        });
    }

    /**
     * This source holds no local list, so there is nothing to remove or reset here;
     * StoreRepository keeps the cache.
     */
    @Override // com.quasaza.chacha.app.data.source.StoreDataSource
    public void removeLocalDate(String productId) {
    }

    @Override // com.quasaza.chacha.app.data.source.StoreDataSource
    public void refresh() {
    }
}
