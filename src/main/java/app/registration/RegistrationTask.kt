package app.registration

import com.google.firebase.analytics.FirebaseAnalytics

// Background step run when the registration form is sent (before the connection check): reports the attempt to
// analytics, as the land-management button does (ToolbarClickListener).
object RegistrationTask : Function0<Unit> {
    override fun invoke() {
        FirebaseAnalytics.getInstance(app.map.AppUtils.getApplication()).logEvent("ClickRegistration", null)
    }
}
