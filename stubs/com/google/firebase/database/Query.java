/*
 * Stand-in for the Firebase Realtime Database client (see FirebaseDatabase). The tree is the JSON file
 * named by the system property firebase.database.file (default stubs/database.json), read each time
 * a listener is added. Each listener is called back once, on the main looper: a value listener with
 * the node, a child listener with each child in key order. A file that can't be read reaches the
 * listener as onCancelled.
 */
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Set;

public class Query {
    private static final Set<Object> listening = Collections.newSetFromMap(new IdentityHashMap<>());
    final List<String> path;

    Query(List<String> path) {
        this.path = path;
    }

    /** Children are always served in key order. */
    public Query orderByKey() {
        return new Query(path);
    }

    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        deliver(listener, listener::onDataChange, listener::onCancelled);
        return listener;
    }

    public ChildEventListener addChildEventListener(ChildEventListener listener) {
        deliver(listener, snapshot -> {
            String previousChildName = null;
            for (DataSnapshot child : snapshot.children()) {
                listener.onChildAdded(child, previousChildName);
                previousChildName = child.getKey();
            }
        }, listener::onCancelled);
        return listener;
    }

    public void removeEventListener(ValueEventListener listener) {
        listening.remove(listener);
    }

    public void removeEventListener(ChildEventListener listener) {
        listening.remove(listener);
    }

    private interface Callback<T> {
        void call(T value);
    }

    private void deliver(Object listener, Callback<DataSnapshot> onData, Callback<DatabaseError> onError) {
        listening.add(listener);
        DataSnapshot snapshot = null;
        DatabaseError error = null;
        try {
            String file = System.getProperty("firebase.database.file", "stubs/database.json");
            snapshot = new DataSnapshot(null,
                    new JSONObject(new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8)));
            for (String name : path) {
                snapshot = snapshot.child(name);
            }
        } catch (IOException | JSONException e) {
            error = new DatabaseError(e.toString());
        }
        DataSnapshot data = snapshot;
        DatabaseError failure = error;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!listening.contains(listener)) {
                return;
            }
            if (failure != null) {
                onError.call(failure);
            } else {
                onData.call(data);
            }
        });
    }
}
