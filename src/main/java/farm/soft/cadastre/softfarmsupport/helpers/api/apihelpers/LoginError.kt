package farm.soft.cadastre.softfarmsupport.helpers.api.apihelpers

/** Why a login failed (AuthHelper.logIn / loginKadastr); success is reported as no error. */
enum class LoginError {
    REGISTRATION_NEEDED,
    NO_INTERNET,
    NO_ACCESS_FROM_MOBILE,
    SERVER_ERROR,
    /** The server refused the password of a known account. */
    WRONG_PASSWORD
}
