// Stand-in for Firebase Realtime Database (com.google.firebase:firebase-database), which is not served here.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

/** A path in the stand-in database; reads come from the JSON file that FirebaseDatabase loads. */
public class DatabaseReference {
    private final FirebaseDatabase database;
    private final String path;

    DatabaseReference(FirebaseDatabase database, String path) {
        this.database = database;
        this.path = path;
    }

    public DatabaseReference child(String pathString) {
        String child = pathString.startsWith("/") ? pathString.substring(1) : pathString;
        return new DatabaseReference(database, path.isEmpty() ? child : path + "/" + child);
    }

    public String getKey() {
        if (path.isEmpty()) {
            return null;
        }
        int slash = path.lastIndexOf('/');
        return slash < 0 ? path : path.substring(slash + 1);
    }

    /** Reads the node once and calls the listener on the main thread, as Firebase does. */
    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            DataSnapshot snapshot;
            try {
                snapshot = new DataSnapshot(getKey(), FirebaseDatabase.find(database.root(), path));
            } catch (RuntimeException e) {
                listener.onCancelled(new DatabaseError(-1, String.valueOf(e.getMessage())));
                return;
            }
            listener.onDataChange(snapshot);
        });
    }

    @Override
    public String toString() {
        return "DatabaseReference(" + path + ")";
    }
}
