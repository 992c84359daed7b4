/*
 * Empty event whose type alone marks the occurrence.
 */
package com.quasaza.chacha.app.event;

public class InterstitialAdEndEvent {

    public InterstitialAdEndEvent() {
    }
}
