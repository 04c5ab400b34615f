/*
 * Screen callbacks for the region load: turn the loader on and off, deliver the region data, or
 * show an error message.
 */
package com.dalvoto.irtvu.country;

import com.dalvoto.irtvu.map.filter.model.RegionResponse;

interface CountryView {
    void showAndWait();

    void removeWait();

    void onFailure(String appErrorMessage);

    void getCountryList(RegionResponse regionResponse);
}
