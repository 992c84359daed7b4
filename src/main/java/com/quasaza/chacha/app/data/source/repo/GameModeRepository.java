/*
 * Keeps the game mode list from the remote data source in memory after the first successful load
 * and returns it until refresh() sets it back to null. There is no local source: a remote miss
 * goes straight to the caller and nothing is cached.
 */
package com.quasaza.chacha.app.data.source.repo;

import com.quasaza.chacha.app.data.GameMode;
import com.quasaza.chacha.app.data.OldUser;
import com.quasaza.chacha.app.data.source.BaseDataSource;
import com.quasaza.chacha.app.data.source.GameModeDataSource;

import java.util.List;

public class GameModeRepository implements GameModeDataSource{
    private GameModeDataSource mRemoteDataSource;

    private List<GameMode> mGameModeList;

    public GameModeRepository(GameModeDataSource remoteDataSource) {
        mRemoteDataSource = remoteDataSource;
    }

    @Override
    public void refresh() {
        mGameModeList = null;
    }

    @Override
    public void getGameModeList(OldUser currentUser, final BaseDataSource.GetDataSourceCallback<List<GameMode>> callback) {
        if (mGameModeList != null) {
            // The cached list is returned directly, not copied, so every caller shares the same
            // list object.
            callback.onLoaded(mGameModeList);
        } else {
            mRemoteDataSource.getGameModeList(currentUser, new BaseDataSource.GetDataSourceCallback<List<GameMode>>() {
                @Override
                public void onLoaded(List<GameMode> data) {
                    mGameModeList = data;
                    callback.onLoaded(data);
                }

                @Override
                public void onDataNotAvailable() {
                    callback.onDataNotAvailable();
                }
            });
        }
    }
}
