package farm.soft.cadastre.softfarmsupport.helpers.api.apihelpers

import farm.soft.cadastre.softfarmsupport.helpers.database.UserDatabase
import farm.soft.cadastre.softfarmsupport.helpers.database.managers.UserManager

/** Fetches and stores the logged-in organization's data; its calls come with the login part. */
class OrganizationDataHelper(val authHelper: AuthHelper, val userDatabase: UserDatabase) {

    /**
     * Makes sure the logged-in user's data is stored; [callback] gets true when a user with a token
     * is stored. Runs on the calling thread (callers use a background thread).
     */
    fun getAndSaveorgData(callback: Function1<Any?, Any?>) {
        val saved = try {
            val user = UserManager.getCurrentUser()
            if (user != null && !user.authData?.access_token.isNullOrEmpty()) {
                UserManager.updateCurrentlyLoggedInUser(user)
                true
            } else false
        } catch (e: Exception) {
            false
        }
        callback.invoke(saved)
    }
}
