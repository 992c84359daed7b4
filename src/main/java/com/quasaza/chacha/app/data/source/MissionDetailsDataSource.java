/*
 * Loads mission details for a user as a response object, with a standalone refresh not inherited
 * from BaseDataSource.
 */
package com.quasaza.chacha.app.data.source;

import com.quasaza.chacha.app.data.OldUser;
import com.quasaza.chacha.app.data.response.MissionDetailsResponse;

public interface MissionDetailsDataSource {
    void getMissionDetails(OldUser currentOldUser, BaseDataSource.GetDataSourceCallback<MissionDetailsResponse> callback);

    void refresh();
}
