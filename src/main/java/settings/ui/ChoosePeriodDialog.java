/*
 * Shows a dialog for choosing how often a GPS source is polled, for either the external or the
 * internal receiver as selected by gpsSource. When the view is built, it checks the entry matching
 * the period stored for that source. A tap stores the new period under that source's key. For the
 * external source it also restarts location updates while connected. Afterwards it notifies the
 * model's observers and dismisses. The caller must set model, gpsSource and listValues before the
 * dialog builds its view.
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
import app.location.connection.ServiceLocationHelper;
import app.ui.callbacks.ActionCallback;
import choice.widget.ChoiceAdapter;

import java.util.ArrayList;

public final class ChoosePeriodDialog extends DialogFragment implements AdapterView.OnItemClickListener {
    public final ClickActionHandler clickListener;

    /**
     * Read through getModel so that any access before assignment fails with a named exception
     * instead of a bare null pointer.
     */
    public GpsSettingsViewModel model;
    public final int layoutRes = 2131492953;
    /**
     * Chooses which cache key is read and written; compared only against 0, so every non-zero
     * value selects the internal path.
     */
    public int gpsSource;
    /**
     * Boxed integer periods, filled by the caller before the view is created; the adapter wraps
     * this list and onItemClick indexes into it.
     */
    public ArrayList listValues;
    public ChoiceAdapter adapter;
    public ListView listView;

    {
        this.clickListener = new ClickActionHandler(this, 3);
        listValues = new ArrayList();
    }

    /**
     * Returns the assigned model or throws the uninitialized-property exception, so callers never
     * see null.
     */
    public final GpsSettingsViewModel getModel() {
        GpsSettingsViewModel currentModel = this.model;
        if (currentModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("model");
            throw null;
        }

        return currentModel;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Frameless style, with the background and size then set in onResume.
        setStyle(STYLE_NO_FRAME, 2131951625);
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");

        View v = layoutInflater.inflate(layoutRes, null);
        ((ImageView) v.findViewById(2131296744)).setOnClickListener(this.clickListener);
        View findViewById = v.findViewById(2131296867);
        Intrinsics.checkNotNullExpressionValue(findViewById, "v.findViewById<ListView>\u2026.lv_choose_period_dialog)");

        this.listView = (ListView) findViewById;
        ContextWrapper mContext = getActivity();

        Intrinsics.checkNotNull(mContext);

        Context context = mContext.getBaseContext();
        Intrinsics.checkNotNullExpressionValue(context, "activity!!.baseContext");
        // The adapter takes listValues at this moment, so an empty list yields an empty dialog.
        this.adapter = new ChoiceAdapter(context, this.listValues, 3);

        int periodForRequest;

        // 0 selects the external GPS receiver, anything else the internal one
        if (this.gpsSource == 0) {
            periodForRequest = getModel().cache.getInt("period_request_external_gps");
        } else {
            periodForRequest = getModel().cache.getInt("period_request_internal_gps");
        }

        ChoiceAdapter adapter1 = this.adapter;
        if (adapter1 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapterChoosePeriod");
            throw null;
        }

        int n = adapter1.values.size();

        for (int i = 0; i < n; i++) {
            ChoiceAdapter adapter2 = this.adapter;
            if (adapter2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("adapterChoosePeriod");
                throw null;
            }

            Object source = adapter2.values.get(i);
            Intrinsics.checkNotNullExpressionValue(source, "listValues.get(position)");

            // The boxed value is unboxed for an int comparison, so entries must be Integers. Only
            // the first match is checked, and a stored period missing from the list leaves no row
            // checked.
            if ((Integer) source == periodForRequest) {
                adapter2 = this.adapter;
                if (adapter2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("adapterChoosePeriod");
                    throw null;
                }

                // Checks and redraws the matched row before the adapter is attached to the list
                // below.
                adapter2.checkedStates.put(i, true);
                adapter2.notifyDataSetChanged();
                break;
            }
        }

        ListView listView2 = this.listView;
        if (listView2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("lvChooseValue");
            throw null;
        }

        ChoiceAdapter adapter3 = this.adapter;
        if (adapter3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adapterChoosePeriod");
            throw null;
        }

        listView2.setAdapter(adapter3);
        ListView listView21 = this.listView;
        if (listView21 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("lvChooseValue");
            throw null;
        }

        listView21.setOnItemClickListener(this);
        // The user can cancel without changing anything, since values are written only in
        // onItemClick.
        this.setCancelable(true);
        return v;
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int i, long j) {
        if (this.gpsSource == 0) {
            // External source: the period is written first so the restarted updates below can use
            // the new value.
            GpsSettingsViewModel model = getModel();

            Object period = this.listValues.get(i);
            Intrinsics.checkNotNullExpressionValue(period, "listValues.get(position)");
            int periodInt = ((Number) period).intValue();
            model.cache.putInt(periodInt, "period_request_external_gps");
            // restart location updates so the new period takes effect
            if (model.connecting.get()) {
                ServiceLocationHelper serviceLocationHelper = model.getServiceLocationHelper();
                // The current callback is read before stopUpdates and handed back to startUpdates;
                // if it is null, updates stay stopped after this tap.
                ActionCallback callback = serviceLocationHelper.caseId;
                serviceLocationHelper.stopUpdates();
                if (callback != null) {
                    serviceLocationHelper.startUpdates(callback);
                }
            }
        } else {
            // Internal source: only the stored period changes and no location updates are
            // restarted here.
            GpsSettingsViewModel mode = this.getModel();
            Object period = this.listValues.get(i);
            Intrinsics.checkNotNullExpressionValue(period, "listValues.get(position)");
            int periodInt = ((Number) period).intValue();
            mode.cache.putInt(periodInt, "period_request_internal_gps");
        }

        // Runs for both sources, so observers see the change before the dialog closes.
        this.getModel().notifyChange();
        this.dismiss();
    }

    @Override
    public final void onResume() {
        super.onResume();
        Dialog dialog = this.getDialog();
        Window window;
        if (dialog != null) {
            window = dialog.getWindow();
            if (window != null) {
                // Transparent background so the window shows only the inflated layout's own
                // drawing.
                window.setBackgroundDrawable(new ColorDrawable(0));
            }
        }

        int width = (int) getResources().getDimension(2131165974);
        // More than 5 periods get a fixed height from a dimension resource so the list scrolls;
        // otherwise the window wraps its content.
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
