/*
 * Receives one request's outcome: reply text on success, message on failure.
 */
package com.telriren.liveness.cw.api.network;

public interface Callback2 {

	void onSuccess(String message);

	void onFailure(String error);
}
