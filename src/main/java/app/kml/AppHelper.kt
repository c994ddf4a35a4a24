/*
 * Holds three untyped slots (instance, applicationId, albumId), filled by whichever constructor is
 * used, and serves several unrelated roles from them: view-model lookup and creation,
 * work-database queries, sharing an exported KML file, parsing KML folders and coordinates,
 * measuring and laying out widgets, handling billing setup, posting lifecycle runnables, and
 * storing permission results. Each method casts the slots to the types its role expects, so
 * calling a method on an instance built for another role fails at that cast. parseKmlFolders hands
 * the text of each coordinates element to parseKmlPoints. postLifecycleRunnable and
 * setPermissionResult write back into the slots, so their state carries over from one call to the
 * next.
 */
package app.kml

import app.purchase.PurchaseErrorToast as BillingErrorTask
import app.purchase.PurchaseManager as BillingManager
import app.purchase.CallbackAdapter as ProductCallback
import animation.FrameCallbackHost
import app.map.AppUtils
import app.map.KmlPatterns
import app.map.ShareFileUtils
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.BillingClientStateListener as PurchaseResultListener
import kotlin.Function1 as ResultCallback
import app.cadastre.input.ContentInfo2
import drawer.DrawerDelegate
import java.util.concurrent.Executor as SerialTaskExecutor
import extras.EmptyExtras
import extras.ExtrasBase
import extras.MutableExtras
import kmlmodel.KmlFolder
import kmlmodel.KmlSource
import dependencies.Logger
import measure.Measurement
import location.LocationListenerInterface
import androidx.sqlite.db.SupportSQLiteStatement as SqlStatement
import support.SupportUtils
import tasks.TaskRunner
import widgets.Widget
import widgets.WidgetContainer
import widgets.WidgetMeasurer

import android.content.ClipDescription
import android.content.Context
import android.content.Intent
import android.content.pm.ResolveInfo
import android.database.Cursor
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Handler
import android.text.TextUtils
import android.util.Log
import android.util.Xml
import android.view.Choreographer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.appcompat.widget.Toolbar
import androidx.core.content.FileProvider
import androidx.fragment.app.FragmentActivity
import app.kml.LifecycleDispatchRunnable as g_2
import viewmodels.SavedStateHandles as N_2
import viewmodels.SavedStateFactory as Q_2
import viewmodels.ViewModelBase as T_2
import viewmodels.ViewModelKeys as U_2
import viewmodels.ViewModelFactory as W_2
import viewmodels.ViewModelStoreBase as X_2
import androidx.lifecycle.Lifecycle.Event as m_2
import androidx.lifecycle.LifecycleRegistry as v_2
import androidx.recyclerview.widget.RecyclerView
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.SharedSQLiteStatement
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.work.impl.WorkDatabase_Impl

import com.google.android.gms.maps.model.LatLng

import java.io.File
import java.io.InputStream
import java.util.Collections
import java.util.Locale

/**
 * Multi-purpose holder; the meaning of its three slots depends on the constructor used.
 */
class AppHelper : TaskRunner, ContentInfo2, DrawerDelegate, LocationListenerInterface, PurchaseResultListener {
    /**
     * First slot; depending on the constructor it holds a view-model store, database, toolbar,
     * activity, executor, product id, frame host, list or permission-name array.
     */
    @JvmField
    var instance: Any? = null

    /**
     * Second slot; holds the factory, billing manager, insert adapter, handler, file, measurement,
     * drawable, Choreographer or result array, depending on the constructor.
     */
    @JvmField
    var applicationId: Any? = null

    /**
     * Third slot; holds creation extras, a listener, a shared statement, a container, a KML
     * source, or the last posted lifecycle runnable.
     */
    @JvmField
    var albumId: Any? = null

