package com.quasaza.chacha.app.data.request;

/**
 * Body of the chat mute call: only the common fields of a request (the user's token).
 */
public class MuteNotificationRequest extends BaseRequest {
}
