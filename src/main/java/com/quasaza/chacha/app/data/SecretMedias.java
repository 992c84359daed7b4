package com.quasaza.chacha.app.data;

import java.util.List;

/**
 * Marks that a user's secret medias were fetched and stored; its id is the user's uid. The medias
 * themselves are MEDIA rows whose uid is this id, read lazily through the DAO session.
 */
public class SecretMedias {
    private Long id;

    /** Medias of this user; null until first read, and again after resetMedias. */
    private List<Media> medias;

    /** Set by SecretMediasDao when the entity is loaded or inserted. */
    private transient DaoSession daoSession;

    public SecretMedias() {
    }

    public SecretMedias(Long id) {
        this.id = id;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    /** Called by SecretMediasDao when it attaches this entity. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
    }

    /**
     * The medias stored for this user, read on first call and kept until resetMedias.
     * The entity must be attached to a DAO session (loaded or inserted through it).
     */
    public List<Media> getMedias() {
        if (medias == null) {
            if (daoSession == null) {
                throw new IllegalStateException("Entity is detached from DAO context");
            }
            List<Media> loaded = daoSession.getMediaDao()._querySecretMedias_Medias(id);
            synchronized (this) {
                if (medias == null) {
                    medias = loaded;
                }
            }
        }
        return medias;
    }

    /** Drops the cached medias, so the next getMedias reads them again. */
    public synchronized void resetMedias() {
        medias = null;
    }
}
