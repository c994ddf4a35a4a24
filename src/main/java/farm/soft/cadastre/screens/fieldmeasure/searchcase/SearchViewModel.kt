package farm.soft.cadastre.screens.fieldmeasure.searchcase

import android.view.View
import androidx.databinding.BaseObservable
import farm.soft.cadastre.softfarmsupport.helpers.database.entity.fields.GlobalCadInfo

/**
 * The cadastral-number search: [showCadastr] shows a found parcel; a number that the first source
 * does not place is queued ([searchManager]) and looked up again through [showCadastrV2].
 */
class SearchViewModel(
    val showCadastr: (GlobalCadInfo) -> Unit,
    val showCadastrV2: (Any?) -> Unit
) {
    @JvmField
    val searchManager = SearchManager()

    @JvmField
    val viewState = ViewState()

    /** The second lookup of [cadastralNumber]. */
    fun findKadastrServer2(cadastralNumber: String?) {
        viewState.setLoading(false)
        showCadastrV2.invoke(cadastralNumber)
    }

    /** What the search screen shows (SearchFragmentBinding): query, loading, whether addresses are listed. */
    class ViewState : BaseObservable() {
        private var loading = false
        private var query: String? = null
        private var addressToShowAvailable = false

        /** Runs when the search button is clicked (set by the screen), with the query. */
        @JvmField
        var onSearch: ((String?) -> Unit)? = null

        fun isLoading(): Boolean = loading

        fun setLoading(value: Boolean) {
            loading = value
            notifyChange()
        }

        fun getQuery(): String? = query

        fun setQuery(value: String?) {
            query = value
            notifyChange()
        }

        fun isAddressToShowAvailable(): Boolean = addressToShowAvailable

        fun setAddressToShowAvailable(value: Boolean) {
            addressToShowAvailable = value
            notifyChange()
        }

        fun onSearchClick(view: View?) {
            onSearch?.invoke(query)
        }
    }
}
