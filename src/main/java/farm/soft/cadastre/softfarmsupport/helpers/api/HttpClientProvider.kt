package farm.soft.cadastre.softfarmsupport.helpers.api

import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import java.security.SecureRandom
import java.security.cert.X509Certificate
import java.util.concurrent.TimeUnit
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManager
import javax.net.ssl.X509TrustManager

/**
 * OkHttp clients of the app. Every client sends its calls through [hostMap]: the system property
 * "cadastre.hosts" ("host=baseUrl,host2=baseUrl2") maps a host the code names to another base URL
 * (default: the host as written).
 */
object HttpClientProvider {

    const val HOSTS_PROPERTY = "cadastre.hosts"

    /** The HTTP cache of the clients (FieldsApp sets it in the app's cache folder); the menu shows its usage and clears it. */
    @JvmField
    var cache: okhttp3.Cache? = null

    /** [url] with its host mapped by the host setting, for calls made without OkHttp (HttpURLConnection). */
    @JvmStatic
    fun mapUrl(url: String): String {
        val parsed = url.toHttpUrlOrNull() ?: return url
        val target = mappedBase(parsed.host) ?: return url
        return target.newBuilder().encodedPath(target.encodedPath.trimEnd('/') + parsed.encodedPath)
            .encodedQuery(parsed.encodedQuery).build().toString()
    }

    /** A client that, with [trustAll], accepts any certificate and host name; timeouts of [timeoutSec] seconds. */
    @JvmStatic
    fun getUnsafeOkHttpClient(trustAll: Boolean, timeoutSec: Int): OkHttpClient {
        val builder = OkHttpClient.Builder()
            .connectTimeout(timeoutSec.toLong(), TimeUnit.SECONDS)
            .readTimeout(timeoutSec.toLong(), TimeUnit.SECONDS)
            .writeTimeout(timeoutSec.toLong(), TimeUnit.SECONDS)
            .addInterceptor(hostMap)
        cache?.let { builder.cache(it) }
        if (trustAll) {
            val trustManager = object : X509TrustManager {
                override fun checkClientTrusted(chain: Array<X509Certificate>, authType: String) {}
                override fun checkServerTrusted(chain: Array<X509Certificate>, authType: String) {}
                override fun getAcceptedIssuers(): Array<X509Certificate> = arrayOf()
            }
            val sslContext = SSLContext.getInstance("TLS")
            sslContext.init(null, arrayOf<TrustManager>(trustManager), SecureRandom())
            builder.sslSocketFactory(sslContext.socketFactory, trustManager)
            builder.hostnameVerifier { _, _ -> true }
        }
        return builder.build()
    }

    /** Rewrites the scheme, host and port (and prefixes the path) of a call whose host is mapped. */
    @JvmField
    val hostMap = Interceptor { chain ->
        val request = chain.request()
        val target = mappedBase(request.url.host)
        if (target == null) {
            chain.proceed(request)
        } else {
            val prefix = target.encodedPath.trimEnd('/')
            val url = request.url.newBuilder()
                .scheme(target.scheme)
                .host(target.host)
                .port(target.port)
                .encodedPath(prefix + request.url.encodedPath)
                .build()
            chain.proceed(request.newBuilder().url(url).build())
        }
    }

    private fun mappedBase(host: String): okhttp3.HttpUrl? {
        val setting = System.getProperty(HOSTS_PROPERTY) ?: return null
        for (entry in setting.split(',')) {
            val parts = entry.split('=', limit = 2)
            if (parts.size == 2 && parts[0].trim().equals(host, ignoreCase = true)) {
                return parts[1].trim().toHttpUrlOrNull()
            }
        }
        return null
    }
}
