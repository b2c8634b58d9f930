/*
 * Stand-in for the Firebase Realtime Database client (see FirebaseDatabase): a location in the tree.
 */
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.List;

public class DatabaseReference extends Query {
    DatabaseReference(List<String> path) {
        super(path);
    }

    public DatabaseReference child(String pathString) {
        List<String> childPath = new ArrayList<>(path);
        childPath.add(pathString);
        return new DatabaseReference(childPath);
    }

    public String getKey() {
        return path.isEmpty() ? null : path.get(path.size() - 1);
    }

    /** The local file is always at hand, so there is nothing to keep in sync. */
    public void keepSynced(boolean keepSynced) {
    }
}
