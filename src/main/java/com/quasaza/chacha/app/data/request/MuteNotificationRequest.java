package com.quasaza.chacha.app.data.request;

/**
 * Body of Friend/muteChat. It carries only the common token and language.
 */
public class MuteNotificationRequest extends BaseRequest {
}
