// Stand-in for Google Places' PlacesClient (com.google.android.libraries.places, not served here):
// the app only holds one; no lookups are made through it.
package com.google.android.libraries.places.api.net;

public interface PlacesClient {
}
