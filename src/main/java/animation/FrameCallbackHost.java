package animation;

// Animation-library role: runs the animations of one frame when the display's frame clock ticks.
public class FrameCallbackHost {
    public void doAnimationFrame(long frameTimeNanos) {
    }
}
