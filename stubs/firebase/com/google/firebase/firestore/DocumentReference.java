// Stand-in for Firebase Firestore's DocumentReference (Firestore is not served here): reads and
// writes one document of FirebaseFirestore's in-memory store; each returns a completed Task.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DocumentReference {
    private final FirebaseFirestore firestore;
    private final String path;

    DocumentReference(FirebaseFirestore firestore, String path) {
        this.firestore = firestore;
        this.path = path;
    }

    public CollectionReference collection(String collectionPath) {
        return new CollectionReference(firestore, path + "/" + collectionPath);
    }

    /** A snapshot of the document as it is now; a missing document gives null data. */
    public Task<DocumentSnapshot> get() {
        synchronized (firestore.documents) {
            Map<String, Object> data = firestore.documents.get(path);
            return Tasks.forResult(new DocumentSnapshot(data == null ? null : (Map<String, Object>) FirebaseFirestore.copy(data)));
        }
    }

    /** Replaces the whole document, creating it if needed. */
    public Task<Void> set(Map<String, Object> data) {
        synchronized (firestore.documents) {
            firestore.documents.put(path, (Map<String, Object>) FirebaseFirestore.copy(data));
        }
        return Tasks.forResult(null);
    }

    /** Sets the given fields (keys are dotted field paths); fails with NOT_FOUND when the document is missing. */
    public Task<Void> update(Map<String, Object> data) {
        List<List<String>> fields = new ArrayList<>();
        for (String key : data.keySet()) {
            // Empty parts pass, so "a..b" writes under an empty key; Firestore rejects such a
            // path.
            fields.add(Arrays.asList(key.split("\\.")));
        }
        return write(fields, new ArrayList<>(data.values()));
    }

    public Task<Void> update(FieldPath field, Object value) {
        return write(Collections.singletonList(Arrays.asList(field.segments)), Collections.singletonList(value));
    }

    private Task<Void> write(List<List<String>> fields, List<Object> values) {
        synchronized (firestore.documents) {
            Map<String, Object> doc = firestore.documents.get(path);
            if (doc == null) {
                return Tasks.forException(new FirebaseFirestoreException("No document to update: " + path,
                        FirebaseFirestoreException.Code.NOT_FOUND));
            }
            for (int i = 0; i < fields.size(); i++) {
                List<String> segments = fields.get(i);
                Map<String, Object> parent = doc;
                for (String segment : segments.subList(0, segments.size() - 1)) {
                    Object child = parent.get(segment);
                    if (!(child instanceof Map)) {
                        child = new HashMap<String, Object>();
                        parent.put(segment, child);
                    }
                    parent = (Map<String, Object>) child;
                }
                parent.put(segments.get(segments.size() - 1), FirebaseFirestore.copy(values.get(i)));
            }
        }
        return Tasks.forResult(null);
    }
}
