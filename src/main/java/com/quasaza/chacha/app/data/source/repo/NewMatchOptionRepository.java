/*
 * Supplies the user's match options as a map of NewMatchOption records, with typed getters that
 * pick one entry and parse it. The options are backed by a memory map, a local store and a remote
 * source. Reads try the memory map, then the local store, then the remote source; a remote result
 * is saved through setNewMatchOptions, which rebuilds the memory map keyed by option name. refresh
 * empties the memory map and sets a dirty flag, so the next read skips the local store and goes
 * remote. Typed setters send one option to the remote source, save the returned record locally and
 * patch the memory map if it is loaded.
 */
package com.quasaza.chacha.app.data.source.repo;

import com.quasaza.chacha.app.data.VoiceOption;
import androidx.annotation.NonNull;

import com.quasaza.chacha.app.data.MatchSeparateOption;
import com.quasaza.chacha.app.data.NewMatchOption;
import com.quasaza.chacha.app.data.OldUser;
import com.quasaza.chacha.app.data.OnlineOption;
import com.quasaza.chacha.app.data.TextMatchOption;
import com.quasaza.chacha.app.data.VoiceOption;
import com.quasaza.chacha.app.data.source.BaseDataSource;
import com.quasaza.chacha.app.data.source.NewMatchOptionDataSource;
import com.quasaza.chacha.app.data.source.remote.NewMatchOptionLocalDataSource;
import com.quasaza.chacha.app.data.source.remote.NewMatchOptionRemoteDataSource;
import com.quasaza.chacha.app.util.GsonConverter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class NewMatchOptionRepository implements NewMatchOptionDataSource {

    private static final Logger logger = LoggerFactory.getLogger(NewMatchOptionRepository.class);

    private NewMatchOptionRemoteDataSource mRemoteDataSource;
    private NewMatchOptionLocalDataSource mLocalDataSource;

    /**
     * Memory copy of all options, keyed by option name. Null means not loaded; an empty map counts
     * as loaded, so reads stop at it until refresh.
     */
    private Map<String, NewMatchOption> mCachedMatchOptions;
    /**
     * Set by refresh or by a failed local save, so that reads bypass the local store; only a
     * successful setNewMatchOptions clears it. It starts false, so the first read tries the local
     * store.
     */
    private boolean mCacheIsDirty = false;

    public NewMatchOptionRepository(NewMatchOptionRemoteDataSource remoteDataSource,
                                    NewMatchOptionLocalDataSource localDataSource) {
        mRemoteDataSource = remoteDataSource;
        mLocalDataSource = localDataSource;
    }

    /**
     * Remote fetch used when the cache is dirty or the local store misses. On success the options
     * go through setNewMatchOptions, so the local store and the memory map hold them before the
     * caller is called back.
     */
    private void getNewMatchOptionFromRemote(OldUser currentUser, BaseDataSource.GetDataSourceCallback<Map<String, NewMatchOption>> callback) {
        mRemoteDataSource.getNewMatchOption(currentUser, new BaseDataSource.GetDataSourceCallback<Map<String, NewMatchOption>>() {
            @Override
            public void onLoaded(@NonNull Map<String, NewMatchOption> data) {
                // Only the map's values are kept; the remote map's keys are dropped and the memory
                // map is rekeyed by each record's option name.
                List<NewMatchOption> matchOptionList = new ArrayList<>(data.values());
                setNewMatchOptions(currentUser, matchOptionList, new BaseDataSource.SetDataSourceCallback<List<NewMatchOption>>() {
                    @Override
                    public void onUpdated(@NonNull List<NewMatchOption> result) {
                        logger.debug("getNewMatchOption from remote {}", data);
                        // Hands over the memory map just rebuilt from the saved list rather than
                        // the remote map, so its keys follow the option names as stored.
                        callback.onLoaded(mCachedMatchOptions);
                    }

                    @Override
                    public void onError() {
                        // A failed local save reports no data even though the remote fetch
                        // succeeded; setNewMatchOptions has already set the dirty flag.
                        callback.onDataNotAvailable();
                    }
                });
            }

            @Override
            public void onDataNotAvailable() {
                // A remote failure falls back to the local store and passes its answer straight
                // through. Nothing is cached here and the dirty flag stays set, so the next read
                // goes remote again.
                mLocalDataSource.getNewMatchOption(currentUser, callback);
            }
        });
    }

    @Override
    public void getDiscoverMode(@NonNull OldUser currentUser, BaseDataSource.GetDataSourceCallback<String> callback) {
        getNewMatchOption(currentUser, new BaseDataSource.GetDataSourceCallback<Map<String, NewMatchOption>>() {
            @Override
            public void onLoaded(@NonNull Map<String, NewMatchOption> data) {
                // The discover mode is handed over as the raw option string; unlike the other
                // typed getters, it is not parsed as JSON.
                NewMatchOption newMatchOption = data.get("DISCOVER_MODE");
                if (newMatchOption != null) {
                    callback.onLoaded(newMatchOption.getOption());
                } else {
                    // A missing key is reported as no data through this same callback, so callers
                    // see a single failure path for both cases.
                    onDataNotAvailable();
                }
            }

            @Override
            public void onDataNotAvailable() {
                callback.onDataNotAvailable();
            }
        });
    }

    @Override
    public void getMatchSeparateOption(@NonNull OldUser currentUser, BaseDataSource.GetDataSourceCallback<MatchSeparateOption> callback) {
        getNewMatchOption(currentUser, new BaseDataSource.GetDataSourceCallback<Map<String, NewMatchOption>>() {
            @Override
            public void onLoaded(@NonNull Map<String, NewMatchOption> data) {
                NewMatchOption newMatchOption = data.get("SEPERATE_OPTION");
                if (newMatchOption != null) {
                    // The option string is parsed as JSON into the typed class. The key
                    // SEPERATE_OPTION must equal the map key exactly as spelled.
                    callback.onLoaded(GsonConverter.fromJson(newMatchOption.getOption(), MatchSeparateOption.class));
                } else {
                    onDataNotAvailable();
                }
            }

            @Override
            public void onDataNotAvailable() {
                callback.onDataNotAvailable();
            }
        });
    }

    @Override
    public void getNewMatchOption(@NonNull OldUser currentUser, BaseDataSource.GetDataSourceCallback<Map<String, NewMatchOption>> callback) {
        if (mCachedMatchOptions != null) {
            // Callers get a copy, so adding or removing keys in it leaves the memory map
            // unchanged; the NewMatchOption objects inside it are shared.
            Map<String, NewMatchOption> result = new HashMap<>(mCachedMatchOptions);
            logger.debug("getNewMatchOption from memory {}", result);
            callback.onLoaded(result);
            return;
        }
        // Example: right after refresh() the map is null and the flag is true, so the first read
        // goes remote. Once setNewMatchOptions saves the result, later reads come from memory.
        if (mCacheIsDirty) {
            getNewMatchOptionFromRemote(currentUser, callback);
            return;
        }
        mLocalDataSource.getNewMatchOption(currentUser, new BaseDataSource.GetDataSourceCallback<Map<String, NewMatchOption>>() {
            @Override
            public void onLoaded(@NonNull Map<String, NewMatchOption> data) {
                logger.debug("getNewMatchOption from local {}", data);
                // The local map is stored as loaded, with the keys the local source chose, and the
                // same map object is handed to the caller.
                mCachedMatchOptions = data;
                callback.onLoaded(data);
            }

            @Override
            public void onDataNotAvailable() {
                // A local miss falls back to the remote source.
                getNewMatchOptionFromRemote(currentUser, callback);
            }
        });
    }

    @Override
    public void getOnlineOption(@NonNull OldUser currentUser, BaseDataSource.GetDataSourceCallback<OnlineOption> callback) {
        getNewMatchOption(currentUser, new BaseDataSource.GetDataSourceCallback<Map<String, NewMatchOption>>() {
            @Override
            public void onLoaded(@NonNull Map<String, NewMatchOption> data) {
                NewMatchOption newMatchOption = data.get("ONLINE_OPTION");
                if (newMatchOption != null) {
                    callback.onLoaded(GsonConverter.fromJson(newMatchOption.getOption(), OnlineOption.class));
                } else {
                    onDataNotAvailable();
                }
            }

            @Override
            public void onDataNotAvailable() {
                callback.onDataNotAvailable();
            }
        });
    }

    @Override
    public void getTextMatchOption(@NonNull OldUser currentUser, BaseDataSource.GetDataSourceCallback<TextMatchOption> callback) {
        getNewMatchOption(currentUser, new BaseDataSource.GetDataSourceCallback<Map<String, NewMatchOption>>() {
            @Override
            public void onLoaded(@NonNull Map<String, NewMatchOption> data) {
                NewMatchOption newMatchOption = data.get("TEXT_MATCH_MODE");
                if (newMatchOption != null) {
                    callback.onLoaded(GsonConverter.fromJson(newMatchOption.getOption(), TextMatchOption.class));
                } else {
                    onDataNotAvailable();
                }
            }

            @Override
            public void onDataNotAvailable() {
                callback.onDataNotAvailable();
            }
        });
    }

    public void getVoiceOption(@NonNull OldUser currentUser, BaseDataSource.GetDataSourceCallback<VoiceOption> callback) {
        getNewMatchOption(currentUser, new BaseDataSource.GetDataSourceCallback<Map<String, NewMatchOption>>() {
            @Override
            public void onLoaded(@NonNull Map<String, NewMatchOption> data) {
                NewMatchOption newMatchOption = data.get("VOICE_OPTION");
                if (newMatchOption != null) {
                    // Unlike the JSON-based getters, the voice option is built by
                    // VoiceOption.convert from the whole record.
                    callback.onLoaded(VoiceOption.convert(newMatchOption));
                } else {
                    onDataNotAvailable();
                }
            }

            @Override
            public void onDataNotAvailable() {
                callback.onDataNotAvailable();
            }
        });
    }

    /**
     * Same order as setTextMatchOption: remote source, then local store, then the memory map if
     * one is loaded.
     */
    public void setVoiceOption(@NonNull final OldUser currentUser, VoiceOption voiceOption, final BaseDataSource.SetDataSourceCallback<VoiceOption> callback) {
        mRemoteDataSource.setVoiceOption(currentUser, voiceOption, new BaseDataSource.SetDataSourceCallback<VoiceOption>() {
            @Override
            public void onUpdated(@NonNull VoiceOption updatedOption) {
                mLocalDataSource.setNewMatchOption(currentUser, updatedOption.getNewMatchOption(), new BaseDataSource.SetDataSourceCallback<NewMatchOption>() {
                    @Override
                    public void onUpdated(@NonNull NewMatchOption result) {
                        // The memory map is patched only when it is already loaded. If it is null
                        // it stays null, and the next read loads all options from the local store,
                        // or from the remote source when the cache is dirty.
                        if (mCachedMatchOptions != null) {
                            mCachedMatchOptions.put(result.getOptionName(), result);
                        }
                        // The caller receives the record as saved locally, converted back, not the
                        // object passed in.
                        callback.onUpdated(VoiceOption.convert(result));
                    }

                    @Override
                    public void onError() {
                        callback.onError();
                    }
                });
            }

            @Override
            public void onError() {
                callback.onError();
            }
        });
    }

    @Override
    public void refresh() {
        // Both steps are needed: clearing the map alone would let the next read reload from the
        // local store.
        mCacheIsDirty = true;
        mCachedMatchOptions = null;
    }

    @Override
    public void setNewMatchOption(@NonNull OldUser currentUser, NewMatchOption newMatchOption, BaseDataSource.SetDataSourceCallback<NewMatchOption> callback) {

    }

    @Override
    public void setNewMatchOptions(@NonNull OldUser currentUser, List<NewMatchOption> newMatchOptionList, BaseDataSource.SetDataSourceCallback<List<NewMatchOption>> callback) {
        // Writes the whole list locally, then replaces the memory map with one built from the list
        // the local store returned.
        mLocalDataSource.setNewMatchOptions(currentUser, newMatchOptionList, new BaseDataSource.SetDataSourceCallback<List<NewMatchOption>>() {
            @Override
            public void onUpdated(@NonNull List<NewMatchOption> result) {
                Map<String, NewMatchOption> newCache = new HashMap<>();
                // When two records share an option name, only the later one in list order is kept.
                // An empty list yields an empty map, not null.
                for(NewMatchOption newMatchOption : result) {
                    newCache.put(newMatchOption.getOptionName(), newMatchOption);
                }
                mCacheIsDirty = false;
                mCachedMatchOptions = newCache;

                callback.onUpdated(result);
            }

            @Override
            public void onError() {
                // A failed save sets the dirty flag, so the next read without a memory map goes to
                // the remote source instead of the local store. The memory map is left as it was.
                mCacheIsDirty = true;

                callback.onError();
            }
        });
    }

    @Override
    public void setOnlineOption(@NonNull final OldUser currentUser, OnlineOption onlineOption, final BaseDataSource.SetDataSourceCallback<OnlineOption> callback) {
        // The remote source is called first. If the remote update fails, neither the local store
        // nor the memory map is touched.
        mRemoteDataSource.setOnlineOption(currentUser, onlineOption, new BaseDataSource.SetDataSourceCallback<OnlineOption>() {
            @Override
            public void onUpdated(@NonNull OnlineOption updatedOption) {
                NewMatchOption newMatchOption = updatedOption.getNewMatchOption();
                // The local store saves the record the remote source returned, not the
                // OnlineOption that was passed in.
                mLocalDataSource.setNewMatchOption(currentUser, newMatchOption, new BaseDataSource.SetDataSourceCallback<NewMatchOption>() {
                    @Override
                    public void onUpdated(@NonNull NewMatchOption result) {
                        if (mCachedMatchOptions != null) {
                            mCachedMatchOptions.put(result.getOptionName(), result);
                        }
                        OnlineOption option = OnlineOption.convert(result);
                        callback.onUpdated(option);
                    }

                    @Override
                    public void onError() {
                        // A local save failure is reported as an error even though the remote
                        // update has already succeeded.
                        callback.onError();
                    }
                });
            }

            @Override
            public void onError() {
                callback.onError();
            }
        });
    }

    @Override
    public void setTextMatchOption(@NonNull final OldUser currentUser, TextMatchOption textMatchOption, final BaseDataSource.SetDataSourceCallback<TextMatchOption> callback) {
        mRemoteDataSource.setTextMatchOption(currentUser, textMatchOption, new BaseDataSource.SetDataSourceCallback<TextMatchOption>() {
            @Override
            public void onUpdated(@NonNull TextMatchOption updatedOption) {
                // As with the online option, the record from the remote response is what gets
                // saved locally and cached.
                NewMatchOption newMatchOption = updatedOption.getNewMatchOption();
                mLocalDataSource.setNewMatchOption(currentUser, newMatchOption, new BaseDataSource.SetDataSourceCallback<NewMatchOption>() {
                    @Override
                    public void onUpdated(@NonNull NewMatchOption result) {
                        if (mCachedMatchOptions != null) {
                            // The record is put under its option name, which replaces any earlier
                            // entry for that option.
                            mCachedMatchOptions.put(result.getOptionName(), result);
                        }
                        TextMatchOption option = TextMatchOption.convert(result);
                        callback.onUpdated(option);
                    }

                    @Override
                    public void onError() {
                        callback.onError();
                    }
                });
            }

            @Override
            public void onError() {
                callback.onError();
            }
        });
    }
}
