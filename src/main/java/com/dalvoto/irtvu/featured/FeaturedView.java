/*
 * Callbacks the presenter uses to drive the featured screen: it turns the loading state on and
 * off, then delivers the list or an error message.
 */
package com.dalvoto.irtvu.featured;

import com.dalvoto.irtvu.featured.model.FeaturedResponse;

interface FeaturedView {

    void showAndWait();

    void removeWait();

    void getFeaturedList(FeaturedResponse featuredResponse);

    void onFailure(String error);
}
