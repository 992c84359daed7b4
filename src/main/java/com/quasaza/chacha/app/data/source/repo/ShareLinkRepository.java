/*
 * Serves share links keyed by link name, in the order memory, then local source, then remote
 * source. A dirty flag set by refresh() sends the next read straight to the remote source. A
 * remote load is stored locally through setShareLinks, which rebuilds the memory map and clears
 * the flag; if the remote source has nothing, the local source answers instead. The three
 * getProduct methods each read the full map and pick one fixed key, reporting onDataNotAvailable
 * when that key is absent.
 */
package com.quasaza.chacha.app.data.source.repo;

import com.quasaza.chacha.app.data.OldUser;
import com.quasaza.chacha.app.data.ShareLink;
import com.quasaza.chacha.app.data.source.BaseDataSource;
import com.quasaza.chacha.app.data.source.ShareLinkDataSource;
import com.quasaza.chacha.app.data.source.local.ShareLinkLocalDataSource;
import com.quasaza.chacha.app.data.source.remote.ShareLinkRemoteDataSource;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ShareLinkRepository implements ShareLinkDataSource{
    private static final Logger logger = LoggerFactory.getLogger(ShareLinkRepository.class);

    private ShareLinkRemoteDataSource mRemoteDataSource;
    private ShareLinkLocalDataSource mLocalDataSource;

    /**
     * Keyed by getLinkName; null means nothing is cached. Local reads do not fill it; only
     * setShareLinks does.
     */
    private Map<String, ShareLink> mCachedShareLinks;
    /**
     * Set by refresh and by a failed setShareLinks. Only a successful setShareLinks clears it.
     */
    private boolean mCacheIsDirty = false;

    public ShareLinkRepository(ShareLinkRemoteDataSource remoteDataSource, ShareLinkLocalDataSource localDataSource) {
        mRemoteDataSource = remoteDataSource;
        mLocalDataSource = localDataSource;
    }

    private void getShareLinksFromRemoteDataSource(final OldUser currentUser, final BaseDataSource.GetDataSourceCallback<Map<String, ShareLink>> callback){
        mRemoteDataSource.getShareLinks(currentUser, new BaseDataSource.GetDataSourceCallback<Map<String, ShareLink>>() {
            @Override
            public void onLoaded(Map<String, ShareLink> data) {
                // The map is turned into a list of its values because setShareLinks takes a list
                // and rebuilds the map from link names itself.
                List<ShareLink> shareLinks = new ArrayList<>(data.values());
                setShareLinks(currentUser, shareLinks, new BaseDataSource.SetDataSourceCallback<List<ShareLink>>() {
                    @Override
                    public void onUpdated(List<ShareLink> data) {
                        // Replies with the cached map itself, which setShareLinks has just built
                        // from the saved list.
                        callback.onLoaded(mCachedShareLinks);
                    }

                    @Override
                    public void onError() {
                        callback.onDataNotAvailable();
                    }
                });
            }

            @Override
            public void onDataNotAvailable() {
                // A remote miss falls back to the local source. The caller's callback is passed
                // on, so the local result or miss goes straight to the caller without being
                // cached.
                mLocalDataSource.getShareLinks(currentUser, callback);
            }
        });
    }

    @Override
    public void getShareLinks(final OldUser currentUser, final BaseDataSource.GetDataSourceCallback<Map<String, ShareLink>> callback) {
        if(mCachedShareLinks != null){
            // Copied, so changes the caller makes to the returned map do not reach the cache.
            Map<String, ShareLink> values = new HashMap<>(mCachedShareLinks);
            logger.debug("getAppInformations from memory {}", values);
            callback.onLoaded(values);
        }else if(mCacheIsDirty){
            getShareLinksFromRemoteDataSource(currentUser, callback);
        }else{
            // A local hit is passed on without filling the memory map. A local miss goes to the
            // remote source.
            mLocalDataSource.getShareLinks(currentUser, new BaseDataSource.GetDataSourceCallback<Map<String, ShareLink>>() {
                @Override
                public void onLoaded(Map<String, ShareLink> data) {
                    callback.onLoaded(data);
                }

                @Override
                public void onDataNotAvailable() {
                    getShareLinksFromRemoteDataSource(currentUser, callback);
                }
            });
        }

    }

    @Override
    public void setShareLink(OldUser currentUser, ShareLink data, final BaseDataSource.SetDataSourceCallback<ShareLink> callback) {
        mLocalDataSource.setShareLink(currentUser, data, new BaseDataSource.SetDataSourceCallback<ShareLink>() {
            @Override
            public void onUpdated(ShareLink data) {
                // Only an existing cache is patched; with no cache, the link is just stored
                // locally and picked up on a later load. A link with the same name replaces the
                // earlier entry.
                if(mCachedShareLinks != null){
                    mCachedShareLinks.put(data.getLinkName(), data);
                }
                callback.onUpdated(data);
            }

            @Override
            public void onError() {
                callback.onError();
            }
        });
    }

    public void getProductShareLink(OldUser currentUser, final BaseDataSource.GetDataSourceCallback<ShareLink> callback) {
        getShareLinks(currentUser, new BaseDataSource.GetDataSourceCallback<Map<String, ShareLink>>() {
            @Override
            public void onLoaded(Map<String, ShareLink> data) {
                ShareLink productShareLink = data.get("PRODUCT_SHARE");
                if(productShareLink != null){
                    callback.onLoaded(productShareLink);
                }else {
                    callback.onDataNotAvailable();
                }
            }

            @Override
            public void onDataNotAvailable() {
                callback.onDataNotAvailable();
            }
        });
    }

    public void getProductInviteSmsLink(OldUser currentUser, final BaseDataSource.GetDataSourceCallback<ShareLink> callback) {
        getShareLinks(currentUser, new BaseDataSource.GetDataSourceCallback<Map<String, ShareLink>>() {
            @Override
            public void onLoaded(Map<String, ShareLink> data) {
                ShareLink productShareLink = data.get("PRODUCT_INVITE_SMS");
                if(productShareLink != null){
                    callback.onLoaded(productShareLink);
                }else {
                    callback.onDataNotAvailable();
                }
            }

            @Override
            public void onDataNotAvailable() {
                callback.onDataNotAvailable();
            }
        });
    }

    public void getProductInviteFBLink(OldUser currentUser, final BaseDataSource.GetDataSourceCallback<ShareLink> callback) {
        getShareLinks(currentUser, new BaseDataSource.GetDataSourceCallback<Map<String, ShareLink>>() {
            @Override
            public void onLoaded(Map<String, ShareLink> data) {
                ShareLink productShareLink = data.get("PRODUCT_INVITE_FB");
                if(productShareLink != null){
                    callback.onLoaded(productShareLink);
                }else {
                    callback.onDataNotAvailable();
                }
            }

            @Override
            public void onDataNotAvailable() {
                callback.onDataNotAvailable();
            }
        });
    }

    public void setShareLinks(OldUser currentUser, List<ShareLink> data, final BaseDataSource.SetDataSourceCallback<List<ShareLink>> callback) {
        mLocalDataSource.setShareLinks(currentUser, data, new BaseDataSource.SetDataSourceCallback<List<ShareLink>>() {
            @Override
            public void onUpdated(List<ShareLink> data) {
                // Builds the map from each link's name, so if two links share a name, the later
                // one in the list wins. For example, links named X, Y, X give a two-entry map
                // holding the second X.
                Map<String, ShareLink> shareLinkMap = new HashMap<>();
                for(ShareLink shareLink : data){
                    shareLinkMap.put(shareLink.getLinkName(), shareLink);
                }
                mCacheIsDirty = false;
                mCachedShareLinks = shareLinkMap;
                callback.onUpdated(data);
            }

            @Override
            public void onError() {
                // A failed save marks the cache stale so the next read tries the remote source
                // again. Any map already in memory is kept, and getShareLinks still serves it
                // first.
                mCacheIsDirty = true;
                callback.onError();
            }
        });
    }

    public void refresh() {
        mCacheIsDirty = true;
        mCachedShareLinks = null;
    }
}
