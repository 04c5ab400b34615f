/*
 * Callback invoked when a milestone row is tapped, with the row's view, item and position.
 */
package com.dalvoto.irtvu.map.milestone;

import android.view.View;

import com.dalvoto.irtvu.map.milestone.model.MilestoneItems;

interface MileStoneItemInterface {

    void onSelectedDate(View view, MilestoneItems milestoneItems, final int position);

}
