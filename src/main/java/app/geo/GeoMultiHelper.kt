/*
 * Bundles many unrelated jobs into one class. An integer kind, fixed at construction, decides
 * which objects go into the two untyped slots data and extra. Most instance methods cast those
 * slots to the types they need, so calling a method on an instance built for another kind fails
 * with a cast exception. The companion object holds stateless helpers for KML and KMZ import, NMEA
 * coordinate conversion, a time-based registration code, span deletion, wrapped-line counting and
 * HTTP cacheability. Instance methods cover formatted logging, billing event logging, action-mode
 * forwarding, SQLite argument binding, Room queries and inserts, permission results, and an int
 * table kept aligned with inserted and removed ranges.
 */
package app.geo

import androidx.appcompat.view.ActionMode as ActionModeControl
import androidx.appcompat.view.ActionMode.Callback as ActionModeListener

import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.os.Handler
import android.text.Editable
import android.text.Selection
import android.text.TextUtils
import android.util.Base64
import android.util.Log
import android.util.SparseIntArray
import android.util.Xml
import android.view.KeyEvent
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.EditText

import emojidata.GlyphChecker as d_2
import emojidata.EmojiMetadata as o_2
import emojidata.EmojiSpan as v_2
import widgets.FullSpanItem as q0_2
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.work.impl.WorkDatabase_Impl

import billing.BillingListener
import com.android.billingclient.api.BillingResult as BillingOutcome
import com.android.billingclient.api.BillingFlowParams as FlowParams
import com.android.billingclient.api.BillingClientStateListener as SetupListener
import com.android.billingclient.api.SubscriptionUpdateParams as UpdateParams

import callbacks.ResultTask

import com.android.billingclient.api.SkuDetails
import com.google.android.datatransport.Encoding
import com.google.android.datatransport.cct.CCTDestination
import com.google.android.datatransport.runtime.TransportRuntime
import com.google.android.gms.internal.play_billing.zzai
import com.google.android.gms.internal.play_billing.zzb
import com.google.android.gms.internal.play_billing.zzga
import com.google.android.gms.internal.play_billing.zzge
import com.google.android.gms.internal.play_billing.zzgu
import com.google.android.gms.internal.play_billing.zzhe
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.maps.android.SphericalUtil

import androidx.core.view.ViewCompat as ViewAnimations
import androidx.core.view.ViewCompat as ViewInsets

import delegate.AnimatorEndListener
import androidx.appcompat.app.AppCompatCallback as CompatActivityCallback
import delegate.CompatDelegate

import emojidata.MetadataStore

import emojiinput.SpanTextWatcher
import emojiinput.WatcherEditableFactory

import farm.soft.cadastre.FieldsApp
import farm.soft.cadastre.screens.fieldmeasure.view.FieldMeasureActivity
import farm.soft.cadastre.softfarmsupport.helpers.api.ApiCore
import farm.soft.cadastre.softfarmsupport.helpers.api.responses.BaseResp
import farm.soft.cadastre.softfarmsupport.helpers.database.entity.fields.TorvaVioData
import farm.soft.cadastre.softfarmsupport.helpers.database.managers.UserManager

import app.fields.map.MeasureMapController as TorvaVioViewModel

import formatting.ObjectFormatter

import helpers.AppInjector
import app.map.KmlPatterns
import helpers.PermissionHelpers

import okhttp3.CacheControl as CachePolicy
import okhttp3.Request as HttpRequest
import okhttp3.Response as HttpResponse

import app.ui.PurchaseCallback as PurchasesListener

import logging.LogConfig

import nmea.GpsPosition
import nmea.SentenceHandler

import objectformat.TypeFormatter

import otp.Base32
import otp.Base32Exception
import otp.HmacAlgorithm

import location.LocationListenerInterface as PermissionCallback

import picker.PickerHost

import platform.SystemInfo

import registration.RegistrationData

import solver.GoalRow
import solver.GoalVariable

import androidx.sqlite.db.SupportSQLiteProgram as SqlProgram
import androidx.sqlite.db.SupportSQLiteQuery as SqlQuery

import app.purchase.PurchaseManager as SubscriptionManager

import androidx.core.graphics.PaintCompat as GlyphSupport
import support.MultiCallback
import support.MultiFactory

import app.alleno.FieldsDownloadAction

import tracing.StackTraceUtil

import transport.BillingTransport

import warnings.WarningType

import workstore.WorkInsertAdapter
import workstore.WorkRecord

import java.io.BufferedInputStream
import java.io.IOException
import java.io.InputStream
import java.lang.ref.ReferenceQueue
import java.nio.ByteBuffer
import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException
import java.util.Arrays
import java.util.Calendar
import java.util.Collections
import java.util.IdentityHashMap
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.ConcurrentHashMap
import java.util.regex.Pattern
import java.util.zip.ZipEntry
import java.util.zip.ZipInputStream

import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

import org.xmlpull.v1.XmlPullParser

import retrofit2.Response

/**
 * Implements several callback and query interfaces at once. Each implementation only works on an
 * instance whose data and extra were filled by the constructor for that role. For example, the
 * action-mode callbacks need the kind 21 constructor, and bindTo needs extra to be an argument
 * array or null.
 */
class GeoMultiHelper : sync.SyncController, BillingListener, PermissionCallback, ActionModeListener, SetupListener, SqlQuery {
    /**
     * Fixed at construction and never changed; it selects the branch in onGranted, onDenied and
     * toString.
     */
    @JvmField
    val kind: Int
    /**
     * Meaning depends on kind; ensureCapacity reassigns it, which is why it is a var.
     */
    @JvmField
    var data: Any? = null
    /**
     * Second slot; resetKeys sets it back to null.
     */
    @JvmField
    var extra: Any? = null

    /**
     * Stores the three values as given, with no checks. The caller must pass objects of the types
     * the intended methods cast to, e.g. a LogConfig in data and a MultiCallback in extra for
     * logMessage.
     */
    constructor(kind: Int, data: Any?, extra: Any?) {
        this.kind = kind
        this.data = data
        this.extra = extra
    }

    /**
     * Sets only kind; the Boolean is ignored and both slots stay null until assigned.
     */
    constructor(kind: Int,z:Boolean) {
        this.kind = kind
    }

