// Stand-in for com.google.firebase.messaging.RemoteMessage (firebase-messaging): the real library
// reaches Google's servers at run time, which these machines must not contact.
package com.google.firebase.messaging;

import java.util.Map;

public class RemoteMessage {
    private final Map<String, String> data;

    public RemoteMessage(Map<String, String> data) {
        this.data = data;
    }

    public Map<String, String> getData() {
        return data;
    }
}
