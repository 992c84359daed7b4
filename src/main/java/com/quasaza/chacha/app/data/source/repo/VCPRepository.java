/*
 * Serves three pieces of store data to callers through callbacks: status, configs and subscription
 * info. Status and configs come from memory, then the local store, then the remote source.
 * Subscription info skips the local store. Remote configs and subscription info are priced through
 * the billing product-details query before they are returned. Remote status and configs are also
 * written through the local source. refresh() empties all three memory caches and sets both dirty
 * flags, so the next status and config reads also ask the remote source; needRefresh calls it when
 * TimeUtil judges lastRefreshTime stale or expired.
 */
package com.quasaza.chacha.app.data.source.repo;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.quasaza.chacha.app.callback.BaseGetObjectCallback;
import com.quasaza.chacha.app.data.OldUser;
import com.quasaza.chacha.app.data.product.PrimeProduct;
import com.quasaza.chacha.app.data.source.BaseDataSource;
import com.quasaza.chacha.app.data.source.SimpleGetDataSourceCallback;
import com.quasaza.chacha.app.data.source.VCPDataSource;
import com.quasaza.chacha.app.data.source.local.VCPLocalDataSource;
import com.quasaza.chacha.app.data.source.remote.VCPRemoteDataSource;
import com.quasaza.chacha.app.helper.SVipPlusExperimentHelper;
import com.quasaza.chacha.app.helper.VcpExperimentGroupHelper;
import com.quasaza.chacha.app.modules.billing.PurchaseHelper;
import com.quasaza.chacha.app.modules.billing.data.ProductDetailsWrapper;
import com.quasaza.chacha.app.mvp.vcpstore.VCPStatusInfo;
import com.quasaza.chacha.app.mvp.vcpstore.VCPSubsInfo;
import com.quasaza.chacha.app.mvp.vcpstore.bean.VCPConfigs;
import com.quasaza.chacha.app.util.ListUtil;
import com.quasaza.chacha.app.util.TimeUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class VCPRepository implements VCPDataSource {

    private Logger logger = LoggerFactory.getLogger(getClass());

    /**
     * Memory caches; null means never loaded or cleared by refresh().
     */
    private VCPStatusInfo mVIPStatusInfo;
    private VCPConfigs mVcpConfigs;
    private VCPSubsInfo mVIPSubsInfo;
    /**
     * Milliseconds of the last refresh(); only refresh() sets it, so it stays 0 until the first
     * refresh.
     */
    private long lastRefreshTime;

    /**
     * mCacheIsDirty covers status and mCacheIsDirtyConfig covers configs. While a flag is true,
     * the matching getter calls the remote source after the local lookup. While it is false, the
     * remote source is asked only when the local store has nothing.
     */
    private boolean mCacheIsDirty = false, mCacheIsDirtyConfig = false;

    VCPRemoteDataSource mRemoteDataSource = new VCPRemoteDataSource();

    VCPLocalDataSource mLocalDataSource = new VCPLocalDataSource();

    /**
     * Remote configs go through tryLoadFreeTrailPrice, which also stores them locally and in
     * memory before the caller's callback runs.
     */
    private void getVCPConfigsFromRemoteData(BaseDataSource.GetDataSourceCallback<VCPConfigs> callback) {
        mRemoteDataSource.getVCPConfigs(new BaseDataSource.GetDataSourceCallback<VCPConfigs>() {
            @Override
            public void onDataNotAvailable() {
                callback.onDataNotAvailable();
            }

            @Override
            public void onLoaded(@NonNull VCPConfigs vcpConfigs) {
                tryLoadFreeTrailPrice(vcpConfigs, new BaseDataSource.GetDataSourceCallback<VCPConfigs>() {
                    @Override
                    public void onDataNotAvailable() {
                        callback.onDataNotAvailable();
                    }

                    @Override
                    public void onLoaded(@NonNull VCPConfigs vcpConfigs) {
                        callback.onLoaded(vcpConfigs);
                    }
                });
            }
        });
    }

    /**
     * Remote status goes through setVCPStatus, so it is saved locally and cached before the caller
     * sees it. A failed local write reaches the caller as onDataNotAvailable even though the
     * remote call succeeded.
     */
    private void getVCPStatusFromRemote(BaseDataSource.GetDataSourceCallback<VCPStatusInfo> callback) {
        mRemoteDataSource.getVCPStatus(new BaseDataSource.GetDataSourceCallback<VCPStatusInfo>() {
            @Override
            public void onDataNotAvailable() {
                callback.onDataNotAvailable();
            }

            @Override
            public void onLoaded(@NonNull VCPStatusInfo vcpStatusInfo) {
                setVCPStatus(vcpStatusInfo, new BaseDataSource.GetDataSourceCallback<VCPStatusInfo>() {
                    @Override
                    public void onDataNotAvailable() {
                        callback.onDataNotAvailable();
                    }

                    @Override
                    public void onLoaded(@NonNull VCPStatusInfo vcpStatusInfo) {
                        callback.onLoaded(vcpStatusInfo);
                    }
                });
            }
        });
    }

    /**
     * Runs from the getters only when their memory cache is empty. A refresh here sets the dirty
     * flags, which the caller's next check reads.
     */
    private void needRefresh() {
        if (TimeUtil.isStale(lastRefreshTime) || TimeUtil.isExpired(lastRefreshTime)) {
            refresh();
        }
    }

    private void tryLoadFreeTrailPrice(VCPConfigs vcpConfigs, BaseDataSource.GetDataSourceCallback<VCPConfigs> callback) {
        // getFreeTrialPopup() is used without a null check, so the configs must always carry a
        // free-trial product.
        String sku = vcpConfigs.getFreeTrialPopup().getProductId();
        // With no free-trial sku there is no price to look up. The configs are stored and returned
        // as they are, and the config flag is set dirty, so the next read with an empty memory
        // cache goes remote again.
        if(TextUtils.isEmpty(sku)){
            mCacheIsDirtyConfig = true;
            mLocalDataSource.setVCPConfigs(vcpConfigs, new SimpleGetDataSourceCallback<>());
            mVcpConfigs = vcpConfigs;
            callback.onLoaded(vcpConfigs);
            return;
        }
        BaseGetObjectCallback<List<ProductDetailsWrapper>> priceCallback
                = new BaseGetObjectCallback<List<ProductDetailsWrapper>>() {
            @Override
            public void onError(String msg) {
                // On a billing error the configs are returned without a price, and the config flag
                // is set dirty.
                logger.error("tryLoadPrice errror: " + msg);
                mCacheIsDirtyConfig = true;
                mLocalDataSource.setVCPConfigs(vcpConfigs, new SimpleGetDataSourceCallback<>());
                mVcpConfigs = vcpConfigs;
                callback.onLoaded(vcpConfigs);
            }

            @Override
            public void onFetched(List<ProductDetailsWrapper> detailsWrappers) {
                // One sku was queried, so the first result carries its price. Only this path
                // clears the config dirty flag.
                if (!ListUtil.isEmpty(detailsWrappers)) {
                    vcpConfigs.getFreeTrialPopup().setPrice(detailsWrappers.get(0).getPrice());
                    mVcpConfigs = vcpConfigs;
                    mLocalDataSource.setVCPConfigs(vcpConfigs, new SimpleGetDataSourceCallback<>());
                    mCacheIsDirtyConfig = false;
                    callback.onLoaded(vcpConfigs);
                    return;
                }
            }
        };
        PurchaseHelper.getInstance().queryProductDetails(true, priceCallback, sku);
    }

    private void tryLoadPrice(VCPSubsInfo vipSubsInfo, BaseDataSource.GetDataSourceCallback<VCPSubsInfo> callback){
        // the callback fires only once both the subscription and the in-app queries have returned
        boolean[] hasResultSub = new boolean[]{false};
        // One-element arrays let the anonymous callbacks write these flags, since captured locals
        // must be effectively final.
        boolean[] hasResultPurchase = new boolean[]{false};
        // skuList takes the subscription ids ("products") and the extra SVIP subscription ids.
        // subsIdcList takes the in-app ids, which VCPSubsInfo keeps as its subsProducts
        // ("purchase_products").
        List<String> skuList = new ArrayList<>();
        List<String> subsIdcList = new ArrayList<>();
        // Null or empty lists add nothing. If every list is empty, both queries are still made
        // with empty id arrays.
        if (vipSubsInfo.getMultiProducts() != null && !vipSubsInfo.getMultiProducts().isEmpty()) {
            for(PrimeProduct primeProduct: vipSubsInfo.getMultiProducts()){
                skuList.add(primeProduct.getProductId());
            }
        }
        if (vipSubsInfo.getSubsProducts() != null && !vipSubsInfo.getSubsProducts().isEmpty()) {
            for(PrimeProduct primeProduct: vipSubsInfo.getSubsProducts()){
                subsIdcList.add(primeProduct.getProductId());
            }
        }
        if (vipSubsInfo.getExtraProducts() != null && !vipSubsInfo.getExtraProducts().isEmpty()) {
            for(PrimeProduct primeProduct: vipSubsInfo.getExtraProducts()){
                skuList.add(primeProduct.getProductId());
            }
        }

        BaseGetObjectCallback<List<ProductDetailsWrapper>> subsCallback
                = new BaseGetObjectCallback<List<ProductDetailsWrapper>>() {
            @Override
            public void onError(String msg) {
                logger.error("tryLoadPrice errror: " + msg);
                // An error still counts as a result, so the join completes and the info is
                // returned with whatever the other query filled in.
                hasResultSub[0] = true;
                if (hasResultPurchase[0]) {
                    callback.onLoaded(vipSubsInfo);
                }
            }

            @Override
            public void onFetched(List<ProductDetailsWrapper> detailsWrappers) {
                // Keyed by product id; if an id appears twice in the results, the last wrapper
                // wins. Products whose id has no match keep their previous details.
                Map<String, ProductDetailsWrapper> wrapperMap = new HashMap<>();
                for(ProductDetailsWrapper wrapper: detailsWrappers) {
                    wrapperMap.put(wrapper.getProductId(), wrapper);
                }
                if (vipSubsInfo.getMultiProducts() != null && !vipSubsInfo.getMultiProducts().isEmpty()) {
                    for(PrimeProduct primeProduct: vipSubsInfo.getMultiProducts()){
                        ProductDetailsWrapper wrapper = wrapperMap.get(primeProduct.getProductId());
                        if (wrapper != null) {
                            primeProduct.setProductDetails(wrapper);
                        }
                    }
                }
                if (vipSubsInfo.getExtraProducts() != null && !vipSubsInfo.getExtraProducts().isEmpty()) {
                    for(PrimeProduct primeProduct: vipSubsInfo.getExtraProducts()){
                        ProductDetailsWrapper wrapper = wrapperMap.get(primeProduct.getProductId());
                        if (wrapper != null) {
                            primeProduct.setProductDetails(wrapper);
                        }
                    }
                }
                // Whichever of the two queries finishes second fires the callback. Example: multi
                // [a,b], extra [c], subs [d]. The first query asks for [a,b,c] with true and the
                // second for [d] with false. If results arrive only for a and d, details are set
                // on a and d, and b and c stay as they were.
                hasResultSub[0] = true;
                if (hasResultPurchase[0]) {
                    callback.onLoaded(vipSubsInfo);
                }
            }
        };
        // Both queries start at once; their order of completion does not matter to the join.
        PurchaseHelper.getInstance().queryProductDetails(true, subsCallback, skuList.toArray(new String[0]));
        BaseGetObjectCallback<List<ProductDetailsWrapper>> purchaseCallback
                = new BaseGetObjectCallback<List<ProductDetailsWrapper>>() {
            @Override
            public void onError(String msg) {
                logger.error("tryLoadPrice error: " + msg);
                hasResultPurchase[0] = true;
                if (hasResultSub[0]) {
                    callback.onLoaded(vipSubsInfo);
                }
            }

            @Override
            public void onFetched(List<ProductDetailsWrapper> detailsWrappers) {
                Map<String, ProductDetailsWrapper> wrapperMap = new HashMap<>();
                for(ProductDetailsWrapper wrapper: detailsWrappers) {
                    wrapperMap.put(wrapper.getProductId(), wrapper);
                }
                if (vipSubsInfo.getSubsProducts() != null && !vipSubsInfo.getSubsProducts().isEmpty()) {
                    for(PrimeProduct primeProduct: vipSubsInfo.getSubsProducts()){
                        ProductDetailsWrapper wrapper = wrapperMap.get(primeProduct.getProductId());
                        if (wrapper != null) {
                            primeProduct.setProductDetails(wrapper);
                        }
                    }
                }
                hasResultPurchase[0] = true;
                if (hasResultSub[0]) {
                    callback.onLoaded(vipSubsInfo);
                }
            }
        };
        PurchaseHelper.getInstance().queryProductDetails(false, purchaseCallback, subsIdcList.toArray(new String[0]));
    }

    @Override
    public void getVCPConfigs(@NonNull BaseDataSource.GetDataSourceCallback<VCPConfigs> callback) {
        // Trace with the memory cache empty and the flag clean. On a local hit, the cache and
        // helpers are set and the caller is answered. On a local miss, the remote path runs. Then
        // needRefresh may set the flag, and in that case the remote path runs below as well.
        if(mVcpConfigs == null) {
            mLocalDataSource.getVCPConfigs(new BaseDataSource.GetDataSourceCallback<VCPConfigs>() {
                @Override
                public void onDataNotAvailable() {
                    // With the flag dirty, a local miss does nothing here because the branch below
                    // already calls the remote source.
                    if (!mCacheIsDirtyConfig) {
                        getVCPConfigsFromRemoteData(callback);
                        return;
                    }
                }

                @Override
                public void onLoaded(@NonNull VCPConfigs vcpConfigs) {
                    mVcpConfigs = vcpConfigs;
                    // Only configs read from the local store push their experiment group and SVip
                    // group into the helpers. The remote path in this class does not.
                    VcpExperimentGroupHelper.getInstance().setExperimentGroup(vcpConfigs.getVcpExperimentGroup());
                    SVipPlusExperimentHelper.getInstance().setExperimentLevel(vcpConfigs.getSVipGroup());
                    callback.onLoaded(mVcpConfigs);
                }
            });
            needRefresh();
            if (mCacheIsDirtyConfig) {
                getVCPConfigsFromRemoteData(callback);
                return;
            }
        } else {
            // Cached configs are returned with no staleness check; only refresh() clears them.
            callback.onLoaded(mVcpConfigs);
        }
    }

    @Override
    public void getVCPStatus(@NonNull BaseDataSource.GetDataSourceCallback<VCPStatusInfo> callback) {
        // Same order as getVCPConfigs: memory, then local, then remote, with mCacheIsDirty in
        // place of the config flag.
        if (mVIPStatusInfo == null) {
            mLocalDataSource.getVCPStatus(new BaseDataSource.GetDataSourceCallback<VCPStatusInfo>() {
                @Override
                public void onDataNotAvailable() {
                    if (!mCacheIsDirty) {
                        getVCPStatusFromRemote(callback);
                        return;
                    }
                }

                @Override
                public void onLoaded(@NonNull VCPStatusInfo vcpStatusInfo) {
                    mVIPStatusInfo = vcpStatusInfo;
                    logger.debug("getVCPStatus from local {}", mVIPStatusInfo);
                    callback.onLoaded(vcpStatusInfo);
                }
            });
            needRefresh();
            if (mCacheIsDirty) {
                getVCPStatusFromRemote(callback);
                return;
            }
        } else {
            logger.debug("getVCPStatus from memory {}", mVIPStatusInfo);
            callback.onLoaded(mVIPStatusInfo);
        }
    }

    @Override
    public void getVCPSubsInfo(@NonNull BaseDataSource.GetDataSourceCallback<VCPSubsInfo> callback) {
        // Subscription info is cached in memory only. Every call, cached or not, reruns both
        // billing price queries.
        if (mVIPSubsInfo == null) {
            mRemoteDataSource.getVCPSubsInfo(new BaseDataSource.GetDataSourceCallback<VCPSubsInfo>() {
                @Override
                public void onDataNotAvailable() {
                    callback.onDataNotAvailable();
                }

                @Override
                public void onLoaded(@NonNull VCPSubsInfo vipSubsInfo) {
                    mVIPSubsInfo = vipSubsInfo;
                    tryLoadPrice(mVIPSubsInfo, callback);
                }
            });
        } else {
            tryLoadPrice(mVIPSubsInfo, callback);
        }

    }

    /**
     * Returns true when at least one of the three caches is null, for example right after
     * refresh() or before the first load.
     */
    public boolean isRefreshed() {
        return mVIPStatusInfo == null || mVIPSubsInfo == null || mVcpConfigs == null;
    }

    @Override
    public void refresh() {
        logger.debug("refresh()");
        mVIPSubsInfo = null;
        mVIPStatusInfo = null;
        mVcpConfigs = null;
        mCacheIsDirty = true;
        mCacheIsDirtyConfig = true;
        lastRefreshTime = System.currentTimeMillis();
    }

    @Override
    public void setCurrentUser(OldUser user) {
        // Both sources get the same user, so local and remote reads refer to one account.
        mRemoteDataSource.setCurrentUser(user);
        mLocalDataSource.setCurrentUser(user);
    }

    @Override
    public void setVCPConfigs(VCPConfigs vcpConfigs, @NonNull BaseDataSource.GetDataSourceCallback<VCPConfigs> callback) {
        // Updates memory only; it neither writes the local store nor touches the config flag,
        // unlike setVCPStatus.
        mVcpConfigs = vcpConfigs;
        callback.onLoaded(mVcpConfigs);
    }

    @Override
    public void setVCPStatus(VCPStatusInfo vcpStatusInfo, @NonNull BaseDataSource.GetDataSourceCallback<VCPStatusInfo> callback) {
        // Writes through: the status is saved locally first. Memory is updated and the flag
        // cleared only when the local write reports success. A failure marks the cache dirty, so
        // the next read goes remote.
        mLocalDataSource.setVCPStatus(vcpStatusInfo, new BaseDataSource.GetDataSourceCallback<VCPStatusInfo>() {
            @Override
            public void onDataNotAvailable() {
                mCacheIsDirty = true;
                callback.onDataNotAvailable();
            }

            @Override
            public void onLoaded(@NonNull VCPStatusInfo vcpStatusInfo) {
                mVIPStatusInfo = vcpStatusInfo;
                logger.debug("getVCPStatus from remote {}", mVIPStatusInfo);
                mCacheIsDirty = false;
                callback.onLoaded(vcpStatusInfo);
            }
        });
    }

}
