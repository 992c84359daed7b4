/*
 * Empty message class implementing nothing; only its type is meaningful.
 */
package com.quasaza.chacha.app.mvp.discover.dispatch.events;

public class SwipeCardCountMessageEvent {

}
