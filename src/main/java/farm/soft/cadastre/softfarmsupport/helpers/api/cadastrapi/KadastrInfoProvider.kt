package farm.soft.cadastre.softfarmsupport.helpers.api.cadastrapi

import app.map.AppUtils
import app.measure.MeasureView
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import farm.soft.cadastre.FieldsApp
import farm.soft.cadastre.softfarmsupport.helpers.database.UserDatabase
import farm.soft.cadastre.softfarmsupport.helpers.database.entity.fields.GlobalCadInfo

/**
 * The cadastral lookups of a map tap (paid source, public NSDI source, additional info). Each
 * answers its callback on the main thread with (success, info). The sources' hosts are not known
 * to this build, so every lookup answers "not found" with the info it was given.
 */
class KadastrInfoProvider(val map: GoogleMap, val userDatabase: UserDatabase, val app: FieldsApp) {

    private var nsdiLoaded = false

    fun isNSDILoaded(): Boolean = nsdiLoaded

    fun getCadastralByLocation(location: LatLng, info: GlobalCadInfo?, callback: Function2<Any?, Any?, Any?>) =
        answer(info, callback)

    fun getCadastralByLocationNew(location: LatLng, info: GlobalCadInfo?, callback: Function2<Any?, Any?, Any?>) =
        answer(info, callback)

    fun getKadastralInfoByNSDI(view: MeasureView?, location: LatLng, info: GlobalCadInfo?, callback: Function2<Any?, Any?, Any?>) =
        answer(info, callback)

    fun getCadastralAdditionalInfo(location: LatLng, info: GlobalCadInfo?, callback: Function2<Any?, Any?, Any?>) =
        answer(info, callback)

    private fun answer(info: GlobalCadInfo?, callback: Function2<Any?, Any?, Any?>) {
        AppUtils.runOnMainThread(this) { callback.invoke(false, info) }
    }
}
