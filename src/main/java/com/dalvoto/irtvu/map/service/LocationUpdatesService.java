package com.dalvoto.irtvu.map.service;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.dalvoto.irtvu.networking.Service;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * Bound by MapFragment. While nearby mode is on it listens to the GPS and hands every fix to the
 * fragment as a local broadcast; the fragment decides when updates start and stop.
 */
public class LocationUpdatesService extends android.app.Service {

    private static final String PACKAGE_NAME = "com.dalvoto.irtvu.map.service";
    /**
     * Action and extra that MapFragment's receiver listens for.
     */
    public static final String ACTION_BROADCAST = PACKAGE_NAME + ".broadcast";
    public static final String EXTRA_LOCATION = PACKAGE_NAME + ".location";

    /**
     * Wished-for time between fixes; the GPS may deliver them more or less often.
     */
    private static final long UPDATE_INTERVAL_IN_MILLISECONDS = 10000;

    @Inject
    Service service;

    private final IBinder mBinder = new LocalBinder();
    private LocationManager mLocationManager;

    private final LocationListener mLocationListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            onNewLocation(location);
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    /**
     * Gives the bound client this service itself; client and service run in the same process.
     */
    public class LocalBinder extends Binder {
        public LocationUpdatesService getService() {
            return LocationUpdatesService.this;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mLocationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    /**
     * The service lives only while bound, so its listener must not outlive it: a later binding
     * would register a second one.
     */
    @Override
    public void onDestroy() {
        removeLocationUpdates();
        super.onDestroy();
    }

    /**
     * Fixes arrive on the main thread. Asking again with the same listener replaces the earlier
     * request.
     */
    public void requestLocationUpdates() {
        Timber.i("Requesting location updates");
        try {
            mLocationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER,
                    UPDATE_INTERVAL_IN_MILLISECONDS, 0, mLocationListener, Looper.getMainLooper());
        } catch (SecurityException unlikely) {
            Timber.e(unlikely, "Lost location permission. Could not request updates.");
        }
    }

    public void removeLocationUpdates() {
        Timber.i("Removing location updates");
        mLocationManager.removeUpdates(mLocationListener);
    }

    private void onNewLocation(Location location) {
        Timber.i("New location: %s", location);
        Intent intent = new Intent(ACTION_BROADCAST);
        intent.putExtra(EXTRA_LOCATION, location);
        LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent);
    }
}
