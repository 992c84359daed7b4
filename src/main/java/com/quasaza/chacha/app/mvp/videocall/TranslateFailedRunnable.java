/*
 * Main-thread fallback posted by TranslateResultCallback.onError that shows the untranslated
 * message body. It reaches the handler, message and wrapper through the result callback's
 * TranslationCallback.
 */
package com.quasaza.chacha.app.mvp.videocall;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

@NBSInstrumented
class TranslateFailedRunnable implements Runnable {
    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

    final TranslateResultCallback resultCallback;

    TranslateFailedRunnable(TranslateResultCallback resultCallback) {
        this.resultCallback = resultCallback;
    }

    @Override
    public void run() {
        NBSRunnableInstrumentation.preRunMethod(this);
        // Same guard as the other display paths: the view must be valid and the message still
        // relevant at the moment this runs on the main thread.
        if (!resultCallback.translationCallback.handler.presenter.isViewInvalid() && resultCallback.translationCallback.handler.isRelevantMessage(resultCallback.translationCallback.message)) {
            resultCallback.translationCallback.handler.presenter.view.showMessageContent(resultCallback.translationCallback.wrapper, resultCallback.translationCallback.message.getBody(), null);
        }
        // Paired with preRunMethod; together the two calls bracket the body for the
        // instrumentation agent.
        NBSRunnableInstrumentation.sufRunMethod(this);
    }
}
