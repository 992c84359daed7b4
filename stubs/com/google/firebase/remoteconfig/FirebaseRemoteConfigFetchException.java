// Stand-in for Firebase Remote Config (com.google.firebase.remoteconfig): the error a failed fetch reports.
package com.google.firebase.remoteconfig;

import com.google.firebase.FirebaseException;

public class FirebaseRemoteConfigFetchException extends FirebaseException {
    public FirebaseRemoteConfigFetchException(String message) {
        super(message);
    }
}
