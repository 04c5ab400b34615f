/*
 * Callbacks a map-info screen implements to receive side-of-conflict and icon responses, show or
 * hide waiting, and report failure messages.
 */
package com.dalvoto.irtvu.map.info.sidesOfConflict;

import com.dalvoto.irtvu.map.filter.model.TopicalResponse;
import com.dalvoto.irtvu.map.info.icons.TypeResponse;

public interface MapInfoView {
    void getSideOfConflicts(TopicalResponse response);

    void getIcons(TypeResponse response);

    void showWait();

    void removeWait();

    void onFailure(String message);
}
