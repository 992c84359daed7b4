/*
 * Empty marker event that carries no data; its type alone is the signal.
 */
package com.quasaza.chacha.app.event;

public class ProfileProgressIncreaseEvent {
}
