// Stand-in for the Google Maps SDK's Polyline: a line kept on the stand-in GoogleMap with the
// settings it was added with; remove() takes it off its map. No rendering.
package com.google.android.gms.maps.model;

import java.util.ArrayList;
import java.util.List;

public final class Polyline {

    private final String id;
    private final List<LatLng> points;
    private final float width;
    private final int color;
    private final boolean geodesic;
    private final Runnable onRemove;
    private boolean removed;

    /**
     * Made by the stand-in GoogleMap.addPolyline (the app never calls this); onRemove takes the
     * line off that map.
     */
    public Polyline(String id, PolylineOptions options, Runnable onRemove) {
        this.id = id;
        this.points = new ArrayList<>(options.getPoints());
        this.width = options.getWidth();
        this.color = options.getColor();
        this.geodesic = options.isGeodesic();
        this.onRemove = onRemove;
    }

    public String getId() {
        return id;
    }

    /** A copy of the line's points, in order. */
    public List<LatLng> getPoints() {
        return new ArrayList<>(points);
    }

    public float getWidth() {
        return width;
    }

    public int getColor() {
        return color;
    }

    public boolean isGeodesic() {
        return geodesic;
    }

    /** Takes the line off its map; a second call does nothing. */
    public void remove() {
        if (!removed) {
            onRemove.run();
            removed = true;
        }
    }

    @Override
    public String toString() {
        return "Polyline{" + id + ", " + points.size() + " points, width=" + width + ", color=#"
                + Integer.toHexString(color) + "}";
    }
}
