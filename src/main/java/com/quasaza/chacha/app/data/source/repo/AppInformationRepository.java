/*
 * Serves app-wide key/value entries, cached in memory, that are loaded from a remote source and
 * written through a local one. Each typed getter calls getAppInformations, looks up one fixed key,
 * and parses that entry's value as JSON into its own type. A missing key is reported as data not
 * available. On a cache miss the entries are loaded from remote and saved through
 * setAppInformations, which rebuilds the cache keyed by each entry's key. If remote has nothing,
 * the local source answers instead. refresh drops the cache so the next read goes back to remote.
 */
package com.quasaza.chacha.app.data.source.repo;

import androidx.annotation.NonNull;

import com.quasaza.chacha.app.data.AppConfigInformation;
import com.quasaza.chacha.app.data.AppInformation;
import com.quasaza.chacha.app.data.AppNoticeInformation;
import com.quasaza.chacha.app.data.AppUserStateInformation;
import com.quasaza.chacha.app.data.AppVersionInformation;
import com.quasaza.chacha.app.data.OldUser;
import com.quasaza.chacha.app.data.response.GetUserFeatureResponse;
import com.quasaza.chacha.app.data.source.AppInformationDataSource;
import com.quasaza.chacha.app.data.source.BaseDataSource;
import com.quasaza.chacha.app.util.GsonConverter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AppInformationRepository implements AppInformationDataSource {
    private static final Logger logger = LoggerFactory.getLogger(AppInformationRepository.class);
    private AppInformationDataSource mRemoteDataSource;
    private AppInformationDataSource mLocalDataSource;

    /**
     * Null until a successful setAppInformations; keyed by each entry's getKey(), and also updated
     * in place by setAppInformation.
     */
    private Map<String, AppInformation> mCachedAppInformations;
    /**
     * Set true by refresh and by a failed bulk save, and false after a successful one.
     */
    private boolean mCacheIsDirty = false;

    public AppInformationRepository(@NonNull AppInformationDataSource localDataSource,
                                    @NonNull AppInformationDataSource remoteDataSource) {
        mLocalDataSource = localDataSource;
        mRemoteDataSource = remoteDataSource;
    }

    @Override
    public void getAppConfigInformation(@NonNull final OldUser currentUser, final BaseDataSource.GetDataSourceCallback<AppConfigInformation> callback) {
        getAppInformations(currentUser, new BaseDataSource.GetDataSourceCallback<Map<String, AppInformation>>() {
            @Override
            public void onLoaded(@NonNull Map<String, AppInformation> data) {
                // The entry's value is a JSON string; GsonConverter turns it into the config
                // object.
                AppInformation app = data.get("APP_CONFIG");
                if (null != app) {
                    callback.onLoaded(GsonConverter.fromJson(app.getValue(), AppConfigInformation.class));
                } else {
                    callback.onDataNotAvailable();
                }
            }

            @Override
            public void onDataNotAvailable() {
                callback.onDataNotAvailable();
            }
        });
    }

    @Override
    public void getAppInformations(@NonNull final OldUser currentUser,
                                   final BaseDataSource.GetDataSourceCallback<Map<String, AppInformation>> callback) {

        if (null != mCachedAppInformations) {
            // Hands out a copy, so a caller changing the map does not change the cache.
            Map<String, AppInformation> data = new HashMap<>(mCachedAppInformations);
            logger.debug("getAppInformations from memory {}", data);
            callback.onLoaded(data);
        } else {
            // Cache miss: load from remote, which also fills the cache on success.
            getAppInformationsFromRemoteDataSource(currentUser, callback);
        }
    }

    @Override
    public void getAppNoticeInformation(@NonNull final OldUser currentUser,
                                        final BaseDataSource.GetDataSourceCallback<AppNoticeInformation> callback) {
        getAppInformations(currentUser, new BaseDataSource.GetDataSourceCallback<Map<String, AppInformation>>() {
            @Override
            public void onLoaded(@NonNull Map<String, AppInformation> data) {
                // Same lookup-and-parse pattern as the config getter, for the notice entry.
                AppInformation appInformation = data.get("APP_NOTICE");

                if (appInformation != null) {
                    AppNoticeInformation appNoticeInformation = GsonConverter.fromJson(
                            appInformation.getValue(), AppNoticeInformation.class
                    );
                    callback.onLoaded(appNoticeInformation);
                } else {
                    callback.onDataNotAvailable();
                }
            }

            @Override
            public void onDataNotAvailable() {
                callback.onDataNotAvailable();
            }
        });
    }

    @Override
    public void getAppUserFeatureInformation(@NonNull final OldUser user,
                                             final BaseDataSource.GetDataSourceCallback<GetUserFeatureResponse> callback) {
        getAppInformations(user, new BaseDataSource.GetDataSourceCallback<Map<String, AppInformation>>() {
            @Override
            public void onLoaded(@NonNull Map<String, AppInformation> data) {
                // Same pattern again, parsed into the user feature response type.
                AppInformation appInformation = data.get("APP_USER_FEATURE");

                if (appInformation != null) {
                    GetUserFeatureResponse appFeatureResponse = GsonConverter.fromJson(
                            appInformation.getValue(), GetUserFeatureResponse.class
                    );
                    callback.onLoaded(appFeatureResponse);
                } else {
                    callback.onDataNotAvailable();
                }
            }

            @Override
            public void onDataNotAvailable() {
                callback.onDataNotAvailable();
            }
        });

    }

    @Override
    public void getAppUserStatesInformation(@NonNull final OldUser user,
                                            final BaseDataSource.GetDataSourceCallback<AppUserStateInformation> callback) {
        getAppInformations(user, new BaseDataSource.GetDataSourceCallback<Map<String, AppInformation>>() {
            @Override
            public void onLoaded(@NonNull Map<String, AppInformation> data) {
                // Same pattern again, for the user states entry.
                AppInformation appInformation = data.get("APP_USER_STATES");

                if (appInformation != null) {
                    AppUserStateInformation appUserStateInformation = GsonConverter.fromJson(
                            appInformation.getValue(), AppUserStateInformation.class
                    );
                    callback.onLoaded(appUserStateInformation);
                } else {
                    callback.onDataNotAvailable();
                }
            }

            @Override
            public void onDataNotAvailable() {
                callback.onDataNotAvailable();
            }
        });
    }

    @Override
    public void getAppVersionInformation(@NonNull final OldUser user, final BaseDataSource.GetDataSourceCallback<AppVersionInformation> callback) {
        getAppInformations(user, new BaseDataSource.GetDataSourceCallback<Map<String, AppInformation>>() {
            @Override
            public void onLoaded(@NonNull Map<String, AppInformation> data) {
                // Same pattern again, for the version entry.
                AppInformation appInformation = data.get("APP_VERSION");

                if (appInformation != null) {
                    AppVersionInformation appVersionInformation = GsonConverter.fromJson(
                            appInformation.getValue(), AppVersionInformation.class
                    );
                    callback.onLoaded(appVersionInformation);
                } else {
                    callback.onDataNotAvailable();
                }
            }

            @Override
            public void onDataNotAvailable() {
                callback.onDataNotAvailable();
            }
        });
    }

    @Override
    public void refresh() {
        // With the cache null, the next getAppInformations goes to the remote source instead of
        // memory.
        mCacheIsDirty = true;
        mCachedAppInformations = null;
    }

    private void getAppInformationsFromRemoteDataSource(@NonNull final OldUser currentUser,
                                                        final BaseDataSource.GetDataSourceCallback<Map<String, AppInformation>> callback) {

        mRemoteDataSource.getAppInformations(currentUser, new BaseDataSource.GetDataSourceCallback<Map<String, AppInformation>>() {
            @Override
            public void onLoaded(@NonNull final Map<String, AppInformation> data) {
                // The remote map is flattened to its values and saved locally; setAppInformations
                // then rebuilds the cache from that list using each entry's own key.
                List<AppInformation> dataList = new ArrayList<>(data.values());
                setAppInformations(currentUser, dataList, new BaseDataSource.SetDataSourceCallback<List<AppInformation>>() {
                    @Override
                    public void onUpdated(@NonNull List<AppInformation> item) {
                        logger.debug("getAppInformations from remote {}", data);
                        // Unlike the memory path, this hands the cache map itself rather than a
                        // copy. By this point setAppInformations has already replaced the cache
                        // with the freshly saved entries.
                        callback.onLoaded(mCachedAppInformations);
                    }

                    @Override
                    public void onError() {
                        // Remote data arrived, but the local save failed, so the caller gets
                        // nothing.
                        callback.onDataNotAvailable();
                    }
                });
            }

            @Override
            public void onDataNotAvailable() {
                // The local answer goes straight to the caller and does not fill the cache. Each
                // later call therefore tries remote first again.
                mLocalDataSource.getAppInformations(currentUser, callback);
            }
        });
    }

    @Override
    public void setAppInformation(@NonNull final OldUser currentUser,
                                  final AppInformation appInformation,
                                  final BaseDataSource.SetDataSourceCallback<AppInformation> callback) {
        mLocalDataSource.setAppInformation(currentUser, appInformation, new BaseDataSource.SetDataSourceCallback<AppInformation>() {
            @Override
            public void onUpdated(@NonNull AppInformation item) {
                // When the cache is not loaded, the entry reaches only the local source.
                if (mCachedAppInformations != null) {
                    mCachedAppInformations.put(item.getKey(), item);
                }
                // The caller is told of success only after the local write succeeds.
                callback.onUpdated(item);
            }

            @Override
            public void onError() {
                callback.onError();
            }
        });
    }

    @Override
    public void setAppInformations(@NonNull final OldUser currentUser,
                                   final List<AppInformation> appInformations,
                                   final BaseDataSource.SetDataSourceCallback<List<AppInformation>> callback) {
        mLocalDataSource.setAppInformations(currentUser, appInformations, new BaseDataSource.SetDataSourceCallback<List<AppInformation>>() {
            @Override
            public void onUpdated(@NonNull List<AppInformation> item) {
                // The map is rebuilt from scratch. For duplicate keys the later entry in the list
                // wins, e.g. two "APP_NOTICE" entries keep the second one.
                Map<String, AppInformation> appInformationMap = new HashMap<>();
                for (AppInformation appInformation : item) {
                    appInformationMap.put(appInformation.getKey(), appInformation);
                }

                mCacheIsDirty = false;
                // Replaces the whole cache rather than merging, so entries missing from the list
                // drop out of memory.
                mCachedAppInformations = appInformationMap;
                callback.onUpdated(item);
            }

            @Override
            public void onError() {
                // The existing cache is left as it was.
                mCacheIsDirty = true;
                callback.onError();
            }
        });
    }
}
