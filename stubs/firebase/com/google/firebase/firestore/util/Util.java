// Stand-in for Firebase Firestore's util.Util (Firestore is not served here): only the mapping
// of a gRPC status to a FirebaseFirestoreException with the same code.
package com.google.firebase.firestore.util;

import com.google.firebase.firestore.FirebaseFirestoreException;

import io.grpc.Status;

public class Util {
    private Util() {
    }

    public static FirebaseFirestoreException exceptionFromStatus(Status error) {
        Exception cause = error.asException();
        return new FirebaseFirestoreException(cause.getMessage(),
                FirebaseFirestoreException.Code.valueOf(error.getCode().name()), cause);
    }
}
