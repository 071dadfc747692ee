/* Stand-in for Firebase's com.google.firebase.messaging.RemoteMessage (push service, plain stand-in): a message read from its Bundle, as the real one is. */
package com.google.firebase.messaging;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public class RemoteMessage {

    private final Bundle bundle;
    private Notification notification;

    public RemoteMessage(Bundle bundle) {
        this.bundle = bundle;
    }

    public Notification getNotification() {
        if (notification == null && "1".equals(param("e"))) {
            notification = new Notification(param("title"), param("body"));
        }
        return notification;
    }

    /** The message's own key-value pairs: the Bundle's strings, without the gcm. and google. keys of the transport. */
    public Map<String, String> getData() {
        Map<String, String> data = new HashMap<>();
        for (String key : bundle.keySet()) {
            if (!key.startsWith("gcm.") && !key.startsWith("google.") && bundle.get(key) instanceof String) {
                data.put(key, bundle.getString(key));
            }
        }
        return data;
    }

    private String param(String key) {
        String value = bundle.getString("gcm.n." + key);
        if (value == null) {
            value = bundle.getString("gcm.notification." + key);
        }
        return value;
    }

    public static class Notification {

        private final String title;
        private final String body;

        private Notification(String title, String body) {
            this.title = title;
            this.body = body;
        }

        public String getTitle() {
            return title;
        }

        public String getBody() {
            return body;
        }
    }
}
