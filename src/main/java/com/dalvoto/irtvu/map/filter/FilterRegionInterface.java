/*
 * Callback through which a tapped region row reports its item and position.
 */
package com.dalvoto.irtvu.map.filter;

import com.dalvoto.irtvu.map.filter.model.RegionItem;

interface FilterRegionInterface {
    void onRegionItemSelected(RegionItem regionItem, int position);
}
