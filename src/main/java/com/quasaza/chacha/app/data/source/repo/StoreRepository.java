/*
 * Caches the store's product list in memory in front of StoreRemoteDataSource and passes purchase
 * calls straight through to it. The first getStoreList fetches from the remote source and keeps a
 * copy, and later calls answer from that copy until refresh drops it. clearLocalOneLife and
 * removeLocalDate edit the cached copy in place. Their removals therefore show in the next
 * getStoreList, but they are lost once refresh forces a new fetch.
 */
package com.quasaza.chacha.app.data.source.repo;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.quasaza.chacha.app.data.OldUser;
import com.quasaza.chacha.app.data.PurchaseResult;
import com.quasaza.chacha.app.data.source.BaseDataSource;
import com.quasaza.chacha.app.data.source.StoreDataSource;
import com.quasaza.chacha.app.data.source.remote.StoreRemoteDataSource;
import com.quasaza.chacha.app.mvp.store.PayInfo;
import com.quasaza.chacha.app.mvp.store.ProductInfo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class StoreRepository implements StoreDataSource {
    /**
     * Null means nothing is cached yet or refresh has dropped the cache. When set, it is the
     * repository's own list and is never handed out directly.
     */
    private List<ProductInfo> mProductInfoList;
    private final StoreRemoteDataSource mStoreRemoteDataSource;

    public StoreRepository(StoreRemoteDataSource storeRemoteDataSource) {
        this.mStoreRemoteDataSource = storeRemoteDataSource;
    }

    /**
     * Removes every cached product whose getIsBest() is true, and does nothing when nothing is
     * cached. The iterator's remove is used so the list can change while it is being walked
     * without a ConcurrentModificationException.
     */
    public void clearLocalOneLife() {
        List<ProductInfo> list = this.mProductInfoList;
        if (list != null) {
            Iterator<ProductInfo> iterator = list.iterator();
            while (iterator.hasNext()) {
                if (iterator.next().getIsBest()) {
                    iterator.remove();
                }
            }
        }
    }

    /**
     * Forwards to the remote source. The wrapping callback relays onError and onUpdated unchanged,
     * as do the wrappers in createPurchase and finishPurchaseTransaction.
     */
    @Override // com.quasaza.chacha.app.data.source.StoreDataSource
    public void updateRemoteServer(OldUser oldUser, String purchaseData, String dataSignature, final BaseDataSource.SetDataSourceCallback<PurchaseResult> callback) {
        this.mStoreRemoteDataSource.updateRemoteServer(oldUser, purchaseData, dataSignature, new BaseDataSource.SetDataSourceCallback<PurchaseResult>() {
            @Override // com.quasaza.chacha.app.data.source.BaseDataSource.SetDataSourceCallback
            public void onError() {
                callback.onError();
            }

            @Override // com.quasaza.chacha.app.data.source.BaseDataSource.SetDataSourceCallback
            public void onUpdated(@NonNull PurchaseResult purchaseResult) {
                callback.onUpdated(purchaseResult);
            }
        });
    }

    @Override // com.quasaza.chacha.app.data.source.StoreDataSource
    public void createPurchase(OldUser oldUser, String productId, PayInfo payInfo, final BaseDataSource.GetDataSourceCallback<String> callback) {
        this.mStoreRemoteDataSource.createPurchase(oldUser, productId, payInfo, new BaseDataSource.GetDataSourceCallback<String>() {
            @Override // com.quasaza.chacha.app.data.source.BaseDataSource.GetDataSourceCallback
            public void onDataNotAvailable() {
                callback.onDataNotAvailable();
            }

            @Override // com.quasaza.chacha.app.data.source.BaseDataSource.GetDataSourceCallback
            public void onLoaded(@NonNull String transactionToken) {
                callback.onLoaded(transactionToken);
            }
        });
    }

    @Override // com.quasaza.chacha.app.data.source.StoreDataSource
    public void finishPurchaseTransaction(OldUser oldUser, String purchaseData, String dataSignature, String transactionToken, String productType, final BaseDataSource.SetDataSourceCallback<PurchaseResult> callback) {
        this.mStoreRemoteDataSource.finishPurchaseTransaction(oldUser, purchaseData, dataSignature, transactionToken, productType, new BaseDataSource.SetDataSourceCallback<PurchaseResult>() {
            @Override // com.quasaza.chacha.app.data.source.BaseDataSource.SetDataSourceCallback
            public void onError() {
                callback.onError();
            }

            @Override // com.quasaza.chacha.app.data.source.BaseDataSource.SetDataSourceCallback
            public void onUpdated(@NonNull PurchaseResult purchaseResult) {
                callback.onUpdated(purchaseResult);
            }
        });
    }

    @Override // com.quasaza.chacha.app.data.source.StoreDataSource
    public void getStoreList(OldUser oldUser, final BaseDataSource.GetDataSourceCallback<List<ProductInfo>> callback) {
        List<ProductInfo> list = this.mProductInfoList;
        // On a cache hit the callback runs before this method returns; on a miss it runs later,
        // when the remote fetch replies. The copy lets callers change the list they receive
        // without touching the cache.
        if (list != null) {
            callback.onLoaded(new ArrayList(list));
        } else {
            this.mStoreRemoteDataSource.getStoreList(oldUser, new BaseDataSource.GetDataSourceCallback<List<ProductInfo>>() {
                @Override // com.quasaza.chacha.app.data.source.BaseDataSource.GetDataSourceCallback
                public void onDataNotAvailable() {
                    callback.onDataNotAvailable();
                }

                @Override // com.quasaza.chacha.app.data.source.BaseDataSource.GetDataSourceCallback
                public void onLoaded(@NonNull List<ProductInfo> products) {
                    // The cache takes its own copy, while the caller receives the remote list
                    // itself. A failed fetch leaves the cache null, so the next call tries again.
                    // If two calls come before the first reply, both fetch, and the later reply's
                    // list replaces the earlier one.
                    StoreRepository.this.mProductInfoList = new ArrayList(products);
                    callback.onLoaded(products);
                }
            });
        }
    }

    /**
     * Only drops the cache, so the next getStoreList fetches again from the remote source.
     */
    @Override // com.quasaza.chacha.app.data.source.StoreDataSource
    public void refresh() {
        this.mProductInfoList = null;
    }

    /**
     * Removes only the first cached product whose id equals productId. A null or empty id, or an
     * empty cache, does nothing. For example, with cached ids A, B, A and productId A, only the
     * first A is removed.
     */
    @Override // com.quasaza.chacha.app.data.source.StoreDataSource
    public void removeLocalDate(String productId) {
        List<ProductInfo> list = this.mProductInfoList;
        if (list != null && !TextUtils.isEmpty(productId)) {
            Iterator<ProductInfo> iterator = this.mProductInfoList.iterator();
            while (true) {
                if (!iterator.hasNext()) {
                    break;
                } else if (iterator.next().getProductId().equals(productId)) {
                    iterator.remove();
                    break;
                }
            }
        }
    }
}
