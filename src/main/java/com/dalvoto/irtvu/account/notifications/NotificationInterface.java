/*
 * Reports an item row's switch change with its item and position.
 */
package com.dalvoto.irtvu.account.notifications;

import com.dalvoto.irtvu.map.filter.model.TopicalItem;

interface NotificationInterface {

    void  onNotificationSwitched(TopicalItem topicalItem, int position, boolean isChecked);
}
