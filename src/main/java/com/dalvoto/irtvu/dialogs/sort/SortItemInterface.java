/*
 * Callback through which the sort adapter reports a tapped row, its item and position.
 */
package com.dalvoto.irtvu.dialogs.sort;

import android.view.View;

import com.dalvoto.irtvu.dialogs.sort.model.SortItem;

interface SortItemInterface {
    void onItemClick(View view, SortItem sortNewsItem, int position);
}
