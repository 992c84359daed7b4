package com.quasaza.chacha.app.helper;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.quasaza.chacha.app.callback.BaseGetObjectCallback;
import com.quasaza.chacha.app.callback.BaseSetObjectCallback;
import com.quasaza.chacha.app.data.OldConversationMessage;
import com.quasaza.chacha.app.data.OldUser;
import com.quasaza.chacha.app.data.TranslationEntity;
import com.quasaza.chacha.app.data.TranslationExtraContent;
import com.quasaza.chacha.app.data.source.repo.TranslationRepository;

import java.util.ArrayList;
import java.util.List;

/**
 * Translates chat texts into a user's language through the translation repository (memory cache,
 * then the local store, then the translation server). Results may arrive on a background thread.
 */
public class TranslationHelper {

    private final TranslationRepository repository = new TranslationRepository();

    private static class LazyHolder {
        private static final TranslationHelper INSTANCE = new TranslationHelper();
    }

    public static TranslationHelper getInstance() {
        return LazyHolder.INSTANCE;
    }

    /**
     * Called at login: translations are requested for this user.
     */
    public void initUser(OldUser user) {
        repository.initialize(user);
    }

    /**
     * The callback gets the translated text, or an error when there is none.
     */
    public void translateText(@NonNull String targetLanguage, @NonNull String text, TranslationExtraContent extraContent,
                              BaseSetObjectCallback<String> callback) {
        if (TextUtils.isEmpty(targetLanguage) || TextUtils.isEmpty(text)) {
            callback.onError("nothing to translate");
            return;
        }
        repository.translate(targetLanguage, text, extraContent, new BaseSetObjectCallback<TranslationEntity>() {
            @Override
            public void onFinished(TranslationEntity entity) {
                if (entity == null || TextUtils.isEmpty(entity.getResultText())) {
                    callback.onError("no translation");
                } else {
                    callback.onFinished(entity.getResultText());
                }
            }

            @Override
            public void onError(String reason) {
                callback.onError(reason);
            }
        });
    }

    public void translate(@NonNull String targetLanguage, @NonNull String text, TranslationExtraContent extraContent,
                          BaseSetObjectCallback<String> callback) {
        translateText(targetLanguage, text, extraContent, callback);
    }

    /**
     * Translates the bodies of the messages and sets each message's translate text; the callback
     * gets the same messages.
     */
    public void translateMessages(List<OldConversationMessage> messages, String targetLanguage, TranslationExtraContent extraContent,
                                  BaseGetObjectCallback<List<OldConversationMessage>> callback) {
        if (messages == null || messages.isEmpty() || TextUtils.isEmpty(targetLanguage)) {
            callback.onFetched(messages);
            return;
        }
        List<TranslationEntity> entities = new ArrayList<>();
        List<OldConversationMessage> translated = new ArrayList<>();
        for (OldConversationMessage message : messages) {
            if (!TextUtils.isEmpty(message.getBody())) {
                entities.add(new TranslationEntity(message.getBody(), targetLanguage, null));
                translated.add(message);
            }
        }
        if (entities.isEmpty()) {
            callback.onFetched(messages);
            return;
        }
        repository.translate(targetLanguage, entities, extraContent, new BaseSetObjectCallback<List<TranslationEntity>>() {
            @Override
            public void onFinished(List<TranslationEntity> results) {
                for (int i = 0; i < translated.size() && i < entities.size(); i++) {
                    translated.get(i).setTranslateText(entities.get(i).getResultText());
                }
                callback.onFetched(messages);
            }

            @Override
            public void onError(String reason) {
                callback.onError(reason);
            }
        });
    }
}
