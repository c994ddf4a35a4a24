package farm.soft.cadastre.screens.drrp;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import app.ui.DrrpListFragment;

/** The user's DRRP records (ordered land-register extracts): hosts DrrpListFragment. */
public class DrrpActivity extends ui.BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        container.setId(View.generateViewId());
        setContentView(container);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(container.getId(), new DrrpListFragment())
                    .commit();
        }
    }
}
