package farm.soft.cadastre.softfarmsupport.helpers.api.cadastrapi

/** The softfarm server's answer to a cadastral-number lookup (Gson): the parcel's location. */
class KadastrSoftFarmNumberParce(val data: KadastrSoftFarmLocationParce? = null)
