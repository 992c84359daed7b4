/*
 * Runnable whose run calls tick on its countDownSession, which must be set first.
 */
package com.quasaza.chacha.app.helper;

class TickRunnable implements Runnable {

    CountDownSession countDownSession;

    @Override
    public void run() {
        countDownSession.tick();
    }
}
