// Stand-in for the Google Maps SDK's CameraUpdateFactory: only newCameraPosition, the one factory
// the app calls.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;

public final class CameraUpdateFactory {

    private CameraUpdateFactory() {
    }

    public static CameraUpdate newCameraPosition(CameraPosition cameraPosition) {
        if (cameraPosition == null) {
            throw new NullPointerException("cameraPosition must not be null.");
        }
        return new CameraUpdate(cameraPosition);
    }
}
