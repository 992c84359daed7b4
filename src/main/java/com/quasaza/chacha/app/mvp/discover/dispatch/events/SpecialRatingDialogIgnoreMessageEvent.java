package com.quasaza.chacha.app.mvp.discover.dispatch.events;

/**
 * 忽略特殊分级的dialog
 */
public class SpecialRatingDialogIgnoreMessageEvent {

}
