/*
 * One class plays many unrelated roles: the integer kind picks the role, and payload holds the
 * object that role works on. Each constructor fixes kind and fills payload, and each method casts
 * payload to the type its role needs, so a method called on a holder built for another role throws
 * ClassCastException. The roles cover platform content info and its builder, a ViewModel factory,
 * log fan-out, Room migration grouping, menu hover timing, closing a drawer, Firebase values
 * feeding a splash step, and fetching and parsing a news feed. Payload is the only state the
 * methods share.
 */
package app.news

import androidx.core.view.accessibility.AccessibilityViewCommand as ActionFilter
import androidx.core.view.accessibility.AccessibilityViewCommand.CommandArguments as ContentPayload
import apicompat.ContentInfoApi
import app.cadastre.input.InputContentInfoWrapper
import app.alleno.ActionRunnable
import app.kml.AppHelper
import app.splash.SplashStep
import androidx.appcompat.view.menu.g_2
import androidx.appcompat.view.menu.h_2
import androidx.appcompat.view.menu.MenuBuilder
import android.view.MenuItem
import androidx.appcompat.widget.MenuItemHoverListener
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.ValueEventListener
import content.ContentInfoAccess
import content.ContentInfoBuilder
import content.ContentInfoCompat
import androidx.room.migration.Migration
import edit.EditTextHelper
import farm.soft.cadastre.FieldsApp
import feed.error.FeedException
import feed.model.FeedChannel
import feed.model.FeedEnclosure
import feed.model.FeedItem
import feed.parse.FeedXml
import http.Monitor
import okhttp3.Route
import java.io.BufferedInputStream
import java.net.HttpURLConnection
import java.net.URL
import java.util.ArrayList
import java.util.HashMap
import java.util.LinkedHashSet
import java.util.TreeMap
import java.util.concurrent.TimeUnit
import javax.xml.parsers.DocumentBuilderFactory
import logging.LogListener
import org.w3c.dom.Element
import org.w3c.dom.NodeList
import pool.TimedPool
import text.TextViewHelper
import viewmodel.Initializer
import android.content.ClipData
import android.content.ClipDescription
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.SystemClock
import android.util.Log
import android.view.ContentInfo
import android.view.View
import android.view.accessibility.AccessibilityNodeInfo
import android.widget.EditText
import android.widget.TextView
import work.timer.DismissRunnable

/**
 * Multi-purpose holder: [kind] selects the role this instance plays and
 * [payload] holds the object that role works on.
 */
