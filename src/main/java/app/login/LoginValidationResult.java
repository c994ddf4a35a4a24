/*
 * Outcomes of credential checks; OK is the only value both checks share.
 */
package app.login;

public enum LoginValidationResult {

    OK,
    BAD_LOGIN_EMPTY,
    BAD_LOGIN_NOT_VALID,
    BAD_PASSWORD_EMPTY,
    BAD_PASSWORD_SHORT
}
