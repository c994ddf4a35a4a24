package content;

import android.content.ClipData;
import android.view.ContentInfo;

// androidx.core ContentInfoCompat.Compat role: read access to the content a ContentInfoCompat wraps.
public interface ContentInfoAccess {

   ClipData getClip2();

   /** The platform ContentInfo on API 31+, or null when the content is held without one. */
   ContentInfo getNative();

   int getFlags();

   int getSource();
}