class TaggedHolder : ContentInfoBuilder,
    ContentInfoAccess,
    ActionFilter,
    LogListener,
    ViewModelProvider.Factory,
    MenuItemHoverListener,
    ValueEventListener {

    /**
     * Set once by a constructor and never changed; the role is read from it only in onCancelled,
     * onDataChange and toString, while other methods rely on the payload type alone.
     */
    @JvmField
    val kind: Int

    /**
     * Mutable: fetchNews writes the open connection into the payload of a nested holder so that
     * later steps read it back from there.
     */
    @JvmField
    var payload: Any? = null

    /**
     * Only the CreationExtras overload below can build a ViewModel; this one always throws.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        throw UnsupportedOperationException(
            "Factory.create(String) is unsupported.  This Factory requires `CreationExtras` to be passed into `create` method."
        )
    }

    /**
     * This and the other ContentInfo readers below need a holder built from a ContentInfo (kind
     * 4).
     */
    override fun getClip2(): ClipData {
        return (payload as ContentInfo).clip
    }

    /**
     * Builds the platform object from the Builder in payload (kind 3) and wraps it in a new kind 4
     * holder, which then serves the read methods.
     */
    override fun build(): ContentInfoCompat {
        return ContentInfoCompat(
            TaggedHolder(
                (payload as ContentInfo.Builder).build()
            )
        )
    }

    override fun onItemHoverEnter(
        menu: MenuBuilder,
        item: MenuItem
    ) {
        // Runs when the pointer enters an item of a submenu; it cancels pending work and schedules
        // a delayed DismissRunnable for the entry that follows the hovered menu.
        val compat = payload as h_2

        val handler = compat.j
        // A null token drops every pending callback and message, not only those for this menu.
        handler.removeCallbacksAndMessages(null)
        val menuItems = compat.l
        var positionIndex = -1
        // Matches by identity against field b of each entry; the first match wins.
        for (v in menuItems.indices) {
            val obj = menuItems[v] as g_2
            if (menu === obj.b) {
                positionIndex = v
                break
            }
        }
        // A menu that is not in the list schedules nothing, although the pending callbacks were
        // already cleared.
        if (positionIndex == -1) {
            return
        }

        // Stays null when the matched entry is the last one in the list.
        var nextItem: g_2? = null
        val nextIndex = positionIndex + 1
        if (nextIndex < menuItems.size) {
            nextItem = menuItems[nextIndex] as g_2
        }
        val showAfterDismiss = DismissRunnable(this, nextItem, item, menu, 1)

        val animDuration = 200L
        // Example: uptime 10000 ms gives a run time of 10200 ms.
        val currentTime = SystemClock.uptimeMillis() + animDuration
        // The menu is passed as the token so that onItemHoverExit can cancel just this callback.
        compat.j.postAtTime(showAfterDismiss, menu, currentTime)
    }

    /**
     * This and the other setters below need the Builder payload made by the (ClipData, Int)
     * constructor.
     */
    override fun setLinkUri(linkUri: Uri?) {
        ContentInfoApi.setLinkUri(payload as ContentInfo.Builder, linkUri)
    }

    /**
     * Walks every initializer without stopping, so when several share the class each one is
     * invoked and the last result is returned.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
        @Suppress("UNCHECKED_CAST")
        val inits = payload as Array<Initializer>
        var instance: ViewModel? = null
        for (v in inits) {
            val targetKlass = v.modelClass
            if (targetKlass == modelClass) {
                instance = v.initializer.invoke(extras)
            }
        }
        // An empty array, or one with no matching class, ends here.
        if (instance == null) {
            throw IllegalArgumentException("No initializer set for given class ${modelClass.name}")
        }
        @Suppress("UNCHECKED_CAST")
        return instance as T
    }

    /**
     * Fans one log call out to each listener in array order; an exception from one listener stops
     * the rest.
     */
    override fun dispatchLog(
        level: Int,
        tag: String?,
        msg: String?
    ) {
        @Suppress("UNCHECKED_CAST")
        val list = payload as Array<LogListener>
        for (listener in list) {
            listener.dispatchLog(level, tag, msg)
        }
    }

    override fun getNative(): ContentInfo {
        return payload as ContentInfo
    }

    override fun getFlags(): Int {
        return (payload as ContentInfo).flags
    }

    override fun getSource(): Int {
        return (payload as ContentInfo).source
    }

    /**
     * Groups migrations in payload by start version, then by end version. Example: 1→2 and 1→3
     * give node[1] = {2, 3}, which the TreeMap keeps sorted by end version.
     */
    fun addMigrations(
        vararg migrations: Migration
    ) {
        @Suppress("UNCHECKED_CAST")
        val node = payload as HashMap<Int, TreeMap<Int, Migration>>
        var index = 0
        while (true) {
            val capacity = migrations.size
            if (index >= capacity) {
                break
            }

            val value = migrations[index]
            val size = value.startVersion
            val endVersion = value.endVersion
            var current = node[size]
            // The inner map is created the first time its start version is seen.
            if (current == null) {
                current = TreeMap<Int, Migration>()
                node[size] = current
            }

            val prior = current[endVersion]
            // A second migration with the same start and end versions replaces the first one and
            // logs a warning.
            if (prior != null) {
                Log.w("ROOM", "Overriding migration $prior with $value")
            }

            current[endVersion] = value

            index += 1
        }
    }

    /**
     * Needs a kind 14 holder, whose payload is a LinkedHashSet of routes; synchronized on this
     * holder.
     */
    @Synchronized
    fun removeListener(listener: Route) {
        @Suppress("UNCHECKED_CAST")
        val container = payload as LinkedHashSet<Route>
        container.remove(listener)
    }

    override fun onItemHoverExit(
        groupId: MenuBuilder,
        parentMenu: MenuItem
    ) {
        val host = payload as h_2

        val handler = host.j
        // Removes only the callbacks posted with this menu as the token, cancelling a dismissal
        // scheduled by onItemHoverEnter that has not yet run.
        handler.removeCallbacksAndMessages(groupId)
    }

    /**
     * Downloads the feed and builds a FeedChannel from its first channel element; returns null
     * when there is no channel and rethrows any network or parse failure.
     */
    fun fetchNews(): FeedChannel? {
        // payload must be another TaggedHolder, whose payload receives the connection.
        val container = payload as TaggedHolder
        val bd = try {
            val conn = URL(farm.soft.cadastre.softfarmsupport.helpers.api.HttpClientProvider.mapUrl("https://land.gov.ua/category/news/feed/")).openConnection() as HttpURLConnection
            container.payload = conn
            // Connect and read timeouts are each 15 000 ms.
            conn.connectTimeout = TimeUnit.SECONDS.toMillis(15).toInt()
            val conn2 = container.payload as HttpURLConnection
            conn2.readTimeout = TimeUnit.SECONDS.toMillis(15).toInt()
            val contextNapier = container.payload as HttpURLConnection
            val responseCode = contextNapier.responseCode
            // Any status other than 200, redirects included, fails with FeedException.
            if (responseCode != 200) {
                throw FeedException("response code: $responseCode")
            }

            val conn3 = container.payload as HttpURLConnection
            val inputStream = conn3.inputStream
            BufferedInputStream(inputStream)
        } catch (e: Exception) {
            (container.payload as HttpURLConnection?)?.disconnect()
            throw e
        }
        val closeConnection = ActionRunnable(this, 4)

        try {
            val feedReader = DocumentBuilderFactory.newInstance()
                .newDocumentBuilder()
                .parse(bd)
                .documentElement

            // Merges adjacent text nodes before text is read.
            feedReader.normalize()

            // Only item(0) is used when several channel elements exist.
            val setter: NodeList = feedReader.getElementsByTagName("channel")
            if (setter.length == 0) {
                return null
            }

            val channelElement = setter.item(0) as Element
            val title: String = FeedXml.textOrEmpty(FeedXml.childText(channelElement, "title"))
            // The channel's link text is stored in feedChannel.link.
            val description: String = FeedXml.textOrEmpty(FeedXml.childText(channelElement, "link"))
            val itemDescription: String = FeedXml.textOrEmpty(FeedXml.childText(channelElement, "description"))
            val pubDate: String = FeedXml.textOrEmpty(FeedXml.childText(channelElement, "pubDate"))
            val language: String = FeedXml.textOrEmpty(FeedXml.childText(channelElement, "language"))
            val channelGuid: String = FeedXml.textOrEmpty(FeedXml.childText(channelElement, "category"))
            val imageUrl: String = FeedXml.textOrEmpty(FeedXml.childText(channelElement, "image"))
            val lastBuildDate: String = FeedXml.textOrEmpty(FeedXml.childText(channelElement, "lastBuildDate"))
            val channelTtl: Int = FeedXml.parseTtl(channelElement)
            val feedChannel = FeedChannel()
            // The -1 is overwritten by the parsed TTL a few lines below.
            feedChannel.ttl = -1
            feedChannel.items = ArrayList<FeedItem>()
            feedChannel.title = title
            feedChannel.link = description
            feedChannel.description = itemDescription
            feedChannel.pubDate = pubDate
            feedChannel.language = language
            feedChannel.category = channelGuid
            feedChannel.image = imageUrl
            feedChannel.lastBuildDate = lastBuildDate
            feedChannel.ttl = channelTtl
            // Searches the whole document from the root element, so item elements outside the
            // channel are collected too.
            val itemNodes: NodeList = feedReader.getElementsByTagName("item")
            val linkNodeCount: Int = itemNodes.length
            // A channel with no items is returned with an empty list.
            if (linkNodeCount == 0) {
                return feedChannel
            }

            var index = 0
            while (index < linkNodeCount) {
                val itemElement = itemNodes.item(index) as Element
                val itemTitle: String = FeedXml.textOrEmpty(FeedXml.childText(itemElement, "title"))
                val itemLink: String = FeedXml.textOrEmpty(FeedXml.childText(itemElement, "link"))
                val itemDesc: String = FeedXml.textOrEmpty(FeedXml.childText(itemElement, "description"))
                val encoded: String = FeedXml.textOrEmpty(FeedXml.childText(itemElement, "content:encoded"))
                val dateStr: String = FeedXml.textOrEmpty(FeedXml.childText(itemElement, "pubDate"))
                val enclosure: FeedEnclosure = FeedXml.parseEnclosure(itemElement)
                val feedItem = FeedItem()
                feedItem.title = itemTitle
                feedItem.link = itemLink
                feedItem.description = itemDesc
                feedItem.content = encoded
                feedItem.pubDate = dateStr
                feedItem.enclosure = enclosure
                // Items are added in document order.
                feedChannel.items.add(feedItem)
                index += 1
            }

            return feedChannel
        } catch (ex: Exception) {
            ex.printStackTrace()
            throw ex
        } finally {
            // A failure to close the stream is printed and swallowed, so it never hides the result
            // or the original exception.
            try {
                bd.close()
            } catch (ignored: Exception) {
                ignored.printStackTrace()
            }
            // Runs after the stream is closed, on both success and failure.
            closeConnection.invoke()
        }
    }

    /**
     * payload must be a Monitor, otherwise the cast throws before any lock is taken.
     */
    fun synchronizeOnLock() {
        // Only waits until no other thread holds the monitor.
        synchronized(payload as Monitor) { }
    }

    /**
     * Every kind ignores cancellation, so the splash step is not invoked.
     */
    override fun onCancelled(error: DatabaseError) {
        when (kind) {
            25 -> {
            }

            26 -> {
            }

            27 -> {
            }

            28 -> {
            }

            else -> {
            }
        }
    }

    /**
     * Each kind reads the snapshot as a String, stores it in FieldsApp fields and then invokes the
     * SplashStep in payload.
     */
    override fun onDataChange(snapshot: DataSnapshot) {
        when (kind) {
            25 -> {
                // A missing or null value returns early, and the splash step is never invoked.
                val value = snapshot.getValue(String::class.java) ?: return
                FieldsApp.userToken = value
                FieldsApp.clientId = value // the app's client id: sent as clientId to the open methods
                FieldsApp.regionCode = value
                val safe = payload as SplashStep
                safe.invoke()
            }

            26 -> {
                val value = snapshot.getValue(String::class.java) ?: return
                FieldsApp.apiBaseUrl = value
                val safe = payload as SplashStep
                safe.invoke()
            }

            27 -> {
                val value = snapshot.getValue(String::class.java) ?: return
                FieldsApp.apiKey = value
                val safe = payload as SplashStep
                safe.invoke()
            }

            28 -> {
                val value = snapshot.getValue(String::class.java) ?: return
                FieldsApp.configValue = value
                val safe = payload as SplashStep
                safe.invoke()
            }

            else -> {
                // Every kind other than 25 to 28 stores the value as userEmail.
                val value = snapshot.getValue(String::class.java) ?: return
                FieldsApp.userEmail = value
                val safe = payload as SplashStep
                safe.invoke()
            }
        }
    }

    /**
     * Closes the drawer given as the view when it is open and its lock mode is not 2; returns
     * whether it closed.
     */
    override fun perform(
        filterContext: View,
        payload2: ContentPayload?
    ): Boolean {
        val host = payload as DrawerLayout
        var v2 = filterContext
        if (!host.isDrawerOpen(v2)) {
            return false
        }
        if (host.getDrawerLockMode(v2) == 2) {
            return false
        }
        host.closeDrawer(v2)
        return true
    }

    override fun setExtras(extras: Bundle?) {
        ContentInfoApi.setExtras(payload as ContentInfo.Builder, extras)
    }

    override fun setFlags(flags: Int) {
        ContentInfoApi.setFlags(payload as ContentInfo.Builder, flags)
    }

    /**
     * Only kind 4 prints the wrapped ContentInfo; every other kind keeps the default Object form.
     */
    override fun toString(): String {
        if (kind != 4) {
            return super.toString()
        }

        val info = payload as ContentInfo
        return "ContentInfoCompat{$info}"
    }

    /**
     * Sets only kind; payload stays null and flag is not read.
     */
    constructor(
        kind: Int,
        flag: Boolean
    ) {
        this.kind = kind
    }

    constructor(
        payload: Any?,
        kind: Int
    ) {
        this.kind = kind
        this.payload = payload
    }

    /**
     * Kind 14 gets an empty LinkedHashSet of routes for removeListener; any other kind gets a
     * TimedPool measured in minutes.
     */
    constructor(
        kind: Int
    ) {
        this.kind = kind
        if (kind != 14) {
            val cache = TimedPool(TimeUnit.MINUTES)
            payload = cache
            return
        }

        val set = LinkedHashSet<Route>()
        payload = set
    }

    /**
     * Kind 16: the ViewModel factory role used by the CreationExtras create.
     */
    constructor(
        initializers: Array<Initializer>
    ) {
        kind = 16
        payload = initializers
    }

    constructor(
        view: TextView
    ) {
        kind = 11
        payload = TextViewHelper(view)
    }

    constructor(
        text: EditText
    ) {
        kind = 10
        payload = EditTextHelper(text)
    }

    /**
     * Kind 8: on API 25 and above the payload is InputContentInfoWrapper, below it AppHelper, both
     * built from the same three values.
     */
    constructor(
        uri: Uri,
        clipDescription: ClipDescription,
        linkUri: Uri?
    ) {
        kind = 8
        payload = if (Build.VERSION.SDK_INT >= 25)
            InputContentInfoWrapper(uri, clipDescription, linkUri)
        else
            AppHelper(uri, clipDescription, linkUri)
    }

    constructor(contentInfo: ContentInfo) {
        kind = 4
        payload = contentInfo
    }

    /**
     * Kind 3: the payload is a platform builder that the setters and build() use.
     */
    constructor(
        clip: ClipData,
        source: Int
    ) {
        kind = 3
        payload = ContentInfoApi.newBuilder(clip, source)
    }

    companion object {
        @JvmStatic
        fun obtainCollectionItem(
            rowIndex: Int,
            rowSpan: Int,
            columnIndex: Int,
            columnSpan: Int,
            heading: Boolean,
            selected: Boolean
        ): TaggedHolder {
            // Wraps a platform CollectionItemInfo into a kind 7 holder.
            val info = AccessibilityNodeInfo.CollectionItemInfo.obtain(
                rowIndex,
                rowSpan,
                columnIndex,
                columnSpan,
                heading,
                selected
            )
            return TaggedHolder(
                info,
                7
            )
        }

        @JvmStatic
        fun obtainCollection(
            rowCount: Int,
            columnCount: Int,
            selectionMode: Int,
            hierarchical: Boolean
        ): TaggedHolder {
            // The platform obtain takes hierarchical before selectionMode, so the arguments are
            // reordered here; the result is wrapped as kind 6.
            val info = AccessibilityNodeInfo.CollectionInfo.obtain(
                rowCount,
                columnCount,
                hierarchical,
                selectionMode
            )
            return TaggedHolder(
                info,
                6
            )
        }
    }
}
