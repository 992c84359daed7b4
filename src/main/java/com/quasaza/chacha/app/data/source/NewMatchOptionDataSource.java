/*
 * Reads and writes a user's match preferences: a keyed map of NewMatchOption, single text-match,
 * online and separate-match options, and a discover mode string. Every method is asynchronous and
 * takes a non-null current user. Getters finish through onLoaded or onDataNotAvailable, and
 * setters through onUpdated or onError.
 */
package com.quasaza.chacha.app.data.source;

import androidx.annotation.NonNull;

import com.quasaza.chacha.app.data.MatchSeparateOption;
import com.quasaza.chacha.app.data.NewMatchOption;
import com.quasaza.chacha.app.data.OldUser;
import com.quasaza.chacha.app.data.OnlineOption;
import com.quasaza.chacha.app.data.TextMatchOption;

import java.util.List;
import java.util.Map;

public interface NewMatchOptionDataSource extends BaseDataSource {

    /**
     * Returns all options at once as a String-keyed map rather than a list.
     */
    void getNewMatchOption(@NonNull OldUser currentOldUser, BaseDataSource.GetDataSourceCallback<Map<String, NewMatchOption>> callback);

    void setNewMatchOption(@NonNull OldUser currentOldUser, NewMatchOption newMatchOption,
                           BaseDataSource.SetDataSourceCallback<NewMatchOption> callback);

    /**
     * Writes several options in one call; the callback reports the list as a whole.
     */
    void setNewMatchOptions(@NonNull OldUser currentOldUser,
                            List<NewMatchOption> MatchOptions,
                            BaseDataSource.SetDataSourceCallback<List<NewMatchOption>> callback);

    void getDiscoverMode(@NonNull OldUser currentOldUser, BaseDataSource.GetDataSourceCallback<String> callback);

    void getTextMatchOption(@NonNull OldUser currentOldUser, BaseDataSource.GetDataSourceCallback<TextMatchOption> callback);

    void setTextMatchOption(@NonNull OldUser currentOldUser, TextMatchOption textMatchOption,
                            BaseDataSource.SetDataSourceCallback<TextMatchOption> callback);

    /**
     * Read-only here, because no setter is declared for MatchSeparateOption.
     */
    void getMatchSeparateOption(@NonNull OldUser currentOldUser, BaseDataSource.GetDataSourceCallback<MatchSeparateOption> callback);

    void getOnlineOption(@NonNull OldUser currentOldUser, BaseDataSource.GetDataSourceCallback<OnlineOption> callback);

    void setOnlineOption(@NonNull OldUser currentOldUser, OnlineOption onlineOption,
                         BaseDataSource.SetDataSourceCallback<OnlineOption> callback);
}
