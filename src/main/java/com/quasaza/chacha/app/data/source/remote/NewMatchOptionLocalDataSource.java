/*
 * Keeps match options in the local database, using the DAO session from the AppDatabaseHelper
 * singleton and keying rows by the user's uid. Both setters stamp the uid, write with
 * insert-or-replace, log, and then call onUpdated on the calling thread. getNewMatchOption reads
 * back that user's rows as a map keyed by option name, which matches the name-keyed map that the
 * remote source builds. The online, text-match, separate-option and discover-mode methods have
 * empty bodies and never call their callbacks.
 */
package com.quasaza.chacha.app.data.source.remote;

import androidx.annotation.NonNull;

import com.quasaza.chacha.app.data.MatchSeparateOption;
import com.quasaza.chacha.app.data.NewMatchOption;
import com.quasaza.chacha.app.data.NewMatchOptionDao;
import com.quasaza.chacha.app.data.OldUser;
import com.quasaza.chacha.app.data.OnlineOption;
import com.quasaza.chacha.app.data.TextMatchOption;
import com.quasaza.chacha.app.data.source.BaseDataSource;
import com.quasaza.chacha.app.data.source.NewMatchOptionDataSource;
import com.quasaza.chacha.app.helper.AppDatabaseHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class NewMatchOptionLocalDataSource implements NewMatchOptionDataSource {
    private static final Logger logger = LoggerFactory.getLogger(NewMatchOptionLocalDataSource.class);

    @Override
    public void refresh() {

    }

    @Override
    public void setNewMatchOption(@NonNull OldUser oldUser, NewMatchOption newMatchOption, BaseDataSource.SetDataSourceCallback<NewMatchOption> callback) {
        // The uid must be set before the write, because getNewMatchOption filters on
        // CurrentUserId; a row saved without it would not be found for this user.
        newMatchOption.setCurrentUserId(oldUser.getUid());
        // insertOrReplace overwrites an existing row with the same key instead of adding a second
        // one.
        AppDatabaseHelper.getInstance().getDaoSession().getNewMatchOptionDao().insertOrReplace(newMatchOption);
        logger.debug("setNewMatchOption to local data source {}", newMatchOption);
        // The callback runs synchronously after the write. If the insert throws, this line is
        // never reached.
        callback.onUpdated(newMatchOption);
    }

    @Override
    public void setNewMatchOptions(@NonNull OldUser oldUser, List<NewMatchOption> optionList, BaseDataSource.SetDataSourceCallback<List<NewMatchOption>> callback) {
        // Every item gets the uid before the batch write. An empty list skips the loop.
        for (NewMatchOption option : optionList) {
            option.setCurrentUserId(oldUser.getUid());
        }
        // The InTx variant writes the whole list inside one database transaction rather than one
        // write per item.
        AppDatabaseHelper.getInstance().getDaoSession().getNewMatchOptionDao().insertOrReplaceInTx(optionList);
        logger.debug("setNewMatchOptions to local data source {}", optionList);
        callback.onUpdated(optionList);
    }

    @Override
    public void getNewMatchOption(@NonNull OldUser oldUser, BaseDataSource.GetDataSourceCallback<Map<String, NewMatchOption>> callback) {
        // The query is bound to the current thread with forCurrentThread, and list() loads every
        // matching row at once.
        List<NewMatchOption> newMatchOptions = AppDatabaseHelper.getInstance().getDaoSession().getNewMatchOptionDao().queryBuilder()
                .where(NewMatchOptionDao.Properties.CurrentUserId.eq(oldUser.getUid())).build().forCurrentThread().list();

        // No rows for this uid is reported as onDataNotAvailable, not as an empty map.
        if (newMatchOptions.isEmpty()) {
            callback.onDataNotAvailable();
        } else {
            Map<String, NewMatchOption> newMatchOptionMap = new HashMap<>();
            for (NewMatchOption option : newMatchOptions) {
                // The key is the option's name. If two rows share a name, HashMap.put keeps the
                // one read last.
                newMatchOptionMap.put(option.getOptionName(), option);
            }
            logger.debug("getNewMatchOption from local data source {}", newMatchOptionMap);
            callback.onLoaded(newMatchOptionMap);
        }
    }

    @Override
    public void setOnlineOption(@NonNull OldUser oldUser, OnlineOption onlineOption, BaseDataSource.SetDataSourceCallback<OnlineOption> callback) {

    }

    @Override
    public void getOnlineOption(@NonNull OldUser oldUser, BaseDataSource.GetDataSourceCallback<OnlineOption> callback) {

    }

    @Override
    public void setTextMatchOption(@NonNull OldUser oldUser, TextMatchOption textMatchOption, BaseDataSource.SetDataSourceCallback<TextMatchOption> callback) {

    }

    @Override
    public void getTextMatchOption(@NonNull OldUser oldUser, BaseDataSource.GetDataSourceCallback<TextMatchOption> callback) {

    }

    @Override
    public void getMatchSeparateOption(@NonNull OldUser oldUser, BaseDataSource.GetDataSourceCallback<MatchSeparateOption> callback) {

    }

    @Override
    public void getDiscoverMode(@NonNull OldUser oldUser, BaseDataSource.GetDataSourceCallback<String> callback) {

    }
}
