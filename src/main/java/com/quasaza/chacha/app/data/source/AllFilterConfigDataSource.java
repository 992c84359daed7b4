/*
 * Contract for reading and storing two filter configurations, the full set and the per-user one,
 * each tied to an OldUser. Reads answer through GetDataSourceCallback and writes through
 * SetDataSourceCallback, so an implementation may answer before returning or later.
 */
package com.quasaza.chacha.app.data.source;

import com.quasaza.chacha.app.data.OldUser;

import common.faceu.data.response.GetAllFuFilterConfigResponse;
import common.faceu.data.response.GetUserFilterConfigResponse;

public interface AllFilterConfigDataSource extends BaseDataSource {

    void getAllFilterConfig(OldUser user, GetDataSourceCallback<GetAllFuFilterConfigResponse> callback);

    void getUserFilterConfig(OldUser user, GetDataSourceCallback<GetUserFilterConfigResponse> callback);

    void setUserFilterConfig(OldUser user, GetUserFilterConfigResponse response, SetDataSourceCallback<GetUserFilterConfigResponse> callback);

    void setAllFilterConfig(OldUser user, GetAllFuFilterConfigResponse response, SetDataSourceCallback<GetAllFuFilterConfigResponse> callback);

}
