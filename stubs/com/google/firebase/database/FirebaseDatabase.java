// Stand-in for Firebase Realtime Database (com.google.firebase:firebase-database), which is not served here.
// The nodes are read from a JSON file: stubs/firebase-database.json, or the file named by the system
// property "firebase.database.file". The file is read again on each read, so a test may change it.
package com.google.firebase.database;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class FirebaseDatabase {
    public static final String FILE_PROPERTY = "firebase.database.file";
    public static final String DEFAULT_FILE = "stubs/firebase-database.json";
    private static final FirebaseDatabase INSTANCE = new FirebaseDatabase();

    public static FirebaseDatabase getInstance() {
        return INSTANCE;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(this, "");
    }

    /** The whole tree; an absent file is an empty database. */
    JsonElement root() {
        File file = new File(System.getProperty(FILE_PROPERTY, DEFAULT_FILE));
        if (!file.isFile()) {
            return new JsonObject();
        }
        try (Reader reader = Files.newBufferedReader(file.toPath(), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader);
        } catch (IOException e) {
            throw new DatabaseException("Can't read " + file + ": " + e.getMessage());
        }
    }

    static JsonElement find(JsonElement node, String path) {
        if (path == null || path.isEmpty()) {
            return node;
        }
        for (String part : path.split("/")) {
            if (part.isEmpty()) {
                continue;
            }
            if (node == null || !node.isJsonObject()) {
                return null;
            }
            node = node.getAsJsonObject().get(part);
        }
        return node;
    }
}
