// Stand-in for Google Play Billing (not served here): a broadcast receiver the client registers (internal).
package com.android.billingclient.api;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public final class ReceiverWrapper extends BroadcastReceiver {
    private boolean registered;

    @Override
    public void onReceive(Context context, Intent intent) {
    }

    public void unregister(Context context) {
        if (registered) {
            context.unregisterReceiver(this);
            registered = false;
        }
    }
}
