// Stand-in for Google Maps' CameraUpdate (play-services-maps; the real library's map needs Google
// Play services, which the host hasn't, so it isn't used): a move of a map's camera, worked out from
// the camera where it stands. Draws nothing.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;

public final class CameraUpdate {
    interface Move {
        CameraPosition from(CameraPosition current);
    }

    private final Move move;

    CameraUpdate(Move move) {
        this.move = move;
    }

    CameraPosition applyTo(CameraPosition current) {
        return move.from(current);
    }
}
