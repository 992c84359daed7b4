/*
 * Removes a given canvas view from the CustomPlayerView that owns a TextureView controller,
 * packaged as a Runnable so the removal can be posted. The controller is held only to reach that
 * view.
 */
package com.quasaza.chacha.app.video.player;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

@NBSInstrumented
class RemoveTextureCanvasViewRunnable
        implements Runnable {

    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

    final CustomPlayerView.TextureViewPlayerController controller;

    final View canvasView;

    RemoveTextureCanvasViewRunnable(CustomPlayerView.TextureViewPlayerController controller, View canvasView) {
        this.controller = controller;
        this.canvasView = canvasView;
    }

    @Override
    public void run() {
        NBSRunnableInstrumentation.preRunMethod(this);
        // The removal runs between the preRunMethod and sufRunMethod calls.
        controller.getPlayerView().removeView(canvasView);
        NBSRunnableInstrumentation.sufRunMethod(this);
    }
}
