/*
 * Read-only source that delivers the list of GameMode entries for an OldUser through a callback.
 */
package com.quasaza.chacha.app.data.source;

import com.quasaza.chacha.app.data.GameMode;
import com.quasaza.chacha.app.data.OldUser;

import java.util.List;

public interface GameModeDataSource extends BaseDataSource {
    void getGameModeList(OldUser user, GetDataSourceCallback<List<GameMode>> callback);
}
