/*
 * Shows a frameless dialog that lists the BluetoothDeviceItem entries in devices through a
 * DeviceListAdapter. Tapping a row stores that item in the static
 * GpsSettingsViewModel.pendingDevice, calls notifyChange on viewModel and dismisses the dialog.
 * onCreateView must run first, because it is the only place the view fields and the adapter are
 * assigned; before it, setLoading, reDraw and getRefreshButton throw
 * UninitializedPropertyAccessException. Whoever fills devices drives the UI through setLoading,
 * which swaps the progress bar and the list and re-sizes the window through reDraw. viewModel must
 * be assigned from outside before a row is tapped.
 */
package app.gps.bluetooth;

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
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.BaseObservable;
import androidx.fragment.app.DialogFragment;

import app.bluetooth.ui.DeviceListAdapter;

import java.util.ArrayList;

public final class BluetoothDeviceDialogFragment extends DialogFragment implements AdapterView.OnItemClickListener {
    public ConstraintLayout deviceListLayout;
    public Button refreshButton;
    public ListView deviceList;
    public DeviceListAdapter adapter;
    /**
     * Receives the selection notification in onItemClick. No code here assigns it, so it must be
     * set after construction and before a row is tapped.
     */
    public GpsSettingsViewModel viewModel;
    public GpsSettingsViewModel settingsModel;
    /**
     * onItemClick looks rows up here by their clicked position, and reDraw uses its size to pick
     * the list height. It must therefore hold only BluetoothDeviceItem objects, in the order the
     * adapter shows them.
     */
    public ArrayList devices;
    public ProgressBar progressBar;
    public final int layoutResId;
    public final ScanButtonClickListener closeClickListener;
    public final ScanButtonClickListener refreshClickListener;

    public BluetoothDeviceDialogFragment() {
        layoutResId = 2131492939;
        // The two listeners are the same class, told apart only by the int passed along with this
        // fragment: onCreateView gives the one built with 1 to the close icon and the one built
        // with 0 to the refresh button.
        closeClickListener = new ScanButtonClickListener(this, 1);
        refreshClickListener = new ScanButtonClickListener(this, 0);
        // Starts empty, so the first reDraw takes the wrap-content branch.
        devices = new ArrayList();
    }

    /**
     * Returns the refresh button, or throws UninitializedPropertyAccessException if onCreateView
     * has not yet assigned it.
     */
    public final Button getRefreshButton() {
        Button btnRefresh = refreshButton;
        if (btnRefresh == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("btnRefresh");
            throw null;
        }

        return btnRefresh;
    }

    /**
     * Switches between two states. In the loading state the progress bar shows, the list is hidden
     * and the refresh button is dimmed to 0.7 alpha and disabled, so a second refresh can't start.
     * The idle state reverses all of this and also calls notifyDataSetChanged so the rows reflect
     * devices. The field checks at the top make the call fail before any view changes if
     * onCreateView has not run.
     */
    public final void setLoading(boolean load) {
        if (progressBar == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("progress");
            throw null;
        }

        if (deviceList == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("lvChooseBluetoothDevice");
            throw null;
        }

        // Called only for its null check. reDraw then re-sizes the window for the current device
        // count before the visibility switch.
        getRefreshButton();
        reDraw();
        ProgressBar progress;
        if (load) {
            progress = progressBar;
            if (progress == null) {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("progress");
                throw null;
            }

            progress.setVisibility(View.VISIBLE);
            ConstraintLayout listLayout = deviceListLayout;
            if (listLayout == null) {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("clDevList");
                throw null;
            }

            listLayout.setVisibility(View.GONE);
            getRefreshButton().setAlpha(0.7F);
            getRefreshButton().setEnabled(false);
        } else {
            progress = progressBar;
            if (progress == null) {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("progress");
                throw null;
            }

            progress.setVisibility(View.GONE);
            ConstraintLayout listLayout = deviceListLayout;
            if (listLayout == null) {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("clDevList");
                throw null;
            }

            listLayout.setVisibility(View.VISIBLE);
            getRefreshButton().setAlpha(1.0F);
            getRefreshButton().setEnabled(true);
            BaseAdapter listAdapter = adapter;
            if (listAdapter == null) {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("adapterChooseBluetoothDevice");
                throw null;
            }

            // Only the idle branch notifies the adapter. The list is hidden while loading, so
            // changes made to devices during loading appear once setLoading(false) runs.
            listAdapter.notifyDataSetChanged();
        }

    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Frameless style with a theme resource; reDraw later clears the window background and
        // sets the window size.
        setStyle(STYLE_NO_FRAME, 2131951625);
    }

    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(inflater, "inflater");
        View v = inflater.inflate(layoutResId, null);
        // The close icon is cast and used without a null check, so the inflated layout must
        // contain that id.
        ImageView btnColseDialog = (ImageView) v.findViewById(2131296737);
        View found = v.findViewById(2131296865);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(found, "v.findViewById<ListView>\u2026_bluetooth_device_dialog)");
        deviceList = (ListView) found;
        found = v.findViewById(2131296442);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(found, "v.findViewById<Button>(R.id.bluetoothRefreshList)");
        refreshButton = (Button) found;
        found = v.findViewById(2131296519);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(found, "v.findViewById<ConstraintLayout>(R.id.cl_dev_list)");
        deviceListLayout = (ConstraintLayout) found;
        found = v.findViewById(2131297008);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(found, "v.findViewById<ProgressB\u2026scoveryBluetoothFragment)");
        progressBar = (ProgressBar) found;
        // Sets the idle state directly instead of calling setLoading(false). That call would throw
        // here, because adapter is not created until further down.
        progressBar.setVisibility(View.GONE);
        ConstraintLayout listLayout = deviceListLayout;
        if (listLayout == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("clDevList");
            throw null;
        }

