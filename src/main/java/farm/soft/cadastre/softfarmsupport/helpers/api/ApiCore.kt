package farm.soft.cadastre.softfarmsupport.helpers.api

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log
import farm.soft.cadastre.FieldsApp
import farm.soft.cadastre.softfarmsupport.helpers.api.responses.BaseResp
import farm.soft.cadastre.softfarmsupport.helpers.api.responses.kadastrua.KadastrUaResp
import farm.soft.cadastre.softfarmsupport.helpers.api.responses.kadastrua.KadastrUaRespClickCount
import okhttp3.Request
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import kotlin.concurrent.thread

/**
 * The app's server access: the Retrofit services (base URLs from the Firebase config that the splash
 * reads into FieldsApp) and the internet check.
 */
object ApiCore {

    /** The host that the internet check asks; the host setting of HttpClientProvider may map it. */
    const val INTERNET_CHECK_URL = "https://www.google.com/generate_204"

    /** OAuth2 client of the app for the refresh-token grant: id from node v1clientdata1, secret from v1clientdata3. */
    @JvmStatic
    val CLIENT_ID_RES: String
        get() = FieldsApp.userToken ?: ""

    @JvmStatic
    val CLIENT_SECRET_RES: String
        get() = FieldsApp.apiKey ?: ""

    /** The client id sent to the open (no login) methods of the server. */
    @JvmStatic
    val CLIENT_ID_FOR_OPEN_METHODS: String
        get() = FieldsApp.clientId ?: FieldsApp.userToken ?: ""

    private var serviceBase: String? = null
    private var serviceInstance: RetrofitApiInterface? = null
    private var kadastrUaBase: String? = null
    private var kadastrUaInstance: KadastrUaApiInterface? = null

    /** The app server's service; rebuilt when FieldsApp.apiBaseUrl changes. */
    @JvmStatic
    val service: RetrofitApiInterface
        @Synchronized get() {
            val base = baseUrl(FieldsApp.apiBaseUrl)
            val current = serviceInstance
            if (current != null && base == serviceBase) return current
            return retrofit(base).create(RetrofitApiInterface::class.java).also {
                serviceBase = base
                serviceInstance = it
            }
        }

    /** The kadastr.ua service; rebuilt when FieldsApp.configValue changes. */
    @JvmStatic
    val kadastrUaService: KadastrUaApiInterface
        @Synchronized get() {
            val base = baseUrl(FieldsApp.configValue)
            val current = kadastrUaInstance
            if (current != null && base == kadastrUaBase) return current
            return retrofit(base).create(KadastrUaApiInterface::class.java).also {
                kadastrUaBase = base
                kadastrUaInstance = it
            }
        }

    private fun baseUrl(value: String?): String {
        val url = if (value.isNullOrBlank()) "https://api.example/" else value.trim()
        return if (url.endsWith("/")) url else "$url/"
    }

    private fun retrofit(base: String): Retrofit = Retrofit.Builder()
        .baseUrl(base)
        .client(HttpClientProvider.getUnsafeOkHttpClient(false, 90))
        .addConverterFactory(GsonConverterFactory.create())
        .build()

    /** Asks [INTERNET_CHECK_URL] off the main thread and hands the result to [callback] on the main thread. */
    @JvmStatic
    fun isInternetAvailableF(callback: Function1<Boolean, Any?>) {
        isInternetAvailableCheck(INTERNET_CHECK_URL, callback)
    }

    /** Like [isInternetAvailableF], asking [url]: any HTTP answer below 500 counts as online. */
    @JvmStatic
    fun isInternetAvailableCheck(url: String, callback: Function1<Boolean, Any?>) {
        thread(name = "internet-check") {
            val online = try {
                val client = HttpClientProvider.getUnsafeOkHttpClient(false, 10)
                client.newCall(Request.Builder().url(url).head().build()).execute().use { it.code < 500 }
            } catch (e: Exception) {
                Log.d("LGG", "no internet: $e")
                false
            }
            Handler(Looper.getMainLooper()).post { callback.invoke(online) }
        }
    }
}

/** Checks a kadastr.ua answer ([KadastrUaResp] or [KadastrUaRespClickCount]); no answer is error 500. */
fun checkResponseKadastrUaForErrors(context: Any?, body: Any?): ResponseCheckStatus {
    val status: String?
    val code: Int
    when (body) {
        is KadastrUaResp -> {
            status = body.status
            code = body.code
        }
        is KadastrUaRespClickCount -> {
            status = body.status
            code = body.code
        }
        else -> return ResponseCheckStatus(false, 500)
    }
    return if ("ok".equals(status, ignoreCase = true)) ResponseCheckStatus(true, 0) else ResponseCheckStatus(false, code)
}

/** Checks an answer of the app's server: OK when it has no errors, else the first error's code; no answer is 500. */
fun checkResponseForErrorSoftFarmCheck(context: Context?, body: BaseResp<*>?): ResponseCheckStatus {
    if (body == null) return ResponseCheckStatus(false, 500)
    val errors = body.errors
    if (errors.isNullOrEmpty()) return ResponseCheckStatus(true, 0)
    return ResponseCheckStatus(false, errors[0].code)
}
