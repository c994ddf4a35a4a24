package d;

import androidx.drawerlayout.widget.DrawerLayout;

// Plays appcompat's ActionBarDrawerToggle state for app.cadastre.map.ClickActionHandler mode 4 (the toolbar's navigation click): b = its DrawerLayout.
public class d_2 {
    public DrawerLayout b;

    public d_2(DrawerLayout drawerLayout) {
        this.b = drawerLayout;
    }
}
