/*
 * Stand-in for the Firebase Realtime Database client, which no registry here serves: a small working
 * replacement that serves the JSON tree held in a local file (see Query). Only the members that the
 * app and firebase-ui-database call are here.
 */
package com.google.firebase.database;

import java.util.ArrayList;

public class FirebaseDatabase {
    private static final FirebaseDatabase INSTANCE = new FirebaseDatabase();

    public static FirebaseDatabase getInstance() {
        return INSTANCE;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(new ArrayList<>());
    }
}
