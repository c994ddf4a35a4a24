/*
 * Binds a screen's views (check boxes, toggles, floating action buttons, option rows, icons and
 * text views) to a MeasureMapController view model, and routes clicks back to it. The constructor
 * turns the inflated layout into an indexed bindings array, hands most views to the
 * MainScreenBinding superclass, keeps a few itself, links the included toolbar, profile and bottom
 * sheet bindings, and calls invalidateAll. Each observable on the view model is registered under a
 * local field id. When one changes, onFieldChange sets the matching bit in mDirtyFlags, and data
 * binding then calls executeBindings. That method snapshots and clears the bits, recomputes only
 * the affected values, writes them to the views and finally flushes the included bindings. Flag
 * updates are made inside synchronized(this).
 */
package app.ui.binding;

import android.content.Context;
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

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;

import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.google.android.gms.ads.AdView;

import app.ui.binding.adapters.BindingAdapters;
import androidx.databinding.ViewDataBinding;
import app.ui.binding.listeners.ClickHandler;
import app.ui.binding.listeners.ClickHandlerListener;
import app.ui.binding.profile.ProfileTextState;
import app.fields.map.MeasureMapController;
import app.ui.binding.text.TextAdapters;
import app.ui.binding.views.IncludedLayoutBinding;
import farm.soft.cadastre.softfarmsupport.helpers.ux.custominfowindowwithbuttons.MapWrapperLayout;
import app.fields.correction.MapCorrector;

import java.util.ArrayList;

public final class ProfileBinding extends MainScreenBinding implements ClickHandler {

    // Included layouts, keyed by the index of the view that hosts them.
    public static final IncludedLayouts INCLUDES = new IncludedLayouts(91);
    // Views found by id, mapped to their index in the bindings array.
    public static final SparseIntArray ID_VIEW_MAP;
    /**
     * Each of these listeners is created lazily in executeBindings the first time a view model is
     * present, then cached here and reused; later passes only re-point its presenter at the
     * current view model.
     */
    public ActionClickListener bottomImageListener;
    public ActionClickListener bottomSecondListener;
    public CheckedChangeListener toggleCheckedListener;
    public ActionClickListener fabThirdListener;
    public ActionClickListener fabSixthListener;
    public ActionClickListener topImageListener;
    public ActionClickListener modeFabListener;
    public ActionClickListener toggleLayoutListener;
    public ActionClickListener optionListener;
    public ActionClickListener menuFabSecondListener;
    public ActionClickListener firstImageButtonListener;
    public ActionClickListener menuFabThirdListener;
    public ActionClickListener bottomFirstListener;
    public ActionClickListener actionButtonListener;
    public ActionClickListener menuFabFirstListener;
    /**
     * Built with this binding and ids 0 and 1, and attached to secondCheckBox and firstCheckBox
     * only when invalidateAll's bit is set, so each is installed once per full invalidation.
     */
    public final CheckBoxStateListener secondCheckedInverse = new CheckBoxStateListener(this, 0);
    public final CheckBoxStateListener firstCheckedInverse = new CheckBoxStateListener(this, 1);
    /**
     * Pending-change bits: bits 0 to 32 each equal a case of onFieldChange (for example bit 22 is
     * fabMode, bit 32 is ninthChecked), bit 33 is view-model property 25, and bit 34 means
     * invalidate everything. The field starts at -1, but the constructor's invalidateAll replaces
     * it with bit 34 alone before the first pass.
     */
    public long mDirtyFlags = -1L;
    /**
     * Second flag word; invalidateAll sets it to 0 and executeBindings copies and zeroes it.
     * During a pass a local copy collects derived bits, of which bit 8 gates the hideSixthFab()
     * check.
     */
    public long mDirtyFlags_1 = -1L;
    /**
     * Unlike the views passed to super, these belong to this class and are assigned in the
     * constructor after super returns.
     */
    public final BottomSheetMenuBinding bottomSheetMenu;
    public final LinearLayout optionsLayout;
    public final ImageView iconFirst;
    public final ImageView iconSecond;
    public final ImageView iconThird;
    public final ImageView iconFourth;
    public final ImageView iconFifth;
    public final FloatingActionButton menuFabFirst;
    public final FloatingActionButton menuFabSecond;
    public final FloatingActionButton menuFabThird;
    public final ConstraintLayout bottomPanel;
    /**
     * Both forward to handleClick with their own id (2 for the second image button, 1 for the
     * history button), and are attached only when bit 34 is set.
     */
    public final ClickHandlerListener secondButtonCallback;
    public final ClickHandlerListener historyButtonCallback;

    static {
        // Entry 0 is the DrawerLayout at bindings[0]. It includes two layouts whose bindings land
        // at indexes 65 and 66, which the constructor casts to ProfileFragmentLayoutNewBinding and
        // BottomSheetMenuBinding. The three arrays are parallel: layout name, binding index and
        // layout resource id.
        INCLUDES.setIncludes(0,
            new String[] {"profile_fragment_layout_new", "bottom_sheet_menu"},
            new int[] {65, 66},
            new int[] {2131493073, 2131492913});
        // Entry 1 is the ConstraintLayout at bindings[1]. It includes the toolbar layout, whose
        // binding lands at index 64 and is passed to super as a CenteredToolbarBinding.
        INCLUDES.setIncludes(1,
            new String[] {"centered_toolbar_layout"},
            new int[] {64},
            new int[] {2131492919});
        // Views found by resource id rather than by binding tag get indexes 67 to 90. Of these,
        // the constructor reads 67 (MapWrapperLayout), 68 (FrameLayout), and 78 and 80 (plain
        // Views).
        ID_VIEW_MAP = new SparseIntArray();
        ID_VIEW_MAP.put(2131296874, 67);
        ID_VIEW_MAP.put(2131296662, 68);
        ID_VIEW_MAP.put(2131296779, 69);
        ID_VIEW_MAP.put(2131297328, 70);
        ID_VIEW_MAP.put(2131297329, 71);
        ID_VIEW_MAP.put(2131297322, 72);
        ID_VIEW_MAP.put(2131297323, 73);
        ID_VIEW_MAP.put(2131297324, 74);
        ID_VIEW_MAP.put(2131297326, 75);
        ID_VIEW_MAP.put(2131297327, 76);
        ID_VIEW_MAP.put(2131297325, 77);
        ID_VIEW_MAP.put(2131296592, 78);
        ID_VIEW_MAP.put(2131296820, 79);
        ID_VIEW_MAP.put(2131296595, 80);
        ID_VIEW_MAP.put(2131296822, 81);
        ID_VIEW_MAP.put(2131297332, 82);
        ID_VIEW_MAP.put(2131297333, 83);
        ID_VIEW_MAP.put(2131297445, 84);
        ID_VIEW_MAP.put(2131296862, 85);
        ID_VIEW_MAP.put(2131297239, 86);
        ID_VIEW_MAP.put(2131296731, 87);
        ID_VIEW_MAP.put(2131297272, 88);
        ID_VIEW_MAP.put(2131296732, 89);
        ID_VIEW_MAP.put(2131297273, 90);
    }

    /**
     * Takes an already inflated root. mapBindings walks it once, filling a 91-slot array from the
     * tagged views, INCLUDES and ID_VIEW_MAP, and the private constructor then unpacks that array.
     */
    public ProfileBinding(View root) {
        this(root, ViewDataBinding.mapBindings(null, root, 91, INCLUDES, ID_VIEW_MAP));
    }

