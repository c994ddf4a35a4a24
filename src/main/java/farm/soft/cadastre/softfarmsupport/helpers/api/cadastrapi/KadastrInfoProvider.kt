package farm.soft.cadastre.softfarmsupport.helpers.api.cadastrapi

import app.map.AppUtils
import app.measure.MeasureView
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import farm.soft.cadastre.FieldsApp
import farm.soft.cadastre.softfarmsupport.helpers.api.ApiCore
import farm.soft.cadastre.softfarmsupport.helpers.api.HttpClientProvider
import farm.soft.cadastre.softfarmsupport.helpers.database.UserDatabase
import farm.soft.cadastre.softfarmsupport.helpers.database.entity.fields.GlobalCadInfo
import farm.soft.cadastre.softfarmsupport.helpers.database.managers.UserManager
import okhttp3.Request
import java.net.URLEncoder
import java.util.Locale
import kotlin.concurrent.thread

/**
 * The cadastral lookups of a map tap, asked of the cadastral API ([BASE_URL]; the host setting of
 * HttpClientProvider may map its host): the public NSDI register, the paid (bought layer) source,
 * the registry's parcel at a point (with the app user's token, else the open method with the client
 * id) and a parcel's details by its number. Each fills the info it was given (a new one if none)
 * and answers its callback on the main thread with (found, info); not found or an error answers
 * (false, the info as it was).
 */
class KadastrInfoProvider(val map: GoogleMap, val userDatabase: UserDatabase, val app: FieldsApp) {

    @Volatile
    private var nsdiLoaded = false

    /** Whether the last NSDI lookup found a parcel (its number and data are in the info). */
    fun isNSDILoaded(): Boolean = nsdiLoaded

    fun getCadastralByLocation(location: LatLng, info: GlobalCadInfo?, callback: Function2<Any?, Any?, Any?>) {
        val user = UserManager.getCurrentUser()?.takeIf { (it.id ?: 0L) >= 0 } // the app's own users (kadastr.ua's are < 0)
        val token = user?.authData?.access_token
        val method = if (token.isNullOrEmpty()) "api/open/cadastral/find-by-location?clientId=" + enc(ApiCore.CLIENT_ID_FOR_OPEN_METHODS)
        else "api/cadastral/land-plot/find-by-location?access_token=" + enc(token)
        fetch(method + at(location), info, callback) { data, target -> fill(target, data, "cad_show_lgu") }
    }

    /** The paid source of the bought cadastre layer. */
    fun getCadastralByLocationNew(location: LatLng, info: GlobalCadInfo?, callback: Function2<Any?, Any?, Any?>) {
        fetch("api/open/cadastral/reserve/find-by-location?clientId=" + enc(ApiCore.CLIENT_ID_FOR_OPEN_METHODS) + at(location),
            info, callback) { data, target -> fill(target, data, "cad_show_lgu") }
    }

    /** The public NSDI register: its records of the parcel at the point (nsdiData), the first one's number and data. */
    fun getKadastralInfoByNSDI(view: MeasureView?, location: LatLng, info: GlobalCadInfo?, callback: Function2<Any?, Any?, Any?>) {
        nsdiLoaded = false
        fetch("api/open/cadastral/nsdi/find-by-location?clientId=" + enc(ApiCore.CLIENT_ID_FOR_OPEN_METHODS) + at(location),
            info, callback) { data, target ->
            val records = data.asJsonArray.map {
                val o = it.asJsonObject
                NsdiParceInfo(text(o, "cadnum"), text(o, "ownership"), text(o, "purpose"), text(o, "area"))
            }
            val first = records[0]
            target.setNsdiData(records)
            target.setCadastralNumber(first.cadnum)
            target.setOwnership(first.ownership)
            target.setPurpose(first.purpose)
            target.setArea(first.area)
            target.setLatitude(location.latitude)
            target.setLongitude(location.longitude)
            target.setType("cad_show_nsdi")
            nsdiLoaded = true
        }
    }

    /** The details of the info's parcel (by its number): area, purpose, ownership, outline. */
    fun getCadastralAdditionalInfo(location: LatLng, info: GlobalCadInfo?, callback: Function2<Any?, Any?, Any?>) {
        val number = info?.getCadastralNumber()
        if (number == null) {
            AppUtils.runOnMainThread(this) { callback.invoke(false, info) }
            return
        }
        fetch("api/open/cadastral/land-plot-info?clientId=" + enc(ApiCore.CLIENT_ID_FOR_OPEN_METHODS) + "&cadastralNumber=" + enc(number),
            info, callback) { data, target -> fill(target, data, target.getType() ?: "cad_show_lgu") }
    }

    /**
     * Where the parcel with [number] lies (find-center, as KadastrLoadAction 1 asks it): the callback gets
     * (found, info with the number and the centre; (0, 0) when the registry does not place it).
     */
    fun findCenterByCadastralNumber(number: String, callback: Function2<Any?, Any?, Any?>) {
        val info = GlobalCadInfo()
        info.setCadastralNumber(number)
        fetch("api/open/cadastral/find-center-by-cadastral-number?clientId=" + enc(ApiCore.CLIENT_ID_FOR_OPEN_METHODS) +
            "&cadastralNumber=" + enc(number), info, callback) { data, target ->
            target.setLatitude(data.asJsonObject.get("lat").asDouble)
            target.setLongitude(data.asJsonObject.get("lng").asDouble)
        }
    }

    /** GETs the method off the main thread; a non-empty "data" is applied to the info and answers found. */
    private fun fetch(method: String, info: GlobalCadInfo?, callback: Function2<Any?, Any?, Any?>,
                      apply: (JsonElement, GlobalCadInfo) -> Unit) {
        thread(name = "cadastral-lookup") {
            var found = false
            var result = info
            try {
                val client = HttpClientProvider.getUnsafeOkHttpClient(false, 90)
                val body = client.newCall(Request.Builder().url(BASE_URL + method).build()).execute().use { it.body?.string() }
                val data = JsonParser.parseString(body ?: "{}").asJsonObject.get("data")
                if (data != null && !data.isJsonNull && !(data.isJsonArray && data.asJsonArray.isEmpty)) {
                    val target = info ?: GlobalCadInfo()
                    apply(data, target)
                    result = target
                    found = true
                }
            } catch (e: Exception) {
                android.util.Log.d("LGG", "cadastral lookup failed: $e")
            }
            AppUtils.runOnMainThread(this) { callback.invoke(found, result) }
        }
    }

    private fun fill(target: GlobalCadInfo, data: JsonElement, type: String) {
        val o = data.asJsonObject
        val lat = o.get("lat").asDouble
        val lng = o.get("lng").asDouble
        target.setCadastralNumber(text(o, "cadastralNumber"))
        target.setArea(text(o, "area"))
        target.setPurpose(text(o, "purpose"))
        target.setOwnership(text(o, "ownership"))
        target.setLatitude(lat)
        target.setLongitude(lng)
        target.setPoints(o.getAsJsonArray("polygon")?.map { LatLng(it.asJsonArray[0].asDouble, it.asJsonArray[1].asDouble) } ?: ArrayList())
        target.setType(type)
    }

    private fun text(o: JsonObject, name: String): String? = o.get(name)?.takeUnless { it.isJsonNull }?.asString

    private fun at(location: LatLng) = String.format(Locale.US, "&lat=%.7f&lng=%.7f", location.latitude, location.longitude)

    private fun enc(value: String) = URLEncoder.encode(value, "UTF-8")

    companion object {
        /** The cadastral API (lookups of the map tap); its host is one the host setting maps. */
        const val BASE_URL = "https://cadastral-api.example/"
    }
}
