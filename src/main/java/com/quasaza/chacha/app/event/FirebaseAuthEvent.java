/*
 * Marker event types posted on the EventBus for sign-in failure, sign-in success and sign-out.
 */
package com.quasaza.chacha.app.event;

public final class FirebaseAuthEvent {

    public static class BaseEvent {}

    public static class SignInFailure extends BaseEvent {}

    public static class SignInSuccess extends BaseEvent {}

    public static class SignOut extends BaseEvent {}
}
