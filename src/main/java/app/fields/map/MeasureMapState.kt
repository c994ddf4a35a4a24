package app.fields.map

import android.view.View
import androidx.databinding.BaseObservable
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableInt
import app.ui.binding.profile.ProfileTextState
import selection.Selection

/**
 * The screen state of the measure map that the main screen's bindings and permission callbacks
 * read besides MeasureMapController's own members: which panels show, and the plain actions on them.
 */
abstract class MeasureMapState : BaseObservable() {
    private val controller: MeasureMapController get() = this as MeasureMapController

    /** Whether the GPS tracking panel shows. */
    @JvmField val trackingVisible = ObservableBoolean(false)
    /** Whether the measuring panel shows. */
    @JvmField val measureVisible = ObservableBoolean(false)
    /** Whether the location tracker follows the position. */
    @JvmField var locationTracker: ObservableBoolean? = ObservableBoolean(false)

    /** The bottom sheet of the screen. */
    val sheetState get() = controller.hostActivity.bottomSheetBehavior

    // The switches, panels and texts that the screen's bindings (MapScreenBinding, ProfileBinding) show.
    // The controller knows some under its own names: secondChecked is showDisposalFlag, eighthChecked
    // showKadastrFlag, rootPanelVisible editToolbarVisible, actionMenuVisible isNotEditing,
    // footerVisible loginVisible, fourthFabVisible editActionVisible, selectedIcon mapTypeObservable.
    @JvmField val firstChecked = ObservableBoolean(false)
    @JvmField val secondChecked = ObservableBoolean(false)
    @JvmField val thirdChecked = ObservableBoolean(false)
    @JvmField val fourthChecked = ObservableBoolean(false)
    @JvmField val fifthChecked = ObservableBoolean(false)
    @JvmField val sixthChecked = ObservableBoolean(false)
    @JvmField val seventhChecked = ObservableBoolean(false)
    @JvmField val eighthChecked = ObservableBoolean(false)
    @JvmField val ninthChecked = ObservableBoolean(false)
    @JvmField val tenthChecked = ObservableBoolean(false)
    @JvmField val eleventhChecked = ObservableBoolean(false)
    @JvmField val twelfthChecked = ObservableBoolean(false)
    @JvmField val thirteenthChecked = ObservableBoolean(false)
    @JvmField val fourteenthChecked = ObservableBoolean(false)
    @JvmField val fifteenthChecked = ObservableBoolean(false)
    @JvmField val sixteenthChecked = ObservableBoolean(false)
    @JvmField val seventeenthChecked = ObservableBoolean(false)
    @JvmField val rootPanelVisible = ObservableBoolean(false)
    /** The correction panel: shown with the GPS tracking panel. */
    @JvmField val secondaryPanelVisible = trackingVisible
    @JvmField val thirdSectionVisible = ObservableBoolean(false)
    @JvmField val bottomPanelVisible = ObservableBoolean(false)
    @JvmField val bottomBarVisible = ObservableBoolean(true)
    @JvmField val buttonsPanelVisible = ObservableBoolean(true)
    @JvmField val contentVisible = ObservableBoolean(true)
    @JvmField val footerVisible = ObservableBoolean(false)
    @JvmField val menuVisible = ObservableBoolean(false)
    @JvmField val menuButtonVisible = ObservableBoolean(true)
    @JvmField val actionMenuVisible = ObservableBoolean(true)
    @JvmField val actionVisible = ObservableBoolean(false)
    @JvmField val optionsVisible = ObservableBoolean(false)
    @JvmField val extraVisible = ObservableBoolean(false)
    @JvmField val extraFabsVisible = ObservableBoolean(false)
    @JvmField val fourthFabVisible = ObservableBoolean(false)
    @JvmField val sixthFabVisible = ObservableBoolean(false)
    /** The mode button's state, which the controller knows as editStateInt. */
    @JvmField val fabMode = ObservableInt(0)
    @JvmField val menuTint = ObservableInt(0)
    @JvmField val actionTint = ObservableInt(0)
    @JvmField val selectedIcon = ObservableInt(0)
    @JvmField val selectedOption = ObservableInt(0)
    @JvmField var subtitle = ""
    @JvmField var caption = ""
    @JvmField var header = ""
    @JvmField var subheader = ""
    @JvmField val items = ArrayList<Any>()
    /** Its list is the controller's undo stack: the undo button shows while it has actions. */
    @JvmField val extraItems = ItemList()
    @JvmField val selectedItems = ArrayList<Any>()
    @JvmField val history = History()
    private val selection = Selection()
    private val textState = ProfileTextState()

    fun getSelection(): Selection = selection.also { it.value = controller.corrector.direction }

    fun getTextState(): ProfileTextState = textState

    /** The correction dialog's state (the controller's dialogModel). */
    fun getHeader(): MapViewState = controller.dialogModel

    fun hideFourthFab(): Boolean = !fourthFabVisible.get()

    fun hideSixthFab(): Boolean = !sixthFabVisible.get()

    /** Shows the favourite and history markers again. */
    fun onHistoryButtonClick() = controller.hostActivity.reloadFavoritesHistory()

    /** Shows or hides the secondary panel. */
    fun onSecondButtonClick() = secondaryPanelVisible.set(!secondaryPanelVisible.get())

    /** Map type in the listener numbering: 1 hybrid, 2 normal, 3 satellite, 4 terrain, 5 ortho. */
    fun selectMapType(mapType: Int) = controller.setMapTypeAndReset(mapType)

    fun startRecordingWithStartPoint() = controller.startGpsRecording()

    /** The measure item of the action menu (location granted): editing, the mode button ready to record (state 2). */
    fun startTracking() = controller.startEditing().also { controller.editStateInt.set(2) }

    fun refresh() = controller.refreshUi()

    fun updateUi() = notifyChange()

    class ItemList {
        @JvmField val list = ArrayList<Any>()
    }

    class History {
        @JvmField val items = ArrayList<Any>()
    }

    companion object {
        /** Hides the view that asked for the permission once it is granted. */
        @JvmStatic fun hideView(view: View) {
            view.visibility = View.GONE
        }
    }
}
