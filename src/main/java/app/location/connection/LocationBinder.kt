package app.location.connection

import android.os.Binder
import app.ui.callbacks.ActionCallback
import farm.soft.cadastre.screens.fieldmeasure.view.FieldMeasureActivity
import farm.soft.cadastre.softfarmsupport.helpers.location.service.SoftFarmLocationService

/**
 * The location service's binder: gives the bound client its service, and carries the screen the
 * service's notification and LocationHelper belong to and the callback that receives the fixes.
 */
class LocationBinder(@JvmField val service: SoftFarmLocationService) : Binder() {
    @JvmField
    var appcompatActivity: FieldMeasureActivity? = null

    @JvmField
    var callback: ActionCallback? = null
}
