/*
 * Receives the translation outcome and posts it to the main thread. Success goes out as a
 * TranslateSuccessRunnable carrying the text; failure is logged and goes out as a
 * TranslateFailedRunnable.
 */
package com.quasaza.chacha.app.mvp.videocall;

import com.quasaza.chacha.app.callback.BaseSetObjectCallback;
import com.quasaza.chacha.app.util.ThreadExecutor;

class TranslateResultCallback implements BaseSetObjectCallback<String> {

    final TranslationCallback translationCallback;

    TranslateResultCallback(TranslationCallback translationCallback) {
        this.translationCallback = translationCallback;
    }

    @Override
    public void onFinished(String translatedText) {
        // The view is only updated from the main thread, so the text is not used inside this
        // callback directly.
        ThreadExecutor.runOnMainThread(new TranslateSuccessRunnable(this, translatedText));
    }

    @Override
    public void onError(String reason) {
        VideoCallPresenter.LOG.debug("translator fail:{}", reason);
        ThreadExecutor.runOnMainThread(new TranslateFailedRunnable(this));
    }
}