    /**
     * Generic constructor that stores the three values unchanged; which methods are valid
     * afterwards depends on the types passed.
     */
    constructor(jCallable: Any?, iCallable: Any?, path: Any?) {
        this.instance = jCallable
        this.applicationId = iCallable
        this.albumId = path
    }

    /**
     * Works only when the first slot holds a Uri; anything else fails on the cast.
     */
    override fun getContentUri(): Uri {
        return this.instance as Uri
    }

    override fun requestPermission() {}

    override fun getLinkUri(): Uri {
        return this.albumId as Uri
    }

    /**
     * Reads the context from the toolbar held in the first slot.
     */
    override fun getContext2(): Context {
        return (this.instance as Toolbar).getContext()
    }

    override fun onBillingServiceDisconnected() {}

    /**
     * Expects the product id in the first slot, the billing manager in the second and an optional
     * result listener in the third.
     */
    override fun onBillingSetupFinished(billingResult: BillingResult) {
        val responseCode: Int = billingResult.responseCode
        val callback: BillingManager = this.applicationId as BillingManager

        // 0 is the Play Billing OK response code; any other code goes down the error branch.
        if (responseCode == 0) {
            val productId = this.instance as String
            // A product id equal to the manager's subscription SKU is queried as a subscription,
            // and any other id is queried as an in-app product.
            val delock: Boolean = productId == callback.subscriptionSku
            val listener = this.albumId as ResultCallback<Any?, Any?>?
            if (delock) {
                callback.querySubscriptionPurchase(productId, ProductCallback(listener, 2))
            } else {
                callback.queryInAppPurchase(productId, ProductCallback(listener, 3))
            }
        } else {
            // Posts the error toast task to the main thread, because this callback is not
            // guaranteed to run there.
            AppUtils.runOnMainThread(this, BillingErrorTask(callback, billingResult, 2))
            Logger.log("ADS - handlePurchases startPurchase Error " + billingResult.debugMessage)
        }
    }

    override fun unwrap(): Any? {
        return null
    }

    override fun getIcon(): Drawable {
        return this.applicationId as Drawable
    }

    override fun getDescription(): ClipDescription {
        return this.applicationId as ClipDescription
    }

    /**
     * With i equal to 0, the description text comes from the CharSequence in the third slot, which
     * may be null; any other value is treated as a string resource id.
     */
    override fun setNavigationDescription(i: Int) {
        with(this.instance as Toolbar) {
            if (i == 0) {
                setNavigationContentDescription(this@AppHelper.albumId as CharSequence?)
            } else {
                setNavigationContentDescription(i)
            }
        }
    }

    /**
     * Hands the runnable to the executor stored in the first slot.
     */
    fun runOnExecutor(runnable: Runnable) {
        (this.instance as SerialTaskExecutor).execute(runnable)
    }

    /**
     * Local and anonymous classes have no canonical name, so they are rejected before any lookup;
     * for any other class the key is the fixed prefix plus the canonical name.
     */
    fun <T : T_2> getViewModel(modelClass: Class<T>): T {
        val canonicalName: String = modelClass.canonicalName
            ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
        // Two calls with the same class produce the same key, so both return the same cached
        // instance from the store.
        return getOrCreateViewModel("androidx.lifecycle.ViewModelProvider.DefaultKey:$canonicalName", modelClass)
    }

