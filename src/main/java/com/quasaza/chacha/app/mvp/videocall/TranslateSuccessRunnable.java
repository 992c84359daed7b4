/*
 * Main-thread step that shows a peer message together with its translation, guarded by view
 * validity and message relevance. It dismisses the translation hint when the translation changed
 * the text.
 */
package com.quasaza.chacha.app.mvp.videocall;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

@NBSInstrumented
class TranslateSuccessRunnable implements Runnable {
    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

    final String translatedText;

    final TranslateResultCallback resultCallback;

    TranslateSuccessRunnable(TranslateResultCallback resultCallback, String translatedText) {
        this.resultCallback = resultCallback;
        this.translatedText = translatedText;
    }

    @Override
    public void run() {
        NBSRunnableInstrumentation.preRunMethod(this);
        if (!resultCallback.translationCallback.handler.presenter.isViewInvalid() && resultCallback.translationCallback.handler.isRelevantMessage(resultCallback.translationCallback.message)) {
            resultCallback.translationCallback.handler.presenter.view.showMessageContent(resultCallback.translationCallback.wrapper, resultCallback.translationCallback.message.getBody(), translatedText);
            // translatedText must be non-null, since equals is called on it. For a body "hola"
            // translated to "hello" the texts differ and the hint is dismissed; an identical
            // result leaves the hint in place.
            if (!translatedText.equals(resultCallback.translationCallback.message.getBody())) {
                resultCallback.translationCallback.handler.presenter.dismissTranslationHint();
            }
        }
        NBSRunnableInstrumentation.sufRunMethod(this);
    }
}
