/*
 * Member-less event type whose only information is its class.
 */
package com.quasaza.chacha.app.event;

public class OneLifeLimitEndEvent {
    public OneLifeLimitEndEvent() {

    }
}
