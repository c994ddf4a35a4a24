package androidx.activity;

// Plays an androidx.activity object whose no-arg b() is run from a posted Runnable (the reporter of FullyDrawnReporter).
public abstract class m_2 {
    public abstract void b();
}
