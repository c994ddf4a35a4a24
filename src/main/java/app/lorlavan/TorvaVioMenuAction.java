/*
 * Runs one action on the field measurement screen, chosen by a code set at construction. Calling
 * invoke takes no arguments and returns Unit.INSTANCE on every path that completes. Codes 0 and 9
 * open DrrpActivity. Codes 1 and 6 show purchase options. Codes 2 to 5 and 7 refresh the screen
 * state, and code 8 posts code 7 to the main thread. The remaining codes clear a pending flag,
 * remove a map outline, start navigation, toggle a favorite, share a maps link, or (for any other
 * code) share a text summary of the parcel, reading the activity's cadInfo from code 12 onward.
 */
package app.lorlavan;

import android.content.Intent;
import android.content.SharedPreferences;
import android.location.Location;
import android.net.Uri;
import android.widget.Toast;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Polygon;
import com.google.firebase.analytics.FirebaseAnalytics;

import app.fields.map.MeasureMapController;
import app.map.AppUtils;
import app.map.ShareFileUtils;
import dependencies.Logger;
import farm.soft.cadastre.R;
import farm.soft.cadastre.screens.drrp.DrrpActivity;
import farm.soft.cadastre.screens.fieldmeasure.view.FieldMeasureActivity;
import farm.soft.cadastre.softfarmsupport.helpers.api.cadastrapi.NsdiParceInfo;
import farm.soft.cadastre.softfarmsupport.helpers.database.DataBaseKeeper;
import farm.soft.cadastre.softfarmsupport.helpers.database.entity.fields.GlobalCadInfo;
import farm.soft.cadastre.softfarmsupport.helpers.database.entity.fields.KadastrInfo;
import helpers.DebugLog;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import torvavio.map.MapController;
import lazyfactory.LazyFactory;
import kotlin.text.StringsKt;

/**
 * Extends the Kotlin Lambda base with arity zero and implements Function0, so an instance can be
 * passed wherever a no-argument callback is expected. Both case 8 here and TorvaVioPrefToggle
 * create instances this way.
 */
public final class TorvaVioMenuAction extends Lambda implements Function0 {
    /**
     * Selects the switch branch; any value outside 0 to 14, including negatives, falls through to
     * the default share-summary branch.
     */
    public final int menuAction;
    /**
     * The screen that every branch acts on; branches from 12 onward also read its cadInfo, which
     * must be non-null by then.
     */
    public final FieldMeasureActivity activity;

