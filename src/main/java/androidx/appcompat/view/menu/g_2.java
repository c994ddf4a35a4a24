package androidx.appcompat.view.menu;

// androidx.appcompat CascadingMenuPopup.CascadingMenuInfo role (package-private in the library): one showing menu.
public final class g_2 {
   public final MenuBuilder b;

   public g_2(MenuBuilder menu) {
      this.b = menu;
   }
}
