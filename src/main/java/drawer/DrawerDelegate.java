package drawer;

import android.content.Context;
import android.graphics.drawable.Drawable;

// AppCompat role: the drawer toggle's view of a toolbar (its context, navigation icon and description).
public interface DrawerDelegate {
    Context getContext2();

    Drawable getIcon();

    void setNavigationDescription(int resId);
}
