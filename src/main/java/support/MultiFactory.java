package support;

import com.google.android.datatransport.Transformer;
import com.google.android.gms.internal.play_billing.zzhe;

// Library role: a small object standing for one of several library defaults, chosen by kind
// (kind 6: turns a billing log entry into the bytes the transport sends; the stand-in entry has none).
public final class MultiFactory implements Transformer<zzhe, byte[]> {
    public final int kind;

    public MultiFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public byte[] apply(zzhe value) {
        return new byte[0];
    }
}
