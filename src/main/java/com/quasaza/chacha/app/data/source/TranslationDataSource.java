/*
 * Declares two asynchronous translate overloads, both taking TranslationExtraContent and reporting
 * through BaseSetObjectCallback. One translates a non-null content string for a non-null lang, and
 * the other handles a list of TranslationEntity under a key.
 */
package com.quasaza.chacha.app.data.source;

import androidx.annotation.NonNull;

import com.quasaza.chacha.app.callback.BaseSetObjectCallback;
import com.quasaza.chacha.app.data.TranslationEntity;
import com.quasaza.chacha.app.data.TranslationExtraContent;

import java.util.List;

public interface TranslationDataSource extends BaseDataSource {
    void translate(@NonNull String content, @NonNull String lang,
                   TranslationExtraContent extraContent,
                   BaseSetObjectCallback<TranslationEntity> callback);
    void translate(String key, List<TranslationEntity> entities,
                   TranslationExtraContent extraContent,
                   BaseSetObjectCallback<List<TranslationEntity>> callback);
}
