package animation;

import android.view.Choreographer;

import app.kml.AppHelper;

// Animation-library role: the Choreographer callback that hands each frame to the provider's host (kind 1).
public final class FrameCallback implements Choreographer.FrameCallback {
    public final AppHelper provider;
    public final int kind;

    public FrameCallback(AppHelper provider, int kind) {
        this.provider = provider;
        this.kind = kind;
    }

    @Override
    public void doFrame(long frameTimeNanos) {
        ((FrameCallbackHost) provider.instance).doAnimationFrame(frameTimeNanos);
    }
}
