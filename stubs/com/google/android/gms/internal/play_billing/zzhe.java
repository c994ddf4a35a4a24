// Stand-in for Google Play Billing (not served here): an internal usage-log payload; the stand-in builds it and sends nothing.
package com.google.android.gms.internal.play_billing;

/** One log entry: client info plus a detailed or a simple event. */
public final class zzhe {
    public zzgu clientInfo;
    public zzga detailed;
    public zzge simple;

    public static Builder zzy() {
        return new Builder();
    }

    public static final class Builder {
        private final zzhe entry = new zzhe();

        public Builder zzn(zzgu clientInfo) { entry.clientInfo = clientInfo; return this; }

        public Builder zzl(zzga detailed) { entry.detailed = detailed; return this; }

        public Builder zzm(zzge simple) { entry.simple = simple; return this; }

        public zzhe zzf() { return entry; }
    }
}
