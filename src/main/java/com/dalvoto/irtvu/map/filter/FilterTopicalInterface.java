/*
 * Callback through which a tapped topical row reports its item and position.
 */
package com.dalvoto.irtvu.map.filter;

import com.dalvoto.irtvu.map.filter.model.TopicalItem;

interface FilterTopicalInterface {
    void onTopicalItemSelected(TopicalItem topicalItem, int position);
}
