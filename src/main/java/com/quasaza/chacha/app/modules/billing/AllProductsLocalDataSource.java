/*
 * Stores and reads the all-products response in the local database, one row per user id.
 * getAllProducts finds the row whose CurrentUserId equals the user's uid and reports it through
 * onLoaded, or reports onDataNotAvailable. saveAllProducts stamps the uid onto the response, then
 * inserts or replaces it. Both run synchronously on the calling thread, and a null user fails at
 * once.
 */
package com.quasaza.chacha.app.modules.billing;

import com.quasaza.chacha.app.data.OldUser;
import com.quasaza.chacha.app.data.response.AllProductsResponse;
import com.quasaza.chacha.app.data.response.AllProductsResponseDao;
import com.quasaza.chacha.app.data.source.BaseDataSource;
import com.quasaza.chacha.app.helper.AppDatabaseHelper;

public class AllProductsLocalDataSource implements AllProductsDataSource {
    public AllProductsLocalDataSource() {
    }

    /**
     * No-op; this source keeps no state of its own to refresh.
     */
    @Override
    public void refresh() {
    }

    public void getAllProducts(OldUser user, BaseDataSource.GetDataSourceCallback<AllProductsResponse> getAllProductsCallback) {
        if (user == null) {
            getAllProductsCallback.onDataNotAvailable();
            return;
        }

        // forCurrentThread binds the built query to the calling thread; unique yields null when no
        // row matches.
        AllProductsResponse allProductsResponse = (AllProductsResponse) AppDatabaseHelper.getInstance()
                .getDaoSession()
                .getAllProductsResponseDao()
                .queryBuilder()
                .where(AllProductsResponseDao.Properties.CurrentUserId.eq(user.getUid()))
                .build()
                .forCurrentThread()
                .unique();
        if (allProductsResponse == null) {
            getAllProductsCallback.onDataNotAvailable();
        } else {
            getAllProductsCallback.onLoaded(allProductsResponse);
        }
    }

    public void saveAllProducts(OldUser user, AllProductsResponse allProductsResponse, BaseDataSource.SetDataSourceCallback<AllProductsResponse> saveAllProductsCallback) {
        if (user == null) {
            saveAllProductsCallback.onError();
            return;
        }
        // The uid is set before saving so getAllProducts can find this row for the same user
        // later. The response object passed in is changed and then returned through onUpdated.
        allProductsResponse.setCurrentUserId(user.getUid());
        AppDatabaseHelper.getInstance()
                .getDaoSession()
                .getAllProductsResponseDao()
                .insertOrReplace(allProductsResponse);
        saveAllProductsCallback.onUpdated(allProductsResponse);
    }
}
