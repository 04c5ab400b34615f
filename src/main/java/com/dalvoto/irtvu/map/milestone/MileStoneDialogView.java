/*
 * Callbacks the presenter uses to show loading, deliver dates and report errors to the dialog.
 */
package com.dalvoto.irtvu.map.milestone;

import com.dalvoto.irtvu.map.milestone.model.MileStoneResponse;

interface MileStoneDialogView {

    void showAndWait();

    void removeWait();

    void getDates(MileStoneResponse response);

    void onFailure(String appErrorMessage);
}
