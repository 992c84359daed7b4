/*
 * Reads and writes Media and SecretMedias rows through the greenDAO session held by DaoManager,
 * fetching the DAO again on each call. getSecretMediaMap turns one SecretMedias record's media
 * list into a map from sid to URL.
 */
package com.quasaza.chacha.app.helper;

import com.quasaza.chacha.app.CCApplication;
import com.quasaza.chacha.app.data.Media;
import com.quasaza.chacha.app.data.MediaDao;
import com.quasaza.chacha.app.data.SecretMedias;
import com.quasaza.chacha.app.data.SecretMediasDao;
import com.quasaza.chacha.app.mvp.log.DaoManager;

import java.util.HashMap;
import java.util.List;

public class MediaDaoHelper {

    private static MediaDaoHelper instance;

    public static MediaDaoHelper getInstance() {
        if (instance == null) {
            synchronized (MediaDaoHelper.class) {
                if (instance == null) {
                    instance = new MediaDaoHelper();
                }
            }
        }
        return instance;
    }

    public SecretMediasDao getSecretMediasDao() {
        return DaoManager.getInstance(CCApplication.getInstance()).getDaoSession().getSecretMediasDao();
    }

    public MediaDao getMediaDao() {
        return DaoManager.getInstance(CCApplication.getInstance()).getDaoSession().getMediaDao();
    }

    /**
     * Returns null when no record has this id, but an empty map when the record exists with no
     * medias, so callers can tell the two cases apart. Entries that share a sid keep the last URL
     * in list order.
     */
    public HashMap<String, String> getSecretMediaMap(long id) {
        SecretMedias secretMedias = getSecretMediasDao().queryBuilder().where(SecretMediasDao.Properties.Id.eq(id)).build().unique();
        if (secretMedias == null) {
            return null;
        }
        HashMap<String, String> map = new HashMap<>();
        // Clears the cached to-many list so that getMedias reloads it from the database instead of
        // returning a stale copy.
        secretMedias.resetMedias();
        List<Media> list = secretMedias.getMedias();
        if (list != null) {
            for (Media media : list) {
                map.put(media.getSid(), media.getUrl());
            }
        }
        return map;
    }

    public void insertMedia(Media media) {
        // insertOrReplace overwrites any row with the same key instead of failing.
        getMediaDao().insertOrReplace(media);
    }

    public void insertSecretMedias(SecretMedias secretMedias) {
        getSecretMediasDao().insertOrReplace(secretMedias);
    }

    public void insertMediaList(List<Media> mediaList) {
        // The whole list is written in a single transaction.
        getMediaDao().insertOrReplaceInTx(mediaList);
    }
}