    /**
     * Looks up the store map in the first slot under key; if that fails, builds a view model with
     * the factory in the second slot and the default extras in the third.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T : T_2> getOrCreateViewModel(key: String, modelClass: Class<T>): T {
        val store: X_2 = this.instance as X_2
        val viewModels = store.a
        val viewModel: T_2? = viewModels[key] as T_2?
        val factory: W_2 = this.applicationId as W_2
        // A missing entry is null, and isInstance(null) is false, so a missing entry leads to
        // creation just as an entry of the wrong class does.
        if (modelClass.isInstance(viewModel)) {
            val stateFactory: Q_2? = factory as? Q_2
            if (stateFactory != null) {
                val lifecycle = stateFactory.g
                if (lifecycle != null) {
                    // Runs only when the factory is a Q_2 whose g field is non-null; its i field
                    // must then be non-null or the !! throws.
                    N_2.a(viewModel!!, stateFactory.i!!, lifecycle)
                }
            }
            return viewModel as T
        }
        // Copies the default extras and adds the key, so the factory receives the key under which
        // the new instance will be stored.
        val extras = MutableExtras(this.albumId as ExtrasBase)
        extras.map.put(U_2.d, key)
        // Calls the extras-taking e first; a factory that does not implement it throws
        // AbstractMethodError, and the call then falls back to the class-only a.
        val created: T_2 = try {
            factory.e(modelClass, extras)
        } catch (e: AbstractMethodError) {
            factory.a(modelClass)
        }
        // An entry that was replaced under the same key, such as one of another class, gets
        // onCleared before the new instance is returned.
        val oldViewModel: T_2? = viewModels.put(key, created) as T_2?
        oldViewModel?.onCleared()
        return created as T
    }

    /**
     * Returns the first row matching the work spec id, or null when no row matches; a null id is
     * bound as SQL NULL.
     */
    fun findSystemIdInfo(id: String?): SystemIdInfo? {
        val acquire: RoomSQLiteQuery =
            RoomSQLiteQuery.acquire(
                "SELECT `SystemIdInfo`.`work_spec_id` AS `work_spec_id`, `SystemIdInfo`.`system_id` AS `system_id` FROM SystemIdInfo WHERE work_spec_id=?", 1
            )
        if (id == null) {
            acquire.bindNull(1)
        } else {
            acquire.bindString(1, id)
        }
        val database: RoomDatabase = this.instance as WorkDatabase_Impl
        // Must run before the query; Room uses it to reject a blocking query made inside a
        // suspending transaction.
        database.assertNotSuspendingTransaction()
        var systemIdInfo: SystemIdInfo? = null
        val query: Cursor = database.query(acquire, null)
        try {
            val valueOf: Int = SupportUtils.getColumnIndexOrThrow(query, "work_spec_id")
            val valueOf2: Int = SupportUtils.getColumnIndexOrThrow(query, "system_id")

            // Reads only the first row; any further rows are ignored.
            if (query.moveToFirst()) {
                val string: String? = query.getString(valueOf)
                systemIdInfo = SystemIdInfo(string, query.getInt(valueOf2))
            }
        } finally {
            // Runs even when reading fails, so the cursor is always closed and the pooled query
            // released.
            query.close()
            acquire.release()
        }
        return systemIdInfo
    }

    /**
     * Inserts through the adapter in the second slot, inside a transaction on the database in the
     * first slot.
     */
    fun insertSystemIdInfo(systemIdInfo: SystemIdInfo) {
        val database: WorkDatabase_Impl = this.instance as WorkDatabase_Impl
        database.assertNotSuspendingTransaction()
        // If insert throws, setTransactionSuccessful is skipped and endTransaction rolls the
        // insert back.
        database.beginTransaction()
        try {
            (this.applicationId as SystemIdInfoInsertAdapter).insert(systemIdInfo)
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
        }
    }

    /**
     * Called when the storage permission needed to share the export is refused; shows a short
     * toast on the application context.
     */
    override fun onDenied() {
        val string: String = "Permission error"
        Toast.makeText(ShareFileUtils.application, string, Toast.LENGTH_SHORT).show()
    }

