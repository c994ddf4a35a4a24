package content;

import android.net.Uri;
import android.os.Bundle;

// androidx.core ContentInfoCompat.BuilderCompat role: the builder behind a ContentInfoCompat.
public interface ContentInfoBuilder {

   ContentInfoCompat build();

   void setLinkUri(Uri linkUri);

   void setExtras(Bundle extras);

   void setFlags(int flags);
}
