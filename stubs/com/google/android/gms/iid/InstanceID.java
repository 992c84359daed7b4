// Stand-in for Google Cloud Messaging (com.google.android.gms.gcm/iid, retired and not served): the app instance's id and tokens. No GCM service can issue a token here, so
// getToken fails with the service's "SERVICE_NOT_AVAILABLE" error.
package com.google.android.gms.iid;

import android.content.Context;
import android.os.Bundle;
import java.io.IOException;
import java.util.UUID;

public class InstanceID {
    public static final String ERROR_SERVICE_NOT_AVAILABLE = "SERVICE_NOT_AVAILABLE";
    private static InstanceID instance;
    private final String id = UUID.randomUUID().toString();

    private InstanceID() {
    }

    public static synchronized InstanceID getInstance(Context context) {
        if (instance == null) {
            instance = new InstanceID();
        }
        return instance;
    }

    public String getId() {
        return id;
    }

    public String getToken(String authorizedEntity, String scope, Bundle extras) throws IOException {
        throw new IOException(ERROR_SERVICE_NOT_AVAILABLE);
    }
}