    /**
     * Shares the file in the second slot as application/xml through a chooser, with the subject
     * taken from the third slot and the activity taken from the first.
     */
    override fun onGranted() {
        val intent: Intent = Intent(Intent.ACTION_SEND).setType("application/xml")

        val context: FragmentActivity = this.instance as FragmentActivity

        // Converts the file into a content Uri through FileProvider; the file must lie in a path
        // that the provider with this authority is set up to serve.
        val uriForFile: Uri =
            FileProvider.getUriForFile(
                context.getApplicationContext(),
                "farm.soft.cadastre.share.provider",
                this.applicationId as File
            )

        // Each activity that can handle the send intent gets read and write access to the Uri
        // before the chooser opens, whichever target the user picks.
        val resIList: List<ResolveInfo> = context.getPackageManager().queryIntentActivities(intent, 65536)
        for (component: ResolveInfo in resIList) {
            context.grantUriPermission(
                component.activityInfo.packageName,
                uriForFile,
                Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_READ_URI_PERMISSION
            )
        }

        val action: Intent = intent.setAction(Intent.ACTION_SEND)
        action.putExtra(Intent.EXTRA_SUBJECT, this.albumId as String?)
        action.putExtra(Intent.EXTRA_STREAM, uriForFile)
        action.setType("application/xml")

        val createChooser: Intent = Intent.createChooser(action, "Export KML via")
        context.startActivity(createChooser)
    }

    /**
     * Copies the widget's behaviors and size into the shared Measurement in the second slot, lets
     * the measurer fill in results, then writes them back onto the widget.
     */
    fun measureWidget(i: Int, iVar: WidgetMeasurer, eVar: Widget): Boolean {
        val iArr: IntArray = eVar.dimensionBehaviors
        val value: Measurement = this.applicationId as Measurement

        value.horizontalBehavior = iArr[0]
        value.verticalBehavior = iArr[1]
        value.horizontalDimension = eVar.getWidth()
        value.verticalDimension = eVar.getHeight()
        // Cleared before measuring, so the returned flag reflects only this call and not an
        // earlier widget.
        value.measuredNeedsSolverPass = false
        value.measureStrategy = i
        val z: Boolean
        val z2: Boolean
        if (value.horizontalBehavior == 3) {
            z = true
        } else {
            z = false
        }
        if (value.verticalBehavior == 3) {
            z2 = true
        } else {
            z2 = false
        }
        val z3: Boolean
        val z4: Boolean
        // A dimension with behavior 3 counts as ratio-bound only when the widget has a positive
        // dimension ratio.
        if (z && eVar.dimensionRatio > 0.0f) {
            z3 = true
        } else {
            z3 = false
        }
        if (z2 && eVar.dimensionRatio > 0.0f) {
            z4 = true
        } else {
            z4 = false
        }
        val iArr3: IntArray = eVar.matchConstraintDefaults
        // Example: horizontal behavior 3, ratio 1.5 and horizontal default 4 switch the horizontal
        // behavior to 1; with ratio 0 the behavior stays 3.
        if (z3 && iArr3[0] == 4) {
            value.horizontalBehavior = 1
        }
        if (z4 && iArr3[1] == 4) {
            value.verticalBehavior = 1
        }
        // The measurer fills the measured width, height, baseline and the solver-pass flag in
        // value.
        iVar.measure(eVar, value)
        eVar.setWidth(value.measuredWidth)
        eVar.setHeight(value.measuredHeight)
        eVar.hasBaseline = value.measuredHasBaseline
        eVar.setBaselineDistance(value.measuredBaseline)
        // Reset so that a strategy value does not linger in the shared Measurement after this
        // call.
        value.measureStrategy = 0
        return value.measuredNeedsSolverPass
    }

