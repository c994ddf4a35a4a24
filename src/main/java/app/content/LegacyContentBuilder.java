/*
 * One object acts as both the builder and the read accessor. Setters store plain fields, getters
 * return them, and build() passes this same object to ContentInfoCompat.
 */
package app.content;

import android.content.ClipData;
import android.net.Uri;
import android.os.Bundle;
import android.view.ContentInfo;

import content.ContentInfoAccess;
import content.ContentInfoBuilder;
import content.ContentInfoCompat;

// androidx.core ContentInfoCompat.BuilderCompatImpl role (below API 31): keeps the fields itself.
public final class LegacyContentBuilder implements ContentInfoBuilder, ContentInfoAccess {
   /**
    * Clip and source have no setters; InputContentHelper assigns them directly before calling
    * build().
    */
   public ClipData clip;
   public int source;
   public int flags;
   public Uri linkUri;
   public Bundle extras;

   @Override
   public ContentInfoCompat build() {
      return new ContentInfoCompat(this);
   }

   @Override
   public void setLinkUri(Uri linkUri) {
      this.linkUri = linkUri;
   }

   @Override
   public void setExtras(Bundle extras) {
      this.extras = extras;
   }

   @Override
   public void setFlags(int flags) {
      this.flags = flags;
   }

   @Override
   public ClipData getClip2() {
      return this.clip;
   }

   @Override
   public ContentInfo getNative() {
      // Having no platform object sends InputContentHelper to read linkUri and extras from this
      // object's fields.
      return null;
   }

   @Override
   public int getFlags() {
      return this.flags;
   }

   @Override
   public int getSource() {
      return this.source;
   }

   @Override
   public String toString() {
      // clip must be set before this is called. linkUri and extras are left out of the text.
      return "ContentInfoCompat{clip=" + this.clip.getDescription() + ", source=" + this.source + ", flags=" + this.flags + "}";
   }
}
