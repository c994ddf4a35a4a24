package app.map

import androidx.fragment.app.FragmentManager
import farm.soft.cadastre.FieldsApp

// Small UI helpers of the registration form: the application object and the loading dialog.
object UiUtils {
    @JvmStatic
    val app: FieldsApp
        get() = AppUtils.getApplication()

    @JvmStatic
    fun showLoadingDialog(fragmentManager: FragmentManager, text: String) {
        ShareFileUtils.showLoadingDialog(fragmentManager, text)
    }
}
