// Stand-in for Firebase Firestore's FieldPath (Firestore is not served here): the names leading
// to one field, nested maps first.
package com.google.firebase.firestore;

public final class FieldPath {
    final String[] segments;

    private FieldPath(String[] segments) {
        this.segments = segments;
    }

    public static FieldPath of(String... fieldNames) {
        if (fieldNames.length == 0) {
            throw new IllegalArgumentException("Invalid field path. Provided path must not be empty.");
        }
        // Null or empty names pass here; Firestore rejects them.
        return new FieldPath(fieldNames.clone());
    }
}
