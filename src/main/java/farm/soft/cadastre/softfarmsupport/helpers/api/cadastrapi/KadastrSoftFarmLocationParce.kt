package farm.soft.cadastre.softfarmsupport.helpers.api.cadastrapi

/** Where a parcel found by the softfarm server lies (Gson). */
class KadastrSoftFarmLocationParce(val lat: Double? = null, val lng: Double? = null)
