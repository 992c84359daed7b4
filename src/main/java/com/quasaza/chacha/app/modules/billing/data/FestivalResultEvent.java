package com.quasaza.chacha.app.modules.billing.data;

import android.content.Intent;

/**
 * The result of a purchase page opened for a request code, as an activity result: the request
 * code, the result code (e.g. Activity.RESULT_OK) and the returned data, which may be null.
 */
public class FestivalResultEvent {
    private final int requestCode;
    private final int resultCode;
    private final Intent data;

    public FestivalResultEvent(int requestCode, int resultCode, Intent data) {
        this.requestCode = requestCode;
        this.resultCode = resultCode;
        this.data = data;
    }

    public int getRequestCode() {
        return requestCode;
    }

    public int getResultCode() {
        return resultCode;
    }

    public Intent getData() {
        return data;
    }
}