    /**
     * Fills data and extra with defaults chosen by kind; any kind not listed falls to the last
     * branch.
     */
    constructor(kind:Int){
        this.kind = kind
        when(kind){
            // clearCache later casts data back to SparseIntArray.
            17->{
                data =  SparseIntArray()
                extra =  SparseIntArray()
            }
            // A concurrent map paired with a reference queue.
            22->{
                this.data = ConcurrentHashMap<Any,Any>()
                this.extra = ReferenceQueue<Any>()
            }
            23->{
                val handlers = HashMap<String, SentenceHandler>()
                data = handlers
                // Keys are sentence ids without the leading dollar sign, matching the first comma
                // field that parseNmeaSentence extracts; GPGGA maps to handler type 1 and GNGGA to
                // type 0.
                handlers["GPGGA"] = SentenceHandler(this, 1)
                handlers["GNGGA"] = SentenceHandler(this, 0)
                // One position object is shared and updated in place by every parsed sentence.
                extra =  GpsPosition()
            }
            26->{
                // The cast fails if the injected application is not a FieldsApp.
                data = AppInjector.provider.app as FieldsApp
                extra = "Untitled Polygon"
            }
            else->{
                // The default branch fills the two values confirmRegistrationCode reads: data is
                // normalised into the code key and extra is sent as the first request argument.
                data = ApiCore.CLIENT_SECRET_RES
                extra = ApiCore.CLIENT_ID_RES
            }
        }
    }

    /**
     * Kind 8: sets up the event transport used by logBillingRequest and logBillingResponse. The
     * given context object goes into data, and both methods pass it into every event.
     */
    constructor(context: Context, edit: zzgu) {
        kind = 8
        val resultBuilder = BillingTransport()
        try {
            TransportRuntime.initialize(context)
            resultBuilder.transport = TransportRuntime.getInstance().newFactory(CCTDestination.INSTANCE)
                .getTransport(
                    "PLAY_BILLING_LIBRARY",
                    zzhe::class.java,
                    Encoding.of("proto"),
                    MultiFactory(6)
                )
        } catch (throwable :Throwable) {
            // Any failure while initialising or obtaining the transport is swallowed; the builder
            // is marked disabled and construction still completes.
            resultBuilder.disabled = true
        }
        extra = resultBuilder
        data = edit
    }

    /**
     * Kind 11: keeps the view model in data and starts extra as an empty list.
     */
    constructor(torvavioScreenViewModel: TorvaVioViewModel) {
        kind = 11
        data = torvavioScreenViewModel
        extra = ArrayList<Any?>()
    }

    /**
     * Kind 16: the MultiFactory argument is not stored; extra holds the checker whose paint
     * isEmojiSequence uses.
     */
    constructor(data: MetadataStore, q: MultiFactory, fragment: d_2) {
        kind = 16
        this.data = data
        extra = fragment
    }

    /**
     * Kind 29: onGranted falls to its default branch and invokes data, while onDenied completes
     * the host's pending request with null.
     */
    constructor(onGranted: () -> Unit, host: PickerHost) {
        kind = 29
        data = onGranted
        extra = host
    }

    /**
     * Kind 21: the wrapped listener goes into data and the delegate into extra, the reverse of the
     * parameter order; the action-mode callbacks rely on this placement.
     */
    constructor(data: CompatDelegate, fragment: ActionModeListener) {
        kind = 21
        this.extra  = data
        this.data = fragment
    }

    /**
     * Kind 28: keeps the row in extra; data stays null.
     */
    constructor(data: GoalRow) {
        kind = 28
        this.extra = data
    }

    /**
     * Pairs the database with an insert adapter whose mode depends on kind: 2, 3 and 4 select
     * modes 1, 3 and 6, and any other kind selects mode 0. insertRecord and the query methods read
     * the database from data.
     */
    constructor(data: WorkDatabase_Impl,kind: Int) {
        this.kind = kind
        when(kind){
            2->{
                this.data = data
                this.extra = WorkInsertAdapter(data,1)
            }
            3->{
                this.data = data
                this.extra = WorkInsertAdapter(data,3)
            }
            4->{
                this.data = data
                this.extra = WorkInsertAdapter(data,6)
            }
            else->{
                this.data = data
                this.extra = WorkInsertAdapter(data,0)
            }
        }
    }

    /**
     * Kind 19: data is a set backed by an IdentityHashMap, so membership compares references, not
     * equals; two equal but distinct objects are both kept.
     */
    constructor(fragment: RoomDatabase) {
        kind = 19
        data = Collections.newSetFromMap(IdentityHashMap<Any, Boolean>())
        extra = fragment
    }

    /**
     * Kind 13: attaches a span watcher to the field and makes the field build its Editables
     * through one process-wide factory.
     */
    constructor(data: EditText) {
        kind = 13
        this.data = data
        extra = SpanTextWatcher(data)
        data.addTextChangedListener(extra as SpanTextWatcher)
        // Double-checked locking creates the shared factory once. The second null check inside the
        // lock stops two threads that both passed the first check from each installing a factory.
        if (WatcherEditableFactory.instance == null) {
            synchronized(WatcherEditableFactory.lock) {
                if (WatcherEditableFactory.instance == null) {
                    val factory = WatcherEditableFactory()
                    try {
                        // Looks the class up without initialising it; if the lookup fails, the
                        // factory is still published with watcherClass unset.
                        WatcherEditableFactory.watcherClass = Class.forName(
                            "android.text.DynamicLayout\$ChangeWatcher", false,
                            WatcherEditableFactory::class.java.classLoader
                        )
                    } catch (e: Throwable) {
                        // the watcher class is optional
                    }
                    WatcherEditableFactory.instance = factory
                }
            }
        }
        // The block above guarantees the shared instance exists by this point, whichever thread
        // created it.
        data.setEditableFactory(WatcherEditableFactory.instance)
    }

    private fun releaseState() {
    }

