/*
 * Converts the app's ContentInfoCompat into androidx's form and passes it to the view's receiver.
 * Any part that is not consumed is copied back into a LegacyContentBuilder and returned as the
 * app's type.
 */
package app.content;

import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.ContentInfo;
import android.view.View;

import androidx.core.view.ViewCompat;

import content.ContentInfoAccess;
import content.ContentInfoCompat;

// androidx.core ViewCompat.performReceiveContent role for the content.ContentInfoCompat form.
public final class InputContentHelper {
   private InputContentHelper() {
   }

   /** Hands the content to the view's receiver; returns null when it was consumed, else the part that the receiver left. */
   public static ContentInfoCompat performReceiveContent(View view, ContentInfoCompat payload) {
      ContentInfoAccess access = payload.compat;
      Uri linkUri = null;
      Bundle extras = null;
      // From API 31 the platform ContentInfo carries the link URI and extras. Below that, only a
      // LegacyContentBuilder keeps them, and any other access leaves both null.
      ContentInfo info = Build.VERSION.SDK_INT >= 31 ? access.getNative() : null;
      if (info != null) {
         linkUri = info.getLinkUri();
         extras = info.getExtras();
      } else if (access instanceof LegacyContentBuilder) {
         linkUri = ((LegacyContentBuilder) access).linkUri;
         extras = ((LegacyContentBuilder) access).extras;
      }
      // Clip and source are constructor arguments of the androidx builder; flags, link and extras
      // are set afterwards.
      androidx.core.view.ContentInfoCompat content = new androidx.core.view.ContentInfoCompat.Builder(access.getClip2(), access.getSource())
            .setFlags(access.getFlags()).setLinkUri(linkUri).setExtras(extras).build();
      androidx.core.view.ContentInfoCompat remaining = ViewCompat.performReceiveContent(view, content);
      if (remaining == null) {
         return null;
      }
      // The remainder is wrapped in a LegacyContentBuilder on every API level.
      LegacyContentBuilder rest = new LegacyContentBuilder();
      rest.clip = remaining.getClip();
      rest.source = remaining.getSource();
      rest.flags = remaining.getFlags();
      rest.linkUri = remaining.getLinkUri();
      rest.extras = remaining.getExtras();
      return rest.build();
   }
}
