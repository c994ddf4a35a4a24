package androidx.appcompat.view.menu;

// androidx.appcompat AppCompatDelegateImpl.AutoNightModeManager role (package-private in the library): g() is onChange().
public abstract class d_2 {
   public abstract void g();
}
