/*
 * Holds references to the views of a main screen layout for data binding. The subclass fills them
 * once through the constructor, and they never change afterwards. Each view is first stored under
 * its mx-prefixed name, and then again under alias names: some views get two aliases, some one,
 * and a few none. The same object sits behind every name of a view, so writing through one name is
 * seen through the others. The view model is left to the subclass through setViewModel.
 */
package app.ui.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;

import app.fields.map.MeasureMapController;

import com.github.clans.fab.FloatingActionMenu;
import com.google.android.gms.ads.AdView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import farm.soft.cadastre.softfarmsupport.helpers.ux.custominfowindowwithbuttons.MapWrapperLayout;

/**
 * Subclasses must pass the views of one inflated layout in parameter order and implement
 * setViewModel. This class reads no view and observes nothing itself.
 */
public abstract class MainScreenBinding extends androidx.databinding.ViewDataBinding {

    /**
     * Never assigned in this class, so it holds null unless a subclass sets it.
     */
    public MeasureMapController viewModel;

    /**
     * Each mx-prefixed field is final and receives the constructor argument of the same name, so
     * the set of views is fixed for the life of the binding. Values are stored as given, including
     * null.
     */
    public final AdView mxBannerAdView;
    /**
     * The two toggle buttons. The first is repeated as primaryToggle and minusToggle, the second
     * as secondaryToggle and plusToggle.
     */
    public final ToggleButton mxBottomBarAvailableVesselsButton;
    public final ToggleButton mxBottomBarAvailableVesselsSmallButton;
    /**
     * The seventeen checkboxes, in parameter order. Their numbered aliases use a different order,
     * so an alias number does not give a checkbox's position in this list.
     */
    public final CheckBox mxBottomBarFilterAbortedSelector;
    public final CheckBox mxBottomBarFilterAcceptedSelector;
    public final CheckBox mxBottomBarFilterAddressResolvedSelector;
    public final CheckBox mxBottomBarFilterAddressUnresolvedSelector;
    public final CheckBox mxBottomBarFilterCompletedSelector;
    public final CheckBox mxBottomBarFilterDeclinedSelector;
    public final CheckBox mxBottomBarFilterNewSelector;
    public final CheckBox mxBottomBarFilterOnDeliverySelector;
    public final CheckBox mxBottomBarFilterOnHoldSelector;
    public final CheckBox mxBottomBarFilterOnLoadingSelector;
    public final CheckBox mxBottomBarFilterPartiallyAssignedSelector;
    public final CheckBox mxBottomBarFilterReadyToExecuteSelector;
    public final CheckBox mxBottomBarFilterUnassignedSelector;
    public final CheckBox mxBottomBarFilterUnresolvedSelector;
    public final CheckBox mxBottomBarStatusDeliveredSelector;
    public final CheckBox mxBottomBarStatusDeliveryOnItsWaySelector;
    public final CheckBox mxBottomBarStatusTimesheetPunchInSelector;
    /**
     * Content area views. The constraint layout and both title texts each have two aliases.
     */
    public final ConstraintLayout mxContentConstraintLayout;
    public final TextView mxContentTitleTextView;
    public final TextView mxContentSubtitleTextView;
    /**
     * The only one of the three separators without an alias; the other two map to thirdDivider and
     * extraDivider.
     */
    public final View mxContentTitleBarLowerSeparator;
    public final View mxContentTitleColumnsLowerSeparator;
    public final View mxContentTitleMenuButtonLowerSeparator;
    /**
     * The drawer has one alias, drawerLayout, while its toggle button has two, menuButton and
     * actionButton.
     */
    public final DrawerLayout mxDrawerLayout;
    public final ImageButton mxDrawerToggleButton;
    /**
     * Each of the six FABs has exactly one alias, but the alias ordinals do not follow this order;
     * the constructor holds the mapping.
     */
    public final FloatingActionButton mxFabAddressEditorFab;
    public final FloatingActionButton mxFabCallToPhoneFab;
    public final FloatingActionButton mxFabMapRegionCenterFab;
    public final FloatingActionButton mxFabTimesheetFab;
    public final FloatingActionButton mxFabUserModeFab;
    public final FloatingActionButton mxFabVesselsFab;
    /**
     * Has no alias, so it is reachable only under this name.
     */
    public final FrameLayout mxFloatingUIFrameLayout;
    public final ImageButton mxLeftContentBarButton;
    public final ImageButton mxLeftContentMenuButton;
    /**
     * An included toolbar binding rather than a view. profileBinding and profileLayout point to
     * this same instance.
     */
    public final CenteredToolbarBinding mxMainActivityCenteredToolbar;
    /**
     * Each drawer content image and margin has two aliases. For example, the first image is both
     * iconView and bottomImage.
     */
    public final ImageView mxMenuDrawerContentImageView;
    public final ImageView mxMenuDrawerContentImageView2;
    public final LinearLayout mxMenuDrawerContentLeftMargin;
    public final LinearLayout mxMenuDrawerContentRightMargin;
    /**
     * The nine drawer menu item layouts. Each has two aliases: layoutThird to layoutEleventh in
     * this order, plus a second name, so the account item is both layoutThird and extraLayout.
     */
    public final LinearLayout mxMenuDrawerMenuItemAccountLayout;
    public final LinearLayout mxMenuDrawerMenuItemFavoritesLayout;
    public final LinearLayout mxMenuDrawerMenuItemGpsLayout;
    public final LinearLayout mxMenuDrawerMenuItemMapLayout;
    public final LinearLayout mxMenuDrawerMenuItemMyDataLayout;
    public final LinearLayout mxMenuDrawerMenuItemMyVesselsLayout;
    public final LinearLayout mxMenuDrawerMenuItemOptimizerLayout;
    public final LinearLayout mxMenuDrawerMenuItemSettingsLayout;
    public final LinearLayout mxMenuDrawerMenuItemSupportLayout;
    /**
     * Views of the no-content state. Each of them except the frame layout below has two aliases.
     */
    public final ConstraintLayout mxNoContentConstraintLayout;
    /**
     * The only MapWrapperLayout here; it has no alias.
     */
    public final MapWrapperLayout mxNoContentFrameLayout;
    public final FloatingActionMenu mxNoContentFloatingActionMenu;
    public final ConstraintLayout mxNoContentPlaceHolderConstraintLayout;
    public final TextView mxNoContentTitleTextView;
    public final TextView mxNoContentTypeTextView;
    /**
     * Second included binding; toolbarBinding and toolbar both point to it.
     */
    public final ReferencesToolbarBinding mxReferencesToolbar;
    public final ImageButton mxRightContentMenuButton;