    /**
     * Each slot index must match the view that mapBindings put there. A mismatched index hands the
     * wrong view to a field, and fails with ClassCastException when the types differ.
     */
    private ProfileBinding(View root, Object[] bindings) {
        super(null, root,
                (AdView) bindings[58],
                (ToggleButton) bindings[54],
                (ToggleButton) bindings[57],
                (CheckBox) bindings[26],
                (CheckBox) bindings[25],
                (CheckBox) bindings[40],
                (CheckBox) bindings[42],
                (CheckBox) bindings[36],
                (CheckBox) bindings[41],
                (CheckBox) bindings[24],
                (CheckBox) bindings[34],
                (CheckBox) bindings[38],
                (CheckBox) bindings[35],
                (CheckBox) bindings[31],
                (CheckBox) bindings[29],
                (CheckBox) bindings[37],
                (CheckBox) bindings[30],
                (CheckBox) bindings[27],
                (CheckBox) bindings[39],
                (CheckBox) bindings[28],
                (ConstraintLayout) bindings[2],
                (TextView) bindings[56],
                (TextView) bindings[7],
                (View) bindings[78],
                (View) bindings[32],
                (View) bindings[80],
                (DrawerLayout) bindings[0],
                (ImageButton) bindings[11],
                (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[43],
                (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[44],
                (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[48],
                (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[46],
                (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[47],
                (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[45],
                (FrameLayout) bindings[68],
                (ImageButton) bindings[8],
                (ImageButton) bindings[9],
                (ProfileFragmentLayoutNewBinding) bindings[65],
                (ImageView) bindings[60],
                (ImageView) bindings[13],
                (LinearLayout) bindings[62],
                (LinearLayout) bindings[61],
                (LinearLayout) bindings[33],
                (LinearLayout) bindings[55],
                (LinearLayout) bindings[10],
                (LinearLayout) bindings[14],
                (LinearLayout) bindings[16],
                (LinearLayout) bindings[22],
                (LinearLayout) bindings[18],
                (LinearLayout) bindings[20],
                (LinearLayout) bindings[5],
                (ConstraintLayout) bindings[1],
                (MapWrapperLayout) bindings[67],
                (FloatingActionMenu) bindings[49],
                (ConstraintLayout) bindings[53],
                (TextView) bindings[4],
                (TextView) bindings[3],
                (CenteredToolbarBinding) bindings[64],
                (ImageButton) bindings[6]);
        // Each bound view's tag is reset to null once the view has been located, because the tag
        // only served to find it during mapBindings.
        adView.setTag(null);
        minusToggle.setTag(null);
        plusToggle.setTag(null);
        thirdCheckBox.setTag(null);
        secondCheckBox.setTag(null);
        fifteenthCheckBox.setTag(null);
        seventeenthCheckBox.setTag(null);
        eleventhCheckBox.setTag(null);
        sixteenthCheckBox.setTag(null);
        firstCheckBox.setTag(null);
        ninthCheckBox.setTag(null);
        thirteenthCheckBox.setTag(null);
        tenthCheckBox.setTag(null);
        eighthCheckBox.setTag(null);
        sixthCheckBox.setTag(null);
        twelfthCheckBox.setTag(null);
        seventhCheckBox.setTag(null);
        fourthCheckBox.setTag(null);
        fourteenthCheckBox.setTag(null);
        fifthCheckBox.setTag(null);
        contentLayout.setTag(null);
        stateText.setTag(null);
        captionText.setTag(null);
        extraDivider.setTag(null);
        drawerLayout.setTag(null);
        actionButton.setTag(null);
        fabFirst.setTag(null);
        fabSecond.setTag(null);
        fabSixth.setTag(null);
        fabFourth.setTag(null);
        fabFifth.setTag(null);
        fabThird.setTag(null);
        firstImageButton.setTag(null);
        secondImageButton.setTag(null);
        // An included binding slot can be null, so each one is checked before setContainedBinding
        // links it to this binding as its parent.
        if (profileLayout != null) {
            setContainedBinding(profileLayout);
        }
        bottomImage.setTag(null);
        topImage.setTag(null);
        bottomSecondLayout.setTag(null);
        bottomFirstLayout.setTag(null);
        extraLayout.setTag(null);
        toggleLayout.setTag(null);
        actionLayout.setTag(null);
        optionFirstLayout.setTag(null);
        optionSecondLayout.setTag(null);
        optionFifthLayout.setTag(null);
        optionThirdLayout.setTag(null);
        optionFourthLayout.setTag(null);
        historyLayout.setTag(null);
        rootLayout.setTag(null);
        // Slot 63 holds an included view with no binding field here; IncludedLayoutBinding.bind is
        // called on it and the result is not kept.
        Object includedView = bindings[63];
        if (includedView != null) {
            IncludedLayoutBinding.bind((View) includedView);
        }
        // The bottom sheet binding is linked as a contained binding the same way as profileLayout
        // and toolbar, so invalidateAll and executeBindings can reach it.
        bottomSheetMenu = (BottomSheetMenuBinding) bindings[66];
        if (bottomSheetMenu != null) {
            setContainedBinding(bottomSheetMenu);
        }
        optionsLayout = (LinearLayout) bindings[12];
        optionsLayout.setTag(null);
        iconFirst = (ImageView) bindings[15];
        iconFirst.setTag(null);
        iconSecond = (ImageView) bindings[17];
        iconSecond.setTag(null);
        iconThird = (ImageView) bindings[19];
        iconThird.setTag(null);
        iconFourth = (ImageView) bindings[21];
        iconFourth.setTag(null);
        iconFifth = (ImageView) bindings[23];
        iconFifth.setTag(null);
        menuFabFirst = (FloatingActionButton) bindings[50];
        menuFabFirst.setTag(null);
        menuFabSecond = (FloatingActionButton) bindings[51];
        menuFabSecond.setTag(null);
        menuFabThird = (FloatingActionButton) bindings[52];
        menuFabThird.setTag(null);
        // bottomPanel is toggled by the bottomPanelVisible observable in executeBindings, with 4
        // (INVISIBLE) when false.
        bottomPanel = (ConstraintLayout) bindings[59];
        bottomPanel.setTag(null);
        // fabMenu, buttonsPanel, subheaderText, headerText, toolbar and historyButton were already
        // passed to super, so only their tags and containment are handled here.
        fabMenu.setTag(null);
        buttonsPanel.setTag(null);
        subheaderText.setTag(null);
        headerText.setTag(null);
        if (toolbar != null) {
            setContainedBinding(toolbar);
        }
        historyButton.setTag(null);
        // Ties root to this binding so the binding can be looked up from the view later.
        setRootTag(root);
        // The ints come back as sourceId in handleClick: 2 calls onSecondButtonClick and 1 calls
        // onHistoryButtonClick on the view model.
        secondButtonCallback = new ClickHandlerListener(this, 2);
        historyButtonCallback = new ClickHandlerListener(this, 1);
        // Sets the invalidate-all bit and requests a rebind, so the first executeBindings pass
        // fills every view. Without it, the views keep their inflated state until some observable
        // changes.
        invalidateAll();
    }

    /**
     * Like every on...Change method here, it reacts only to fieldId 0, the id data binding uses
     * for an all-properties change. Any other id returns false and leaves the flags alone. Bit 29
     * matches local field 29, sixthFabVisible.
     */
    public final boolean onSixthFabVisibleChange(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20000000L;
                return true;
            }
        }
        return false;
    }

    /**
     * Bit 16, sixteenthChecked; mask 0x404010000 reruns just that check box's read and setChecked.
     */
    public final boolean onSixteenthCheckedChange(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10000L;
                return true;
            }
        }
        return false;
    }

    /**
     * Bit 12, firstChecked. The firstCheckBox also gets an inverse listener, so user toggles can
     * flow back to the view model.
     */
    public final boolean onFirstCheckedChange(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1000L;
                return true;
            }
        }
        return false;
    }

