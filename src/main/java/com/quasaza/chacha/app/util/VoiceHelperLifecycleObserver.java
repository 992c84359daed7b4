/*
 * Releases its voiceHelper on any event whose target state is below STARTED, which covers ON_STOP
 * and ON_DESTROY. Because both can arrive in turn, release may run twice. voiceHelper must be
 * assigned before events arrive.
 */
package com.quasaza.chacha.app.util;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

class VoiceHelperLifecycleObserver implements LifecycleEventObserver {

    VoiceHelper voiceHelper;

    @Override
    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
        Lifecycle.State targetState = event.getTargetState();
        // release once the owner drops below STARTED
        if (!targetState.isAtLeast(Lifecycle.State.STARTED)) {
            voiceHelper.release();
        }
    }
}
