package androidx.activity;

// Plays ComponentActivity's synthetic accessor a(self) = the platform Activity.onBackPressed (super), run by the back dispatcher's fallback.
public class h_2 extends android.app.Activity {
    public static void a(h_2 activity) {
        activity.superOnBackPressed();
    }

    void superOnBackPressed() {
        super.onBackPressed();
    }
}
