/*
 * Declares asynchronous access to per-user app information: information records, version, config,
 * user state, feature and notice data. Every call takes the current OldUser and reports through a
 * BaseDataSource callback instead of returning a value. Reads end in onLoaded or
 * onDataNotAvailable, and writes end in onUpdated or onError.
 */
package com.quasaza.chacha.app.data.source;

import androidx.annotation.NonNull;

import com.quasaza.chacha.app.data.AppConfigInformation;
import com.quasaza.chacha.app.data.AppInformation;
import com.quasaza.chacha.app.data.AppNoticeInformation;
import com.quasaza.chacha.app.data.AppUserStateInformation;
import com.quasaza.chacha.app.data.AppVersionInformation;
import com.quasaza.chacha.app.data.OldUser;
import com.quasaza.chacha.app.data.response.GetUserFeatureResponse;

import java.util.List;
import java.util.Map;

public interface AppInformationDataSource extends BaseDataSource {

    /**
     * The result is a map keyed by String, and the implementation decides how each key relates to
     * its AppInformation.
     */
    void getAppInformations(@NonNull OldUser user, BaseDataSource.GetDataSourceCallback<Map<String, AppInformation>> callback);

    void setAppInformation(@NonNull OldUser user, AppInformation appInformation,
                           BaseDataSource.SetDataSourceCallback<AppInformation> callback);

    /**
     * Batch counterpart of setAppInformation: the callback receives the whole list, so success or
     * failure is reported for the batch rather than per item.
     */
    void setAppInformations(@NonNull OldUser user, List<AppInformation> APPInformations,
                            BaseDataSource.SetDataSourceCallback<List<AppInformation>> callback);

    void getAppVersionInformation(@NonNull OldUser user, BaseDataSource.GetDataSourceCallback<AppVersionInformation> callback);

    void getAppConfigInformation(@NonNull OldUser user, BaseDataSource.GetDataSourceCallback<AppConfigInformation> callback);

    void getAppUserStatesInformation(@NonNull OldUser user, BaseDataSource.GetDataSourceCallback<AppUserStateInformation> callback);

    /**
     * Unlike the other getters, this one delivers a response type rather than a data object.
     */
    void getAppUserFeatureInformation(@NonNull OldUser user, BaseDataSource.GetDataSourceCallback<GetUserFeatureResponse> callback);

    void getAppNoticeInformation(@NonNull OldUser user, BaseDataSource.GetDataSourceCallback<AppNoticeInformation> callback);
}
