/*
 * Declares an empty event class that carries no fields or methods.
 */
package com.quasaza.chacha.app.event;

public class InvalidFacebookRegisterAgeEvent {
}
