// Stand-in for the old Places SDK's SupportPlaceAutocompleteFragment: an androidx Fragment showing a
// one-line text box. When the user presses the keyboard's action key (or a run calls
// enterPlace), the entry becomes a Place: "lat,lng" or "name@lat,lng" (decimal degrees) gives
// onPlaceSelected; anything else gives onError with a Status (CommonStatusCodes.ERROR). No Google
// service is asked.
package com.google.android.gms.location.places.ui;

import android.os.Bundle;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.places.Place;
import com.google.android.gms.maps.model.LatLng;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SupportPlaceAutocompleteFragment extends Fragment {

    private static final String NUMBER = "([-+]?(?:\\d+(?:\\.\\d*)?|\\.\\d+))";
    /** Optional "name@" (up to the last '@'), then "lat,lng". */
    private static final Pattern ENTRY =
            Pattern.compile("^(?:(.*)@)?\\s*" + NUMBER + "\\s*,\\s*" + NUMBER + "\\s*$", Pattern.DOTALL);

    private PlaceSelectionListener listener;
    private EditText input;

    public SupportPlaceAutocompleteFragment() {
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        input = new EditText(inflater.getContext());
        input.setHint("Search");
        input.setSingleLine(true);
        input.setInputType(InputType.TYPE_CLASS_TEXT);
        input.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        input.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean enterDown = event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER;
                if (enterDown && event.getAction() != KeyEvent.ACTION_DOWN) {
                    return true; // the ENTER key's up event: already handled on its down event
                }
                if (enterDown || actionId == EditorInfo.IME_ACTION_SEARCH
                        || actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_GO) {
                    submit(v.getText().toString());
                    return true;
                }
                return false;
            }
        });
        return input;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        input = null;
    }

    public void setOnPlaceSelectedListener(PlaceSelectionListener listener) {
        this.listener = listener;
    }

    /**
     * A run's way of using the box: puts the text in it (if the view exists) and presses the
     * action key. Call on the main thread.
     */
    public void enterPlace(String text) {
        if (input != null) {
            input.setText(text);
        }
        submit(text);
    }

    private void submit(String text) {
        String entry = text == null ? "" : text.trim();
        Place place = parse(entry);
        if (place != null) {
            if (input != null) {
                input.setText(place.getName());
            }
            if (listener != null) {
                listener.onPlaceSelected(place);
            }
        } else if (listener != null) {
            listener.onError(new Status(CommonStatusCodes.ERROR,
                    "No place matches \"" + entry + "\"; enter \"lat,lng\" or \"name@lat,lng\""));
        }
    }

    private static Place parse(String entry) {
        Matcher m = ENTRY.matcher(entry);
        if (!m.matches()) {
            return null;
        }
        double lat;
        double lng;
        try {
            lat = Double.parseDouble(m.group(2));
            lng = Double.parseDouble(m.group(3));
        } catch (NumberFormatException e) {
            return null;
        }
        if (lat < -90 || lat > 90 || lng < -180 || lng > 180) {
            return null;
        }
        String name = m.group(1) == null ? "" : m.group(1).trim();
        if (name.isEmpty()) {
            name = m.group(2) + "," + m.group(3);
        }
        return new EnteredPlace(name, new LatLng(lat, lng));
    }

    private static final class EnteredPlace implements Place {
        private final String name;
        private final LatLng latLng;

        EnteredPlace(String name, LatLng latLng) {
            this.name = name;
            this.latLng = latLng;
        }

        @Override
        public CharSequence getName() {
            return name;
        }

        @Override
        public LatLng getLatLng() {
            return latLng;
        }

        @Override
        public String toString() {
            return "Place{" + name + ", " + latLng + "}";
        }
    }
}
