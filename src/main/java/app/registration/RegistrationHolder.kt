package app.registration

import farm.soft.cadastre.screens.registration.RegistrationActivity

// The registration screen that a registration request reports back to.
class RegistrationHolder(@JvmField val activity: RegistrationActivity) : syncmodels.SyncCallback {
    // The form was taken by the server (DrrpActions.sendWithRetries): the loader closes and so does the form.
    override fun onSynced() {
        app.map.ShareFileUtils.dismissLoadingDialog(activity.supportFragmentManager)
        activity.finish()
    }
}
