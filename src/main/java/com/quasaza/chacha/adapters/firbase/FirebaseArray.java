/*
 * Mirrors the children of one or more Firebase queries in an ordered local list of DataSnapshots,
 * with this object registered as each query's child listener. Added, changed and moved events
 * insert, replace or relocate snapshots at positions found by key lookup, using previousChildName
 * for the slot. Each such change is reported, with its index, to one optional OnChangedListener.
 * cleanup detaches this listener from every query added so far.
 */
package com.quasaza.chacha.adapters.firbase;

import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.Query;

import java.util.ArrayList;
import java.util.List;

public class FirebaseArray implements ChildEventListener {
    private OnChangedListener listener;
    private ArrayList<DataSnapshot> snapshots;
    /**
     * Every query is kept so cleanup can remove the listener from all of them.
     */
    private List<Query> queries = new ArrayList<>();

    /*
     * @param node
     * Firebase node where the list will sync itself
     */
    public FirebaseArray(Query node) {
        queries.add(node);
        snapshots = new ArrayList<>();
        queries.get(queries.size() - 1).addChildEventListener(this);
    }

    /**
     * Linear scan by key that throws IllegalArgumentException instead of returning -1, so any
     * event naming an unknown key fails here.
     */
    private int indexOfKey(String key) {
        int index = 0;
        for (DataSnapshot snapshot : snapshots) {
            if (snapshot.getKey().equals(key)) {
                return index;
            } else {
                index++;
            }
        }

        throw new IllegalArgumentException("Key not found");
    }

    /**
     * Get the Snapshot instance for the dataSnapshot at index, or null if the index is out of range
     */
    public DataSnapshot getItem(int index) {
        DataSnapshot snapshot = null;
        try {
            snapshot = snapshots.get(index);
        } catch (IndexOutOfBoundsException e) {
            return null;
        }
        return snapshot;
    }

    /**
     * Remove dataSnapshot listener
     */
    public void cleanup() {
        for (Query query : queries) {
            query.removeEventListener(this);
        }
    }

    /**
     * Events other than moves pass -1 as the old index.
     */
    protected void notifyChanged(OnChangedListener.EventType type, int index) {
        notifyChangedWithOrigin(type, index, -1);
    }

    protected void notifyChangedWithOrigin(OnChangedListener.EventType type, int index, int oldIndex) {
        if (listener != null) {
            listener.onChanged(type, index, oldIndex);
        }

    }

    /**
     * Listener which can be attached to the FirebaseArray.
     */
    public interface OnChangedListener {
        enum EventType {Added, Changed, Removed, Moved}

        void onChanged(EventType type, int index, int oldIndex);
    }

    public void setListener(OnChangedListener listener) {
        this.listener = listener;
    }

    /**
     * An added query feeds the same snapshot list; its positions are looked up among all entries,
     * whichever query they came from.
     */
    public void addQuery(Query query) {
        queries.add(query);
        queries.get(queries.size() - 1).addChildEventListener(this);
    }

    public int size() {
        return snapshots.size();
    }

    @Override
    public void onChildAdded(DataSnapshot snapshot, String previousChildName) {
        int index = 0;
        // A null previous name puts the child first at index 0; a previous key found at index 2
        // puts it at 3.
        if (previousChildName != null) {
            index = indexOfKey(previousChildName) + 1;

        }
        snapshots.add(index, snapshot);
        notifyChanged(OnChangedListener.EventType.Added, index);
    }

    @Override
    public void onChildChanged(DataSnapshot snapshot, String previousChildName) {
        // Replaced in place, so the position does not change.
        int index = indexOfKey(snapshot.getKey());
        snapshots.set(index, snapshot);
        notifyChanged(OnChangedListener.EventType.Changed, index);
    }

    @Override
    public void onChildRemoved(DataSnapshot snapshot) {
    }

    @Override
    public void onChildMoved(DataSnapshot snapshot, String previousChildName) {
        int oldIndex = indexOfKey(snapshot.getKey());
        // Removing first means later indexes are computed without the moved child. For [A,B,C,D]
        // with A moved after D: remove index 0 gives [B,C,D], D is at 2, so A is inserted at 3.
        snapshots.remove(oldIndex);
        int newIndex = previousChildName == null ? 0 : indexOfKey(previousChildName) + 1;
        snapshots.add(newIndex, snapshot);
        notifyChangedWithOrigin(OnChangedListener.EventType.Moved, newIndex, oldIndex);
    }

    @Override
    public void onCancelled(DatabaseError databaseError) {

    }
}
