// Stand-in for the Google Maps SDK's GoogleMap: keeps what the app gives it (markers, polygons,
// polylines, camera, map type, my-location flag, listeners); no rendering. A run or test reads it
// back with getMarkers/getPolygons/getPolylines/getCameraPosition/getMapType and acts as the user
// with clickMap, clickMarker and clickInfoWindow, which call the listeners the app set.
// Like the real map, it must be used on the main thread.
package com.google.android.gms.maps;

import android.os.Looper;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polygon;
import com.google.android.gms.maps.model.PolygonOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class GoogleMap {

    public static final int MAP_TYPE_NORMAL = 1;
    public static final int MAP_TYPE_SATELLITE = 2;

    public interface OnInfoWindowClickListener {
        void onInfoWindowClick(Marker marker);
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng point);
    }

    private final List<Marker> markers = new ArrayList<>();
    private final List<Polygon> polygons = new ArrayList<>();
    private final List<Polyline> polylines = new ArrayList<>();
    private final UiSettings uiSettings = new UiSettings();
    private CameraPosition cameraPosition = new CameraPosition(new LatLng(0, 0), 2f, 0f, 0f);
    private int mapType = MAP_TYPE_NORMAL;
    private boolean myLocationEnabled;
    private OnInfoWindowClickListener onInfoWindowClickListener;
    private OnMapClickListener onMapClickListener;
    private int nextMarkerId;
    private int nextPolygonId;
    private int nextPolylineId;

    /** Made by the stand-in SupportMapFragment; a test may also make one directly. */
    public GoogleMap() {
    }

    // ---- what the app calls ----

    /** Adds a marker; the options must have a position. */
    public Marker addMarker(MarkerOptions options) {
        checkMainThread();
        if (options.getPosition() == null) {
            throw new IllegalArgumentException("latlng cannot be null - a position is required.");
        }
        final Marker[] holder = new Marker[1];
        Marker marker = new Marker("m" + nextMarkerId++, options, new Runnable() {
            @Override
            public void run() {
                checkMainThread();
                markers.remove(holder[0]);
            }
        });
        holder[0] = marker;
        markers.add(marker);
        return marker;
    }

    public Polygon addPolygon(PolygonOptions options) {
        checkMainThread();
        final Polygon[] holder = new Polygon[1];
        Polygon polygon = new Polygon("pg" + nextPolygonId++, options, new Runnable() {
            @Override
            public void run() {
                checkMainThread();
                polygons.remove(holder[0]);
            }
        });
        holder[0] = polygon;
        polygons.add(polygon);
        return polygon;
    }

    public Polyline addPolyline(PolylineOptions options) {
        checkMainThread();
        final Polyline[] holder = new Polyline[1];
        Polyline polyline = new Polyline("pl" + nextPolylineId++, options, new Runnable() {
            @Override
            public void run() {
                checkMainThread();
                polylines.remove(holder[0]);
            }
        });
        holder[0] = polyline;
        polylines.add(polyline);
        return polyline;
    }

    public void moveCamera(CameraUpdate update) {
        checkMainThread();
        cameraPosition = update.applyTo(cameraPosition);
    }

    /** Ends at once where the animation would end. */
    public void animateCamera(CameraUpdate update) {
        checkMainThread();
        cameraPosition = update.applyTo(cameraPosition);
    }

    public void setMapType(int type) {
        checkMainThread();
        this.mapType = type;
    }

    public void setMyLocationEnabled(boolean enabled) {
        checkMainThread();
        this.myLocationEnabled = enabled;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void setOnInfoWindowClickListener(OnInfoWindowClickListener listener) {
        checkMainThread();
        this.onInfoWindowClickListener = listener;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        checkMainThread();
        this.onMapClickListener = listener;
    }

    // ---- read-back for a run or test ----

    /** The markers now on the map, oldest first. */
    public List<Marker> getMarkers() {
        return Collections.unmodifiableList(new ArrayList<>(markers));
    }

    /** The polygons now on the map, oldest first. */
    public List<Polygon> getPolygons() {
        return Collections.unmodifiableList(new ArrayList<>(polygons));
    }

    /** The polylines now on the map, oldest first. */
    public List<Polyline> getPolylines() {
        return Collections.unmodifiableList(new ArrayList<>(polylines));
    }

    public CameraPosition getCameraPosition() {
        return cameraPosition;
    }

    public int getMapType() {
        return mapType;
    }

    // ---- "user" actions ----

    /** The user taps the map (not a marker) at point: calls the app's OnMapClickListener, if set. */
    public void clickMap(LatLng point) {
        checkMainThread();
        if (onMapClickListener != null) {
            onMapClickListener.onMapClick(point);
        }
    }

    /**
     * The user taps a marker. The app sets no marker-click listener, so the map does its default:
     * the camera centres on the marker (keeping zoom, tilt and bearing) and its info window opens.
     */
    public void clickMarker(Marker marker) {
        checkMainThread();
        checkOnMap(marker);
        cameraPosition = new CameraPosition(marker.getPosition(), cameraPosition.zoom,
                cameraPosition.tilt, cameraPosition.bearing);
    }

    /**
     * The user taps the marker's info window: calls the app's OnInfoWindowClickListener, if set.
     * A marker without a title has no info window, so it cannot be tapped.
     */
    public void clickInfoWindow(Marker marker) {
        checkMainThread();
        checkOnMap(marker);
        if (marker.getTitle() == null) {
            throw new IllegalStateException("Marker " + marker.getId()
                    + " has no title, so it shows no info window to click.");
        }
        if (onInfoWindowClickListener != null) {
            onInfoWindowClickListener.onInfoWindowClick(marker);
        }
    }

    private void checkOnMap(Marker marker) {
        if (!markers.contains(marker)) {
            throw new IllegalArgumentException("Marker " + marker.getId() + " is not on this map.");
        }
    }

    private static void checkMainThread() {
        if (Looper.getMainLooper().getThread() != Thread.currentThread()) {
            throw new IllegalStateException("Not on the main thread");
        }
    }
}
