/*
 * Declares the store's data operations, each reporting through a callback: loading the product
 * list for a user, creating a purchase for a PayInfo, sending a receipt to the server, finishing a
 * purchase transaction with its code and token, and removing local data for a product. The
 * interface itself enforces no call order.
 */
package com.quasaza.chacha.app.data.source;

import com.quasaza.chacha.app.data.OldUser;
import com.quasaza.chacha.app.data.PurchaseResult;
import com.quasaza.chacha.app.mvp.store.PayInfo;
import com.quasaza.chacha.app.mvp.store.ProductInfo;

import java.util.List;

public interface StoreDataSource extends BaseDataSource {

    void getStoreList(OldUser user, GetDataSourceCallback<List<ProductInfo>> callback);

    void updateRemoteServer(OldUser user, String receipt, String productId,
                            SetDataSourceCallback<PurchaseResult> callback);

    void removeLocalDate(String productId);

    void finishPurchaseTransaction(final OldUser user, String productId,
                                   String receipt, final String code, final String
                                           purchaseToken, final SetDataSourceCallback<PurchaseResult> callback);

    void createPurchase(OldUser user, String productId, PayInfo payInfo,
                        final GetDataSourceCallback<String> callback);
}
