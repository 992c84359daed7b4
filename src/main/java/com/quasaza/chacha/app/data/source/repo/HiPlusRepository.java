/*
 * Supplies the user's subscription status and the subscription offer with store prices. Status is
 * read from memory, then local storage, then the remote source, and each remote status is written
 * through setHiPlusStatus before it reaches the caller. Offer info is kept only in memory over the
 * remote source and is given price details from PurchaseHelper on every read. refresh() empties
 * both memory copies, marks the cache dirty and records the time; getHiPlusStatus calls it through
 * needRefresh when TimeUtil judges that time stale.
 */
package com.quasaza.chacha.app.data.source.repo;

import androidx.annotation.NonNull;

import com.quasaza.chacha.app.callback.BaseGetObjectCallback;
import com.quasaza.chacha.app.data.OldUser;
import com.quasaza.chacha.app.data.product.PrimeProduct;
import com.quasaza.chacha.app.data.source.BaseDataSource;
import com.quasaza.chacha.app.data.source.HiPlusDataSource;
import com.quasaza.chacha.app.data.source.local.HiPlusLocalDataSource;
import com.quasaza.chacha.app.data.source.remote.HiPlusRemoteDataSource;
import com.quasaza.chacha.app.modules.billing.PurchaseHelper;
import com.quasaza.chacha.app.modules.billing.data.ProductDetailsWrapper;
import com.quasaza.chacha.app.mvp.hiplus.HiPlusStatusInfo;
import com.quasaza.chacha.app.mvp.hiplus.HiPlusSubsInfo;
import com.quasaza.chacha.app.util.TimeUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class HiPlusRepository implements HiPlusDataSource {
    private Logger logger = LoggerFactory.getLogger(getClass());

    private HiPlusStatusInfo mHiPlusStatusInfo;
    private HiPlusSubsInfo mHiPlusSubsInfo;
    /**
     * Wall-clock milliseconds of the last refresh(). It stays 0 until the first refresh and is the
     * only input to the staleness check in needRefresh.
     */
    private long lastRefreshTime;
    /**
     * Set by refresh() and by a failed status save, and cleared only by a successful status save.
     * The offer info never reads it.
     */
    private boolean mCacheIsDirty = false;
    HiPlusRemoteDataSource mRemoteDataSource;
    HiPlusLocalDataSource mLocalDataSource;

    public HiPlusRepository() {
        mRemoteDataSource = new HiPlusRemoteDataSource();
        mLocalDataSource = new HiPlusLocalDataSource();
    }

    /**
     * Saves the remote status locally through setHiPlusStatus before the caller hears of it. A
     * failed save becomes onDataNotAvailable and leaves the cache dirty.
     */
    private void getVCPStatusFromRemote(@NonNull BaseDataSource.GetDataSourceCallback<HiPlusStatusInfo> callback) {
        mRemoteDataSource.getHiPlusStatus(new BaseDataSource.GetDataSourceCallback<HiPlusStatusInfo>() {
            @Override
            public void onDataNotAvailable() {
                callback.onDataNotAvailable();
            }

            @Override
            public void onLoaded(@NonNull HiPlusStatusInfo data) {
                setHiPlusStatus(data, new BaseDataSource.GetDataSourceCallback<HiPlusStatusInfo>() {
                    @Override
                    public void onDataNotAvailable() {
                        callback.onDataNotAvailable();
                    }

                    @Override
                    public void onLoaded(@NonNull HiPlusStatusInfo data) {
                        callback.onLoaded(data);
                    }
                });
            }
        });
    }

    /**
     * Reached only on a memory miss, so a cached status is served however old it is. Because
     * refresh() resets lastRefreshTime, a refresh counts as fresh again until TimeUtil says
     * otherwise.
     */
    private void needRefresh() {
        if (TimeUtil.isRefreshDue(lastRefreshTime) || TimeUtil.isCacheExpired(lastRefreshTime)) {
            refresh();
        }
    }

    @Override
    public void getHiPlusStatus(@NonNull BaseDataSource.GetDataSourceCallback<HiPlusStatusInfo> callback) {
        if (mHiPlusStatusInfo != null) {
            logger.debug("getVCPStatus from memory {}", mHiPlusStatusInfo);
            callback.onLoaded(mHiPlusStatusInfo);
        } else {
            // Runs before the local lookup starts. An expired cache clears memory and forces
            // the remote fetch instead.
            needRefresh();

            if (mCacheIsDirty) {
                // While the cache is dirty, storage is skipped, so a refresh leads to a remote
                // read even if storage still holds an older status.
                getVCPStatusFromRemote(callback);
                return;
            }

            mLocalDataSource.getHiPlusStatus(new BaseDataSource.GetDataSourceCallback<HiPlusStatusInfo>() {
                @Override
                public void onDataNotAvailable() {
                    // When dirty, the remote fetch above runs instead, so skipping it here avoids
                    // a duplicate request.
                    if (!mCacheIsDirty) {
                        getVCPStatusFromRemote(callback);
                    }
                }

                @Override
                public void onLoaded(@NonNull HiPlusStatusInfo data) {
                    // Once memory is filled here, later calls stop at the memory check and do not
                    // reach needRefresh until refresh() clears it.
                    mHiPlusStatusInfo = data;
                    logger.debug("getVCPStatus from local {}", mHiPlusStatusInfo);
                    callback.onLoaded(data);
                }
            });
        }
    }

    // Attaches store price details to each product; on failure the info is returned unchanged.
    private void tryLoadPrice(HiPlusSubsInfo hiPlusSubsInfo, BaseDataSource.GetDataSourceCallback<HiPlusSubsInfo> callback) {
        // Built from the offer's product list. The list is empty when the products are null or
        // empty, and the query still runs with no ids.
        List<String> skuIds = new ArrayList<>();

        if (hiPlusSubsInfo.getMultiProducts() != null && !hiPlusSubsInfo.getMultiProducts().isEmpty()) {
            for (PrimeProduct primeProduct : hiPlusSubsInfo.getMultiProducts()) {
                skuIds.add(primeProduct.getProductId());
            }
        }

        PurchaseHelper.getInstance().queryProductDetails(true, new BaseGetObjectCallback<List<ProductDetailsWrapper>>() {
            @Override
            public void onFetched(List<ProductDetailsWrapper> skuDetails) {
                // Keyed by product id, so if the store returns the same id twice the later entry
                // wins.
                Map<String, ProductDetailsWrapper> skuMap = new HashMap<>();
                for (ProductDetailsWrapper skuDetail : skuDetails) {
                    skuMap.put(skuDetail.getProductId(), skuDetail);
                }

                if (hiPlusSubsInfo.getMultiProducts() != null && !hiPlusSubsInfo.getMultiProducts().isEmpty()) {
                    for (PrimeProduct primeProduct : hiPlusSubsInfo.getMultiProducts()) {
                        ProductDetailsWrapper skuDetail = skuMap.get(primeProduct.getProductId());
                        // Products with no store match keep whatever details they already had. The
                        // products are changed in place, so the memory copy carries the prices
                        // too.
                        if (skuDetail != null) {
                            primeProduct.setProductDetails(skuDetail);
                        }
                    }
                }
                callback.onLoaded(hiPlusSubsInfo);
            }

            @Override
            public void onError(String msg) {
                logger.error("tryLoadPrice errror: " + msg);
                // The caller still gets onLoaded, with only the prices set by earlier successful
                // queries.
                callback.onLoaded(hiPlusSubsInfo);
            }
        }, skuIds.toArray(new String[0]));
    }

    @Override
    public void getHiPlusSubsInfo(@NonNull BaseDataSource.GetDataSourceCallback<HiPlusSubsInfo> callback) {
        // A memory hit still runs a new price query on every call.
        if (mHiPlusSubsInfo != null) {
            tryLoadPrice(mHiPlusSubsInfo, callback);
        } else {
            mRemoteDataSource.getHiPlusSubsInfo(new BaseDataSource.GetDataSourceCallback<HiPlusSubsInfo>() {
                @Override
                public void onDataNotAvailable() {
                    callback.onDataNotAvailable();
                }

                @Override
                public void onLoaded(@NonNull HiPlusSubsInfo data) {
                    mHiPlusSubsInfo = data;
                    tryLoadPrice(mHiPlusSubsInfo, callback);
                }
            });
        }
    }

    public boolean isRefreshed() {
        // True when either memory copy is missing, for example right after refresh() (both null)
        // or when only the status has loaded.
        return mHiPlusStatusInfo == null || mHiPlusSubsInfo == null;
    }

    @Override
    public void refresh() {
        logger.debug("refresh()");
        mHiPlusSubsInfo = null;
        mHiPlusStatusInfo = null;
        mCacheIsDirty = true;
        // Recorded so that needRefresh measures staleness from this refresh.
        lastRefreshTime = System.currentTimeMillis();
    }

    @Override
    public void setCurrentUser(OldUser user) {
        mRemoteDataSource.setCurrentUser(user);
        mLocalDataSource.setCurrentUser(user);
    }

    @Override
    public void setHiPlusStatus(HiPlusStatusInfo data, @NonNull BaseDataSource.GetDataSourceCallback<HiPlusStatusInfo> callback) {
        mLocalDataSource.setHiPlusStatus(data, new BaseDataSource.GetDataSourceCallback<HiPlusStatusInfo>() {
            @Override
            public void onDataNotAvailable() {
                // A dirty cache makes the next getHiPlusStatus miss skip storage and go remote,
                // while memory keeps its previous status.
                mCacheIsDirty = true;
                callback.onDataNotAvailable();
            }

            @Override
            public void onLoaded(@NonNull HiPlusStatusInfo data) {
                mHiPlusStatusInfo = data;
                logger.debug("getVCPStatus from remote {}", mHiPlusStatusInfo);
                mCacheIsDirty = false;
                callback.onLoaded(data);
            }
        });
    }
}
