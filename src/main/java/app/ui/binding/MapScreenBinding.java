/*
 * Binds the map measuring screen's views to a MeasureMapController, which it exposes as viewModel
 * and which the code refers to as the view model. The constructor maps the inflated view tree into
 * 93 numbered slots, clears the views' tags, wires the three included layouts and then marks
 * everything dirty. After that, setViewModel and each registered observable report changes through
 * onFieldChange to an onChange method. That method sets one bit in mDirtyFlagsLow. executeBindings
 * later takes a snapshot of those bits, reads only the view-model values whose bits are set,
 * pushes them into the matching views, and finally runs the nested toolbar, profile and
 * bottom-sheet bindings.
 */
package app.ui.binding;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;

import app.ui.binding.adapters.BindingAdapters;
import listeners.ClickHandler;
import listeners.ClickListener;
import app.fields.map.MapViewState;
import app.fields.map.MeasureMapController;
import selection.Selection;
import text.TextBindingAdapter;
import viewbinding.IncludedViewBinding;

import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.google.android.gms.ads.AdView;

import farm.soft.cadastre.softfarmsupport.helpers.ux.custominfowindowwithbuttons.MapWrapperLayout;

import java.util.ArrayList;

public final class MapScreenBinding extends MainScreenBinding implements ClickHandler {
    /**
     * Records which parent slots hold an included layout and which slot receives each include's
     * binding. The size 93 must match the slot count passed to mapBindings in the constructor.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots 68 to 92, so mapBindings can place these views by their id and not
     * only by tag.
     */
    public static final SparseIntArray sViewsWithIds;
    @Nullable
    public ActionClickListener mHandler13;
    @Nullable
    public ActionClickListener mHandler4;
    @Nullable
    public CheckedChangeListener mSheetHandler;
    @Nullable
    public ActionClickListener mHandler5;
    @Nullable
    public ActionClickListener mHandler6;
    @Nullable
    public ActionClickListener mHandler7;
    @Nullable
    public ActionClickListener mHandler8;
    @Nullable
    public ActionClickListener mHandler9;
    @Nullable
    public ActionClickListener mHandler10;
    @Nullable
    public ActionClickListener mHandler11;
    @Nullable
    public ActionClickListener mHandler12;
    @Nullable
    public ActionClickListener mHandler0;
    @Nullable
    public ActionClickListener mHandler1;
    @Nullable
    public ActionClickListener mHandler2;
    @Nullable
    public ActionClickListener mHandler3;
    /**
     * Attached to secondCheckBox, and mOnRefreshB to eighthCheckBox. This happens only in passes
     * where the full-invalidation bit 34 is set, so they are wired once after invalidateAll rather
     * than on every change.
     */
    public final SwitchStateListener mOnRefreshA = new SwitchStateListener(this, 0);
    public final SwitchStateListener mOnRefreshB = new SwitchStateListener(this, 1);
    /**
     * Bit n, for n from 0 to 32, belongs to registration slot n, so a change in the observable
     * registered at slot 5 sets 0x20. Bit 33 marks view-model property 25, and bit 34 is the
     * full-invalidation bit. Higher bits are only set on the local copy inside executeBindings.
     * The starting value of all ones is narrowed to bit 34 by the invalidateAll call at the end of
     * the constructor.
     */
    public long mDirtyFlagsLow = -1L;
    /**
     * Outside executeBindings this is only cleared. The derived flags that decide the fourth-FAB
     * and related cases are accumulated in a local copy during a pass.
     */
    public long mDirtyFlagsHigh = -1L;
    @Nullable
    public final BottomSheetBinding mBottomSheet;
    @NonNull
    public final LinearLayout mBottomBar;
    @NonNull
    public final ImageView mIconStart;
    @NonNull
    public final ImageView mIconEnd;
    @NonNull
    public final ImageView mIconCenter;
    @NonNull
    public final ImageView mIconTop;
    @NonNull
    public final ImageView mIconBottom;
    @NonNull
    public final FloatingActionButton mFabFirst;
    @NonNull
    public final FloatingActionButton mFabSecond;
    @NonNull
    public final FloatingActionButton mFabThird;
    @NonNull
    public final ConstraintLayout mFooterLayout;
    @Nullable
    public final ClickListener mCallbackTwo;
    @Nullable
    public final ClickListener mCallbackOne;

    static {
        // The index of each setIncludes call is the slot of the parent view. Slot 0 is the root
        // CoordinatorLayout, slot 1 the DrawerLayout and slot 2 a ConstraintLayout. The int arrays
        // give the slot that receives the include's binding (67, 66 and 65) and that include's
        // layout resource.
        sIncludes = new ViewDataBinding.IncludedLayouts(93);
        sIncludes.setIncludes(0, new String[]{"bottom_sheet_menu"}, new int[]{67}, new int[]{2131492913});
        sIncludes.setIncludes(1, new String[]{"profile_fragment_layout_new"}, new int[]{66}, new int[]{2131493073});
        sIncludes.setIncludes(2, new String[]{"centered_toolbar_layout"}, new int[]{65}, new int[]{2131492919});
        // Each entry places a view with the given id into a fixed slot. Several of these slots
        // (68, 69, 79 and 81) are handed to the superclass, while the others only occupy positions
        // in the slot array.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131296874, 68);
        sViewsWithIds.put(2131296662, 69);
        sViewsWithIds.put(2131296779, 70);
        sViewsWithIds.put(2131297328, 71);
        sViewsWithIds.put(2131297329, 72);
        sViewsWithIds.put(2131297322, 73);
        sViewsWithIds.put(2131297323, 74);
        sViewsWithIds.put(2131297324, 75);
        sViewsWithIds.put(2131297326, 76);
        sViewsWithIds.put(2131297327, 77);
        sViewsWithIds.put(2131297325, 78);
        sViewsWithIds.put(2131296592, 79);
        sViewsWithIds.put(2131296820, 80);
        sViewsWithIds.put(2131296595, 81);
        sViewsWithIds.put(2131296822, 82);
        sViewsWithIds.put(2131297445, 83);
        sViewsWithIds.put(2131297332, 84);
        sViewsWithIds.put(2131297333, 85);
        sViewsWithIds.put(2131296405, 86);
        sViewsWithIds.put(2131296862, 87);
        sViewsWithIds.put(2131297239, 88);
        sViewsWithIds.put(2131296731, 89);
        sViewsWithIds.put(2131297272, 90);
        sViewsWithIds.put(2131296732, 91);
        sViewsWithIds.put(2131297273, 92);
    }

    /**
     * Public entry point: mapBindings walks the view tree once and returns an array of 93 views
     * and nested bindings indexed by slot. Every cast in the private constructor depends on these
     * slot numbers.
     */
    public MapScreenBinding(@NonNull final View view) {
        this(view, ViewDataBinding.mapBindings(null, view, 93, sIncludes, sViewsWithIds));
    }

