/*
 * Fetches font metadata from a font provider for one emoji font request, and holds the loader
 * callback, which cleanup clears under a lock.
 */
package androidx.emoji2.text;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.provider.FontRequest;
import androidx.core.provider.FontsContractCompat;

// Plays emoji2's FontRequestEmojiCompatConfig.FontRequestMetadataLoader: g = lock, l = callback, c = context, d() = retrieveFontInfo, b() = cleanUp.
public class q_2 {
    public final Context c;
    public final FontRequest e;
    public final Object g = new Object();
    public EmojiCompat.MetadataRepoLoaderCallback l;

    public q_2(Context context, FontRequest request) {
        // Stores the application context, not the caller's own context.
        this.c = context.getApplicationContext();
        this.e = request;
    }

    /**
     * A blocking fetch: a missing provider, a nonzero status or an empty font list each becomes a
     * RuntimeException; otherwise the first font is returned.
     */
    public FontsContractCompat.FontInfo d() {
        FontsContractCompat.FontFamilyResult result;
        try {
            result = FontsContractCompat.fetchFonts(c, null, e);
        } catch (PackageManager.NameNotFoundException ex) {
            throw new RuntimeException("provider not found", ex);
        }
        if (result.getStatusCode() != 0) {
            throw new RuntimeException("fetchFonts failed (" + result.getStatusCode() + ")");
        }
        FontsContractCompat.FontInfo[] fonts = result.getFonts();
        if (fonts == null || fonts.length == 0) {
            throw new RuntimeException("fetchFonts failed (empty result)");
        }
        return fonts[0];
    }

    public void b() {
        synchronized (g) {
            // Cleared while holding g, so code that reads l under the same lock sees either the
            // callback or null.
            l = null;
        }
    }
}
