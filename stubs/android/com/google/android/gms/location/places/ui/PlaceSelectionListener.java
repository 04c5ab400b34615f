// Stand-in for the old Places SDK's PlaceSelectionListener: told by the stand-in
// SupportPlaceAutocompleteFragment about the place the user chose, or why none could be found.
package com.google.android.gms.location.places.ui;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.places.Place;

public interface PlaceSelectionListener {

    void onPlaceSelected(Place place);

    void onError(Status status);
}
