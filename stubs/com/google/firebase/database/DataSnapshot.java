// Stand-in for the Firebase Realtime Database client: a value of the JSON tree read from the file.
package com.google.firebase.database;

import org.json.JSONObject;

public class DataSnapshot {

    private final Object value;

    DataSnapshot(Object value) {
        this.value = value;
    }

    public DataSnapshot child(String name) {
        return new DataSnapshot(value instanceof JSONObject ? ((JSONObject) value).opt(name) : null);
    }

    /** The value here, or null where there is none. */
    public Object getValue() {
        return value == JSONObject.NULL ? null : value;
    }
}
