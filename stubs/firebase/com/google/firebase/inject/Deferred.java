// Stand-in for Firebase components' inject.Deferred (firebase-components' work needs Google Play
// services, not had here): only its DeferredHandler callback type is used.
package com.google.firebase.inject;

/**
 * Lacks the whenAvailable method of Firebase's Deferred.
 */
public interface Deferred<T> {
    interface DeferredHandler<T> {
        void handle(Provider<T> provider);
    }
}
