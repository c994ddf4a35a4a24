package androidx.lifecycle;

// Plays lifecycle-process's ProcessLifecycleOwner state: c = started counter, d = resumed counter, f = pause sent, g = stop sent, j = registry.
public class H_2 {
    public int c;
    public int d;
    public boolean f = true;
    public boolean g = true;
    public LifecycleRegistry j;
}
