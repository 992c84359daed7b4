/*
 * Gives daily coin info and claims coins; neither getDailyCoinsInfo nor claimCoins takes a user,
 * so setCurrentUser must come first.
 */
package com.quasaza.chacha.app.data.source;

import com.quasaza.chacha.app.data.DailyCoinsInfo;
import com.quasaza.chacha.app.data.OldUser;

public interface DailyCoinsDataSource {
    void setCurrentUser(OldUser oldUser);

    void getDailyCoinsInfo(BaseDataSource.GetDataSourceCallback<DailyCoinsInfo> callback);

    void claimCoins(String clientId, BaseDataSource.GetDataSourceCallback<Integer> callback);
}
