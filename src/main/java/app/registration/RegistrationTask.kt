package app.registration

import android.util.Log

// Background step run when the registration form is sent (before the connection check): notes the attempt in the log.
object RegistrationTask : Function0<Unit> {
    override fun invoke() {
        Log.d("LGG", "registration: send form")
    }
}
