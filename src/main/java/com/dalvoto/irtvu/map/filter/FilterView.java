/*
 * Contract that FilterPresenter drives: toggle the wait state, report an error message, and
 * deliver each loaded list.
 */
package com.dalvoto.irtvu.map.filter;

import com.dalvoto.irtvu.map.filter.model.RegionResponse;
import com.dalvoto.irtvu.map.filter.model.TopicalResponse;

interface FilterView {
    void showAndWait();

    void removeWait();

    void onFailure(String appErrorMessage);

    void getItTopicalList(TopicalResponse topicalResponse);

    void getItRegionList(RegionResponse regionResponse);
}
