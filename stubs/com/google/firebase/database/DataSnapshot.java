// Stand-in for Firebase Realtime Database (com.google.firebase:firebase-database), which is not served here.
package com.google.firebase.database;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;

/** The value of one node, as read from the stand-in's JSON file (null when the node is absent). */
public class DataSnapshot {
    private final String key;
    private final JsonElement value;

    DataSnapshot(String key, JsonElement value) {
        this.key = key;
        this.value = value == null || value instanceof JsonNull ? null : value;
    }

    /** Like Firebase: a primitive node read as String gives its text; an absent node gives null. */
    public <T> T getValue(Class<T> valueType) {
        if (value == null) {
            return null;
        }
        if (valueType == String.class && value.isJsonPrimitive()) {
            return valueType.cast(value.getAsString());
        }
        return new Gson().fromJson(value, valueType);
    }

    @Override
    public String toString() {
        return "DataSnapshot { key = " + key + ", value = " + value + " }";
    }
}
