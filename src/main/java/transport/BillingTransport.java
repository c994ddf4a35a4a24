package transport;

import com.google.android.datatransport.Event;
import com.google.android.datatransport.Transport;
import com.google.android.gms.internal.play_billing.zzhe;

// Play Billing role: sends the library's usage log entries through Google's data transport (nothing when disabled).
public class BillingTransport {
    public Transport<zzhe> transport;
    public boolean disabled;

    public void log(zzhe entry) {
        if (disabled || transport == null) {
            return;
        }
        transport.send(Event.ofData(entry));
    }
}
