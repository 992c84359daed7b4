/*
 * Serves VIP status and subscription info to callers through callbacks. Status is read from
 * memory, then the local store, then the remote source, and remote results are written back
 * through setVIPStatus. Subscription info is fetched remotely once, priced by a single billing
 * query, and then kept in memory. refresh() empties both caches and marks status dirty;
 * needRefresh calls it when TimeUtil judges lastRefreshTime stale or expired. claimGems passes
 * straight to the remote source.
 */
package com.quasaza.chacha.app.data.source.repo;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.quasaza.chacha.app.callback.BaseGetObjectCallback;
import com.quasaza.chacha.app.data.OldUser;
import com.quasaza.chacha.app.data.product.PrimeProduct;
import com.quasaza.chacha.app.data.source.BaseDataSource;
import com.quasaza.chacha.app.data.source.VIPDataSource;
import com.quasaza.chacha.app.data.source.local.VIPLocalDataSource;
import com.quasaza.chacha.app.data.source.remote.VIPRemoteDataSource;
import com.quasaza.chacha.app.modules.billing.PurchaseHelper;
import com.quasaza.chacha.app.modules.billing.data.ProductDetailsWrapper;
import com.quasaza.chacha.app.mvp.vipstore.VIPStatusInfo;
import com.quasaza.chacha.app.mvp.vipstore.VIPSubsInfo;
import com.quasaza.chacha.app.util.TimeUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class VIPRepository implements VIPDataSource {

    private Logger logger = LoggerFactory.getLogger(getClass());

    /**
     * Memory caches; null means never loaded or cleared by refresh().
     */
    private VIPStatusInfo mVIPStatusInfo;
    private VIPSubsInfo mVIPSubsInfo;
    /**
     * Milliseconds of the last refresh(); stays 0 until the first refresh.
     */
    private long lastRefreshTime;
    VIPRemoteDataSource mRemoteDataSource = new VIPRemoteDataSource();

    VIPLocalDataSource mLocalDataSource = new VIPLocalDataSource();

    //标记缓存是否有效，如果为true，则代表和远程服务器的数据是不一样的
    private boolean mCacheIsDirty = false;

    /**
     * Routes remote status through setVIPStatus so it is saved locally and cached first. A failed
     * local write is reported as onDataNotAvailable.
     */
    private void getVIPStatusFromRemoteData(BaseDataSource.GetDataSourceCallback<VIPStatusInfo> callback) {
        mRemoteDataSource.getVIPStatus(new BaseDataSource.GetDataSourceCallback<VIPStatusInfo>() {
            @Override
            public void onDataNotAvailable() {
                callback.onDataNotAvailable();
            }

            @Override
            public void onLoaded(@NonNull VIPStatusInfo vipStatusInfo) {
                setVIPStatus(vipStatusInfo, new BaseDataSource.GetDataSourceCallback<VIPStatusInfo>() {
                    @Override
                    public void onDataNotAvailable() {
                        callback.onDataNotAvailable();
                    }

                    @Override
                    public void onLoaded(@NonNull VIPStatusInfo vipStatusInfo) {
                        callback.onLoaded(vipStatusInfo);
                    }
                });
            }
        });
    }

    /**
     * Runs from getVIPStatus only when the memory cache is empty. A refresh here sets
     * mCacheIsDirty, which the caller checks next.
     */
    private void needRefresh() {
        if (TimeUtil.isStale(lastRefreshTime) || TimeUtil.isExpired(lastRefreshTime)) {
            refresh();
        }
    }

    /**
     * Gathers the main, store prime, free pop and multi product ids into one store query and writes the
     * results back into vipSubsInfo in place. On a query error the info is returned unpriced.
     */
    private void tryLoadPrice(VIPSubsInfo vipSubsInfo, BaseDataSource.GetDataSourceCallback<VIPSubsInfo> callback){
        // Null info, or info without a main product id, is passed back as it is without any store
        // query.
        if (vipSubsInfo == null || TextUtils.isEmpty(vipSubsInfo.getProductId())) {
            callback.onLoaded(vipSubsInfo);
            return;
        }
        List<String> skuList = new ArrayList<>();
        if(!TextUtils.isEmpty(vipSubsInfo.getProductId())) {
            skuList.add(vipSubsInfo.getProductId());
        }
        if(!TextUtils.isEmpty(vipSubsInfo.getStorePrimeProductId())) {
            skuList.add(vipSubsInfo.getStorePrimeProductId());
        }
        if (vipSubsInfo.getFreePopProduct() != null) {
            skuList.add(vipSubsInfo.getFreePopProduct().getProductId());
        }
        if (vipSubsInfo.getMultiProducts() != null && !vipSubsInfo.getMultiProducts().isEmpty()) {
            for(PrimeProduct primeProduct: vipSubsInfo.getMultiProducts()){
                skuList.add(primeProduct.getProductId());
            }
        }
        BaseGetObjectCallback<List<ProductDetailsWrapper>> priceCallback
                = new BaseGetObjectCallback<List<ProductDetailsWrapper>>() {
            @Override
            public void onError(String msg) {
                logger.error("tryLoadPrice errror: " + msg);
                callback.onLoaded(vipSubsInfo);
            }

            @Override
            public void onFetched(List<ProductDetailsWrapper> detailsWrappers) {
                Map<String, ProductDetailsWrapper> wrapperMap = new HashMap<>();
                // Keyed by product id; a duplicate id keeps the last wrapper.
                for(ProductDetailsWrapper wrapper: detailsWrappers) {
                    wrapperMap.put(wrapper.getProductId(), wrapper);
                }
                // Example: ids [main, prime, pop, m1] with results only for main and m1. The
                // info's price is set from main and m1 gets full details. The prime price and pop
                // details stay unchanged. The main and prime ids receive only a price string,
                // while pop and multi products receive the whole wrapper.
                ProductDetailsWrapper wrapper = wrapperMap.get(vipSubsInfo.getProductId());
                if (wrapper != null) {
                    vipSubsInfo.setPrice(wrapper.getPrice());
                }
                if (vipSubsInfo.getFreePopProduct() != null) {
                    wrapper = wrapperMap.get(vipSubsInfo.getFreePopProduct().getProductId());
                    if (wrapper != null) {
                        vipSubsInfo.getFreePopProduct().setProductDetails(wrapper);
                    }
                }
                if (vipSubsInfo.getStorePrimeProductId() != null) {
                    wrapper = wrapperMap.get(vipSubsInfo.getStorePrimeProductId());
                    if (wrapper != null) {
                        vipSubsInfo.setStorePrimeProductPrice(wrapper.getPrice());
                    }
                }
                if (vipSubsInfo.getMultiProducts() != null && !vipSubsInfo.getMultiProducts().isEmpty()) {
                    for(PrimeProduct primeProduct: vipSubsInfo.getMultiProducts()){
                        wrapper = wrapperMap.get(primeProduct.getProductId());
                        if (wrapper != null) {
                            primeProduct.setProductDetails(wrapper);
                        }
                    }
                }
                callback.onLoaded(vipSubsInfo);
            }
        };
        // All ids go into one query with true, so a single callback covers every product.
        PurchaseHelper.getInstance().queryProductDetails(true, priceCallback, skuList.toArray(new String[0]));
    }

    @Override
    public void claimGems(BaseDataSource.GetDataSourceCallback<Integer> callback) {
        mRemoteDataSource.claimGems(callback);
    }

    @Override
    public void getVIPStatus(@NonNull BaseDataSource.GetDataSourceCallback<VIPStatusInfo> callback) {
        if (mVIPStatusInfo == null) {
            mLocalDataSource.getVIPStatus(new BaseDataSource.GetDataSourceCallback<VIPStatusInfo>() {
                @Override
                public void onDataNotAvailable() {
                    // With the flag dirty, a local miss does nothing here because the branch below
                    // already calls the remote source.
                    if (!mCacheIsDirty) {
                        getVIPStatusFromRemoteData(callback);
                        return;
                    }
                }

                @Override
                public void onLoaded(@NonNull VIPStatusInfo vipStatusInfo) {
                    mVIPStatusInfo = vipStatusInfo;
                    callback.onLoaded(vipStatusInfo);
                }
            });
            needRefresh();
            if (mCacheIsDirty) {
                getVIPStatusFromRemoteData(callback);
                return;
            }
        } else {
            // Cached status is returned with no staleness check.
            callback.onLoaded(mVIPStatusInfo);
        }
    }

    @Override
    public void getVIPSubsInfo(@NonNull BaseDataSource.GetDataSourceCallback<VIPSubsInfo> callback) {
        if (mVIPSubsInfo == null) {
            mRemoteDataSource.getVIPSubsInfo(new BaseDataSource.GetDataSourceCallback<VIPSubsInfo>() {
                @Override
                public void onDataNotAvailable() {
                    callback.onDataNotAvailable();
                }

                @Override
                public void onLoaded(@NonNull VIPSubsInfo vipSubsInfo) {
                    mVIPSubsInfo = vipSubsInfo;
                    tryLoadPrice(mVIPSubsInfo, callback);
                }
            });
        } else {
            // Unlike getVCPSubsInfo, cached info is returned without rerunning the price query.
            callback.onLoaded(mVIPSubsInfo);
        }

    }

    public boolean isRefreshed() {
        // Returns true when either cache is null.
        return mVIPStatusInfo == null || mVIPSubsInfo == null;
    }

    @Override
    public void refresh() {
        // Empties both caches and marks status dirty; the local store is left as it is.
        logger.debug("refresh()");
        mVIPSubsInfo = null;
        mVIPStatusInfo = null;
        mCacheIsDirty = true;
        lastRefreshTime = System.currentTimeMillis();
    }

    @Override
    public void setCurrentUser(OldUser user) {
        mRemoteDataSource.setCurrentUser(user);
        mLocalDataSource.setCurrentUser(user);
    }

    @Override
    public void setVIPStatus(VIPStatusInfo vipStatusInfo, @NonNull BaseDataSource.GetDataSourceCallback<VIPStatusInfo> callback) {
        // Writes through: the status is saved locally first. Memory is updated and the flag
        // cleared only on success. A failed write marks the cache dirty so the next read goes
        // remote.
        mLocalDataSource.setVIPStatus(vipStatusInfo, new BaseDataSource.GetDataSourceCallback<VIPStatusInfo>() {
            @Override
            public void onDataNotAvailable() {
                mCacheIsDirty = true;
                callback.onDataNotAvailable();
            }

            @Override
            public void onLoaded(@NonNull VIPStatusInfo vipStatusInfo) {
                mVIPStatusInfo = vipStatusInfo;
                mCacheIsDirty = false;
                callback.onLoaded(vipStatusInfo);
            }
        });
    }

}
