// Stand-in for the Google Maps SDK's BitmapDescriptor: holds the marker image it was made from
// (a Bitmap, a drawable resource id, or a default-marker hue); nothing is rendered.
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

public final class BitmapDescriptor {

    private final Bitmap bitmap;
    private final int resourceId;
    private final float hue;

    BitmapDescriptor(Bitmap bitmap, int resourceId, float hue) {
        this.bitmap = bitmap;
        this.resourceId = resourceId;
        this.hue = hue;
    }

    /** The bitmap given to BitmapDescriptorFactory.fromBitmap, else null. */
    public Bitmap getBitmap() {
        return bitmap;
    }

    /** The resource id given to BitmapDescriptorFactory.fromResource, else 0. */
    public int getResourceId() {
        return resourceId;
    }

    /** The hue given to BitmapDescriptorFactory.defaultMarker, else NaN. */
    public float getHue() {
        return hue;
    }

    @Override
    public String toString() {
        if (bitmap != null) {
            return "BitmapDescriptor{bitmap " + bitmap.getWidth() + "x" + bitmap.getHeight() + "}";
        }
        if (resourceId != 0) {
            return "BitmapDescriptor{resource 0x" + Integer.toHexString(resourceId) + "}";
        }
        return "BitmapDescriptor{default marker, hue " + hue + "}";
    }
}
