// Stand-in for Firebase Realtime Database (com.google.firebase.database, not served): the database. No Firebase backend is reachable, so the data lives in this
// process only (LocalStore); writes reach the listeners of the same process.
package com.google.firebase.database;

public class FirebaseDatabase {
    private static final FirebaseDatabase INSTANCE = new FirebaseDatabase();
    final LocalStore store = new LocalStore();

    private FirebaseDatabase() {
    }

    public static FirebaseDatabase getInstance() {
        return INSTANCE;
    }

    /** Persistence across restarts is not kept here; the flag is accepted. */
    public void setPersistenceEnabled(boolean enabled) {
    }

    public DatabaseReference getReference() {
        return new DatabaseReference("");
    }

    public DatabaseReference getReference(String path) {
        return getReference().child(path);
    }
}
