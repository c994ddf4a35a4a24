package app.registration

import android.widget.Toast
import farm.soft.cadastre.R
import farm.soft.cadastre.screens.registration.RegistrationActivity

// The registration screen that a registration request reports back to.
class RegistrationHolder(@JvmField val activity: RegistrationActivity) : syncmodels.SyncCallback {
    // The server confirmed the code and made the account (DrrpActions.sendWithRetries): the loader and the form close.
    override fun onSynced() {
        app.map.ShareFileUtils.dismissLoadingDialog(activity.supportFragmentManager)
        Toast.makeText(activity, R.string.registration_done, Toast.LENGTH_LONG).show()
        activity.finish()
    }
}
