package farm.soft.cadastre.softfarmsupport.helpers.api.apihelpers

import android.util.Log
import farm.soft.cadastre.FieldsApp
import farm.soft.cadastre.softfarmsupport.helpers.api.ApiCore
import farm.soft.cadastre.softfarmsupport.helpers.database.UserDatabase
import farm.soft.cadastre.softfarmsupport.helpers.database.managers.UserManager
import kotlin.concurrent.thread

/** Login and token upkeep of the app's own server accounts. */
class AuthHelper(val userDatabase: UserDatabase?, val app: FieldsApp?) {

    /**
     * Asks the server for new tokens with the logged-in user's refresh token, stores them, and hands
     * [callback] true on success. Runs on its own thread, so [callback] is called off the main thread;
     * with no user or no refresh token it gets false.
     */
    fun refreshToken(callback: Function1<Boolean, Any?>) {
        thread(name = "refresh-token") {
            callback.invoke(refreshTokenNow())
        }
    }

    private fun refreshTokenNow(): Boolean {
        return try {
            val user = UserManager.getCurrentUser() ?: return false
            val refreshToken = user.authData?.refresh_token
            if (refreshToken.isNullOrEmpty()) return false
            val response = ApiCore.service.refreshToken(
                "refresh_token", ApiCore.CLIENT_ID_RES, ApiCore.CLIENT_SECRET_RES, refreshToken
            ).execute()
            val authData = response.body()?.data
            if (!response.isSuccessful || authData?.access_token == null) return false
            user.authData = authData
            UserManager.updateCurrentlyLoggedInUser(user)
            val prefs = app?.getSharedPreferences("preferences", 0)
            if (prefs != null) {
                val editor = prefs.edit()
                editor.putString("auth_token", authData.access_token)
                editor.putString("refresh_token", authData.refresh_token)
                editor.putLong("loginTime", System.currentTimeMillis())
                editor.apply()
            }
            true
        } catch (e: Exception) {
            Log.d("LGG", "refreshToken failed: $e")
            false
        }
    }

    /** The logged-in user's access token, or "" when nobody is logged in. */
    fun getValidToken(): String = try {
        UserManager.getCurrentUser()?.authData?.access_token ?: ""
    } catch (e: Exception) {
        ""
    }

    /**
     * Logs in to the app's server with the OAuth2 password grant and stores the user with its tokens;
     * [callback] gets (AuthData, null) on success or (null, LoginError). Runs on the calling thread.
     */
    fun logIn(email: String, password: String, app: FieldsApp, callback: Function2<Any?, Any?, Any?>) {
        try {
            val response = ApiCore.service.logIn(
                "password", ApiCore.CLIENT_ID_RES, ApiCore.CLIENT_SECRET_RES, email, password
            ).execute()
            val authData = response.body()?.data
            when {
                response.isSuccessful && authData?.access_token != null -> {
                    saveUser(email, authData, app)
                    callback.invoke(authData, null)
                }
                response.code() == 403 -> callback.invoke(null, LoginError.NO_ACCESS_FROM_MOBILE)
                response.code() == 400 || response.code() == 401 || response.code() == 404 ->
                    callback.invoke(null, LoginError.REGISTRATION_NEEDED)
                else -> callback.invoke(null, LoginError.SERVER_ERROR)
            }
        } catch (e: java.io.IOException) {
            Log.d("LGG", "logIn failed: $e")
            callback.invoke(null, LoginError.NO_INTERNET)
        } catch (e: Exception) {
            Log.d("LGG", "logIn failed: $e")
            callback.invoke(null, LoginError.SERVER_ERROR)
        }
    }

    /** Like [logIn], against the kadastr.ua login (ApiCore.kadastrUaService). */
    fun loginKadastr(email: String, password: String, app: FieldsApp, callback: Function2<Any?, Any?, Any?>) {
        try {
            val response = ApiCore.kadastrUaService.logIn(email, password).execute()
            val body = response.body()
            val token = body?.token
            when {
                response.isSuccessful && "ok".equals(body?.status, ignoreCase = true) && token != null -> {
                    val authData = farm.soft.cadastre.softfarmsupport.helpers.database.entity.user.AuthData(token, null)
                    saveUser(email, authData, app)
                    callback.invoke(authData, null)
                }
                response.code() == 403 -> callback.invoke(null, LoginError.NO_ACCESS_FROM_MOBILE)
                response.code() in 400..499 || body != null -> callback.invoke(null, LoginError.REGISTRATION_NEEDED)
                else -> callback.invoke(null, LoginError.SERVER_ERROR)
            }
        } catch (e: java.io.IOException) {
            Log.d("LGG", "loginKadastr failed: $e")
            callback.invoke(null, LoginError.NO_INTERNET)
        } catch (e: Exception) {
            Log.d("LGG", "loginKadastr failed: $e")
            callback.invoke(null, LoginError.SERVER_ERROR)
        }
    }

    private fun saveUser(email: String, authData: farm.soft.cadastre.softfarmsupport.helpers.database.entity.user.AuthData, app: FieldsApp) {
        val user = UserManager.getCurrentUser()?.takeIf { it.email == email }
            ?: farm.soft.cadastre.softfarmsupport.helpers.database.entity.user.OrganizationData(null, email, null, null)
        user.authData = authData
        UserManager.updateCurrentlyLoggedInUser(user)
        val editor = app.getSharedPreferences("preferences", 0).edit()
        editor.putString("auth_token", authData.access_token)
        editor.putString("refresh_token", authData.refresh_token)
        editor.putLong("loginTime", System.currentTimeMillis())
        editor.apply()
    }
}