    companion object {
        /**
         * Compares the extension case-insensitively against KML and KMZ. A null or any other
         * extension returns an empty list without reading the stream, while a matching extension
         * with a null stream throws NullPointerException. For KMZ, the wrapping zip stream is
         * closed once all entries are read.
         */
        @JvmStatic
        fun parseKmlOrKmz(file: InputStream?, ext: String?): ArrayList<TorvaVioData> {
            val res = ArrayList<TorvaVioData>()

            Log.d("LGG", "parseFile")

            if (ext?.uppercase(Locale.getDefault()).equals("KML")) {
                res.addAll(parseKmlStream(file!!))
            }

            if (ext?.uppercase(Locale.getDefault()).equals("KMZ")) {
                try {
                    val inputStream = BufferedInputStream(file!!)
                    val zipInputStream = ZipInputStream(inputStream)
                    var zipEntry: ZipEntry?
                    do {
                        Log.d("LGG", "parseFile:uzip entry")
                        // Each non-directory entry whose name ends in .kml (case-sensitive) is
                        // parsed straight from the zip stream. Placemarks of several KML files in
                        // one archive are therefore concatenated in entry order; other entries are
                        // skipped.
                        zipEntry = zipInputStream.nextEntry
                        if (zipEntry != null && !zipEntry.isDirectory) {
                            val name = zipEntry.name ?: ""
                            Log.d("LGG", "parseFile:read file:$name")
                            if (name.endsWith(".kml")) {
                                res.addAll(parseKmlStream(zipInputStream))
                            }
                        }
                        // closeEntry skips any bytes the parser left unread, so nextEntry starts
                        // at the following entry.
                        zipInputStream.closeEntry()
                    } while (zipEntry != null)
                    zipInputStream.close()
                } catch (e: IOException) {
                    // an unreadable archive keeps what was parsed so far
                }
            }
            return res
        }

        /**
         * Walks pull-parser events with three flags: loading is set between Placemark tags, and
         * isCoord and isName between coordinates and name tags, all compared case-insensitively.
         * Text inside a placemark fills the current record, and each closing Placemark finishes
         * and stores that record, then starts a new one. Any exception stops the walk and returns
         * the placemarks completed so far; the stream is not closed here.
         */
        @JvmStatic
        fun parseKmlStream(kmlStream: InputStream): ArrayList<TorvaVioData> {
            val res = ArrayList<TorvaVioData>()
            Log.d("LGG", "Parse one kml file:start")
            try {
                var loading = false
                val parser = Xml.newPullParser()
                // With namespace processing off, prefixed tags keep their prefix in the name and
                // do not match the plain names below.
                parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false)
                // A null encoding lets the parser detect it from the document.
                parser.setInput(kmlStream, null)

                var field = TorvaVioData()
                var isCoord = false
                var isName = false

                while (parser.eventType != XmlPullParser.END_DOCUMENT) {
                    when (parser.eventType) {
                        XmlPullParser.START_TAG -> {
                            when {
                                parser.name.uppercase(Locale.getDefault()) == "PLACEMARK" -> loading = true
                                parser.name.uppercase(Locale.getDefault()) == "COORDINATES" -> isCoord = true
                                parser.name.uppercase(Locale.getDefault()) == "NAME" -> isName = true
                            }
                        }
                        XmlPullParser.END_TAG -> {
                            when {
                                parser.name.uppercase(Locale.getDefault()) == "PLACEMARK" -> {
                                    // fails when the provider has not been initialized yet
                                    AppInjector.provider
                                    // Records without a signed-in user get orgId -1.
                                    field.orgId = UserManager.currentUser?.id ?: -1L
                                    // For 25000 m² the result is "2.50". String.format uses the
                                    // default locale, so the decimal separator may be a comma.
                                    field.area =
                                        String.format("%.2f", SphericalUtil.computeArea(field.points)/10000)  // square meters to hectares
                                    field.zoom = 15f

                                    // The camera centre is the centre of the bounding box, not of
                                    // the polygon. With no points, build throws
                                    // IllegalStateException, which the outer catch turns into the
                                    // end of parsing.
                                    val builder = LatLngBounds.Builder()
                                    val points = field.points as List<LatLng>
                                    points.forEach { lat ->
                                        builder.include(lat)
                                    }
                                    val latLngBounds = builder.build()
                                    field.cameraPosition = latLngBounds.center

                                    res.add(field)
                                    loading = false
                                    // A fresh record per placemark, so stored records are not
                                    // touched again.
                                    field = TorvaVioData()
                                }
                                parser.name.uppercase(Locale.getDefault()) == "COORDINATES" -> {
                                    isCoord = false
                                }
                                parser.name.uppercase(Locale.getDefault()) == "NAME" -> {
                                    isName = false
                                }
                            }
                        }

                        XmlPullParser.TEXT -> {
                            // Text outside a placemark, such as a document-level name, is ignored.
                            if (loading && !TextUtils.isEmpty(parser.text)) {
                                if (isCoord) {
                                    // A later coordinates element in the same placemark replaces
                                    // the earlier points rather than adding to them.
                                    field.points =
                                        parseKmlPoints(parser.text)
                                }
                                if (isName) {
                                    // The placemark's name text is stored in the date field.
                                    field.date =(
                                            parser.text)
                                }
                            }
                        }
                    }
                    // next() is called after each event is handled, so the loop condition sees the
                    // new event; the first pass sees START_DOCUMENT, which no branch handles.
                    parser.next()
                }
            } catch (exception: Exception) {
                Log.d("LGG", "Error parse kml file")
            }
            Log.d("LGG", "Parse one kml file:end")
            return res
        }

        /**
         * Converts an NMEA ddmm.mmmm value to decimal degrees: the two digits before the point
         * plus the fraction are minutes, and the digits before them are degrees. For "5230.600"
         * and "N", pointIndex is 2 and minutes is 30.6; (5230.6 - 30.6) / 100 = 52, plus 30.6 / 60
         * = 0.51, giving 52.51. An S hemisphere negates the result. A value without a point, or
         * with fewer than two digits before it, makes substring throw.
         */
        @JvmStatic
        fun parseLatitudeDms(lat: String, NS: String): Double {
            val pointIndex = lat.indexOf('.') - 2
            val minutes = lat.substring(pointIndex).toFloat()
            val minutesPart = lat.substring(pointIndex).toFloat() / 60.0
            val result = ((lat.toFloat() - minutes).toInt() / 100).toFloat() + minutesPart
            return if (NS.startsWith("S")) -result else result
        }

        /**
         * Same conversion for longitude with three degree digits. "01322.800" with "E" gives
         * pointIndex 3 and minutes 22.8; (1322.8 - 22.8) / 100 = 13, plus 0.38, so 13.38. A W
         * hemisphere negates the result.
         */
        @JvmStatic
        fun parseLongitudeDms(lon: String, WE: String): Double {
            val pointIndex = lon.indexOf('.') - 2
            val minutes = lon.substring(pointIndex).toFloat()
            val minutesPart = lon.substring(pointIndex).toFloat() / 60.0
            val result = ((lon.toFloat() - minutes).toInt() / 100).toFloat() + minutesPart
            return if (WE.startsWith("W")) -result else result
        }

