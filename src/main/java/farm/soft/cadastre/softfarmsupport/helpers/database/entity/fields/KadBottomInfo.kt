package farm.soft.cadastre.softfarmsupport.helpers.database.entity.fields

/** A row of the cadastral bottom list: its kind ("kad", "sales", "softfarm"), number and link. */
class KadBottomInfo(
    var type: String? = null,
    var kadastrNumber: String? = null,
    var link: String? = null
)
