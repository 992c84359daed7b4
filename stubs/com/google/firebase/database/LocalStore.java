// Stand-in for Firebase Realtime Database (com.google.firebase.database, not served): the in-process data: values by path, and the listeners of each path.
// A value listener hears every write at or under its path; a child listener hears its direct children.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class LocalStore {
    private final Map<String, Object> values = new LinkedHashMap<>();
    private final Map<String, List<Object>> listeners = new LinkedHashMap<>();
    private final Handler main = new Handler(Looper.getMainLooper());

    void post(Runnable r) {
        main.post(r);
    }

    synchronized void set(String path, Object value) {
        Object old = values.remove(path);
        values.keySet().removeIf(p -> p.startsWith(path + "/"));
        if (value != null) {
            values.put(path, value);
        }
        for (Map.Entry<String, List<Object>> e : new ArrayList<>(listeners.entrySet())) {
            String lp = e.getKey();
            for (Object l : new ArrayList<>(e.getValue())) {
                if (l instanceof ValueEventListener && (path.equals(lp) || path.startsWith(lp + "/") || lp.startsWith(path + "/"))) {
                    DataSnapshot s = snapshot(lp);
                    post(() -> ((ValueEventListener) l).onDataChange(s));
                } else if (l instanceof ChildEventListener && parent(path).equals(lp)) {
                    DataSnapshot s = new DataSnapshot(new DatabaseReference(path), value != null ? value : old);
                    ChildEventListener c = (ChildEventListener) l;
                    if (value == null) {
                        post(() -> c.onChildRemoved(s));
                    } else if (old == null) {
                        post(() -> c.onChildAdded(s, null));
                    } else {
                        post(() -> c.onChildChanged(s, null));
                    }
                }
            }
        }
    }

    synchronized void addValueListener(String path, ValueEventListener l) {
        listeners.computeIfAbsent(path, k -> new ArrayList<>()).add(l);
        DataSnapshot s = snapshot(path);
        post(() -> l.onDataChange(s));
    }

    synchronized void addChildListener(String path, ChildEventListener l) {
        listeners.computeIfAbsent(path, k -> new ArrayList<>()).add(l);
        for (Map.Entry<String, Object> e : values.entrySet()) {
            if (parent(e.getKey()).equals(path)) {
                DataSnapshot s = new DataSnapshot(new DatabaseReference(e.getKey()), e.getValue());
                post(() -> l.onChildAdded(s, null));
            }
        }
    }

    synchronized void removeListener(String path, Object l) {
        List<Object> list = listeners.get(path);
        if (list != null) {
            list.remove(l);
        }
    }

    /** The value at path: the value written there, else a map of the values written under it. */
    private DataSnapshot snapshot(String path) {
        Object v = values.get(path);
        if (v == null) {
            Map<String, Object> children = new LinkedHashMap<>();
            for (Map.Entry<String, Object> e : values.entrySet()) {
                if (parent(e.getKey()).equals(path)) {
                    children.put(e.getKey().substring(path.isEmpty() ? 0 : path.length() + 1), e.getValue());
                }
            }
            v = children.isEmpty() ? null : children;
        }
        return new DataSnapshot(new DatabaseReference(path), v);
    }

    private static String parent(String path) {
        int slash = path.lastIndexOf('/');
        return slash < 0 ? "" : path.substring(0, slash);
    }
}
