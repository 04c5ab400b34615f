// Stand-in for the old Places SDK's Place: a chosen place with its name and coordinates (the two
// members the app reads).
package com.google.android.gms.location.places;

import com.google.android.gms.maps.model.LatLng;

public interface Place {

    CharSequence getName();

    LatLng getLatLng();
}
