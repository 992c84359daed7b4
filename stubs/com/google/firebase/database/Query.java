// Stand-in for Firebase Realtime Database (com.google.firebase.database, not served): a location that can be listened to. Listeners are called on the main
// thread, as the SDK calls them.
package com.google.firebase.database;

public abstract class Query {
    final String path;

    Query(String path) {
        this.path = path;
    }

    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        FirebaseDatabase.getInstance().store.addValueListener(path, listener);
        return listener;
    }

    public ChildEventListener addChildEventListener(ChildEventListener listener) {
        FirebaseDatabase.getInstance().store.addChildListener(path, listener);
        return listener;
    }

    public void removeEventListener(ValueEventListener listener) {
        FirebaseDatabase.getInstance().store.removeListener(path, listener);
    }

    public void removeEventListener(ChildEventListener listener) {
        FirebaseDatabase.getInstance().store.removeListener(path, listener);
    }

    public DatabaseReference getRef() {
        return new DatabaseReference(path);
    }
}
