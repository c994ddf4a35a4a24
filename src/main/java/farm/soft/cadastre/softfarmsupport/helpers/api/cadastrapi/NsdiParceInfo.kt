package farm.soft.cadastre.softfarmsupport.helpers.api.cadastrapi

/** One NSDI record of a parcel (Gson): number, ownership, purpose and area. */
class NsdiParceInfo(
    val cadnum: String? = null,
    val ownership: String? = null,
    val purpose: String? = null,
    val area: String? = null
)