    /**
     * Reads KML from the stream and returns one KmlFolder per closed folder element, each tagged
     * with the KmlSource from the third slot and its id.
     */
    fun parseKmlFolders(chunkChecker: InputStream): ArrayList<Any> {
        val kmlFolderParser: KmlSource = this.albumId as KmlSource
        val disKmlFolder: ArrayList<Any> = ArrayList<Any>()
        try {
            val xmlParser = Xml.newPullParser()
            xmlParser.setFeature("http://xmlpull.org/v1/doc/features.html#process-namespaces", false)
            xmlParser.setInput(chunkChecker, null)
            // A fresh folder is started at the beginning and again after each folder closes, so
            // the text of one folder never leaks into the next.
            var kmlFolder: KmlFolder = KmlFolder()

            kmlFolder.source = kmlFolderParser
            // These flags record which elements are currently open: isNameTag tracks COORDINATES,
            // isDiscrTag tracks NAME, isPlaceMark tracks DATA and isDiscript tracks VALUE.
            var isFolderTag = false
            var isNameTag = false
            var isDiscrTag = false
            var isPlaceMark = false
            var isDiscript = false
            // Name attribute of the DATA element currently open
            var currentTagName: String = ""
            // XmlPullParser event 1 is END_DOCUMENT; 2, 3 and 4 below are START_TAG, END_TAG and
            // TEXT.
            while (xmlParser.getEventType() != 1) {
                when (xmlParser.getEventType()) {
                    // Tag names are upper-cased with the root locale, so Folder, folder and FOLDER
                    // all match.
                    2 -> {
                        if ("FOLDER" == xmlParser.getName().uppercase(Locale.ROOT)) {
                            isFolderTag = true
                        }
                        if ("COORDINATES" == xmlParser.getName().uppercase(Locale.ROOT)) {
                            isNameTag = true
                        }
                        if ("NAME" == xmlParser.getName().uppercase(Locale.ROOT)) {
                            isDiscrTag = true
                        }
                        if ("DATA" == xmlParser.getName().uppercase(Locale.ROOT)) {
                            // The first attribute, whatever its name, becomes the key under which
                            // the following VALUE text is stored.
                            currentTagName = xmlParser.getAttributeValue(0)
                            isPlaceMark = true
                        }
                        if ("VALUE" == xmlParser.getName().uppercase(Locale.ROOT)) {
                            isDiscript = true
                        }
                    }
                    3 -> {
                        // Folders are collected only as they close; when a folder nests inside
                        // another, the inner one is added when it closes, and the outer one's
                        // later text is ignored because isFolderTag goes false.
                        if ("FOLDER" == xmlParser.getName().uppercase(Locale.ROOT)) {
                            kmlFolder.sourceId = kmlFolderParser.id
                            disKmlFolder.add(kmlFolder)
                            kmlFolder = KmlFolder()
                            kmlFolder.source = kmlFolderParser
                            isFolderTag = false
                        }
                        if ("COORDINATES" == xmlParser.getName().uppercase(Locale.ROOT)) {
                            isNameTag = false
                        }
                        if ("NAME" == xmlParser.getName().uppercase(Locale.ROOT)) {
                            isDiscrTag = false
                        }
                        if ("DATA" == xmlParser.getName().uppercase(Locale.ROOT)) {
                            currentTagName = ""
                            isPlaceMark = false
                        }
                        if ("VALUE" == xmlParser.getName().uppercase(Locale.ROOT)) {
                            isDiscript = false
                        }
                    }
                    // Text is captured only inside an open folder and only when it is non-empty.
                    4 -> if (isFolderTag && !TextUtils.isEmpty(xmlParser.getText())) {
                        if (isNameTag) {
                            val text: String = xmlParser.getText()
                            kmlFolder.points = parseKmlPoints(text)
                        }
                        if (isDiscrTag) {
                            val text2: String = xmlParser.getText()
                            kmlFolder.name = text2
                        }
                        // A data entry needs both DATA and VALUE open; a repeated DATA name
                        // overwrites the earlier value in the map.
                        if (isPlaceMark && isDiscript) {
                            val pointDescData = kmlFolder.data
                            val text3: String = xmlParser.getText()
                            pointDescData.put(currentTagName, text3)
                        }
                    }
                }
                xmlParser.next()
            }
        } catch (e: Exception) {
            // A parse error ends reading; folders already closed are still returned, and the
            // unfinished one is dropped.
            Log.d("LGG", "Error parse kml file")
        }
        return disKmlFolder
    }

