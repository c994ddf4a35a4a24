package helpers;

import android.content.Context;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.TileOverlay;
import com.google.android.gms.maps.model.TileOverlayOptions;
import com.google.android.gms.maps.model.TileProvider;

import farm.soft.cadastre.softfarmsupport.helpers.database.entity.fields.GlobalCadInfo;

import kotlin.jvm.internal.Intrinsics;

// R8 outline role: the app's shared small steps (string building, a resource string, a tile overlay, an NSDI row).
public abstract class DebugLog {
    /** Adds a tile overlay of provider at zIndex to map. */
    public static TileOverlay addTileOverlay(TileOverlayOptions options, TileProvider provider, float zIndex, GoogleMap map) {
        options.tileProvider(provider);
        options.zIndex(zIndex);
        return map.addTileOverlay(options);
    }

    /** context.getResources().getString(resId); expression names the Kotlin expression for the null check. */
    public static String getString(Context context, int resId, String expression) {
        String value = context.getResources().getString(resId);
        Intrinsics.checkNotNullExpressionValue(value, expression);
        return value;
    }

    public static String concat(String first, String second, String third, String fourth) {
        return first + second + third + fourth;
    }

    /** A builder that holds the five parts in order. */
    public static StringBuilder buildHtml(String first, String second, String third, String fourth, String fifth) {
        StringBuilder sb = new StringBuilder(first);
        sb.append(second);
        sb.append(third);
        sb.append(fourth);
        sb.append(fifth);
        return sb;
    }

    public static String appendToString(StringBuilder sb, String first, String second) {
        sb.append(first);
        sb.append(second);
        return sb.toString();
    }

    /** The NSDI record at index of the parcel's NSDI data. */
    public static Object getNsdi(GlobalCadInfo info, int index) {
        return info.getNsdiData().get(index);
    }
}