    /**
     * Copies each argument into the field with the same name, without null checks. The parameter
     * order must match the order the subclass passes its views in.
     */
    // The same views under the names the two layout variants use (MapScreenBinding, then ProfileBinding), by position.
    public final AdView adView;
    /**
     * Both hold the first toggle argument; secondaryToggle and plusToggle both hold the second.
     */
    public final ToggleButton primaryToggle;
    public final ToggleButton minusToggle;
    public final ToggleButton secondaryToggle;
    public final ToggleButton plusToggle;
    /**
     * Declared out of numeric order. The constructor assigns first to sixth from the first six
     * checkbox arguments, but seventhCheckBox is the on-hold filter, which is the ninth argument.
     */
    public final CheckBox firstCheckBox;
    public final CheckBox thirdCheckBox;
    public final CheckBox secondCheckBox;
    public final CheckBox fifteenthCheckBox;
    public final CheckBox fourthCheckBox;
    public final CheckBox seventeenthCheckBox;
    public final CheckBox fifthCheckBox;
    public final CheckBox eleventhCheckBox;
    public final CheckBox sixthCheckBox;
    public final CheckBox sixteenthCheckBox;
    public final CheckBox eighthCheckBox;
    public final CheckBox ninthCheckBox;
    public final CheckBox seventhCheckBox;
    public final CheckBox thirteenthCheckBox;
    public final CheckBox tenthCheckBox;
    public final CheckBox twelfthCheckBox;
    public final CheckBox fourteenthCheckBox;
    /**
     * Both hold the content constraint layout argument.
     */
    public final ConstraintLayout rootConstraintLayout;
    public final ConstraintLayout contentLayout;
    /**
     * titleText and stateText both hold the content title; subtitleText and captionText both hold
     * the content subtitle.
     */
    public final TextView titleText;
    public final TextView stateText;
    public final TextView subtitleText;
    public final TextView captionText;
    /**
     * Aliases of the column separator and the menu button separator, in that order; the title bar
     * separator has none.
     */
    public final View thirdDivider;
    public final View extraDivider;
    /**
     * The drawer's only alias. menuButton and actionButton below both hold the drawer toggle
     * button.
     */
    public final DrawerLayout drawerLayout;
    public final ImageButton menuButton;
    public final ImageButton actionButton;
    /**
     * One alias per FAB, declared in an order unrelated to both the arguments and the ordinals.
     */
    public final FloatingActionButton fabFirst;
    public final FloatingActionButton fabSecond;
    public final FloatingActionButton fabFourth;
    public final FloatingActionButton fabSixth;
    public final FloatingActionButton fabFifth;
    public final FloatingActionButton fabThird;
    /**
     * backButton and firstImageButton hold the left bar button; closeButton and secondImageButton
     * hold the left menu button.
     */
    public final ImageButton backButton;
    public final ImageButton firstImageButton;
    public final ImageButton closeButton;
    public final ImageButton secondImageButton;
    /**
     * Two names for the same included toolbar binding; neither is a separate instance.
     */
    public final CenteredToolbarBinding profileBinding;
    public final CenteredToolbarBinding profileLayout;
    /**
     * iconView and bottomImage hold the first drawer image; secondIconView and topImage hold the
     * second.
     */
    public final ImageView iconView;
    public final ImageView bottomImage;
    public final ImageView secondIconView;
    public final ImageView topImage;
    /**
     * Declared in pairs that alternate between the two names of each layout. For example,
     * layoutFirst and bottomSecondLayout are both the left margin, and layoutSecond and
     * bottomFirstLayout are both the right margin.
     */
    public final LinearLayout layoutFirst;
    public final LinearLayout bottomSecondLayout;
    public final LinearLayout layoutSecond;
    public final LinearLayout bottomFirstLayout;
    public final LinearLayout layoutThird;
    public final LinearLayout extraLayout;
    public final LinearLayout layoutFourth;
    public final LinearLayout toggleLayout;
    public final LinearLayout layoutFifth;
    public final LinearLayout actionLayout;
    public final LinearLayout layoutSixth;
    public final LinearLayout optionFirstLayout;
    public final LinearLayout layoutSeventh;
    public final LinearLayout optionSecondLayout;
    public final LinearLayout layoutEighth;
    public final LinearLayout optionFifthLayout;
    public final LinearLayout layoutNinth;
    public final LinearLayout optionThirdLayout;
    public final LinearLayout layoutTenth;
    public final LinearLayout optionFourthLayout;
    public final LinearLayout layoutEleventh;
    public final LinearLayout historyLayout;
    /**
     * Both hold the no-content constraint layout argument.
     */
    public final ConstraintLayout constraintContainer;
    public final ConstraintLayout rootLayout;
    /**
     * Both hold the no-content floating action menu.
     */
    public final FloatingActionMenu floatingActionMenu;
    public final FloatingActionMenu fabMenu;
    /**
     * Both hold the no-content placeholder layout.
     */
    public final ConstraintLayout secondaryConstraintLayout;
    public final ConstraintLayout buttonsPanel;
    /**
     * labelText and subheaderText hold the no-content title; valueText and headerText hold the
     * no-content type text.
     */
    public final TextView labelText;
    public final TextView subheaderText;
    public final TextView valueText;
    public final TextView headerText;
    /**
     * Both hold the references toolbar binding.
     */
    public final ReferencesToolbarBinding toolbarBinding;
    public final ReferencesToolbarBinding toolbar;
    /**
     * Both hold the right content menu button.
     */
    public final ImageButton settingsButton;
    public final ImageButton historyButton;

