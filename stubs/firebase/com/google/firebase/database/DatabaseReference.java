// Stand-in for Firebase Realtime Database's DatabaseReference (not served here): the root
// reference, which the app takes but never uses.
package com.google.firebase.database;

public class DatabaseReference {
    DatabaseReference() {
    }
}
