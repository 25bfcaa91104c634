// Stand-in for Firebase Firestore (not served here): an in-memory document store, one per
// process, seeded on first getInstance() from seed.json beside this class (a JSON object of
// "collection/document[/collection/document...]" paths to document data). Reads and writes
// complete at once through play-services-tasks' Tasks.
package com.google.firebase.firestore;

import android.util.Log;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FirebaseFirestore {
    private static FirebaseFirestore instance;

    /** Document data by full path; each value is owned by the store and copied in and out. */
    final Map<String, Map<String, Object>> documents = new HashMap<>();

    private FirebaseFirestore() {
        try (InputStream in = FirebaseFirestore.class.getResourceAsStream("seed.json")) {
            if (in == null) {
                Log.w("FirebaseFirestore", "seed.json not found: the store starts empty");
                return;
            }
            JsonElement root = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8));
            for (Map.Entry<String, JsonElement> e : root.getAsJsonObject().entrySet()) {
                documents.put(e.getKey(), (Map<String, Object>) fromJson(e.getValue()));
            }
        } catch (java.io.IOException e) {
            throw new IllegalStateException("cannot read seed.json", e);
        }
    }

    public static synchronized FirebaseFirestore getInstance() {
        if (instance == null) {
            instance = new FirebaseFirestore();
        }
        return instance;
    }

    public CollectionReference collection(String collectionPath) {
        // Paths are not checked; Firestore throws for one that does not name a collection.
        return new CollectionReference(this, collectionPath);
    }

    /** JSON to Firestore's Java types: whole numbers become Long, decimals Double. */
    private static Object fromJson(JsonElement json) {
        if (json.isJsonNull()) {
            return null;
        }
        if (json.isJsonObject()) {
            Map<String, Object> map = new HashMap<>();
            for (Map.Entry<String, JsonElement> e : json.getAsJsonObject().entrySet()) {
                map.put(e.getKey(), fromJson(e.getValue()));
            }
            return map;
        }
        if (json.isJsonArray()) {
            List<Object> list = new ArrayList<>();
            for (JsonElement item : json.getAsJsonArray()) {
                list.add(fromJson(item));
            }
            return list;
        }
        JsonPrimitive p = json.getAsJsonPrimitive();
        if (p.isBoolean()) {
            return p.getAsBoolean();
        }
        if (p.isNumber()) {
            String text = p.getAsString();
            boolean decimal = text.contains(".") || text.contains("e") || text.contains("E");
            return decimal ? (Object) p.getAsDouble() : (Object) p.getAsLong();
        }
        return p.getAsString();
    }

    /**
     * Deep copy in the types Firestore hands back: maps as HashMap, lists as ArrayList, integral
     * numbers as Long and floating ones as Double.
     */
    static Object copy(Object value) {
        if (value instanceof Map) {
            Map<String, Object> map = new HashMap<>();
            for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) {
                // Keys that are not strings are turned into strings; Firestore rejects such a map.
                map.put(String.valueOf(e.getKey()), copy(e.getValue()));
            }
            return map;
        }
        if (value instanceof List) {
            List<Object> list = new ArrayList<>();
            for (Object item : (List<?>) value) {
                list.add(copy(item));
            }
            return list;
        }
        if (value instanceof Float || value instanceof Double) {
            return ((Number) value).doubleValue();
        }
        if (value instanceof Number) {
            return ((Number) value).longValue();
        }
        // Other objects are stored as they are; Firestore turns a bean into a map and rejects
        // unsupported types.
        return value;
    }
}
