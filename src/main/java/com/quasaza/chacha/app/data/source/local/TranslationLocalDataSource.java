/*
 * Reads and writes cached translations in the local greenDAO database through the shared
 * AppDatabaseHelper session. addTranslation upserts a batch in one transaction. Both translate
 * overloads only look at rows whose result text is not null. They report either the rows found or
 * an error string through the callback, and no network work happens here.
 */
package com.quasaza.chacha.app.data.source.local;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.quasaza.chacha.app.callback.BaseSetObjectCallback;
import com.quasaza.chacha.app.data.DaoSession;
import com.quasaza.chacha.app.data.TranslationEntity;
import com.quasaza.chacha.app.data.TranslationEntityDao;
import com.quasaza.chacha.app.data.TranslationExtraContent;
import com.quasaza.chacha.app.data.source.TranslationDataSource;
import com.quasaza.chacha.app.helper.AppDatabaseHelper;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class TranslationLocalDataSource implements TranslationDataSource {

    private static final Logger logger = LoggerFactory.getLogger(TranslationLocalDataSource.class);

    /**
     * Upserts every entity in a single transaction, so a row with an existing key is replaced
     * rather than duplicated. The callback then receives the same list that was passed in, and a
     * null callback is allowed.
     */
    public void addTranslation(List<TranslationEntity> translationEntities, BaseSetObjectCallback.SimpleCallback<List<TranslationEntity>> simpleCallback) {
        AppDatabaseHelper helper = AppDatabaseHelper.getInstance();
        DaoSession session = helper.getDaoSession();
        TranslationEntityDao dao = session.getTranslationEntityDao();
        dao.insertOrReplaceInTx(translationEntities);
        // Clearing the session's identity scope after the write makes later queries load fresh
        // entity objects from the database instead of reusing cached instances.
        session.clear();
        if (simpleCallback != null)
            simpleCallback.onFinished(translationEntities);
    }

    @Override
    public void refresh() {
    }

    @Override
    public void translate(@NonNull String inLan, @NonNull String outLan, TranslationExtraContent extraContent, BaseSetObjectCallback<TranslationEntity> callback) {
        AppDatabaseHelper helper = AppDatabaseHelper.getInstance();
        DaoSession session = helper.getDaoSession();
        TranslationEntityDao dao = session.getTranslationEntityDao();
        // Looks for one row whose raw text equals the second argument and whose target language
        // equals the first. unique() returns null when nothing matches and throws if more than one
        // row matches.
        TranslationEntity entity = dao.queryBuilder()
                .where(TranslationEntityDao.Properties.RawText.eq(outLan),
                        TranslationEntityDao.Properties.TargetLan.eq(inLan),
                        TranslationEntityDao.Properties.ResultText.isNotNull()).
                build().forCurrentThread().unique();
        session.clear();
        logger.debug("translate from local data source {}", entity);
        // A row with an empty result string is treated the same as no row, so only non-empty
        // translations reach onFinished.
        if (entity != null && !TextUtils.isEmpty(entity.getResultText()))
            callback.onFinished(entity);
        else
            callback.onError("translate from local data source : null");
    }

    @Override
    public void translate(String inLan, List<TranslationEntity> needTranslateEntities, TranslationExtraContent extraContent, BaseSetObjectCallback<List<TranslationEntity>> callback) {
        // A null or empty batch returns without calling the callback at all, so a caller waiting
        // on it is never notified.
        if (needTranslateEntities == null || needTranslateEntities.isEmpty())
            return;
        List<String> inLans = new ArrayList<>();
        for (TranslationEntity translationEntity : needTranslateEntities)
            inLans.add(translationEntity.getRawText());
        AppDatabaseHelper helper = AppDatabaseHelper.getInstance();
        DaoSession session = helper.getDaoSession();
        TranslationEntityDao dao = session.getTranslationEntityDao();
        // A single IN query fetches cached translations for all raw texts in the target language.
        // The result may hold fewer rows than were requested, and nothing marks which inputs were
        // missed.
        List<TranslationEntity> result = dao.queryBuilder().where(TranslationEntityDao.Properties.RawText.in(inLans),
                TranslationEntityDao.Properties.TargetLan.eq(inLan),
                TranslationEntityDao.Properties.ResultText.isNotNull()
        ).build().forCurrentThread().list();
        // Only a completely empty result counts as a miss; a partial hit still goes to onFinished.
        if (result == null || result.isEmpty())
            callback.onError("local no data");
        else {
            callback.onFinished(result);
        }
    }
}
