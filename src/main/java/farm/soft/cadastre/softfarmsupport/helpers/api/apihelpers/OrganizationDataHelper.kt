package farm.soft.cadastre.softfarmsupport.helpers.api.apihelpers

import android.util.Log
import farm.soft.cadastre.softfarmsupport.helpers.api.ApiCore
import farm.soft.cadastre.softfarmsupport.helpers.database.UserDatabase
import farm.soft.cadastre.softfarmsupport.helpers.database.managers.UserManager

/** Fetches the logged-in user's organisation data (id, name) from its server and stores it with the user. */
class OrganizationDataHelper(val authHelper: AuthHelper, val userDatabase: UserDatabase) {

    /**
     * Asks the user's server (kadastr.ua for a negative id, else the app's server) who the token's user is
     * and stores its id, email and name; [callback] gets true when stored. Runs on the calling thread.
     */
    fun getAndSaveorgData(callback: Function1<Any?, Any?>) {
        val saved = try {
            val user = UserManager.getCurrentUser()
            val token = user?.authData?.access_token
            if (user == null || token.isNullOrEmpty()) {
                false
            } else if ((user.id ?: 0L) < 0) {
                val body = ApiCore.kadastrUaService.getUserByToken("Bearer $token").execute().body()
                if (body?.id != null && "ok".equals(body.status, ignoreCase = true)) {
                    user.id = body.id
                    user.name = body.name
                    user.email = body.email ?: user.email
                    UserManager.updateCurrentlyLoggedInUser(user)
                    true
                } else false
            } else {
                val data = ApiCore.service.getUserData("Bearer " + authHelper.getValidToken()).execute().body()?.data
                if (data?.id != null) {
                    val current = UserManager.getCurrentUser() ?: user
                    current.id = data.id
                    current.name = data.name
                    current.email = data.email ?: current.email
                    UserManager.updateCurrentlyLoggedInUser(current)
                    true
                } else false
            }
        } catch (e: Exception) {
            Log.d("LGG", "getAndSaveorgData failed: $e")
            false
        }
        callback.invoke(saved)
    }
}
