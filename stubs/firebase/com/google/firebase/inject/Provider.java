// Stand-in for Firebase components' inject.Provider (firebase-components' work needs Google Play
// services, not had here): only the type is used, as a parameter of Deferred.DeferredHandler.
package com.google.firebase.inject;

/**
 * Lacks the get() method of Firebase's Provider.
 */
public interface Provider<T> {
}
