package content;

// androidx.core ContentInfoCompat role: the content received by a view, read through its ContentInfoAccess.
public final class ContentInfoCompat {
   public final ContentInfoAccess compat;

   public ContentInfoCompat(ContentInfoAccess compat) {
      this.compat = compat;
   }

   @Override
   public String toString() {
      return this.compat.toString();
   }
}
