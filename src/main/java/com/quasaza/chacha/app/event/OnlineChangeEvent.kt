package com.quasaza.chacha.app.event

/**
 * Carries no fields; only the event type is available to subscribers.
 */
class OnlineChangeEvent {
    companion object {
    }
}