    /**
     * Takes the slot array filled by mapBindings. Each cast must match the real view type in that
     * slot, or construction fails with a ClassCastException.
     */
    private MapScreenBinding(@NonNull final View view, @NonNull final Object[] o) {
        // Most views go to the superclass in its fixed parameter order. The order of o indexes
        // here is not sequential, so moving a view between slots means editing both this list and
        // sViewsWithIds or the layout tags.
        super(null, view, (AdView) o[59], (ToggleButton) o[55], (ToggleButton) o[58], (CheckBox) o[24], (CheckBox) o[23], (CheckBox) o[38], (CheckBox) o[40], (CheckBox) o[34], (CheckBox) o[39], (CheckBox) o[22], (CheckBox) o[32], (CheckBox) o[36], (CheckBox) o[33], (CheckBox) o[29], (CheckBox) o[27], (CheckBox) o[35], (CheckBox) o[28], (CheckBox) o[25], (CheckBox) o[37], (CheckBox) o[26], (ConstraintLayout) o[3], (TextView) o[57], (TextView) o[53], (View) o[79], (View) o[30], (View) o[81], (DrawerLayout) o[1], (ImageButton) o[9], (com.google.android.material.floatingactionbutton.FloatingActionButton) o[43], (com.google.android.material.floatingactionbutton.FloatingActionButton) o[44], (com.google.android.material.floatingactionbutton.FloatingActionButton) o[48], (com.google.android.material.floatingactionbutton.FloatingActionButton) o[46], (com.google.android.material.floatingactionbutton.FloatingActionButton) o[47], (com.google.android.material.floatingactionbutton.FloatingActionButton) o[45], (FrameLayout) o[69], (ImageButton) o[6], (ImageButton) o[7], (ProfileFragmentLayoutNewBinding) o[66], (ImageView) o[61], (ImageView) o[11], (LinearLayout) o[63], (LinearLayout) o[62], (LinearLayout) o[31], (LinearLayout) o[56], (LinearLayout) o[8], (LinearLayout) o[12], (LinearLayout) o[14], (LinearLayout) o[20], (LinearLayout) o[16], (LinearLayout) o[18], (LinearLayout) o[41], (ConstraintLayout) o[2], (MapWrapperLayout) o[68], (FloatingActionMenu) o[49], (ConstraintLayout) o[54], (TextView) o[5], (TextView) o[4], (CenteredToolbarBinding) o[65], (ImageButton) o[42]);
        // Clearing the tag of each bound view removes the binding marker that mapBindings used to
        // find it, which leaves the tag free for other use.
        this.adView.setTag(null);
        this.primaryToggle.setTag(null);
        this.secondaryToggle.setTag(null);
        this.firstCheckBox.setTag(null);
        this.secondCheckBox.setTag(null);
        this.thirdCheckBox.setTag(null);
        this.fourthCheckBox.setTag(null);
        this.fifthCheckBox.setTag(null);
        this.sixthCheckBox.setTag(null);
        this.eighthCheckBox.setTag(null);
        this.ninthCheckBox.setTag(null);
        this.seventhCheckBox.setTag(null);
        this.tenthCheckBox.setTag(null);
        this.eleventhCheckBox.setTag(null);
        this.fifteenthCheckBox.setTag(null);
        this.seventeenthCheckBox.setTag(null);
        this.twelfthCheckBox.setTag(null);
        this.fourteenthCheckBox.setTag(null);
        this.thirteenthCheckBox.setTag(null);
        this.sixteenthCheckBox.setTag(null);
        this.rootConstraintLayout.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.thirdDivider.setTag(null);
        this.drawerLayout.setTag(null);
        this.menuButton.setTag(null);
        this.fabFirst.setTag(null);
        this.fabSecond.setTag(null);
        this.fabFourth.setTag(null);
        this.fabFifth.setTag(null);
        this.fabThird.setTag(null);
        this.fabSixth.setTag(null);
        this.backButton.setTag(null);
        this.closeButton.setTag(null);
        // Included bindings are registered as contained bindings instead of having their tags
        // cleared, so that they take part in this binding's lifecycle.
        setContainedBinding(this.profileBinding);
        this.iconView.setTag(null);
        this.secondIconView.setTag(null);
        this.layoutFirst.setTag(null);
        this.layoutSecond.setTag(null);
        this.layoutThird.setTag(null);
        this.layoutFourth.setTag(null);
        this.layoutFifth.setTag(null);
        this.layoutSixth.setTag(null);
        this.layoutSeventh.setTag(null);
        this.layoutEighth.setTag(null);
        this.layoutNinth.setTag(null);
        this.layoutTenth.setTag(null);
        this.layoutEleventh.setTag(null);
        this.constraintContainer.setTag(null);
        ((CoordinatorLayout) o[0]).setTag(null);
        // Slot 64 may be absent in some layout configurations, so it is bound only when the view
        // was found.
        if (o[64] != null) {
            IncludedViewBinding.bind((View) o[64]);
        }
        this.mBottomSheet = (BottomSheetBinding) o[67];
        // Registers the bottom-sheet include like the toolbar and profile includes, so
        // invalidateAll and executeBindings can cascade into it.
        setContainedBinding(this.mBottomSheet);
        this.mBottomBar = (LinearLayout) o[10];
        this.mBottomBar.setTag(null);
        this.mIconStart = (ImageView) o[13];
        this.mIconStart.setTag(null);
        this.mIconEnd = (ImageView) o[15];
        this.mIconEnd.setTag(null);
        this.mIconCenter = (ImageView) o[17];
        this.mIconCenter.setTag(null);
        this.mIconTop = (ImageView) o[19];
        this.mIconTop.setTag(null);
        this.mIconBottom = (ImageView) o[21];
        this.mIconBottom.setTag(null);
        this.mFabFirst = (FloatingActionButton) o[50];
        this.mFabFirst.setTag(null);
        this.mFabSecond = (FloatingActionButton) o[51];
        this.mFabSecond.setTag(null);
        this.mFabThird = (FloatingActionButton) o[52];
        this.mFabThird.setTag(null);
        this.mFooterLayout = (ConstraintLayout) o[60];
        this.mFooterLayout.setTag(null);
        this.floatingActionMenu.setTag(null);
        this.secondaryConstraintLayout.setTag(null);
        this.labelText.setTag(null);
        this.valueText.setTag(null);
        setContainedBinding(this.toolbarBinding);
        this.settingsButton.setTag(null);
        // Marks the root view as belonging to this binding.
        this.setRootTag(view);
        // Both callbacks must exist before invalidateAll, because the first pass attaches them to
        // closeButton and settingsButton.
        this.mCallbackTwo = new ClickListener(this, 2);
        this.mCallbackOne = new ClickListener(this, 1);
        // Sets only bit 34 and requests a rebind. Every block in executeBindings includes bit 34
        // in its mask, so the first pass refreshes all views.
        this.invalidateAll();
    }

