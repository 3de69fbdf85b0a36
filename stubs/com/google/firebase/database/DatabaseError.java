// Stand-in for the Firebase Realtime Database client: what a refused read hands onCancelled.
package com.google.firebase.database;

public class DatabaseError {
}
