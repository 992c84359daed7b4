/*
 * Handles the app config fetched for a peer message once translation mode applies. If the config
 * supports the translator, the body is sent for translation into the current user's translator
 * language, and the result flows through TranslateResultCallback. Otherwise, or when the fetch
 * fails, the plain body is shown if the view is valid and the message relevant.
 */
package com.quasaza.chacha.app.mvp.videocall;

import com.quasaza.chacha.app.callback.BaseGetObjectCallback;
import com.quasaza.chacha.app.data.AppConfigInformation;
import com.quasaza.chacha.app.data.CombinedConversationWrapper;
import com.quasaza.chacha.app.data.OldConversationMessage;
import com.quasaza.chacha.app.data.TranslationExtraContent;
import com.quasaza.chacha.app.helper.TranslationHelper;

class TranslationCallback implements BaseGetObjectCallback<AppConfigInformation> {
    final OldConversationMessage message;

    final CombinedConversationWrapper wrapper;

    final MessageEventHandler handler;

    TranslationCallback(final MessageEventHandler handler,final OldConversationMessage message,
                        final CombinedConversationWrapper wrapper) {
        this.handler = handler;
        this.message = message;
        this.wrapper = wrapper;
    }

    @Override
    public void onFetched(AppConfigInformation information) {
        if (information.isSupportTranslator()) {
            final String originMsg = message.getBody();
            final String targetLanguage = handler.presenter.currentUser.getTranslatorLanguage();
            // The extra content carries the sender uid, the current user's uid and the
            // conversation id along with the text. Relevance is not checked before translating; it
            // is applied when the result is shown.
            TranslationHelper.getInstance()
                    .translateText(targetLanguage, originMsg, new TranslationExtraContent(message.getSenderUid(),
                            handler.presenter.currentUser.getUid(), wrapper.getConversation().getConvId()),
                            new TranslateResultCallback(TranslationCallback.this));
        } else if (!handler.presenter.isViewInvalid() && handler.isRelevantMessage(message)) {
            handler.presenter.view.showMessageContent(wrapper, message.getBody(), null);
        }
    }

    @Override
    public void onError(String reason) {
        if (!handler.presenter.isViewInvalid() && handler.isRelevantMessage(message)) {
            // A failed config fetch falls back to the untranslated body, with null as the
            // translated text.
            handler.presenter.view.showMessageContent(wrapper, message.getBody(), null);
        }
    }
}
