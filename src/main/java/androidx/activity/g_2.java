package androidx.activity;

// Plays the later ComponentActivity.invalidateMenu() (activity 1.4), which the activity 1.2 on the class path lacks.
public class g_2 extends ComponentActivity {
    public void invalidateMenu() {
        invalidateOptionsMenu();
    }
}
