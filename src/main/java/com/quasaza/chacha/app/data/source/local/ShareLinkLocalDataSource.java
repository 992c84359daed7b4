/*
 * Caches share links per viewing user in the local greenDAO database. The read groups this user's
 * rows into a map keyed by link name and reports an empty result as not available. The writes
 * stamp the viewer's uid onto each link and upsert it, either singly or in one transaction.
 */
package com.quasaza.chacha.app.data.source.local;

import com.quasaza.chacha.app.helper.AppDatabaseHelper;
import com.quasaza.chacha.app.data.OldUser;
import com.quasaza.chacha.app.data.ShareLink;
import com.quasaza.chacha.app.data.ShareLinkDao;
import com.quasaza.chacha.app.data.source.BaseDataSource;
import com.quasaza.chacha.app.data.source.ShareLinkDataSource;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ShareLinkLocalDataSource implements ShareLinkDataSource {
    private static final Logger logger = LoggerFactory.getLogger(ShareLinkLocalDataSource.class);

    @Override
    public void getShareLinks(OldUser oldUser, BaseDataSource.GetDataSourceCallback<Map<String, ShareLink>> callback) {
        List<ShareLink> list = AppDatabaseHelper.getInstance().getDaoSession().getShareLinkDao().queryBuilder()
                .where(ShareLinkDao.Properties.CurrentUserId.eq(oldUser.getUid()))
                .build().forCurrentThread().list();
        if (list.isEmpty()) {
            callback.onDataNotAvailable();
        } else {
            // If two stored links share a name, the later one in query order replaces the earlier
            // one in the map.
            Map<String, ShareLink> result = new HashMap<>();
            for (ShareLink shareLink : list) {
                result.put(shareLink.getLinkName(), shareLink);
            }
            logger.debug("getShareLinks from local data source {}", result);
            callback.onLoaded(result);
        }
    }

    @Override
    public void setShareLink(OldUser oldUser, ShareLink shareLink, BaseDataSource.SetDataSourceCallback<ShareLink> callback) {
        ShareLinkDao dao = AppDatabaseHelper.getInstance().getDaoSession().getShareLinkDao();
        // Tagging the link with the viewer's uid before the upsert makes the row visible to
        // getShareLinks for this user.
        shareLink.setCurrentUserId((int) oldUser.getUid());
        dao.insertOrReplace(shareLink);
        callback.onUpdated(shareLink);
    }

    public void setShareLinks(OldUser oldUser, List<ShareLink> shareLinks, BaseDataSource.SetDataSourceCallback<List<ShareLink>> callback) {
        for (ShareLink shareLink : shareLinks) {
            shareLink.setCurrentUserId((int) oldUser.getUid());
        }
        // Links are upserted with no delete first, so stored links missing from the list remain.
        AppDatabaseHelper.getInstance().getDaoSession().getShareLinkDao().insertOrReplaceInTx(shareLinks);
        logger.debug("setShareLinks to local data source {}", shareLinks);
        callback.onUpdated(shareLinks);
    }
}
