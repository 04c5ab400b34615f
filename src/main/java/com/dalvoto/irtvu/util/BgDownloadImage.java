/*
 * Downloads one marker icon off the main thread and, once it arrives, adds a marker with it to the
 * given map through MapUtil.addMarker. The constructor captures everything the marker needs,
 * doInBackground fetches the bitmap, and onPostExecute places the marker on the main thread. A
 * failed or empty download adds nothing.
 */
package com.dalvoto.irtvu.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;

import java.lang.ref.WeakReference;

class BgDownloadImage extends AsyncTask<Void, Bitmap, Bitmap> {
    /**
     * Held weakly so a pending download does not keep the context alive; get() can return null by
     * the time the marker is added.
     */
    private final WeakReference<Context> mWeakContext;
    private final String iconUrl;
    private final String title;
    private final String details;
    private final LatLng latLng;
    private Bitmap    bitmap;
    private final GoogleMap mGoogleMap;
    private ImageLoader     imageLoader;

    BgDownloadImage(Context context, String iconUrl, String title, String details, LatLng latLng, GoogleMap googleMap) {
        mWeakContext = new WeakReference<>(context);
        this.iconUrl = iconUrl;
        this.title = title;
        this.details = details;
        this.latLng = latLng;
        this.mGoogleMap = googleMap;
        imageLoader = new ImageLoader(mWeakContext.get());
    }

    @Override
    protected Bitmap doInBackground(Void... params) {
        try {
            bitmap = imageLoader.loadImage(iconUrl);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    @Override
    protected void onPostExecute(Bitmap bitmap) {
        super.onPostExecute(bitmap);
        if (bitmap != null) {
            MapUtil.addMarker(mWeakContext.get(), mGoogleMap, latLng, title, details, BitmapDescriptorFactory.fromBitmap(bitmap), -1);
        }
    }
}
