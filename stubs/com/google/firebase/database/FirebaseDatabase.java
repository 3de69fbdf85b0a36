// Stand-in for the Firebase Realtime Database client: the database is a JSON file on this machine
// (see DatabaseReference), since neither the client library nor its server can be had here.
package com.google.firebase.database;

public class FirebaseDatabase {

    private static final FirebaseDatabase INSTANCE = new FirebaseDatabase();

    public static FirebaseDatabase getInstance() {
        return INSTANCE;
    }

    public DatabaseReference getReference(String path) {
        return new DatabaseReference(path);
    }
}
