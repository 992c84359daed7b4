/*
 * Contract for a user's HiPlus status and subscription details. The user is not passed per call
 * but set once through setCurrentUser; the implementations shown answer not available until it is
 * set.
 */
package com.quasaza.chacha.app.data.source;

import com.quasaza.chacha.app.data.OldUser;
import com.quasaza.chacha.app.mvp.hiplus.HiPlusStatusInfo;
import com.quasaza.chacha.app.mvp.hiplus.HiPlusSubsInfo;

public interface HiPlusDataSource extends BaseDataSource {

    void getHiPlusStatus(GetDataSourceCallback<HiPlusStatusInfo> callback);

    void setHiPlusStatus(HiPlusStatusInfo info, GetDataSourceCallback<HiPlusStatusInfo> callback);

    void getHiPlusSubsInfo(GetDataSourceCallback<HiPlusSubsInfo> callback);

    void setCurrentUser(OldUser user);
}
