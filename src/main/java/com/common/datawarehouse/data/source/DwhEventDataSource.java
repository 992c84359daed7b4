/*
 * Event storage operations shared by the local ObjectBox source and the caching repository; each
 * result arrives through a callback rather than a return value.
 */
package com.common.datawarehouse.data.source;

import androidx.annotation.NonNull;

import com.common.datawarehouse.data.DwhEvent;

import java.util.List;

public interface DwhEventDataSource extends BaseDataSource {

    void getEventList(GetDataSourceCallback<List<DwhEvent>> callback);
    void getSpecificList(String auth, GetDataSourceCallback<List<DwhEvent>> callback);
    void setEvent(@NonNull DwhEvent event, SetDataSourceCallback<DwhEvent> callback);
    void deleteEvents(List<DwhEvent> list, SetDataSourceCallback<Boolean> callback);
}
