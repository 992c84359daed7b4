package com.quasaza.chacha.app.modules.billing.data;

import android.content.Intent;

import androidx.annotation.Nullable;

/**
 * The result of a purchase made from a festival web page, handed to the billing helper in the
 * form of an activity result (request code, result code, data).
 */
public class FestivalResultEvent {
    private final int requestCode;
    private final int resultCode;
    @Nullable
    private final Intent data;

    public FestivalResultEvent(int requestCode, int resultCode, @Nullable Intent data) {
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

    @Nullable
    public Intent getData() {
        return data;
    }
}
