// Stand-in for Firebase Firestore's DocumentSnapshot (Firestore is not served here): a copy of
// one document's data taken from FirebaseFirestore's in-memory store, or null data when the
// document does not exist.
package com.google.firebase.firestore;

import java.util.Map;

public class DocumentSnapshot {
    private final Map<String, Object> data;

    DocumentSnapshot(Map<String, Object> data) {
        this.data = data;
    }

    /** The fields as a HashMap, or null when the document does not exist. */
    public Map<String, Object> getData() {
        return data;
    }

    /** One top-level field, or null when it or the document is missing. */
    public Object get(String field) {
        // A dotted name is a single key here; Firestore reads it as a nested path.
        return data == null ? null : data.get(field);
    }
}
