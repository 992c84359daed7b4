/*
 * Translates text in three tiers: an in-memory LRU cache, a local store and a remote service. A
 * single text goes to the cache, then to the local store, then to the remote service; a remote
 * result is saved locally and cached. A batch first fills cached results into the caller's own
 * entities, asks the local store for the rest, then sends whatever is still missing to the remote
 * service. The batch path always finishes with the caller's list, so items that fail remotely
 * simply stay untranslated.
 */
package com.quasaza.chacha.app.data.source.repo;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.collection.LruCache;

import com.quasaza.chacha.app.callback.BaseSetObjectCallback;
import com.quasaza.chacha.app.data.OldUser;
import com.quasaza.chacha.app.data.TranslationEntity;
import com.quasaza.chacha.app.data.TranslationExtraContent;
import com.quasaza.chacha.app.data.source.TranslationDataSource;
import com.quasaza.chacha.app.data.source.local.TranslationLocalDataSource;
import com.quasaza.chacha.app.data.source.remote.TranslationRemoteDataSource;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class TranslationRepository implements TranslationDataSource {

    /**
     * Holds up to 500 entries, each counted as one by LruCache's default size. The key is
     * targetLanguage + "::" + rawText, e.g. "en::hola", and the value is the result text.
     */
    private LruCache<String, String> mCache = new LruCache<>(500);

    private final TranslationRemoteDataSource mRemoteDataSource;

    private final TranslationLocalDataSource mLocalDataSource;

    /**
     * A remote error is reported as onFinished with the original list, so the caller never sees
     * the error. Matches are found with contains and indexOf, which use the entity's equals. The
     * result is written into the caller's entity, cached and saved locally, and the callback runs
     * right after the save is started, without waiting on its callback.
     */
    private void loadFromRemoteTranslate(String targetLanguage, List<TranslationEntity> translationEntityList, List<TranslationEntity> unCacheTransList, TranslationExtraContent extraContent, BaseSetObjectCallback<List<TranslationEntity>> callback) {
        mRemoteDataSource.translate(targetLanguage, unCacheTransList, extraContent, new BaseSetObjectCallback<List<TranslationEntity>>() {
            @Override
            public void onError(String t) {
                callback.onFinished(translationEntityList);
            }

            @Override
            public void onFinished(List<TranslationEntity> list) {
                List<TranslationEntity> newList = new ArrayList<>();
                for (TranslationEntity en : unCacheTransList) {
                    if (list.contains(en)) {
                        // indexOf finds the first equal entity, so if the caller's list holds two
                        // equal entities, only the first one's text is set.
                        TranslationEntity realEn = translationEntityList.get(translationEntityList.indexOf(en));
                        String result = list.get(list.indexOf(en)).getResultText();
                        realEn.setResultText(result);
                        newList.add(realEn);
                        mCache.put(targetLanguage + "::" + realEn.getRawText(), result);
                    }
                }
                mLocalDataSource.addTranslation(newList, new BaseSetObjectCallback.SimpleCallback<>());
                callback.onFinished(translationEntityList);
            }
        });
    }


    /**
     * Each repository makes its own remote and local sources.
     */
    public TranslationRepository() {
        mRemoteDataSource = new TranslationRemoteDataSource();
        mLocalDataSource = new TranslationLocalDataSource();
    }

    public void initialize(OldUser oldUser) {
        // Only the remote source receives the user.
        mRemoteDataSource.setCurrentUser(oldUser);
    }

    /**
     * Intentionally empty: the LRU cache and the local store are kept.
     */
    @Override
    public void refresh() {
    }

    @Override
    public void translate(@NonNull String targetLanguage, @NonNull String rawText, TranslationExtraContent extraContent, BaseSetObjectCallback<TranslationEntity> callback) {
        String resultText = mCache.get(targetLanguage + "::" + rawText);
        // A missing or empty cached result counts as a miss.
        if (!TextUtils.isEmpty(resultText)) {
            callback.onFinished(new TranslationEntity(rawText, targetLanguage, resultText));
            return;
        }

        // A local error counts as a miss and falls through to the remote service.
        mLocalDataSource.translate(targetLanguage, rawText, extraContent, new BaseSetObjectCallback<TranslationEntity>() {
            @Override
            public void onError(String t) {
                mRemoteDataSource.translate(targetLanguage, rawText, extraContent, new BaseSetObjectCallback<TranslationEntity>() {
                    @Override
                    public void onError(String t) {
                        callback.onError(t);
                    }

                    @Override
                    public void onFinished(TranslationEntity entity) {
                        // The local save is issued with a null callback, so its outcome is not
                        // observed.
                        mLocalDataSource.addTranslation(Collections.singletonList(entity), null);
                        mCache.put(targetLanguage + "::" + rawText, entity.getResultText());
                        callback.onFinished(entity);
                    }
                });
            }

            @Override
            public void onFinished(TranslationEntity entity) {
                mCache.put(targetLanguage + "::" + rawText, entity.getResultText());
                callback.onFinished(entity);
            }
        });
    }

    @Override
    public void translate(String targetLanguage, List<TranslationEntity> translationEntityList, TranslationExtraContent extraContent, BaseSetObjectCallback<List<TranslationEntity>> callback) {
        // A null or empty list finishes at once with an empty result.
        if (translationEntityList == null || translationEntityList.isEmpty()) {
            callback.onFinished(translationEntityList == null ? new ArrayList<>() : translationEntityList);
            return;
        }
        final List<TranslationEntity> unCacheTransList = new ArrayList<>();
        // Cache hits are written into the caller's entities in place; misses are collected for the
        // local lookup.
        for (TranslationEntity en : translationEntityList) {
            String resultText = mCache.get(targetLanguage + "::" + en.getRawText());
            if (TextUtils.isEmpty(resultText)) {
                unCacheTransList.add(en);
            } else {
                en.setResultText(resultText);
            }
        }
        // When every item was cached, neither store is asked.
        if (unCacheTransList.isEmpty()) {
            callback.onFinished(translationEntityList);
            return;
        }

        mLocalDataSource.translate(targetLanguage, unCacheTransList, extraContent, new BaseSetObjectCallback<List<TranslationEntity>>() {
            @Override
            public void onError(String t) {
                loadFromRemoteTranslate(targetLanguage, translationEntityList, unCacheTransList, extraContent, callback);
            }

            @Override
            public void onFinished(List<TranslationEntity> list) {
                // Collects the items the local store did not return so that only they go to the
                // remote service.
                List<TranslationEntity> remoteSourceList = new ArrayList<>();
                for (TranslationEntity en : unCacheTransList) {
                    if (list.contains(en)) {
                        TranslationEntity realEn = translationEntityList.get(translationEntityList.indexOf(en));
                        realEn.setResultText(list.get(list.indexOf(en)).getResultText());
                    } else {
                        remoteSourceList.add(en);
                    }
                }

                // Everything was found locally, so no remote call is made.
                if (remoteSourceList.isEmpty()) {
                    callback.onFinished(translationEntityList);
                    return;
                }

                // Only the local misses go remote; the callback still receives the full original
                // list.
                loadFromRemoteTranslate(targetLanguage, translationEntityList, remoteSourceList, extraContent, callback);
            }
        });
    }

}
