// Stand-in for Google Play Billing (not served here): the client's two broadcast receivers and their context (internal).
package com.android.billingclient.api;

import android.content.Context;

public final class ReceiverRegistry {
    public final Object first = new ReceiverWrapper();
    public final Object second = new ReceiverWrapper();
    public final Object context;

    public ReceiverRegistry(Context context) {
        this.context = context;
    }
}
