/*
 * Reads and writes DwhEvent rows in the ObjectBox store from DwhDatabaseHelper, calling the given
 * callback on the calling thread before returning. Stored events get the authorization currently
 * saved in shared preferences.
 */
package com.common.datawarehouse.data.source.local;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.common.datawarehouse.data.DwhEvent;
import com.common.datawarehouse.data.DwhEvent_;
import com.common.datawarehouse.data.source.DwhEventDataSource;
import com.common.datawarehouse.helper.DwhDatabaseHelper;
import com.common.datawarehouse.util.DwhSharedPrefUtils;

import io.objectbox.Box;

import java.util.List;

public class DwhEventLocalDataSource implements DwhEventDataSource {

    @Override
    public void refresh() {

    }

    @Override
    public void getEventList(GetDataSourceCallback<List<DwhEvent>> callback) {
        // at most 50 events, ordered by event time
        List<DwhEvent> list = DwhDatabaseHelper.getInstance().getSession().boxFor(DwhEvent.class)
                .query().order(DwhEvent_.at).build().find(0, 50);
        // An empty store is reported through onDataNotAvailable, never as an empty list.
        if (list.isEmpty()) {
            callback.onDataNotAvailable();
        } else {
            for (DwhEvent dwhEvent : list) {
                // Events with a null or empty auth get the current authorization in memory only;
                // the stored row keeps the empty value.
                if (TextUtils.isEmpty(dwhEvent.getAuth())) {
                    dwhEvent.setAuth(DwhSharedPrefUtils.getInstance().getString("CURRENT_DWH_AUTHORIZATION"));
                }
            }
            callback.onLoaded(list);
        }
    }

    @Override
    public void getSpecificList(String auth, GetDataSourceCallback<List<DwhEvent>> callback) {

    }

    @Override
    public void setEvent(@NonNull DwhEvent dwhEvent, SetDataSourceCallback<DwhEvent> callback) {
        Box<DwhEvent> box = DwhDatabaseHelper.getInstance().getSession().boxFor(DwhEvent.class);
        // Any auth already on the event is replaced with the current authorization before saving.
        dwhEvent.setAuth(DwhSharedPrefUtils.getInstance().getString("CURRENT_DWH_AUTHORIZATION"));
        // put inserts a new row when the id is 0 and otherwise updates the row with that id.
        box.put(dwhEvent);
        callback.onUpdated(dwhEvent);
    }

    @Override
    public void deleteEvents(List<DwhEvent> list, SetDataSourceCallback<Boolean> callback) {
        DwhDatabaseHelper.getInstance().getSession().boxFor(DwhEvent.class).remove(list);
        callback.onUpdated(true);
    }
}