        /**
         * Derives a six-digit time-based code from the secret string in helper.data and sends it
         * with the registration fields in one blocking Retrofit call, so it must run off the main
         * thread. Network failures surface as IOException. helper is expected to come from the
         * default branch of the Int constructor, whose extra is passed as the first request
         * argument.
         */
        @JvmStatic
        @Throws(IOException::class)
        fun confirmRegistrationCode(helper: GeoMultiHelper, registration: RegistrationData): Response<*> {
            val service = ApiCore.service
            // Removes every character outside the bracketed class, so spaces and dashes in a typed
            // secret disappear. At least 16 characters must remain or substring throws.
            val pattern = Pattern.compile("[^A-Z,a-z,2-7]")

            val normalCode = pattern.matcher(helper.data as String).replaceAll("").substring(0,16).uppercase(Locale.getDefault())
            val time_UTC = Calendar.getInstance(TimeZone.getTimeZone("UTC")).timeInMillis
            // Counts 30-second steps since the epoch: 90,000 ms gives 3, and every moment within
            // the same step yields the same code.
            val totp = time_UTC/1000L/30L

            var hash = ByteArray(0)
            try {
                Base64.decode(normalCode, Base64.DEFAULT)
                val codeByte = Base32.decode(normalCode)
                val algorithm = HmacAlgorithm.DEFAULT
                // The counter is written as 8 big-endian bytes, ByteBuffer's default order.
                val time = ByteBuffer.allocate(8).putLong(totp).array()
                val mac = Mac.getInstance(algorithm.algorithmName)
                // The Base32-decoded secret is the HMAC key.
                mac.init(SecretKeySpec(codeByte, "RAW"))
                hash = mac.doFinal(time)
            } catch (e: NoSuchAlgorithmException) {
                e.printStackTrace()
            } catch (e: InvalidKeyException) {
                e.printStackTrace()
            } catch (e: Base32Exception) {
                e.printStackTrace()
            }
            // Dynamic truncation: the low four bits of the last byte pick an offset from 0 to 15,
            // and the four bytes from there form a 31-bit number because the top bit is masked. If
            // a caught exception left hash empty, indexing size - 1 throws and no request is made.
            val start = hash[hash.size - 1].toInt() and 0xf
            val value = ((hash[start].toInt() and 0x7f shl 24)
                    or (hash[start + 1].toInt() and 0xff shl 16)
                    or (hash[start + 2].toInt() and 0xff shl 8)
                    or (hash[start + 3].toInt() and 0xff))
            // Keeps the last six decimal digits with zero padding: 1234567 becomes "234567" and 42
            // becomes "000042".
            val tString = "%06d".format((value % 1_000_000))

            return service.confirmRegistration(
                    helper.extra as String,
                    tString,
                    registration.email,
                    registration.password,
                    registration.firstName,
                    registration.lastName,
                    "Cadastre",
                    1L,
                    registration.deviceToken).execute()
        }

        /**
         * True only for a successful HTTP status together with a body whose status equals the
         * string "true"; a null response or body gives false.
         */
        @JvmStatic
        fun isRegistrationSuccessful(helper: GeoMultiHelper, code: Response<*>?, body: BaseResp<*>?): Boolean {
            return (code?.isSuccessful ?: false) && (body?.status?.equals("true") ?: false)
        }

        /**
         * Takes the first two numbers of each coordinate tuple as longitude and latitude in that
         * order and builds LatLng(lat, lon). A repeated point is kept only at its first
         * occurrence, so a ring that ends on its starting point loses the closing copy. If a tuple
         * yields fewer than two numbers, NoSuchElementException ends parsing, and the points
         * gathered before it are returned.
         */
        @JvmStatic
        fun parseKmlPoints(s: String): ArrayList<LatLng> {
            val res = ArrayList<LatLng>()
            try {
                val setPoint = ArrayList<LatLng>()
                val matchResultSequenceTupl = KmlPatterns.coordinatesRegex.findAll(s)
                val iterator = matchResultSequenceTupl.iterator()
                while (iterator.hasNext()) {
                    val tuple = iterator.next().value
                    val matchResultSequenceNumbers = KmlPatterns.numberRegex.findAll(tuple)
                    val iteratorNumbers = matchResultSequenceNumbers.iterator()
                    val lonText = iteratorNumbers.next().value
                    val latText = iteratorNumbers.next().value
                    val lon = lonText.toDoubleOrNull()
                    val lat = latText.toDoubleOrNull()

                    if (lon != null && lat != null) {
                        val lat_lng = LatLng(lat, lon)
                        // LatLng compares by coordinates, so exact repeats are dropped; the list
                        // scan makes this quadratic in the number of points.
                        if (!setPoint.contains(lat_lng)) {
                            res.add(lat_lng)
                            setPoint.add(lat_lng)
                        }
                    }
                }
            } catch (e: Exception) {
                Log.d("LGG", "error parsing points kml")
            }
            return res
        }

        /**
         * Deletes a whole span of the v_2 type at once when a plain delete key meets it, returning
         * true so the caller consumes the key. False leaves the key to normal handling, and any
         * modifier key returns false.
         */
        @JvmStatic
        fun deleteSpanOnKey(editable :Editable,event:KeyEvent,isForward:Boolean):Boolean{
            if (!event.hasNoModifiers()) return false

            // Only a collapsed cursor is handled.
            val selectionStart: Int = Selection.getSelectionStart(editable)
            val selectionEnd: Int = Selection.getSelectionEnd(editable)

            if (selectionStart == -1 || selectionEnd == -1 || selectionStart != selectionEnd) {
                return false
            }

            // getSpans over an empty range also returns spans that merely touch the cursor, not
            // only those containing it.
            val spans = editable.getSpans(
                selectionStart, selectionEnd, v_2::class.java
            )
            if (spans != null && spans.isNotEmpty()) {
                // Iterate and check if the cursor is at the edge of a span.
                for (span in spans) {
                    val spanStart: Int = editable.getSpanStart(span)
                    val spanEnd: Int = editable.getSpanEnd(span)

                    // If the cursor is at the edge of the span or inside it, delete it.
                    if (isForward && spanStart == selectionStart ||
                        !isForward && spanEnd == selectionStart ||
                        (selectionStart > spanStart && selectionStart < spanEnd)
                    ) {
                        // Example: a span over 3..5 with the cursor at 5 is removed by backspace,
                        // and with the cursor at 3 by forward delete; backspace at 3 leaves it.
                        // Only the first matching span is removed.
                        editable.delete(spanStart, spanEnd)
                        return true
                    }
                }
            }
            return false
        }

        /**
         * For a positive lineWidth, the loop closes a line each time the count reaches lineWidth
         * and then resets it, so the result equals i / lineWidth: 10 and 4 give 2, and 3 and 4
         * give 0. The greater-than branch and the final check only fire when lineWidth is 0 or
         * negative. In that case each unit counts a line and one more is added, so 5 and 0 give 6.
         */
        @JvmStatic
        fun countWrappedLines(i:Int,lineWidth:Int):Int{
            var currentLineWidth = 0
            var lineCount = 0
            var thisLineCount = i
            for (index in 0 until thisLineCount) {
                ++currentLineWidth
                if (currentLineWidth == lineWidth) {
                    ++lineCount
                    currentLineWidth = 0
                } else if (currentLineWidth > lineWidth) {
                    ++lineCount
                    currentLineWidth = 1
                }
            }
            if (currentLineWidth + 1 > lineWidth) {
                ++lineCount
            }
            return lineCount
        }

