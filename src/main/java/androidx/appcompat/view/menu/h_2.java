package androidx.appcompat.view.menu;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

// androidx.appcompat CascadingMenuPopup role (package-private in the library): the sub-menu hover handler and the showing menus.
public final class h_2 {
   public boolean shouldCloseImmediately;
   public final Handler j = new Handler(Looper.getMainLooper());
   public final List<g_2> l = new ArrayList<>();
}
