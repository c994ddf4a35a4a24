/*
 * Turns a layout resource id and the root view's tag into a binding instance. getLayoutId maps a
 * root tag back to its layout id. getDataBinder translates that id through
 * INTERNAL_LAYOUT_ID_LOOKUP into a small local constant, checks the tag against that layout's
 * expected root tag, and constructs the matching binding class. convertBrIdToString names bindable
 * property ids, and collectDependencies chains to the library's own mapper. All state is static,
 * filled once in static initializers and only read afterwards.
 */
package farm.soft.cadastre;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ui.binding.ArticleDetailBinding;
import app.ui.binding.BottomSheetMenuBinding;
import app.ui.binding.CheckableBinding;
import app.ui.binding.CheckableItemBindingImpl;
import app.ui.binding.CompactInfoBindingImpl;
import app.ui.binding.ConfirmDialogBinding;
import app.ui.binding.DetailsBindingImpl;
import app.ui.binding.DriveFileItemBinding;
import app.ui.binding.DrrpItemBinding;
import app.ui.binding.InfoItemBindingImpl;
import app.ui.binding.KadastrItemBindingImpl;
import app.ui.binding.MainMenuBinding;
import app.ui.binding.MapScreenBinding;
import app.ui.binding.ToolbarBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * What the data-binding generator writes for the app module: it maps each data-binding layout
 * (by its numeric id, and by the root tag "layout/NAME_0" the layout carries) to its binding class.
 * Views that a binding reads by position carry the tags binding_N its class names.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * The local ids run from 1 to 15 and serve only as switch keys. None is 0, because
     * SparseIntArray.get returns 0 for a missing key, and getDataBinder reads 0 as "not one of
     * this module's binding layouts".
     */
    private static final int LAYOUT_BOTTOMSHEETMENU = 1;
    private static final int LAYOUT_CENTEREDTOOLBARLAYOUT = 2;
    private static final int LAYOUT_DIALOGCONFIRM = 3;
    private static final int LAYOUT_ITEMDRIVEFILE = 4;
    private static final int LAYOUT_ITEMDRRP = 5;
    private static final int LAYOUT_ITEMPDF = 6;
    private static final int LAYOUT_ITEMCOMPACTINFO = 7;
    private static final int LAYOUT_ITEMKADASTR = 8;
    private static final int LAYOUT_ITEMFIELDCHECKABLE = 9;
    private static final int LAYOUT_ITEMNEWS = 10;
    private static final int LAYOUT_ITEMCHECKABLE = 11;
    private static final int LAYOUT_PROFILEFRAGMENTLAYOUTNEW = 12;
    private static final int LAYOUT_TOOLBAR = 13;
    private static final int LAYOUT_ITEMDETAILS = 14;
    private static final int LAYOUT_ACTIVITYFIELDMEASURE = 15;

    /**
     * The keys are layout resource ids and the values are the constants above. Each key must equal
     * the id stored for the same layout's tag in InnerLayoutIdLookup, or getLayoutId and
     * getDataBinder stop agreeing.
     */
    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(15);

    static {
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131492913, LAYOUT_BOTTOMSHEETMENU);
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131492919, LAYOUT_CENTEREDTOOLBARLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131492943, LAYOUT_DIALOGCONFIRM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131492972, LAYOUT_ITEMDRIVEFILE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131492975, LAYOUT_ITEMDRRP);
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131492976, LAYOUT_ITEMPDF);
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131492978, LAYOUT_ITEMCOMPACTINFO);
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131492981, LAYOUT_ITEMKADASTR);
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131492985, LAYOUT_ITEMFIELDCHECKABLE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131492989, LAYOUT_ITEMNEWS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131492996, LAYOUT_ITEMCHECKABLE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131493073, LAYOUT_PROFILEFRAGMENTLAYOUTNEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131493080, LAYOUT_TOOLBAR);
        INTERNAL_LAYOUT_ID_LOOKUP.put(2131492973, LAYOUT_ITEMDETAILS);
        // This entry uses the generated R constant instead of a literal. The
        // activity_field_measure_0 entry in InnerLayoutIdLookup uses the same constant, so the two
        // stay equal.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_field_measure, LAYOUT_ACTIVITYFIELDMEASURE);
    }

    /**
     * Returns a new binding for a known layout, or null for an id this module does not map. It
     * throws when the view has no tag or a tag that belongs to a different layout.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // For example, an id absent from the table reads back 0, so the test below fails and the
        // method falls through to return null.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if (localizedLayoutId > 0) {
            // The tag check rejects a root view that was not inflated from the expected
            // data-binding layout, instead of building a binding over the wrong views.
            final Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Each case accepts only its own layout's "_0" root tag. Any other tag throws
            // IllegalArgumentException, and the message names both the layout and the received
            // tag.
            switch (localizedLayoutId) {
                case LAYOUT_BOTTOMSHEETMENU:
                    if ("layout/bottom_sheet_menu_0".equals(tag)) {
                        return new BottomSheetMenuBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for bottom_sheet_menu is invalid. Received: " + tag);
                // Both centered_toolbar_layout and toolbar produce ToolbarBinding, so that class
                // has to fit the tagged views of both layouts.
                case LAYOUT_CENTEREDTOOLBARLAYOUT:
                    if ("layout/centered_toolbar_layout_0".equals(tag)) {
                        return new ToolbarBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for centered_toolbar_layout is invalid. Received: " + tag);
                case LAYOUT_DIALOGCONFIRM:
                    if ("layout/dialog_confirm_0".equals(tag)) {
                        return new ConfirmDialogBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_confirm is invalid. Received: " + tag);
                case LAYOUT_ITEMDRIVEFILE:
                    if ("layout/item_drive_file_0".equals(tag)) {
                        return new DriveFileItemBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_drive_file is invalid. Received: " + tag);
                case LAYOUT_ITEMDRRP:
                    if ("layout/item_drrp_0".equals(tag)) {
                        return new DrrpItemBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_drrp is invalid. Received: " + tag);
                case LAYOUT_ITEMPDF:
                    if ("layout/item_pdf_0".equals(tag)) {
                        return new InfoItemBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_pdf is invalid. Received: " + tag);
                case LAYOUT_ITEMCOMPACTINFO:
                    if ("layout/item_compact_info_0".equals(tag)) {
                        return new CompactInfoBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_compact_info is invalid. Received: " + tag);
                case LAYOUT_ITEMKADASTR:
                    if ("layout/item_kadastr_0".equals(tag)) {
                        return new KadastrItemBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_kadastr is invalid. Received: " + tag);
                case LAYOUT_ITEMFIELDCHECKABLE:
                    if ("layout/item_field_checkable_0".equals(tag)) {
                        return new CheckableItemBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_field_checkable is invalid. Received: " + tag);
                // ArticleDetailBinding, and below it MainMenuBinding and MapScreenBinding, are
                // built from the view alone; the DataBindingComponent is not passed on to them.
                case LAYOUT_ITEMNEWS:
                    if ("layout/item_news_0".equals(tag)) {
                        return new ArticleDetailBinding(view);
                    }
                    throw new IllegalArgumentException("The tag for item_news is invalid. Received: " + tag);
                case LAYOUT_ITEMCHECKABLE:
                    if ("layout/item_checkable_0".equals(tag)) {
                        return new CheckableBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_checkable is invalid. Received: " + tag);
                case LAYOUT_PROFILEFRAGMENTLAYOUTNEW:
                    if ("layout/profile_fragment_layout_new_0".equals(tag)) {
                        return new MainMenuBinding(view);
                    }
                    throw new IllegalArgumentException("The tag for profile_fragment_layout_new is invalid. Received: " + tag);
                case LAYOUT_TOOLBAR:
                    if ("layout/toolbar_0".equals(tag)) {
                        return new ToolbarBinding(component, view);
                    }
                    throw new IllegalArgumentException("The tag for toolbar is invalid. Received: " + tag);
                case LAYOUT_ITEMDETAILS:
                    if ("layout/item_details_0".equals(tag)) {
                        return new DetailsBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_details is invalid. Received: " + tag);
                case LAYOUT_ACTIVITYFIELDMEASURE:
                    if ("layout/activity_field_measure_0".equals(tag)) {
                        return new MapScreenBinding(view);
                    }
                    throw new IllegalArgumentException("The tag for activity_field_measure is invalid. Received: " + tag);
            }
        }
        // This line is reached only for ids missing from INTERNAL_LAYOUT_ID_LOOKUP, since each of
        // its values 1 to 15 has a case above that either returns or throws.
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // No data-binding layout of the app has a <merge> root.
        return null;
    }

    /**
     * Looks up a root tag in InnerLayoutIdLookup. For example, "layout/toolbar_0" gives
     * 2131493080, the key that INTERNAL_LAYOUT_ID_LOOKUP maps to LAYOUT_TOOLBAR. A null or unknown
     * tag gives 0.
     */
    @Override
    public int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        }
        // The null check keeps an unknown tag from unboxing a null Integer.
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // For example, BR.viewModel (17) gives "viewModel"; an id not in the table gives null from
        // SparseArray.get.
        return InnerBrLookup.sKeys.get(localId);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // This mapper knows only this module's layouts, so it lists the library's base-adapters
        // mapper for the data-binding runtime to consult as well.
        ArrayList<DataBinderMapper> result = new ArrayList<>(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    /**
     * As nested holder classes, both lookups are initialized on their first use, under Java's
     * class initialization rules, not when DataBinderMapperImpl itself loads.
     */
    private static class InnerBrLookup {
        static final SparseArray<String> sKeys = new SparseArray<>(3);

        static {
            sKeys.put(BR._all, "_all");
            sKeys.put(BR.hidden, "hidden");
            sKeys.put(BR.viewModel, "viewModel");
        }
    }

    /**
     * The keys are the root tags that getDataBinder checks, and the values are the layout ids
     * keyed in INTERNAL_LAYOUT_ID_LOOKUP. Adding a layout takes an entry here, an entry there, a
     * new constant and a new switch case.
     */
    private static class InnerLayoutIdLookup {
        static final HashMap<String, Integer> sKeys = new HashMap<>(15);

        static {
            sKeys.put("layout/bottom_sheet_menu_0", 2131492913);
            sKeys.put("layout/centered_toolbar_layout_0", 2131492919);
            sKeys.put("layout/dialog_confirm_0", 2131492943);
            sKeys.put("layout/item_drive_file_0", 2131492972);
            sKeys.put("layout/item_drrp_0", 2131492975);
            sKeys.put("layout/item_pdf_0", 2131492976);
            sKeys.put("layout/item_compact_info_0", 2131492978);
            sKeys.put("layout/item_kadastr_0", 2131492981);
            sKeys.put("layout/item_field_checkable_0", 2131492985);
            sKeys.put("layout/item_news_0", 2131492989);
            sKeys.put("layout/item_checkable_0", 2131492996);
            sKeys.put("layout/profile_fragment_layout_new_0", 2131493073);
            sKeys.put("layout/toolbar_0", 2131493080);
            sKeys.put("layout/item_details_0", 2131492973);
            sKeys.put("layout/activity_field_measure_0", R.layout.activity_field_measure);
        }
    }
}
