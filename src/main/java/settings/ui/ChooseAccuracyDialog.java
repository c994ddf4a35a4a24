/*
 * Shows a dialog that lets the user pick the minimum GPS accuracy required for recording, from the
 * integers held in listValues. When the view is built, the entry equal to the stored
 * "min_accuracy_gps_for_record" value is marked checked. A tap writes the chosen value to the
 * model's cache, notifies the model's observers and closes the dialog. The caller must assign
 * model and fill listValues before the view is created, because both are read during onCreateView
 * and onItemClick.
 */
package settings.ui;

import kotlin.jvm.internal.Intrinsics;

import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.fragment.app.DialogFragment;

import app.cadastre.map.ClickActionHandler;
import app.gps.bluetooth.GpsSettingsViewModel;
import choice.widget.ChoiceAdapter;

import java.util.ArrayList;

public final class ChooseAccuracyDialog extends DialogFragment implements AdapterView.OnItemClickListener {
    public final ClickActionHandler clickListener;
    /**
     * Holds the choices as boxed integers, and must be filled by the caller before the view is
     * created; onItemClick reads the tapped position from this list.
     */
    public ArrayList listValues;
    public ChoiceAdapter adapter;
    public ListView listView;
    /**
     * Must be assigned before the view is created; until then each read throws the
     * uninitialized-property exception.
     */
    public GpsSettingsViewModel model;

    public final int layoutRes = 2131492952;

    {
        // The same handler object serves as the click listener of the image view in the layout.
        this.clickListener = new ClickActionHandler(this, 2);
        listValues = new ArrayList();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Frameless style, so the window background and size are set in onResume.
        setStyle(STYLE_NO_FRAME, 2131951625);
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");

        // Inflated without a parent; the dialog window supplies the container.
        View v = layoutInflater.inflate(layoutRes, null);
        ((ImageView) v.findViewById(2131296741)).setOnClickListener(this.clickListener);
        View findViewById = v.findViewById(2131296863);
        Intrinsics.checkNotNullExpressionValue(findViewById, "v.findViewById<ListView>\u2026v_choose_accuracy_dialog)");

        this.listView = (ListView) findViewById;
        ContextWrapper mContext = getActivity();
        Intrinsics.checkNotNull(mContext);

        Context context = mContext.getBaseContext();
        Intrinsics.checkNotNullExpressionValue(context, "activity!!.baseContext");
        // The adapter is built from the current contents of listValues, so that list must already
        // be filled at this point.
        this.adapter = new ChoiceAdapter(context, this.listValues, 0);
        GpsSettingsViewModel model2 = this.model;
        if (model2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("model");
            throw null;
        }
        // Stored accuracy that the loop below matches against the adapter's values.
        int accuracyInt = model2.cache.getInt("min_accuracy_gps_for_record");
        ChoiceAdapter adapter1 = this.adapter;
        if (adapter1 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapterChooseAccuracy");
            throw null;
        }

        int n = adapter1.values.size();

        // Only the first entry equal to the stored value is checked; if no entry matches, the list
        // opens with nothing selected.
        for (int i = 0; i < n; i++) {
            ChoiceAdapter adapter2 = this.adapter;
            if (adapter2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("adapterChooseAccuracy");
                throw null;
            }
            Object obj = adapter2.values.get(i);
            Intrinsics.checkNotNullExpressionValue(obj, "listValues.get(position)");

            // Each value is cast to Integer, so every entry must be an Integer or this throws
            // ClassCastException.
            if (((Integer) obj).intValue() == accuracyInt) {
                ChoiceAdapter adapter3 = this.adapter;
                if (adapter3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("adapterChooseAccuracy");
                    throw null;
                }
                // Marks the matched row and redraws it before the adapter is attached to the list
                // below.
                adapter3.checkedStates.put(i, true);
                adapter3.notifyDataSetChanged();
                break;
            }
        }

        ListView listView2 = this.listView;
        if (listView2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("lvChooseValue");
            throw null;
        }

        ChoiceAdapter adapter4 = this.adapter;
        if (adapter4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapterChooseAccuracy");
            throw null;
        }
        listView2.setAdapter(adapter4);
        ListView listView21 = this.listView;
        if (listView21 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("lvChooseValue");
            throw null;
        }

        listView21.setOnItemClickListener(this);
        // The dialog can be dismissed with back or an outside touch, leaving the stored value
        // unchanged.
        setCancelable(true);
        return v;
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int i, long j) {
        GpsSettingsViewModel model2 = this.model;
        if (model2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("model");
            throw null;
        }
        // The tapped position indexes listValues directly, so it must be in the same order as the
        // adapter's values.
        Object minAccuracy = listValues.get(i);
        Intrinsics.checkNotNullExpressionValue(minAccuracy, "listValues.get(position)");
        int minAccuracyInt = ((Number) minAccuracy).intValue();

        // The value goes into the cache first and notifyChange runs afterwards, so bound views
        // read the new value when they refresh.
        model2.cache.putInt(minAccuracyInt, "min_accuracy_gps_for_record");
        GpsSettingsViewModel model21 = this.model;
        if (model21 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("model");
            throw null;
        }
        model21.notifyChange();
        dismiss();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Transparent window background so only the inflated layout's own drawing shows.
        Dialog dialog = getDialog();
        Window window;
        if (dialog != null) {
            window = dialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawable(new ColorDrawable(0));
            }
        }

        int width = (int) getResources().getDimension(2131165974);
        // More than 5 choices get a fixed height from a dimension resource, so the list scrolls;
        // with 5 or fewer the window wraps its content, so 6 entries give the fixed height and 5
        // do not.
        int height = this.listValues.size() > 5 ? (int) getResources().getDimension(2131165370) : ViewGroup.LayoutParams.WRAP_CONTENT;
        Dialog dialog1 = this.getDialog();
        if (dialog1 != null) {
            window = dialog1.getWindow();
            if (window != null) {
                window.setLayout(width, height);
            }
        }
    }
}
