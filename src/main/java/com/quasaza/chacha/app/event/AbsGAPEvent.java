package com.quasaza.chacha.app.event;

import com.quasaza.chacha.app.util.ThreadExecutor;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

import org.greenrobot.eventbus.EventBus;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

class AbsGAPEvent {

    /**
     * lastPostTime is static, so every event type shares one posting schedule.
     */
    private static final Logger logger = LoggerFactory.getLogger("AbsGAPEvent");
    private static long lastPostTime = 0;

    /**
     * Volatile because it is cleared on the executor thread.
     */
    private volatile boolean pending;

    // Posts this event with all events spaced at least one second apart;
    // the call is dropped while this event is pending or the next slot is already taken.
    public void postThrottled() {
        long now = System.currentTimeMillis();
        if (pending || lastPostTime > now) return;
        // With lastPostTime 5000, a call at 5200 takes slot 6000 (800 ms delay); a call at 5300 is
        // then dropped.
        lastPostTime = Math.max(lastPostTime + 1000, now);
        pending = true;
        // The delay is zero when the slot equals now.
        ThreadExecutor.executeDelayed(new Runnable() {
            public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();

            @Override
            public void run() {
                NBSRunnableInstrumentation.preRunMethod(this);
                pending = false;
                EventBus.getDefault().post(AbsGAPEvent.this);
                NBSRunnableInstrumentation.sufRunMethod(this);
            }
        }, lastPostTime - now);
    }
}
