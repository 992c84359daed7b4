package com.quasaza.chacha.app.mvp.sendGift;

/**
 * Declares no members, so implementing it adds no methods.
 */
public interface IGiftDataOperator {
}
