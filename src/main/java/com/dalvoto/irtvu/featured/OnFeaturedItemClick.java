/*
 * Called with the tapped cell's bound item and its layout position.
 */
package com.dalvoto.irtvu.featured;

import com.dalvoto.irtvu.featured.model.FeaturedItem;

interface OnFeaturedItemClick {
    void OnItemClicked(FeaturedItem featuredItem, int position);
}
