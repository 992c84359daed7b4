/*
 * Reads and writes one user's block list in the local greenDAO database, with each row tagged by
 * the viewing user's uid so several accounts can share one table. Reads filter on that uid and
 * answer through the get callback. Writes stamp the uid onto each entity before storing it and
 * pass the stored objects back through the set callback.
 */
package com.quasaza.chacha.app.data.source.local;

import com.quasaza.chacha.app.helper.AppDatabaseHelper;
import com.quasaza.chacha.app.data.BlockUser;
import com.quasaza.chacha.app.data.BlockUserDao;
import com.quasaza.chacha.app.data.OldUser;
import com.quasaza.chacha.app.data.source.BaseDataSource;
import com.quasaza.chacha.app.data.source.BlockListDataSource;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class BlockListLocalDataSource implements BlockListDataSource {

    private static final Logger logger = LoggerFactory.getLogger(BlockListLocalDataSource.class);

    @Override
    public void refresh() {}

    @Override
    public void getBlockList(OldUser oldUser, BaseDataSource.GetDataSourceCallback<List<BlockUser>> callback) {
        List<BlockUser> list = AppDatabaseHelper.getInstance().getDaoSession().getBlockUserDao().queryBuilder()
                .where(BlockUserDao.Properties.CurrentUserId.eq(oldUser.getUid()))
                .build().forCurrentThread().list();
        // An empty result still goes to onLoaded; only a null list takes the not-available branch.
        if (list == null) {
            logger.debug("no data in local resource");
            callback.onDataNotAvailable();
        } else {
            logger.debug("get blockUser {} from local source", list);
            callback.onLoaded(list);
        }
    }

    @Override
    public void setBlockList(final OldUser oldUser, List<BlockUser> list, BaseDataSource.SetDataSourceCallback<List<BlockUser>> callback) {
        BlockUserDao dao = AppDatabaseHelper.getInstance().getDaoSession().getBlockUserDao();

        // The uid is stamped before the insert so the rows are stored under this user's id and
        // match the filter in getBlockList.
        for (BlockUser user: list) {
            user.setCurrentUserId((int) oldUser.getUid());
        }
        // Rows are upserted with no delete first, so blocked users already stored for this account
        // but missing from the list stay stored.
        dao.insertOrReplaceInTx(list);
        callback.onUpdated(list);
    }

    @Override
    public void setBlockId(OldUser oldUser, BlockUser blockUser, BaseDataSource.SetDataSourceCallback<BlockUser> callback) {
        BlockUserDao dao = AppDatabaseHelper.getInstance().getDaoSession().getBlockUserDao();
        blockUser.setCurrentUserId((int) oldUser.getUid());
        dao.insertOrReplace(blockUser);
        callback.onUpdated(blockUser);
    }
}
