/*
 * Caches filter entries in the local database as one shared table, with the user argument ignored
 * by both calls. The read returns every row, and the write swaps the whole table for the given
 * list. Results go back through the data-source callbacks.
 */
package com.quasaza.chacha.app.data.source.local;

import com.quasaza.chacha.app.helper.AppDatabaseHelper;
import com.quasaza.chacha.app.data.FilterEntry;
import com.quasaza.chacha.app.data.FilterEntryDao;
import com.quasaza.chacha.app.data.OldUser;
import com.quasaza.chacha.app.data.source.BaseDataSource;
import com.quasaza.chacha.app.data.source.FilterEntryDataSource;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FilterEntryLocalDataSource implements FilterEntryDataSource {
    private static final Logger logger = LoggerFactory.getLogger(FilterEntryLocalDataSource.class);

    @Override
    public void getFilterEntryList(OldUser oldUser, BaseDataSource.GetDataSourceCallback<List<FilterEntry>> callback) {
        List<FilterEntry> list = AppDatabaseHelper.getInstance().getDaoSession().getFilterEntryDao().queryBuilder()
                .build().forCurrentThread().list();
        logger.debug("get filter list from local data source {}", list);
        // An empty table is reported as not available rather than delivered as an empty list.
        if (list.isEmpty()) {
            callback.onDataNotAvailable();
        } else {
            callback.onLoaded(list);
        }
    }

    @Override
    public void setFilterEntryList(OldUser oldUser, List<FilterEntry> filterEntries, BaseDataSource.SetDataSourceCallback<List<FilterEntry>> callback) {
        FilterEntryDao dao = AppDatabaseHelper.getInstance().getDaoSession().getFilterEntryDao();
        // Every row is removed, not just one user's, so after the insert the table holds exactly
        // the given entries.
        dao.deleteAll();
        dao.insertOrReplaceInTx(filterEntries);
        callback.onUpdated(filterEntries);
    }

    @Override
    public void refresh() {

    }
}
