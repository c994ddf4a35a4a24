package farm.soft.cadastre.softfarmsupport.helpers.database.managers

import farm.soft.cadastre.softfarmsupport.helpers.database.DataBaseKeeper
import farm.soft.cadastre.softfarmsupport.helpers.database.entity.user.CurrentlyLoggedInUser
import farm.soft.cadastre.softfarmsupport.helpers.database.entity.user.OrganizationData

/** The logged-in user, kept in the user database (table currently_logged_in_user). */
object UserManager {

    /** The logged-in user, or null (also read as `UserManager.currentUser` from Kotlin). */
    @JvmStatic
    fun getCurrentUser(): OrganizationData? =
        DataBaseKeeper.getUserDatabase().userDao().getLoggedInUser()?.toOrganizationData()

    val currentUser: OrganizationData?
        @JvmName("currentUserValue") get() = getCurrentUser()

    /** Stores [user] (with its tokens) as the logged-in user. */
    @JvmStatic
    fun updateCurrentlyLoggedInUser(user: OrganizationData) {
        DataBaseKeeper.getUserDatabase().userDao().insertLoggedInUser(CurrentlyLoggedInUser.of(user))
    }

    @JvmStatic
    fun clearLoggedInUser() {
        DataBaseKeeper.getUserDatabase().userDao().clearLoggedInUser()
    }
}
