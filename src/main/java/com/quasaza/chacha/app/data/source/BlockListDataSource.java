/*
 * Declares block-list operations scoped to an OldUser; every method returns void and hands its
 * result to a callback type declared in BaseDataSource.
 */
package com.quasaza.chacha.app.data.source;

import com.quasaza.chacha.app.data.BlockUser;
import com.quasaza.chacha.app.data.OldUser;

import java.util.List;

public interface BlockListDataSource extends BaseDataSource {
    void getBlockList(OldUser user, GetDataSourceCallback<List<BlockUser>> callback);

    void setBlockId(OldUser user, BlockUser blockUser, SetDataSourceCallback<BlockUser> callback);

    void setBlockList(OldUser user, List<BlockUser> blockUserList, SetDataSourceCallback<List<BlockUser>> callback);
}
