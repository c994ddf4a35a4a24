/*
 * Interface over content committed by an input method: its URIs, description, permission request
 * and the underlying platform object.
 */
package app.cadastre.input;

import android.content.ClipDescription;
import android.net.Uri;

public interface ContentInfo2 {
   
   Uri getContentUri() ;
   
   ClipDescription getDescription() ;
   
   Uri getLinkUri() ;
   
   void requestPermission() ;
   
   Object unwrap() ;
}
