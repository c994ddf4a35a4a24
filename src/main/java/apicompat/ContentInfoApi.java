/*
 * Thin static wrappers around the API 31 ContentInfo.Builder, so callers reach the builder calls
 * through one class whose RequiresApi marks the level.
 */
package apicompat;

import android.content.ClipData;
import android.net.Uri;
import android.os.Bundle;
import android.view.ContentInfo;

import androidx.annotation.RequiresApi;

// androidx.core ContentInfoCompat API 31 helpers: the platform ContentInfo.Builder calls.
@RequiresApi(31)
public final class ContentInfoApi {
   /**
    * Static helpers only; never instantiated.
    */
   private ContentInfoApi() {
   }

   public static ContentInfo.Builder newBuilder(ClipData clip, int source) {
      return new ContentInfo.Builder(clip, source);
   }

   public static void setLinkUri(ContentInfo.Builder builder, Uri linkUri) {
      builder.setLinkUri(linkUri);
   }

   public static void setExtras(ContentInfo.Builder builder, Bundle extras) {
      builder.setExtras(extras);
   }

   public static void setFlags(ContentInfo.Builder builder, int flags) {
      builder.setFlags(flags);
   }
}
