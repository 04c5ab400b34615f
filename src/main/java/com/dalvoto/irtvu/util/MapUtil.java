/*
 * Static helpers for a GoogleMap: adding and clearing markers and polygons, moving the camera,
 * drawing labels and opening the milestone dialog. The marker helpers first pass through
 * checkReady, which turns a null map into a toast instead of a call. drawLabels adds markers
 * directly, or through a background BgDownloadImage that calls addMarker later. Callers own the
 * marker and polygon lists, and these helpers empty them after removing their items.
 */
package com.dalvoto.irtvu.util;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polygon;
import com.google.maps.android.ui.IconGenerator;
import com.dalvoto.irtvu.R;
import com.dalvoto.irtvu.map.locationInfo.model.LocationInfoItems;
import com.dalvoto.irtvu.map.locationInfo.model.LocationInfoResponse;
import com.dalvoto.irtvu.map.milestone.MileStoneDialog;

import java.util.List;

public class MapUtil {

    /**
     * Returns false and shows a toast when the map is null; callers return early on false.
     */
    public static boolean  checkReady(Context context, GoogleMap map) {
        if (map == null) {
            Toast.makeText(context, R.string.map_not_ready, Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    /**
     * The tag is stored on the marker for later lookups; both callers here pass -1.
     */
    public static void addMarker(Context context, GoogleMap googleMap, LatLng latLng, String title, String subTitle, BitmapDescriptor descriptor, int tag) {
        if (!checkReady(context, googleMap)) {
            return;
        }
        Marker marker = googleMap.addMarker(new MarkerOptions()
                .position(latLng)
                .title(title)
                .snippet(subTitle)
                .icon(descriptor));
        marker.setTag(tag);
    }

    public static void centerOnVenue(GoogleMap googleMap, boolean isNewVenue, LatLng latLng, float zoom) {
        // A null position leaves the camera unchanged; otherwise it is placed north up with a 30
        // degree tilt, animated for a new venue and jumped to instantly otherwise.
        if (latLng != null) {
            CameraUpdate cameraUpdate = CameraUpdateFactory.newCameraPosition(
                    new CameraPosition.Builder().bearing(0).target(latLng).zoom(zoom).tilt(30).build());

            if (isNewVenue) {
                googleMap.animateCamera(cameraUpdate);
            } else {
                googleMap.moveCamera(cameraUpdate);
            }
        }
    }

    public static void showMilestoneDialog(Context context, int selectedItem, Fragment targetFragment) {
        // The context must be a FragmentActivity, or this cast throws ClassCastException.
        FragmentManager fragmentManager = ((FragmentActivity) context).getSupportFragmentManager();
        Bundle args = new Bundle();
        args.putInt("selectedItem", selectedItem);


        MileStoneDialog milestoneDialogFragment = MileStoneDialog.newInstance(selectedItem);
        milestoneDialogFragment.setArguments(args);
        //noinspection ConstantConditions
        milestoneDialogFragment.setTargetFragment(targetFragment, 0);
        milestoneDialogFragment.show(fragmentManager, "milestone_dialog");
    }

    public static void drawLabels(Context context, GoogleMap googleMap, LocationInfoResponse locationInfoResponse, int resId) {
        LatLng latLng;
        for (int i = 0; i < locationInfoResponse.getData().size(); i++) {
            // Title and details stay empty strings when the item's values are null or empty.
            String title = "";
            String details = "";

            latLng = new LatLng(General.Doublify(locationInfoResponse.getData().get(i).getLatitude()), General.Doublify(locationInfoResponse.getData().get(i).getLongitude()));
            if (!TextUtils.isEmpty(locationInfoResponse.getData().get(i).getTitle())) {
                title = locationInfoResponse.getData().get(i).getTitle();
            }
            if (!TextUtils.isEmpty(locationInfoResponse.getData().get(i).getDetails())) {
                details = locationInfoResponse.getData().get(i).getDetails();
            }
            // Items without an image get the resource icon at once; the others appear only after
            // their download finishes, and not at all if it fails.
            if (TextUtils.isEmpty(locationInfoResponse.getData().get(i).getImageName())) {
                addMarker(context, googleMap, latLng, title, details, BitmapDescriptorFactory.fromResource(resId), -1);
            } else { // we have image
                String imageUrl = String.format("%simages/location-info/%s", "http://app-host.example/public/", locationInfoResponse.getData().get(i).getImageName());
                // SERIAL_EXECUTOR runs the downloads one after another in submission order.
                new BgDownloadImage(context, imageUrl, title, details, latLng, googleMap).executeOnExecutor(AsyncTask.SERIAL_EXECUTOR);
            }
        }
    }

    public static void clearMarkers(Context context, GoogleMap googleMap, List<Marker> markerList) {
        // With a null map this returns before touching the list, so its markers stay in it.
        if (!checkReady(context, googleMap)) {
            return;
        }
        for (int i = 0; i < markerList.size(); i++) {
            markerList.get(i).remove();
        }
        markerList.clear();
    }

    public static void clearPolygons(Context context, GoogleMap googleMap, List<Marker> markerList, List<Polygon> polygonList) {
        // Only the marker step checks the map; polygons are removed and their list emptied even
        // when the map is null.
        clearMarkers(context, googleMap, markerList);
        for (int i = 0; i < polygonList.size(); i++) {
            polygonList.get(i).remove();
        }
        polygonList.clear();

    }

    /**
     * Returns options for a text-only label at a fixed position, which the caller still has to add
     * to a map. The transparent background leaves only the text, styled by iconGenText.
     */
    public static MarkerOptions drawLabelOnMap(Context context) {
        ColorDrawable colorDrawable = new ColorDrawable(Color.TRANSPARENT);
        IconGenerator iconFactory = new IconGenerator(context);
        iconFactory.setTextAppearance(R.style.iconGenText);
        iconFactory.setColor(android.R.color.transparent);
        iconFactory.setBackground(colorDrawable);

        return new MarkerOptions().icon(BitmapDescriptorFactory.fromBitmap(iconFactory.makeIcon("Palestine")))
                .position(new LatLng(31.02, 34.80))
                .anchor(iconFactory.getAnchorU(), iconFactory.getAnchorV());

    }

    /**
     * Takes the plain mean of the coordinates, e.g. (31, 34) and (33, 36) give (32, 35). The list
     * must be non-empty: with n of zero both divisions give NaN.
     */
    public static LatLng computeCentroid(List<LatLng> points) {
        double latitude = 0;
        double longitude = 0;
        int n = points.size();
        for (LatLng point : points) {
            latitude += point.latitude;
            longitude += point.longitude;
        }
        return new LatLng(latitude/n, longitude/n);
    }

}
