// Stand-in for Firebase's FirebaseApp (Firebase needs Google Play services, not had here): the
// one default app of the process, holding nothing.
package com.google.firebase;

public class FirebaseApp {
    private static final FirebaseApp DEFAULT = new FirebaseApp();

    private FirebaseApp() {
    }

    /**
     * Always returns the default app, unlike Firebase, which throws while no default app is
     * initialized.
     */
    public static FirebaseApp getInstance() {
        return DEFAULT;
    }
}
