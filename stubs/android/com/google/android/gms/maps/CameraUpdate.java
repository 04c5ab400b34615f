// Stand-in for the Google Maps SDK's CameraUpdate: the camera position a move or animation ends at.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;

public final class CameraUpdate {

    private final CameraPosition position;

    CameraUpdate(CameraPosition position) {
        this.position = position;
    }

    /** The camera after this update, given the camera before it. */
    CameraPosition applyTo(CameraPosition current) {
        return position;
    }

    @Override
    public String toString() {
        return "CameraUpdate{" + position + "}";
    }
}
