/*
 * Provides a list helper that files a value in a map, and a task continuation that passes a
 * successful result through or turns the failure into a FirebaseFirestoreException.
 */
package androidx.fragment;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.FirebaseFirestoreException;
import com.google.firebase.firestore.util.Util;

import io.grpc.StatusException;
import io.grpc.StatusRuntimeException;

import java.util.ArrayList;
import java.util.HashMap;

public final /* synthetic */ class R$animator$$ExternalSyntheticOutline1 implements Continuation {
    /**
     * Appends item to list, stores value under key, and returns a new empty list of the given
     * capacity.
     */
    public static ArrayList addPutAndCreateList(final ArrayList list, final String item, final int key, final HashMap map, final ArrayList value, final int capacity) {
        list.add(item);
        map.put(key, value);
        return new ArrayList(capacity);
    }

    @Override
    public final Object then(final Task task) throws Exception {
        // On success the result is returned as Void.
        if (task.isSuccessful()) {
            return (Void) task.getResult();
        }
        Exception ex = task.getException();
        // gRPC status failures, whether checked or unchecked, are converted from their status.
        if (ex instanceof StatusException) {
            ex = Util.exceptionFromStatus(((StatusException)ex).getStatus());
        }
        else if (ex instanceof StatusRuntimeException) {
            ex = Util.exceptionFromStatus(((StatusRuntimeException)ex).getStatus());
        }
        // Firestore exceptions are rethrown as they are; anything else is wrapped with code
        // UNKNOWN, keeping its message and cause.
        if (ex instanceof FirebaseFirestoreException) {
            throw ex;
        }
        throw new FirebaseFirestoreException(ex.getMessage(), FirebaseFirestoreException.Code.UNKNOWN, ex);
    }
}