    public TorvaVioMenuAction(FieldMeasureActivity activity, int i) {
        // Passes arity zero to the Lambda base to match Function0.
        super(0);
        this.menuAction = i;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        switch (this.menuAction) {
            case 0:
                Unit unit = Unit.INSTANCE;
                FieldMeasureActivity torvaVioActivity = this.activity;
                // Uses the activity's base context to build the intent, while startActivity is
                // still called on the activity itself.
                Intent intent = new Intent(torvaVioActivity.getBaseContext(), DrrpActivity.class);
                // Bring an existing DrrpActivity to the front instead of stacking a new one
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                torvaVioActivity.startActivity(intent);
                return unit;
            case 1:
                FieldMeasureActivity torvaVioActivity2 = this.activity;
                torvaVioActivity2.showPurchaseOptions();
                return Unit.INSTANCE;
            case 2:
                FieldMeasureActivity torvaVioActivity3 = this.activity;
                torvaVioActivity3.refreshState();
                return Unit.INSTANCE;
            case 3:
                FieldMeasureActivity torvaVioActivity4 = this.activity;
                torvaVioActivity4.refreshState();
                return Unit.INSTANCE;
            case 4:
                this.activity.refreshState();
                this.activity.refreshState();
                return Unit.INSTANCE;
            case 5:
                FieldMeasureActivity torvaVioActivity5 = this.activity;
                torvaVioActivity5.refreshState();
                return Unit.INSTANCE;
            case 6:
                FieldMeasureActivity torvaVioActivity6 = this.activity;
                torvaVioActivity6.showPurchaseOptions();
                return Unit.INSTANCE;
            case 7:
                FieldMeasureActivity torvaVioActivity7 = this.activity;
                torvaVioActivity7.refreshState();
                return Unit.INSTANCE;
            case 8:
                FieldMeasureActivity torvaVioActivity8 = this.activity;

                final int i10 = 7;
                // Wraps refreshState in a fresh instance with code 7 and hands it to
                // AppUtils.runOnMainThread. This instance returns right away instead of refreshing
                // directly.
                AppUtils.runOnMainThread(torvaVioActivity8, new TorvaVioMenuAction(torvaVioActivity8, i10));
                return Unit.INSTANCE;
            case 9:
                Unit unit2 = Unit.INSTANCE;
                FieldMeasureActivity torvaVioActivity9 = this.activity;
                Intent intent3 = new Intent(torvaVioActivity9.getBaseContext(), DrrpActivity.class);
                intent3.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent3.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                torvaVioActivity9.startActivity(intent3);
                return unit2;
            case 10:
                // Clears the pending flag on the binding's pendingUpdate view; nothing else is
                // reset here.
                this.activity.getBinding().pendingUpdate.setPending(false);
                return Unit.INSTANCE;
            case 11:
                // Each link of the controller chain is checked for null, so with no controller,
                // holder or outline this branch does nothing. Polygon.remove takes the outline off
                // the map.
                MeasureMapController measureMapController = this.activity.getBinding().measureMapController;
                if (measureMapController != null) {
                    MapController layerPrefsHolder = measureMapController.layerPrefsHolder;
                    if (layerPrefsHolder != null) {
                        Polygon polygon = layerPrefsHolder.outline;
                        if (polygon != null) {
                            polygon.remove();
                        }
                    }
                }
                return Unit.INSTANCE;
            case 12:
                FieldMeasureActivity torvaVioActivity10 = this.activity;
                torvaVioActivity10.getClass();
                // The analytics event is logged before the intent is built, so it is recorded even
                // when navigation fails to start.
                FirebaseAnalytics.getInstance(torvaVioActivity10).logEvent("ClickNavigation", null);
                try {
                    // Coordinates come from cadInfo. The try block covers building the URI as well
                    // as starting the activity.
                    final LatLng latLng2 = new LatLng(torvaVioActivity10.cadInfo.getLatitude(), torvaVioActivity10.cadInfo.getLongitude());

                    final double d = latLng2.latitude;
                    final double d2 = latLng2.longitude;
                    // Java string concatenation of doubles uses Double.toString. For example,
                    // latitude 50.5 and longitude 30.25 give the URI
                    // google.navigation:q=50.5,30.25.
                    Uri gmmIntentUri = Uri.parse("google.navigation:q=" + d + "," + d2);
                    Intent mapIntent = new Intent("android.intent.action.VIEW", gmmIntentUri);

                    // Pins the intent to the Google Maps app package. If that app cannot handle
                    // it, startActivity throws, the empty catch below swallows the exception, and
                    // the tap has no visible effect.
                    mapIntent.setPackage("com.google.android.apps.maps");
                    torvaVioActivity10.startActivity(mapIntent);
                } catch (Exception unused) {
                }

                return Unit.INSTANCE;
            case 13:
                FieldMeasureActivity torvaVioActivity11 = this.activity;
                torvaVioActivity11.getClass();
                FirebaseAnalytics.getInstance(torvaVioActivity11).logEvent("ClickFavorite", null);
                // Builds a fresh KadastrInfo from the current parcel; the star flag it is given
                // below is what gets written back.
                KadastrInfo kadastrInfo = new KadastrInfo();
                kadastrInfo.setLatLng(new LatLng(torvaVioActivity11.cadInfo.getLatitude(), torvaVioActivity11.cadInfo.getLongitude()));

                String cadastralNumber = torvaVioActivity11.cadInfo.getCadastralNumber();
                if (cadastralNumber == null) {
                    // Stores a fixed placeholder instead of null, so the saved record always
                    // carries a cadastral number.
                    cadastralNumber = "---";
                }
                kadastrInfo.setKadastrNumber(cadastralNumber);
                // The saved row is looked up by LatLng, so a parcel is matched only by its exact
                // coordinates. With no match, the new object keeps its default uId.
                KadastrInfo saved = DataBaseKeeper.INSTANCE.getFieldsDatabase().fieldsDao().getSavedHisFavItem(kadastrInfo.getLatLng());
                if (saved != null) {
                    kadastrInfo.uId = saved.uId; // the parcel's saved row is (un)starred in place, not doubled
                }
                // Both branches write the same object through addKadastrInfoData and differ only
                // in the star flag and the toast. The branch is chosen by LazyFactory.isStarred on
                // the freshly built object.
                if (!LazyFactory.isStarred(kadastrInfo)) {
                    kadastrInfo.setStarred(true);
                    DataBaseKeeper.INSTANCE.getFieldsDatabase().fieldsDao().addKadastrInfoData(kadastrInfo);
                    // The toast texts here are fixed string literals, not string resources, unlike
                    // the chooser titles below.
                    Toast.makeText(torvaVioActivity11, "добавлено", Toast.LENGTH_SHORT).show();
                } else {
                    kadastrInfo.setStarred(false);
                    DataBaseKeeper.INSTANCE.getFieldsDatabase().fieldsDao().addKadastrInfoData(kadastrInfo);
                    Toast.makeText(torvaVioActivity11, "Удалено", Toast.LENGTH_SHORT).show();
                }
                return Unit.INSTANCE;
            case 14:
                FieldMeasureActivity torvaVioActivity12 = this.activity;
                torvaVioActivity12.getClass();
                FirebaseAnalytics.getInstance(torvaVioActivity12).logEvent("ClickLocation", null);
                StringBuilder sb3 = new StringBuilder("http://maps.google.com/maps?saddr=");
                sb3.append(torvaVioActivity12.cadInfo.getLatitude());
                sb3.append(",");
                sb3.append(torvaVioActivity12.cadInfo.getLongitude());
                String sb4 = sb3.toString();
                // Shared as text/plain through a chooser, so the user picks the receiving app; the
                // subject is a fixed literal.
                Intent intent5 = new Intent("android.intent.action.SEND");
                intent5.setType("text/plain");
                intent5.putExtra("android.intent.extra.SUBJECT", "Координаты");
                intent5.putExtra("android.intent.extra.TEXT", sb4);
                torvaVioActivity12.startActivity(Intent.createChooser(intent5, torvaVioActivity12.getString(R.string.field_loc_txt)));
                return Unit.INSTANCE;
            default:
                FieldMeasureActivity torvaVioActivity13 = this.activity;
                torvaVioActivity13.getClass();
                // Reached for any code not listed above. It builds a text summary of cadInfo whose
                // layout depends on cadInfo's type, then shares it through a chooser.
                FirebaseAnalytics.getInstance(torvaVioActivity13).logEvent("ClickShare", null);
                Intent intent7 = new Intent();
                intent7.setAction("android.intent.action.SEND");

                String str2;

                // The subject is the raw cadastral number, which may be null here.
                intent7.putExtra("android.intent.extra.SUBJECT", torvaVioActivity13.cadInfo.getCadastralNumber());
                final GlobalCadInfo globalCadInfo = torvaVioActivity13.cadInfo;
                // Fails fast with the Kotlin null-check exception if cadInfo is null, before any
                // resources are read.
                Intrinsics.checkNotNullParameter(globalCadInfo, "globalCadInfo");
                // These labels (cadastral number, property type, purpose, area, centre,
                // annotation) are loaded once and reused by every layout branch below.
                final String string5 = torvaVioActivity13.getResources().getString(R.string.info_cad_number);
                Intrinsics.checkNotNullExpressionValue(string5, "context.resources.getStr\u2026R.string.info_cad_number)");
                String string6 = DebugLog.getString(torvaVioActivity13, R.string.info_property_type, "context.resources.getStr\u2026tring.info_property_type)");
                String string7 = DebugLog.getString(torvaVioActivity13, R.string.info_purpose, "context.resources.getString(R.string.info_purpose)");
                final String string8 = DebugLog.getString(torvaVioActivity13, R.string.info_area, "context.resources.getString(R.string.info_area)");
                String string9 = DebugLog.getString(torvaVioActivity13, R.string.info_center, "context.resources.getString(R.string.info_center)");
                final String string10 = DebugLog.getString(torvaVioActivity13, R.string.info_annotation, "context.resources.getStr\u2026R.string.info_annotation)");
                // Reads "coordinate_format" from the private "preferences" file. When the flag is
                // absent it defaults to false, giving decimal degrees; true selects
                // degrees-minutes-seconds.
                SharedPreferences sharedPreferences = ShareFileUtils.application.getSharedPreferences("preferences", 0);
                Intrinsics.checkNotNullExpressionValue(sharedPreferences, "Utils.app.getSharedPrefe\u2026s\", Context.MODE_PRIVATE)");
                boolean secondsFormat = sharedPreferences.getBoolean("coordinate_format", false);
                if (secondsFormat) {
                    // Location.convert with mode 2 (FORMAT_SECONDS) yields
                    // degrees:minutes:seconds. For example, 50.5 becomes 50:30:0 and 30.25 becomes
                    // 30:15:0.
                    String convert = Location.convert(globalCadInfo.getLatitude(), 2);
                    Intrinsics.checkNotNullExpressionValue(convert, "convert(globalCadInfo.la\u2026 Location.FORMAT_SECONDS)");
                    String convert2 = Location.convert(globalCadInfo.getLongitude(), 2);
                    Intrinsics.checkNotNullExpressionValue(convert2, "convert(globalCadInfo.lo\u2026 Location.FORMAT_SECONDS)");
                    // Put a degree sign after the degrees, then turn the remaining colons into minute marks
                    char[] charArray = convert.toCharArray();
                    Intrinsics.checkNotNullExpressionValue(charArray, "toCharArray(...)");
                    char[] charArray2 = "°".toCharArray();
                    Intrinsics.checkNotNullExpressionValue(charArray2, "toCharArray(...)");
                    // The first colon ends the degrees, whatever their digits and sign.
                    charArray[convert.indexOf(':')] = charArray2[0];
                    char[] charArray3 = convert2.toCharArray();
                    Intrinsics.checkNotNullExpressionValue(charArray3, "toCharArray(...)");
                    char[] charArray4 = "°".toCharArray();
                    Intrinsics.checkNotNullExpressionValue(charArray4, "toCharArray(...)");
                    charArray3[convert2.indexOf(':')] = charArray4[0];
                    String str3 = new String(charArray);
                    String str4 = new String(charArray3);
                    // Traced for 50.5: 50:30:0 becomes 50°30:0 after the degree swap. The
                    // remaining colon then becomes a minute mark and the degree sign gains a
                    // space, giving 50° 30' 0.
                    String latitudeText = StringsKt.replace(StringsKt.replace(str3, ":", "' ", false), "°", "° ", false);
                    String longitudeText = StringsKt.replace(StringsKt.replace(str4, ":", "' ", false), "°", "° ", false);
                    // This HTML-marked coordinate text is used only by the "cad_show_nsdi" layout;
                    // the other layouts build their own coordinate line.
                    str2 = DebugLog.appendToString(DebugLog.buildHtml("<br/><b>", string9, "</b> ", latitudeText, "\" / "), longitudeText, "\"");
                } else {
                    // Decimal form, for example the centre label in bold followed by 50.5 / 30.25,
                    // after a <br/> break.
                    StringBuilder sb2 = new StringBuilder("<br/><b>");
                    sb2.append(string9);
                    sb2.append("</b> ");
                    sb2.append(globalCadInfo.getLatitude());
                    sb2.append(" / ");
                    sb2.append(globalCadInfo.getLongitude());
                    str2 = sb2.toString();
                }
                // The type string picks the layout. A type matching none of the branches leaves
                // shareText empty, and the chooser still opens with empty text.
                String type = globalCadInfo.getType();
                String shareText = "";
                if (Intrinsics.areEqual(type, "cad_show_nsdi")) {
                    // If the type matches but the NSDI data is null, shareText stays empty.
                    if (globalCadInfo.getNsdiData() != null) {
                        // Reads the first NSDI entry (index 0) through DebugLog.getNsdi. A null
                        // field is replaced by an empty string, so its label still appears with a
                        // blank value.
                        StringBuilder r2 = new StringBuilder(farm.soft.cadastre.outline.Outline.concat(string5, " ", ((NsdiParceInfo) DebugLog.getNsdi(globalCadInfo, 0)).getCadnum() != null ? ((NsdiParceInfo) DebugLog.getNsdi(globalCadInfo, 0)).getCadnum() : ""));
                        r2.append(DebugLog.concat("\n", string6, " ", ((NsdiParceInfo) DebugLog.getNsdi(globalCadInfo, 0)).getOwnership() != null ? ((NsdiParceInfo) DebugLog.getNsdi(globalCadInfo, 0)).getOwnership() : ""));
                        r2.append(DebugLog.concat("\n", string7, " ", ((NsdiParceInfo) DebugLog.getNsdi(globalCadInfo, 0)).getPurpose() != null ? ((NsdiParceInfo) DebugLog.getNsdi(globalCadInfo, 0)).getPurpose() : ""));
                        r2.append(DebugLog.concat("\n", string8, " ", ((NsdiParceInfo) DebugLog.getNsdi(globalCadInfo, 0)).getArea() != null ? ((NsdiParceInfo) DebugLog.getNsdi(globalCadInfo, 0)).getArea() : ""));
                        r2.append(str2);
                        String annotationText = "";
                        // Only an annotation equal to "" is skipped. A null annotation is not
                        // equal to "", so its label line is appended with an empty value.
                        if (!Intrinsics.areEqual(globalCadInfo.getAnnotation(), "")) {
                            annotationText = DebugLog.concat("\n", string10, "</b> ", globalCadInfo.getAnnotation() != null ? globalCadInfo.getAnnotation() : "");
                        }
                        r2.append(annotationText);
                        shareText = r2.toString();
                    }
                    // Logs the type and built text through Logger; the "/n" here is literal text,
                    // not a line break.
                    Logger.info(globalCadInfo.getType() + " /n" + shareText);
                    Logger.info(globalCadInfo.getType() + " /n");
                } else if (Intrinsics.areEqual(type, "cad_show_lgu")) {
                    // Passes the field values without null substitution and always writes the
                    // coordinates in decimal form on a plain newline line, whatever the coordinate
                    // format setting.
                    StringBuilder r2 = new StringBuilder(farm.soft.cadastre.outline.Outline.concat(string5, " ", globalCadInfo.getCadastralNumber()));
                    r2.append(DebugLog.concat("\n", string6, " ", globalCadInfo.getOwnership()));
                    r2.append(DebugLog.concat("\n", string7, " ", globalCadInfo.getPurpose()));
                    r2.append(DebugLog.concat("\n", string8, " ", globalCadInfo.getArea()));
                    StringBuilder h6 = new StringBuilder("\n");
                    h6.append(string9);
                    h6.append(" ");
                    h6.append(globalCadInfo.getLatitude());
                    h6.append(" / ");
                    h6.append(globalCadInfo.getLongitude());
                    r2.append(h6.toString());
                    shareText = r2.toString();
                } else if (Intrinsics.areEqual(type, "cad_show_mini")) {
                    // Builds the cadastral number, an optional area line, and a coordinate line
                    // that follows the format setting. Seconds mode here uses raw convert output,
                    // such as 50:30:0 / 30:15:0, without degree or minute marks.
                    String cadNumberText = farm.soft.cadastre.outline.Outline.concat(string5, " ", globalCadInfo.getCadastralNumber());
                    String str;
                    if (secondsFormat) {
                        String convert3 = Location.convert(globalCadInfo.getLatitude(), 2);
                        Intrinsics.checkNotNullExpressionValue(convert3, "convert(globalCadInfo.la\u2026 Location.FORMAT_SECONDS)");
                        String convert4 = Location.convert(globalCadInfo.getLongitude(), 2);
                        Intrinsics.checkNotNullExpressionValue(convert4, "convert(globalCadInfo.lo\u2026 Location.FORMAT_SECONDS)");
                        StringBuilder h62 = DebugLog.buildHtml("\n", string9, " ", convert3, " / ");
                        h62.append(convert4);
                        str = h62.toString();
                    } else {
                        StringBuilder h63 = new StringBuilder("\n");
                        h63.append(string9);
                        h63.append(" ");
                        h63.append(globalCadInfo.getLatitude());
                        h63.append(" / ");
                        h63.append(globalCadInfo.getLongitude());
                        str = h63.toString();
                    }
                    // An area equal to "" drops the area line. A null area is not equal to "", so
                    // it yields the area label with a blank value.
                    if (!Intrinsics.areEqual(globalCadInfo.getArea(), "")) {
                        String area = globalCadInfo.getArea();
                        if (area == null) {
                            area = "";
                        }
                        shareText = farm.soft.cadastre.outline.Outline.concat(cadNumberText, DebugLog.concat("\n", string8, " ", area), str);
                    } else {
                        shareText = farm.soft.cadastre.outline.Outline.concat(cadNumberText, str);
                    }
                } else if (Intrinsics.areEqual(type, "cad_show_lgu_feodal")) {
                    // Builds the same layout as "cad_show_lgu", with decimal coordinates
                    // regardless of the format setting.
                    StringBuilder r2 = new StringBuilder(farm.soft.cadastre.outline.Outline.concat(string5, " ", globalCadInfo.getCadastralNumber()));
                    r2.append(DebugLog.concat("\n", string6, " ", globalCadInfo.getOwnership()));
                    r2.append(DebugLog.concat("\n", string7, " ", globalCadInfo.getPurpose()));
                    r2.append(DebugLog.concat("\n", string8, " ", globalCadInfo.getArea()));

                    StringBuilder h64 = new StringBuilder("\n");
                    h64.append(string9);
                    h64.append(" ");
                    h64.append(globalCadInfo.getLatitude());
                    h64.append(" / ");
                    h64.append(globalCadInfo.getLongitude());
                    r2.append(h64.toString());
                    shareText = r2.toString();
                } else if (Intrinsics.areEqual(type, "cad_show_mini_feodal")) {
                    // Builds the same layout as "cad_show_mini", including the optional area line
                    // and the format-dependent coordinates.
                    String cadNumberText = farm.soft.cadastre.outline.Outline.concat(string5, " ", globalCadInfo.getCadastralNumber());

                    String str;
                    if (secondsFormat) {
                        String convert3 = Location.convert(globalCadInfo.getLatitude(), 2);
                        Intrinsics.checkNotNullExpressionValue(convert3, "convert(globalCadInfo.la\u2026 Location.FORMAT_SECONDS)");
                        String convert4 = Location.convert(globalCadInfo.getLongitude(), 2);
                        Intrinsics.checkNotNullExpressionValue(convert4, "convert(globalCadInfo.lo\u2026 Location.FORMAT_SECONDS)");
                        StringBuilder h62 = DebugLog.buildHtml("\n", string9, " ", convert3, " / ");
                        h62.append(convert4);
                        str = h62.toString();
                    } else {
                        StringBuilder h63 = new StringBuilder("\n");
                        h63.append(string9);
                        h63.append(" ");
                        h63.append(globalCadInfo.getLatitude());
                        h63.append(" / ");
                        h63.append(globalCadInfo.getLongitude());
                        str = h63.toString();
                    }
                    if (!Intrinsics.areEqual(globalCadInfo.getArea(), "")) {
                        String area = globalCadInfo.getArea();
                        if (area == null) {
                            area = "";
                        }
                        shareText = farm.soft.cadastre.outline.Outline.concat(cadNumberText, DebugLog.concat("\n", string8, " ", area), str);
                    } else {
                        shareText = farm.soft.cadastre.outline.Outline.concat(cadNumberText, str);
                    }
                }
                intent7.putExtra("android.intent.extra.TEXT", shareText);
                intent7.setType("text/plain");
                // Wraps the send intent in a chooser titled with the same string resource as the
                // location share in case 14.
                torvaVioActivity13.startActivity(Intent.createChooser(intent7, torvaVioActivity13.getString(R.string.field_loc_txt)));
                return Unit.INSTANCE;
        }
    }
}
