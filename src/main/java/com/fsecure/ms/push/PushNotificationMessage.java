package com.fsecure.ms.push;

/**
 * A message pushed to the app, shown as a notification.
 */
public class PushNotificationMessage {

    public final String title;
    public final String message;

    public PushNotificationMessage(String title, String message) {
        this.title = title;
        this.message = message;
    }
}
