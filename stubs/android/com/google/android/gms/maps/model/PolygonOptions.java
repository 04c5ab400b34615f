// Stand-in for the Google Maps SDK's PolygonOptions: a builder of the polygon settings the app uses
// (points, stroke/fill colours, stroke width, clickable), with getters the stand-in GoogleMap reads.
package com.google.android.gms.maps.model;

import java.util.ArrayList;
import java.util.List;

public final class PolygonOptions {

    private final List<LatLng> points = new ArrayList<>();
    private int strokeColor = 0xff000000;
    private int fillColor = 0x00000000;
    private float strokeWidth = 10f;
    private boolean clickable;

    public PolygonOptions() {
    }

    /** Adds a vertex to the outline. */
    public PolygonOptions add(LatLng point) {
        points.add(point);
        return this;
    }

    public PolygonOptions clickable(boolean clickable) {
        this.clickable = clickable;
        return this;
    }

    /** ARGB stroke colour. */
    public PolygonOptions strokeColor(int color) {
        this.strokeColor = color;
        return this;
    }

    /** ARGB fill colour. */
    public PolygonOptions fillColor(int color) {
        this.fillColor = color;
        return this;
    }

    /** Stroke width in screen pixels. */
    public PolygonOptions strokeWidth(float width) {
        this.strokeWidth = width;
        return this;
    }

    public List<LatLng> getPoints() {
        return points;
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
}
