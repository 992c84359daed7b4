/*
 * Loads a RecListResp by page number and stores one back; the user is supplied separately through
 * setCurrentUser.
 */
package com.quasaza.chacha.app.data.source;

import com.quasaza.chacha.app.data.OldUser;
import com.quasaza.chacha.app.mvp.recommand.forgirl.data.RecListResp;

public interface WallRefreshSource extends BaseDataSource {

    void getWallRefreshData(int pageNum, GetDataSourceCallback<RecListResp> callback);

    void setWallRefreshData(RecListResp recListResp, SetDataSourceCallback<RecListResp> callback);

    void setCurrentUser(OldUser oldUser);
}
