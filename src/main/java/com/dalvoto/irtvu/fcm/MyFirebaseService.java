/*
 * A messaging service with no overrides, so every callback keeps the base class behaviour.
 */
package com.dalvoto.irtvu.fcm;

import com.google.firebase.messaging.FirebaseMessagingService;

public class MyFirebaseService extends FirebaseMessagingService {

}
