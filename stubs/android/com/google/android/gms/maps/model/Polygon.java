// Stand-in for the Google Maps SDK's Polygon: a polygon kept on the stand-in GoogleMap with the
// settings it was added with; remove() takes it off its map. No rendering.
package com.google.android.gms.maps.model;

import java.util.ArrayList;
import java.util.List;

public final class Polygon {

    private final String id;
    private final List<LatLng> points;
    private final int strokeColor;
    private final int fillColor;
    private final float strokeWidth;
    private final boolean clickable;
    private final Runnable onRemove;
    private boolean removed;

    /**
     * Made by the stand-in GoogleMap.addPolygon (the app never calls this); onRemove takes the
     * polygon off that map.
     */
    public Polygon(String id, PolygonOptions options, Runnable onRemove) {
        this.id = id;
        this.points = new ArrayList<>(options.getPoints());
        this.strokeColor = options.getStrokeColor();
        this.fillColor = options.getFillColor();
        this.strokeWidth = options.getStrokeWidth();
        this.clickable = options.isClickable();
        this.onRemove = onRemove;
    }

    public String getId() {
        return id;
    }

    /** A copy of the outline's vertices. */
    public List<LatLng> getPoints() {
        return new ArrayList<>(points);
    }

    public int getStrokeColor() {
        return strokeColor;
    }

    public int getFillColor() {
        return fillColor;
    }

    public float getStrokeWidth() {
        return strokeWidth;
    }

    public boolean isClickable() {
        return clickable;
    }

    /** Takes the polygon off its map; a second call does nothing. */
    public void remove() {
        if (!removed) {
            onRemove.run();
            removed = true;
        }
    }

    @Override
    public String toString() {
        return "Polygon{" + id + ", " + points.size() + " points, stroke=#"
                + Integer.toHexString(strokeColor) + ", fill=#" + Integer.toHexString(fillColor) + "}";
    }
}