    /**
     * Slot 29 listener for fourthFabVisible. It sets bit 29, which falls inside mask 0x424000000,
     * so the next pass re-reads fourthFabVisible, re-queries hideFourthFab when needed and updates
     * fabFourth. Like every onChange method here, only fieldId 0 counts, meaning the observable as
     * a whole changed. Any other id returns false and leaves the flags untouched.
     */
    public final boolean onChangeFourthFabVisible(final int fieldId) {
        boolean b = false;
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.mDirtyFlagsLow |= 0x20000000L;
                }
                b = true;
                break;
            default:
                break;
        }
        return b;
    }

    /**
     * Slot 16 listener. It sets bit 16, so the next pass re-reads sixthChecked and re-applies
     * sixthCheckBox without touching other views.
     */
    public final boolean onChangeSixthChecked(final int fieldId) {
        boolean b = false;
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.mDirtyFlagsLow |= 0x10000L;
                }
                b = true;
                break;
            default:
                break;
        }
        return b;
    }

    /**
     * Slot 12 listener. Bit 12 limits the next pass to reading eighthChecked and setting
     * eighthCheckBox.
     */
    public final boolean onChangeEighthChecked(final int fieldId) {
        boolean b = false;
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.mDirtyFlagsLow |= 0x1000L;
                }
                b = true;
                break;
            default:
                break;
        }
        return b;
    }

    /**
     * Slot 18 listener. Bit 18 makes the next pass re-read footerVisible and switch mFooterLayout
     * between VISIBLE (true) and INVISIBLE (false).
     */
    public final boolean onChangeFooterVisible(final int fieldId) {
        boolean b = false;
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.mDirtyFlagsLow |= 0x40000L;
                }
                b = true;
                break;
            default:
                break;
        }
        return b;
    }

    /**
     * Slot 31 listener. Bit 31 is covered by mask 0x484000000 and drives only mBottomBar's
     * visibility.
     */
    public final boolean onChangeBottomBarVisible(final int fieldId) {
        boolean b = false;
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.mDirtyFlagsLow |= 0x80000000L;
                }
                b = true;
                break;
            default:
                break;
        }
        return b;
    }

    /**
     * Slot 27 listener. Bit 27 is covered by mask 0x40c000000 and updates rootConstraintLayout's
     * visibility.
     */
    public final boolean onChangeRootPanelVisible(final int fieldId) {
        boolean b = false;
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.mDirtyFlagsLow |= 0x8000000L;
                }
                b = true;
                break;
            default:
                break;
        }
        return b;
    }

    /**
     * Slot 4 listener. Bit 4 drives secondaryConstraintLayout between VISIBLE and INVISIBLE.
     */
    public final boolean onChangeSecondaryPanelVisible(final int fieldId) {
        boolean b = false;
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.mDirtyFlagsLow |= 0x10L;
                }
                b = true;
                break;
            default:
                break;
        }
        return b;
    }

    /**
     * Slot 19 listener. Bit 19 refreshes only tenthCheckBox.
     */
    public final boolean onChangeTenthChecked(final int fieldId) {
        boolean b = false;
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.mDirtyFlagsLow |= 0x80000L;
                }
                b = true;
                break;
            default:
                break;
        }
        return b;
    }

    /**
     * Slot 23 listener. Bit 23 refreshes only eleventhCheckBox.
     */
    public final boolean onChangeEleventhChecked(final int fieldId) {
        boolean b = false;
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.mDirtyFlagsLow |= 0x800000L;
                }
                b = true;
                break;
            default:
                break;
        }
        return b;
    }

    /**
     * Slot 1 listener. Bit 1 refreshes only fifteenthCheckBox.
     */
    public final boolean onChangeFifteenthChecked(final int fieldId) {
        boolean b = false;
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.mDirtyFlagsLow |= 0x2L;
                }
                b = true;
                break;
            default:
                break;
        }
        return b;
    }

    /**
     * Slot 17 listener. Bit 17 updates fabFifth and fabThird together, since both take the same
     * extraFabsVisible value.
     */
    public final boolean onChangeExtraFabsVisible(final int fieldId) {
        boolean b = false;
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.mDirtyFlagsLow |= 0x20000L;
                }
                b = true;
                break;
            default:
                break;
        }
        return b;
    }

    /**
     * Slot 13 listener. Bit 13 refreshes only twelfthCheckBox.
     */
    public final boolean onChangeTwelfthChecked(final int fieldId) {
        boolean b = false;
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.mDirtyFlagsLow |= 0x2000L;
                }
                b = true;
                break;
            default:
                break;
        }
        return b;
    }

    /**
     * Slot 25 listener. Bit 25 refreshes only fourteenthCheckBox. This is separate from view-model
     * property 25, which onChangeViewModel maps to bit 33.
     */
    public final boolean onChangeFourteenthChecked(final int fieldId) {
        boolean b = false;
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.mDirtyFlagsLow |= 0x2000000L;
                }
                b = true;
                break;
            default:
                break;
        }
        return b;
    }

    /**
     * Slot 24 listener. Bit 24 refreshes only fifthCheckBox.
     */
    public final boolean onChangeFifthChecked(final int fieldId) {
        boolean b = false;
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.mDirtyFlagsLow |= 0x1000000L;
                }
                b = true;
                break;
            default:
                break;
        }
        return b;
    }

    /**
     * Slot 9 listener. Bit 9 refreshes only seventhCheckBox.
     */
    public final boolean onChangeSeventhChecked(final int fieldId) {
        boolean b = false;
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.mDirtyFlagsLow |= 0x200L;
                }
                b = true;
                break;
            default:
                break;
        }
        return b;
    }

    /**
     * Slot 15 listener. Bit 15 refreshes only thirteenthCheckBox.
     */
    public final boolean onChangeThirteenthChecked(final int fieldId) {
        boolean b = false;
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.mDirtyFlagsLow |= 0x8000L;
                }
                b = true;
                break;
            default:
                break;
        }
        return b;
    }

    /**
     * Slot 30 listener. Bit 30 is covered by mask 0x444000000 and refreshes only
     * sixteenthCheckBox.
     */
    public final boolean onChangeSixteenthChecked(final int fieldId) {
        boolean b = false;
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.mDirtyFlagsLow |= 0x40000000L;
                }
                b = true;
                break;
            default:
                break;
        }
        return b;
    }

    /**
     * Slot 6 listener. Bit 6 updates thirdDivider and layoutThird, which toggle between VISIBLE
     * and GONE rather than INVISIBLE.
     */
    public final boolean onChangeThirdSectionVisible(final int fieldId) {
        boolean b = false;
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.mDirtyFlagsLow |= 0x40L;
                }
                b = true;
                break;
            default:
                break;
        }
        return b;
    }

    /**
     * Slot 8 listener. Bit 8 re-reads selectedIcon and recomputes the visibility of all five
     * marker icons at once.
     */
    public final boolean onChangeSelectedIcon(final int fieldId) {
        boolean b = false;
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.mDirtyFlagsLow |= 0x100L;
                }
                b = true;
                break;
            default:
                break;
        }
        return b;
    }

    /**
     * Slot 22 listener. Bit 22 re-reads fabMode, which decides fabFirst's drawable and background
     * tint as well as the visibility of fabSecond and fabSixth.
     */
    public final boolean onChangeFabMode(final int fieldId) {
        boolean b = false;
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.mDirtyFlagsLow |= 0x400000L;
                }
                b = true;
                break;
            default:
                break;
        }
        return b;
    }

    /**
     * Slot 2 listener for the toolbar include. Bit 2 is excluded from the view-model mask
     * 0x7fffff7fb and from every apply step, so it only makes a pass run. That pass ends by
     * executing the toolbar binding.
     */
    public final boolean onChangeToolbarBinding(final int fieldId) {
        boolean b = false;
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.mDirtyFlagsLow |= 0x4L;
                }
                b = true;
                break;
            default:
                break;
        }
        return b;
    }

    @Override
    public final void onViewAction(final int n) {
        switch (n) {
            case 1:
                final MeasureMapController viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.moveToCurrentLocation();
                    return;
                }
                break;
            case 2:
                final MeasureMapController mViewModel = this.viewModel;
                if (mViewModel != null) {
                    mViewModel.undoLastPoint();
                    return;
                }
                break;
            default:
                break;
        }
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        long dirtyFlagsHigh;
        // The flags are copied and cleared under the lock. A change reported while this pass is
        // running sets a fresh bit that survives for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlagsLow;
            this.mDirtyFlagsLow = 0L;
            dirtyFlagsHigh = this.mDirtyFlagsHigh;
            this.mDirtyFlagsHigh = 0L;
        }
        // Read once so the whole pass works with one view model, even if setViewModel runs
        // concurrently.
        final MeasureMapController viewModel = this.viewModel;
        boolean hasListItems;
        int menuTint;
        boolean fabModeOne;
        boolean fabModeTwo;
        int fabBackgroundColor;
        int bottomBarVisibility;
        int iconBottomVisibility;
        int iconTopVisibility;
        String subtitle;
        String title;
        ActionClickListener handler3;
        ActionClickListener handler11;
        ActionClickListener handler0;
        ActionClickListener handler1;
        ActionClickListener handler2;
        boolean fifteenthChecked;
        int secondaryPanelVisibility;
        int iconCenterVisibility;
        boolean seventeenthChecked;
        CheckedChangeListener sheetHandler;
        int actionMenuVisibility;
        int fabFirstVisibility;
        int iconEndVisibility;
        boolean firstChecked;
        boolean eighthChecked;
        boolean twelfthChecked;
        boolean secondChecked;
        boolean thirteenthChecked;
        boolean sixthChecked;
        int iconStartVisibility;
        boolean tenthChecked;
        int footerVisibility;
        int fabSecondVisibility;
        boolean eleventhChecked;
        boolean fifthChecked;
        boolean fourteenthChecked;
        int fabSixthVisibility;
        boolean thirdChecked;
        int rootPanelVisibility;
        boolean fourthFabVisible;
        boolean sixteenthChecked;
        ActionClickListener handler5;
        ActionClickListener handler4;
        ActionClickListener handler8;
        ActionClickListener handler9;
        ActionClickListener handler13;
        boolean seventhChecked;
        boolean ninthChecked;
        boolean primaryToggleChecked;
        String value;
        boolean secondaryToggleChecked;
        String label;
        ActionClickListener handler6;
        ActionClickListener handler12;
        boolean fourthChecked;
        ActionClickListener handler7;
        ActionClickListener handler10;
        int thirdSectionVisibility;
        int menuButtonVisibility;
        int extraFabsVisibility;
        // The mask covers bits 0 to 34 except bit 2 (toolbar) and bit 11 (profile). When only an
        // included binding changed, no view-model values are read and the pass goes straight to
        // the nested bindings.
        if ((dirtyFlags & 0x7fffff7fbL) != 0L) {
            // Each observable block follows one pattern: re-register the current observable in its
            // slot, so that changes in a newly bound view model are observed, then read it,
            // treating a null view model or observable as false.
            if ((dirtyFlags & 0x404000001L) != 0L) {
                final ObservableBoolean observable = (viewModel != null) ? viewModel.fourthChecked : null;
                updateRegistration(0, observable);
                fourthChecked = (observable != null) && observable.get();
            } else {
                fourthChecked = false;
            }
            // Listeners and plain texts are refreshed only on full invalidation (bit 34) or a
            // view-model change (bit 26). The subtitle, perimeter and area texts are not
            // observables, so a change to them shows only after the view model is rebound or
            // reports property 0.
            if ((dirtyFlags & 0x404000000L) != 0L) {
                final Selection selection;
                if (viewModel != null) {
                    handler13 = this.mHandler13;
                    if (handler13 == null) {
                        handler13 = new ActionClickListener(13);
                        this.mHandler13 = handler13;
                    }
                    // Presenter assignment is repeated on every pass even for a cached handler,
                    // because the view model may have been replaced since the handler was created.
                    handler13.presenter = viewModel;
                    handler4 = this.mHandler4;
                    if (handler4 == null) {
                        handler4 = new ActionClickListener(4);
                        this.mHandler4 = handler4;
                    }
                    handler4.presenter = viewModel;
                    subtitle = viewModel.subtitle;
                    value = viewModel.getAreaUnitText();
                    sheetHandler = this.mSheetHandler;
                    if (sheetHandler == null) {
                        sheetHandler = new CheckedChangeListener(0);
                        this.mSheetHandler = sheetHandler;
                    }
                    sheetHandler.presenter = viewModel;
                    handler5 = this.mHandler5;
                    if (handler5 == null) {
                        handler5 = new ActionClickListener(5);
                        this.mHandler5 = handler5;
                    }
                    handler5.presenter = viewModel;
                    handler6 = this.mHandler6;
                    if (handler6 == null) {
                        handler6 = new ActionClickListener(6);
                        this.mHandler6 = handler6;
                    }
                    handler6.presenter = viewModel;
                    label = viewModel.getPerimeterText();
                    handler7 = this.mHandler7;
                    if (handler7 == null) {
                        handler7 = new ActionClickListener(7);
                        this.mHandler7 = handler7;
                    }
                    handler7.presenter = viewModel;
                    handler8 = this.mHandler8;
                    if (handler8 == null) {
                        handler8 = new ActionClickListener(8);
                        this.mHandler8 = handler8;
                    }
                    handler8.presenter = viewModel;
                    handler9 = this.mHandler9;
                    if (handler9 == null) {
                        handler9 = new ActionClickListener(9);
                        this.mHandler9 = handler9;
                    }
                    handler9.presenter = viewModel;
                    handler10 = this.mHandler10;
                    if (handler10 == null) {
                        handler10 = new ActionClickListener(10);
                        this.mHandler10 = handler10;
                    }
                    handler10.presenter = viewModel;
                    handler11 = this.mHandler11;
                    if (handler11 == null) {
                        handler11 = new ActionClickListener(11);
                        this.mHandler11 = handler11;
                    }
                    handler11.presenter = viewModel;
                    selection = viewModel.getSelection();
                    handler12 = this.mHandler12;
                    if (handler12 == null) {
                        handler12 = new ActionClickListener(12);
                        this.mHandler12 = handler12;
                    }
                    handler12.presenter = viewModel;
                    handler0 = this.mHandler0;
                    if (handler0 == null) {
                        handler0 = new ActionClickListener(0);
                        this.mHandler0 = handler0;
                    }
                    handler0.presenter = viewModel;
                    handler1 = this.mHandler1;
                    if (handler1 == null) {
                        handler1 = new ActionClickListener(1);
                        this.mHandler1 = handler1;
                    }
                    handler1.presenter = viewModel;
                    handler2 = this.mHandler2;
                    if (handler2 == null) {
                        handler2 = new ActionClickListener(2);
                        this.mHandler2 = handler2;
                    }
                    handler2.presenter = viewModel;
                    handler3 = this.mHandler3;
                    if (handler3 == null) {
                        handler3 = new ActionClickListener(3);
                        this.mHandler3 = handler3;
                    }
                    handler3.presenter = viewModel;
                } else {
                    selection = null;
                    handler3 = null;
                    handler13 = null;
                    sheetHandler = null;
                    handler5 = null;
                    handler7 = null;
                    handler4 = null;
                    subtitle = null;
                    value = null;
                    handler6 = null;
                    label = null;
                    handler8 = null;
                    handler9 = null;
                    handler10 = null;
                    handler11 = null;
                    handler12 = null;
                    handler0 = null;
                    handler1 = null;
                    handler2 = null;
                }
                // A missing selection counts as value 0, which leaves both toggles unchecked.
                final int selectionValue = (selection != null) ? selection.value : 0;
                // Only one toggle can be checked: value 1 checks secondaryToggle, -1 checks
                // primaryToggle, and anything else, such as 0, checks neither.
                secondaryToggleChecked = selectionValue == 1;
                primaryToggleChecked = selectionValue == -1;
            } else {
                primaryToggleChecked = false;
                secondaryToggleChecked = false;
                handler13 = null;
                sheetHandler = null;
                handler5 = null;
                handler7 = null;
                handler4 = null;
                subtitle = null;
                value = null;
                handler6 = null;
                label = null;
                handler8 = null;
                handler9 = null;
                handler10 = null;
                handler3 = null;
                handler11 = null;
                handler12 = null;
                handler0 = null;
                handler1 = null;
                handler2 = null;
            }
            if ((dirtyFlags & 0x404000002L) != 0L) {
                final ObservableBoolean observable = (viewModel != null) ? viewModel.fifteenthChecked : null;
                updateRegistration(1, observable);
                fifteenthChecked = (observable != null) && observable.get();
            } else {
                fifteenthChecked = false;
            }
            if ((dirtyFlags & 0x404000008L) != 0L) {
                final ObservableBoolean observable = (viewModel != null) ? viewModel.seventeenthChecked : null;
                updateRegistration(3, observable);
                seventeenthChecked = (observable != null) && observable.get();
            } else {
                seventeenthChecked = false;
            }
            // Visibility is VISIBLE (0) when the flag is true and INVISIBLE (4) otherwise.
            // INVISIBLE keeps the panel's space in the layout.
            final long secondaryPanelDirty = dirtyFlags & 0x404000010L;
            if (secondaryPanelDirty != 0L) {
                final ObservableBoolean observable = (viewModel != null) ? viewModel.secondaryPanelVisible : null;
                updateRegistration(4, observable);
                final boolean visible = (observable != null) && observable.get();
                if (secondaryPanelDirty != 0L) {
                    // Derived bits at 36 and 35 record which branch was taken. They live only in
                    // this pass's local copy.
                    dirtyFlags |= visible ? 68719476736L : 34359738368L;
                }
                secondaryPanelVisibility = visible ? 0 : 4;
            } else {
                secondaryPanelVisibility = 0;
            }
            // Drives two views in opposite directions. When actionMenuVisible is true,
            // floatingActionMenu becomes VISIBLE and fabFirst INVISIBLE, and the reverse when it
            // is false.
            final long actionMenuDirty = dirtyFlags & 0x404000020L;
            if (actionMenuDirty != 0L) {
                final ObservableBoolean observable = (viewModel != null) ? viewModel.actionMenuVisible : null;
                updateRegistration(5, observable);
                final boolean visible = (observable != null) && observable.get();
                if (actionMenuDirty != 0L) {
                    final long highFlag;
                    if (visible) {
                        dirtyFlags |= 0x10000000000000L;
                        highFlag = 4096L;
                    } else {
                        dirtyFlags |= 0x8000000000000L;
                        highFlag = 2048L;
                    }
                    dirtyFlagsHigh |= highFlag;
                }
                actionMenuVisibility = visible ? 0 : 4;
                fabFirstVisibility = visible ? 4 : 0;
            } else {
                actionMenuVisibility = 0;
                fabFirstVisibility = 0;
            }
            final long thirdSectionDirty = dirtyFlags & 0x404000040L;
            if (thirdSectionDirty != 0L) {
                final ObservableBoolean observable = (viewModel != null) ? viewModel.thirdSectionVisible : null;
                updateRegistration(6, observable);
                final boolean visible = (observable != null) && observable.get();
                if (thirdSectionDirty != 0L) {
                    dirtyFlags |= visible ? 17592186044416L : 8796093022208L;
                }
                // This pair uses GONE (8) rather than INVISIBLE, so hiding the third section also
                // removes its space.
                thirdSectionVisibility = visible ? 0 : 8;
            } else {
                thirdSectionVisibility = 0;
            }
            // The title comes from the header object registered in slot 7. A null header or label
            // leaves the title text set to null.
            if ((dirtyFlags & 0x404000080L) != 0L) {
                final MapViewState header = (viewModel != null) ? viewModel.getHeader() : null;
                updateRegistration(7, header);
                title = (header != null) ? header.label : null;
            } else {
                title = null;
            }
            // One integer selects which marker icon is shown. For example, selectedIcon 4 makes
            // only mIconTop VISIBLE, while 0 or any value above 5 makes all five INVISIBLE.
            final long selectedIconDirty = dirtyFlags & 0x404000100L;
            if (selectedIconDirty != 0L) {
                final ObservableInt observable = (viewModel != null) ? viewModel.selectedIcon : null;
                updateRegistration(8, observable);
                final int selectedIcon = (observable != null) ? observable.get() : 0;
                final boolean secondIcon = selectedIcon == 2;
                final boolean firstIcon = selectedIcon == 1;
                final boolean fifthIcon = selectedIcon == 5;
                final boolean fourthIcon = selectedIcon == 4;
                final boolean thirdIcon = selectedIcon == 3;
                if (selectedIconDirty != 0L) {
                    // These derived bits record which icon case was taken. The apply step keys
                    // only on mask 0x404000100, not on them.
                    dirtyFlagsHigh |= secondIcon ? 1024L : 512L;
                }
                if (selectedIconDirty != 0L) {
                    if (firstIcon) {
                        dirtyFlagsHigh |= 1L;
                    } else {
                        dirtyFlags |= 0x8000000000000000L;
                    }
                }
                if ((dirtyFlags & 0x404000100L) != 0L) {
                    dirtyFlags |= fifthIcon ? 1152921504606846976L : 576460752303423488L;
                }
                if ((dirtyFlags & 0x404000100L) != 0L) {
                    dirtyFlags |= fourthIcon ? 70368744177664L : 35184372088832L;
                }
                if ((dirtyFlags & 0x404000100L) != 0L) {
                    dirtyFlags |= thirdIcon ? 18014398509481984L : 9007199254740992L;
                }
                iconEndVisibility = secondIcon ? 0 : 4;
                iconStartVisibility = firstIcon ? 0 : 4;
                iconBottomVisibility = fifthIcon ? 0 : 4;
                iconTopVisibility = fourthIcon ? 0 : 4;
                iconCenterVisibility = thirdIcon ? 0 : 4;
            } else {
                iconCenterVisibility = 0;
                iconEndVisibility = 0;
                iconStartVisibility = 0;
                iconBottomVisibility = 0;
                iconTopVisibility = 0;
            }
            // True only when a view model is bound and either items or extraItems.list is
            // non-empty. It is re-evaluated on bit 33, which view-model property 25 sets, as well
            // as on bits 26 and 34.
            hasListItems = (dirtyFlags & 0x604000000L) != 0L && viewModel != null
                    && (viewModel.items.size() > 0 || ((ArrayList) viewModel.extraItems.list).size() > 0);
            if ((dirtyFlags & 0x404000200L) != 0L) {
                final ObservableBoolean observable = (viewModel != null) ? viewModel.seventhChecked : null;
                updateRegistration(9, observable);
                seventhChecked = (observable != null) && observable.get();
            } else {
                seventhChecked = false;
            }
            if ((dirtyFlags & 0x404000400L) != 0L) {
                final ObservableBoolean observable = (viewModel != null) ? viewModel.firstChecked : null;
                updateRegistration(10, observable);
                firstChecked = (observable != null) && observable.get();
            } else {
                firstChecked = false;
            }
            if ((dirtyFlags & 0x404001000L) != 0L) {
                final ObservableBoolean observable = (viewModel != null) ? viewModel.eighthChecked : null;
                updateRegistration(12, observable);
                eighthChecked = (observable != null) && observable.get();
            } else {
                eighthChecked = false;
            }
            if ((dirtyFlags & 0x404002000L) != 0L) {
                final ObservableBoolean observable = (viewModel != null) ? viewModel.twelfthChecked : null;
                updateRegistration(13, observable);
                twelfthChecked = (observable != null) && observable.get();
            } else {
                twelfthChecked = false;
            }
            if ((dirtyFlags & 0x404004000L) != 0L) {
                final ObservableBoolean observable = (viewModel != null) ? viewModel.secondChecked : null;
                updateRegistration(14, observable);
                secondChecked = (observable != null) && observable.get();
            } else {
                secondChecked = false;
            }
            if ((dirtyFlags & 0x404008000L) != 0L) {
                final ObservableBoolean observable = (viewModel != null) ? viewModel.thirteenthChecked : null;
                updateRegistration(15, observable);
                thirteenthChecked = (observable != null) && observable.get();
            } else {
                thirteenthChecked = false;
            }
            if ((dirtyFlags & 0x404010000L) != 0L) {
                final ObservableBoolean observable = (viewModel != null) ? viewModel.sixthChecked : null;
                updateRegistration(16, observable);
                sixthChecked = (observable != null) && observable.get();
            } else {
                sixthChecked = false;
            }
            // Both fabFifth and fabThird take this one value, VISIBLE or INVISIBLE.
            final long extraFabsDirty = dirtyFlags & 0x404020000L;
            if (extraFabsDirty != 0L) {
                final ObservableBoolean observable = (viewModel != null) ? viewModel.extraFabsVisible : null;
                updateRegistration(17, observable);
                final boolean visible = (observable != null) && observable.get();
                if (extraFabsDirty != 0L) {
                    dirtyFlags |= visible ? 4611686018427387904L : 2305843009213693952L;
                }
                extraFabsVisibility = visible ? 0 : 4;
            } else {
                extraFabsVisibility = 0;
            }
            final long footerDirty = dirtyFlags & 0x404040000L;
            if (footerDirty != 0L) {
                final ObservableBoolean observable = (viewModel != null) ? viewModel.footerVisible : null;
                updateRegistration(18, observable);
                final boolean visible = (observable != null) && observable.get();
                if (footerDirty != 0L) {
                    dirtyFlagsHigh |= visible ? 64L : 32L;
                }
                footerVisibility = visible ? 0 : 4;
            } else {
                footerVisibility = 0;
            }
            if ((dirtyFlags & 0x404080000L) != 0L) {
                final ObservableBoolean observable = (viewModel != null) ? viewModel.tenthChecked : null;
                updateRegistration(19, observable);
                tenthChecked = (observable != null) && observable.get();
            } else {
                tenthChecked = false;
            }
            if ((dirtyFlags & 0x404100000L) != 0L) {
                // The tint is an ARGB color int taken from the observable. A null observable gives
                // 0, which is a fully transparent tint.
                final ObservableInt observable = (viewModel != null) ? viewModel.menuTint : null;
                updateRegistration(20, observable);
                menuTint = (observable != null) ? observable.get() : 0;
            } else {
                menuTint = 0;
            }
            // The same visibility is applied to menuButton and layoutFifth, so they appear and
            // disappear together.
            final long menuButtonDirty = dirtyFlags & 0x404200000L;
            if (menuButtonDirty != 0L) {
                final ObservableBoolean observable = (viewModel != null) ? viewModel.menuButtonVisible : null;
                updateRegistration(21, observable);
                final boolean visible = (observable != null) && observable.get();
                if (menuButtonDirty != 0L) {
                    dirtyFlagsHigh |= visible ? 4L : 2L;
                }
                menuButtonVisibility = visible ? 0 : 4;
            } else {
                menuButtonVisibility = 0;
            }
            // fabMode selects fabFirst's look. Mode 3 shows fabSecond and makes the background
            // white, mode 2 shows fabSixth, and mode 1 picks its own icon. Modes 0 and 3 both use
            // the default icon.
            final long fabModeDirty = dirtyFlags & 0x404400000L;
            if (fabModeDirty != 0L) {
                final ObservableInt observable = (viewModel != null) ? viewModel.fabMode : null;
                updateRegistration(22, observable);
                final int fabMode = (observable != null) ? observable.get() : 0;
                final boolean fabModeThree = fabMode == 3;
                fabModeOne = fabMode == 1;
                fabModeTwo = fabMode == 2;
                if (fabModeDirty != 0L) {
                    final long highFlag;
                    if (fabModeThree) {
                        dirtyFlags |= 0x1000000000000L;
                        highFlag = 16L;
                    } else {
                        dirtyFlags |= 0x800000000000L;
                        highFlag = 8L;
                    }
                    dirtyFlagsHigh |= highFlag;
                }
                // When the mode is not 1, bit 39 is set. Bit 39 is what later lets the drawable be
                // chosen between the mode-2 icon and the default one.
                if ((dirtyFlags & 0x404400000L) != 0L) {
                    if (fabModeOne) {
                        dirtyFlags |= 0x10000000000L;
                    } else {
                        dirtyFlags |= 0x8000000000L;
                    }
                }
                if ((dirtyFlags & 0x404400000L) != 0L) {
                    dirtyFlags |= fabModeTwo ? 274877906944L : 137438953472L;
                }
                if ((dirtyFlags & 0x8000000000L) != 0L) {
                    dirtyFlags |= fabModeTwo ? 72057594037927936L : 36028797018963968L;
                }
                // The background color is resolved from the FAB's own context: white in mode 3,
                // otherwise a color resource. On SDK 21 and above it is applied as a tint list.
                fabBackgroundColor = this.fabFirst.getContext().getColor(fabModeThree ? android.R.color.white : 2131099705);
                fabSecondVisibility = fabModeThree ? 0 : 8;
                fabSixthVisibility = fabModeTwo ? 0 : 8;
            } else {
                fabBackgroundColor = 0;
                fabSecondVisibility = 0;
                fabSixthVisibility = 0;
                fabModeOne = false;
                fabModeTwo = false;
            }
            if ((dirtyFlags & 0x404800000L) != 0L) {
                final ObservableBoolean observable = (viewModel != null) ? viewModel.eleventhChecked : null;
                updateRegistration(23, observable);
                eleventhChecked = (observable != null) && observable.get();
            } else {
                eleventhChecked = false;
            }
            if ((dirtyFlags & 0x405000000L) != 0L) {
                final ObservableBoolean observable = (viewModel != null) ? viewModel.fifthChecked : null;
                updateRegistration(24, observable);
                fifthChecked = (observable != null) && observable.get();
            } else {
                fifthChecked = false;
            }
            if ((dirtyFlags & 0x406000000L) != 0L) {
                final ObservableBoolean observable = (viewModel != null) ? viewModel.fourteenthChecked : null;
                updateRegistration(25, observable);
                fourteenthChecked = (observable != null) && observable.get();
            } else {
                fourteenthChecked = false;
            }
            // Mask 0x40c000000 adds bit 27 to the shared view-model and invalidation bits. A
            // change in rootPanelVisible alone therefore updates only rootConstraintLayout.
            final long rootPanelDirty = dirtyFlags & 0x40c000000L;
            if (rootPanelDirty != 0L) {
                final ObservableBoolean observable = (viewModel != null) ? viewModel.rootPanelVisible : null;
                updateRegistration(27, observable);
                final boolean visible = (observable != null) && observable.get();
                if (rootPanelDirty != 0L) {
                    dirtyFlags |= visible ? 1125899906842624L : 562949953421312L;
                }
                rootPanelVisibility = visible ? 0 : 4;
            } else {
                rootPanelVisibility = 0;
            }
            if ((dirtyFlags & 0x414000000L) != 0L) {
                final ObservableBoolean observable = (viewModel != null) ? viewModel.thirdChecked : null;
                updateRegistration(28, observable);
                thirdChecked = (observable != null) && observable.get();
            } else {
                thirdChecked = false;
            }
            // When fourthFabVisible is true, high bit 0x100 is set. That makes the code after this
            // block ask the view model whether to hide the fourth FAB anyway.
            final long fourthFabDirty = dirtyFlags & 0x424000000L;
            if (fourthFabDirty != 0L) {
                final ObservableBoolean observable = (viewModel != null) ? viewModel.fourthFabVisible : null;
                updateRegistration(29, observable);
                fourthFabVisible = (observable != null) && observable.get();
                if (fourthFabDirty != 0L) {
                    dirtyFlagsHigh |= fourthFabVisible ? 0x100L : 0x80L;
                }
            } else {
                fourthFabVisible = false;
            }
            if ((dirtyFlags & 0x444000000L) != 0L) {
                final ObservableBoolean observable = (viewModel != null) ? viewModel.sixteenthChecked : null;
                updateRegistration(30, observable);
                sixteenthChecked = (observable != null) && observable.get();
            } else {
                sixteenthChecked = false;
            }
            final long bottomBarDirty = dirtyFlags & 0x484000000L;
            if (bottomBarDirty != 0L) {
                final ObservableBoolean observable = (viewModel != null) ? viewModel.bottomBarVisible : null;
                updateRegistration(31, observable);
                final boolean visible = (observable != null) && observable.get();
                if (bottomBarDirty != 0L) {
                    dirtyFlags |= visible ? 4398046511104L : 2199023255552L;
                }
                bottomBarVisibility = visible ? 0 : 4;
            } else {
                bottomBarVisibility = 0;
            }
            // ninthChecked uses slot 32, beyond a single int range of bits. onFieldChange sets its
            // bit 32 (0x100000000) inline.
            if ((dirtyFlags & 0x504000000L) != 0L) {
                final ObservableBoolean observable = (viewModel != null) ? viewModel.ninthChecked : null;
                updateRegistration(32, observable);
                ninthChecked = (observable != null) && observable.get();
            } else {
                ninthChecked = false;
            }
        } else {
            // No relevant bit is set, for example when only the toolbar or profile include
            // changed. All values get placeholder defaults, and no apply step below will use them.
            fourthFabVisible = false;
            primaryToggleChecked = false;
            handler12 = null;
            handler6 = null;
            sheetHandler = null;
            subtitle = null;
            handler2 = null;
            handler7 = null;
            handler13 = null;
            handler8 = null;
            handler5 = null;
            secondaryToggleChecked = false;
            fifteenthChecked = false;
            eleventhChecked = false;
            tenthChecked = false;
            fabBackgroundColor = 0;
            seventhChecked = false;
            ninthChecked = false;
            eighthChecked = false;
            sixthChecked = false;
            fifthChecked = false;
            fourthChecked = false;
            thirdChecked = false;
            secondChecked = false;
            firstChecked = false;
            value = null;
            label = null;
            handler9 = null;
            handler4 = null;
            fabModeOne = false;
            fabModeTwo = false;
            hasListItems = false;
            menuTint = 0;
            twelfthChecked = false;
            fourteenthChecked = false;
            thirteenthChecked = false;
            thirdSectionVisibility = 0;
            actionMenuVisibility = 0;
            bottomBarVisibility = 0;
            iconCenterVisibility = 0;
            seventeenthChecked = false;
            sixteenthChecked = false;
            rootPanelVisibility = 0;
            title = null;
            menuButtonVisibility = 0;
            fabSecondVisibility = 0;
            fabFirstVisibility = 0;
            extraFabsVisibility = 0;
            iconEndVisibility = 0;
            footerVisibility = 0;
            secondaryPanelVisibility = 0;
            fabSixthVisibility = 0;
            iconStartVisibility = 0;
            iconBottomVisibility = 0;
            iconTopVisibility = 0;
            handler10 = null;
            handler3 = null;
            handler11 = null;
            handler0 = null;
            handler1 = null;
        }
        // hideFourthFab is consulted only when fourthFabVisible was true in this pass.
        final long fourthFabHiddenDirty = dirtyFlagsHigh & 0x100L;
        int fourthFabHiddenVisibility;
        if (fourthFabHiddenDirty != 0L) {
            final boolean hidden = (viewModel != null) && viewModel.hideFourthFab();
            if (fourthFabHiddenDirty != 0L) {
                dirtyFlags |= hidden ? 288230376151711744L : 144115188075855872L;
            }
            // The final fabFourth visibility combines two inputs. If fourthFabVisible is false, it
            // is GONE. If it is true and hideFourthFab is true, it is also GONE. If it is true and
            // hideFourthFab is false, it is VISIBLE.
            fourthFabHiddenVisibility = hidden ? 8 : 0;
        } else {
            fourthFabHiddenVisibility = 0;
        }
        Drawable fabDrawable;
        // Bit 39 means the fab mode is not 1. In that case mode 2 picks one drawable resource and
        // modes 0 and 3 pick another.
        if ((dirtyFlags & 0x8000000000L) != 0L) {
            fabDrawable = BindingAdapters.getDrawable(this.fabFirst.getContext(), fabModeTwo ? 2131231388 : 2131231401);
        } else {
            fabDrawable = null;
        }
        // Mode 1 overrides the drawable with its own resource. When fabMode is not dirty, the
        // drawable stays null, but nothing applies it.
        final long fabModeDirty = dirtyFlags & 0x404400000L;
        if (fabModeDirty != 0L) {
            if (fabModeOne) {
                fabDrawable = BindingAdapters.getDrawable(this.fabFirst.getContext(), 2131231396);
            }
        } else {
            fabDrawable = null;
        }
        final long fourthFabDirty = dirtyFlags & 0x424000000L;
        int fourthFabVisibility;
        if (fourthFabDirty != 0L) {
            // A hidden fourth FAB is always GONE. Otherwise it takes the hideFourthFab result
            // computed above.
            fourthFabVisibility = fourthFabVisible ? fourthFabHiddenVisibility : 8;
        } else {
            fourthFabVisibility = 0;
        }
        // Applies everything that depends only on the view model's identity: both toggles, texts
        // and click handlers. This happens only on full invalidation or when a different view
        // model is bound.
        if ((dirtyFlags & 0x404000000L) != 0L) {
            // The ad view is hidden on every such pass, whatever the view model contains.
            this.adView.setVisibility(BindingAdapters.visibleOrGone(false));
            BindingAdapters.setChecked(this.primaryToggle, primaryToggleChecked);
            // The shared sheetHandler is attached to both toggles, with no second listener.
            BindingAdapters.setListeners(this.primaryToggle, sheetHandler, null);
            BindingAdapters.setChecked(this.secondaryToggle, secondaryToggleChecked);
            BindingAdapters.setListeners(this.secondaryToggle, sheetHandler, null);
            TextBindingAdapter.setText(this.subtitleText, subtitle);
            this.menuButton.setOnClickListener(handler2);
            // fabFirst and fabSecond share handler8, and layouts six to ten all share handler10.
            // Several views therefore trigger the same action.
            this.fabFirst.setOnClickListener(handler8);
            this.fabSecond.setOnClickListener(handler8);
            this.fabFourth.setOnClickListener(handler6);
            this.fabSixth.setOnClickListener(handler5);
            this.backButton.setOnClickListener(handler12);
            this.iconView.setOnClickListener(handler13);
            this.secondIconView.setOnClickListener(handler7);
            this.layoutFirst.setOnClickListener(handler4);
            this.layoutSecond.setOnClickListener(handler1);
            this.layoutFourth.setOnClickListener(handler9);
            this.layoutSixth.setOnClickListener(handler10);
            this.layoutSeventh.setOnClickListener(handler10);
            this.layoutEighth.setOnClickListener(handler10);
            this.layoutNinth.setOnClickListener(handler10);
            this.layoutTenth.setOnClickListener(handler10);
            this.mFabFirst.setOnClickListener(handler3);
            this.mFabSecond.setOnClickListener(handler11);
            this.mFabThird.setOnClickListener(handler0);
            TextBindingAdapter.setText(this.labelText, label);
            TextBindingAdapter.setText(this.valueText, value);
        }
        if ((dirtyFlags & 0x404000400L) != 0L) {
            BindingAdapters.setChecked(this.firstCheckBox, firstChecked);
        }
        if ((dirtyFlags & 0x404004000L) != 0L) {
            BindingAdapters.setChecked(this.secondCheckBox, secondChecked);
        }
        // Only bit 34 is tested here, so these four listeners are attached on full invalidation
        // and left alone when just the view model changes.
        if ((dirtyFlags & 0x400000000L) != 0L) {
            BindingAdapters.setListeners(this.secondCheckBox, null, this.mOnRefreshA);
            BindingAdapters.setListeners(this.eighthCheckBox, null, this.mOnRefreshB);
            this.closeButton.setOnClickListener(this.mCallbackOne);
            this.settingsButton.setOnClickListener(this.mCallbackTwo);
        }
        if ((dirtyFlags & 0x414000000L) != 0L) {
            BindingAdapters.setChecked(this.thirdCheckBox, thirdChecked);
        }
        if ((dirtyFlags & 0x404000001L) != 0L) {
            BindingAdapters.setChecked(this.fourthCheckBox, fourthChecked);
        }
        if ((dirtyFlags & 0x405000000L) != 0L) {
            BindingAdapters.setChecked(this.fifthCheckBox, fifthChecked);
        }
        if ((dirtyFlags & 0x404010000L) != 0L) {
            BindingAdapters.setChecked(this.sixthCheckBox, sixthChecked);
        }
        if ((dirtyFlags & 0x404001000L) != 0L) {
            BindingAdapters.setChecked(this.eighthCheckBox, eighthChecked);
        }
        if ((dirtyFlags & 0x504000000L) != 0L) {
            BindingAdapters.setChecked(this.ninthCheckBox, ninthChecked);
        }
        if ((dirtyFlags & 0x404000200L) != 0L) {
            BindingAdapters.setChecked(this.seventhCheckBox, seventhChecked);
        }
        if ((dirtyFlags & 0x404080000L) != 0L) {
            BindingAdapters.setChecked(this.tenthCheckBox, tenthChecked);
        }
        if ((dirtyFlags & 0x404800000L) != 0L) {
            BindingAdapters.setChecked(this.eleventhCheckBox, eleventhChecked);
        }
        if ((dirtyFlags & 0x404000002L) != 0L) {
            BindingAdapters.setChecked(this.fifteenthCheckBox, fifteenthChecked);
        }
        if ((dirtyFlags & 0x404000008L) != 0L) {
            BindingAdapters.setChecked(this.seventeenthCheckBox, seventeenthChecked);
        }
        if ((dirtyFlags & 0x404002000L) != 0L) {
            BindingAdapters.setChecked(this.twelfthCheckBox, twelfthChecked);
        }
        if ((dirtyFlags & 0x406000000L) != 0L) {
            BindingAdapters.setChecked(this.fourteenthCheckBox, fourteenthChecked);
        }
        if ((dirtyFlags & 0x404008000L) != 0L) {
            BindingAdapters.setChecked(this.thirteenthCheckBox, thirteenthChecked);
        }
        if ((dirtyFlags & 0x444000000L) != 0L) {
            BindingAdapters.setChecked(this.sixteenthCheckBox, sixteenthChecked);
        }
        // Each apply step uses exactly the mask from its compute step, so a value is written only
        // in a pass where it was actually computed.
        if ((dirtyFlags & 0x40c000000L) != 0L) {
            this.rootConstraintLayout.setVisibility(rootPanelVisibility);
        }
        if ((dirtyFlags & 0x404000080L) != 0L) {
            TextBindingAdapter.setText(this.titleText, title);
        }
        if ((dirtyFlags & 0x404000040L) != 0L) {
            this.thirdDivider.setVisibility(thirdSectionVisibility);
            this.layoutThird.setVisibility(thirdSectionVisibility);
        }
        // Image tint lists exist from SDK 21. Below that, the menu tint is skipped and the button
        // keeps its default look.
        if ((dirtyFlags & 0x404100000L) != 0L && ViewDataBinding.getBuildSdkInt() >= 21) {
            this.menuButton.setImageTintList(ColorStateList.valueOf(menuTint));
        }
        if ((dirtyFlags & 0x404200000L) != 0L) {
            this.menuButton.setVisibility(menuButtonVisibility);
            this.layoutFifth.setVisibility(menuButtonVisibility);
        }
        // The drawable, the two FAB visibilities and the background tint all change together
        // whenever fabMode is dirty.
        if (fabModeDirty != 0L) {
            this.fabFirst.setImageDrawable(fabDrawable);
            this.fabSecond.setVisibility(fabSecondVisibility);
            this.fabSixth.setVisibility(fabSixthVisibility);
            if (ViewDataBinding.getBuildSdkInt() >= 21) {
                this.fabFirst.setBackgroundTintList(ColorStateList.valueOf(fabBackgroundColor));
            }
        }
        // Applies the opposite visibilities worked out from actionMenuVisible.
        if ((dirtyFlags & 0x404000020L) != 0L) {
            this.fabFirst.setVisibility(fabFirstVisibility);
            this.floatingActionMenu.setVisibility(actionMenuVisibility);
        }
        if (fourthFabDirty != 0L) {
            this.fabFourth.setVisibility(fourthFabVisibility);
        }
        if ((dirtyFlags & 0x404020000L) != 0L) {
            this.fabFifth.setVisibility(extraFabsVisibility);
            this.fabThird.setVisibility(extraFabsVisibility);
        }
        // layoutEleventh and settingsButton follow hasListItems through
        // BindingAdapters.visibleOrGone.
        if ((dirtyFlags & 0x604000000L) != 0L) {
            this.layoutEleventh.setVisibility(BindingAdapters.visibleOrGone(hasListItems));
            this.settingsButton.setVisibility(BindingAdapters.visibleOrGone(hasListItems));
        }
        if ((dirtyFlags & 0x484000000L) != 0L) {
            this.mBottomBar.setVisibility(bottomBarVisibility);
        }
        // All five icons are written together, so the icon that was shown before is hidden when
        // selectedIcon changes.
        if ((dirtyFlags & 0x404000100L) != 0L) {
            this.mIconStart.setVisibility(iconStartVisibility);
            this.mIconEnd.setVisibility(iconEndVisibility);
            this.mIconCenter.setVisibility(iconCenterVisibility);
            this.mIconTop.setVisibility(iconTopVisibility);
            this.mIconBottom.setVisibility(iconBottomVisibility);
        }
        if ((dirtyFlags & 0x404040000L) != 0L) {
            this.mFooterLayout.setVisibility(footerVisibility);
        }
        if ((dirtyFlags & 0x404000010L) != 0L) {
            this.secondaryConstraintLayout.setVisibility(secondaryPanelVisibility);
        }
        // The included bindings run after this binding's own views on every pass, whatever the
        // flags. Each one checks its own dirty state.
        ViewDataBinding.executeBindingsOn(this.toolbarBinding);
        ViewDataBinding.executeBindingsOn(this.profileBinding);
        ViewDataBinding.executeBindingsOn(this.mBottomSheet);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlagsLow != 0x0L || this.mDirtyFlagsHigh != 0x0L) {
                return true;
            }
        }
        if (this.toolbarBinding.hasPendingBindings()) {
            return true;
        }
        if (this.profileBinding.hasPendingBindings()) {
            return true;
        }
        if (this.mBottomSheet.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlagsLow = 17179869184L;
            this.mDirtyFlagsHigh = 0L;
        }
        // Invalidates the nested bindings as well, so they fully redraw in the same pass.
        this.toolbarBinding.invalidateAll();
        this.profileBinding.invalidateAll();
        this.mBottomSheet.invalidateAll();
        // Without this call, the rebind would wait for some other trigger.
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        switch (localFieldId) {
            case 0:
                return this.onChangeFourthChecked(fieldId);
            case 1:
                return this.onChangeFifteenthChecked(fieldId);
            // Slots 2 and 11 belong to the included toolbar and profile bindings, not to
            // view-model observables.
            case 2:
                return this.onChangeToolbarBinding(fieldId);
            case 3:
                return this.onChangeSeventeenthChecked(fieldId);
            case 4:
                return this.onChangeSecondaryPanelVisible(fieldId);
            case 5:
                return this.onChangeActionMenuVisible(fieldId);
            case 6:
                return this.onChangeThirdSectionVisible(fieldId);
            case 7:
                return this.onChangeHeader(fieldId);
            case 8:
                return this.onChangeSelectedIcon(fieldId);
            case 9:
                return this.onChangeSeventhChecked(fieldId);
            case 10:
                return this.onChangeFirstChecked(fieldId);
            case 11:
                return this.onChangeProfileBinding(fieldId);
            case 12:
                return this.onChangeEighthChecked(fieldId);
            case 13:
                return this.onChangeTwelfthChecked(fieldId);
            case 14:
                return this.onChangeSecondChecked(fieldId);
            case 15:
                return this.onChangeThirteenthChecked(fieldId);
            case 16:
                return this.onChangeSixthChecked(fieldId);
            case 17:
                return this.onChangeExtraFabsVisible(fieldId);
            case 18:
                return this.onChangeFooterVisible(fieldId);
            case 19:
                return this.onChangeTenthChecked(fieldId);
            case 20:
                return this.onChangeMenuTint(fieldId);
            case 21:
                return this.onChangeMenuButtonVisible(fieldId);
            case 22:
                return this.onChangeFabMode(fieldId);
            case 23:
                return this.onChangeEleventhChecked(fieldId);
            case 24:
                return this.onChangeFifthChecked(fieldId);
            case 25:
                return this.onChangeFourteenthChecked(fieldId);
            // Slot 26 is the view model itself, registered by setViewModel.
            case 26:
                return this.onChangeViewModel(fieldId);
            case 27:
                return this.onChangeRootPanelVisible(fieldId);
            case 28:
                return this.onChangeThirdChecked(fieldId);
            case 29:
                return this.onChangeFourthFabVisible(fieldId);
            case 30:
                return this.onChangeSixteenthChecked(fieldId);
            case 31:
                return this.onChangeBottomBarVisible(fieldId);
            // ninthChecked at slot 32 is handled inline. It follows the same rule of counting only
            // fieldId 0 and sets bit 32.
            case 32:
                if (fieldId != 0) {
                    return false;
                }
                synchronized (this) {
                    this.mDirtyFlagsLow |= 0x100000000L;
                }
                return true;
            default:
                return false;
        }
    }

    @Override
    public final void setViewModel(final MeasureMapController viewModel) {
        // 0x1A is slot 26. This is the same slot that onFieldChange sends to onChangeViewModel.
        this.updateRegistration(0x1A, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlagsLow |= 0x4000000L;
        }
        // Notifies listeners of this binding that one of its bindable properties changed.
        this.notifyPropertyChanged(0x11);
        // Schedules the pass that reads the new view model's observables and re-points all cached
        // handlers.
        this.requestRebind();
    }

    /**
     * Slot 11 listener for the profile include. Like bit 2, bit 11 is outside the view-model mask
     * and only causes a pass to run.
     */
    public final boolean onChangeProfileBinding(final int fieldId) {
        boolean b = false;
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.mDirtyFlagsLow |= 0x800L;
                }
                b = true;
                break;
            default:
                break;
        }
        return b;
    }

    /**
     * Property 0 means the whole view model changed and sets bit 26, which recomputes everything
     * that depends on it. Property 25 sets bit 33, which re-evaluates only hasListItems and the
     * visibility of layoutEleventh and settingsButton. Any other property returns false.
     */
    public final boolean onChangeViewModel(final int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.mDirtyFlagsLow |= 0x4000000L;
                }
                return true;
            case 25:
                synchronized (this) {
                    this.mDirtyFlagsLow |= 0x200000000L;
                }
                return true;
            default:
                return false;
        }
    }

    /**
     * Slot 20 listener. Bit 20 re-reads menuTint and re-tints menuButton on SDK 21 and above.
     */
    public final boolean onChangeMenuTint(final int fieldId) {
        boolean b = false;
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.mDirtyFlagsLow |= 0x100000L;
                }
                b = true;
                break;
            default:
                break;
        }
        return b;
    }

    /**
     * Slot 7 listener for the header object. Bit 7 re-reads its label into titleText.
     */
    public final boolean onChangeHeader(final int fieldId) {
        boolean b = false;
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.mDirtyFlagsLow |= 0x80L;
                }
                b = true;
                break;
            default:
                break;
        }
        return b;
    }

    /**
     * Slot 21 listener. Bit 21 updates menuButton and layoutFifth together.
     */
    public final boolean onChangeMenuButtonVisible(final int fieldId) {
        boolean b = false;
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.mDirtyFlagsLow |= 0x200000L;
                }
                b = true;
                break;
            default:
                break;
        }
        return b;
    }

    /**
     * Slot 10 listener. Bit 10 refreshes only firstCheckBox.
     */
    public final boolean onChangeFirstChecked(final int fieldId) {
        boolean b = false;
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.mDirtyFlagsLow |= 0x400L;
                }
                b = true;
                break;
            default:
                break;
        }
        return b;
    }

    /**
     * Slot 5 listener. Bit 5 flips floatingActionMenu and fabFirst in opposite directions.
     */
    public final boolean onChangeActionMenuVisible(final int fieldId) {
        boolean b = false;
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.mDirtyFlagsLow |= 0x20L;
                }
                b = true;
                break;
            default:
                break;
        }
        return b;
    }

    /**
     * Slot 14 listener. Bit 14 refreshes only secondCheckBox's checked state, not its listener.
     */
    public final boolean onChangeSecondChecked(final int fieldId) {
        boolean b = false;
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.mDirtyFlagsLow |= 0x4000L;
                }
                b = true;
                break;
            default:
                break;
        }
        return b;
    }

    /**
     * Slot 28 listener. Bit 28 is covered by mask 0x414000000 and refreshes only thirdCheckBox.
     */
    public final boolean onChangeThirdChecked(final int fieldId) {
        boolean b = false;
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.mDirtyFlagsLow |= 0x10000000L;
                }
                b = true;
                break;
            default:
                break;
        }
        return b;
    }

    /**
     * Slot 0 listener. Bit 0 refreshes only fourthCheckBox.
     */
    public final boolean onChangeFourthChecked(final int fieldId) {
        boolean b = false;
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.mDirtyFlagsLow |= 0x1L;
                }
                b = true;
                break;
            default:
                break;
        }
        return b;
    }

    /**
     * Slot 3 listener. Bit 3 refreshes only seventeenthCheckBox.
     */
    public final boolean onChangeSeventeenthChecked(final int fieldId) {
        boolean b = false;
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.mDirtyFlagsLow |= 0x8L;
                }
                b = true;
                break;
            default:
                break;
        }
        return b;
    }
    /**
     * Accepts no variable by id and always returns false, so the view model can be bound only
     * through setViewModel.
     */
    @Override public boolean setVariable(int variableId, Object variable) { return false; }
}
