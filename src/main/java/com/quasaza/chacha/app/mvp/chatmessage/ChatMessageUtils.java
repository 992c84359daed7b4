/*
 * Final class that declares no members.
 */
package com.quasaza.chacha.app.mvp.chatmessage;

public final class ChatMessageUtils {
}
