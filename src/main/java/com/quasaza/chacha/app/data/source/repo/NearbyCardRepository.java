/*
 * Combines the remote nearby-card feed with a locally stored card list. Each remote page is
 * written to local storage and handed to the caller. When a refresh request gets a page the server
 * marks as not refreshed, the stored cards and the new ones are merged by uid. If the remote call
 * yields nothing, a refresh falls back to the stored list, while a paging call simply reports
 * unavailable. Card removal goes only to local storage.
 */
package com.quasaza.chacha.app.data.source.repo;

import androidx.annotation.NonNull;

import com.quasaza.chacha.app.callback.BaseSetObjectCallback;
import com.quasaza.chacha.app.data.NearbyCardUser;
import com.quasaza.chacha.app.data.NearbyOption;
import com.quasaza.chacha.app.data.OldUser;
import com.quasaza.chacha.app.data.response.GetNearbyCardListResponse;
import com.quasaza.chacha.app.data.source.BaseDataSource;
import com.quasaza.chacha.app.data.source.local.NearbyCardLocalDataSource;
import com.quasaza.chacha.app.data.source.remote.NearbyCardRemoteDataSource;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class NearbyCardRepository {
    private static final Logger logger = LoggerFactory.getLogger(NearbyCardRepository.class);

    private NearbyCardRemoteDataSource mRemoteDataSource;
    private NearbyCardLocalDataSource mLocalDataSource;

    public NearbyCardRepository(NearbyCardRemoteDataSource mRemoteDataSource, NearbyCardLocalDataSource mLocalDataSource) {
        this.mRemoteDataSource = mRemoteDataSource;
        this.mLocalDataSource = mLocalDataSource;
    }

    public void getNearbyCardList(NearbyOption nearbyOption, boolean needRefresh, final OldUser currentUser, final BaseDataSource.GetDataSourceCallback<List<NearbyCardUser>> callback) {
        logger.debug("getNearbyCardList repository needRefresh:{}", needRefresh);
        mRemoteDataSource.getNearbyCardList(nearbyOption, needRefresh, currentUser, new BaseDataSource.GetDataSourceCallback<GetNearbyCardListResponse>() {
            @Override
            public void onDataNotAvailable() {
                // Only refresh calls fall back to the stored cards. A paging call that gets
                // nothing ends as unavailable, and that includes the remote source's early stop
                // after the last page.
                if (needRefresh) {
                    mLocalDataSource.getNearbyCardList(currentUser, new BaseDataSource.GetDataSourceCallback<List<NearbyCardUser>>() {
                        @Override
                        public void onDataNotAvailable() {
                            callback.onDataNotAvailable();
                        }

                        @Override
                        public void onLoaded(@NonNull List<NearbyCardUser> list) {
                            callback.onLoaded(list);
                        }
                    });
                } else {
                    callback.onDataNotAvailable();
                }
            }

            @Override
            public void onLoaded(@NonNull GetNearbyCardListResponse response) {
                List<NearbyCardUser> responseList = GetNearbyCardListResponse.convert(response);
                // When a refresh returns a page the server did not mark as refreshed, the result
                // is the stored cards plus the new page, deduplicated by uid. The map keeps
                // first-insertion order while later puts replace values. For example, stored [A,
                // B] and new [B2, C] give [A, B2, C], with B2 taking B's old slot.
                if (!response.isRefreshed() && needRefresh) {
                    final LinkedHashMap<Object, NearbyCardUser> nearbyCardUserHashMap = new LinkedHashMap<>();
                    // The stored list is read before the new page is written, so the merge sees
                    // the previous contents.
                    mLocalDataSource.getNearbyCardList(currentUser, new BaseDataSource.GetDataSourceCallback<List<NearbyCardUser>>() {
                        @Override
                        public void onLoaded(@NonNull List<NearbyCardUser> list) {
                            if (list.size() > 0) {
                                for (NearbyCardUser nearbyCardUser : list) {
                                    nearbyCardUserHashMap.put(nearbyCardUser.getUid(), nearbyCardUser);
                                }
                            }
                            // Persisting is fire-and-forget with a SimpleCallback; the caller's
                            // result neither waits for the write nor depends on it.
                            mLocalDataSource.setNearbyCardList(currentUser, response.isRefreshed(), responseList, new BaseSetObjectCallback.SimpleCallback<>());
                            if (responseList.size() > 0) {
                                for (NearbyCardUser nearbyCardUser : responseList) {
                                    nearbyCardUserHashMap.put(nearbyCardUser.getUid(), nearbyCardUser);
                                }
                            }
                            callback.onLoaded(new ArrayList<>(nearbyCardUserHashMap.values()));
                        }

                        @Override
                        public void onDataNotAvailable() {
                            // With nothing stored, the map holds only the new page, in response
                            // order, with duplicate uids collapsed.
                            mLocalDataSource.setNearbyCardList(currentUser, response.isRefreshed(), responseList, new BaseSetObjectCallback.SimpleCallback<>());
                            if (responseList.size() > 0) {
                                for (NearbyCardUser nearbyCardUser : responseList) {
                                    nearbyCardUserHashMap.put(nearbyCardUser.getUid(), nearbyCardUser);
                                }
                            }
                            callback.onLoaded(new ArrayList<>(nearbyCardUserHashMap.values()));
                        }
                    });
                } else {
                    // Refreshed pages, and every paging call, return exactly the converted
                    // response list after storing it with the refreshed flag.
                    mLocalDataSource.setNearbyCardList(currentUser, response.isRefreshed(), responseList, new BaseSetObjectCallback.SimpleCallback<>());
                    callback.onLoaded(responseList);
                }
            }
        });
    }

    /**
     * Removal touches only local storage. The message from the local onError is dropped, and the
     * boolean result is passed through as onUpdated.
     */
    public void removeNearbyCard(OldUser currentUser, NearbyCardUser nearbyCardUser, final BaseDataSource.SetDataSourceCallback<Boolean> callback) {
        mLocalDataSource.removeNearbyCard(currentUser, nearbyCardUser, new BaseSetObjectCallback<Boolean>() {
            @Override
            public void onError(String message) {
                callback.onError();
            }

            @Override
            public void onFinished(Boolean aBoolean) {
                callback.onUpdated(aBoolean);
            }
        });
    }
}
