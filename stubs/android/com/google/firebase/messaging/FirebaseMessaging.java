// Stand-in for Firebase's com.google.firebase.messaging.FirebaseMessaging.
// The real one registers with Firebase Cloud Messaging, a push service that needs Google Play
// services and a Firebase project, neither of which any machine here has. This one keeps the
// topics it was asked to subscribe to and logs each one (tag "FirebaseMessaging"), so a run can
// see it.
package com.google.firebase.messaging;

import android.util.Log;

import java.util.LinkedHashSet;
import java.util.Set;

public class FirebaseMessaging {
    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();

    private final Set<String> topics = new LinkedHashSet<>();

    private FirebaseMessaging() {
    }

    public static FirebaseMessaging getInstance() {
        return INSTANCE;
    }

    public void subscribeToTopic(String topic) {
        topics.add(topic);
        Log.i("FirebaseMessaging", "subscribed to topic " + topic);
    }
}