    /**
     * Runs the previously stored runnable directly, then stores a new one for the event and posts
     * it at the front of the handler's queue.
     */
    fun postLifecycleRunnable(ln: m_2) {
        val mCallable: g_2? = this.albumId as g_2?

        if (mCallable != null) {
            // Running the earlier runnable first keeps its event ahead of the new one.
            mCallable.run()
        }
        val jCallableTag = g_2(this.instance as v_2, ln)
        this.albumId = jCallableTag
        (this.applicationId as Handler).postAtFrontOfQueue(jCallableTag)
    }

    /**
     * Deletes rows by work spec id with the shared statement in the third slot, inside a
     * transaction; a null id is bound as SQL NULL.
     */
    fun deleteByWorkSpecId(id: String?) {
        val database: WorkDatabase_Impl = this.instance as WorkDatabase_Impl
        database.assertNotSuspendingTransaction()
        val statement: SharedSQLiteStatement = this.albumId as SharedSQLiteStatement
        // The statement acquired from the shared statement must be handed back through release,
        // which the finally block does even when the delete fails.
        val statement2: SqlStatement = statement.acquire()
        if (id == null) {
            statement2.bindNull(1)
        } else {
            statement2.bindString(1, id)
        }
        database.beginTransaction()
        try {
            statement2.executeUpdateDelete()
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
            statement.release(statement2)
        }
    }

    /**
     * Stores one permission request result at index i in the three parallel arrays made by the
     * size constructor; i must be below that size.
     */
    @Suppress("UNCHECKED_CAST")
    fun setPermissionResult(i: Int, strArr: Array<String>?, IArr: IntArray?, iArr3: IntArray?) {
        (this.instance as Array<Array<String>?>)[i] = strArr
        (this.applicationId as Array<IntArray?>)[i] = IArr
        (this.albumId as Array<IntArray?>)[i] = iArr3
    }

    /**
     * Resizes the container to i2 by i3, then lays out the container from the third slot at
     * optimization level i.
     */
    fun setWidgetSize(eVar: WidgetContainer, i: Int, i2: Int, i3: Int) {
        val j: Int = eVar.minWidth
        val k: Int = eVar.minHeight
        // Minimums are set to 0 while the width and height are set, and then restored.
        eVar.minWidth = 0
        eVar.minHeight = 0
        eVar.setWidth(i2)
        eVar.setHeight(i3)
        // Restored minimums are clamped at zero; for example, a saved -5 comes back as 0.
        if (j < 0) {
            eVar.minWidth = 0
        } else {
            eVar.minWidth = j
        }
        if (k < 0) {
            eVar.minHeight = 0
        } else {
            eVar.minHeight = k
        }
        // The container laid out here comes from the third slot and need not be the one resized
        // above.
        val eVar2: WidgetContainer = this.albumId as WidgetContainer
        eVar2.optimizationLevel = i
        eVar2.layout()
    }

    /**
     * Refills the list in the first slot with the container's children that have behavior 3 on
     * either axis.
     */
    @Suppress("UNCHECKED_CAST")
    fun updateMatchConstraintWidgets(container: WidgetContainer) {
        val widgets = this.instance as ArrayList<Any?>
        // Cleared first, so the list reflects only the current children.
        widgets.clear()
        val size = container.children.size
        for (i in 0 until size) {
            val widget = container.children[i] as Widget
            val behaviors: IntArray = widget.dimensionBehaviors
            // Keep only widgets with a match-constraint dimension
            if (behaviors[0] == 3 || behaviors[1] == 3) {
                widgets.add(widget)
            }
        }
        // Marks the dependency graph for rebuilding after the list changes.
        container.graph.needsRebuild = true
    }

    /**
     * View-model role: store, factory and default extras for getOrCreateViewModel.
     */
    constructor(store: X_2, factory: W_2, defaultCreationExtras: ExtrasBase) {
        this.instance = store
        this.applicationId = factory
        this.albumId = defaultCreationExtras
    }

