package farm.soft.cadastre.softfarmsupport.helpers.api.apihelpers

import android.util.Log
import farm.soft.cadastre.FieldsApp
import farm.soft.cadastre.softfarmsupport.helpers.api.ApiCore
import farm.soft.cadastre.softfarmsupport.helpers.database.UserDatabase
import farm.soft.cadastre.softfarmsupport.helpers.database.entity.user.AuthData
import farm.soft.cadastre.softfarmsupport.helpers.database.entity.user.OrganizationData
import farm.soft.cadastre.softfarmsupport.helpers.database.managers.UserManager
import kotlin.concurrent.thread

/**
 * Login and token upkeep. The tokens go to the user record (UserManager) and to the "preferences" keys the
 * code reads (userLogin, auth_token, refresh_token, loginTime; expires_in for the expiry check).
 */
class AuthHelper(val userDatabase: UserDatabase?, val app: FieldsApp?) {

    /**
     * Asks the server for new tokens with the logged-in user's refresh token, stores them, and hands
     * [callback] true on success. Runs on its own thread, so [callback] is called off the main thread.
     */
    fun refreshToken(callback: Function1<Boolean, Any?>) {
        thread(name = "refresh-token") {
            callback.invoke(refreshTokenNow())
        }
    }

    /** Refreshes on the calling thread. A refresh token that the server refuses logs the user out. */
    @Synchronized
    fun refreshTokenNow(): Boolean {
        return try {
            val user = UserManager.getCurrentUser() ?: return false
            val refreshToken = user.authData?.refresh_token
            if (refreshToken.isNullOrEmpty()) return false
            val response = ApiCore.service.refreshToken(
                "refresh_token", ApiCore.CLIENT_ID_RES, ApiCore.CLIENT_SECRET_RES, refreshToken
            ).execute()
            val authData = response.body()?.data
            if (response.isSuccessful && authData?.access_token != null) {
                user.authData = authData
                UserManager.updateCurrentlyLoggedInUser(user)
                storeTokens(user.email, authData)
                return true
            }
            if (response.code() in 400..499) {
                Log.d("LGG", "refresh refused (${response.code()}): logged out")
                logOut()
            }
            false
        } catch (e: Exception) {
            Log.d("LGG", "refreshToken failed: $e")
            false
        }
    }

    /**
     * The logged-in user's access token, or "" when nobody is logged in. An app-server token past its
     * expiry (loginTime + expires_in) is refreshed first; "" if that is refused.
     */
    @Synchronized
    fun getValidToken(): String = try {
        val user = UserManager.getCurrentUser()
        val token = user?.authData?.access_token ?: ""
        if (token.isNotEmpty() && (user?.id ?: 0L) >= 0 && isExpired()) {
            if (refreshTokenNow()) UserManager.getCurrentUser()?.authData?.access_token ?: "" else ""
        } else token
    } catch (e: Exception) {
        ""
    }

    /** Whether the stored access token's lifetime (expires_in seconds from loginTime) is over. */
    fun isExpired(now: Long = System.currentTimeMillis()): Boolean {
        val prefs = app?.getSharedPreferences("preferences", 0) ?: return false
        val loginTime = prefs.getLong("loginTime", 0L)
        val lifetime = prefs.getLong("expires_in", DEFAULT_LIFETIME_SECONDS)
        return now >= loginTime + lifetime * 1000L
    }

    /**
     * Logs in to the app's server with the OAuth2 password grant and stores the tokens; [callback] gets
     * (AuthData, null) on success or (null, LoginError). Runs on the calling thread.
     */
    fun logIn(email: String, password: String, app: FieldsApp, callback: Function2<Any?, Any?, Any?>) {
        try {
            val response = ApiCore.service.logIn(
                "password", ApiCore.CLIENT_ID_RES, ApiCore.CLIENT_SECRET_RES, email, password
            ).execute()
            val authData = response.body()?.data
            if (response.isSuccessful && authData?.access_token != null) {
                saveUser(email, authData, APP_SERVER_ID)
                callback.invoke(authData, null)
            } else {
                callback.invoke(null, errorOf(response.code()))
            }
        } catch (e: java.io.IOException) {
            Log.d("LGG", "logIn failed: $e")
            callback.invoke(null, LoginError.NO_INTERNET)
        } catch (e: Exception) {
            Log.d("LGG", "logIn failed: $e")
            callback.invoke(null, LoginError.SERVER_ERROR)
        }
    }

    /** Like [logIn], against the kadastr.ua login (ApiCore.kadastrUaService); its answer carries the code. */
    fun loginKadastr(email: String, password: String, app: FieldsApp, callback: Function2<Any?, Any?, Any?>) {
        try {
            val response = ApiCore.kadastrUaService.logIn(email, password).execute()
            val body = response.body()
            val token = body?.token
            if (response.isSuccessful && "ok".equals(body?.status, ignoreCase = true) && token != null) {
                val authData = AuthData(token, null)
                saveUser(email, authData, KADASTR_UA_ID)
                callback.invoke(authData, null)
            } else {
                callback.invoke(null, errorOf(if (body != null) body.code else response.code()))
            }
        } catch (e: java.io.IOException) {
            Log.d("LGG", "loginKadastr failed: $e")
            callback.invoke(null, LoginError.NO_INTERNET)
        } catch (e: Exception) {
            Log.d("LGG", "loginKadastr failed: $e")
            callback.invoke(null, LoginError.SERVER_ERROR)
        }
    }

    /** Forgets the user and its tokens (a refused refresh). */
    fun logOut() {
        UserManager.clearLoggedInUser()
        app?.getSharedPreferences("preferences", 0)?.edit()?.remove("userLogin")?.remove("auth_token")
            ?.remove("refresh_token")?.remove("loginTime")?.remove("expires_in")?.apply()
    }

    /**
     * Stores the user with its tokens; its id stays [serviceId] (negative: kadastr.ua, else the app's server)
     * until OrganizationDataHelper.getAndSaveorgData stores the server's id and name.
     */
    private fun saveUser(email: String, authData: AuthData, serviceId: Long) {
        val user = UserManager.getCurrentUser()?.takeIf { it.email == email && it.id != null && (it.id!! < 0) == (serviceId < 0) }
            ?: OrganizationData(serviceId, email, null, null)
        user.authData = authData
        UserManager.updateCurrentlyLoggedInUser(user)
        storeTokens(email, authData)
    }

    private fun storeTokens(email: String?, authData: AuthData) {
        val prefs = app ?: FieldsApp.application ?: return
        val editor = prefs.getSharedPreferences("preferences", 0).edit()
        editor.putString("userLogin", email)
        editor.putString("auth_token", authData.access_token)
        editor.putString("refresh_token", authData.refresh_token)
        editor.putLong("loginTime", System.currentTimeMillis())
        editor.putLong("expires_in", authData.expires_in ?: DEFAULT_LIFETIME_SECONDS)
        editor.apply()
    }

    companion object {
        /** Token lifetime when the server gives none. */
        const val DEFAULT_LIFETIME_SECONDS = 3600L
        /** Ids of a user whose data is not fetched yet: the sign tells the service. */
        const val APP_SERVER_ID = 0L
        const val KADASTR_UA_ID = -1L

        /** The login error of a refusal code (HTTP status, or kadastr.ua's code). */
        @JvmStatic
        fun errorOf(code: Int): LoginError = when (code) {
            404 -> LoginError.REGISTRATION_NEEDED
            401, 400 -> LoginError.WRONG_PASSWORD
            403 -> LoginError.NO_ACCESS_FROM_MOBILE
            else -> LoginError.SERVER_ERROR
        }
    }
}
