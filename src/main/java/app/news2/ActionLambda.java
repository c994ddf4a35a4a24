/*
 * Packs several unrelated one-argument callbacks into one Function1: the kind given at
 * construction picks the branch in invoke, and arg1 and arg2 carry the objects that branch needs.
 * Kind 0 turns a fetched news feed into article entities and hands them to a callback. Kinds 1 and
 * 6 merge an imported field into the stored field with the same date, then step the owning
 * screen's import loop. Kinds 2 to 5 act on a Boolean or cadastral result by posting tasks or
 * passing the result to a view model, and every other kind completes a future from a job's
 * outcome. invoke returns Unit whenever it returns normally, so callers use it only for its side
 * effects.
 */
package app.news2;

import app.news.LatchHolder;
import app.news.TaggedHolder;

import kotlin.jvm.internal.Ref.BooleanRef;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref.ObjectRef;

import app.cadastre.map.TorvaVioTask;
import app.cadastre.map.KadastrMapController;

import app.fields.map.TorvaVioViewModel;
import app.fields.map.MeasureActionFunction;

import app.geozone.ProfileNavigateAction;

import app.jalvorix.FieldItem;

import app.map.AppUtils;
import app.map.KmlPatterns;

import kotlin.collections.EmptyList;
import kotlin.collections.CollectionsKt;

import app.ui.ActionRunner;
import app.ui.callbacks.ActionCallback;

import kotlin.Unit;

import kotlin.text.StringsKt;

import kotlin.jvm.functions.Function1;

import feed.model.FeedItem;
import feed.model.FeedChannel;

import kotlinx.coroutines.internal.DispatchedContext;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import android.util.Log;
import android.widget.Toast;

import com.google.android.gms.maps.model.LatLng;

import farm.soft.cadastre.FieldsApp;
import farm.soft.cadastre.R;
import farm.soft.cadastre.screens.fieldmeasure.backup.BackupActivity;
import farm.soft.cadastre.screens.fieldmeasure.searchcase.SearchManager;
import farm.soft.cadastre.screens.fieldmeasure.searchcase.SearchViewModel;
import farm.soft.cadastre.screens.fieldmeasure.userdata.ProfileActivity;
import farm.soft.cadastre.screens.kml.ImportKMLactivity;
import farm.soft.cadastre.softfarmsupport.helpers.database.DataBaseKeeper;
import farm.soft.cadastre.softfarmsupport.helpers.database.dao.FieldsDaoKt;
import farm.soft.cadastre.softfarmsupport.helpers.database.entity.cadastralnews.ArticleEntity;
import farm.soft.cadastre.softfarmsupport.helpers.database.entity.fields.TorvaVioData;
import farm.soft.cadastre.softfarmsupport.helpers.database.entity.fields.GlobalCadInfo;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.concurrent.CancellationException;

public final class ActionLambda extends Lambda implements Function1 {

    /**
     * The meaning depends on kind: the ActionCallback for 0, BackupActivity for 1,
     * KadastrMapController for 2, SearchViewModel for 3, ProfileActivity for 4, TorvaVioViewModel
     * for 5, ImportKMLactivity for 6 and a CallbackToFutureAdapter.Completer for any other kind. A
     * mismatched type fails with ClassCastException inside invoke.
     */
    public final Object arg1;
    /**
     * Second captured value: a LatchHolder for 0, an ObjectRef holding a FieldItem for 1 and 6, a
     * BooleanRef shared with the creator for 2, the search string for 3, a ProfileNavigateAction
     * for 4, a MeasureActionFunction for 5 and a DispatchedContext otherwise.
     */
    public final Object arg2;
    public final int kind;