    /**
     * Falls back to empty extras when the caller has none.
     */
    constructor(store: X_2, factory: W_2) : this(store, factory, EmptyExtras.INSTANCE)

    /**
     * Fills the first two slots with immutable empty lists and leaves the third null.
     */
    constructor() {
        this.instance = Collections.emptyList<Any>()
        this.applicationId = Collections.emptyList<Any>()
    }

    /**
     * Frame role: keeps the host, the current thread's Choreographer and a frame callback bound to
     * this helper.
     */
    constructor(frameHost: FrameCallbackHost) {
        this.instance = frameHost
        this.applicationId = Choreographer.getInstance()
        this.albumId = animation.FrameCallback(this, 1)
    }

    /**
     * Makes three parallel arrays of the given length for setPermissionResult, all starting null.
     */
    constructor(size: Int) {
        this.instance = arrayOfNulls<Array<String>>(size)
        this.applicationId = arrayOfNulls<IntArray>(size)
        this.albumId = arrayOfNulls<IntArray>(size)
    }

    /**
     * Leaves all three slots null.
     */
    constructor(first: Int, second: Int)

    companion object {
        @JvmField
        var sharedInstance: AppHelper? = null

        // Returns each coordinate pair in the text as a LatLng, skipping pairs that do not parse
        // and repeated points, in order of first appearance.
        @JvmStatic
        fun parseKmlPoints(kmlData: String): ArrayList<LatLng> {
            val listPoints = ArrayList<LatLng>()
            try {
                // Holds the points already seen; listPoints keeps the same points in order.
                val disKmlpoint: ArrayList<LatLng> = ArrayList<LatLng>()
                val points = KmlPatterns.coordinatesRegex.findAll(kmlData).iterator()
                while (points.hasNext()) {
                    val coordData = points.next().value
                    // Each point holds longitude first, then latitude
                    val coordsIterator = KmlPatterns.numberRegex.findAll(coordData).iterator()
                    // A match with fewer than two numbers throws here, and the catch below ends
                    // parsing with the points gathered so far.
                    val lon = coordsIterator.next().value
                    val lat = coordsIterator.next().value

                    val lonPoints = lon.toDoubleOrNull()
                    val locPoints = lat.toDoubleOrNull()
                    if (lonPoints != null && locPoints != null) {
                        // LatLng takes latitude first, so the order is swapped; for example,
                        // numbers 30.5 then 50.4 give LatLng(50.4, 30.5).
                        val point = LatLng(locPoints, lonPoints)
                        // LatLng compares by value, so a point repeated later in the text is
                        // skipped.
                        if (!disKmlpoint.contains(point)) {
                            listPoints.add(point)
                            disKmlpoint.add(point)
                        }
                    }
                }
            } catch (e: Exception) {
                Log.d("LGG", "error parsing points kml")
            }
            // Returns a copy, so the caller does not receive the list used inside the method.
            return ArrayList<LatLng>(listPoints)
        }

        // Inflates a layout whose root is a SwipeRefreshLayout and wraps it with its RecyclerView
        // child.
        @JvmStatic
        fun inflate(parent: LayoutInflater, parent1: ViewGroup?): AppHelper {
            val floorCount: View = parent.inflate(2131492964, parent1, false)
            val container: RecyclerView? = SupportUtils.findChildViewById(2131296793, floorCount) as RecyclerView?
            if (container == null) {
                // The resource name of the id makes the error message readable.
                val displayName: String = floorCount.resources.getResourceName(2131296793)
                throw NullPointerException("Missing required view with ID: $displayName")
            }
            val imageWidth: SwipeRefreshLayout = floorCount as SwipeRefreshLayout
            // The root goes into both the first and third slots, and the list goes into the
            // second.
            return AppHelper(imageWidth, container, imageWidth)
        }
    }
}
