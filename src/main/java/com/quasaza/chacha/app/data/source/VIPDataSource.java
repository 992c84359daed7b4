/*
 * Gets and sets VIP status, reads subscription info and claims gems, which delivers an Integer
 * count. The user comes only from setCurrentUser. The setter reports through
 * GetDataSourceCallback, so failure surfaces as onDataNotAvailable.
 */
package com.quasaza.chacha.app.data.source;

import com.quasaza.chacha.app.data.OldUser;
import com.quasaza.chacha.app.mvp.vipstore.VIPStatusInfo;
import com.quasaza.chacha.app.mvp.vipstore.VIPSubsInfo;

public interface VIPDataSource extends BaseDataSource {

    void setVIPStatus(VIPStatusInfo vipStatusInfo, GetDataSourceCallback<VIPStatusInfo> callback);

    void getVIPStatus(GetDataSourceCallback<VIPStatusInfo> callback);

    void getVIPSubsInfo(GetDataSourceCallback<VIPSubsInfo> callback);

    void setCurrentUser(OldUser oldUser);

    void claimGems(GetDataSourceCallback<Integer> callback);
}