    /**
     * Bit 18, bottomPanelVisible; drives bottomPanel's visibility only.
     */
    public final boolean onBottomPanelVisibleChange(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x40000L;
                return true;
            }
        }
        return false;
    }

    /**
     * Bit 31, optionsVisible; 0x80000000L must stay a long literal, because as an int it would be
     * negative and sign-extend into the upper bits when or-ed into the long.
     */
    public final boolean onOptionsVisibleChange(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x80000000L;
                return true;
            }
        }
        return false;
    }

    /**
     * Bit 27, contentVisible; drives contentLayout's visibility only.
     */
    public final boolean onContentVisibleChange(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8000000L;
                return true;
            }
        }
        return false;
    }

    /**
     * Bit 4, buttonsPanelVisible.
     */
    public final boolean onButtonsPanelVisibleChange(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
                return true;
            }
        }
        return false;
    }

    /**
     * Bit 19, tenthChecked.
     */
    public final boolean onTenthCheckedChange(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x80000L;
                return true;
            }
        }
        return false;
    }

    /**
     * Bit 23, eighthChecked.
     */
    public final boolean onEighthCheckedChange(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x800000L;
                return true;
            }
        }
        return false;
    }

    /**
     * Bit 1, sixthChecked.
     */
    public final boolean onSixthCheckedChange(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 2L;
                return true;
            }
        }
        return false;
    }

    /**
     * Bit 17, extraFabsVisible; fabFourth and fabFifth share the resulting visibility.
     */
    public final boolean onExtraFabsVisibleChange(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20000L;
                return true;
            }
        }
        return false;
    }

    /**
     * Bit 13, seventhChecked.
     */
    public final boolean onSeventhCheckedChange(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2000L;
                return true;
            }
        }
        return false;
    }

    /**
     * Bit 25, fourthChecked. This local field 25 is distinct from view-model property id 25, which
     * onViewModelChange maps to bit 33.
     */
    public final boolean onFourthCheckedChange(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2000000L;
                return true;
            }
        }
        return false;
    }

    /**
     * Bit 24, eleventhChecked.
     */
    public final boolean onEleventhCheckedChange(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1000000L;
                return true;
            }
        }
        return false;
    }

    /**
     * Bit 9, thirteenthChecked.
     */
    public final boolean onThirteenthCheckedChange(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x200L;
                return true;
            }
        }
        return false;
    }

    /**
     * Bit 15, fourteenthChecked.
     */
    public final boolean onFourteenthCheckedChange(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8000L;
                return true;
            }
        }
        return false;
    }

    /**
     * Bit 30, fifthChecked.
     */
    public final boolean onFifthCheckedChange(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x40000000L;
                return true;
            }
        }
        return false;
    }

    /**
     * Bit 6, extraVisible; drives both extraDivider and extraLayout.
     */
    public final boolean onExtraVisibleChange(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
                return true;
            }
        }
        return false;
    }

    /**
     * Bit 8, selectedOption, which picks the one visible option icon out of five.
     */
    public final boolean onSelectedOptionChange(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
                return true;
            }
        }
        return false;
    }

    /**
     * Bit 22, fabMode; triggers the icon, tint and fabSecond/fabThird visibility updates.
     */
    public final boolean onFabModeChange(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x400000L;
                return true;
            }
        }
        return false;
    }

    /**
     * Bit 2, toolbar. Like bit 11, it is left out of executeBindings's outer mask, so on its own
     * it only leads to the included bindings being flushed.
     */
    public final boolean onToolbarChange(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 4L;
                return true;
            }
        }
        return false;
    }

    @Override
    public final void handleClick(int sourceId) {
        // Any id other than 1 or 2 does nothing. A click while no view model is set is dropped by
        // the null checks.
        if (sourceId != 1) {
            if (sourceId == 2) {
                MeasureMapController viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.onSecondButtonClick();
                }
            }
        } else {
            MeasureMapController viewModel = this.viewModel;
            if (viewModel != null) {
                viewModel.onHistoryButtonClick();
            }
        }
    }

    // Applies the pending view model changes, selected by the dirty flags, to the views.
    @Override
    public final void executeBindings() {
        // Both flag words are copied and zeroed in one locked block. A change that arrives while
        // views are being written therefore sets fresh bits for the next pass instead of being
        // lost.
        long dirtyFlags;
        long dirtyFlags1;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
            dirtyFlags1 = this.mDirtyFlags_1;
            this.mDirtyFlags_1 = 0L;
        }
        // Read once into a local, so every section of this pass works with the same reference even
        // if setViewModel runs meanwhile.
        MeasureMapController viewModel = this.viewModel;
        // Every local below gets a value on every branch, defaulting to false, 0 or null when its
        // section is not dirty. Each apply step later tests the same mask as its compute step, so
        // a default is never written over a view whose data did not change.
        boolean historyVisible;
        int actionTint;
        int modeFirst;
        int modeSecond;
        int modeFabTint;
        int optionsVisibility;
        int iconFifthVisibility;
        int iconFourthVisibility;
        String caption;
        String stateTextValue;
        ActionClickListener menuFabFirstClick;
        ActionClickListener menuFabSecondClick;
        ActionClickListener menuFabThirdClick;
        ActionClickListener bottomFirstClick;
        ActionClickListener actionButtonClick;
        boolean sixthChecked;
        int buttonsPanelVisibility;
        int iconThirdVisibility;
        boolean twelfthChecked;
        CheckedChangeListener toggleChecked;
        int fabMenuVisibility;
        int fabFirstVisibility;
        int iconSecondVisibility;
        boolean thirdChecked;
        boolean firstChecked;
        boolean seventhChecked;
        boolean secondChecked;
        boolean fourteenthChecked;
        boolean sixteenthChecked;
        int iconFirstVisibility;
        boolean tenthChecked;
        int bottomPanelVisibility;
        int fabSecondVisibility;
        boolean eighthChecked;
        boolean eleventhChecked;
        boolean fourthChecked;
        int fabThirdVisibility;
        boolean fifteenthChecked;
        int contentVisibility;
        boolean fabSixthVisible;
        boolean fifthChecked;
        ActionClickListener fabThirdClick;
        ActionClickListener bottomSecondClick;
        ActionClickListener modeFabClick;
        ActionClickListener toggleLayoutClick;
        ActionClickListener bottomImageClick;
        boolean thirteenthChecked;
        boolean ninthChecked;
        boolean minusChecked;
        String header;
        boolean plusChecked;
        String subheader;
        ActionClickListener fabSixthClick;
        ActionClickListener firstImageButtonClick;
        boolean seventeenthChecked;
        ActionClickListener topImageClick;
        ActionClickListener optionClick;
        int extraVisibility;
        int actionVisibility;
        int extraFabsVisibility;
        // The outer mask covers bits 0 to 34 except 2 and 11, the toolbar and profileLayout bits.
        // A change reported only by those included bindings skips all view-model reads and takes
        // the defaults in the else branch; their views are refreshed by executeBindingsOn at the
        // end.
        if ((0x7fffff7fbL & dirtyFlags) != 0L) {
            // Mask 0x404000001 is bit 0 (seventeenthChecked), bit 26 (view model replaced or fully
            // changed) and bit 34 (invalidateAll). Most per-observable sections follow this
            // pattern with their own bit.
            if ((dirtyFlags & 0x404000001L) != 0L) {
                ObservableBoolean state;
                if (viewModel != null) {
                    state = viewModel.seventeenthChecked;
                } else {
                    state = null;
                }
                // Re-points local field 0 at the current observable so later changes reach
                // onFieldChange case 0. Passing null, when there is no view model, unregisters the
                // previous one.
                updateRegistration(0, state);
                if (state != null) {
                    seventeenthChecked = state.get();
                } else {
                    seventeenthChecked = false;
                }
            } else {
                seventeenthChecked = false;
            }
            // Bits 26 and 34 only. Values read as plain fields or getters (caption, header,
            // subheader, corrector) refresh only when the view model is replaced or everything is
            // invalidated, not when some other observable fires.
            if ((dirtyFlags & 0x404000000L) != 0L) {
                MapCorrector corrector;
                if (viewModel != null) {
                    // The listener is reused if cached, or created and cached once, and then its
                    // presenter is set to the current view model. The views therefore keep the
                    // same listener object across rebinds.
                    bottomImageClick = bottomImageListener;
                    if (bottomImageClick == null) {
                        // Each ActionClickListener gets its own int (14 to 27) at creation;
                        // toggleChecked is a CheckedChangeListener built with 1.
                        bottomImageClick = new ActionClickListener(27);
                        bottomImageListener = bottomImageClick;
                    }
                    bottomImageClick.presenter = viewModel;
                    bottomSecondClick = bottomSecondListener;
                    if (bottomSecondClick == null) {
                        bottomSecondClick = new ActionClickListener(18);
                        bottomSecondListener = bottomSecondClick;
                    }
                    bottomSecondClick.presenter = viewModel;
                    caption = viewModel.caption;
                    header = viewModel.header;
                    toggleChecked = toggleCheckedListener;
                    if (toggleChecked == null) {
                        toggleChecked = new CheckedChangeListener(1);
                        toggleCheckedListener = toggleChecked;
                    }
                    toggleChecked.presenter = viewModel;
                    fabThirdClick = fabThirdListener;
                    if (fabThirdClick == null) {
                        fabThirdClick = new ActionClickListener(19);
                        fabThirdListener = fabThirdClick;
                    }
                    fabThirdClick.presenter = viewModel;
                    fabSixthClick = fabSixthListener;
                    if (fabSixthClick == null) {
                        fabSixthClick = new ActionClickListener(20);
                        fabSixthListener = fabSixthClick;
                    }
                    fabSixthClick.presenter = viewModel;
                    subheader = viewModel.subheader;
                    topImageClick = topImageListener;
                    if (topImageClick == null) {
                        topImageClick = new ActionClickListener(21);
                        topImageListener = topImageClick;
                    }
                    topImageClick.presenter = viewModel;
                    modeFabClick = modeFabListener;
                    if (modeFabClick == null) {
                        modeFabClick = new ActionClickListener(22);
                        modeFabListener = modeFabClick;
                    }
                    modeFabClick.presenter = viewModel;
                    toggleLayoutClick = toggleLayoutListener;
                    if (toggleLayoutClick == null) {
                        toggleLayoutClick = new ActionClickListener(23);
                        toggleLayoutListener = toggleLayoutClick;
                    }
                    toggleLayoutClick.presenter = viewModel;
                    optionClick = optionListener;
                    if (optionClick == null) {
                        optionClick = new ActionClickListener(24);
                        optionListener = optionClick;
                    }
                    optionClick.presenter = viewModel;
                    menuFabSecondClick = menuFabSecondListener;
                    if (menuFabSecondClick == null) {
                        menuFabSecondClick = new ActionClickListener(25);
                        menuFabSecondListener = menuFabSecondClick;
                    }
                    menuFabSecondClick.presenter = viewModel;
                    // corrector may be null; the direction read below then falls back to 0.
                    corrector = viewModel.getCorrector();
                    firstImageButtonClick = firstImageButtonListener;
                    if (firstImageButtonClick == null) {
                        firstImageButtonClick = new ActionClickListener(26);
                        firstImageButtonListener = firstImageButtonClick;
                    }
                    firstImageButtonClick.presenter = viewModel;
                    menuFabThirdClick = menuFabThirdListener;
                    if (menuFabThirdClick == null) {
                        menuFabThirdClick = new ActionClickListener(14);
                        menuFabThirdListener = menuFabThirdClick;
                    }
                    menuFabThirdClick.presenter = viewModel;
                    bottomFirstClick = bottomFirstListener;
                    if (bottomFirstClick == null) {
                        bottomFirstClick = new ActionClickListener(15);
                        bottomFirstListener = bottomFirstClick;
                    }
                    bottomFirstClick.presenter = viewModel;
                    actionButtonClick = this.actionButtonListener;
                    if (actionButtonClick == null) {
                        actionButtonClick = new ActionClickListener(16);
                        this.actionButtonListener = actionButtonClick;
                    }
                    actionButtonClick.presenter = viewModel;
                    menuFabFirstClick = this.menuFabFirstListener;
                    if (menuFabFirstClick == null) {
                        menuFabFirstClick = new ActionClickListener(17);
                        this.menuFabFirstListener = menuFabFirstClick;
                    }
                    menuFabFirstClick.presenter = viewModel;
                } else {
                    corrector = null;
                    menuFabFirstClick = null;
                    bottomImageClick = null;
                    toggleChecked = null;
                    fabThirdClick = null;
                    topImageClick = null;
                    bottomSecondClick = null;
                    caption = null;
                    header = null;
                    fabSixthClick = null;
                    subheader = null;
                    modeFabClick = null;
                    toggleLayoutClick = null;
                    optionClick = null;
                    menuFabSecondClick = null;
                    firstImageButtonClick = null;
                    menuFabThirdClick = null;
                    bottomFirstClick = null;
                    actionButtonClick = null;
                }
                // direction drives the two toggles. 1 checks plusToggle, -1 checks minusToggle,
                // and 0 (also used when corrector is null) or any other value leaves both
                // unchecked. Example: direction -1 gives plusChecked false and minusChecked true.
                int direction;
                if (corrector != null) {
                    direction = corrector.direction;
                } else {
                    direction = 0;
                }
                plusChecked = direction == 1;
                if (direction == -1) {
                    minusChecked = true;
                } else {
                    minusChecked = false;
                }
            } else {
                // This branch runs when bits 26 and 34 are clear, and its defaults are not
                // applied, since the apply step for these values uses the same mask.
                minusChecked = false;
                plusChecked = false;
                bottomImageClick = null;
                toggleChecked = null;
                fabThirdClick = null;
                topImageClick = null;
                bottomSecondClick = null;
                caption = null;
                header = null;
                fabSixthClick = null;
                subheader = null;
                modeFabClick = null;
                toggleLayoutClick = null;
                optionClick = null;
                menuFabFirstClick = null;
                menuFabSecondClick = null;
                firstImageButtonClick = null;
                menuFabThirdClick = null;
                bottomFirstClick = null;
                actionButtonClick = null;
            }
            if ((dirtyFlags & 0x404000002L) != 0L) {
                ObservableBoolean state;
                if (viewModel != null) {
                    state = viewModel.sixthChecked;
                } else {
                    state = null;
                }
                updateRegistration(1, state);
                if (state != null) {
                    sixthChecked = state.get();
                } else {
                    sixthChecked = false;
                }
            } else {
                sixthChecked = false;
            }
            if ((dirtyFlags & 0x404000008L) != 0L) {
                ObservableBoolean state;
                if (viewModel != null) {
                    state = viewModel.twelfthChecked;
                } else {
                    state = null;
                }
                updateRegistration(3, state);
                if (state != null) {
                    twelfthChecked = state.get();
                } else {
                    twelfthChecked = false;
                }
            } else {
                twelfthChecked = false;
            }
            // false maps to 4 (View.INVISIBLE) and true to 0 (View.VISIBLE), so the panel keeps
            // its space when hidden. A null observable counts as false.
            long buttonsPanelDirty = dirtyFlags & 0x404000010L;
            if (buttonsPanelDirty != 0L) {
                ObservableBoolean state;
                if (viewModel != null) {
                    state = viewModel.buttonsPanelVisible;
                } else {
                    state = null;
                }
                updateRegistration(4, state);
                boolean value;
                if (state != null) {
                    value = state.get();
                } else {
                    value = false;
                }
                if (buttonsPanelDirty != 0L) {
                    dirtyFlags |= value ? 68719476736L : 34359738368L;
                }
                if (!value) {
                    buttonsPanelVisibility = 4;
                } else {
                    buttonsPanelVisibility = 0;
                }
            } else {
                buttonsPanelVisibility = 0;
            }
            // menuVisible switches between two views. true shows fabMenu (0) and makes fabFirst
            // invisible (4), false does the reverse, so after this section applies exactly one of
            // them is visible.
            long menuDirty = dirtyFlags & 0x404000020L;
            if (menuDirty != 0L) {
                ObservableBoolean state;
                if (viewModel != null) {
                    state = viewModel.menuVisible;
                } else {
                    state = null;
                }
                updateRegistration(5, state);
                boolean value;
                if (state != null) {
                    value = state.get();
                } else {
                    value = false;
                }
                if (menuDirty != 0L) {
                    long flag;
                    if (value) {
                        dirtyFlags |= 0x10000000000000L;
                        flag = 4096L;
                    } else {
                        dirtyFlags |= 0x8000000000000L;
                        flag = 2048L;
                    }
                    dirtyFlags1 |= flag;
                }
                fabMenuVisibility = value ? 0 : 4;
                if (value) {
                    fabFirstVisibility = 4;
                } else {
                    fabFirstVisibility = 0;
                }
            } else {
                fabMenuVisibility = 0;
                fabFirstVisibility = 0;
            }
            // Unlike the panels, false maps to 8 (View.GONE), so the divider and extra layout take
            // no space when hidden.
            long extraDirty = dirtyFlags & 0x404000040L;
            if (extraDirty != 0L) {
                ObservableBoolean state;
                if (viewModel != null) {
                    state = viewModel.extraVisible;
                } else {
                    state = null;
                }
                updateRegistration(6, state);
                boolean value;
                if (state != null) {
                    value = state.get();
                } else {
                    value = false;
                }
                if (extraDirty != 0L) {
                    dirtyFlags |= value ? 17592186044416L : 8796093022208L;
                }
                if (!value) {
                    extraVisibility = 8;
                } else {
                    extraVisibility = 0;
                }
            } else {
                extraVisibility = 0;
            }
            // The ProfileTextState is itself registered under local field 7, so a change on that
            // object sets bit 7 and reruns this read. A null state passes null text to
            // TextAdapters.setText.
            if ((dirtyFlags & 0x404000080L) != 0L) {
                ProfileTextState textState;
                if (viewModel != null) {
                    textState = viewModel.getTextState();
                } else {
                    textState = null;
                }
                updateRegistration(7, textState);
                if (textState != null) {
                    stateTextValue = textState.text;
                } else {
                    stateTextValue = null;
                }
            } else {
                stateTextValue = null;
            }
            // selectedOption picks which of the five option icons is shown. A value n from 1 to 5
            // makes icon n VISIBLE (0) and the others INVISIBLE (4). Example: 3 shows iconThird
            // only. 0, a null observable or any value above 5 hides all five.
            long selectedOptionDirty = dirtyFlags & 0x404000100L;
            if (selectedOptionDirty != 0L) {
                ObservableInt state;
                if (viewModel != null) {
                    state = viewModel.selectedOption;
                } else {
                    state = null;
                }
                updateRegistration(8, state);
                int value;
                if (state != null) {
                    value = state.get();
                } else {
                    value = 0;
                }
                int isSecond;
                if (value == 2) {
                    isSecond = 1;
                } else {
                    isSecond = 0;
                }
                int isFirst;
                if (value == 1) {
                    isFirst = 1;
                } else {
                    isFirst = 0;
                }
                int isFifth;
                if (value == 5) {
                    isFifth = 1;
                } else {
                    isFifth = 0;
                }
                int isFourth;
                if (value == 4) {
                    isFourth = 1;
                } else {
                    isFourth = 0;
                }
                int isThird;
                if (value == 3) {
                    isThird = 1;
                } else {
                    isThird = 0;
                }
                if (selectedOptionDirty != 0L) {
                    dirtyFlags1 |= isSecond != 0 ? 1024L : 512L;
                }
                if (selectedOptionDirty != 0L) {
                    if (isFirst != 0) {
                        dirtyFlags1 |= 1L;
                    } else {
                        dirtyFlags |= 0x8000000000000000L;
                    }
                }
                if ((dirtyFlags & 0x404000100L) != 0L) {
                    dirtyFlags |= isFifth != 0 ? 1152921504606846976L : 576460752303423488L;
                }
                if ((dirtyFlags & 0x404000100L) != 0L) {
                    dirtyFlags |= isFourth != 0 ? 70368744177664L : 35184372088832L;
                }
                if ((dirtyFlags & 0x404000100L) != 0L) {
                    dirtyFlags |= isThird != 0 ? 18014398509481984L : 9007199254740992L;
                }
                if (isSecond != 0) {
                    iconSecondVisibility = 0;
                } else {
                    iconSecondVisibility = 4;
                }
                if (isFirst != 0) {
                    iconFirstVisibility = 0;
                } else {
                    iconFirstVisibility = 4;
                }
                if (isFifth != 0) {
                    iconFifthVisibility = 0;
                } else {
                    iconFifthVisibility = 4;
                }
                if (isFourth != 0) {
                    iconFourthVisibility = 0;
                } else {
                    iconFourthVisibility = 4;
                }
                if (isThird != 0) {
                    iconThirdVisibility = 0;
                } else {
                    iconThirdVisibility = 4;
                }
            } else {
                iconThirdVisibility = 0;
                iconSecondVisibility = 0;
                iconFirstVisibility = 0;
                iconFifthVisibility = 0;
                iconFourthVisibility = 0;
            }
            // True when a view model is set and selectedItems or history.items is non-empty. Mask
            // 0x604000000 adds bit 33, set by onViewModelChange for view-model property 25, so
            // that notification refreshes the history row alone. history.items is cast to
            // ArrayList, so it has to be one at runtime.
            if ((dirtyFlags & 0x604000000L) != 0L && viewModel != null
                    && (viewModel.selectedItems.size() > 0 || ((ArrayList) viewModel.history.items).size() > 0)) {
                historyVisible = true;
            } else {
                historyVisible = false;
            }
            if ((dirtyFlags & 0x404000200L) != 0L) {
                ObservableBoolean state;
                if (viewModel != null) {
                    state = viewModel.thirteenthChecked;
                } else {
                    state = null;
                }
                updateRegistration(9, state);
                if (state != null) {
                    thirteenthChecked = state.get();
                } else {
                    thirteenthChecked = false;
                }
            } else {
                thirteenthChecked = false;
            }
            // Bit 10, thirdChecked, registered under local field 10.
            if ((dirtyFlags & 0x404000400L) != 0L) {
                ObservableBoolean state;
                if (viewModel != null) {
                    state = viewModel.thirdChecked;
                } else {
                    state = null;
                }
                updateRegistration(10, state);
                if (state != null) {
                    thirdChecked = state.get();
                } else {
                    thirdChecked = false;
                }
            } else {
                thirdChecked = false;
            }
            // Bit 12, firstChecked; the inverse listener on firstCheckBox is attached separately
            // under bit 34.
            if ((dirtyFlags & 0x404001000L) != 0L) {
                ObservableBoolean state;
                if (viewModel != null) {
                    state = viewModel.firstChecked;
                } else {
                    state = null;
                }
                updateRegistration(12, state);
                if (state != null) {
                    firstChecked = state.get();
                } else {
                    firstChecked = false;
                }
            } else {
                firstChecked = false;
            }
            if ((dirtyFlags & 0x404002000L) != 0L) {
                ObservableBoolean state;
                if (viewModel != null) {
                    state = viewModel.seventhChecked;
                } else {
                    state = null;
                }
                updateRegistration(13, state);
                if (state != null) {
                    seventhChecked = state.get();
                } else {
                    seventhChecked = false;
                }
            } else {
                seventhChecked = false;
            }
            // Bit 14, secondChecked; like firstCheckBox, secondCheckBox also gets an inverse
            // listener under bit 34.
            if ((dirtyFlags & 0x404004000L) != 0L) {
                ObservableBoolean state;
                if (viewModel != null) {
                    state = viewModel.secondChecked;
                } else {
                    state = null;
                }
                updateRegistration(14, state);
                if (state != null) {
                    secondChecked = state.get();
                } else {
                    secondChecked = false;
                }
            } else {
                secondChecked = false;
            }
            if ((dirtyFlags & 0x404008000L) != 0L) {
                ObservableBoolean state;
                if (viewModel != null) {
                    state = viewModel.fourteenthChecked;
                } else {
                    state = null;
                }
                updateRegistration(15, state);
                if (state != null) {
                    fourteenthChecked = state.get();
                } else {
                    fourteenthChecked = false;
                }
            } else {
                fourteenthChecked = false;
            }
            if ((dirtyFlags & 0x404010000L) != 0L) {
                ObservableBoolean state;
                if (viewModel != null) {
                    state = viewModel.sixteenthChecked;
                } else {
                    state = null;
                }
                updateRegistration(16, state);
                if (state != null) {
                    sixteenthChecked = state.get();
                } else {
                    sixteenthChecked = false;
                }
            } else {
                sixteenthChecked = false;
            }
            // false maps to 4 (INVISIBLE); fabFourth and fabFifth are always set together from
            // this one value.
            long extraFabsDirty = dirtyFlags & 0x404020000L;
            if (extraFabsDirty != 0L) {
                ObservableBoolean state;
                if (viewModel != null) {
                    state = viewModel.extraFabsVisible;
                } else {
                    state = null;
                }
                updateRegistration(17, state);
                boolean value;
                if (state != null) {
                    value = state.get();
                } else {
                    value = false;
                }
                if (extraFabsDirty != 0L) {
                    dirtyFlags |= value ? 4611686018427387904L : 2305843009213693952L;
                }
                if (!value) {
                    extraFabsVisibility = 4;
                } else {
                    extraFabsVisibility = 0;
                }
            } else {
                extraFabsVisibility = 0;
            }
            // false maps to 4 (INVISIBLE), so the bottom panel keeps its layout space when hidden.
            long bottomPanelDirty = dirtyFlags & 0x404040000L;
            if (bottomPanelDirty != 0L) {
                ObservableBoolean state;
                if (viewModel != null) {
                    state = viewModel.bottomPanelVisible;
                } else {
                    state = null;
                }
                updateRegistration(18, state);
                boolean value;
                if (state != null) {
                    value = state.get();
                } else {
                    value = false;
                }
                if (bottomPanelDirty != 0L) {
                    dirtyFlags1 |= value ? 64L : 32L;
                }
                if (!value) {
                    bottomPanelVisibility = 4;
                } else {
                    bottomPanelVisibility = 0;
                }
            } else {
                bottomPanelVisibility = 0;
            }
            if ((dirtyFlags & 0x404080000L) != 0L) {
                ObservableBoolean state;
                if (viewModel != null) {
                    state = viewModel.tenthChecked;
                } else {
                    state = null;
                }
                updateRegistration(19, state);
                if (state != null) {
                    tenthChecked = state.get();
                } else {
                    tenthChecked = false;
                }
            } else {
                tenthChecked = false;
            }
            // actionTint is a color int, later applied as actionButton's image tint on API 21 and
            // above. A null observable gives 0, which as an ARGB color is fully transparent.
            if ((dirtyFlags & 0x404100000L) != 0L) {
                ObservableInt state;
                if (viewModel != null) {
                    state = viewModel.actionTint;
                } else {
                    state = null;
                }
                updateRegistration(20, state);
                if (state != null) {
                    actionTint = state.get();
                } else {
                    actionTint = 0;
                }
            } else {
                actionTint = 0;
            }
            // false maps to 4 (INVISIBLE); actionButton and actionLayout share the value.
            long actionDirty = dirtyFlags & 0x404200000L;
            if (actionDirty != 0L) {
                ObservableBoolean state;
                if (viewModel != null) {
                    state = viewModel.actionVisible;
                } else {
                    state = null;
                }
                updateRegistration(21, state);
                boolean value;
                if (state != null) {
                    value = state.get();
                } else {
                    value = false;
                }
                if (actionDirty != 0L) {
                    dirtyFlags1 |= value ? 4L : 2L;
                }
                if (!value) {
                    actionVisibility = 4;
                } else {
                    actionVisibility = 0;
                }
            } else {
                actionVisibility = 0;
            }
            // fabMode is turned into three 0/1 flags for the values 3, 1 and 2. They drive
            // fabFirst's background tint (white for 3, otherwise color resource 2131099705),
            // fabSecond shown only for 3, fabThird shown only for 2 (otherwise 8, GONE), and the
            // choice of fabFirst's icon after this block.
            long fabModeDirty = dirtyFlags & 0x404400000L;
            if (fabModeDirty != 0L) {
                ObservableInt state;
                if (viewModel != null) {
                    state = viewModel.fabMode;
                } else {
                    state = null;
                }
                updateRegistration(22, state);
                int value;
                if (state != null) {
                    value = state.get();
                } else {
                    value = 0;
                }
                int modeThird;
                if (value == 3) {
                    modeThird = 1;
                } else {
                    modeThird = 0;
                }
                if (value == 1) {
                    modeFirst = 1;
                } else {
                    modeFirst = 0;
                }
                if (value == 2) {
                    modeSecond = 1;
                } else {
                    modeSecond = 0;
                }
                if (fabModeDirty != 0L) {
                    long flag;
                    if (modeThird != 0) {
                        dirtyFlags |= 0x1000000000000L;
                        flag = 16L;
                    } else {
                        dirtyFlags |= 0x800000000000L;
                        flag = 8L;
                    }
                    dirtyFlags1 |= flag;
                }
                if ((dirtyFlags & 0x404400000L) != 0L) {
                    if (modeFirst != 0) {
                        dirtyFlags |= 0x10000000000L;
                    } else {
                        dirtyFlags |= 0x8000000000L;
                    }
                }
                if ((dirtyFlags & 0x404400000L) != 0L) {
                    dirtyFlags |= modeSecond != 0 ? 274877906944L : 137438953472L;
                }
                // Bit 39 is set above only when the mode is not 1. It is read again when the icon
                // is picked, where modeSecond chooses between two drawables.
                if ((dirtyFlags & 0x8000000000L) != 0L) {
                    dirtyFlags |= modeSecond != 0 ? 72057594037927936L : 36028797018963968L;
                }
                // The tint is resolved through fabFirst's context, so the color resource is looked
                // up with that view's theme.
                View modeFab = fabFirst;
                Context context;
                int colorId;
                if (modeThird != 0) {
                    context = modeFab.getContext();
                    colorId = android.R.color.white;
                } else {
                    context = modeFab.getContext();
                    colorId = 2131099705;
                }
                modeFabTint = context.getColor(colorId);
                if (modeThird != 0) {
                    fabSecondVisibility = 0;
                } else {
                    fabSecondVisibility = 8;
                }
                if (modeSecond != 0) {
                    fabThirdVisibility = 0;
                } else {
                    fabThirdVisibility = 8;
                }
            } else {
                modeFabTint = 0;
                fabSecondVisibility = 0;
                fabThirdVisibility = 0;
                modeFirst = 0;
                modeSecond = 0;
            }
            if ((dirtyFlags & 0x404800000L) != 0L) {
                ObservableBoolean state;
                if (viewModel != null) {
                    state = viewModel.eighthChecked;
                } else {
                    state = null;
                }
                updateRegistration(23, state);
                if (state != null) {
                    eighthChecked = state.get();
                } else {
                    eighthChecked = false;
                }
            } else {
                eighthChecked = false;
            }
            // Bit 24, eleventhChecked; mask 0x405000000.
            if ((dirtyFlags & 0x405000000L) != 0L) {
                ObservableBoolean state;
                if (viewModel != null) {
                    state = viewModel.eleventhChecked;
                } else {
                    state = null;
                }
                updateRegistration(24, state);
                if (state != null) {
                    eleventhChecked = state.get();
                } else {
                    eleventhChecked = false;
                }
            } else {
                eleventhChecked = false;
            }
            // Bit 25, fourthChecked; mask 0x406000000.
            if ((dirtyFlags & 0x406000000L) != 0L) {
                ObservableBoolean state;
                if (viewModel != null) {
                    state = viewModel.fourthChecked;
                } else {
                    state = null;
                }
                updateRegistration(25, state);
                if (state != null) {
                    fourthChecked = state.get();
                } else {
                    fourthChecked = false;
                }
            } else {
                fourthChecked = false;
            }
            // false maps to 4 (INVISIBLE); contentLayout is the only view it drives.
            long contentDirty = dirtyFlags & 0x40c000000L;
            if (contentDirty != 0L) {
                ObservableBoolean state;
                if (viewModel != null) {
                    state = viewModel.contentVisible;
                } else {
                    state = null;
                }
                updateRegistration(27, state);
                boolean value;
                if (state != null) {
                    value = state.get();
                } else {
                    value = false;
                }
                if (contentDirty != 0L) {
                    dirtyFlags |= value ? 1125899906842624L : 562949953421312L;
                }
                if (!value) {
                    contentVisibility = 4;
                } else {
                    contentVisibility = 0;
                }
            } else {
                contentVisibility = 0;
            }
            // Bit 28, fifteenthChecked; mask 0x414000000.
            if ((dirtyFlags & 0x414000000L) != 0L) {
                ObservableBoolean state;
                if (viewModel != null) {
                    state = viewModel.fifteenthChecked;
                } else {
                    state = null;
                }
                updateRegistration(28, state);
                if (state != null) {
                    fifteenthChecked = state.get();
                } else {
                    fifteenthChecked = false;
                }
            } else {
                fifteenthChecked = false;
            }
            // sixthFabVisible is only the first condition for showing fabSixth. When it is true,
            // bit 8 of dirtyFlags1 is set, and the section after this block then asks
            // viewModel.hideSixthFab() as a second condition.
            long fabSixthDirty = dirtyFlags & 0x424000000L;
            if (fabSixthDirty != 0L) {
                ObservableBoolean state;
                if (viewModel != null) {
                    state = viewModel.sixthFabVisible;
                } else {
                    state = null;
                }
                updateRegistration(29, state);
                if (state != null) {
                    fabSixthVisible = state.get();
                } else {
                    fabSixthVisible = false;
                }
                if (fabSixthDirty != 0L) {
                    dirtyFlags1 = fabSixthVisible ? dirtyFlags1 | 0x100L : dirtyFlags1 | 0x80L;
                }
            } else {
                fabSixthVisible = false;
            }
            if ((dirtyFlags & 0x444000000L) != 0L) {
                ObservableBoolean state;
                if (viewModel != null) {
                    state = viewModel.fifthChecked;
                } else {
                    state = null;
                }
                updateRegistration(30, state);
                if (state != null) {
                    fifthChecked = state.get();
                } else {
                    fifthChecked = false;
                }
            } else {
                fifthChecked = false;
            }
            // false maps to 4 (INVISIBLE); only optionsLayout uses it.
            long optionsDirty = dirtyFlags & 0x484000000L;
            if (optionsDirty != 0L) {
                ObservableBoolean state;
                if (viewModel != null) {
                    state = viewModel.optionsVisible;
                } else {
                    state = null;
                }
                updateRegistration(31, state);
                boolean value;
                if (state != null) {
                    value = state.get();
                } else {
                    value = false;
                }
                if (optionsDirty != 0L) {
                    dirtyFlags |= value ? 4398046511104L : 2199023255552L;
                }
                if (!value) {
                    optionsVisibility = 4;
                } else {
                    optionsVisibility = 0;
                }
            } else {
                optionsVisibility = 0;
            }
            // Bit 32, ninthChecked; mask 0x504000000 needs a long literal because bit 32 lies
            // beyond int range.
            if ((dirtyFlags & 0x504000000L) != 0L) {
                ObservableBoolean state;
                if (viewModel != null) {
                    state = viewModel.ninthChecked;
                } else {
                    state = null;
                }
                updateRegistration(32, state);
                if (state != null) {
                    ninthChecked = state.get();
                } else {
                    ninthChecked = false;
                }
            } else {
                ninthChecked = false;
            }
        } else {
            // Reached when none of bits 0 to 34, or only bits 2 or 11, are set. Every local gets a
            // neutral default, and every apply mask below includes bits from the outer mask, so
            // none of these defaults reach a view.
            fabSixthVisible = false;
            minusChecked = false;
            firstImageButtonClick = null;
            fabSixthClick = null;
            toggleChecked = null;
            caption = null;
            actionButtonClick = null;
            topImageClick = null;
            bottomImageClick = null;
            modeFabClick = null;
            fabThirdClick = null;
            plusChecked = false;
            sixthChecked = false;
            eighthChecked = false;
            tenthChecked = false;
            modeFabTint = 0;
            thirteenthChecked = false;
            ninthChecked = false;
            firstChecked = false;
            sixteenthChecked = false;
            eleventhChecked = false;
            seventeenthChecked = false;
            fifteenthChecked = false;
            secondChecked = false;
            thirdChecked = false;
            header = null;
            subheader = null;
            toggleLayoutClick = null;
            bottomSecondClick = null;
            modeFirst = 0;
            modeSecond = 0;
            historyVisible = false;
            actionTint = 0;
            seventhChecked = false;
            fourthChecked = false;
            fourteenthChecked = false;
            extraVisibility = 0;
            fabMenuVisibility = 0;
            optionsVisibility = 0;
            iconThirdVisibility = 0;
            twelfthChecked = false;
            fifthChecked = false;
            contentVisibility = 0;
            stateTextValue = null;
            actionVisibility = 0;
            fabSecondVisibility = 0;
            fabFirstVisibility = 0;
            extraFabsVisibility = 0;
            iconSecondVisibility = 0;
            bottomPanelVisibility = 0;
            buttonsPanelVisibility = 0;
            fabThirdVisibility = 0;
            iconFirstVisibility = 0;
            iconFifthVisibility = 0;
            iconFourthVisibility = 0;
            optionClick = null;
            menuFabFirstClick = null;
            menuFabSecondClick = null;
            menuFabThirdClick = null;
            bottomFirstClick = null;
        }
        // Runs only when sixthFabVisible was read as true in this pass. A true result from
        // hideSixthFab() gives 8 (GONE), false gives 0.
        long hideSixthFabDirty = dirtyFlags1 & 0x100L;
        int sixthFabShownVisibility;
        if (hideSixthFabDirty != 0L) {
            boolean hidden;
            if (viewModel != null) {
                hidden = viewModel.hideSixthFab();
            } else {
                hidden = false;
            }
            if (hideSixthFabDirty != 0L) {
                dirtyFlags |= hidden ? 288230376151711744L : 144115188075855872L;
            }
            if (hidden) {
                sixthFabShownVisibility = 8;
            } else {
                sixthFabShownVisibility = 0;
            }
        } else {
            sixthFabShownVisibility = 0;
        }
        // fabFirst's icon is picked in two steps. When bit 39 is set (mode other than 1),
        // modeSecond chooses drawable 2131231388 for mode 2 or 2131231401 for any other mode.
        // Then, if fab mode was dirty and the mode is 1, drawable 2131231396 replaces it. Example:
        // mode 1 skips the first step and gets 2131231396; mode 0 gets 2131231401.
        Drawable modeFabDrawable;
        if ((dirtyFlags & 0x8000000000L) != 0L) {
            Context context;
            int drawableId;
            if (modeSecond != 0) {
                context = fabFirst.getContext();
                drawableId = 2131231388;
            } else {
                context = fabFirst.getContext();
                drawableId = 2131231401;
            }
            modeFabDrawable = BindingAdapters.getDrawable(context, drawableId);
        } else {
            modeFabDrawable = null;
        }
        boolean fabModeChanged = (dirtyFlags & 0x404400000L) != 0L;
        if (fabModeChanged) {
            if (modeFirst != 0) {
                modeFabDrawable = BindingAdapters.getDrawable(fabFirst.getContext(), 2131231396);
            }
        } else {
            // When fab mode was not dirty the drawable is dropped, matching the apply step, which
            // also runs only under fabModeChanged.
            modeFabDrawable = null;
        }
        boolean fabSixthChanged = (dirtyFlags & 0x424000000L) != 0L;
        int fabSixthVisibility;
        if (fabSixthChanged) {
            // Combines both conditions. Example: sixthFabVisible true and hideSixthFab() false
            // give 0 (VISIBLE); sixthFabVisible false, or hideSixthFab() true, give 8 (GONE).
            fabSixthVisibility = fabSixthVisible ? sixthFabShownVisibility : 8;
        } else {
            fabSixthVisibility = 0;
        }
        // Bits 26 and 34 only, matching the compute step for listeners, toggle states and the
        // three texts. Both toggles share toggleChecked, fabFirst and fabSecond share
        // modeFabClick, and all five option rows share optionClick, so telling those views apart
        // is left to the listener and the view it receives.
        if ((dirtyFlags & 0x404000000L) != 0L) {
            // The visibility comes from a constant false, so the ad view does not depend on any
            // view model value.
            this.adView.setVisibility(BindingAdapters.visibility(false));
            BindingAdapters.setChecked(minusToggle, minusChecked);
            BindingAdapters.setCheckedListeners(minusToggle, toggleChecked, null);
            BindingAdapters.setChecked(plusToggle, plusChecked);
            BindingAdapters.setCheckedListeners(plusToggle, toggleChecked, null);
            TextAdapters.setText(captionText, caption);
            actionButton.setOnClickListener(actionButtonClick);
            fabFirst.setOnClickListener(modeFabClick);
            fabSecond.setOnClickListener(modeFabClick);
            fabSixth.setOnClickListener(fabSixthClick);
            fabThird.setOnClickListener(fabThirdClick);
            this.firstImageButton.setOnClickListener(firstImageButtonClick);
            bottomImage.setOnClickListener(bottomImageClick);
            this.topImage.setOnClickListener(topImageClick);
            this.bottomSecondLayout.setOnClickListener(bottomSecondClick);
            this.bottomFirstLayout.setOnClickListener(bottomFirstClick);
            this.toggleLayout.setOnClickListener(toggleLayoutClick);
            this.optionFirstLayout.setOnClickListener(optionClick);
            optionSecondLayout.setOnClickListener(optionClick);
            this.optionFifthLayout.setOnClickListener(optionClick);
            this.optionThirdLayout.setOnClickListener(optionClick);
            this.optionFourthLayout.setOnClickListener(optionClick);
            menuFabFirst.setOnClickListener(menuFabFirstClick);
            menuFabSecond.setOnClickListener(menuFabSecondClick);
            menuFabThird.setOnClickListener(menuFabThirdClick);
            TextAdapters.setText(subheaderText, subheader);
            TextAdapters.setText(headerText, header);
        }
        // Each check box is written only when its own bit, bit 26 or bit 34 is set, so a change to
        // one observable touches just that box.
        if ((dirtyFlags & 0x404000400L) != 0L) {
            BindingAdapters.setChecked(thirdCheckBox, thirdChecked);
        }
        if ((dirtyFlags & 0x404004000L) != 0L) {
            BindingAdapters.setChecked(this.secondCheckBox, secondChecked);
        }
        // Bit 34 only. The two inverse listeners and the two ClickHandlerListener callbacks never
        // change, so they are attached once per invalidateAll rather than on every view model
        // change.
        if ((0x400000000L & dirtyFlags) != 0L) {
            BindingAdapters.setCheckedListeners(this.secondCheckBox, null, this.secondCheckedInverse);
            BindingAdapters.setCheckedListeners(firstCheckBox, null, firstCheckedInverse);
            this.secondImageButton.setOnClickListener(secondButtonCallback);
            this.historyButton.setOnClickListener(historyButtonCallback);
        }
        if ((0x414000000L & dirtyFlags) != 0L) {
            BindingAdapters.setChecked(fifteenthCheckBox, fifteenthChecked);
        }
        if ((dirtyFlags & 0x404000001L) != 0L) {
            BindingAdapters.setChecked(seventeenthCheckBox, seventeenthChecked);
        }
        if ((dirtyFlags & 0x405000000L) != 0L) {
            BindingAdapters.setChecked(this.eleventhCheckBox, eleventhChecked);
        }
        if ((dirtyFlags & 0x404010000L) != 0L) {
            BindingAdapters.setChecked(sixteenthCheckBox, sixteenthChecked);
        }
        if ((dirtyFlags & 0x404001000L) != 0L) {
            BindingAdapters.setChecked(firstCheckBox, firstChecked);
        }
        if ((0x504000000L & dirtyFlags) != 0L) {
            BindingAdapters.setChecked(ninthCheckBox, ninthChecked);
        }
        if ((dirtyFlags & 0x404000200L) != 0L) {
            BindingAdapters.setChecked(thirteenthCheckBox, thirteenthChecked);
        }
        if ((dirtyFlags & 0x404080000L) != 0L) {
            BindingAdapters.setChecked(tenthCheckBox, tenthChecked);
        }
        if ((dirtyFlags & 0x404800000L) != 0L) {
            BindingAdapters.setChecked(eighthCheckBox, eighthChecked);
        }
        if ((dirtyFlags & 0x404000002L) != 0L) {
            BindingAdapters.setChecked(sixthCheckBox, sixthChecked);
        }
        if ((dirtyFlags & 0x404000008L) != 0L) {
            BindingAdapters.setChecked(twelfthCheckBox, twelfthChecked);
        }
        if ((dirtyFlags & 0x404002000L) != 0L) {
            BindingAdapters.setChecked(seventhCheckBox, seventhChecked);
        }
        if ((dirtyFlags & 0x406000000L) != 0L) {
            BindingAdapters.setChecked(fourthCheckBox, fourthChecked);
        }
        if ((dirtyFlags & 0x404008000L) != 0L) {
            BindingAdapters.setChecked(fourteenthCheckBox, fourteenthChecked);
        }
        if ((0x444000000L & dirtyFlags) != 0L) {
            BindingAdapters.setChecked(fifthCheckBox, fifthChecked);
        }
        // Mask 0x40c000000 is bit 27 plus bits 26 and 34.
        if ((dirtyFlags & 0x40c000000L) != 0L) {
            contentLayout.setVisibility(contentVisibility);
        }
        if ((dirtyFlags & 0x404000080L) != 0L) {
            TextAdapters.setText(stateText, stateTextValue);
        }
        // The divider and the extra layout are always shown or hidden together.
        if ((dirtyFlags & 0x404000040L) != 0L) {
            extraDivider.setVisibility(extraVisibility);
            this.extraLayout.setVisibility(extraVisibility);
        }
        // setImageTintList is available from API 21, so the build SDK check skips the tint on
        // older devices.
        if ((dirtyFlags & 0x404100000L) != 0L && ViewDataBinding.getBuildSdkInt() >= 21) {
            actionButton.setImageTintList(ColorStateList.valueOf(actionTint));
        }
        if ((dirtyFlags & 0x404200000L) != 0L) {
            actionButton.setVisibility(actionVisibility);
            this.actionLayout.setVisibility(actionVisibility);
        }
        // Applies the fab mode results together: icon, fabSecond and fabThird visibility, and the
        // background tint, again only on API 21 and above.
        if (fabModeChanged) {
            fabFirst.setImageDrawable(modeFabDrawable);
            fabSecond.setVisibility(fabSecondVisibility);
            fabThird.setVisibility(fabThirdVisibility);
            if (ViewDataBinding.getBuildSdkInt() >= 21) {
                fabFirst.setBackgroundTintList(ColorStateList.valueOf(modeFabTint));
            }
        }
        // The two visibilities come from one boolean and are complementary, so fabFirst and
        // fabMenu swap places.
        if ((dirtyFlags & 0x404000020L) != 0L) {
            fabFirst.setVisibility(fabFirstVisibility);
            fabMenu.setVisibility(fabMenuVisibility);
        }
        if (fabSixthChanged) {
            fabSixth.setVisibility(fabSixthVisibility);
        }
        if ((dirtyFlags & 0x404020000L) != 0L) {
            fabFourth.setVisibility(extraFabsVisibility);
            fabFifth.setVisibility(extraFabsVisibility);
        }
        // historyLayout and historyButton share one value, so the row and its button appear and
        // disappear together.
        if ((dirtyFlags & 0x604000000L) != 0L) {
            this.historyLayout.setVisibility(BindingAdapters.visibility(historyVisible));
            this.historyButton.setVisibility(BindingAdapters.visibility(historyVisible));
        }
        if ((0x484000000L & dirtyFlags) != 0L) {
            optionsLayout.setVisibility(optionsVisibility);
        }
        // All five icons are written in one step from selectedOption, keeping at most one visible.
        if ((dirtyFlags & 0x404000100L) != 0L) {
            iconFirst.setVisibility(iconFirstVisibility);
            iconSecond.setVisibility(iconSecondVisibility);
            iconThird.setVisibility(iconThirdVisibility);
            iconFourth.setVisibility(iconFourthVisibility);
            iconFifth.setVisibility(iconFifthVisibility);
        }
        if ((dirtyFlags & 0x404040000L) != 0L) {
            bottomPanel.setVisibility(bottomPanelVisibility);
        }
        if ((dirtyFlags & 0x404000010L) != 0L) {
            buttonsPanel.setVisibility(buttonsPanelVisibility);
        }
        // The included bindings are flushed last, after this binding's own views, so each can run
        // its pending bindings in the same frame.
        ViewDataBinding.executeBindingsOn(toolbar);
        ViewDataBinding.executeBindingsOn(this.profileLayout);
        ViewDataBinding.executeBindingsOn(bottomSheetMenu);
    }

    @Override
    public final boolean hasPendingBindings() {
        // The lock covers only this binding's own flag words; the included bindings are asked
        // afterwards, outside it.
        synchronized (this) {
            if (mDirtyFlags != 0L || mDirtyFlags_1 != 0L) {
                return true;
            }
        }
        // Checked in order toolbar, profileLayout, bottomSheetMenu; the first one with pending
        // work answers true.
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        if (profileLayout.hasPendingBindings()) {
            return true;
        }
        if (bottomSheetMenu.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Sets only bit 34. Every apply mask in executeBindings includes it, so the next pass
            // recomputes and rewrites every view. mDirtyFlags_1 is reset to 0.
            mDirtyFlags = 17179869184L;
            mDirtyFlags_1 = 0L;
        }
        // Included bindings are invalidated too, and requestRebind then schedules the pass for all
        // of them.
        toolbar.invalidateAll();
        profileLayout.invalidateAll();
        bottomSheetMenu.invalidateAll();
        requestRebind();
    }

    // Routes a change of the observable registered under localFieldId to its dirty flag.
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean changed = false;
        // The case numbers are the local field ids used with updateRegistration, and each delegate
        // sets the bit whose index equals that id. A new observable needs a matching registration
        // id, case and mask bit in executeBindings.
        switch (localFieldId) {
            case 0:
                return onSeventeenthCheckedChange(fieldId);
            case 1:
                return onSixthCheckedChange(fieldId);
            case 2:
                return onToolbarChange(fieldId);
            case 3:
                return onTwelfthCheckedChange(fieldId);
            case 4:
                return onButtonsPanelVisibleChange(fieldId);
            case 5:
                return onMenuVisibleChange(fieldId);
            case 6:
                return onExtraVisibleChange(fieldId);
            case 7:
                return onTextStateChange(fieldId);
            case 8:
                return onSelectedOptionChange(fieldId);
            case 9:
                return onThirteenthCheckedChange(fieldId);
            case 10:
                return onThirdCheckedChange(fieldId);
            case 11:
                return onProfileLayoutChange(fieldId);
            case 12:
                return onFirstCheckedChange(fieldId);
            case 13:
                return onSeventhCheckedChange(fieldId);
            case 14:
                return onSecondCheckedChange(fieldId);
            case 15:
                return onFourteenthCheckedChange(fieldId);
            case 16:
                return onSixteenthCheckedChange(fieldId);
            case 17:
                return onExtraFabsVisibleChange(fieldId);
            case 18:
                return onBottomPanelVisibleChange(fieldId);
            case 19:
                return onTenthCheckedChange(fieldId);
            case 20:
                return onActionTintChange(fieldId);
            case 21:
                return onActionVisibleChange(fieldId);
            case 22:
                return onFabModeChange(fieldId);
            case 23:
                return onEighthCheckedChange(fieldId);
            case 24:
                return onEleventhCheckedChange(fieldId);
            case 25:
                return onFourthCheckedChange(fieldId);
            case 26:
                return onViewModelChange(fieldId);
            case 27:
                return onContentVisibleChange(fieldId);
            case 28:
                return onFifteenthCheckedChange(fieldId);
            case 29:
                return onSixthFabVisibleChange(fieldId);
            case 30:
                return onFifthCheckedChange(fieldId);
            case 31:
                return onOptionsVisibleChange(fieldId);
            // Field 32 (ninthChecked) sets bit 32 inline, with the same fieldId 0 rule as the
            // delegates.
            case 32:
                {
                    if (fieldId == 0) {
                        synchronized (this) {
                            mDirtyFlags |= 0x100000000L;
                            changed = true;
                        }
                    }
                    return changed;
                }
            default:
                return false;
        }
    }

    @Override
    public final void setViewModel(MeasureMapController viewModel) {
        // Registers the view model itself under local field 26, so its property notifications
        // reach onViewModelChange. Passing null unregisters the old one, and the next pass falls
        // back to the null defaults, clearing listeners and texts.
        updateRegistration(26, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 26 is part of every apply mask except the once-per-invalidate listeners, so
            // replacing the view model refreshes nearly the whole screen.
            mDirtyFlags |= 0x4000000L;
        }
        notifyPropertyChanged(17);
        requestRebind();
    }

    /**
     * Bit 11, profileLayout. It is left out of executeBindings's outer mask, so on its own it only
     * makes hasPendingBindings report true and leads to the included bindings being flushed.
     */
    public final boolean onProfileLayoutChange(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x800L;
                return true;
            }
        }
        return false;
    }

    /**
     * fieldId 0 (all properties changed) sets bit 26, rerunning sections as if the view model were
     * replaced. Property id 25 sets only bit 33, which refreshes just the history row visibility.
     * Any other property id is ignored and returns false.
     */
    public final boolean onViewModelChange(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4000000L;
                return true;
            }
        }
        if (fieldId == 25) {
            synchronized (this) {
                mDirtyFlags |= 0x200000000L;
                return true;
            }
        }
        return false;
    }

    /**
     * Bit 20, actionTint; refreshes actionButton's tint only.
     */
    public final boolean onActionTintChange(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x100000L;
                return true;
            }
        }
        return false;
    }

    /**
     * Bit 7, the ProfileTextState; refreshes stateText.
     */
    public final boolean onTextStateChange(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
                return true;
            }
        }
        return false;
    }

    /**
     * Bit 21, actionVisible; refreshes actionButton and actionLayout visibility.
     */
    public final boolean onActionVisibleChange(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x200000L;
                return true;
            }
        }
        return false;
    }

    /**
     * Bit 10, thirdChecked.
     */
    public final boolean onThirdCheckedChange(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x400L;
                return true;
            }
        }
        return false;
    }

    /**
     * Bit 5, menuVisible; swaps fabFirst and fabMenu.
     */
    public final boolean onMenuVisibleChange(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
                return true;
            }
        }
        return false;
    }

    /**
     * Bit 14, secondChecked.
     */
    public final boolean onSecondCheckedChange(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4000L;
                return true;
            }
        }
        return false;
    }

    /**
     * Bit 28, fifteenthChecked.
     */
    public final boolean onFifteenthCheckedChange(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10000000L;
                return true;
            }
        }
        return false;
    }

    /**
     * Bit 0, seventeenthChecked.
     */
    public final boolean onSeventeenthCheckedChange(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1L;
                return true;
            }
        }
        return false;
    }

    /**
     * Bit 3, twelfthChecked.
     */
    public final boolean onTwelfthCheckedChange(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 8L;
                return true;
            }
        }
        return false;
    }
    /**
     * Every call returns false, so no variable can be set by id; the view model is set only
     * through setViewModel.
     */
    @Override public boolean setVariable(int variableId, Object variable) { return false; }
}
