// Stand-in for Firebase Realtime Database (com.google.firebase.database, not served): a location in the database ("/" separated).
package com.google.firebase.database;

import java.security.SecureRandom;

public class DatabaseReference extends Query {
    private static final String PUSH_CHARS = "-0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ_abcdefghijklmnopqrstuvwxyz";
    private static final SecureRandom RANDOM = new SecureRandom();

    public interface CompletionListener {
        void onComplete(DatabaseError error, DatabaseReference ref);
    }

    DatabaseReference(String path) {
        super(path);
    }

    public String getKey() {
        int slash = path.lastIndexOf('/');
        return path.isEmpty() ? null : path.substring(slash + 1);
    }

    public DatabaseReference child(String pathString) {
        if (pathString == null || pathString.isEmpty() || pathString.matches(".*[.#$\\[\\]].*")) {
            throw new DatabaseException("Invalid path: " + pathString);
        }
        String clean = pathString.replaceAll("^/+|/+$", "");
        return new DatabaseReference(path.isEmpty() ? clean : path + "/" + clean);
    }

    /** A child with a new time-ordered unique key. */
    public DatabaseReference push() {
        StringBuilder key = new StringBuilder();
        long now = System.currentTimeMillis();
        for (int i = 0; i < 8; i++) {
            key.insert(0, PUSH_CHARS.charAt((int) (now % 64)));
            now /= 64;
        }
        for (int i = 0; i < 12; i++) {
            key.append(PUSH_CHARS.charAt(RANDOM.nextInt(64)));
        }
        return child(key.toString());
    }

    public void setValue(Object value) {
        FirebaseDatabase.getInstance().store.set(path, value);
    }

    public void removeValue(CompletionListener listener) {
        FirebaseDatabase.getInstance().store.set(path, null);
        if (listener != null) {
            FirebaseDatabase.getInstance().store.post(() -> listener.onComplete(null, this));
        }
    }

    @Override
    public String toString() {
        return "/" + path;
    }
}
