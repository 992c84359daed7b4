/*
 * Serves daily coins info from one cached copy that is dropped when TimeUtil reports a day or week
 * change since the last refresh. On a miss, the info is fetched remotely, the store details for
 * its product ids are queried through PurchaseHelper, and matching details are attached to each
 * product before the info is reported. A failed price query still reports the info, without new
 * details. Claims go straight to the remote source without touching the cache.
 */
package com.quasaza.chacha.app.data.source.repo;

import androidx.annotation.NonNull;

import com.quasaza.chacha.app.callback.BaseGetObjectCallback;
import com.quasaza.chacha.app.data.DailyCoinsInfo;
import com.quasaza.chacha.app.data.OldUser;
import com.quasaza.chacha.app.data.product.DailyCoinsProduct;
import com.quasaza.chacha.app.data.source.BaseDataSource;
import com.quasaza.chacha.app.data.source.DailyCoinsDataSource;
import com.quasaza.chacha.app.data.source.remote.DailyCoinsRemoteDataSource;
import com.quasaza.chacha.app.modules.billing.PurchaseHelper;
import com.quasaza.chacha.app.modules.billing.data.ProductDetailsWrapper;
import com.quasaza.chacha.app.util.TimeUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class DailyCoinsRepository implements DailyCoinsDataSource {

    private DailyCoinsInfo mDailyCoinsInfo;
    private DailyCoinsRemoteDataSource mRemoteDataSource;
    private Logger logger = LoggerFactory.getLogger(getClass());

    /**
     * Time of the last refresh() in milliseconds since the epoch; needRefresh compares it against
     * the current day and week.
     */
    private long lastRefreshTime;

    public DailyCoinsRepository() {
        mRemoteDataSource = new DailyCoinsRemoteDataSource();
    }

    @Override
    public void setCurrentUser(OldUser currentUser) {
        mRemoteDataSource.setCurrentUser(currentUser);
    }

    @Override
    public void getDailyCoinsInfo(BaseDataSource.GetDataSourceCallback<DailyCoinsInfo> callback) {
        // Checked before the cache is read, so info cached before a day or week boundary is not
        // served after it.
        needRefresh();
        if (mDailyCoinsInfo == null) {
            mRemoteDataSource.getDailyCoinsInfo(new BaseDataSource.GetDataSourceCallback<DailyCoinsInfo>() {
                @Override
                public void onDataNotAvailable() {
                    callback.onDataNotAvailable();
                }

                @Override
                public void onLoaded(@NonNull DailyCoinsInfo data) {
                    // The info is cached before prices are loaded. Details are later set on
                    // product objects inside this cached info, so later cache hits carry them too.
                    mDailyCoinsInfo = data;
                    tryLoadPrice(mDailyCoinsInfo, callback);
                }
            });
        } else {
            callback.onLoaded(mDailyCoinsInfo);
        }
    }

    @Override
    public void claimCoins(String rewardId, BaseDataSource.GetDataSourceCallback<Integer> callback) {
        mRemoteDataSource.claimCoins(rewardId, callback);
    }

    public void refresh() {
        logger.debug("refresh()");
        mDailyCoinsInfo = null;
        lastRefreshTime = System.currentTimeMillis();
    }

    private void needRefresh() {
        if (TimeUtil.isDayChanged(lastRefreshTime)
                || TimeUtil.isWeekChanged(lastRefreshTime)) {
            refresh();
        }
    }

    private void tryLoadPrice(DailyCoinsInfo info,
                              BaseDataSource.GetDataSourceCallback<DailyCoinsInfo>callback) {
        if (info == null) {
            callback.onLoaded(info);
        }

        // Product ids in list order; with no products the array passed to the query below is
        // empty.
        List<String> productIds = new ArrayList<>();
        if (!info.isEmptyProducts()) {
            for (DailyCoinsProduct product : info.getProductList()) {
                productIds.add(product.getProductId());
            }
        }

        BaseGetObjectCallback<List<ProductDetailsWrapper>> pCallback = new BaseGetObjectCallback<List<ProductDetailsWrapper>>() {
            @Override
            public void onFetched(List<ProductDetailsWrapper> products) {
                // Store details are indexed by product id. A product without a match keeps
                // whatever details it already had, and if two entries share an id, the last one
                // wins.
                Map<String,ProductDetailsWrapper> productDetailsMap = new HashMap<>();
                for (ProductDetailsWrapper details : products) {
                    productDetailsMap.put(details.getProductId(),details);
                }
                if (!info.isEmptyProducts()) {
                    for (DailyCoinsProduct product : info.getProductList()) {
                        ProductDetailsWrapper details = productDetailsMap.get(product.getProductId());
                        if (details != null) {
                            product.setProductDetails(details);
                        }
                    }
                }
                callback.onLoaded(info);
            }

            @Override
            public void onError(String msg) {
                logger.error("tryLoadPrice error: "+msg);
                callback.onLoaded(info);
            }
        };
        PurchaseHelper.getInstance().queryProductDetails(true,pCallback,productIds.toArray(new String[0]));
    }
}
