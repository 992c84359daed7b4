/*
 * Contract for fetching a user's RebuyMatchGem and reporting a new match count, both answering
 * through callbacks.
 */
package com.quasaza.chacha.app.data.source;

import com.quasaza.chacha.app.data.OldUser;
import com.quasaza.chacha.app.data.RebuyMatchGem;

public interface RebuyDataSource extends BaseDataSource {

    void getRebuyMatchGems(OldUser user, GetDataSourceCallback<RebuyMatchGem> callback);

    void updateMatchTimes(OldUser user, int matchTimes, SetDataSourceCallback<RebuyMatchGem> callback);

}
