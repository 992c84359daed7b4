/*
 * Keeps filter entries in memory in front of a local and a remote FilterEntryDataSource. Reads
 * return a copy of the memory list. On a miss a read goes to the remote source if refresh marked
 * the cache dirty; otherwise it goes to local storage and falls back to the remote source when
 * local storage is empty. Remote results are routed through setFilterEntryList, which writes local
 * storage first and only then fills memory and clears the dirty flag. If the remote call fails,
 * the read falls back to local storage.
 */
package com.quasaza.chacha.app.data.source.repo;

import com.quasaza.chacha.app.data.FilterEntry;
import com.quasaza.chacha.app.data.OldUser;
import com.quasaza.chacha.app.data.source.BaseDataSource;
import com.quasaza.chacha.app.data.source.FilterEntryDataSource;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FilterEntryRepository implements FilterEntryDataSource {

    private static final Logger logger = LoggerFactory.getLogger(FilterEntryRepository.class);
    private final FilterEntryDataSource mLocalDataSource;
    private final FilterEntryDataSource mRemoteDataSource;

    /**
     * Null means nothing is cached; refresh sets it back to null.
     */
    private List<FilterEntry> mFilterEntryList;

    /**
     * Marks the cache as invalid to force an update the next time data is requested.
     */
    private boolean mCacheIsDirty = false;

    public FilterEntryRepository(FilterEntryDataSource localDataSource, FilterEntryDataSource remoteDataSource) {
        this.mLocalDataSource = localDataSource;
        this.mRemoteDataSource = remoteDataSource;
    }

    @Override
    public void getFilterEntryList(OldUser currentUser, BaseDataSource.GetDataSourceCallback<List<FilterEntry>> callback) {
        if (mFilterEntryList != null) {
            logger.debug("get filter list from memory cache {}", mFilterEntryList);
            // A copy is returned so that a caller changing its list cannot change the cached one.
            callback.onLoaded(new ArrayList<>(mFilterEntryList));
            return;
        }

        if (mCacheIsDirty) {
            getFilterListFromRemoteSource(currentUser, callback);
        } else {
            mLocalDataSource.getFilterEntryList(currentUser, new BaseDataSource.GetDataSourceCallback<List<FilterEntry>>() {
                @Override
                public void onLoaded(List<FilterEntry> filterEntryList) {
                    // The dirty flag is already false on this branch, so only the list needs
                    // storing.
                    mFilterEntryList = filterEntryList;
                    callback.onLoaded(new ArrayList<>(filterEntryList));
                }

                @Override
                public void onDataNotAvailable() {
                    logger.warn("there is no filter data in local data source");
                    // Local storage is empty, so the remote source is tried next.
                    getFilterListFromRemoteSource(currentUser, callback);
                }
            });
        }
    }

    @Override
    public void setFilterEntryList(OldUser user, List<FilterEntry> newData, BaseDataSource.SetDataSourceCallback<List<FilterEntry>> callback) {
        // Memory is updated only after the local write succeeds; on error both the list and the
        // dirty flag keep their old values.
        mLocalDataSource.setFilterEntryList(user, newData, new BaseDataSource.SetDataSourceCallback<List<FilterEntry>>() {
            @Override
            public void onUpdated(List<FilterEntry> newData) {
                mFilterEntryList = newData;
                mCacheIsDirty = false;
                // The cache keeps newData while the caller gets a copy of it.
                callback.onUpdated(new ArrayList<>(newData));
            }

            @Override
            public void onError() {
                logger.error("can not set filter list to local data source");
                callback.onError();
            }
        });
    }

    @Override
    public void refresh() {
        mFilterEntryList = null;
        mCacheIsDirty = true;
    }

    private void getFilterListFromRemoteSource(final OldUser currentUser, final BaseDataSource.GetDataSourceCallback<List<FilterEntry>> callback) {
        mRemoteDataSource.getFilterEntryList(currentUser, new BaseDataSource.GetDataSourceCallback<List<FilterEntry>>() {
            @Override
            public void onLoaded(List<FilterEntry> filterEntryList) {
                // The remote list goes through setFilterEntryList so local storage and memory are
                // both updated before the caller gets the copy made there.
                setFilterEntryList(currentUser, filterEntryList, new BaseDataSource.SetDataSourceCallback<List<FilterEntry>>() {
                    @Override
                    public void onUpdated(List<FilterEntry> newData) {
                        callback.onLoaded(newData);
                    }

                    @Override
                    public void onError() {
                        // A failed local write is reported as no data, even though the remote
                        // source returned a list.
                        callback.onDataNotAvailable();
                    }
                });
            }

            @Override
            public void onDataNotAvailable() {
                logger.error("failed to get filter list from remote source");
                // The original callback is handed to local storage, so the caller gets the local
                // result directly and it is not cached in memory; if local storage is also empty,
                // the caller gets onDataNotAvailable from there.
                mLocalDataSource.getFilterEntryList(currentUser, callback);
            }
        });
    }
}