    /**
     * Stores each argument under its mx name and then under each of its aliases, so every name
     * reads the same object. Nothing is inflated or looked up here.
     */
    public MainScreenBinding(androidx.databinding.DataBindingComponent bindingComponent, View rootView, AdView mxBannerAdView, ToggleButton mxBottomBarAvailableVesselsButton, ToggleButton mxBottomBarAvailableVesselsSmallButton, CheckBox mxBottomBarFilterAbortedSelector, CheckBox mxBottomBarFilterAcceptedSelector, CheckBox mxBottomBarFilterAddressResolvedSelector, CheckBox mxBottomBarFilterAddressUnresolvedSelector, CheckBox mxBottomBarFilterCompletedSelector, CheckBox mxBottomBarFilterDeclinedSelector, CheckBox mxBottomBarFilterNewSelector, CheckBox mxBottomBarFilterOnDeliverySelector, CheckBox mxBottomBarFilterOnHoldSelector, CheckBox mxBottomBarFilterOnLoadingSelector, CheckBox mxBottomBarFilterPartiallyAssignedSelector, CheckBox mxBottomBarFilterReadyToExecuteSelector, CheckBox mxBottomBarFilterUnassignedSelector, CheckBox mxBottomBarFilterUnresolvedSelector, CheckBox mxBottomBarStatusDeliveredSelector, CheckBox mxBottomBarStatusDeliveryOnItsWaySelector, CheckBox mxBottomBarStatusTimesheetPunchInSelector, ConstraintLayout mxContentConstraintLayout, TextView mxContentTitleTextView, TextView mxContentSubtitleTextView, View mxContentTitleBarLowerSeparator, View mxContentTitleColumnsLowerSeparator, View mxContentTitleMenuButtonLowerSeparator, DrawerLayout mxDrawerLayout, ImageButton mxDrawerToggleButton, FloatingActionButton mxFabAddressEditorFab, FloatingActionButton mxFabCallToPhoneFab, FloatingActionButton mxFabMapRegionCenterFab, FloatingActionButton mxFabTimesheetFab, FloatingActionButton mxFabUserModeFab, FloatingActionButton mxFabVesselsFab, FrameLayout mxFloatingUIFrameLayout, ImageButton mxLeftContentBarButton, ImageButton mxLeftContentMenuButton, CenteredToolbarBinding mxMainActivityCenteredToolbar, ImageView mxMenuDrawerContentImageView, ImageView mxMenuDrawerContentImageView2, LinearLayout mxMenuDrawerContentLeftMargin, LinearLayout mxMenuDrawerContentRightMargin, LinearLayout mxMenuDrawerMenuItemAccountLayout, LinearLayout mxMenuDrawerMenuItemFavoritesLayout, LinearLayout mxMenuDrawerMenuItemGpsLayout, LinearLayout mxMenuDrawerMenuItemMapLayout, LinearLayout mxMenuDrawerMenuItemMyDataLayout, LinearLayout mxMenuDrawerMenuItemMyVesselsLayout, LinearLayout mxMenuDrawerMenuItemOptimizerLayout, LinearLayout mxMenuDrawerMenuItemSettingsLayout, LinearLayout mxMenuDrawerMenuItemSupportLayout, ConstraintLayout mxNoContentConstraintLayout, MapWrapperLayout mxNoContentFrameLayout, FloatingActionMenu mxNoContentFloatingActionMenu, ConstraintLayout mxNoContentPlaceHolderConstraintLayout, TextView mxNoContentTitleTextView, TextView mxNoContentTypeTextView, ReferencesToolbarBinding mxReferencesToolbar, ImageButton mxRightContentMenuButton) {
        // 33 is the local field count the base class reserves for observable slots.
        super(bindingComponent, rootView, 33);
        this.mxBannerAdView = mxBannerAdView;
        this.mxBottomBarAvailableVesselsButton = mxBottomBarAvailableVesselsButton;
        this.mxBottomBarAvailableVesselsSmallButton = mxBottomBarAvailableVesselsSmallButton;
        this.mxBottomBarFilterAbortedSelector = mxBottomBarFilterAbortedSelector;
        this.mxBottomBarFilterAcceptedSelector = mxBottomBarFilterAcceptedSelector;
        this.mxBottomBarFilterAddressResolvedSelector = mxBottomBarFilterAddressResolvedSelector;
        this.mxBottomBarFilterAddressUnresolvedSelector = mxBottomBarFilterAddressUnresolvedSelector;
        this.mxBottomBarFilterCompletedSelector = mxBottomBarFilterCompletedSelector;
        this.mxBottomBarFilterDeclinedSelector = mxBottomBarFilterDeclinedSelector;
        this.mxBottomBarFilterNewSelector = mxBottomBarFilterNewSelector;
        this.mxBottomBarFilterOnDeliverySelector = mxBottomBarFilterOnDeliverySelector;
        this.mxBottomBarFilterOnHoldSelector = mxBottomBarFilterOnHoldSelector;
        this.mxBottomBarFilterOnLoadingSelector = mxBottomBarFilterOnLoadingSelector;
        this.mxBottomBarFilterPartiallyAssignedSelector = mxBottomBarFilterPartiallyAssignedSelector;
        this.mxBottomBarFilterReadyToExecuteSelector = mxBottomBarFilterReadyToExecuteSelector;
        this.mxBottomBarFilterUnassignedSelector = mxBottomBarFilterUnassignedSelector;
        this.mxBottomBarFilterUnresolvedSelector = mxBottomBarFilterUnresolvedSelector;
        this.mxBottomBarStatusDeliveredSelector = mxBottomBarStatusDeliveredSelector;
        this.mxBottomBarStatusDeliveryOnItsWaySelector = mxBottomBarStatusDeliveryOnItsWaySelector;
        this.mxBottomBarStatusTimesheetPunchInSelector = mxBottomBarStatusTimesheetPunchInSelector;
        this.mxContentConstraintLayout = mxContentConstraintLayout;
        this.mxContentTitleTextView = mxContentTitleTextView;
        this.mxContentSubtitleTextView = mxContentSubtitleTextView;
        this.mxContentTitleBarLowerSeparator = mxContentTitleBarLowerSeparator;
        this.mxContentTitleColumnsLowerSeparator = mxContentTitleColumnsLowerSeparator;
        this.mxContentTitleMenuButtonLowerSeparator = mxContentTitleMenuButtonLowerSeparator;
        this.mxDrawerLayout = mxDrawerLayout;
        this.mxDrawerToggleButton = mxDrawerToggleButton;
        this.mxFabAddressEditorFab = mxFabAddressEditorFab;
        this.mxFabCallToPhoneFab = mxFabCallToPhoneFab;
        this.mxFabMapRegionCenterFab = mxFabMapRegionCenterFab;
        this.mxFabTimesheetFab = mxFabTimesheetFab;
        this.mxFabUserModeFab = mxFabUserModeFab;
        this.mxFabVesselsFab = mxFabVesselsFab;
        this.mxFloatingUIFrameLayout = mxFloatingUIFrameLayout;
        this.mxLeftContentBarButton = mxLeftContentBarButton;
        this.mxLeftContentMenuButton = mxLeftContentMenuButton;
        this.mxMainActivityCenteredToolbar = mxMainActivityCenteredToolbar;
        this.mxMenuDrawerContentImageView = mxMenuDrawerContentImageView;
        this.mxMenuDrawerContentImageView2 = mxMenuDrawerContentImageView2;
        this.mxMenuDrawerContentLeftMargin = mxMenuDrawerContentLeftMargin;
        this.mxMenuDrawerContentRightMargin = mxMenuDrawerContentRightMargin;
        this.mxMenuDrawerMenuItemAccountLayout = mxMenuDrawerMenuItemAccountLayout;
        this.mxMenuDrawerMenuItemFavoritesLayout = mxMenuDrawerMenuItemFavoritesLayout;
        this.mxMenuDrawerMenuItemGpsLayout = mxMenuDrawerMenuItemGpsLayout;
        this.mxMenuDrawerMenuItemMapLayout = mxMenuDrawerMenuItemMapLayout;
        this.mxMenuDrawerMenuItemMyDataLayout = mxMenuDrawerMenuItemMyDataLayout;
        this.mxMenuDrawerMenuItemMyVesselsLayout = mxMenuDrawerMenuItemMyVesselsLayout;
        this.mxMenuDrawerMenuItemOptimizerLayout = mxMenuDrawerMenuItemOptimizerLayout;
        this.mxMenuDrawerMenuItemSettingsLayout = mxMenuDrawerMenuItemSettingsLayout;
        this.mxMenuDrawerMenuItemSupportLayout = mxMenuDrawerMenuItemSupportLayout;
        this.mxNoContentConstraintLayout = mxNoContentConstraintLayout;
        this.mxNoContentFrameLayout = mxNoContentFrameLayout;
        this.mxNoContentFloatingActionMenu = mxNoContentFloatingActionMenu;
        this.mxNoContentPlaceHolderConstraintLayout = mxNoContentPlaceHolderConstraintLayout;
        this.mxNoContentTitleTextView = mxNoContentTitleTextView;
        this.mxNoContentTypeTextView = mxNoContentTypeTextView;
        this.mxReferencesToolbar = mxReferencesToolbar;
        this.mxRightContentMenuButton = mxRightContentMenuButton;
        // Alias assignments start here. Each alias is taken from a parameter, not from a field set
        // above, so the order of these lines does not matter.
        this.adView = mxBannerAdView;
        this.primaryToggle = mxBottomBarAvailableVesselsButton;
        this.minusToggle = mxBottomBarAvailableVesselsButton;
        this.secondaryToggle = mxBottomBarAvailableVesselsSmallButton;
        this.plusToggle = mxBottomBarAvailableVesselsSmallButton;
        // In MapScreenBinding's order (the variant the screen inflates): the setTag order of its constructor.
        this.firstCheckBox = mxBottomBarFilterAbortedSelector;
        this.secondCheckBox = mxBottomBarFilterAcceptedSelector;
        this.thirdCheckBox = mxBottomBarFilterAddressResolvedSelector;
        this.fourthCheckBox = mxBottomBarFilterAddressUnresolvedSelector;
        this.fifthCheckBox = mxBottomBarFilterCompletedSelector;
        this.sixthCheckBox = mxBottomBarFilterDeclinedSelector;
        // The 7th to 9th checkbox arguments (new, on delivery, on hold) become eighthCheckBox,
        // ninthCheckBox and seventhCheckBox.
        this.eighthCheckBox = mxBottomBarFilterNewSelector;
        this.ninthCheckBox = mxBottomBarFilterOnDeliverySelector;
        this.seventhCheckBox = mxBottomBarFilterOnHoldSelector;
        this.tenthCheckBox = mxBottomBarFilterOnLoadingSelector;
        this.eleventhCheckBox = mxBottomBarFilterPartiallyAssignedSelector;
        // From the 12th argument on, the numbers diverge further: ready to execute is fifteenth,
        // unassigned seventeenth, unresolved twelfth, delivered fourteenth, on its way thirteenth
        // and punch-in sixteenth.
        this.fifteenthCheckBox = mxBottomBarFilterReadyToExecuteSelector;
        this.seventeenthCheckBox = mxBottomBarFilterUnassignedSelector;
        this.twelfthCheckBox = mxBottomBarFilterUnresolvedSelector;
        this.fourteenthCheckBox = mxBottomBarStatusDeliveredSelector;
        this.thirteenthCheckBox = mxBottomBarStatusDeliveryOnItsWaySelector;
        this.sixteenthCheckBox = mxBottomBarStatusTimesheetPunchInSelector;
        this.rootConstraintLayout = mxContentConstraintLayout;
        this.contentLayout = mxContentConstraintLayout;
        this.titleText = mxContentTitleTextView;
        this.stateText = mxContentTitleTextView;
        this.subtitleText = mxContentSubtitleTextView;
        this.captionText = mxContentSubtitleTextView;
        // mxContentTitleBarLowerSeparator is skipped, so thirdDivider is the columns separator.
        this.thirdDivider = mxContentTitleColumnsLowerSeparator;
        this.extraDivider = mxContentTitleMenuButtonLowerSeparator;
        this.drawerLayout = mxDrawerLayout;
        this.menuButton = mxDrawerToggleButton;
        this.actionButton = mxDrawerToggleButton;
        // The FAB arguments come in the order address editor, call to phone, map region center,
        // timesheet, user mode, vessels. They become fabFirst, fabSecond, fabFourth, fabFifth,
        // fabThird and fabSixth.
        this.fabFirst = mxFabAddressEditorFab;
        this.fabSecond = mxFabCallToPhoneFab;
        this.fabFourth = mxFabMapRegionCenterFab;
        this.fabSixth = mxFabVesselsFab;
        this.fabFifth = mxFabTimesheetFab;
        this.fabThird = mxFabUserModeFab;
        this.backButton = mxLeftContentBarButton;
        this.firstImageButton = mxLeftContentBarButton;
        this.closeButton = mxLeftContentMenuButton;
        this.secondImageButton = mxLeftContentMenuButton;
        this.profileBinding = mxMainActivityCenteredToolbar;
        this.profileLayout = mxMainActivityCenteredToolbar;
        this.iconView = mxMenuDrawerContentImageView;
        this.bottomImage = mxMenuDrawerContentImageView;
        this.secondIconView = mxMenuDrawerContentImageView2;
        this.topImage = mxMenuDrawerContentImageView2;
        this.layoutFirst = mxMenuDrawerContentLeftMargin;
        this.bottomSecondLayout = mxMenuDrawerContentLeftMargin;
        this.layoutSecond = mxMenuDrawerContentRightMargin;
        this.bottomFirstLayout = mxMenuDrawerContentRightMargin;
        this.layoutThird = mxMenuDrawerMenuItemAccountLayout;
        this.extraLayout = mxMenuDrawerMenuItemAccountLayout;
        this.layoutFourth = mxMenuDrawerMenuItemFavoritesLayout;
        this.toggleLayout = mxMenuDrawerMenuItemFavoritesLayout;
        this.layoutFifth = mxMenuDrawerMenuItemGpsLayout;
        this.actionLayout = mxMenuDrawerMenuItemGpsLayout;
        this.layoutSixth = mxMenuDrawerMenuItemMapLayout;
        this.optionFirstLayout = mxMenuDrawerMenuItemMapLayout;
        this.layoutSeventh = mxMenuDrawerMenuItemMyDataLayout;
        this.optionSecondLayout = mxMenuDrawerMenuItemMyDataLayout;
        this.layoutEighth = mxMenuDrawerMenuItemMyVesselsLayout;
        this.optionFifthLayout = mxMenuDrawerMenuItemMyVesselsLayout;
        this.layoutNinth = mxMenuDrawerMenuItemOptimizerLayout;
        this.optionThirdLayout = mxMenuDrawerMenuItemOptimizerLayout;
        this.layoutTenth = mxMenuDrawerMenuItemSettingsLayout;
        this.optionFourthLayout = mxMenuDrawerMenuItemSettingsLayout;
        this.layoutEleventh = mxMenuDrawerMenuItemSupportLayout;
        this.historyLayout = mxMenuDrawerMenuItemSupportLayout;
        this.constraintContainer = mxNoContentConstraintLayout;
        this.rootLayout = mxNoContentConstraintLayout;
        this.floatingActionMenu = mxNoContentFloatingActionMenu;
        this.fabMenu = mxNoContentFloatingActionMenu;
        this.secondaryConstraintLayout = mxNoContentPlaceHolderConstraintLayout;
        this.buttonsPanel = mxNoContentPlaceHolderConstraintLayout;
        this.labelText = mxNoContentTitleTextView;
        this.subheaderText = mxNoContentTitleTextView;
        this.valueText = mxNoContentTypeTextView;
        this.headerText = mxNoContentTypeTextView;
        this.toolbarBinding = mxReferencesToolbar;
        this.toolbar = mxReferencesToolbar;
        this.settingsButton = mxRightContentMenuButton;
        this.historyButton = mxRightContentMenuButton;
    }

    /**
     * Subclasses implement it; nothing in this class calls it.
     */
    public abstract void setViewModel(MeasureMapController viewModel);
}
