// Stand-in for Firebase Messaging's delivery-metrics event (not served here): no event to log, so it encodes to nothing.
package com.google.firebase.messaging.reporting;

public final class MessagingClientEventExtension {
    public byte[] toByteArray() {
        return new byte[0];
    }
}