        listLayout.setVisibility(View.VISIBLE);
        getRefreshButton().setAlpha(1.0F);
        getRefreshButton().setEnabled(true);
        btnColseDialog.setOnClickListener(closeClickListener);
        getRefreshButton().setOnClickListener(refreshClickListener);
        // The adapter is built on the host activity's base context; checkNotNull throws if the
        // fragment is not attached to an activity.
        ContextWrapper activity = getActivity();
        kotlin.jvm.internal.Intrinsics.checkNotNull(activity);
        Context baseContext = activity.getBaseContext();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(baseContext, "activity!!.baseContext");
        ArrayList listDevices = devices;
        DeviceListAdapter listAdapter = new DeviceListAdapter(baseContext, listDevices);
        adapter = listAdapter;
        ListView list = deviceList;
        if (list == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("lvChooseBluetoothDevice");
            throw null;
        }

        list.setAdapter(listAdapter);
        list = deviceList;
        if (list == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("lvChooseBluetoothDevice");
            throw null;
        }

        // Row taps go to onItemClick below.
        list.setOnItemClickListener(this);
        // Back press and a touch outside the dialog both dismiss it.
        setCancelable(true);
        return v;
    }

    /**
     * Takes the clicked row's item from devices, publishes it through the static
     * GpsSettingsViewModel.pendingDevice, calls notifyChange on viewModel and dismisses. The field
     * is set before notifyChange so that observers triggered by the notification read the new
     * device rather than the previous one.
     */
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        ArrayList listDevices = devices;
        Object selected = listDevices.get(position);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(selected, "listDevices.get(position)");
        BluetoothDeviceItem item = (BluetoothDeviceItem) selected;
        BaseObservable callback = viewModel;
        if (callback == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("callback");
            throw null;
        }

        GpsSettingsViewModel.pendingDevice = item;
        callback.notifyChange();
        dismiss();
    }

    /**
     * Re-sizes the dialog on each resume, when its window exists. reDraw skips the window calls
     * while getDialog or its window is null.
     */
    public final void onResume() {
        super.onResume();
        reDraw();
    }

    /**
     * Makes the dialog window transparent and sizes it, taking the width from one dimension
     * resource. With more than five devices, the list and the window each get a fixed height from
     * two more dimension resources; otherwise both wrap content (-2 is
     * ViewGroup.LayoutParams.WRAP_CONTENT). For example, 6 devices give the list a fixed height,
     * while 5 let it grow with its rows.
     */
    public final void reDraw() {
        ConstraintLayout listLayout = deviceListLayout;
        if (listLayout == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("clDevList");
            throw null;
        }

        ViewGroup.LayoutParams params = listLayout.getLayoutParams();
        Dialog dialog = getDialog();
        Window dialogWindow;
        if (dialog == null) {
            dialogWindow = null;
        } else {
            dialogWindow = dialog.getWindow();
        }

        if (dialogWindow != null) {
            // Color 0 is fully transparent, so only the inflated layout's own background shows.
            dialogWindow.setBackgroundDrawable(new ColorDrawable(0));
        }

        int width = (int) getResources().getDimension(2131165974);
        int height = -2;
        int listHeight;
        if (devices.size() > 5) {
            listHeight = (int) getResources().getDimension(2131165981);
            params.height = listHeight;
            height = (int) getResources().getDimension(2131165370);
        } else {
            params.height = -2;
        }

        Dialog resizedDialog = getDialog();
        if (resizedDialog == null) {
            dialogWindow = null;
        } else {
            dialogWindow = resizedDialog.getWindow();
        }

        if (dialogWindow != null) {
            dialogWindow.setLayout(width, height);
        }

    }
}
