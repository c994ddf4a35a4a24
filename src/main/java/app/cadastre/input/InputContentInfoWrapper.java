/*
 * Implements ContentInfo2 by delegating each call to a held platform InputContentInfo, which
 * unwrap returns unchanged.
 */
package app.cadastre.input;

import android.content.ClipDescription;
import android.net.Uri;
import android.view.inputmethod.InputContentInfo;

public final class InputContentInfoWrapper implements ContentInfo2 {
   
   public final InputContentInfo contentInfo;
   
   /**
    * Builds a new platform InputContentInfo from the parts. That platform class exists only from
    * API 25.
    */
   public InputContentInfoWrapper(Uri contentUri, ClipDescription description, Uri linkUri) {
      this.contentInfo = new InputContentInfo(contentUri, description, linkUri);
   }
   
   @Override
   public final Uri getContentUri() {
      return this.contentInfo.getContentUri();
   }
   
   @Override
   public final ClipDescription getDescription() {
      return this.contentInfo.getDescription();
   }
   
   @Override
   public final Uri getLinkUri() {
      return this.contentInfo.getLinkUri();
   }
   
   @Override
   public final void requestPermission() {
      this.contentInfo.requestPermission();
   }
   
   @Override
   public final Object unwrap() {
      return this.contentInfo;
   }
   
   /**
    * Casts the argument without a check, so anything other than an InputContentInfo throws
    * ClassCastException here. A null argument is stored, and each later delegating call then
    * throws NullPointerException.
    */
   public InputContentInfoWrapper(Object info) {
      this.contentInfo = (InputContentInfo) info;
   }
}