        /**
         * Decides whether a response may be cached. The listed statuses are storable by default,
         * 302 and 307 only when the response carries Expires, max-age, public or private, and any
         * other code is refused. A no-store directive in either the response or the request also
         * refuses it.
         */
        @JvmStatic
        fun isResponseStorable(response: HttpResponse, request: HttpRequest):Boolean{
            when (response.code) {
                200, 410, 414, 501, 203, 204, 308, 404, 405, 300, 301 -> {
                }
                302, 307 -> {
                    // maxAgeSeconds is -1 when no max-age was sent.
                    if (response.header("Expires") == null && response.cacheControl.maxAgeSeconds == -1
                            && !response.cacheControl.isPublic && !response.cacheControl.isPrivate) {
                        return false
                    }
                }
                else -> return false
            }
            if (response.cacheControl.noStore) {
                return false
            }
            // the request's cache policy is parsed once and kept
            var requestCacheControl: CachePolicy? = request.cacheControl
            if (requestCacheControl == null) {
                requestCacheControl = CachePolicy.parse(request.headers)
                requestCacheControl = request.cacheControl
            }
            return !requestCacheControl.noStore
        }
    }

    /**
     * Posts the load result to the callback on the handler.
     */
    fun dispatchLog(result: LoadResult){
        // Code 0 counts as success and forwards result.value; any other code posts a failure task
        // carrying that code. Both tasks run later on the handler's thread in posting order, not
        // on the caller's thread.
        val code = result.code
        val callback = data as MultiCallback
        val handler = extra as Handler
        if (code == 0) {
            handler.post(ResultTask(callback, 2, result.value, false))
        } else {
            handler.post(FailureTask(code, 0, callback))
        }
    }

    /**
     * Reads only lines starting with $. The first comma field selects a handler, and fields 1 to 6
     * and 9 update the shared position (time, latitude with hemisphere, longitude with hemisphere,
     * fix quality, altitude), skipping empty fields. For
     * "$GNGGA,101500,5230.600,N,01322.800,E,1,07,1.0,34.5,M", the position becomes 52.51, 13.38,
     * fix 1, altitude 34.5, and valid. Lines with unknown ids change nothing but still refresh
     * valid.
     */
    fun parseNmeaSentence(line:String) {
        val position = extra as GpsPosition
        if (line.startsWith("$")) {
            // dropLastWhile removes trailing empty fields. A sentence left with fewer than ten
            // fields throws ArrayIndexOutOfBoundsException at the first missing index, before
            // valid is updated.
            val cl = line.substring(1).split(",".toRegex())
                    .dropLastWhile { it.isEmpty() }
                    .toTypedArray()
            val key = cl[0]
            val handlers = data as HashMap<String, SentenceHandler>
            if (handlers.containsKey(key)) {
                val handler = handlers[key]
                if (handler != null) {
                    // Both handler types read the same field positions.
                    when (handler.type) {
                        0 -> {
                            cl.run {
                                if (this[1].isNotEmpty()) position.setTime(this[1].toFloat())
                                if (this[2].isNotEmpty() && this[3].isNotEmpty())
                                    position.latitude = parseLatitudeDms(
                                            this[2],
                                            this[3]
                                    )
                                if (this[4].isNotEmpty() && this[5].isNotEmpty())
                                    position.longitude = parseLongitudeDms(
                                            this[4],
                                            this[5]
                                    )
                                if (this[6].isNotEmpty())
                                    position.fixQuality = this[6].toInt()
                                if (this[9].isNotEmpty())
                                    position.altitude = this[9].toFloat()
                            }
                        }
                        else -> {
                            cl.run {
                                if (this[1].isNotEmpty()) position.setTime(this[1].toFloat())
                                if (this[2].isNotEmpty() && this[3].isNotEmpty())
                                    position.latitude = parseLatitudeDms(
                                            this[2],
                                            this[3]
                                    )
                                if (this[4].isNotEmpty() && this[5].isNotEmpty())
                                    position.longitude = parseLongitudeDms(
                                            this[4],
                                            this[5]
                                    )
                                if (this[6].isNotEmpty())
                                    position.fixQuality = this[6].toInt()
                                if (this[9].isNotEmpty())
                                    position.altitude = this[9].toFloat()
                            }
                        }
                    }
                }
            }
            // A fix quality of 0 or below marks the position invalid.
            position.valid = if (position.fixQuality <= 0) false else true
        }
    }

    /**
     * Formats the message with the formatter registered for the closest class of its hierarchy.
     */
    fun logObject(level: Int, message: Any?) {
        // Messages below minLevel are dropped before any formatting. The lookup walks from the
        // message's class up through its superclasses only, so a formatter for Number serves an
        // Integer message, but formatters keyed by interfaces are never found. A null message
        // throws NullPointerException whether or not formatters are set.
        val config = data as LogConfig
        if (level < config.minLevel) {
            return
        }
        val formatters = config.formatters
        val formatter: ObjectFormatter?
        if (formatters != null) {
            var current: Class<*>? = message!!.javaClass
            var found: ObjectFormatter?
            do {
                found = formatters.get(current) as TypeFormatter?
                current = current?.superclass
            } while (found == null && current != null)
            formatter = found
        } else {
            formatter = null
        }
        // Falls back to toString when no class in the chain has a formatter.
        logMessage(
            level, if (formatter != null) formatter.format(message) else message!!.toString())
    }

    /**
     * Assembles the optional thread line, the optional stack trace and the text, then prints the
     * result with the configured tag through the MultiCallback in extra. data must hold the
     * LogConfig.
     */
    fun logMessage(level: Int, text: String){
        val logLevel = data as LogConfig
        val flags = logLevel.tag
        var stackTrace: String? = null
        val currentThread = if (logLevel.withThread)
            logLevel.threadFormatter.format(Thread.currentThread()) else null
        if (logLevel.withStackTrace) {
            // Frame 0 of a fresh Throwable is this method, and the last frame is the outermost
            // caller.
            val trace = Throwable().stackTrace
            val length = trace.size
            // the frames above the logger's own package are kept
            var startIdx = length - 1
            // Scans from the outermost frame inward and stops at the first frame in the logger
            // package, which is the logger frame nearest the caller; the index after it is the
            // first caller frame. With no logger frame, the index falls below 0 and the whole
            // trace is kept. Example: 10 frames with logger frames at 0 to 3 stop at 3 and keep
            // frames 4 to 9.
            while (true) {
                if (startIdx < 0) {
                    startIdx = 0
                    break
                }
                if (trace[startIdx].className.startsWith(StackTraceUtil.LOGGER_PACKAGE)) {
                    startIdx++
                    break
                }
                startIdx--
            }
            var numElements = length - startIdx
            val copy = arrayOfNulls<StackTraceElement>(numElements)
            System.arraycopy(trace, startIdx, copy, 0, numElements)
            val depth = logLevel.stackDepth
            // A depth of 0 or less keeps all caller frames; otherwise the nearest ones are kept,
            // so depth 2 in the example above keeps frames 4 and 5.
            if (depth > 0) {
                numElements = Math.min(depth, numElements)
            }
            val trimmed = arrayOfNulls<StackTraceElement>(numElements)
            System.arraycopy(copy, 0, trimmed, 0, numElements)
            stackTrace = logLevel.stackFormatter.format(trimmed)
        }
        val full: String
        if (logLevel.useBorder) {
            // The border formatter receives the three parts in order and gets null for any
            // disabled part.
            full = logLevel.borderFormatter.format(arrayOf<String?>(currentThread, stackTrace, text))
        } else {
            // Without a border, disabled parts are left out, and each present part ends with the
            // platform line separator.
            full = "" +
                    (if (currentThread != null) currentThread + SystemInfo.LINE_SEPARATOR else "") +
                    (if (stackTrace != null) stackTrace + SystemInfo.LINE_SEPARATOR else "") +
                    text
        }
        (extra as MultiCallback).print(
            level, flags, full)
    }

    /**
     * Does nothing for null. Builds one event from the context object kept in data plus the given
     * argument, and hands it to the transport in extra. Any Throwable while building or sending is
     * logged under BillingLogger and not rethrown, so callers never see a logging failure.
     */
    fun logBillingRequest(response: zzga?) {
        if (response == null) {
            return
        }
        try {
            val logBuilder = zzhe.zzy()
            logBuilder.zzn(data as zzgu)
            logBuilder.zzl(response)
            (extra as BillingTransport).log(logBuilder.zzf() as zzhe)
        } catch (error: Throwable) {
            zzb.zzl("BillingLogger", "Unable to log.", error)
        }
    }

    /**
     * Same flow as logBillingRequest, attaching a response object to the event instead.
     */
    fun logBillingResponse(result: zzge?) {
        if (result == null) {
            return
        }
        try {
            val logBuilder = zzhe.zzy()
            logBuilder.zzn(data as zzgu)
            logBuilder.zzm(result)
            (extra as BillingTransport).log(logBuilder.zzf() as zzhe)
        } catch (error: Throwable) {
            zzb.zzl("BillingLogger", "Unable to log.", error)
        }
    }

    /**
     * Forwards unchanged to the wrapped listener in data and returns its result.
     */
    override fun onActionItemClicked(mode: ActionModeControl?, item: MenuItem?): Boolean {
        return (data as ActionModeListener).onActionItemClicked(mode, item)
    }

    /**
     * Lets the wrapped listener finish first, then tears down the delegate's action-mode UI. It
     * removes the pending showPopup runnable if actionModeCallbackd is set, fades
     * actionModeCallbackg out, tells the app callback the mode finished, clears
     * actionModeCallbackb and requests new insets.
     */
    override fun onDestroyActionMode(mode: ActionModeControl?) {
        (data as ActionModeListener).onDestroyActionMode(mode)
        val delegate = extra as CompatDelegate
        if (delegate.actionModeCallbackd != null) {
            delegate.window.decorView.removeCallbacks(delegate.showPopup)
        }
        if (delegate.actionModeCallbackg != null) {
            // A running animation is cancelled before the fade starts. The new animator is stored
            // in activityThemeb so the next call can cancel it in turn.
            delegate.activityThemeb?.cancel()
            val animator = ViewAnimations.animate(delegate.actionModeCallbackg)
            animator.alpha(0.0f)
            delegate.activityThemeb = animator
            animator.setListener(AnimatorEndListener(this, 2))
        }
        (delegate.appCallback as CompatActivityCallback)
            .onSupportActionModeFinished(delegate.actionModeCallbackb)
        // Cleared only after onSupportActionModeFinished has received the old value.
        delegate.actionModeCallbackb = null
        ViewInsets.requestApplyInsets(delegate.activityNativeFlag)
        delegate.refreshBackCallback()
    }

    override fun onCreateActionMode(mode: ActionModeControl?, menu: Menu?): Boolean {
        return (data as ActionModeListener).onCreateActionMode(mode, menu)
    }

    override fun onPrepareActionMode(mode: ActionModeControl?, menu: Menu?): Boolean {
        // Inset dispatch is requested on every prepare; the wrapped listener then decides the
        // result.
        ViewInsets.requestApplyInsets((extra as CompatDelegate).activityNativeFlag)
        return (data as ActionModeListener).onPrepareActionMode(mode, menu)
    }

    /**
     * Disconnection is ignored; no retry is started here.
     */
    override fun onBillingServiceDisconnected() {}

    /**
     * Code 0 is the billing library's OK; any other code leaves purchases unqueried and the
     * callback uncalled. On success, the subscription query starts asynchronously and the callback
     * runs at once, before its results arrive. billingClient must be non-null.
     */
    override fun onBillingSetupFinished(billingResult: BillingOutcome) {
        if (billingResult.responseCode == 0) {
            val manager = data as SubscriptionManager
            val callback = extra as () -> Unit
            manager.billingClient!!.queryPurchasesAsync(
                "subs",
                PurchasesListener(
                    4,
                    callback,
                    manager
                )
            )
            manager.queryPurchasesWithTimeout()
            callback.invoke()
        }
    }

    /**
     * Binds each element of extra to the 1-based SQLite placeholder at its index plus one: ["a",
     * 5, null] binds a string at 1, 5 as a long at 2 and NULL at 3. Floats widen to double, Int,
     * Short and Byte widen to long, and Boolean becomes 1 or 0. Any other type throws
     * IllegalArgumentException, leaving earlier placeholders bound. A null extra binds nothing,
     * matching an argCount of 0.
     */
    override fun bindTo(program: SqlProgram) {
        val arrayOfPossibleTypes: Array<Any?>? = extra as Array<Any?>?
        if (arrayOfPossibleTypes != null) {
            val size = arrayOfPossibleTypes.size
            var x = 0
            while (x < size) {
                val i = x + 1
                val possibleType = arrayOfPossibleTypes[x]
                when (possibleType) {
                    null -> program.bindNull(i)
                    is ByteArray -> program.bindBlob(i, possibleType)
                    is Float -> program.bindDouble(i, possibleType.toDouble())
                    is Double -> program.bindDouble(i, possibleType)
                    is Long -> program.bindLong(i, possibleType)
                    is Int -> program.bindLong(i, possibleType.toLong())
                    is Short -> program.bindLong(i, possibleType.toLong())
                    is Byte -> program.bindLong(i, possibleType.toLong())
                    is String -> program.bindString(i, possibleType)
                    is Boolean -> program.bindLong(i, if (possibleType) 1L else 0L)
                    else -> throw IllegalArgumentException("Cannot bind $possibleType at index $i"
                            + " Supported types: null, byte[], float, double, long, int, short, byte,"
                            + " string")
                }
                x = i
            }
        }
    }

    /**
     * Validates the SKU list in data and builds purchase flow parameters using the update
     * parameters in extra. The list must be non-empty and contain no null. With several SKUs, they
     * must share one type and one packageName, except that a pair involving play_pass_subs skips
     * both checks.
     */
    fun buildFlowParams(): FlowParams {
        val details = data as ArrayList<SkuDetails?>?
        var hasOldPurchase = true
        val hasDetails = details != null && !details.isEmpty()
        if (!hasDetails) {
            throw IllegalArgumentException("Details of the products must be provided.")
        }
        val skus = data as ArrayList<SkuDetails?>
        if (skus.contains(null)) {
            throw IllegalArgumentException("SKU cannot be null.")
        }
        if (skus.size > 1) {
            val first = skus[0] as SkuDetails
            val type = first.type
            for (index in 0 until skus.size) {
                val other = skus[index] as SkuDetails
                if (type != "play_pass_subs" && other.type != "play_pass_subs" && type != other.type) {
                    throw IllegalArgumentException("SKUs should have the same type.")
                }
            }
            val packageName = first.b.optString("packageName")
            for (index in 0 until skus.size) {
                val other = skus[index] as SkuDetails
                if (type != "play_pass_subs" && other.type != "play_pass_subs"
                        && packageName != other.b.optString("packageName")) {
                    throw IllegalArgumentException("All SKUs must have the same package name.")
                }
            }
        }
        val params = FlowParams()
        // True when the first SKU's JSON has a non-empty packageName.
        params.packageNameSet = hasDetails && !(skus[0] as SkuDetails).b.optString("packageName").isEmpty()
        val updateParams = extra as UpdateParams
        if (TextUtils.isEmpty(null) && TextUtils.isEmpty(null)) {
            hasOldPurchase = false
        }
        val empty = TextUtils.isEmpty(null)
        if (hasOldPurchase && !empty) {
            throw IllegalArgumentException("Please provide Old SKU purchase information(token/id) or original external transaction id, not both.")
        }
        if (!updateParams.optional && !hasOldPurchase && empty) {
            throw IllegalArgumentException("Old SKU purchase information(token/id) or original external transaction id must be provided.")
        }
        params.updateParams = MultiFactory(4)
        val list = data as ArrayList<SkuDetails?>?
        params.skuDetailsList = if (list != null) ArrayList(list) else ArrayList()
        params.productDetailsParams = zzai.zzk()
        return params
    }

    /**
     * Resets every table slot to -1, the value ensureCapacity and the gap methods give to new
     * slots, and drops the list in extra; a null table stays null.
     */
    fun resetKeys(){
        if (data != null)
        Arrays.fill(data as IntArray, -1)
        extra = null
    }

    /**
     * Makes data indexable at index. The first allocation has max(index, 10) + 1 slots, e.g. 11
     * for index 3. After that, the size doubles until it exceeds index, so 11 slots grow to 22 and
     * then 44 for index 30. Existing values keep their positions, and new slots are -1.
     */
    fun ensureCapacity(index:Int) {
        var max = Math.max(index, 10) + 1
        if (data as IntArray? == null) {
            data = IntArray(max)
            Arrays.fill(data as IntArray, -1)
        } else if (index >= (data as IntArray).size) {
            var size = (data as IntArray).size
            while (size <= index) {
                size *= 2
            }
            val old = data as IntArray
            data = IntArray(size)
            System.arraycopy(old, 0, data as IntArray, 0, old.size)
            Arrays.fill(data as IntArray, old.size, (data as IntArray).size, -1)
        }
    }

    /**
     * Runs the follow-up for a granted permission, chosen by kind. Kind 10 enables the map's
     * location layer and attaches the tracker overlay, 12 switches the measuring screen into
     * tracking mode, 27 starts the file download action, and any other kind invokes the function
     * stored in data.
     */
    override fun onGranted() {
        when (kind){
            10->{
                val map = data as GoogleMap
                map.isMyLocationEnabled = true
                (extra as FieldMeasureActivity).measureFragment().locationTracker
                    ?.overlay?.attach(map)
            }
            12->{
                val viewModel = data as TorvaVioViewModel
                // The location layer is switched on before tracking starts.
                if (!viewModel.map.isMyLocationEnabled)
                    viewModel.map.isMyLocationEnabled = true
                viewModel.startTracking()
                TorvaVioViewModel.initVisibility(extra as View)
                viewModel.sheetState.setState(3)
                viewModel.trackingVisible.set(true)
                viewModel.measureVisible.set(false)
                viewModel.refresh()
                viewModel.locationTracker!!.set(true)
                viewModel.updateUi()
            }
            27->{
                PermissionHelpers.runGranted(this, FieldsDownloadAction(data as FieldMeasureActivity, 11,
                        extra as Uri, this))
            }
            else->{
                (data as () -> Unit).invoke()
            }
        }
    }

    /**
     * Finds the ids of work that depends on the given prerequisite. The pooled statement is
     * acquired per call and released in finally together with the cursor, even when reading fails.
     * A null id binds SQL NULL, and since = never matches NULL, the result is then empty.
     */
    fun getDependentWorkIds(id: String?): ArrayList<String> {
        val statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(
            "SELECT work_spec_id FROM dependency WHERE prerequisite_id=?", 1
        )
        if (id == null) {
            statement.bindNull(1)
        } else {
            statement.bindString(1, id)
        }
        val _db = data as WorkDatabase_Impl
        // Room's check that no coroutine transaction is active on this thread, since the query
        // below is blocking.
        _db.assertNotSuspendingTransaction()
        val _cursor: Cursor = _db.query(statement, null)
        try {
            // Sized from the row count so the list does not regrow.
            val _result = ArrayList<String>(_cursor.count)
            while (_cursor.moveToNext()) {
                val _item: String
                _item = _cursor.getString(0)
                _result.add(_item)
            }
            return _result
        } finally {
            _cursor.close()
            statement.release()
        }
    }

    /**
     * Returns the long stored under key; a missing row and a NULL value both give null. A null key
     * throws NullPointerException before any query runs.
     */
    fun getLongPreference(key: String?): Long? {
        val statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(
            "SELECT long_value FROM Preference where `key`=?", 1
        )
        statement.bindString(1, key!!)
        val _db = data as WorkDatabase_Impl
        _db.assertNotSuspendingTransaction()
        val _cursor: Cursor = _db.query(statement, null)
        try {
            val _result: Long?
            _result = if (_cursor.moveToFirst()) {
                if (_cursor.isNull(0)) {
                    null
                } else {
                    _cursor.getLong(0)
                }
            } else {
                null
            }
            return _result
        } finally {
            _cursor.close()
            statement.release()
        }
    }

    /**
     * When this instance is used as a query, data must hold the SQL text; argCount and bindTo take
     * the arguments from extra.
     */
    override val sql: String get() {
        return data as String
    }

    override val argCount: Int get() = (extra as Array<Any?>?)?.size ?: 0

    /**
     * Same acquire, query and release flow as getDependentWorkIds; DISTINCT removes repeated tags
     * for the same work id.
     */
    fun getTagsForWorkSpec(workSpecId:String?): ArrayList<String> {
        val _sql = "SELECT DISTINCT tag FROM worktag WHERE work_spec_id=?"
        val statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 1)
        if (workSpecId == null) {
            statement.bindNull(1)
        } else {
            statement.bindString(1, workSpecId)
        }
        val _db = data as WorkDatabase_Impl
        _db.assertNotSuspendingTransaction()
        val _cursor = _db.query(statement, null)
        try {
            val _result = ArrayList<String>(_cursor.count)
            while (_cursor.moveToNext()) {
                val _item: String
                _item = _cursor.getString(0)
                _result.add(_item)
            }
            return _result
        } finally {
            _cursor.close()
            statement.release()
        }
    }

    /**
     * Kind 28 prints the first nine strengths entries of the GoalVariable in data between
     * brackets, followed by the variable itself; other kinds fall back to Object.toString.
     */
    override fun toString(): String {
        when(kind){
            28->{
                var message = "[ "
                if ((data as GoalVariable?) != null)
                    for (i in 0..8) {
                        message += (data as GoalVariable).strengths[i].toString() + " "
                    }
                return "$message] " + (data as GoalVariable?)
            }
            else->{
                return super.toString()
            }
        }
    }

    /**
     * Checks once per metadata object whether the characters from start to end draw as a single
     * glyph with the checker's paint, and caches the answer in metadata.c. A value of 0 triggers
     * the check, then 2 means a glyph exists and 1 means it does not, so later calls only read it.
     * The text is copied into a shared StringBuilder that is created on first use and cleared
     * before each reuse.
     */
    fun isEmojiSequence(charSequence: CharSequence, start: Int, end: Int, metadata: o_2): Boolean {
        if (metadata.c == 0) {
            val checker = extra as d_2
            val item = metadata.c()
            val offset = item.vtableOffset(8)
            if (offset != 0) {
                (item.buffer as ByteBuffer).getShort(offset + item.position)
            }
            val builders = d_2.b
            if (builders.get() == null) {
                builders.set(StringBuilder())
            }
            val sb = builders.get() as StringBuilder
            sb.setLength(0)
            for (i in start until end) {
                sb.append(charSequence[i])
            }
            val paint = checker.a
            val t = sb.toString()
            metadata.c = if (GlyphSupport.hasGlyph(paint, t)) 2 else 1
        }
        return metadata.c == 2
    }

    /**
     * Inserts through the adapter inside a transaction. setTransactionSuccessful runs only when
     * insert returns normally, so a throwing insert is rolled back when endTransaction runs in
     * finally.
     */
    fun insertRecord(record: WorkRecord?) {
        val _db = data as WorkDatabase_Impl
        _db.assertNotSuspendingTransaction()
        _db.beginTransaction()
        try {
            (extra as WorkInsertAdapter).insert(record)
            _db.setTransactionSuccessful()
        } finally {
            _db.endTransaction()
        }
    }

    /**
     * Needs an instance of kind 17, whose data is a SparseIntArray.
     */
    fun clearCache(){
        (data as SparseIntArray).clear()
    }

    /**
     * Opens itemCount slots at position by shifting later entries right; entries pushed past the
     * end are lost, and the opened slots become -1. With table [5, 6, 7, 8, ...], inserting 2 at 1
     * gives [5, -1, -1, 6, 7, 8, ...]. A null table, or a position at or beyond the table size,
     * changes nothing.
     */
    fun insertGap(position: Int, itemCount: Int) {
        if (data as IntArray? != null)
        if (position < (data as IntArray).size) {
        ensureCapacity(position + itemCount)
        System.arraycopy(data as IntArray, position, data as IntArray, position + itemCount,
                (data as IntArray).size - position - itemCount)
        Arrays.fill(data as IntArray, position, position + itemCount, -1)

        // handle insertions at the same position or before a matcher position
        if ((extra as ArrayList<q0_2>?) != null)
        // Every entry whose c is at or after position shifts up by itemCount, matching the shift
        // of the table.
        for (j in (extra as ArrayList<q0_2>).size - 1 downTo 0) {
        val matcher = (extra as ArrayList<q0_2>)[j]
        if (matcher.c >= position) {
            matcher.c = matcher.c + itemCount
        }
    }
    }
    }

    /**
     * Removes itemCount slots at position by shifting later entries left and filling the freed
     * tail with -1. For [5, 6, 7, 8, 9, ...], removing 2 at 1 gives [5, 8, 9, ...].
     */
    fun removeGap(position: Int, itemCount: Int) {
        if (data as IntArray? != null)
        if (position < (data as IntArray).size) {
        ensureCapacity(position + itemCount)
        System.arraycopy(data as IntArray, position + itemCount, data as IntArray, position,
                (data as IntArray).size - position - itemCount)
        Arrays.fill(data as IntArray, (data as IntArray).size - itemCount, (data as IntArray).size, -1)

        // handle removals at the same position or before a matcher position
        if ((extra as ArrayList<q0_2>?) != null)
        // Iterates from the end so removeAt does not skip the next entry. Entries with c inside
        // the removed range are dropped, and later ones shift down: removing 3 at 2 drops c = 3
        // and turns c = 7 into 4, while c = 1 stays.
        for (j in (extra as ArrayList<q0_2>).size - 1 downTo 0) {
        val matcher = (extra as ArrayList<q0_2>)[j]
        if (matcher.c >= position) {
            if (matcher.c < position + itemCount) {
                (extra as ArrayList<q0_2>).removeAt(j)
            } else {
                matcher.c = matcher.c - itemCount
            }
        }
    }
    }
    }

    /**
     * Handles a refused permission by kind. Kind 10 does nothing, 12 only logs, 27 shows the file
     * warning, and any other kind completes the host's pending request, if any, with null, so the
     * waiting side receives no result.
     */
    override fun onDenied() {
        when (kind){
            10->{
            }

            12->{
                Log.d("LGG", "Denied in startTrackingMenuClick")
            }

            27->{
                PermissionHelpers.showDenied(this, WarningType.FILE)
            }

            else->{
                (extra as PickerHost).request?.complete(null)
            }
        }
    }
}
