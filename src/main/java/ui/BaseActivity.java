package ui;

import androidx.appcompat.app.AppCompatActivity;

/** Base class of the app's screens (toolbar and loading-dialog helpers in app.map.AppUtils work on it). */
public abstract class BaseActivity extends AppCompatActivity {
    @Override
    protected void onResume() {
        super.onResume();
        farm.soft.cadastre.FieldsApp.frontActivity = new java.lang.ref.WeakReference<>(this);
    }
}
