/*
 * Removes one render view from a CustomPlayerView when run, with instrumentation hooks called just
 * before and after the removal. It keeps a reference to the TextureView controller alongside the
 * view and the container.
 */
package com.quasaza.chacha.app.modules.carddiscover.view.video.player;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

@NBSInstrumented
class TextureViewRemoveViewRunnable implements Runnable {
    /**
     * Per-instance handle for the instrumentation calls around run().
     */
    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();
    final CustomPlayerView.TextureViewPlayerController controller;
    final CustomPlayerView playerView;
    final View canvasView;

    TextureViewRemoveViewRunnable(CustomPlayerView.TextureViewPlayerController controller, CustomPlayerView playerView, View canvasView) {
        this.controller = controller;
        this.playerView = playerView;
        this.canvasView = canvasView;
    }

    @Override
    public void run() {
        NBSRunnableInstrumentation.preRunMethod(this);
        this.playerView.removeView(this.canvasView);
        NBSRunnableInstrumentation.sufRunMethod(this);
    }
}
