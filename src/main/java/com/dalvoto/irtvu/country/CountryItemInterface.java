/*
 * Callback a country row calls with its region when the row is tapped.
 */
package com.dalvoto.irtvu.country;

import com.dalvoto.irtvu.map.filter.model.RegionItem;

interface CountryItemInterface {
    void onCountrySelect(RegionItem item);
}
