package app.registration

import farm.soft.cadastre.screens.registration.RegistrationActivity

// Main-thread step of the registration form; kind 0: the terms were not accepted, so the agree box takes the focus.
class RegistrationRunnable(
    @JvmField val activity: RegistrationActivity,
    @JvmField val kind: Int
) : Function0<Unit> {
    override fun invoke() {
        when (kind) {
            0 -> activity.binding.checkBox.requestFocus()
        }
    }
}