    public ActionLambda(int kind, Object obj, Object obj2) {
        // Arity 1 matches the single argument of Function1.
        super(1);
        this.kind = kind;
        this.arg1 = obj;
        this.arg2 = obj2;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        ArrayList arrayList;
        switch (this.kind) {
            case 0:
                // For kinds 0, 1, 2, 4, 5 and 6 the argument must be a non-null Boolean; unboxing
                // null throws NullPointerException.
                boolean loaded = ((Boolean) obj).booleanValue();
                EmptyList emptyList = EmptyList.INSTANCE;
                ActionCallback actionCallback = (ActionCallback) this.arg1;
                // A false flag skips the fetch and answers with the empty list.
                if (!loaded) {
                    actionCallback.invoke(emptyList);
                } else {
                    try {
                        TaggedHolder newsSource = new TaggedHolder(2, false);
                        newsSource.payload = new TaggedHolder(1, false);
                        FeedChannel rssFeed = newsSource.fetchNews();
                        Log.d("rss", String.valueOf(rssFeed));
                        // size is only a presence test. It is non-null when both the feed and its
                        // items list exist, so an empty items list still takes the mapping path
                        // and yields a new empty article list.
                        Integer size = null;
                        if (rssFeed != null && (arrayList = rssFeed.items) != null) {
                            size = Integer.valueOf(arrayList.size());
                        }
                        if (size != null) {
                            ArrayList items = rssFeed.items;
                            LatchHolder latchHolder = (LatchHolder) this.arg2;
                            // Presized to the item count; collectionSizeOrDefault falls back to 10
                            // only for iterables that are not Collections.
                            ArrayList articles = new ArrayList(CollectionsKt.collectionSizeOrDefault(items, 10));
                            Iterator it = items.iterator();
                            while (it.hasNext()) {
                                FeedItem rssEntry = (FeedItem) it.next();
                                ArticleEntity articleEntity = new ArticleEntity();
                                // Author and image are always blank for feed articles.
                                articleEntity.setAuthor("");
                                String content = rssEntry.content;
                                // Image tags matching imageTagRegex are stripped before the text
                                // is passed to h0 with "&nbsp;". Null content stays null.
                                articleEntity.setContent(content != null ? StringsKt.replace(KmlPatterns.imageTagRegex.toPattern().matcher(content).replaceAll(""), "&nbsp;", "", false) : null);
                                articleEntity.setDescription(rssEntry.description);
                                articleEntity.setImage("");
                                // String.valueOf turns a null link into the text "null" rather
                                // than null.
                                articleEntity.setLink(String.valueOf(rssEntry.link));
                                articleEntity.setTitle(rssEntry.title);
                                String pubDate = rssEntry.pubDate;
                                // A missing pubDate throws NullPointerException here, which the
                                // catch below turns into an empty result for the whole feed, so
                                // one undated entry drops every article.
                                Intrinsics.checkNotNull(pubDate);
                                // parseDate is static and takes the holder from arg2 explicitly.
                                articleEntity.setPubDate(LatchHolder.parseDate(latchHolder, pubDate));
                                articles.add(articleEntity);
                            }
                            actionCallback.invoke(articles);
                        } else {
                            actionCallback.invoke(emptyList);
                        }
                    } catch (Exception e) {
                        // Any failure in the fetch, the mapping or the callback discards partial
                        // results and answers with the empty list.
                        e.printStackTrace();
                        actionCallback.invoke(emptyList);
                    }
                }
                break;
            case 1:
                // True means replace the stored field. Either way importIndex advances and
                // importFields runs, so the import moves on to the next item.
                if (((Boolean) obj).booleanValue()) {
                    BackupActivity backupActivity = (BackupActivity) this.arg1;
                    Iterable existingFields = backupActivity.existingFields;
                    Object fieldRef = this.arg2;
                    ArrayList matches = new ArrayList();
                    for (Object field : existingFields) {
                        // The date is the key that links the imported item to a stored field; each
                        // comparison calls toTorvaVioData on the item again.
                        if (Intrinsics.areEqual(((TorvaVioData) field).getDate(), ((FieldItem) ((ObjectRef) fieldRef).element).toTorvaVioData().getDate())) {
                            matches.add(field);
                        }
                    }
                    // Only the first match is updated. With no match, get(0) throws
                    // IndexOutOfBoundsException out of invoke before importIndex advances.
                    TorvaVioData torvaVioData = (TorvaVioData) matches.get(0);
                    // Points come straight from the FieldItem, while area, camera position and
                    // zoom come from its converted form.
                    torvaVioData.setPoints(((FieldItem) ((ObjectRef) fieldRef).element).points);
                    torvaVioData.setArea(((FieldItem) ((ObjectRef) fieldRef).element).toTorvaVioData().getArea());
                    torvaVioData.setCameraPosition(((FieldItem) ((ObjectRef) fieldRef).element).toTorvaVioData().getCameraPosition());
                    torvaVioData.setZoom(((FieldItem) ((ObjectRef) fieldRef).element).toTorvaVioData().getZoom());
                    // The update is issued before the index advances and the next import starts.
                    FieldsDaoKt.updateField(DataBaseKeeper.INSTANCE.getFieldsDatabase().fieldsDao(), torvaVioData);
                    backupActivity.importIndex++;
                    BackupActivity.importFields(backupActivity);
                } else {
                    // Declining skips the item without touching the database.
                    BackupActivity backupActivity2 = (BackupActivity) this.arg1;
                    backupActivity2.importIndex++;
                    BackupActivity.importFields(backupActivity2);
                }
                break;
            case 2:
                // Kind 2: only a false value schedules TorvaVioTask 6 on the main thread and
                // sets the shared flag. True does nothing.
                Boolean bool = (Boolean) obj;
                if (!bool.booleanValue()) {
                    KadastrMapController kadastrMapController = (KadastrMapController) this.arg1;
                    AppUtils.runOnMainThread(kadastrMapController, new TorvaVioTask(kadastrMapController, 6));
                    ((BooleanRef) this.arg2).element = true;
                    break;
                }
                break;
            case 3:
                GlobalCadInfo globalCadInfo = (GlobalCadInfo) obj;
                Intrinsics.checkNotNullParameter(globalCadInfo, "globalCadInfo");
                // A location of exactly (0, 0) takes the no-coordinates path. LatLng clamps
                // latitude to ±90 and wraps longitude into [-180, 180), so longitude 360.0 with
                // latitude 0 also equals the origin.
                if (new LatLng(globalCadInfo.getLatitude(), globalCadInfo.getLongitude()).equals(new LatLng(0.0, 0.0))) {
                    SearchViewModel searchViewModel = (SearchViewModel) this.arg1;
                    SearchManager searchManager = searchViewModel.searchManager;
                    String cadastralNumber = globalCadInfo.getCadastralNumber();
                    if (cadastralNumber == null) {
                        // A missing number is saved as "0".
                        cadastralNumber = "0";
                    }
                    searchManager.doSaveEmptyNumber(cadastralNumber);
                    // Then findKadastrServer2 is called with the query string captured in arg2.
                    searchViewModel.findKadastrServer2((String) this.arg2);
                    break;
                } else {
                    ((SearchViewModel) this.arg1).getShowCadastr().invoke(globalCadInfo);
                    break;
                }
            case 4:
                if (((Boolean) obj).booleanValue()) {
                    ProfileNavigateAction profileNavigateAction = (ProfileNavigateAction) this.arg2;
                    ProfileActivity profileActivity = (ProfileActivity) this.arg1;
                    // On true, ActionRunner kind 5 runs on a background thread with the activity
                    // and the navigate action; false does nothing.
                    AppUtils.runOnBackgroundThread(profileActivity, new ActionRunner(5, profileActivity, profileNavigateAction));
                    break;
                }
                break;
            case 5:
                if (((Boolean) obj).booleanValue()) {
                    MeasureActionFunction measureActionFunction = (MeasureActionFunction) this.arg2;
                    TorvaVioViewModel torvaVioViewModel = (TorvaVioViewModel) this.arg1;
                    // Same pattern as kind 4, using ActionRunner kind 10 with the view model and
                    // the measure function.
                    AppUtils.runOnBackgroundThread(torvaVioViewModel, new ActionRunner(10, torvaVioViewModel, measureActionFunction));
                    break;
                }
                break;
            case 6:
                boolean confirmed = ((Boolean) obj).booleanValue();
                ImportKMLactivity importKMLactivity = (ImportKMLactivity) this.arg1;
                if (confirmed) {
                    try {
                        Iterable savedFields = importKMLactivity.savedFields;
                        Object fieldRef = this.arg2;
                        ArrayList matches = new ArrayList();
                        for (Object field : savedFields) {
                            // Unlike kind 1, the match uses the item's own date field rather than
                            // its converted form.
                            if (Intrinsics.areEqual(((TorvaVioData) field).getDate(), ((FieldItem) ((ObjectRef) fieldRef).element).date)) {
                                matches.add(field);
                            }
                        }
                        // If no stored field matches, get(0) throws. The catch below then shows a
                        // toast and neither advances importIndex nor calls processImport, so the
                        // loop stops at this item.
                        TorvaVioData torvaVioData2 = (TorvaVioData) matches.get(0);
                        torvaVioData2.setPoints(((FieldItem) ((ObjectRef) fieldRef).element).points);
                        torvaVioData2.setArea(((FieldItem) ((ObjectRef) fieldRef).element).toTorvaVioData().getArea());
                        torvaVioData2.setCameraPosition(((FieldItem) ((ObjectRef) fieldRef).element).toTorvaVioData().getCameraPosition());
                        torvaVioData2.setZoom(((FieldItem) ((ObjectRef) fieldRef).element).toTorvaVioData().getZoom());
                        FieldsDaoKt.updateField(DataBaseKeeper.INSTANCE.getFieldsDatabase().fieldsDao(), torvaVioData2);
                        // Merged points are also gathered into allPoints, and hasImported records
                        // that at least one field was merged.
                        importKMLactivity.allPoints.addAll((Collection) ((FieldItem) ((ObjectRef) fieldRef).element).points);
                        importKMLactivity.hasImported = true;
                        importKMLactivity.importIndex++;
                        importKMLactivity.processImport();
                    } catch (Exception unused) {
                        String userToken = FieldsApp.userToken;
                        Toast.makeText(AppUtils.getApplication(), importKMLactivity.getString(R.string.empty_file_data), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // Declining skips the item and continues with the next one.
                    importKMLactivity.importIndex++;
                    importKMLactivity.processImport();
                }
                break;
            default:
                // Default branch: the argument is the job's completion cause, null on normal
                // completion.
                Throwable th = (Throwable) obj;
                CallbackToFutureAdapter.Completer completer = (CallbackToFutureAdapter.Completer) this.arg1;
                if (th != null) {
                    // Cancellation maps to a cancelled future; any other cause becomes the
                    // future's exception.
                    if (th instanceof CancellationException) {
                        // The completer is marked as set on every path; its references are cleared
                        // only when the future accepts the outcome.
                        completer.setCancelled();
                    } else {
                        completer.setException(th);
                    }
                } else {
                    // A job that is still incomplete is an error here. An exceptional completion
                    // rethrows its stored cause; a boxed incomplete state is unwrapped.
                    Object state = ((DispatchedContext) this.arg2).getCompletedInternal$kotlinx_coroutines_core();
                    // A null result is stored as the future's null sentinel.
                    completer.set(state);
                }
                break;
        }
        return Unit.INSTANCE;
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
