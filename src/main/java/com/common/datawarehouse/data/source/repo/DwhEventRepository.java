/*
 * Wraps the local source with an in-memory copy of the last loaded event list. Reads serve that
 * copy when it is present; otherwise they load from the local source and keep the result.
 * getSpecificList filters whatever getEventList returns. A successful write, or refresh, drops the
 * copy so the next read queries the store again.
 */
package com.common.datawarehouse.data.source.repo;

import androidx.annotation.NonNull;

import com.common.datawarehouse.data.DwhEvent;
import com.common.datawarehouse.data.source.DwhEventDataSource;
import com.common.datawarehouse.data.source.local.DwhEventLocalDataSource;

import java.util.ArrayList;
import java.util.List;

public class DwhEventRepository implements DwhEventDataSource {
    /**
     * Null means not loaded; the list is never handed out directly, only copied.
     */
    private List<DwhEvent> mDwhEventList;
    private DwhEventLocalDataSource mLocalDataSource;

    public DwhEventRepository(DwhEventLocalDataSource localDataSource) {
        mLocalDataSource = localDataSource;
    }

    @Override
    public void refresh() {
        mDwhEventList = null;
    }

    @Override
    public void getEventList(GetDataSourceCallback<List<DwhEvent>> callback) {
        if(mDwhEventList != null) {
            // Each caller gets a fresh copy, so changing it does not touch the cache.
            callback.onLoaded(new ArrayList<>(mDwhEventList));
            return;
        }
        mLocalDataSource.getEventList(new GetDataSourceCallback<List<DwhEvent>>() {
            @Override
            public void onLoaded(@NonNull List<DwhEvent> data) {
                mDwhEventList = data;
                callback.onLoaded(new ArrayList<>(mDwhEventList));
            }

            @Override
            public void onDataNotAvailable() {
                // Nothing is cached on this path, so every read of an empty store goes back to the
                // local source.
                callback.onDataNotAvailable();
            }
        });
    }

    @Override
    public void getSpecificList(String auth, GetDataSourceCallback<List<DwhEvent>> callback) {
        getEventList(new GetDataSourceCallback<List<DwhEvent>>() {
            @Override
            public void onLoaded(@NonNull List<DwhEvent> data) {
                List<DwhEvent> result = new ArrayList<>();
                for (DwhEvent event : data) {
                    // auth must be non-null, and events whose auth is null never match; an empty
                    // match still goes to onLoaded, not onDataNotAvailable.
                    if(auth.equals(event.getAuth())) {
                        result.add(event);
                    }
                }
                callback.onLoaded(result);
            }

            @Override
            public void onDataNotAvailable() {
                callback.onDataNotAvailable();
            }
        });
    }

    @Override
    public void setEvent(DwhEvent event, SetDataSourceCallback<DwhEvent> callback) {
        mLocalDataSource.setEvent(event, new SetDataSourceCallback<DwhEvent>() {
            @Override
            public void onUpdated(@NonNull DwhEvent data) {
                // The store changed, so the next getEventList reloads instead of serving stale
                // events.
                mDwhEventList = null;
                callback.onUpdated(data);
            }

            @Override
            public void onError() {
                callback.onError();
            }
        });
    }

    @Override
    public void deleteEvents(List<DwhEvent> list, SetDataSourceCallback<Boolean> callback) {
        mLocalDataSource.deleteEvents(list, new SetDataSourceCallback<Boolean>() {
            @Override
            public void onUpdated(@NonNull Boolean data) {
                mDwhEventList = null;
                callback.onUpdated(data);
            }

            @Override
            public void onError() {
                callback.onError();
            }
        });
    }
}
