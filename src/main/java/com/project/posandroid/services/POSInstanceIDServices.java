/*
 * Handles new Firebase messaging tokens by ignoring them; the override is empty.
 */
package com.project.posandroid.services;

import com.google.firebase.messaging.FirebaseMessagingService;

public class POSInstanceIDServices extends FirebaseMessagingService {
    @Override
    public void onNewToken(String token) {
    }

}
