/*
 * Loads gender verification items for a user and declares its own refresh, because it does not
 * extend BaseDataSource.
 */
package com.quasaza.chacha.app.data.source;

import com.quasaza.chacha.app.data.GenderVerifyItem;
import com.quasaza.chacha.app.data.OldUser;

import java.util.List;

public interface GenderVerifyDataSource {
    void getGenderVerifyList(OldUser currentOldUser, BaseDataSource.GetDataSourceCallback<List<GenderVerifyItem>> callback);

    void refresh();
}
