/*
 * Reads or replaces a user's whole list of FilterEntry items; both calls report through callbacks
 * instead of return values.
 */
package com.quasaza.chacha.app.data.source;

import com.quasaza.chacha.app.data.FilterEntry;
import com.quasaza.chacha.app.data.OldUser;

import java.util.List;

public interface FilterEntryDataSource extends BaseDataSource {
    void getFilterEntryList(OldUser user, GetDataSourceCallback<List<FilterEntry>> callback);

    void setFilterEntryList(OldUser user, List<FilterEntry> filterEntryList, SetDataSourceCallback<List<FilterEntry>> callback);
}
